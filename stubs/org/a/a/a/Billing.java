// Stand-in for the Checkout billing service (org.a.a.a, Checkout's Billing): no store is reachable
// here. It offers the one product the app declares (string resource "inapp_product", price from
// "inapp_price" when the app declares one) and answers that it is not purchased; nothing is ever
// bought through it. Only a test's own call, markPurchased(sku), records a purchase.
package org.a.a.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class Billing {

    // Response codes of in-app billing the app tells apart
    static final int USER_CANCELED = 1;
    static final int ITEM_ALREADY_OWNED = 7;

    /**
     * Purchases are static, so they outlast every Billing instance until clearPurchases; the real
     * Billing keeps no such record and asks the store service.
     */
    private static final Set<String> purchased = Collections.synchronizedSet(new HashSet<String>());

    final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    // The configuration's key and fallback inventory are not used: the stand-in checks no signature
    // and is always reachable.
    public Billing(Context context, m configuration) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** For tests only: records a purchase of the product, as if it had been bought. */
    public static void markPurchased(String sku) {
        purchased.add(sku);
    }

    /** For tests only: forgets every purchase markPurchased recorded. */
    public static void clearPurchases() {
        purchased.clear();
    }

    static boolean isPurchased(String sku) {
        return purchased.contains(sku);
    }

    // Answers run on the main thread, as the billing service's do.
    void post(Runnable runnable) {
        mainHandler.post(runnable);
    }

    // The in-app products the app declares, and the purchases recorded of them.
    bd products() {
        List<ci> skus = new ArrayList<>();
        List<bm> purchases = new ArrayList<>();
        String sku = appString("inapp_product");
        if (sku != null) {
            String price = appString("inapp_price");
            skus.add(new ci(sku, price != null ? price : ""));
            if (isPurchased(sku))
                purchases.add(new bm(sku, bn.PURCHASED));
        }
        return new bd(new bc("inapp", true, purchases, skus));
    }

    private String appString(String name) {
        int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
        return id != 0 ? context.getString(id) : null;
    }
}
