/*
 * Fills a settings screen with one entry per known account and registers a screen config for each
 * entry. Opening an entry shows the account preference XML, handled by AccountPreferenceHandler.
 * The screen is emptied and refilled on every populate. The registry keeps configs between calls,
 * so each key is registered only the first time it appears. save does nothing.
 */
package nz.org.cynorio.android.widgetscommon.settings;

import android.content.Context;
import android.preference.PreferenceScreen;

import java.util.Collection;

import nz.org.cynorio.android.merchantwidget.R;
import nz.org.cynorio.android.widgetscommon.breeders.AccountRepository;
import nz.org.cynorio.android.widgetscommon.breeders.AccountInformation;
import nz.org.cynorio.android.widgetscommon.data.store.AccountDataStore;

public class AccountsPreferencePopulator implements PreferenceScreenPopulator {
    @Override // nz.org.cynorio.android.widgetscommon.settings.PreferenceScreenPopulator
    public final void populate(PreferenceScreen preferenceScreen, long accountId, Integer appWidgetId, String extra) {
        Context context = preferenceScreen.getContext();
        Collection<AccountInformation> accounts = AccountRepository.getInstance(context).getAccounts();
        // Because the screen is emptied here, the findPreference check below only finds an entry
        // when two accounts in the same collection share an id and a provider.
        preferenceScreen.removeAll();
        for (AccountInformation accountInformation : accounts) {
            // The data store is initialised with this context before the account's provider data
            // set is requested; both calls repeat for each account.
            AccountDataStore.init(context);
            AccountDataStore.getDataSet(accountInformation.account.provider);
            // The key joins the account id and the provider, so account 5 with provider "x" gets
            // "account_5_x".
            String key = "account_" + accountInformation.getAccountId() + "_" + accountInformation.account.provider;
            if (preferenceScreen.findPreference(key) == null) {
                PreferenceScreen accountScreen = preferenceScreen.getPreferenceManager().createPreferenceScreen(context);
                accountScreen.setKey(key);
                accountScreen.setTitle(accountInformation.getDisplayName());
                accountScreen.setSummary(accountInformation.getUsername() + " @ " + context.getString(R.string.app_name_short));
                preferenceScreen.addPreference(accountScreen);
            }
            // The delete action and the summary are set only when the key is first registered, so
            // a later populate leaves an existing config as it was.
            if (!PreferenceScreenRegistry.contains(key)) {
                ScreenConfig config = PreferenceScreenRegistry.register(new ScreenConfig(key, R.xml.preference_account, AccountPreferenceHandler.class, accountInformation.getAccountId()));
                config.addAction(R.drawable.ic_action_delete, "nz.org.cynorio.android.widgetscommon.INTENT_DELETE_ACCOUNT");
                config.summary = accountInformation.getUsername() + " @ " + context.getString(R.string.app_name_short);
            }
        }
        // Runs once, after every account's config is registered.
        PreferenceScreenRegistry.refresh(context);
    }

    @Override // nz.org.cynorio.android.widgetscommon.settings.PreferenceScreenPopulator
    public final void save(PreferenceScreen preferenceScreen) {
    }
}
