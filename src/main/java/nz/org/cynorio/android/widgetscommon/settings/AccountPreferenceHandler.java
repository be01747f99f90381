/*
 * Wires the account screen's three reset items to click listeners for one account; save does
 * nothing because the items act on click.
 */
package nz.org.cynorio.android.widgetscommon.settings;

import android.content.Context;
import android.preference.PreferenceScreen;

import nz.org.cynorio.android.merchantwidget.scrape.OrderQueries;
import nz.org.cynorio.android.widgetscommon.licensing.LicenseManager;

/**
 * The screen of one account (R.xml.preference_account): reset its inbox, its payments or its
 * orders. Deleting the account is the screen's action button.
 */
public class AccountPreferenceHandler implements PreferenceScreenPopulator {
    @Override // nz.org.cynorio.android.widgetscommon.settings.PreferenceScreenPopulator
    public final void populate(PreferenceScreen preferenceScreen, long accountId, Integer appWidgetId, String extra) {
        Context context = preferenceScreen.getContext();
        // The screen must already contain preferences keyed resetinbox, resetpayments and
        // resetorders, or findPreference returns null and this throws.
        preferenceScreen.findPreference("resetinbox").setOnPreferenceClickListener(new ResetInboxPreferenceClickListener(this, LicenseManager.getInstance(context), context, accountId));
        // Each listener also gets this handler and the account id; the payments reset gets a new
        // OrderQueries each time the screen is populated.
        preferenceScreen.findPreference("resetpayments").setOnPreferenceClickListener(new ResetPaymentsPreferenceClickListener(this, context, new OrderQueries(), accountId));
        preferenceScreen.findPreference("resetorders").setOnPreferenceClickListener(new ResetOrdersPreferenceClickListener(this, context, accountId));
    }

    @Override // nz.org.cynorio.android.widgetscommon.settings.PreferenceScreenPopulator
    public final void save(PreferenceScreen preferenceScreen) {
    }
}
