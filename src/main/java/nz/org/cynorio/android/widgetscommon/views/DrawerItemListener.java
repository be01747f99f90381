package nz.org.cynorio.android.widgetscommon.views;

/**
 * Told which drawer item was clicked: an account's id, or the view id of an option item.
 */
public interface DrawerItemListener {
    /**
     * Callers get no hint which of the two kinds of id they were handed.
     */
    void onItemClicked(long id);
}
