/*
 * Lets the user pick an interval in minutes from a fixed list in a dialog and stores it as an int
 * preference. The dialog's NumberPicker works on indexes into INTERVALS and shows a label for
 * each. The stored minutes choose the starting index. On OK the index maps back to minutes, which
 * are persisted and then passed to the change listener. Until something is stored, getMinutes
 * returns the default given to setDefaultValue when it is an Integer, otherwise 60.
 */
package nz.org.cynorio.android.custompreference;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.NumberPicker;

import nz.org.cynorio.android.merchantwidget.R;

/**
 * Dialog preference storing an interval in minutes (an int), chosen from a fixed list.
 */
public class IntervalPickerPreference extends android.preference.DialogPreference {
    /**
     * Picker positions 0 to 7 map to these minutes in order; e.g. position 3 stores 120.
     */
    static final int[] INTERVALS = {15, 30, 60, 120, 180, 360, 720, 1440};
    private int defaultMinutes = 60;
    private NumberPicker picker;

    public IntervalPickerPreference(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setPersistent(true);
    }

    @Override
    public void setDefaultValue(Object value) {
        super.setDefaultValue(value);
        // A default of any other type reaches the superclass but leaves defaultMinutes unchanged.
        if (value instanceof Integer) {
            defaultMinutes = (Integer) value;
        }
    }

    public final int getMinutes() {
        return getPersistedInt(defaultMinutes);
    }

    public final String getIntervalText() {
        return getContext().getString(R.string.interval_minutes, getMinutes());
    }

    @Override
    protected View onCreateDialogView() {
        String[] labels = new String[INTERVALS.length];
        // Starts at 0, so a stored value not in INTERVALS, e.g. 45, opens the picker on the first
        // entry, 15.
        int current = 0;
        for (int i = 0; i < INTERVALS.length; i++) {
            labels[i] = getContext().getString(R.string.interval_minutes, INTERVALS[i]);
            if (INTERVALS[i] == getMinutes()) {
                current = i;
            }
        }
        // Kept in a field so onDialogClosed can read the chosen index; a new picker is made each
        // time the dialog view is built.
        picker = new NumberPicker(getContext());
        picker.setMinValue(0);
        picker.setMaxValue(INTERVALS.length - 1);
        picker.setDisplayedValues(labels);
        picker.setValue(current);
        return picker;
    }

    @Override
    protected void onPrepareDialogBuilder(AlertDialog.Builder builder) {
        super.onPrepareDialogBuilder(builder);
        // Set after the superclass call, so this negative button is the one the dialog gets.
        builder.setNegativeButton(android.R.string.cancel, new IntervalDismissListener(this));
    }

    @Override
    protected void onDialogClosed(boolean positiveResult) {
        super.onDialogClosed(positiveResult);
        // Cancelling leaves the stored value and the listener untouched; on OK the value is
        // persisted whatever callChangeListener returns.
        if (positiveResult) {
            // Stored before the listener is told, so it reads the new interval.
            int minutes = INTERVALS[picker.getValue()];
            persistInt(minutes);
            callChangeListener(minutes);
        }
    }
}
