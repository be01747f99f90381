/*
 * Builds intents that open ActivityDataGraph_, with setters for the fragment tag and account id
 * extras. Starting for a result tries, in order, a support fragment, a platform fragment, an
 * Activity context, and finally a plain context, using the first one present.
 */
package nz.org.cynorio.android.widgetscommon.activities;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.ActivityCompat;

import org.androidannotations.api.builder.ActivityIntentBuilder;

public final class ActivityDataGraphIntentBuilder extends ActivityIntentBuilder<ActivityDataGraphIntentBuilder> {
   private android.support.v4.app.Fragment supportFragment;
   private Fragment fragment;

   public ActivityDataGraphIntentBuilder(Context context) {
      super(context, ActivityDataGraph_.class);
   }

   public ActivityDataGraphIntentBuilder setFragmentTag(String tag) {
      // The key must match the one the graph activity reads the tag from.
      return super.extra("fragmentdatagraph.TAG", tag);
   }

   public ActivityDataGraphIntentBuilder setAccountId(Long accountId) {
      // The same account id key is used by the popup activity's broadcasts and intents, so these
      // ids stay interchangeable.
      return super.extra("nz.org.cynorio.android.widgetscommon.EXTRA_ACCOUNT_ID", accountId);
   }

   @Override
   public final void startForResult(int requestCode) {
      if(this.supportFragment != null) {
         this.supportFragment.startActivityForResult(this.intent, requestCode);
      } else if(this.fragment != null) {
         if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // The overload that takes an options Bundle exists only from API 16, so older devices
            // drop lastOptions.
            this.fragment.startActivityForResult(this.intent, requestCode, this.lastOptions);
         } else {
            this.fragment.startActivityForResult(this.intent, requestCode);
         }
      } else if(this.context instanceof Activity) {
         ActivityCompat.startActivityForResult((Activity)this.context, this.intent, requestCode, this.lastOptions);
      } else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
         // A non-Activity context cannot receive a result, so requestCode is ignored on this
         // branch and the last two.
         this.context.startActivity(this.intent, this.lastOptions);
      } else {
         this.context.startActivity(this.intent);
      }

   }

}
