package nz.org.cynorio.android.widgetscommon.settings;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.ActivityCompat;

public final class SettingGroupListIntentBuilder extends org.androidannotations.api.a.a_2<SettingGroupListIntentBuilder> {
    private android.app.Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public SettingGroupListIntentBuilder(Context context) {
        super(context, SettingGroupListActivity_.class);
    }

    @Override
    public final void a(int requestCode) {
        // A support fragment takes priority, then a platform fragment, then an activity context;
        // otherwise it is a plain start with no result.
        if (this.supportFragment != null) {
            supportFragment.startActivityForResult(c, requestCode);
        } else if (fragment != null) {
            // Options are passed only from API 16 onward.
            if (Build.VERSION.SDK_INT >= 16) {
                this.fragment.startActivityForResult(this.c, requestCode, this.a);
            } else {
                fragment.startActivityForResult(c, requestCode);
            }
        } else if (this.b instanceof Activity) {
            ActivityCompat.startActivityForResult((Activity) this.b, c, requestCode, a);
        } else {
            if (Build.VERSION.SDK_INT >= 16) {
                // From a non-activity context no result can come back, so requestCode is ignored.
                this.b.startActivity(this.c, this.a);
            } else {
                b.startActivity(c);
            }
        }
    }

    public final SettingGroupListIntentBuilder setAccountId(Long accountId) {
        return super.a("nz.org.cynorio.android.widgetscommon.EXTRA_ACCOUNT_ID", accountId);
    }

    public final SettingGroupListIntentBuilder setAppWidgetId(Integer appWidgetId) {
        return super.a("appWidgetId", appWidgetId);
    }
}
