/*
 * Callback contract: one action carried out with a given Context.
 */
package nz.org.cynorio.android.widgetscommon;

import android.content.Context;

public interface ContextAction
{
	abstract void perform(Context context);
}
