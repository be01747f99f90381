/*
 * Closes the dialog on a click of any button and holds the IntervalPickerPreference it was built
 * for.
 */
package nz.org.cynorio.android.custompreference;

import android.content.DialogInterface;

final class IntervalDismissListener implements DialogInterface.OnClickListener {

	final IntervalPickerPreference preference;

	IntervalDismissListener( IntervalPickerPreference preference ) {
		this.preference = preference;
	}
	
	@Override
	public final void onClick( DialogInterface dialog, int which ) {
		dialog.dismiss();
	}
	
}
