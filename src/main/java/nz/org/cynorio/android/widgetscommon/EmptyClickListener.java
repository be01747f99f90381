/*
 * Does nothing on click, so the button only gets the dialog's own handling.
 */
package nz.org.cynorio.android.widgetscommon;

import android.content.DialogInterface;

final class EmptyClickListener implements DialogInterface.OnClickListener
{

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{

	}

}
