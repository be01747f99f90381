/*
 * Supplies the three pages of an account to PopupActivity's pager. Titles come from TITLES, and
 * createPage builds each page's fragment by position from the account held here. The constructor
 * sets the account and setAccountData replaces it. createPage reads whichever account is held when
 * it runs.
 */
package nz.org.cynorio.android.merchantwidget.activities;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import nz.org.cynorio.android.merchantwidget.R;
import nz.org.cynorio.android.merchantwidget.orders.AccountOrdersFragment;
import nz.org.cynorio.android.merchantwidget.orders.OrderHistoryFragment;
import nz.org.cynorio.android.widgetscommon.adapters.PagerAdapter;
import nz.org.cynorio.android.widgetscommon.breeders.AccountInformation;
import nz.org.cynorio.android.widgetscommon.dataset.core.AccountDataSet;
import nz.org.cynorio.android.widgetscommon.datagraph.DualBalancesFragment;

/**
 * The pages of an account: its balances (with the chart beside them in two-pane mode), its
 * orders and its payments history.
 */
public final class PopupPagerAdapter extends PagerAdapter {
    /**
     * Its length is the page count, and its order must match the positions in createPage.
     */
    private static final int[] TITLES = { R.string.page_balances, R.string.page_orders, R.string.page_payments };

    private final PopupActivity activity;
    private AccountInformation account;

    public PopupPagerAdapter(PopupActivity activity, FragmentManager fragmentManager, AccountInformation account, AccountDataSet dataSet) {
        super(fragmentManager);
        this.activity = activity;
        this.account = account;
    }

    @Override
    protected Fragment createPage(int position) {
        Long accountId = account.getAccountId();
        switch (position) {
            case 0:
                return DualBalancesFragment.builder().arg("accountId", accountId).build();
            case 1:
                return AccountOrdersFragment.builder().accountId(accountId).build();
            // Every position other than 0 and 1 gets the payments page; getCount limits positions
            // to 0 through 2.
            default:
                return OrderHistoryFragment.newInstance(accountId);
        }
    }

    /**
     * The balances and orders pages follow the account change broadcast themselves; the payments
     * page is told here.
     */
    @Override
    public void setAccountData(AccountInformation account, AccountDataSet dataSet) {
        // Stored so that pages created from now on use the new account id.
        this.account = account;
        ((OrderHistoryFragment) getItem(2)).setAccountId(account.getAccountId());
    }

    @Override
    public int getCount() {
        return TITLES.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Resolved through the activity, so the titles follow its resources and locale.
        return activity.getString(TITLES[position]);
    }
}
