/*
 * Listener attached to the purchase flows in onCreate. Its success callback does nothing. On
 * error, response 7 hands a new InventoryListener to billingClient.b().a(...), and any other
 * response shows the exception message in an alert.
 */
package nz.org.cynorio.android.widgetscommon.activities;

import android.support.annotation.NonNull;

import nz.org.cynorio.android.widgetscommon.AlertDialogs;

import org.a.a.a.bx;

final class PurchaseListener implements bx {
   final PopupBaseActivity activity;

   PurchaseListener(PopupBaseActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void a(@NonNull Object result) {
   }

   @Override
   public final void a(int response, @NonNull Exception e) {
      // 7: item already owned, so reload the inventory
      if(response == 7) {
         // billingClient is set in onStart, so this line needs onStart to have run first.
         this.activity.billingClient.b().a(new InventoryListener(this.activity));
      } else {
         AlertDialogs.showAlert(this.activity, "In-App Purchase", e.getMessage(), null);
      }

   }
}
