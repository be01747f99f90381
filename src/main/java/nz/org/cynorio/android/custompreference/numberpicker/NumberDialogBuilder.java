/*
 * Shows the betterpickers number-entry dialog inside a platform DialogFragment and reports the
 * value as one double. Callers set fragmentManager and title directly and chain the setters.
 * show() copies title into the builder's label, builds the fragment from the builder's arguments,
 * and attaches a handler that adds the whole and decimal parts before telling the
 * NumberSetListener. Without a fragmentManager, show logs an error and shows nothing.
 */
package nz.org.cynorio.android.custompreference.numberpicker;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.doomonafireball.betterpickers.numberpicker.NumberPickerBuilder;
import com.doomonafireball.betterpickers.numberpicker.NumberPickerDialogFragment;
import com.doomonafireball.betterpickers.numberpicker.NumberPickerDialogFragment.NumberPickerDialogHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Native-fragment fork of betterpickers' number-picker builder: the same settings and dialog,
 * shown with the platform FragmentManager; the listener gets the whole number entered.
 */
public class NumberDialogBuilder extends NumberPickerBuilder {
    public FragmentManager fragmentManager;
    public String title;
    private NumberSetListener listener;

    public NumberDialogBuilder setStyleResId(int styleResId) {
        super.setStyleResId(styleResId);
        return this;
    }

    public NumberDialogBuilder setPlusMinusVisible() {
        setPlusMinusVisibility(View.INVISIBLE);
        return this;
    }

    /** View.VISIBLE lets a fraction be entered, View.GONE whole numbers only. */
    public NumberDialogBuilder setDecimalVisibility(int decimalVisibility) {
        super.setDecimalVisibility(decimalVisibility);
        return this;
    }

    public NumberDialogBuilder setNumberSetListener(NumberSetListener listener) {
        this.listener = listener;
        return this;
    }

    public void show() {
        if (fragmentManager == null) {
            Log.e("NumberDialogBuilder", "FragmentManager not set");
            return;
        }
        // Copied only when show runs, so title must be set first; later changes do not reach a
        // dialog already shown.
        labelText = title;
        NumberDialogFragment dialog = new NumberDialogFragment();
        dialog.setArguments(arguments());
        if (listener != null) {
            // Captured now, so a later setNumberSetListener does not change where this dialog
            // reports.
            final NumberSetListener told = listener;
            dialog.handlers.add(new NumberPickerDialogHandler() {
                @Override
                public void onDialogNumberSet(int reference, int number, double decimal) {
                    // E.g. number 12 and decimal 0.5 give 12.5.
                    told.onNumberSet(reference, number + decimal);
                }
            });
        }
        dialog.show(fragmentManager, "number_dialog");
    }

    /** The betterpickers dialog in a platform fragment. */
    public static class NumberDialogFragment extends DialogFragment {
        /**
         * Held only in the fragment instance, not its arguments, so a fragment the system
         * recreates starts with an empty list and reports to nobody.
         */
        final List<NumberPickerDialogHandler> handlers = new ArrayList<>();

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            return NumberPickerDialogFragment.createDialog(getActivity(), getArguments(), handlers);
        }
    }
}
