package nz.org.cynorio.android.merchantwidget;

import android.app.Application;

import com.raizlabs.android.dbflow.config.FlowManager;

import org.a.a.a.Billing;
import org.acra.ACRA;
import org.acra.ACRAConfiguration;

import nz.org.cynorio.android.merchantwidget.wallet.WalletEarningAdapter;
import nz.org.cynorio.android.merchantwidget.wallet.WalletOrderHistoryAdapter;
import nz.org.cynorio.android.merchantwidget.wallet.WalletOrderInfoAdapter;
import nz.org.cynorio.android.merchantwidget.wallet.WalletOrderItemAdapter;
import nz.org.cynorio.android.merchantwidget.wallet.WalletOrdersAdapter;
import nz.org.cynorio.android.widgetscommon.acra.AcraHttpReportSender;
import nz.org.cynorio.android.widgetscommon.data.store.AccountDataStore;
import nz.org.cynorio.android.widgetscommon.database.AccountAdapter;
import nz.org.cynorio.android.widgetscommon.database.AccountWidgetAdapter;
import nz.org.cynorio.android.widgetscommon.database.PropertiesAdapter;
import nz.org.cynorio.android.widgetscommon.database.TagDataTableAdapter;
import nz.org.cynorio.android.widgetscommon.database.TagDefaultsAdapter;
import nz.org.cynorio.android.widgetscommon.database.TagGroupAdapter;
import nz.org.cynorio.android.widgetscommon.database.TagHistoryAdapter;
import nz.org.cynorio.android.widgetscommon.database.TagSettingsAdapter;

/**
 * The application: crash reports go to the report URL setting through AcraHttpReportSender; the
 * database holds the tables of database/ and wallet/; billing is configured by
 * CrashTransportFactory; the MERCHANT data set's action seeds its tag groups and tags.
 */
public class CrashAppWrapper extends Application {

    public Billing billing;

    @Override
    public void onCreate() {
        super.onCreate();
        ACRAConfiguration config = ACRA.getNewDefaultConfig(this);
        config.setFormUri(getString(R.string.report_url));
        ACRA.init(this, config);
        ACRA.getErrorReporter().setReportSender(new AcraHttpReportSender(this));

        FlowManager.registerModelAdapter(new AccountAdapter());
        FlowManager.registerModelAdapter(new AccountWidgetAdapter());
        FlowManager.registerModelAdapter(new PropertiesAdapter());
        FlowManager.registerModelAdapter(new TagDataTableAdapter());
        FlowManager.registerModelAdapter(new TagDefaultsAdapter());
        FlowManager.registerModelAdapter(new TagGroupAdapter());
        FlowManager.registerModelAdapter(new TagHistoryAdapter());
        FlowManager.registerModelAdapter(new TagSettingsAdapter());
        FlowManager.registerModelAdapter(new WalletOrdersAdapter());
        FlowManager.registerModelAdapter(new WalletEarningAdapter());
        FlowManager.registerModelAdapter(new WalletOrderInfoAdapter());
        FlowManager.registerModelAdapter(new WalletOrderItemAdapter());
        FlowManager.registerModelAdapter(new WalletOrderHistoryAdapter());
        FlowManager.init(this);

        billing = new Billing(this, new CrashTransportFactory(this));

        AccountDataStore.getInstance(this);
        AccountDataStore.getDataSet("MERCHANT").getContextAction().perform(this);
    }
}
