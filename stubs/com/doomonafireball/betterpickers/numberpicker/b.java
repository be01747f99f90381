// Stand-in for betterpickers' number-picker builder (obfuscated com.doomonafireball.betterpickers
// .numberpicker.b, which no registry serves). Its callers set the fields directly: a = the support
// FragmentManager, b = the greatest number allowed, c_3 = the label, d = the reference handed back.
package com.doomonafireball.betterpickers.numberpicker;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.View;

import java.util.ArrayList;

public class b {
    public FragmentManager a;
    public Integer b;
    public String c_3;
    public int d;

    private Integer mMin;
    private int mStyleResId;
    private boolean mDecimalVisible = true;
    private boolean mSignVisible = true;
    private final ArrayList<f> mHandlers = new ArrayList<>();

    /** The dialog style; the stand-in's dialog keeps the activity's theme. */
    public b a(int styleResId) {
        mStyleResId = styleResId;
        return this;
    }

    /** View.VISIBLE lets a fraction be entered, View.GONE whole numbers only. */
    public b b(int decimalVisibility) {
        mDecimalVisible = decimalVisibility == View.VISIBLE;
        return this;
    }

    /** Hides the sign: no negative numbers. */
    public b b() {
        mSignVisible = false;
        return this;
    }

    /** Sets the least number allowed to 1. */
    public b a() {
        mMin = 1;
        return this;
    }

    public b a(f handler) {
        mHandlers.add(handler);
        return this;
    }

    public void c() {
        if (a == null) {
            Log.e("NumberPickerBuilder", "FragmentManager not set");
            return;
        }
        NumberPickerDialogFragment dialog = NumberPickerDialogFragment.newInstance(arguments());
        dialog.setHandlers(mHandlers);
        dialog.show(a, "number_dialog");
    }

    /** The dialog's arguments as set so far (for the app's native-fragment fork). */
    protected Bundle arguments() {
        return NumberPickerDialogFragment.arguments(d, c_3, mMin, b, mDecimalVisible, mSignVisible);
    }
}
