package nz.org.cynorio.android.widgetscommon.licensing;

import android.content.Context;
import android.content.Intent;

import nz.org.cynorio.android.standins.LicenseServerStandIn;
import nz.org.cynorio.android.widgetscommon.breeders.AccountRepository;

/**
 * The app's licence state, checked with the licence server; a recheck broadcasts LICENSE_CHECKED
 * for each account.
 */
public final class LicenseManager extends LicenseState {

    private static LicenseManager instance;

    private LicenseManager(Context context) {
        this.context = context;
    }

    public static synchronized LicenseManager getInstance(Context context) {
        if (instance == null) {
            // The application context is kept, so the singleton holds no activity alive.
            instance = new LicenseManager(context.getApplicationContext());
            // The first getInstance checks the licence at once, so creating the manager waits for
            // the server's answer.
            instance.licensed = LicenseServerStandIn.check(instance.context.getPackageName());
        }
        return instance;
    }

    public final boolean isLicensed() {
        return licensed;
    }

    public final void recheck() {
        // Updated before the broadcasts, so receivers reading isLicensed already see the new
        // answer.
        licensed = LicenseServerStandIn.check(context.getPackageName());
        // The pages' receivers reload when it names the account they show.
        for (Long accountId : AccountRepository.getInstance(context).getAccountIds()) {
            Intent intent = new Intent("nz.org.cynorio.android.merchantwidget.LICENSE_CHECKED");
            intent.putExtra("nz.org.cynorio.android.widgetscommon.EXTRA_ACCOUNT_ID", accountId);
            context.sendBroadcast(intent);
        }
    }
}
