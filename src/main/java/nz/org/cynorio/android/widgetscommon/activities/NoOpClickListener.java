/*
 * Dialog button listener whose click handler does nothing, so the button causes no action of its
 * own.
 */
package nz.org.cynorio.android.widgetscommon.activities;

import android.content.DialogInterface;

public final class NoOpClickListener implements DialogInterface.OnClickListener {
   final PopupBaseActivity activity;

   public NoOpClickListener(PopupBaseActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(DialogInterface dialogInterface, int dialog) {
   }
}
