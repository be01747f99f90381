/*
 * Tests the chart screen of one tag. setUp sets a four-month chart starting on day 1, adds an
 * account and saves WalletRecord orders dated relative to today. AsyncTask work is forced to run
 * on the calling thread, so open() only has to idle the main looper to get the loaded
 * DataGraphFragment. The checks read chart lines, legend items and views off the fragment. Line
 * points and the chart's y step are private, so they are read by reflection. One test drives the
 * options dialog and its number picker to change the period count.
 */
package nz.org.cynorio.android.widgetscommon.datagraph;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;
import java.util.Map;

import nz.org.cynorio.android.androidlinechart.Line;
import nz.org.cynorio.android.androidlinechart.LineChart;
import nz.org.cynorio.android.merchantwidget.R;
import nz.org.cynorio.android.merchantwidget.wallet.WalletRecord;
import nz.org.cynorio.android.widgetscommon.AppSettings;
import nz.org.cynorio.android.widgetscommon.AppUtils;
import nz.org.cynorio.android.widgetscommon.activities.ActivityDataGraph_;
import nz.org.cynorio.android.widgetscommon.breeders.AccountRepository;
import nz.org.cynorio.android.widgetscommon.breeders.AccountStore;
import nz.org.cynorio.android.widgetscommon.legend.LegendItem;

/** The chart screen of one tag, loaded from the account's stored orders. */
@RunWith(RobolectricTestRunner.class)
public class DataGraphTest {

    private Context context;
    private long accountId;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // Four months gives four lines, this month and the three before it. Day 1 makes each
        // period a calendar month.
        AppSettings.getInstance(context).putInt("CHART_MONTHS", 4);
        AppSettings.getInstance(context).putInt("CHART_START_DAY", 1);
        accountId = AccountRepository.getInstance(context).addAccount("Shop", "seller@example.com", "", "MERCHANT").getAccountId();
        // charged orders: two months ago on the 1st and the 3rd, last month 1, this month 3; one
        // cancelled this month
        order(-2, 1, "charged");
        order(-2, 3, "charged");
        order(-1, 1, "charged");
        order(0, 1, "charged");
        order(0, 1, "charged");
        order(0, 1, "charged");
        order(0, 1, "cancelled");
        // the chart loads in the calling thread; its result is posted to the main looper
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @After
    public void tearDown() {
        // Puts the default executor back, so the inline executor does not carry into other tests.
        ShadowPausedAsyncTask.reset();
    }

    /**
     * Gives each saved order a distinct orderId.
     */
    private int order = 0;

    /**
     * Sets the day before moving the month. For example, with today Mar 31, order(-2, 3, …)
     * becomes Mar 3 and then Jan 3.
     */
    private void order(int monthsAgo, int day, String status) {
        Calendar date = Calendar.getInstance();
        date.set(Calendar.DAY_OF_MONTH, day);
        date.add(Calendar.MONTH, monthsAgo);
        WalletRecord record = new WalletRecord();
        record.accountId = accountId;
        // Saved in the app's own date-time format so the chart code can parse it back.
        record.paymentDate = AppUtils.formatDateTime(date.getTime());
        record.status = status;
        record.orderId = "order-" + order++;
        record.total = "2.50";
        record.paidAs = "$2.50";
        record.save();
    }

    /**
     * Starts the activity with the account id and tag extras, runs the posted load result, and
     * returns the fragment found by its layout id.
     */
    private DataGraphFragment open(String tag) {
        ActivityDataGraph_ activity = Robolectric.buildActivity(ActivityDataGraph_.class,
                ActivityDataGraph_.intent(context).setAccountId(accountId).setFragmentTag(tag).get()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return (DataGraphFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragmentDataGraph);
    }

    @SuppressWarnings("unchecked")
    private static Double[] points(Line<Integer, Double> line) throws Exception {
        // Line keeps its points in a private map. The assertions take the map's iteration order as
        // day order.
        Field field = Line.class.getDeclaredField("points");
        field.setAccessible(true);
        return ((Map<Integer, Double>) field.get(line)).values().toArray(new Double[0]);
    }

    /**
     * Gives the legend label, for example "Jan 2024", in US English. The day is set to 1 first so
     * a 31st cannot roll into the next month.
     */
    private static String month(int monthsAgo) {
        Calendar date = Calendar.getInstance();
        date.set(Calendar.DAY_OF_MONTH, 1);
        date.add(Calendar.MONTH, monthsAgo);
        return new SimpleDateFormat("MMM yyyy", Locale.US).format(date.getTime());
    }

    @Test
    public void chargedOrdersChartOneLinePerMonthOverTheDaysWithRunningCounts() throws Exception {
        DataGraphFragment fragment = open("M_NUMCHARGED");

        assertEquals(View.VISIBLE, fragment.currentChart.getVisibility());
        assertEquals(View.GONE, fragment.noDataView.getVisibility());
        assertEquals(4, fragment.currentChart.getLines().size());
        // two months ago: 1 on the 1st and 2nd, 2 from the 3rd to the month's end
        Line<Integer, Double> line = fragment.currentChart.getLine(1);
        Calendar twoMonthsAgo = Calendar.getInstance();
        twoMonthsAgo.set(Calendar.DAY_OF_MONTH, 1);
        twoMonthsAgo.add(Calendar.MONTH, -2);
        // One point for each day of that month, for example 30 for a 30-day month.
        assertEquals(twoMonthsAgo.getActualMaximum(Calendar.DAY_OF_MONTH), points(line).length);
        // Running count for that month: the order on the 1st gives 1.0 on days 1 and 2, and the
        // order on the 3rd raises it to 2.0.
        assertEquals("[1.0, 1.0, 2.0, 2.0]", Arrays.toString(Arrays.copyOf(points(line), 4)));
        // this month's line stops today
        assertEquals(Calendar.getInstance().get(Calendar.DAY_OF_MONTH), points(fragment.currentChart.getLine(3)).length);
        assertEquals(4, fragment.keyList.getAdapter().getCount());
        // Monthly totals from three months ago to now are 0, 2, 1 and 3. The cancelled order this
        // month is not counted.
        String[] values = {"0", "2", "1", "3"};
        for (int i = 0; i < 4; i++) {
            LegendItem item = (LegendItem) fragment.keyList.getAdapter().getItem(i);
            assertEquals(month(i - 3), item.name);
            assertEquals(values[i], item.value);
            // Legend item i takes colour i of GraphFragment.chartColours.
            assertEquals(context.getResources().getColor(GraphFragment.chartColours[i]), item.colour);
        }
        assertEquals("Shop", fragment.titleView.getText().toString());
    }

    @Test
    public void periodsChosenInOptionsDialogReloadTheChart() throws Exception {
        DataGraphFragment fragment = open("M_NUMCHARGED");
        // Opens the options dialog fragment; idling lets its show take effect before the lookup by
        // tag.
        fragment.getView().findViewById(R.id.action_settings).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment options = (DialogFragment) fragment.getFragmentManager().findFragmentByTag("FragmentGraphOptionsDialog");
        AlertDialog optionsDialog = (AlertDialog) options.getDialog();

        optionsDialog.findViewById(R.id.editTextPeriods).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment picker = (DialogFragment) options.getFragmentManager().findFragmentByTag("number_dialog");
        AlertDialog pickerDialog = (AlertDialog) picker.getDialog();
        // The number picker's text field is found by walking the dialog's views, then set to 6 and
        // confirmed.
        findEditText(pickerDialog.getWindow().getDecorView()).setText("6");
        pickerDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        optionsDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // After both dialogs are confirmed the setting holds 6. The chart reloads to six lines
        // whose first label is five months ago.
        assertEquals(6, AppSettings.getInstance(context).getInt("CHART_MONTHS", 4));
        assertEquals(6, fragment.currentChart.getLines().size());
        assertEquals(month(-5), ((LegendItem) fragment.keyList.getAdapter().getItem(0)).name);
        assertEquals(View.VISIBLE, fragment.currentChart.getVisibility());
        // The chart alternates between chartA and chartB, and whichever one is not current must be
        // hidden.
        View other = fragment.currentChart == fragment.chartA ? fragment.chartB : fragment.chartA;
        assertEquals(View.GONE, other.getVisibility());
    }

    @Test
    public void historyTagChartShowsTheLastValueTheUpdateStoredToday() throws Exception {
        AccountStore store = AccountStore.getInstance(context);
        // Two values stored today; the second, 1, is the one the chart should use.
        store.setTagValue(accountId, "M_CURRENTBALANCE", "Current Balance", "", "7");
        store.setTagValue(accountId, "M_CURRENTBALANCE", "Current Balance", "", "1");

        DataGraphFragment fragment = open("M_CURRENTBALANCE");

        // nothing before today; this month's line ends today at the last stored value
        assertEquals(0, points(fragment.currentChart.getLine(2)).length);
        assertEquals("[1.0]", Arrays.toString(points(fragment.currentChart.getLine(3))));
        assertEquals("1", ((LegendItem) fragment.keyList.getAdapter().getItem(3)).value);
        assertEquals("", ((LegendItem) fragment.keyList.getAdapter().getItem(2)).value);
        // gridlines 0, 1, 2, 3, 4, not steps of 0.25 that all label as 0 or 1
        Field step = LineChart.class.getDeclaredField("axisStepY");
        step.setAccessible(true);
        assertEquals(1f, step.getFloat(fragment.currentChart), 0);
    }

    @Test
    public void tagWithoutDataShowsNoDataView() {
        // No refunded orders exist, so the chart is hidden, the no-data view shows and the legend
        // is empty.
        DataGraphFragment fragment = open("M_NUMREFUNDED");

        assertEquals(View.VISIBLE, fragment.noDataView.getVisibility());
        assertEquals(View.GONE, fragment.chartLayout.getVisibility());
        assertEquals(0, fragment.keyList.getAdapter().getCount());
    }

    /**
     * Depth-first in child order. Returns the first EditText found, or null if the tree has none.
     */
    private static EditText findEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = findEditText(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
