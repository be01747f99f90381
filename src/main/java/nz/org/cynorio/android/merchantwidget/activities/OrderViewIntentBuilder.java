package nz.org.cynorio.android.merchantwidget.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.ActivityCompat;

import org.androidannotations.api.builder.ActivityIntentBuilder;

/**
 * Builds the intent that opens OrderViewActivity_ on one order: the extras are the ones its
 * loadExtras reads.
 */
public final class OrderViewIntentBuilder extends ActivityIntentBuilder<OrderViewIntentBuilder> {

    /**
     * The target is the generated subclass, because that class is the one that reads these extras.
     */
    public OrderViewIntentBuilder(Context context) {
        super(context, OrderViewActivity_.class);
    }

    /**
     * The key must stay exactly the one loadExtras reads. A different string would be silently
     * unread.
     */
    public OrderViewIntentBuilder orderStatus(String orderStatus) {
        return super.extra("nz.org.cynorio.android.merchantwidget.activities.ActivityOrderView.EXTRA_ORDER_STATUS", orderStatus);
    }

    public OrderViewIntentBuilder orderId(String orderId) {
        return super.extra("nz.org.cynorio.android.merchantwidget.activities.ActivityOrderView.EXTRA_ORDER_ID", orderId);
    }

    /**
     * This is the same account key that PopupActivity_.EXTRA_ACCOUNT_ID and PopupIntentBuilder
     * use.
     */
    public OrderViewIntentBuilder accountId(long accountId) {
        return super.extra("nz.org.cynorio.android.widgetscommon.EXTRA_ACCOUNT_ID", accountId);
    }

    /**
     * A plain context cannot return a result, so the request code is then dropped.
     */
    @Override
    public void startForResult(int requestCode) {
        // Only an Activity can receive a result. Any other context just starts the screen.
        if (context instanceof Activity) {
            ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // The overload taking an options bundle exists from API 16 (Jelly Bean) on. Before
            // that, lastOptions is dropped.
            context.startActivity(intent, lastOptions);
        } else {
            context.startActivity(intent);
        }
    }
}
