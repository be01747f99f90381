/*
 * Builds a MerchantDataStore on the application context, with the shared ScrapeComponent and
 * AccountStore; the caller still selects an account before calling update.
 */
package nz.org.cynorio.android.merchantwidget.scrape;

import android.content.Context;

import nz.org.cynorio.android.widgetscommon.breeders.AccountStore;

public final class MerchantDataStoreFactory {
    private MerchantDataStoreFactory() {
    }

    public static MerchantDataStore create(Context context) {
        MerchantDataStore store = new MerchantDataStore();
        // The application context serves the store and both shared instances below.
        store.context = context.getApplicationContext();
        store.scrapeComponent = ScrapeComponent.getInstance(store.context);
        store.accountStore = AccountStore.getInstance(store.context);
        return store;
    }
}
