package nz.org.cynorio.android.widgetscommon.datagraph;

import android.widget.FrameLayout;

import nz.org.cynorio.android.widgetscommon.activities.ActivityDataGraph_;

public class BaseBalancesFragment extends PagerFragment
    implements TagSelectionListener
{

    BalancesListFragment balancesFragment;

    GraphFragment graphFragment;

    Long accountId;

    String graphTag;

    FrameLayout graphContainer;

    FrameLayout balancesContainer;

    public BaseBalancesFragment()
    {
        graphTag = "";
    }

    public final void onPageScrolled(float f, int i)
    {
        if(balancesFragment != null)
            balancesFragment.onPageScrolled(f, i);
        if(graphFragment != null)
            graphFragment.onPageScrolled(f, i);
    }

    public final void onPageSelected()
    {
        if(balancesFragment != null)
            balancesFragment.onPageSelected();
        if(graphFragment != null)
            graphFragment.onPageSelected();
    }

    public final void onPageUnselected()
    {
        if(balancesFragment != null)
            balancesFragment.onPageUnselected();
        if(graphFragment != null)
            graphFragment.onPageUnselected();
    }

    public final void onPageReselected()
    {
    }

    public final void onTagSelected(String s)
    {
        graphTag = s;
        android.support.v4.app.FragmentActivity fragmentactivity = getActivity();
        if(fragmentactivity != null)
            if(graphFragment != null)
            {
                graphFragment.setAccount(this, accountId.longValue(), s);
                graphFragment.refresh();
            } else
            {
                // No embedded graph in this layout, so open the graph screen instead
                ActivityDataGraph_.intent(fragmentactivity).setAccountId(accountId).setFragmentTag(s).startForResult(-1);
            }
    }
}
