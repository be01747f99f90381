/*
 * Backs the graph's key list with legend items kept in insertion order, indexed both by position
 * and by name. ChartLoadTask clears it and then adds one entry per summary item. A repeated name
 * updates that entry's value instead of adding a row. Each change notifies the single registered
 * observer, so the list redraws.
 */
package nz.org.cynorio.android.widgetscommon.datagraph;

import android.database.DataSetObserver;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import java.util.HashMap;
import java.util.Map;

import nz.org.cynorio.android.widgetscommon.legend.LegendItem;
import nz.org.cynorio.android.widgetscommon.legend.LegendItemView;
import nz.org.cynorio.android.widgetscommon.legend.LegendItemViewFactory;

final class LegendAdapter implements ListAdapter {

	private final GraphFragment owner;
	/**
	 * Positions run from 0 to size-1 with no gaps, because add always puts at items.size() and
	 * only clear removes entries.
	 */
	final SparseArray<LegendItem> items;
	/**
	 * Maps each name to its position in items.
	 */
	final Map<String, Integer> itemIndexByKey;

	/**
	 * Only one observer is held: registering another replaces it, and unregistering any observer
	 * clears it.
	 */
	DataSetObserver dataObserver;

	LegendAdapter(GraphFragment owner) {
		this.owner = owner;
		items = new SparseArray<>();
		itemIndexByKey = new HashMap<>();
	}

	void clear() {
		items.clear();
		itemIndexByKey.clear();
		if (dataObserver != null) {
			dataObserver.onChanged();
		}
	}

	// adds a key entry, or updates the value of the entry with the same name
	void add(int colour, String name, String value) {
		if (!itemIndexByKey.containsKey(name)) {
			LegendItem item = new LegendItem(colour, name, value);
			int index = items.size();
			items.put(index, item);
			itemIndexByKey.put(name, index);
			if (dataObserver != null) {
				dataObserver.onChanged();
			}
			return;
		}
		// For an existing name the colour stays the same. changed records whether the value
		// differs, so "5" to "6" sets it true. An entry whose current value is null is left
		// untouched.
		LegendItem item = items.get(itemIndexByKey.get(name).intValue());
		if (item != null && item.value != null) {
			item.changed = !item.value.equals(value);
			item.value = value;
		}
		if (dataObserver != null) {
			dataObserver.onChanged();
		}
	}

	public int getCount() {
		return items.size();
	}

	public Object getItem(int position) {
		return items.get(position);
	}

	/**
	 * Position doubles as the id. That stays stable because rows are only appended and are cleared
	 * all together.
	 */
	public long getItemId(int position) {
		return position;
	}

	public int getItemViewType(int position) {
		return AdapterView.ITEM_VIEW_TYPE_IGNORE;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		final LegendItemView view;
		if (convertView == null) {
			view = LegendItemViewFactory.create(owner.getActivity());
		} else {
			view = (LegendItemView) convertView;
		}
		final LegendItem item = (LegendItem) getItem(position);

		final View colourView = view.colourView;
		// The swatch is hidden when the view's colourIndex is -1, whatever colour the item holds.
		colourView.setVisibility(view.colourIndex == -1 ? View.GONE : View.VISIBLE);
		colourView.setBackgroundColor(item.colour);
		view.nameView.setText(item.name);
		view.valueView.setText(item.value);
		return view;
	}

	public int getViewTypeCount() {
		return 1;
	}

	public boolean hasStableIds() {
		return true;
	}

	public boolean isEmpty() {
		return items.size() == 0;
	}

	public void registerDataSetObserver(DataSetObserver observer) {
		dataObserver = observer;
	}

	public void unregisterDataSetObserver(DataSetObserver observer) {
		dataObserver = null;
	}

	public boolean areAllItemsEnabled() {
		return true;
	}

	public boolean isEnabled(int position) {
		return true;
	}
}
