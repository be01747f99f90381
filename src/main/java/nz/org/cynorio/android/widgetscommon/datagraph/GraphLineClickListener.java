package nz.org.cynorio.android.widgetscommon.datagraph;

import android.view.View;
import android.widget.AdapterView;

import nz.org.cynorio.android.androidlinechart.Line;

final class GraphLineClickListener implements android.widget.AdapterView.OnItemClickListener {
    final DataGraphFragment graphFragment;

    GraphLineClickListener(DataGraphFragment graphfragment) {
        graphFragment = graphfragment;
    }

    public final void onItemClick(AdapterView adapterview, View view, int i, long l) {
		if(graphFragment.currentChart != null) {
			for(Line<Integer, Double> nextLine : graphFragment.currentChart.getLines())
				nextLine.setShowingPoints(false);
		
			graphFragment.keyList.setItemChecked(i, true);
			graphFragment.currentChart.getLine(i).setShowingPoints(true);
		
			graphFragment.currentChart.draw();
			graphFragment.currentChart.invalidate();
		}
    }
}
