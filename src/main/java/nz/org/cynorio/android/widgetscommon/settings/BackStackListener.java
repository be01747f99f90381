package nz.org.cynorio.android.widgetscommon.settings;

import android.support.v4.app.FragmentManager;

/**
 * Detect when the back stack has changed and update the action bar with the required icon
 */
final class BackStackListener implements FragmentManager.OnBackStackChangedListener {
    final SettingGroupListActivity activity;

    BackStackListener(SettingGroupListActivity settingGroupListActivity) {
        this.activity = settingGroupListActivity;
    }

    @Override
    public final void onBackStackChanged() {
        // Called on every back stack change, so the indicator is reset even when the stack becomes
        // empty.
        this.activity.getSupportActionBar().setHomeAsUpIndicator(this.activity.homeAsUpIndicator);
    }
}
