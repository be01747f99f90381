/*
 * Base activity for the popup screens. It holds the toolbar, account drawer, view pager of
 * fragments and optional banner ad, and wires an in-app purchase flow. Account changes from drawer
 * clicks or new intents set accountId and selectedAccount, then reach the fragments as a local
 * SET_ACCOUNT broadcast. InventoryListener and PurchaseListener feed the purchase state, after
 * which refreshPurchaseState shows or hides ads and retitles the screen. Subclasses must assign
 * the view and data fields, and purchaseFlows must be non-null before onCreate runs, because it is
 * used right after super.onCreate.
 */
package nz.org.cynorio.android.widgetscommon.activities;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import com.astuetz.PagerSlidingTabStrip;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.mikepenz.aboutlibraries.Libs;
import com.mikepenz.aboutlibraries.LibsBuilder;
import com.mikepenz.aboutlibraries.ui.LibsActivity;
import com.mikepenz.aboutlibraries.util.Colors;
import com.rampo.updatechecker.UpdateChecker;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Locale;

import nz.org.cynorio.android.merchantwidget.R;
import nz.org.cynorio.android.widgetscommon.AppUtils;
import nz.org.cynorio.android.widgetscommon.AlertDialogs;
import nz.org.cynorio.android.widgetscommon.ResourceIds;
import nz.org.cynorio.android.widgetscommon.UpdateDispatcher;
import nz.org.cynorio.android.widgetscommon.UpdateFlags;
import nz.org.cynorio.android.widgetscommon.adapters.PagerAdapter;
import nz.org.cynorio.android.widgetscommon.breeders.AccountInformation;
import nz.org.cynorio.android.widgetscommon.breeders.AccountRepository;
import nz.org.cynorio.android.widgetscommon.data.store.AccountDataStore;
import nz.org.cynorio.android.widgetscommon.datagraph.PagerFragment;
import nz.org.cynorio.android.widgetscommon.licensing.LicenseState;
import nz.org.cynorio.android.widgetscommon.settings.NotificationSettings;
import nz.org.cynorio.android.widgetscommon.views.AccountDrawerItem;
import nz.org.cynorio.android.widgetscommon.views.DrawLayout;

import org.a.a.a.ba;
import org.a.a.a.ci;

public abstract class PopupBaseActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener {

	public Toolbar toolbar;
	public ViewPager viewPager;
	public PagerAdapter pagerAdapter;
	/**
	 * -1 means no account. onNewIntent treats an extra of -1 as no account given.
	 */
	public Long accountId = -1L;
	/**
	 * Stays null until an intent carrying appWidgetId arrives.
	 */
	public Integer widgetId = null;
	public AccountInformation selectedAccount;
	public DrawLayout drawLayout;
	public DrawerLayout drawerLayout;
	public ActionBarDrawerToggle drawerToggle;
	public PagerSlidingTabStrip tabStrip;
	public long lastRefreshTime;
	public LicenseState purchaseState;
	public UpdateDispatcher updateDispatcher;
	public AccountDataStore dataProvider;
	public AccountRepository accountRepository;
	public MenuItem muteMenuItem;
	public MenuItem refreshMenuItem;
	public View refreshActionView;
	public FrameLayout adContainer;
	private AdView adView;
	/**
	 * When true, onResume sends one DO_LICENSE_CHECK broadcast and clears the flag.
	 */
	private boolean licenseCheckPending;
    /**
     * -1 until the first onPageSelected. While it is -1, the unselect and reselect calls are
     * skipped.
     */
    public int currentPage = -1;

	public org.a.a.a.a_2 purchaseFlows;
	/**
	 * Set by InventoryListener once the configured product is found. While it is null,
	 * startPurchase shows the not-supported alert instead.
	 */
	ci inAppProduct;

	/**
	 * Fetched in every onStart. PurchaseListener also uses it, so it is null until the first
	 * onStart.
	 */
	ba billingClient;
	/**
	 * Registered in onCreate and unregistered in onDestroy. The two calls must stay paired.
	 */
	private final PurchaseReceiver purchaseReceiver = new PurchaseReceiver(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // b() is called on purchaseFlows before a PurchaseListener is passed to a(...), and both
        // happen before the DO_PURCHASE receiver is registered.
        purchaseFlows.b();
        purchaseFlows.a(new PurchaseListener(this));
        registerReceiver(purchaseReceiver, new IntentFilter("nz.org.cynorio.android.merchantwidget.DO_PURCHASE"));
    }

    private void refreshDrawerAccounts() {
        Collection<AccountInformation> accountInformations = accountRepository.getAccounts();
        // Mark every drawer item stale; the ones still stale after re-adding the accounts are removed below.
        for (AccountDrawerItem drawerItem : drawLayout.accountItems.values()) {
            drawerItem.stale = true;
        }

        // Accounts already in the drawer are re-added here as well as new ones.
        for (AccountInformation accountInformation : accountInformations) {
            drawLayout.addAccount(accountInformation.getAccountId(), accountInformation.getDisplayName(), accountInformation.getUsername());
        }

        // Stale items are gathered first so that accountItems is not modified while its values are
        // being iterated.
        ArrayList<AccountDrawerItem> staleItems = new ArrayList<>();
        for (AccountDrawerItem drawerItem : drawLayout.accountItems.values()) {
            if (drawerItem.stale) {
                staleItems.add(drawerItem);
            }
        }

        for (AccountDrawerItem drawerItem : staleItems) {
            long staleAccountId = drawerItem.accountId;
            drawLayout.accountItems.remove(Long.valueOf(staleAccountId));
            View view = drawLayout.itemViews.findView(staleAccountId);
            if (view != null) {
                drawLayout.itemContainer.removeView(view);
            }
            // If the removed item was current, the selection moves to the first remaining key in
            // map order, or to -1 when none remain.
            if (drawLayout.currentAccountId.longValue() == staleAccountId) {
                if (drawLayout.accountItems.isEmpty()) {
                    drawLayout.setCurrentAccount(-1L);
                    continue;
                }
                drawLayout.setCurrentAccount(drawLayout.accountItems.keySet().iterator().next());
            }
        }

        // Whatever the sweep selected, the activity's own accountId is applied last and wins.
        drawLayout.setCurrentAccount(accountId);

        drawLayout.setOnItemClicked(new DrawerItemClickListener(this));
    }

    public abstract void refreshContent();

	@Override
	public void onDestroy() {
		// Must be called before super.onDestroy, matching the registration in onCreate.
		unregisterReceiver(purchaseReceiver);
		if (adView != null)
		{
			// The view is nulled so that later pause or resume calls skip it.
			adView.destroy();
			adView = null;
		}

		super.onDestroy();
	}


	/**
	 * Reloads selectedAccount for accountId, then sends SET_ACCOUNT with the id and REFRESH=true.
	 * It goes through LocalBroadcastManager, so only receivers in this process hear it.
	 */
	final void broadcastAccountChange()
	{
		Log.d("FRAGMENTS", "PopupActivity.setAccountId "  + accountId);

		selectedAccount = accountRepository.getAccountInformation(accountId);

		Intent intent = new Intent("nz.org.cynorio.android.widgetscommon.SET_ACCOUNT");
		intent.putExtra("nz.org.cynorio.android.widgetscommon.EXTRA_ACCOUNT_ID", accountId);
		intent.putExtra("nz.org.cynorio.android.widgetscommon.REFRESH", true);

		LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
	}

	@Override
	public void onStart() {
		Log.d("FRAGMENTS", "PopupActivity.onStart()");

		// A new InventoryListener is passed to the billing client on every start, so the purchase
		// state is checked again whenever the activity starts.
		billingClient = purchaseFlows.c();
		billingClient.a(new InventoryListener(this));

		new UpdateChecker(this);
		UpdateChecker.start();

		super.onStart();
	}

	@Override
	public void onPause()
	{
		// adView is null when no ad was ever loaded, for example when the product is purchased or
		// there is no ad container.
		if (adView != null)
			adView.pause();

		super.onPause();
	}

	@Override
	public void onResume() {
		Log.d("FRAGMENTS", "PopupActivity.onResume()");

		super.onResume();

		// This triggers onPrepareOptionsMenu, so the refresh spinner and mute item match the
		// current state.
		supportInvalidateOptionsMenu();

		if (adView != null)
			adView.resume();

		Intent intent = getIntent();

		// The extra is cleared on the activity's own intent so that a later onResume does not
		// start a second purchase. The DO_PURCHASE broadcast is then picked up by
		// purchaseReceiver.
		if (intent.getBooleanExtra("doPurchase", false)) {
			intent.putExtra("doPurchase", false);

			intent = new Intent();
			intent.setAction("nz.org.cynorio.android.merchantwidget.DO_PURCHASE");
			sendBroadcast(intent);
		}

		// The drawer accounts are rebuilt first. refreshPurchaseState then updates the drawer
		// options, the title and the ads.
		refreshDrawerAccounts();
		refreshPurchaseState();

		// Uses UpdateDispatcher's static context. The flag is cleared so the check is sent only
		// once.
		if (licenseCheckPending)
		{
			Intent licenceIntent = new Intent("nz.org.cynorio.android.merchantwidget.DO_LICENSE_CHECK");
			UpdateDispatcher.context.sendBroadcast(licenceIntent);
			licenseCheckPending = false;
		}
	}

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		// An intent without an account id keeps the current account, and one without a widget id
		// keeps the current widget.
		Long newAccountId = intent.getLongExtra("nz.org.cynorio.android.widgetscommon.EXTRA_ACCOUNT_ID", -1);
		if (intent.hasExtra("appWidgetId"))
			widgetId = intent.getIntExtra("appWidgetId", -1);
		// Because -1 is the sentinel, an intent cannot select account id -1. For example, an extra
		// of 12 while on account 3 makes accountId 12 and broadcasts it.
		if (newAccountId != -1)
		{
			Log.d("FRAGMENTS", "PopupActivity.onNewIntent account id old " + accountId + " new " + newAccountId);
			accountId = newAccountId;
			selectedAccount = accountRepository.getAccountInformation(accountId);

			broadcastAccountChange();
		}
	}


    /**
     * When purchased, the ad container is hidden. Otherwise it is shown and loadAd runs, which
     * creates the ad only on its first call.
     */
    public final void refreshPurchaseState() {
		drawLayout.updateOptions();

		updateTitle();

		if (adContainer != null)
		{
			adContainer.setVisibility(purchaseState.isPurchased() ? View.GONE : View.VISIBLE);
			if (adContainer.getVisibility() != View.GONE)
				loadAd();
		}
    }

    /**
     * The title is the account's display name, or the short app name when no account is selected.
     * The subtitle is the update progress message while the account is updating, and otherwise its
     * formatted last-update time.
     */
    public final void updateTitle() {
		setTitle(selectedAccount != null ? selectedAccount.getDisplayName() : getString(R.string.app_name_short));

		if (selectedAccount != null)
        {
			if (UpdateFlags.isUpdating(accountId))
				setSubtitle(updateDispatcher.progressMessage);
			else
				setSubtitle(AppUtils.formatDateTime(selectedAccount.account.getLastUpdate()));
		}
		else
			toolbar.setSubtitle("");
	}

	/**
	 * Does nothing while toolbar is null.
	 */
	public final void setSubtitle(String subtitle)
	{
		if (toolbar != null) {
			toolbar.setSubtitle(subtitle);
		}
	}
	/**
	 * 24-hour format with US locale digits, for example 14:05. SimpleDateFormat is not
	 * thread-safe, so use it only from one thread.
	 */
	private final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.US);

	/**
	 * Does nothing if either the toolbar or the date is null. For example, a date at 9:30 shows as
	 * "Last Update: 09:30".
	 */
	public final void setLastUpdateSubtitle(Date lastUpdateDate) {
		if (toolbar != null && lastUpdateDate != null) {
			toolbar.setSubtitle("Last Update: " + timeFormat.format(lastUpdateDate));
		}
	}


	/**
	 * Configures an AboutLibraries builder directly and starts LibsActivity with the builder in
	 * the intent extras.
	 */
	public final void showAboutLibraries() {
		Colors color = new Colors(getResources().getColor(R.color.material_primary), getResources().getColor(R.color.material_primary));

		LibsBuilder builder = new LibsBuilder();
		builder.fields = Libs.toStringArray(ResourceIds.class.getFields());
		builder.aboutShowVersion = true;
		builder.aboutShowVersionName = true;
		builder.aboutShowVersionCode = true;
		builder.aboutShowIcon = true;
		builder.activityColor = color;
		builder.activityTitle = getString(R.string.about) + " " + getString(R.string.app_name);
		builder.animate = true;

		Resources resources = getResources();
		// Joins the license description, about2 formatted with a fixed year string, and about3,
		// separated by HTML <br> breaks.
		builder.aboutDescription = purchaseState.getLicenseDescription() + "<br>" +
				String.format(resources.getString(R.string.about2), "2016") + "<br>" +
				resources.getString(R.string.about3);

		builder.autoDetect = true;

		builder.internalLibraries = new String[] { "updateChecker", "AndroidAnnotations", "NineOldAndroids", "RetroFit", "aboutlibraries", "androidBetterpickers", "DBFlow", "jsoup", "stickylistheaders", "CircularFloatingActionMenu", "floatingacctionbutton",
		"superrecyclerview", "recyclerviewstickyheaders", "recyclerviewmultiselect", "expandablelayout"};
		if (builder.fields == null) {
			Log.w("AboutLibraries", "Have you missed to call withFields(R.string.class.getFields())? - autoDetect won't work - https://github.com/mikepenz/AboutLibraries/wiki/HOWTO:-Fragment");
		}

		Intent intent = new Intent(this, LibsActivity.class);
		intent.putExtra("data", builder);
		intent.putExtra("ABOUT_LIBRARIES_THEME", builder.activityTheme);
		// Both title and colour are assigned above, so these two extras are always added here.
		if (builder.activityTitle != null) {
			intent.putExtra("ABOUT_LIBRARIES_TITLE", builder.activityTitle);
		}
		if (builder.activityColor != null) {
			intent.putExtra("ABOUT_COLOR", builder.activityColor);
		}
		startActivity(intent);
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// Whenever menu is non-null, refreshMenuItem and muteMenuItem must already be set.
		// muteMenuItem is used without a null check.
		if (menu != null)
		{
			// While the account is updating, the refresh item shows the spinning action view.
			setRefreshSpinning(UpdateFlags.isUpdating(accountId));

			if (UpdateFlags.isUpdating(accountId))
				MenuItemCompat.setActionView(refreshMenuItem, refreshActionView);
			else
				MenuItemCompat.setActionView(refreshMenuItem, null);

			// When muted, the item shows item_mute_off with the notify-off icon. Otherwise it
			// shows item_mute_on with the notify-on icon.
			muteMenuItem.setTitle(NotificationSettings.isMuted(this) ? R.string.item_mute_off : R.string.item_mute_on);
			muteMenuItem.setIcon(NotificationSettings.isMuted(this) ? R.drawable.ic_action_notify_off : R.drawable.ic_action_notify_on);
		}

		return super.onPrepareOptionsMenu(menu);

	}

	public final void startPurchase() {
		// inAppProduct is null until InventoryListener finds the configured product in the
		// inventory.
		if (inAppProduct == null)
			 AlertDialogs.showAlert(this, getString(R.string.purchase),
					getString(R.string.in_app_not_supported), null);

		else
		purchaseFlows.a(new PurchaseStarter(this));
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every result, whatever its request code, is passed on to purchaseFlows after super
		// handles it.
		purchaseFlows.a(requestCode,resultCode, data);
	}

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Every pager item must be a PagerFragment, or this cast throws. A null item is skipped.
        PagerFragment fragment = (PagerFragment) pagerAdapter.getItem(position);

        if (fragment != null)
            fragment.onPageScrolled(positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        // The previous page is told it is unselected before the new one is told it is selected.
        // For example, moving from 0 to 2 unselects 0, selects 2, and sets currentPage to 2.
        if (currentPage >= 0) {
            PagerFragment fragment = (PagerFragment) pagerAdapter.getItem(currentPage);

            if (fragment != null)
                fragment.onPageUnselected();
        }

        PagerFragment fragment = (PagerFragment) pagerAdapter.getItem(position);

        if (fragment != null)
            fragment.onPageSelected();

        currentPage = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Any scroll state change, whatever its value, calls onPageReselected on the current page.
        if (currentPage >= 0) {
            PagerFragment fragment = (PagerFragment) pagerAdapter.getItem(currentPage);

            if (fragment != null)
                fragment.onPageReselected();
        }
    }

	/**
	 * Swaps in the spinning action view, or removes it. Does nothing while refreshMenuItem is
	 * null.
	 */
	public void setRefreshSpinning(boolean spin)
	{
		if (refreshMenuItem != null)
		{
			if (spin)
				MenuItemCompat.setActionView(refreshMenuItem, refreshActionView);

			else
				MenuItemCompat.setActionView(refreshMenuItem, null);
		}
	}

	/**
	 * Only the first call creates and loads an ad, and later calls do nothing. adContainer must be
	 * non-null, which refreshPurchaseState checks before calling.
	 */
	public final void loadAd() {
		// Create an ad.
		if (adView == null) {
			adView = new AdView(this);
			adView.setAdSize(AdSize.SMART_BANNER);
			adView.setAdUnitId(getString(R.string.advert_id));
			adContainer.addView(adView);
			adContainer.setVisibility(View.VISIBLE);

			// Create an ad request.
			AdRequest adRequest = new AdRequest.Builder()
					.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
					.build();

			// Start loading the ad in the background.
			adView.loadAd(adRequest);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// The drawer toggle gets the first chance at each item, so the home button opens or closes
		// the drawer.
		if (drawerToggle.onOptionsItemSelected(item))
			return true;

		return super.onOptionsItemSelected(item);
	}
}
