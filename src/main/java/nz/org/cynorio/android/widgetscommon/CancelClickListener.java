/*
 * Cancels the dialog it belongs to when any button is clicked.
 */
package nz.org.cynorio.android.widgetscommon;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener
{

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		dialog.cancel();
	}

}
