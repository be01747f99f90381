/*
 * Kills the app's own process on any button click; AlertDialogs.showDataErrorDialog uses it.
 */
package nz.org.cynorio.android.widgetscommon;

import android.content.DialogInterface;

final class ProcessKillClickListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        //Exit the app
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
