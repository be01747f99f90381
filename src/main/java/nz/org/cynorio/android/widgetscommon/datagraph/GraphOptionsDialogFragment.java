package nz.org.cynorio.android.widgetscommon.datagraph;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import nz.org.cynorio.android.merchantwidget.R;
import nz.org.cynorio.android.widgetscommon.SettingsStore;

/**
 * Dialog for editing the number of chart periods and the chart start day, stored in SettingsStore.
 */
public class GraphOptionsDialogFragment extends DialogFragment implements View.OnClickListener, com.doomonafireball.betterpickers.numberpicker.f {

    SettingsStore preferences;

    TextView periodsView;
    TextView startDayView;

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.graph_options);
        builder.setIcon(R.drawable.ic_action_chart_settings);

        LayoutInflater inflater = getActivity().getLayoutInflater();
        // The start day field may be missing from the layout, so it is null-checked here and in
        // the OK listener.
        View rootView = inflater.inflate(R.layout.graph_options, null);
        builder.setView(rootView);

        periodsView = (TextView) rootView.findViewById(R.id.editTextPeriods);
        startDayView = (TextView) rootView.findViewById(R.id.editTextStartDay);
        periodsView.setOnClickListener(this);

        // Defaults are 4 periods and start day 1 when nothing is stored.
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
            com.doomonafireball.betterpickers.numberpicker.b bpd = new com.doomonafireball.betterpickers.numberpicker.b();
            bpd.a = getFragmentManager();
            bpd = bpd.b(8)
                    .b();
            bpd.c_3 = getString(R.string.graph_periods_show);
            bpd = bpd.a()
                    .a(R.style.BetterPickersDialogFragment_Light);
            // The reference number tells a() which field the chosen number belongs to: 1 for
            // periods, 2 for start day.
            bpd.d = 1;
            bpd.a(this).c();
        } else if (viewId == R.id.editTextStartDay) {
            com.doomonafireball.betterpickers.numberpicker.b bpd = new com.doomonafireball.betterpickers.numberpicker.b();
            bpd.a = getFragmentManager();
            bpd = bpd.b(8)
                    .b();
            bpd.c_3 = getString(R.string.graph_periods_start_day);
            bpd = bpd.a();
            // The start day picker has an extra limit of 30 set; the periods picker does not.
            bpd.b = 30;
            bpd = bpd.a(R.style.BetterPickersDialogFragment_Light);
            bpd.d = 2;
            bpd.a(this).c();
        }
    }

    /**
     * Picker callback: writes the chosen number into the matching field; any other reference is
     * ignored.
     */
    @Override
    public final void a(int reference, int number, double decimal) {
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
