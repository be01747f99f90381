// Stand-in for betterpickers' number-picker dialog (com.doomonafireball.betterpickers, not served by
// any registry): a text field for a number within the builder's limits; OK hands the number, split
// into whole part and fraction, with the reference to every handler.
package com.doomonafireball.betterpickers.numberpicker;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

import nz.org.cynorio.android.merchantwidget.R;

public class NumberPickerDialogFragment extends DialogFragment {
    private static final String ARG_REFERENCE = "reference";
    private static final String ARG_LABEL = "label";
    private static final String ARG_MIN = "min";
    private static final String ARG_MAX = "max";
    private static final String ARG_DECIMAL = "decimal";
    private static final String ARG_SIGN = "sign";

    private final List<NumberPickerDialogHandler> mHandlers = new ArrayList<>();

    static NumberPickerDialogFragment newInstance(Bundle args) {
        NumberPickerDialogFragment fragment = new NumberPickerDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    static Bundle arguments(int reference, String label, Integer min, Integer max,
            boolean decimalVisible, boolean signVisible) {
        Bundle args = new Bundle();
        args.putInt(ARG_REFERENCE, reference);
        args.putString(ARG_LABEL, label);
        if (min != null) {
            args.putInt(ARG_MIN, min);
        }
        if (max != null) {
            args.putInt(ARG_MAX, max);
        }
        args.putBoolean(ARG_DECIMAL, decimalVisible);
        args.putBoolean(ARG_SIGN, signVisible);
        return args;
    }

    void setHandlers(List<NumberPickerDialogHandler> handlers) {
        mHandlers.clear();
        mHandlers.addAll(handlers);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return createDialog(getActivity(), getArguments(), mHandlers);
    }

    /**
     * The dialog for the arguments a builder made; also shown by the app's native-fragment fork
     * (custompreference.numberpicker).
     */
    public static Dialog createDialog(final Context context, final Bundle args, final List<NumberPickerDialogHandler> handlers) {
        final EditText input = new EditText(context);
        int type = InputType.TYPE_CLASS_NUMBER;
        if (args.getBoolean(ARG_DECIMAL)) {
            type |= InputType.TYPE_NUMBER_FLAG_DECIMAL;
        }
        if (args.getBoolean(ARG_SIGN)) {
            type |= InputType.TYPE_NUMBER_FLAG_SIGNED;
        }
        input.setInputType(type);
        final AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(args.getString(ARG_LABEL))
                .setView(input)
                .setPositiveButton(android.R.string.ok, null)
                .setNegativeButton(android.R.string.cancel, null)
                .create();
        // The OK button is wired after showing, so an entry out of range keeps the dialog open.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface d) {
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (deliver(args, input.getText().toString(), handlers)) {
                            dialog.dismiss();
                        } else {
                            input.setError(context.getString(R.string.number_picker_range,
                                    args.containsKey(ARG_MIN) ? String.valueOf(args.getInt(ARG_MIN)) : "-",
                                    args.containsKey(ARG_MAX) ? String.valueOf(args.getInt(ARG_MAX)) : "-"));
                        }
                    }
                });
            }
        });
        return dialog;
    }

    /** Hands a valid entry to the handlers; false when it is no number or out of range. */
    private static boolean deliver(Bundle args, String text, List<NumberPickerDialogHandler> handlers) {
        double value;
        try {
            value = Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return false;
        }
        if ((args.containsKey(ARG_MIN) && value < args.getInt(ARG_MIN))
                || (args.containsKey(ARG_MAX) && value > args.getInt(ARG_MAX))) {
            return false;
        }
        int number = (int) value;
        double decimal = value - number;
        // Only the builder's handlers hear the number; betterpickers also tells the activity or
        // target fragment that implements the handler.
        for (NumberPickerDialogHandler handler : handlers) {
            handler.onDialogNumberSet(args.getInt(ARG_REFERENCE), number, decimal);
        }
        return true;
    }

    /**
     * Receives the number entered, with the reference the builder was given; number is the whole
     * part and decimal the fraction beside it.
     */
    public interface NumberPickerDialogHandler {
        void onDialogNumberSet(int reference, int number, double decimal);
    }
}
