/*
 * Buy-now handler for the not-paid dialog: it broadcasts DO_PURCHASE through UpdateDispatcher's
 * static context, then dismisses the dialog.
 */
package nz.org.cynorio.android.widgetscommon;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

final class PurchaseClickListener implements DialogInterface.OnClickListener
{
	final Context context;
	
	PurchaseClickListener(Context context)
	{
		this.context = context;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		// The returned instance is discarded; the call is made before the static context is read.
		AppUpdateDispatcher.getInstance(context);
		UpdateDispatcher.context.sendBroadcast(new Intent("nz.org.cynorio.android.merchantwidget.DO_PURCHASE"));
		dialog.dismiss();
	}
}
