package nz.org.cynorio.android.widgetscommon;

import android.content.DialogInterface;

/**
 * Code for handling exiting the application.
 * 
 *
 */
public final class ExitClickListener implements DialogInterface.OnClickListener{
	
	/**
	 * Exit the application
	 */
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Kills the process outright; no lifecycle callbacks or pending saves are run.
		android.os.Process.killProcess(android.os.Process.myPid());
	}

}
