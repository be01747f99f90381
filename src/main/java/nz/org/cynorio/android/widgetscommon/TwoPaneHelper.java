/*
 * True when the use_two_pane resource is true for the current configuration.
 */
package nz.org.cynorio.android.widgetscommon;

import android.content.Context;

import nz.org.cynorio.android.merchantwidget.R;

public final class TwoPaneHelper {
	public static boolean isTwoPane(Context context) {
		return context.getResources().getBoolean(
				R.bool.use_two_pane);
	}
}
