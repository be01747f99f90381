/*
 * Receives the add-account broadcast and opens the account wizard, but only when the app is
 * premium or no account exists yet. Otherwise it shows the not-paid dialog with the add-account
 * message.
 */
package nz.org.cynorio.android.widgetscommon.settings;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.io.Serializable;

import nz.org.cynorio.android.merchantwidget.R;
import nz.org.cynorio.android.widgetscommon.UpdateFlags;
import nz.org.cynorio.android.widgetscommon.accountwizard.AccountWizard_;
import nz.org.cynorio.android.widgetscommon.breeders.AccountRepository;

final class AddAccountReceiver extends BroadcastReceiver {
    final SettingGroupListActivity_ activity;

    AddAccountReceiver(SettingGroupListActivity_ settingGroupListActivity_) {
        this.activity = settingGroupListActivity_;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        // A broadcast without extras gets an empty bundle, so the lookup below is never made on
        // null.
        if (bundle == null) {
            bundle = new Bundle();
        }
        Serializable accountId = bundle.getSerializable("nz.org.cynorio.android.widgetscommon.EXTRA_ACCOUNT_ID");
        // The first account is always allowed: with zero accounts the wizard opens even without
        // premium.
        if (activity.unlockStatus.isPremium() || AccountRepository.getAccountCount() == 0) {
            // Request code -1 is negative, and Android returns no result for negative request
            // codes.
            AccountWizard_.intent(activity).startForResult(-1);
        } else {
            UpdateFlags.showNotPaidDialog(activity, R.string.add_account_premium);
        }
    }
}
