/*
 * Hosts a list of setting groups and a detail container, laid out as one pane or two according to
 * TwoPaneHelper. Choosing a group empties the fragment back stack and replaces the detail with
 * that group's screen. Choosing a registered preference pushes a sub-screen onto the back stack.
 * Back therefore pops sub-screens first, then hides the detail on a phone, and only then leaves.
 * Each detail fragment is built from the registry's config and the account it applies to. The view
 * fields and afterViews rely on the subclass binding them after the layout is set.
 */
package nz.org.cynorio.android.widgetscommon.settings;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.Preference;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import java.util.List;

import nz.org.cynorio.android.merchantwidget.R;
import nz.org.cynorio.android.widgetscommon.AlertDialogs;
import nz.org.cynorio.android.widgetscommon.TwoPaneHelper;
import nz.org.cynorio.android.widgetscommon.breeders.AccountRepository;
import nz.org.cynorio.android.widgetscommon.licensing.LicenseState;

/**
 * The settings: the list of setting groups and the screen of the selected group, beside the list
 * on a tablet and in its place otherwise. Sub-screens (one account, one tag) open over the group's
 * screen. Views, beans and receivers are set up by SettingGroupListActivity_.
 */
public class SettingGroupListActivity extends AppCompatActivity implements SettingGroupCallbacks, PreferenceListener {

    Drawable homeAsUpIndicator;
    AccountRepository accounts;
    LicenseState unlockStatus;
    long lastUnlockTime;
    /**
     * This is the account the settings were opened for, taken from the intent. It may be null or
     * refer to a deleted account, and currentAccountId handles both cases.
     */
    Long accountId;
    /**
     * Set only when opened for a widget, and passed to the group list and to every detail screen.
     */
    Integer appWidgetId;

    Toolbar toolbar;
    View groupList;
    View detailContainer;
    private String selectedGroup;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The first start without any account goes straight to adding one.
        if (savedInstanceState == null && AccountRepository.getAccountCount() == 0) {
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("nz.org.cynorio.android.widgetscommon.INTENT_ADD_ACCOUNT"));
        }
    }

    void afterViews(Bundle savedInstanceState) {
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(R.string.settings);
        // The list is added only on a fresh start, because after recreation the fragment manager
        // restores it and adding it again would create a second list.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.setting_group_list, ConfiguredSettingGroupListFragment.builder().appWidgetId(appWidgetId).build())
                    .commit();
        }
        // On a tablet the detail container is visible from the start, empty until a group is
        // chosen.
        showDetail(isTwoPane());
    }

    @Override
    public boolean isTwoPane() {
        return TwoPaneHelper.isTwoPane(this);
    }

    @Override
    public void onItemSelected(String groupId) {
        selectedGroup = groupId;
        // A null name with POP_BACK_STACK_INCLUSIVE empties the whole back stack, so a sub-screen
        // of the previous group cannot come back on Back.
        getFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        showScreen(groupId, false);
    }

    @Override
    public void onPreferenceSelected(Preference preference) {
        // Only the keys of registered screens open a sub-screen.
        if (PreferenceScreenRegistry.contains(preference.getKey())) {
            showScreen(preference.getKey(), true);
        }
    }

    @Override
    public void onFragmentSelected(SettingsFragment settingsFragment) {
        getSupportActionBar().setSubtitle(settingsFragment.screenConfig.summary);
    }

    /** Rebuilds the shown group's screen after the accounts changed, closing its sub-screens. */
    public void refresh() {
        PreferenceScreenRegistry.refresh(this);
        getFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        // The screen is rebuilt only when a group detail is on show. On a phone with the list
        // showing, nothing is reopened.
        if (selectedGroup != null && detailContainer.getVisibility() == View.VISIBLE) {
            showScreen(selectedGroup, false);
        }
    }

    /** Asks before deleting the account whose screen's delete button was pressed. */
    public void confirmDeleteAccount(long accountId, String key) {
        AlertDialogs.showConfirmDialog(this, getString(R.string.delete_account), getString(R.string.delete_account_confirm),
                new DeleteAccountClickListener(this, accountId, key), new NoOpDialogClickListener(this));
    }

    private void showScreen(String key, boolean subScreen) {
        // The key must be registered, because config is dereferenced straight away.
        ScreenConfig config = PreferenceScreenRegistry.get(key);
        // A sub-screen belongs to its own account; a group screen to the account settings were
        // opened for.
        Long screenAccountId = config.accountId != null ? config.accountId : currentAccountId();
        Fragment fragment = WidgetSettingFragment.builder().itemId(key).accountId(screenAccountId)
                .appWidgetId(appWidgetId).extra(config.extra).build();
        FragmentTransaction transaction = getFragmentManager().beginTransaction()
                .replace(R.id.setting_detail_container, fragment);
        if (subScreen) {
            // Only sub-screens get a back stack entry, named by their key, and that entry is what
            // lets Back return to the group screen.
            transaction.addToBackStack(key);
        }
        transaction.commit();
        getSupportActionBar().setSubtitle(config.summary);
        showDetail(true);
    }

    private Long currentAccountId() {
        List<Long> ids = accounts.getAccountIds();
        if (accountId != null && ids.contains(accountId)) {
            return accountId;
        }
        // Falls back to the first stored account, or to -1 when there are none. For example,
        // accountId 7 after account 7 was deleted, with ids [3, 5], gives 3.
        return ids.isEmpty() ? Long.valueOf(-1L) : ids.get(0);
    }

    private void showDetail(boolean show) {
        boolean twoPane = isTwoPane();
        detailContainer.setVisibility(show ? View.VISIBLE : View.GONE);
        // The list stays visible in two-pane mode, and on a phone only while no detail is shown.
        groupList.setVisibility(twoPane || !show ? View.VISIBLE : View.GONE);
        // The Up arrow appears only on a phone with the detail showing, where
        // onOptionsItemSelected turns it into Back.
        getSupportActionBar().setDisplayHomeAsUpEnabled(!twoPane && show);
        getSupportActionBar().setHomeAsUpIndicator(homeAsUpIndicator);
    }

    @Override
    public void onBackPressed() {
        // The order matters: sub-screens are popped first, then the phone's detail is closed, and
        // only then is the activity left.
        if (getFragmentManager().getBackStackEntryCount() > 0) {
            getFragmentManager().popBackStack();
        } else if (!isTwoPane() && detailContainer.getVisibility() == View.VISIBLE) {
            Fragment detail = getFragmentManager().findFragmentById(R.id.setting_detail_container);
            if (detail != null) {
                getFragmentManager().beginTransaction().remove(detail).commit();
            }
            getSupportActionBar().setSubtitle(null);
            showDetail(false);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
