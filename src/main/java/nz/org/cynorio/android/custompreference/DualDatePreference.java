/*
 * Offers a dialog with two date pickers for a start and an end date, and hands the picked dates to
 * the caller through public fields instead of persisting them. onCreateDialogView inflates the
 * layout and fills both pickers. onDialogClosed reads them into startDate and endDate and then
 * calls the optional positive listener.
 */
package nz.org.cynorio.android.custompreference;

import android.content.Context;
import android.content.DialogInterface;
import android.preference.DialogPreference;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * Compound date preference to select a start and end date
 */
public class DualDatePreference extends DialogPreference {
    /**
     * Set by onCreateDialogView and read by onDialogClosed, so the dialog view must exist before
     * the dialog closes.
     */
    DatePicker startPicker;
    DatePicker endPicker;

    /**
     * After OK, midnight in the default time zone on the picked day; after cancel, null.
     */
    public Date startDate;
    public Date endDate;

    public DialogInterface.OnClickListener positiveClickListener;

    // blank default constructor
    protected DualDatePreference() {
        super(null);
    }

    @Override
    protected View onCreateDialogView() {
        // Inflate layout
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(LayoutIds.dual_date, null);
        startPicker = (DatePicker) layout.findViewById(ViewIds.datePickerStart);
        endPicker = (DatePicker) layout.findViewById(ViewIds.datePickerEnd);

        // set defaults
        GregorianCalendar calendar = (GregorianCalendar) GregorianCalendar.getInstance();
        // The start picker opens one year before today and the end picker on today: the calendar
        // steps back a year, then forward again.
        calendar.add(Calendar.YEAR, -1);
        startPicker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        calendar.add(Calendar.YEAR, 1);
        endPicker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

        return layout;
    }

    @Override
    protected void onDialogClosed(boolean positiveResult) {
        if (positiveResult) {
            // Months are zero-based in both DatePicker and GregorianCalendar, so they pass
            // straight through; the time of day is zero.
            startDate = new GregorianCalendar(startPicker.getYear(), startPicker.getMonth(), startPicker.getDayOfMonth()).getTime();
            endDate = new GregorianCalendar(endPicker.getYear(), endPicker.getMonth(), endPicker.getDayOfMonth()).getTime();

            if (positiveClickListener != null) {
                // The listener is called with the positive button, after both dates are set so it
                // can read them.
                positiveClickListener.onClick(getDialog(), DialogInterface.BUTTON_POSITIVE);
            }
        } else {
            startDate = null;
            endDate = null;
        }

        // The base class runs last, after both fields and the listener have been handled.
        super.onDialogClosed(positiveResult);
    }

    @Override
    public void setDefaultValue(Object value) {
        super.setDefaultValue(value);
    }
}
