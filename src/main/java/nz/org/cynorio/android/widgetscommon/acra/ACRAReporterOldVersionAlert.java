package nz.org.cynorio.android.widgetscommon.acra;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;

import nz.org.cynorio.android.merchantwidget.R;

/**
 * Shown when the crash-report server answers "OLD VERSION": the report came from an app version
 * the server no longer takes, so the user is told to update. Closing the alert ends the activity.
 */
public class ACRAReporterOldVersionAlert extends AppCompatActivity implements DialogInterface.OnDismissListener
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The OK button has no listener of its own. It only dismisses the alert, which then goes
		// through onDismiss.
		AlertDialog alert = new AlertDialog.Builder(this)
				.setTitle(R.string.acra_old_version_title)
				.setMessage(R.string.acra_old_version_message)
				.setPositiveButton(android.R.string.ok, null)
				.create();
		// Any dismissal, by the button or the back key, ends the activity, so no empty screen
		// remains behind the alert.
		alert.setOnDismissListener(this);
		alert.show();
	}

	@Override
	public void onDismiss(DialogInterface dialog)
	{
		finish();
	}
}
