/*
 * Callback that receives a result, takes the object stored under "inapp", and, when its b flag is
 * set, searches its list d for the product whose b equals the inapp_product string. If found, that
 * product is stored on the activity, and the list c is scanned for an entry whose a is that
 * product id and whose e is PURCHASED. This decides whether the purchase state reads as purchased.
 */
package nz.org.cynorio.android.widgetscommon.activities;

import android.support.annotation.NonNull;

import java.util.Collections;
import java.util.Iterator;

import nz.org.cynorio.android.merchantwidget.R;

import org.a.a.a.bb;
import org.a.a.a.bc;
import org.a.a.a.bd;
import org.a.a.a.bm;
import org.a.a.a.bn;
import org.a.a.a.ci;

final class InventoryListener implements bb {
   final PopupBaseActivity activity;

   InventoryListener(PopupBaseActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void a(@NonNull bd result) {
      bc inventory = result.a("inapp");
      // When b is false, nothing on the activity changes.
      if(inventory.b) {
         Iterator productIterator = Collections.unmodifiableList(inventory.d).iterator();

         ci product;
         // If no entry in d matches, the method returns before inAppProduct or the purchase state
         // are touched.
         do {
            if(!productIterator.hasNext()) {
               return;
            }

            product = (ci)productIterator.next();
         } while(!product.b.equals(this.activity.getString(R.string.inapp_product)));

         this.activity.inAppProduct = product;
         bn state = bn.PURCHASED;
         String id = product.b;
         Iterator<bm> iterator = inventory.c.iterator();

         // Look for a completed purchase of this product
         bm purchase;
         do {
            if(!iterator.hasNext()) {
               purchase = null;
               break;
            }

            purchase = iterator.next();
         } while(!purchase.a.equals(id) || purchase.e != state);

         // Any matching PURCHASED entry counts. Entries for the same id in other states are
         // skipped.
         this.activity.purchaseState.setPurchased(purchase != null);
         if(purchase == null) {
            // The price is recorded only when unpurchased. refreshPurchaseState then updates the
            // drawer options, the title and the ad visibility.
            this.activity.purchaseState.price = product.c;
         }

         this.activity.refreshPurchaseState();
      }

   }
}
