package nz.org.cynorio.android.merchantwidget.data;

import android.content.Context;

import nz.org.cynorio.android.merchantwidget.scrape.OrderQueries;
import nz.org.cynorio.android.widgetscommon.AppUpdateDispatcher;

/**
 * The inbox of an account: the orders read from the merchant site. An update reads orders only
 * until it meets the ones already stored, so resetting forgets them and asks for an update that
 * loads the whole inbox again.
 */
public final class InboxManager {
    private static InboxManager instance;
    private final Context context;

    private InboxManager(Context context) {
        this.context = context;
    }

    public static synchronized InboxManager getInstance(Context context) {
        if (instance == null) {
            // The application context is kept, so no activity is leaked.
            instance = new InboxManager(context.getApplicationContext());
        }
        return instance;
    }

    public final void resetInbox(long accountId) {
        // Deleting must come first. An update that still saw the stored orders would stop at them
        // and not reload the inbox.
        OrderQueries.deleteByAccount(accountId);
        AppUpdateDispatcher.getInstance(context).sendUpdateNow(accountId);
    }
}
