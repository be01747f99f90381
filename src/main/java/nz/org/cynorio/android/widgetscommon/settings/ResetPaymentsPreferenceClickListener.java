/*
 * Handles a click on the reset-payments preference by asking for confirmation.
 * DeletePaymentsConfirmListener then deletes the account's wallet earnings, and
 * ResetPaymentsCancelListener does nothing.
 */
package nz.org.cynorio.android.widgetscommon.settings;

import android.content.Context;
import android.preference.Preference;

import nz.org.cynorio.android.merchantwidget.R;
import nz.org.cynorio.android.merchantwidget.scrape.OrderQueries;
import nz.org.cynorio.android.widgetscommon.AlertDialogs;

final class ResetPaymentsPreferenceClickListener implements Preference.OnPreferenceClickListener {
    final AccountPreferenceHandler handler;
    final Context context;
    final OrderQueries orderQueries;
    final long accountId;

    ResetPaymentsPreferenceClickListener(AccountPreferenceHandler handler, Context context, OrderQueries orderQueries, long accountId) {
        this.handler = handler;
        this.context = context;
        this.orderQueries = orderQueries;
        this.accountId = accountId;
    }

    @Override // android.preference.Preference.OnPreferenceClickListener
    public final boolean onPreferenceClick(Preference preference) {
        // Unlike the reset-inbox preference, no licence check runs before this confirmation.
        AlertDialogs.showConfirmDialog(this.context, this.context.getString(R.string.resetpayments), this.context.getString(R.string.reset_payments_question), new DeletePaymentsConfirmListener(this), new ResetPaymentsCancelListener(this));
        return false;
    }
}
