/*
 * One app widget's settings row: its widget id, an account id, a style and title colour with
 * defaults for new objects, and text choices for four corners and the widget type.
 */
package nz.org.cynorio.android.widgetscommon.database;

import com.raizlabs.android.dbflow.structure.BaseModel;

@SuppressWarnings("ALL")
public class AccountWidget extends BaseModel {

    public Long rowId;

    public Integer appWidgetId;

    public Long accountId;

    public String widgetStyle = "black";

    public Integer titleColour = 0xFFFFFFFF;

    public String showTopLeft;

    public String showTopRight;

    public String showBottomLeft;

    public String showBottomRight;

    public String showWidgetType;

    public AccountWidget() {

    }

}
