/*
 * Handles a click on the licence recheck preference: it starts a recheck through LicenseManager,
 * then shows a notice dialog that only its close button can dismiss.
 */
package nz.org.cynorio.android.widgetscommon.settings;

import android.app.AlertDialog;
import android.preference.Preference;

import nz.org.cynorio.android.merchantwidget.R;
import nz.org.cynorio.android.widgetscommon.licensing.LicenseManager;

final class RecheckLicenseClickListener implements Preference.OnPreferenceClickListener {
    final LicensePreferenceHandler handler;

    RecheckLicenseClickListener(LicensePreferenceHandler licensePreferenceHandler) {
        this.handler = licensePreferenceHandler;
    }

    @Override // android.preference.Preference.OnPreferenceClickListener
    public final boolean onPreferenceClick(Preference preference) {
        // The recheck is started before the dialog is built, so the dialog opens while the recheck
        // runs.
        LicenseManager.getInstance(preference.getContext()).recheck();
        AlertDialog.Builder builder = new AlertDialog.Builder(preference.getContext());
        builder.setTitle(R.string.pref_recheck_license);
        builder.setMessage(R.string.pref_recheck_license_message);
        // Back and outside taps do not close the dialog; only the close button, via
        // DismissDialogListener, does.
        builder.setCancelable(false);
        builder.setIcon(R.drawable.ic_app_launcher);
        builder.setPositiveButton(R.string.close, new DismissDialogListener(this));
        AlertDialog create = builder.create();
        create.show();
        // True marks the click as handled.
        return true;
    }
}
