package nz.org.cynorio.android.widgetscommon.views;

/**
 * One account in the drawer. stale marks an item not yet confirmed by the current refresh.
 */
public final class AccountDrawerItem {
    public final long accountId;
    public String name;
    public String label;
    /**
     * A new item starts not stale, and addAccount clears the flag on every call.
     */
    public boolean stale;

    public AccountDrawerItem(long accountId, String name, String label) {
        this.accountId = accountId;
        this.name = name;
        this.label = label;
    }
}
