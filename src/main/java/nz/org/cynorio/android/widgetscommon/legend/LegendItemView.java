package nz.org.cynorio.android.widgetscommon.legend;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The view of one legend row (layout legend_item): colour swatch, name and value; a colourIndex
 * of -1 means the row has no swatch.
 */
public class LegendItemView extends LinearLayout {

    public View colourView;
    public TextView nameView;
    public TextView valueView;
    /**
     * Meaning of -1 as above; the factory never sets it, so it starts at 0.
     */
    public int colourIndex;

    public LegendItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
