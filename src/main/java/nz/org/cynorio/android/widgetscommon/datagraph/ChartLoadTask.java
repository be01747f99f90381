/*
 * Loads chart lines and legend entries for the owner's account and tag off the main thread, then
 * shows them on the owner's charts. onPreExecute sets the owner's loading flag. doInBackground
 * fills this task's lines and entries through the account's data set and picks which of the two
 * charts becomes current. onPostExecute draws that chart, fills the legend and switches between
 * the chart layout and the no-data view. Every path through onPostExecute clears the loading flag,
 * which lets refresh start the next load.
 */
package nz.org.cynorio.android.widgetscommon.datagraph;

import android.os.AsyncTask;
import android.view.View;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import nz.org.cynorio.android.androidlinechart.Line;
import nz.org.cynorio.android.widgetscommon.breeders.AccountInformation;
import nz.org.cynorio.android.widgetscommon.dataset.core.AccountDataSet;
import nz.org.cynorio.android.widgetscommon.data.store.AccountDataStore;
import nz.org.cynorio.android.widgetscommon.other.SummaryItem;

final class ChartLoadTask extends AsyncTask<Void, Void, Void> {

	private final GraphFragment owner;
	final ArrayList<Line<Integer, Double>> lines = new ArrayList<>();
	final ArrayList<SummaryItem> entries = new ArrayList<>();

	DateFormat monthFormat = new SimpleDateFormat("MM-yyyy", Locale.US);
	DateFormat monthYearFormat = new SimpleDateFormat("MMM yyyy", Locale.US);

	ChartLoadTask(GraphFragment owner) {
		this.owner = owner;
	}

	@Override
	protected Void doInBackground(Void... params) {
		return loadChartData();
	}

	@Override
	protected void onPostExecute(Void result) {
		// The fragment may have been detached while loading; its views are not touched then, but
		// the loading flag is cleared so a later refresh can run.
		if (owner.isDetached()) {
			owner.loading = false;
			return;
		}

		if (owner.currentChart != null) {
			// X labels are shown at every point and the y axis gets four labels.
			final int xAxisIntervals = 1;
			final int yAxisIntervals = 4;
			owner.currentChart.setXAxisLabelsEvery(xAxisIntervals);
			owner.currentChart.setYAxisLabels(yAxisIntervals);
			owner.currentChart.removeAllLines();
			owner.currentChart.setLines(lines);
			// The x axis takes the points 1 through 31 and is then rotated to begin at the owner's
			// startDay, which loadSettings reads with a default of 1.
			owner.currentChart.fillXAxisPoints(1, 31);
			owner.currentChart.rotateToStartAt(owner.startDay);
			owner.legendAdapter.clear();
			// When the loaded lines give the chart no points, the no-data view replaces the chart
			// layout and the legend stays empty, because it was cleared just above.
			if (owner.currentChart.getSize() > 0) {
				owner.currentChart.draw();
				for (final SummaryItem entry : entries) {
					owner.legendAdapter.add(entry.colour, entry.name, entry.value);
				}
				owner.currentChart.setVisibility(View.VISIBLE);
				// The other chart is hidden, whichever load drew it last.
				(owner.currentChart == owner.chartA ? owner.chartB : owner.chartA).setVisibility(View.GONE);
				owner.chartLayout.setVisibility(View.VISIBLE);
				owner.noDataView.setVisibility(View.GONE);
			} else {
				owner.noDataView.setVisibility(View.VISIBLE);
				owner.chartLayout.setVisibility(View.GONE);
			}
		}

		owner.loading = false;
	}

	@Override
	protected void onPreExecute() {
		owner.loading = true;
	}

	/**
	 * Always returns null. Any exception from the account lookup or the data load is caught and
	 * leaves currentChart null, so onPostExecute then skips all drawing.
	 */
	private Void loadChartData() {
		try {
			if (!owner.isDetached()) {
				final AccountInformation accountInformation = owner.accountRepository.getAccountInformation(owner.accountId);
				final AccountDataSet accountData = AccountDataStore.getDataSet(accountInformation.account.provider);
				if (accountData != null) {
					// loadData fills this task's entries and lines in place, covering chartMonths
					// months and using the shared colour table.
					accountData.loadData(owner, owner.accountId, owner.tagName, owner.chartMonths, GraphFragment.chartColours, entries, lines);
					// alternate between the two charts so the previous one stays shown until the new one is drawn
					owner.previousChart = owner.currentChart;
					// The first load picks chartA and later loads alternate A, B, A and so on.
					// When the account has no data set, currentChart keeps its value.
					if (owner.currentChart == null) {
						owner.currentChart = owner.chartA;
					} else if (owner.currentChart.equals(owner.chartA)) {
						owner.currentChart = owner.chartB;
					} else if (owner.currentChart.equals(owner.chartB)) {
						owner.currentChart = owner.chartA;
					}
				}
			}
		} catch (final Exception error) {
			owner.currentChart = null;
		}
		return null;
	}

}
