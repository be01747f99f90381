package nz.org.cynorio.android.widgetscommon;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import nz.org.cynorio.android.merchantwidget.R;

/**
 * Code to handle Alert Dialogs.
 * 
 *
 */
public final class AlertDialogs {

	/**
	 * Display an alert message using the AlertDialog system of Android
	 *
	 * @param context The Current Application context
	 * @param title The title of the alert
	 * @param message The message that is to be displayed
	 * @param okClick The class handling code for an ok click
	 */
	public static void showAlert(Context context, String title, String message,
                                 DialogInterface.OnClickListener okClick) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(title);
		builder.setMessage(message);
		builder.setPositiveButton(android.R.string.ok, okClick);
		
		final AlertDialog alert = builder.create();
		// Touches outside the dialog do not close it, but the back key still can.
		alert.setCanceledOnTouchOutside(false);
		alert.show();
	}
	
	/**
	 * Display a confirmation message using the AlertDialog system of Android
	 *
	 * @param context The Current Application context
	 * @param title The title of the alert
	 * @param message The message that is to be displayed
	 * @param okClick The class handling code for an ok click
	 * @param cancelClick The class handling code for a cancel click
	 */
	public static void showConfirmDialog(Context context, String title, String message,
                                         DialogInterface.OnClickListener okClick, DialogInterface.OnClickListener cancelClick) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(title);
		builder.setMessage(message);
		builder.setPositiveButton(android.R.string.ok, okClick);
		builder.setNegativeButton(android.R.string.cancel, cancelClick);
		final AlertDialog alert = builder.create();
		alert.show();
	}

    /**
     * Show the data error dialog; confirming it ends the process.
     * @param context The Current Application context
     */
    public static void showDataErrorDialog(Context context)
    {
        showAlert(context, "Error", context.getString(R.string.data_error), new ProcessKillClickListener());
    }
}
