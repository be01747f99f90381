package nz.org.cynorio.android.widgetscommon.breeders;

/**
 * The kinds of home-screen widget: the standard widget with four slots, and the list widget.
 */
public enum WidgetType {
    /**
     * Kinds are told apart by these constants alone, so each must stay unique.
     */
    wtStandard,
    wtList
}
