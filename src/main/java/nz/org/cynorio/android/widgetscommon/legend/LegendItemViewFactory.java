/*
 * Builds a ready legend row: it inflates legend_item and binds the row's three view fields.
 */
package nz.org.cynorio.android.widgetscommon.legend;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import nz.org.cynorio.android.merchantwidget.R;

/**
 * Inflates a legend row and binds its views.
 */
public final class LegendItemViewFactory {

    private LegendItemViewFactory() {
    }

    public static LegendItemView create(Context context) {
        // No parent is given, so the caller must add the row to a container itself; the cast fails
        // unless the layout's root is a LegendItemView.
        LegendItemView view = (LegendItemView) LayoutInflater.from(context).inflate(R.layout.legend_item, null);
        view.colourView = view.findViewById(R.id.legend_colour);
        view.nameView = (TextView) view.findViewById(R.id.legend_name);
        view.valueView = (TextView) view.findViewById(R.id.legend_value);
        return view;
    }
}
