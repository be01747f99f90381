/*
 * Sets up the app's DBFlow database by registering a model adapter for each table and then
 * initialising FlowManager. The adapters cover the shared account, property and tag tables and the
 * wallet order and earning tables. CrashAppWrapper calls init once in its onCreate, before it
 * builds billing or touches account data.
 */
package nz.org.cynorio.android.merchantwidget;

import android.content.Context;

import com.raizlabs.android.dbflow.config.FlowManager;

import nz.org.cynorio.android.merchantwidget.wallet.WalletEarningAdapter;
import nz.org.cynorio.android.merchantwidget.wallet.WalletOrderHistoryAdapter;
import nz.org.cynorio.android.merchantwidget.wallet.WalletOrderInfoAdapter;
import nz.org.cynorio.android.merchantwidget.wallet.WalletOrderItemAdapter;
import nz.org.cynorio.android.merchantwidget.wallet.WalletOrdersAdapter;
import nz.org.cynorio.android.widgetscommon.database.AccountAdapter;
import nz.org.cynorio.android.widgetscommon.database.AccountWidgetAdapter;
import nz.org.cynorio.android.widgetscommon.database.PropertiesAdapter;
import nz.org.cynorio.android.widgetscommon.database.TagDataTableAdapter;
import nz.org.cynorio.android.widgetscommon.database.TagDefaultsAdapter;
import nz.org.cynorio.android.widgetscommon.database.TagGroupAdapter;
import nz.org.cynorio.android.widgetscommon.database.TagHistoryAdapter;
import nz.org.cynorio.android.widgetscommon.database.TagSettingsAdapter;

/**
 * The app's database definition: the tables of database/ and wallet/, each through its adapter.
 */
public final class AppDatabase {

    /**
     * Private, so the class is used only through its static init.
     */
    private AppDatabase() {
    }

    /** Registers every table's adapter and opens the database. */
    public static void init(Context context) {
        // Every adapter is registered before the FlowManager.init call at the end of this method.
        FlowManager.registerModelAdapter(new AccountAdapter());
        FlowManager.registerModelAdapter(new AccountWidgetAdapter());
        FlowManager.registerModelAdapter(new PropertiesAdapter());
        FlowManager.registerModelAdapter(new TagDataTableAdapter());
        FlowManager.registerModelAdapter(new TagDefaultsAdapter());
        FlowManager.registerModelAdapter(new TagGroupAdapter());
        FlowManager.registerModelAdapter(new TagHistoryAdapter());
        FlowManager.registerModelAdapter(new TagSettingsAdapter());
        // The wallet tables follow the shared account and tag tables.
        FlowManager.registerModelAdapter(new WalletOrdersAdapter());
        FlowManager.registerModelAdapter(new WalletEarningAdapter());
        FlowManager.registerModelAdapter(new WalletOrderInfoAdapter());
        FlowManager.registerModelAdapter(new WalletOrderItemAdapter());
        FlowManager.registerModelAdapter(new WalletOrderHistoryAdapter());
        // CrashAppWrapper passes the application itself as the context.
        FlowManager.init(context);
    }
}
