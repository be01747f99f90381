// Stand-in for betterpickers' NumberPickerBuilder (com.doomonafireball.betterpickers.numberpicker,
// which no registry serves). Its callers set the fields directly: manager = the support
// FragmentManager, maxNumber = the greatest number allowed, labelText = the label, mReference = the
// reference handed back.
package com.doomonafireball.betterpickers.numberpicker;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.View;

import com.doomonafireball.betterpickers.numberpicker.NumberPickerDialogFragment.NumberPickerDialogHandler;

import java.util.ArrayList;

public class NumberPickerBuilder {
    public FragmentManager manager;
    public Integer maxNumber;
    public String labelText;
    public int mReference;

    private Integer mMin;
    private int mStyleResId;
    private boolean mDecimalVisible = true;
    private boolean mSignVisible = true;
    private final ArrayList<NumberPickerDialogHandler> mHandlers = new ArrayList<>();

    /** The dialog style; the stand-in's dialog keeps the activity's theme. */
    public NumberPickerBuilder setStyleResId(int styleResId) {
        mStyleResId = styleResId;
        return this;
    }

    /** View.VISIBLE lets a fraction be entered, View.GONE whole numbers only. */
    public NumberPickerBuilder setDecimalVisibility(int decimalVisibility) {
        mDecimalVisible = decimalVisibility == View.VISIBLE;
        return this;
    }

    /** View.VISIBLE lets a sign be entered; anything else hides it: no negative numbers. */
    public NumberPickerBuilder setPlusMinusVisibility(int plusMinusVisibility) {
        mSignVisible = plusMinusVisibility == View.VISIBLE;
        return this;
    }

    /** Sets the least number allowed. */
    public NumberPickerBuilder setMinNumber(int minNumber) {
        mMin = minNumber;
        return this;
    }

    public NumberPickerBuilder addNumberPickerDialogHandler(NumberPickerDialogHandler handler) {
        mHandlers.add(handler);
        return this;
    }

    public void show() {
        // Unlike betterpickers, which also refuses to show until a style is set, only the manager
        // is checked here.
        if (manager == null) {
            Log.e("NumberPickerBuilder", "FragmentManager not set");
            return;
        }
        NumberPickerDialogFragment dialog = NumberPickerDialogFragment.newInstance(arguments());
        dialog.setHandlers(mHandlers);
        dialog.show(manager, "number_dialog");
    }

    /** The dialog's arguments as set so far (for the app's native-fragment fork). */
    protected Bundle arguments() {
        return NumberPickerDialogFragment.arguments(mReference, labelText, mMin, maxNumber, mDecimalVisible, mSignVisible);
    }
}
