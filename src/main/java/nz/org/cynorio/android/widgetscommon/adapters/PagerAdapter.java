package nz.org.cynorio.android.widgetscommon.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

import nz.org.cynorio.android.widgetscommon.breeders.AccountInformation;
import nz.org.cynorio.android.widgetscommon.dataset.core.AccountDataSet;

/**
 * Pages of the popup for one account. getItem hands back the page the pager shows at a position
 * (creating it once), so the popup's page callbacks reach the live fragments.
 */
public abstract class PagerAdapter extends FragmentPagerAdapter {
    /**
     * One page per position. Entries are only added or replaced, never removed, so a page lasts as
     * long as the adapter.
     */
    private final SparseArray<Fragment> pages = new SparseArray<>();

    protected PagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    /** A new page for the position. */
    protected abstract Fragment createPage(int position);

    /** Switches the pages to another account and its data set. */
    public abstract void setAccountData(AccountInformation account, AccountDataSet dataSet);

    @Override
    public Fragment getItem(int position) {
        // The page is created on the first request only; later calls return the same fragment.
        Fragment page = pages.get(position);
        if (page == null) {
            page = createPage(position);
            pages.put(position, page);
        }
        return page;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The fragment manager may hand back a page it kept; that one is the page from now on.
        Fragment page = (Fragment) super.instantiateItem(container, position);
        // Without this, getItem would later create a new fragment that the pager never shows.
        pages.put(position, page);
        return page;
    }
}
