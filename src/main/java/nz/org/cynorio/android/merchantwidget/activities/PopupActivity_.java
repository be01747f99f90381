/*
 * Wraps PopupActivity with its wiring. onCreate first injects the singletons and the intent
 * extras, then runs the base onCreate, then sets activity_popup. Each setContentView override
 * fires the notifier, so onViewChanged binds the views, sets up the toolbar and drawer toggle, and
 * calls refreshContent. The options menu inflates popup and keeps the mute and refresh items in
 * fields. Selections the base class does not handle go to itemMute or itemRefresh. From the end of
 * onCreate until onDestroy, a local SET_ACCOUNT broadcast calls accountChanged.
 */
package nz.org.cynorio.android.merchantwidget.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.astuetz.PagerSlidingTabStrip;

import java.util.Iterator;

import nz.org.cynorio.android.merchantwidget.R;
import nz.org.cynorio.android.widgetscommon.AppUpdateDispatcher;
import nz.org.cynorio.android.widgetscommon.activities.DrawerSyncRunnable;
import nz.org.cynorio.android.widgetscommon.breeders.AccountInformation;
import nz.org.cynorio.android.widgetscommon.breeders.AccountRepository;
import nz.org.cynorio.android.widgetscommon.data.store.AccountDataStore;
import nz.org.cynorio.android.widgetscommon.licensing.LicenseManager;
import nz.org.cynorio.android.widgetscommon.views.DrawLayout;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Generated subclass: sets the beans and reads the extras before the base onCreate, binds the
 * views of activity_popup once the layout is set, then shows the account's pages; keeps the
 * options menu items and follows local account changes.
 */
public final class PopupActivity_ extends PopupActivity implements HasViews, OnViewChangedListener {

    /**
     * Same account key that OrderViewIntentBuilder and PopupIntentBuilder write. The widget key is
     * the value of AppWidgetManager.EXTRA_APPWIDGET_ID.
     */
    public static final String EXTRA_ACCOUNT_ID = "nz.org.cynorio.android.widgetscommon.EXTRA_ACCOUNT_ID";
    public static final String EXTRA_WIDGET_ID = "appWidgetId";

    /**
     * Collects the listeners registered while it is the current notifier. It fires only from this
     * activity's setContentView overrides.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final IntentFilter accountChangedFilter_ = new IntentFilter("nz.org.cynorio.android.widgetscommon.SET_ACCOUNT");
    /**
     * Registered only with LocalBroadcastManager, so only SET_ACCOUNT broadcasts sent through the
     * app's local manager reach it.
     */
    private final BroadcastReceiver accountChangedReceiver_ = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            accountChanged();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this activity's notifier current, so the registration in init_ lands on it. The
        // previous notifier is put back after super.onCreate, so views created elsewhere
        // afterwards don't register here.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so the beans, accountId, widgetId and selectedAccount are
        // already set when the base class's onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The override below fires onViewChangedNotifier_ directly, so onViewChanged still runs
        // here, inside onCreate.
        setContentView(R.layout.activity_popup);
        // Pairs with the unregister in onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(accountChangedReceiver_, accountChangedFilter_);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        accountRepository = AccountRepository.getInstance(this);
        updateDispatcher = AppUpdateDispatcher.getInstance(this);
        purchaseState = LicenseManager.getInstance(this);
        dataProvider = AccountDataStore.getInstance(this);
        injectExtras_();
    }

    /**
     * Reads the account and widget the screen was opened for. Opened without an account (from the
     * launcher), it shows the first account there is.
     */
    private void injectExtras_() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // The containsKey checks keep the field's prior value when an extra is absent, instead
            // of getLong's default of 0.
            if (extras.containsKey(EXTRA_ACCOUNT_ID)) {
                accountId = extras.getLong(EXTRA_ACCOUNT_ID);
            }
            if (extras.containsKey(EXTRA_WIDGET_ID)) {
                widgetId = extras.getInt(EXTRA_WIDGET_ID);
            }
        }
        // A value of -1 is taken as no account. For example, a launcher start with no extras and
        // accounts 7 and 9 stored picks whichever one getAccounts lists first. With no accounts at
        // all, accountId stays -1 and is still looked up.
        if (accountId == -1L) {
            Iterator<AccountInformation> accounts = accountRepository.getAccounts().iterator();
            if (accounts.hasNext()) {
                accountId = accounts.next().getAccountId();
            }
        }
        selectedAccount = accountRepository.getAccountInformation(accountId);
    }

    @Override
    public void onDestroy() {
        // Unregistered before super.onDestroy, so no account broadcast reaches the activity once
        // it is torn down.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(accountChangedReceiver_);
        super.onDestroy();
    }

    /**
     * Every setContentView overload notifies, so the views are bound whichever form is used.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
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

    /**
     * Returns a builder whose account and widget extras are the ones injectExtras_ reads.
     */
    public static PopupIntentBuilder intent(Context context) {
        return new PopupIntentBuilder(context);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.popup, menu);
        // Kept in fields for the base class. They stay null until the menu is first created.
        muteMenuItem = menu.findItem(R.id.itemMute);
        refreshMenuItem = menu.findItem(R.id.itemRefresh);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The base class gets the first chance, so only items it leaves unhandled reach the mute
        // and refresh handlers.
        if (super.onOptionsItemSelected(item)) {
            return true;
        }
        int itemId = item.getItemId();
        if (itemId == R.id.itemMute) {
            itemMute();
            return true;
        }
        if (itemId == R.id.itemRefresh) {
            itemRefresh();
            return true;
        }
        return false;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The views are bound first because setSupportActionBar, the drawer toggle and
        // refreshContent all use them.
        toolbar = (Toolbar) hasViews.findViewById(R.id.toolbar);
        viewPager = (ViewPager) hasViews.findViewById(R.id.pager);
        tabStrip = (PagerSlidingTabStrip) hasViews.findViewById(R.id.tabs);
        drawerLayout = (DrawerLayout) hasViews.findViewById(R.id.drawer_layout);
        drawLayout = (DrawLayout) hasViews.findViewById(R.id.drawer);
        adContainer = (FrameLayout) hasViews.findViewById(R.id.ad_container);
        setSupportActionBar(toolbar);
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close);
        drawerLayout.addDrawerListener(drawerToggle);
        // Posted, so it runs from the drawer's message queue after onCreate returns.
        drawerLayout.post(new DrawerSyncRunnable(this));
        // Shows the selected account's content now that the pager and tabs exist.
        refreshContent();
    }
}
