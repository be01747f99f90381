/*
 * Handles a click on the reset-inbox preference. Without a premium licence it shows the not-paid
 * dialog. With one, it asks for confirmation, and ResetInboxConfirmListener resets the account's
 * inbox while ResetInboxCancelListener does nothing. The account id and context passed in are read
 * later by those listeners.
 */
package nz.org.cynorio.android.widgetscommon.settings;

import android.content.Context;
import android.preference.Preference;

import nz.org.cynorio.android.merchantwidget.R;
import nz.org.cynorio.android.widgetscommon.AlertDialogs;
import nz.org.cynorio.android.widgetscommon.UpdateFlags;
import nz.org.cynorio.android.widgetscommon.licensing.LicenseState;

final class ResetInboxPreferenceClickListener implements Preference.OnPreferenceClickListener {
    final AccountPreferenceHandler handler;
    final LicenseState licenseState;
    final Context context;
    final long accountId;

    ResetInboxPreferenceClickListener(AccountPreferenceHandler handler, LicenseState licenseState, Context context, long accountId) {
        this.handler = handler;
        this.licenseState = licenseState;
        this.context = context;
        this.accountId = accountId;
    }

    @Override // android.preference.Preference.OnPreferenceClickListener
    public final boolean onPreferenceClick(Preference preference) {
        // The premium check runs before any dialog, so a user without premium never sees the reset
        // confirmation.
        if (!this.licenseState.isPremium()) {
            UpdateFlags.showNotPaidDialog(preference.getContext(), R.string.not_paid_premium);
            return false;
        }
        AlertDialogs.showConfirmDialog(this.context, this.context.getString(R.string.resetinbox), this.context.getString(R.string.load_inbox_question), new ResetInboxConfirmListener(this), new ResetInboxCancelListener(this));
        // Returns false on both paths; the work happens in the dialog listeners, not in the click
        // result.
        return false;
    }
}
