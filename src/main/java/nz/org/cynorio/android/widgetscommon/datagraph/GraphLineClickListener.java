/*
 * Highlights one chart line when a row of the key list is clicked. It hides the points on every
 * line, checks the row, shows the points on the line with the same index and redraws. It does
 * nothing while no chart exists. The row position is used as the line index, so the key list and
 * the chart's lines must be in the same order.
 */
package nz.org.cynorio.android.widgetscommon.datagraph;

import android.view.View;
import android.widget.AdapterView;

import nz.org.cynorio.android.androidlinechart.Line;

final class GraphLineClickListener implements AdapterView.OnItemClickListener {
    final DataGraphFragment graphFragment;

    GraphLineClickListener(DataGraphFragment graphFragment) {
        this.graphFragment = graphFragment;
    }

    public final void onItemClick(AdapterView parent, View view, int position, long id) {
		if(graphFragment.currentChart != null) {
			for(Line<Integer, Double> nextLine : graphFragment.currentChart.getLines())
				nextLine.setShowingPoints(false);
		
			graphFragment.keyList.setItemChecked(position, true);
			graphFragment.currentChart.getLine(position).setShowingPoints(true);
		
			graphFragment.currentChart.draw();
			graphFragment.currentChart.invalidate();
		}
    }
}
