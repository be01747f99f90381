/*
 * Dialog button listener that, when clicked, calls ScriptUnlocker.unlock with the context it was
 * given, the unlock_script string and true.
 */
package nz.org.cynorio.android.widgetscommon.activities;

import android.content.Context;
import android.content.DialogInterface;

import nz.org.cynorio.android.merchantwidget.R;
import nz.org.cynorio.android.widgetscommon.licensing.ScriptUnlocker;

public final class UnlockScriptClickListener implements DialogInterface.OnClickListener {
   final PopupBaseActivity activity;
   final Context context;

   public UnlockScriptClickListener(PopupBaseActivity activity, Context context) {
      this.activity = activity;
      this.context = context;
   }

   @Override
   public final void onClick(DialogInterface dialogInterface, int dialog) {
      // The string is resolved from the activity's resources at click time. The context passed to
      // unlock is the one given to the constructor, which may be a different object from the
      // activity.
      ScriptUnlocker.unlock(this.context, this.activity.getString(R.string.unlock_script), true);
   }
}
