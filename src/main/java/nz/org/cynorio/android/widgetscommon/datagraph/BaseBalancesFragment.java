/*
 * A pager page that pairs a balances list with a graph for one account. It passes page scroll and
 * selection events on to whichever child fragments are present. When a tag is picked in the list,
 * it updates the embedded graph, or opens the graph activity when this layout has no graph.
 * Subclasses fill the child fields, accountId and graphTag.
 */
package nz.org.cynorio.android.widgetscommon.datagraph;

import android.support.v4.app.FragmentActivity;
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
        // The graph starts with an empty tag until the list reports a selection.
        graphTag = "";
    }

    public final void onPageScrolled(float positionOffset, int positionOffsetPixels)
    {
        if(balancesFragment != null)
            balancesFragment.onPageScrolled(positionOffset, positionOffsetPixels);
        if(graphFragment != null)
            graphFragment.onPageScrolled(positionOffset, positionOffsetPixels);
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

    /**
     * The tag is remembered even when no activity is attached, so a later setup can pass it on to
     * the graph.
     */
    public final void onTagSelected(String tag)
    {
        graphTag = tag;
        FragmentActivity activity = getActivity();
        if(activity != null)
            if(graphFragment != null)
            {
                graphFragment.setAccount(this, accountId.longValue(), tag);
                graphFragment.refresh();
            } else
            {
                // No embedded graph in this layout, so open the graph screen instead
                ActivityDataGraph_.intent(activity).setAccountId(accountId).setFragmentTag(tag).startForResult(-1);
            }
    }
}
