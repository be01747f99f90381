/*
 * Wires the settings activity: onCreate installs its own view-change notifier around init_, so
 * that registering this activity as a listener attaches it to that notifier, then restores the
 * previous one. init_ reads the intent extras, fetches the account and licence objects, and
 * registers three receivers and a back stack listener. onDestroy undoes each of those
 * registrations. Every setContentView override fires the notifier, and its onViewChanged binds the
 * toolbar, list and detail views, then calls afterViews with the saved state kept from onCreate.
 */
package nz.org.cynorio.android.widgetscommon.settings;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.content.res.AppCompatResources;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;

import nz.org.cynorio.android.merchantwidget.R;
import nz.org.cynorio.android.widgetscommon.breeders.AccountRepository;
import nz.org.cynorio.android.widgetscommon.licensing.LicenseManager;
import nz.org.cynorio.android.widgetscommon.licensing.ScriptUnlocker;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Generated half of the settings: reads the extras, sets the beans, registers the receivers and
 * binds the views once the layout is set.
 */
public final class SettingGroupListActivity_ extends SettingGroupListActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final AddAccountReceiver addAccountReceiver_ = new AddAccountReceiver(this);
    private final DeleteAccountReceiver deleteAccountReceiver_ = new DeleteAccountReceiver(this);
    private final UnlockStatusReceiver unlockStatusReceiver_ = new UnlockStatusReceiver(this);
    private final BackStackListener backStackListener_ = new BackStackListener(this);
    private Bundle savedInstanceState_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current, so it can be put back once
        // creation is done.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ runs before the parent's onCreate, so the extras, beans and receivers are in place
        // before it.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout last fires onViewChanged, so afterViews runs only once both views and
        // beans are set.
        setContentView(R.layout.activity_setting_group_list);
    }

    private void init_(Bundle savedInstanceState) {
        // Kept for onViewChanged, which passes it to afterViews to tell a fresh start from a
        // recreation.
        savedInstanceState_ = savedInstanceState;
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
        accounts = AccountRepository.getInstance(this);
        unlockStatus = LicenseManager.getInstance(this);
        homeAsUpIndicator = AppCompatResources.getDrawable(this, R.drawable.abc_ic_ab_back_material);
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(this);
        localBroadcastManager.registerReceiver(addAccountReceiver_, new IntentFilter("nz.org.cynorio.android.widgetscommon.INTENT_ADD_ACCOUNT"));
        localBroadcastManager.registerReceiver(deleteAccountReceiver_, new IntentFilter("nz.org.cynorio.android.widgetscommon.INTENT_DELETE_ACCOUNT"));
        // This receiver goes through the context rather than the local manager, so it hears
        // broadcasts sent through the system.
        registerReceiver(unlockStatusReceiver_, new IntentFilter(ScriptUnlocker.UNLOCK_STATUS));
        getSupportFragmentManager().addOnBackStackChangedListener(backStackListener_);
    }

    private void injectExtras_() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Only keys that are present are read, so a missing extra leaves the field null
            // instead of a default 0.
            if (extras.containsKey("nz.org.cynorio.android.widgetscommon.EXTRA_ACCOUNT_ID")) {
                accountId = (Long) extras.getSerializable("nz.org.cynorio.android.widgetscommon.EXTRA_ACCOUNT_ID");
            }
            if (extras.containsKey("appWidgetId")) {
                appWidgetId = (Integer) extras.getSerializable("appWidgetId");
            }
        }
    }

    @Override
    public void onDestroy() {
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(this);
        // Each receiver is unregistered with the same manager it was registered with.
        // Context.unregisterReceiver throws for a receiver it does not hold.
        localBroadcastManager.unregisterReceiver(addAccountReceiver_);
        localBroadcastManager.unregisterReceiver(deleteAccountReceiver_);
        unregisterReceiver(unlockStatusReceiver_);
        getSupportFragmentManager().removeOnBackStackChangedListener(backStackListener_);
        super.onDestroy();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView variant notifies, so views are bound however the layout is set.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static SettingGroupListIntentBuilder intent(Context context) {
        return new SettingGroupListIntentBuilder(context);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        toolbar = (Toolbar) hasViews.findViewById(R.id.toolbar);
        groupList = hasViews.findViewById(R.id.setting_group_list);
        detailContainer = hasViews.findViewById(R.id.setting_detail_container);
        // afterViews uses the views looked up above, so it must come after them.
        afterViews(savedInstanceState_);
    }
}
