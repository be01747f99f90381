package nz.org.cynorio.android.widgetscommon.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Starts the purchase flow of the main screen on DO_PURCHASE ("Buy now" in the not-paid dialog,
 * the doPurchase extra); registered while the screen exists, since the flow needs it.
 */
final class PurchaseReceiver extends BroadcastReceiver {
   /**
    * Held strongly, so the receiver must be unregistered with the screen or it keeps the activity
    * alive.
    */
   final PopupBaseActivity activity;

   PurchaseReceiver(PopupBaseActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onReceive(Context context, Intent intent) {
      // Any delivered intent starts the flow; its extras are not read.
      activity.startPurchase();
   }
}
