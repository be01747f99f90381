/*
 * Holds two separate helpers: the not-paid purchase dialog, and a process-wide table of which
 * accounts are updating. The table is static, so every caller in the process sees the same flags;
 * WidgetUpdater.updateViews reads them to show its progress bar.
 */
package nz.org.cynorio.android.widgetscommon;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Resources;
import android.util.Log;
import android.util.SparseBooleanArray;

import nz.org.cynorio.android.merchantwidget.R;

/**
 * Shows the not-paid dialog and keeps the per-account updating flags.
 *
 */
public final class UpdateFlags {
    @SuppressLint("UseSparseArrays")
    private static final SparseBooleanArray updatingFlags = new SparseBooleanArray();

    public static void showNotPaidDialog(Context context, int codePaidFlag) {
        final Resources resources = context.getResources();
        // Zero picks not_paid_1. The premium paragraph is added unless it is already the chosen
        // text, so it never shows twice; for example, 0 gives not_paid_1, premium, not_paid_2.
        codePaidFlag = codePaidFlag == 0 ? R.string.not_paid_1 : codePaidFlag;
        String message = resources.getString(codePaidFlag) + "\n\n" +
                ((codePaidFlag == R.string.not_paid_premium ? "" : resources.getString(R.string.not_paid_premium) + "\n\n")) +
                resources.getString(R.string.not_paid_2);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.app_name);
        builder.setMessage(message);
        // Not cancelable, so the back key cannot dismiss it; one of the two buttons must be
        // chosen.
        builder.setCancelable(false);
        builder.setIcon(R.drawable.ic_app_launcher);
        builder.setPositiveButton(R.string.buy_now, new PurchaseClickListener(context));
        builder.setNegativeButton(R.string.not_now, new CancelClickListener());
        AlertDialog alert = builder.create();
        alert.show();
    }

    public static boolean isUpdating(long accountId) {
        // Accounts never set read as false; the key is the id cast to int.
        Boolean isUpdating = updatingFlags.get((int) accountId);
        Log.d("UPDATING", "IS " + accountId + " " + isUpdating.toString());
        return isUpdating;
    }

    public static void setUpdating(long accountId, boolean isUpdating) {
        Log.d("UPDATING", "SET " + accountId + " " + Boolean.toString(isUpdating));
        updatingFlags.put((int) accountId, isUpdating);
    }

}
