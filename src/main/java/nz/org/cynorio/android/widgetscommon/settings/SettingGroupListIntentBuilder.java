/*
 * Builds the intent that opens the setting group list activity, with the account and widget ids as
 * extras. startForResult launches it through the first starter available, in this order: support
 * fragment, framework fragment, activity context, then the plain context. Launch options are
 * passed only where the platform accepts them.
 */
package nz.org.cynorio.android.widgetscommon.settings;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.ActivityCompat;

import org.androidannotations.api.builder.ActivityIntentBuilder;

public final class SettingGroupListIntentBuilder extends ActivityIntentBuilder<SettingGroupListIntentBuilder> {
    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public SettingGroupListIntentBuilder(Context context) {
        super(context, SettingGroupListActivity_.class);
    }

    @Override
    public final void startForResult(int requestCode) {
        if (this.supportFragment != null) {
            supportFragment.startActivityForResult(intent, requestCode);
        } else if (fragment != null) {
            // The overloads that take options exist from Jelly Bean (API 16) on. Older versions
            // start without options.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                this.fragment.startActivityForResult(this.intent, requestCode, this.lastOptions);
            } else {
                fragment.startActivityForResult(intent, requestCode);
            }
        } else if (this.context instanceof Activity) {
            // ActivityCompat handles the options for each platform version itself.
            ActivityCompat.startActivityForResult((Activity) this.context, intent, requestCode, lastOptions);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                // A plain context cannot receive a result, so the request code is dropped here.
                this.context.startActivity(this.intent, this.lastOptions);
            } else {
                context.startActivity(intent);
            }
        }
    }

    public final SettingGroupListIntentBuilder setAccountId(Long accountId) {
        // This is the same key that the add-account and delete-account receivers read.
        return super.extra("nz.org.cynorio.android.widgetscommon.EXTRA_ACCOUNT_ID", accountId);
    }

    public final SettingGroupListIntentBuilder setAppWidgetId(Integer appWidgetId) {
        // This is the same key that the fragment builders and fragments use.
        return super.extra("appWidgetId", appWidgetId);
    }
}
