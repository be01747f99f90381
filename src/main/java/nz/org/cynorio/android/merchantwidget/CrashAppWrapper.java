package nz.org.cynorio.android.merchantwidget;

import android.app.Application;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.a.a.a.Billing;
import org.acra.ACRA;
import org.acra.ACRAConfiguration;
import org.acra.ACRAConstants;
import org.acra.ReportField;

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
        // Reports are sent to the report URL setting.
        config.setFormUri(getString(R.string.report_url));
        // ACRA 4.6 reads BUILD by reflection over android.os.Build, whose newer nested classes
        // hold instance fields; that stops the collection before the app version is read.
        List<ReportField> fields = new ArrayList<ReportField>(Arrays.asList(ACRAConstants.DEFAULT_REPORT_FIELDS));
        fields.remove(ReportField.BUILD);
        // The custom list replaces ACRA's default fields.
        config.setCustomReportContent(fields.toArray(new ReportField[fields.size()]));
        ACRA.init(this, config);
        // Set after ACRA.init, once the error reporter exists.
        ACRA.getErrorReporter().setReportSender(new AcraHttpReportSender(this));

        // Opened before the MERCHANT action below seeds tag groups and tags.
        AppDatabase.init(this);

        billing = new Billing(this, new CrashTransportFactory(this));

        // Created before the static getDataSet call below.
        AccountDataStore.getInstance(this);
        AccountDataStore.getDataSet("MERCHANT").getContextAction().perform(this);
    }
}
