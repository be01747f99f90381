/*
 * Builds the intent that opens AccountWizard_ and launches it. The launcher is chosen in order:
 * support fragment, then platform fragment, then the context itself.
 */
package nz.org.cynorio.android.widgetscommon.accountwizard;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Build.VERSION;
import android.os.Build.VERSION_CODES;
import android.support.v4.app.ActivityCompat;

import org.androidannotations.api.builder.ActivityIntentBuilder;

public final class AccountWizardIntentBuilder
    extends ActivityIntentBuilder<AccountWizardIntentBuilder> {

    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public AccountWizardIntentBuilder(Context context) {
        // Targets the AccountWizard_ subclass, because that is where dependencies and views are
        // wired.
        super(context, AccountWizard_.class);
    }

    @Override
    public void startForResult(int requestCode) {
        if (supportFragment!= null) {
            supportFragment.startActivityForResult(intent, requestCode);
        } else {
            if (fragment != null) {
                // The options bundle is passed only on Jelly Bean and later, where that overload
                // exists.
                if (VERSION.SDK_INT >= VERSION_CODES.JELLY_BEAN) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    fragment.startActivityForResult(intent, requestCode);
                }
            } else {
                // A non-Activity context falls back to plain startActivity, so requestCode is
                // dropped and no result comes back.
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    if (VERSION.SDK_INT >= VERSION_CODES.JELLY_BEAN) {
                        context.startActivity(intent, lastOptions);
                    } else {
                        context.startActivity(intent);
                    }
                }
            }
        }
    }
}
