package nz.org.cynorio.android.merchantwidget.activities;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import nz.org.cynorio.android.merchantwidget.CrashAppWrapper_;
import nz.org.cynorio.android.merchantwidget.R;
import nz.org.cynorio.android.merchantwidget.orders.OrderSelectionListener;
import nz.org.cynorio.android.widgetscommon.activities.AccountSelectionRunnable;
import nz.org.cynorio.android.widgetscommon.activities.PopupBaseActivity;
import nz.org.cynorio.android.widgetscommon.data.store.AccountDataStore;
import nz.org.cynorio.android.widgetscommon.datagraph.PagerFragment;
import nz.org.cynorio.android.widgetscommon.settings.NotificationSettings;

import org.a.a.a.af;

public class PopupActivity extends PopupBaseActivity implements OrderSelectionListener {


    /**
     * The pager views
     */
    protected PagerFragment firstFragment;
    protected PagerFragment secondFragment;
    protected PagerFragment thirdFragment;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the base class has purchaseFlows while it initialises.
        purchaseFlows = af.a(this, CrashAppWrapper_.getInstance().billing);
        super.onCreate(savedInstanceState);
    }

    @Override
    public final void refreshContent() {
        // With no account selected the popup has nothing to show and closes.
        if (selectedAccount != null) {

            refreshActionView = getLayoutInflater().inflate(R.layout.refresh_progress, null);

            final FragmentManager fm = getSupportFragmentManager();
            // A new adapter on every refresh rebuilds the pages for the current account and its
            // data store type; the tab strip is then bound again to match.
            pagerAdapter = new PopupPagerAdapter(this, fm, selectedAccount, AccountDataStore.getDataSet(selectedAccount.account.provider));
            viewPager.setAdapter(pagerAdapter);
            tabStrip.setViewPager(viewPager);
            // The strip takes the pager's page listener, so the pages hear of it through the strip.
            tabStrip.setOnPageChangeListener(this);
        } else {
            finish();
        }
    }

    /** The mute item: switches notifications off, or on again. */
    final void itemMute() {
        NotificationSettings.setMuted(this, !NotificationSettings.isMuted(this));
        supportInvalidateOptionsMenu();
    }

    /** The refresh item: asks for an update of the shown account. */
    final void itemRefresh() {
        updateDispatcher.sendUpdateNow(accountId);
    }

    /** Another account was chosen: the title, the drawer and the pages follow it. */
    final void accountChanged() {
        updateTitle();
        drawLayout.setCurrentAccount(accountId);
        if (selectedAccount != null && pagerAdapter != null) {
            new AccountSelectionRunnable(this, AccountDataStore.getDataSet(selectedAccount.account.provider)).run();
        }
    }

    /** An order picked on the orders page opens in the order screen. */
    @Override
    public void onOrderSelected(long accountId, String selectedOrderId, String orderStatus) {
        OrderViewActivity_.intent(this).accountId(accountId).orderId(selectedOrderId).orderStatus(orderStatus).start();
    }
}
