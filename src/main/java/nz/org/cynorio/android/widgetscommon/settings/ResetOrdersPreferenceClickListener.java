/*
 * Shows a confirm dialog for the reset-orders preference. The confirm and cancel listeners each
 * receive this object, so they can reach its handler, context and account id.
 */
package nz.org.cynorio.android.widgetscommon.settings;

import android.content.Context;
import android.preference.Preference;

import nz.org.cynorio.android.merchantwidget.R;
import nz.org.cynorio.android.widgetscommon.AlertDialogs;

/**
 * Asks for confirmation before deleting all stored orders of one account.
 */
final class ResetOrdersPreferenceClickListener implements Preference.OnPreferenceClickListener {
    final AccountPreferenceHandler handler;
    final Context context;
    final long accountId;

    ResetOrdersPreferenceClickListener(AccountPreferenceHandler handler, Context context, long accountId) {
        this.handler = handler;
        this.context = context;
        this.accountId = accountId;
    }

    @Override // android.preference.Preference.OnPreferenceClickListener
    public final boolean onPreferenceClick(Preference preference) {
        AlertDialogs.showConfirmDialog(this.context, this.context.getString(R.string.resetorders), this.context.getString(R.string.reset_orders_question), new DeleteOrdersConfirmListener(this), new NoOpClickListener(this));
        // Returning false leaves the click unconsumed, so the preference's own click handling
        // still runs. The deletion waits for the dialog's answer.
        return false;
    }
}
