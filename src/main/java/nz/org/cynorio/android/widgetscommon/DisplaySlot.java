/*
 * Each constant ties a widget display position to its view id; NotShown has id 0 and is skipped by
 * WidgetUpdater.
 */
package nz.org.cynorio.android.widgetscommon;

import nz.org.cynorio.android.merchantwidget.R;

/**
 * Positions on the widget where a tag value can be shown.
 */
public enum DisplaySlot 
{
    NotShown("Not Shown", "ns" , 0),
    MiddleFirst("Middle First", "mf", R.id.middle_left),
    MiddleSecond("Middle Second","ms", R.id.middle_right),
    BottomFirst("Bottom First","bf", R.id.bottom_left),
    BottomSecond("Bottom Second","bs",R.id.bottom_right);

    public final String label;
    final int viewId;
    /**
     * Shared, mutable state: updateViews writes it for all four shown slots before reading it.
     */
    int visibility;
    private final String code;

    private DisplaySlot(String Label,String Code, int ViewId) {
        label = Label;
        code = Code;
        viewId = ViewId;
    }
    
}
