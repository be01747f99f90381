package nz.org.cynorio.android.merchantwidget;

import android.app.Application;

import org.a.a.a.Billing;
import org.acra.ACRA;
import org.acra.ACRAConfiguration;

import nz.org.cynorio.android.widgetscommon.acra.AcraHttpReportSender;
import nz.org.cynorio.android.widgetscommon.data.store.AccountDataStore;

/**
 * The application: crash reports go to the report URL setting through AcraHttpReportSender; the
 * database (AppDatabase) holds the tables of database/ and wallet/; billing is configured by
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

        AppDatabase.init(this);

        billing = new Billing(this, new CrashTransportFactory(this));

        AccountDataStore.getInstance(this);
        AccountDataStore.getDataSet("MERCHANT").getContextAction().perform(this);
    }
}
