package nz.org.cynorio.android.merchantwidget.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.ActivityCompat;

import org.androidannotations.api.builder.ActivityIntentBuilder;

/**
 * Builds the intent that opens PopupActivity_ on an account (and the widget it was opened from);
 * the extras are the ones PopupActivity_ and PopupBaseActivity.onNewIntent read.
 */
public final class PopupIntentBuilder extends ActivityIntentBuilder<PopupIntentBuilder> {

    public PopupIntentBuilder(Context context) {
        // The target is the generated subclass, which reads these extras.
        super(context, PopupActivity_.class);
    }

    public PopupIntentBuilder accountId(long accountId) {
        // The key must equal PopupActivity_.EXTRA_ACCOUNT_ID. A mismatch makes the screen fall
        // back to the first account.
        return super.extra("nz.org.cynorio.android.widgetscommon.EXTRA_ACCOUNT_ID", accountId);
    }

    public PopupIntentBuilder widgetId(int widgetId) {
        // The key must equal PopupActivity_.EXTRA_WIDGET_ID.
        return super.extra("appWidgetId", widgetId);
    }

    /** A plain context cannot return a result, so the request code is then dropped. */
    @Override
    public void startForResult(int requestCode) {
        // Only an Activity can receive a result.
        if (context instanceof Activity) {
            ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // The options overload needs API 16 (Jelly Bean). Below that, lastOptions is dropped.
            context.startActivity(intent, lastOptions);
        } else {
            context.startActivity(intent);
        }
    }
}
