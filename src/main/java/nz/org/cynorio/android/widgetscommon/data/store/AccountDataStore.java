package nz.org.cynorio.android.widgetscommon.data.store;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

import nz.org.cynorio.android.merchantwidget.scrape.CachedMerchantWidgetController;
import nz.org.cynorio.android.widgetscommon.dataset.core.AccountDataSet;

/**
 * The registry of data sets by provider name; init registers the app's data sets.
 */
public class AccountDataStore {

    private static AccountDataStore instance;
    /**
     * The map is static, so it is shared by every caller and outlives the instance; LinkedHashMap
     * keeps data sets in registration order.
     */
    private static final Map<String, AccountDataSet> dataSets = new LinkedHashMap<>();

    public final Context context;

    private AccountDataStore(Context context) {
        this.context = context;
    }

    public static synchronized AccountDataStore getInstance(Context context) {
        if (instance == null) {
            // The application context is kept, so the singleton holds no activity alive.
            instance = new AccountDataStore(context.getApplicationContext());
            init(instance.context);
        }
        return instance;
    }

    /** Registers the app's data sets: the merchant data set as "MERCHANT". */
    public static synchronized void init(Context context) {
        AccountDataSet merchant = CachedMerchantWidgetController.getInstance(context);
        // Keyed by the set's own name, so a second init replaces the entry rather than adding one.
        dataSets.put(merchant.getDataSetName(), merchant);
    }

    /** The data set of the provider, or null when none is registered under that name. */
    public static synchronized AccountDataSet getDataSet(String providerName) {
        return dataSets.get(providerName);
    }
}
