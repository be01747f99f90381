/*
 * Dialog for editing two chart settings: the number of periods and the start day. onCreateDialog
 * inflates the form, fills it from the settings store with defaults of 4 and 1, and attaches the
 * OK and Cancel listeners. Tapping a field opens a number picker, and its result comes back
 * through onDialogNumberSet into that field. The settings store must be assigned before the dialog
 * is created, and values are saved only when OK is pressed.
 */
package nz.org.cynorio.android.widgetscommon.datagraph;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.doomonafireball.betterpickers.numberpicker.NumberPickerBuilder;
import com.doomonafireball.betterpickers.numberpicker.NumberPickerDialogFragment.NumberPickerDialogHandler;

import nz.org.cynorio.android.merchantwidget.R;
import nz.org.cynorio.android.widgetscommon.SettingsStore;

public class GraphOptionsDialogFragment extends DialogFragment implements View.OnClickListener, NumberPickerDialogHandler {

    /**
     * Must be set before onCreateDialog reads it; the OK listener writes the new values back to
     * it.
     */
    SettingsStore preferences;

    TextView periodsView;
    /**
     * May be absent from the layout. onCreateDialog and the OK listener check it for null, and the
     * start day is then neither shown nor saved.
     */
    TextView startDayView;

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.graph_options);
        builder.setIcon(R.drawable.ic_action_chart_settings);

        LayoutInflater inflater = getActivity().getLayoutInflater();
        // Inflated with no parent, since the dialog supplies its own container.
        View rootView = inflater.inflate(R.layout.graph_options, null);
        builder.setView(rootView);

        periodsView = (TextView) rootView.findViewById(R.id.editTextPeriods);
        startDayView = (TextView) rootView.findViewById(R.id.editTextStartDay);
        periodsView.setOnClickListener(this);

        // Defaults apply when a setting has never been stored: 4 periods starting on day 1.
        int chartMonths = preferences.getInt("CHART_MONTHS", 4);
        int chartStartDay = preferences.getInt("CHART_START_DAY", 1);
        periodsView.setText(Integer.toString(chartMonths));
        if (startDayView != null) {
            startDayView.setText(Integer.toString(chartStartDay));
            startDayView.setOnClickListener(this);
        }
        builder.setPositiveButton(android.R.string.ok, new GraphOptionsOkListener(this));
        builder.setNegativeButton(android.R.string.cancel, new GraphOptionsCancelListener(this));

        return builder.create();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.editTextPeriods) {
            // Periods picker: whole numbers only, no sign, at least 1, with no upper bound set
            // here.
            NumberPickerBuilder builder = new NumberPickerBuilder();
            builder.manager = getFragmentManager();
            builder = builder.setDecimalVisibility(View.GONE)
                    .setPlusMinusVisibility(View.INVISIBLE);
            builder.labelText = getString(R.string.graph_periods_show);
            builder = builder.setMinNumber(1)
                    .setStyleResId(R.style.BetterPickersDialogFragment_Light);
            // The reference number tells onDialogNumberSet() which field the chosen number belongs
            // to: 1 for periods, 2 for start day.
            builder.mReference = 1;
            builder.addNumberPickerDialogHandler(this).show();
        } else if (viewId == R.id.editTextStartDay) {
            NumberPickerBuilder builder = new NumberPickerBuilder();
            builder.manager = getFragmentManager();
            builder = builder.setDecimalVisibility(View.GONE)
                    .setPlusMinusVisibility(View.INVISIBLE);
            builder.labelText = getString(R.string.graph_periods_start_day);
            builder = builder.setMinNumber(1);
            // The start day is limited to 1 through 30.
            builder.maxNumber = 30;
            builder = builder.setStyleResId(R.style.BetterPickersDialogFragment_Light);
            builder.mReference = 2;
            builder.addNumberPickerDialogHandler(this).show();
        }
    }

    @Override
    public final void onDialogNumberSet(int reference, int number, double decimal) {
        // Other reference numbers are ignored.
        switch (reference) {
            case 1 :
                periodsView.setText(Integer.toString(number));
                break;
            case 2 :
                startDayView.setText(Integer.toString(number));
                break;
        }
    }
}
