/*
 * Callback object passed to purchaseFlows.a by startPurchase. When a(y) is called, it hands the
 * activity's product and the flow registered under a fixed request code to the given y.
 */
package nz.org.cynorio.android.widgetscommon.activities;

import android.support.annotation.NonNull;

import org.a.a.a.ai;
import org.a.a.a.bp;
import org.a.a.a.ci;
import org.a.a.a.y;

final class PurchaseStarter extends ai {
   final PopupBaseActivity activity;

   PurchaseStarter(PopupBaseActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void a(@NonNull y billingLauncher) {
      // The product is read at callback time. startPurchase only creates this object while
      // inAppProduct is non-null.
      ci product = this.activity.inAppProduct;
      // 51966 is the request code the purchase flow is registered under
      bp flow = this.activity.purchaseFlows.a.get(51966);
      // A missing entry in the map purchaseFlows.a throws IllegalArgumentException rather than
      // calling a with a null flow.
      if(flow == null) {
         throw new IllegalArgumentException("Purchase flow doesn't exist. Have you forgotten to create it?");
      } else {
         billingLauncher.a(product, flow);
      }
   }
}
