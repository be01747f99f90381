/*
 * The layout-backed form of BaseBalancesFragment. It inflates fragment_dual_balances, restores
 * accountId and graphTag, and once the views exist looks up the balances and graph containers. It
 * attaches a child fragment to each container present, reusing any child the fragment manager
 * already holds. Its own notifier is installed during onCreate so that onViewChanged runs for this
 * fragment when onViewCreated fires.
 */
package nz.org.cynorio.android.widgetscommon.datagraph;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import nz.org.cynorio.android.merchantwidget.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DualBalancesFragment extends BaseBalancesFragment
    implements HasViews, OnViewChangedListener
{

    private View rootView;
    private final OnViewChangedNotifier viewFinder = new OnViewChangedNotifier();

    public DualBalancesFragment()
    {
    }

    public final void onCreate(Bundle bundle)
    {
        // The previous notifier is kept so it can be put back after super.onCreate, which limits
        // the swap to this call.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewFinder);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        Bundle arguments = getArguments();
        if(arguments != null)
        {
            if(arguments.containsKey("accountId"))
                accountId = (Long)arguments.getSerializable("accountId");
        }
        // Saved state is read after the arguments, so on recreation it wins over them.
        if(bundle != null)
        {
            accountId = (Long)bundle.getSerializable("accountId");
            graphTag = bundle.getString("mGraphTag");
        }
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * Returns null before onCreateView and after onDestroyView, since rootView is only set between
     * the two.
     */
    public final View findViewById(int id)
    {
        View view;
        if(rootView == null)
            view = null;
        else
            view = rootView.findViewById(id);
        return view;
    }

    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle)
    {
        // The layout is inflated only when the superclass supplies no view.
        rootView = super.onCreateView(inflater, container, bundle);
        if(rootView == null)
            rootView = inflater.inflate(R.layout.fragment_dual_balances, container, false);
        return rootView;
    }

    public final void onDestroyView()
    {
        rootView = null;
        super.onDestroyView();
    }

    public final void onViewCreated(View view, Bundle bundle)
    {
        super.onViewCreated(view, bundle);
        // Notifying here runs onViewChanged, which finds the containers and attaches the children.
        viewFinder.notifyViewChanged(this);
    }

    public static DualBalancesFragmentBuilder builder()
    {
        return new DualBalancesFragmentBuilder();
    }

    /**
     * After recreation the fragment manager may already hold children in these containers; they
     * are reused instead of being created again. A layout without the graph container leaves
     * graphFragment null, and tag picks then open the graph activity.
     */
    public final void onViewChanged(HasViews hasViews)
    {
        balancesContainer = (FrameLayout)hasViews.findViewById(R.id.fragmentBalances);
        graphContainer = (FrameLayout)hasViews.findViewById(R.id.fragmentDataGraph);
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if(balancesContainer != null && balancesFragment == null)
        {
            balancesFragment = (BalancesListFragment)getChildFragmentManager().findFragmentById(balancesContainer.getId());
            if(balancesFragment == null)
            {
                BalancesFragmentBuilder builder = BalancesFragment.builder();
                // The builder supplies only its argument bundle; the fragment itself is created
                // directly.
                builder.args().putSerializable("accountId", accountId);
                balancesFragment = new BalancesFragment();
                balancesFragment.setArguments(builder.args());
            }
            transaction.replace(balancesContainer.getId(), balancesFragment);
        }
        if(graphContainer != null && graphFragment == null)
        {
            graphFragment = (GraphFragment)getChildFragmentManager().findFragmentById(graphContainer.getId());
            if(graphFragment == null)
                graphFragment = DataGraphFragment.builder().setAccountId(accountId).build();
            transaction.replace(graphContainer.getId(), graphFragment);
        }
        if(graphFragment != null)
            graphFragment.setAccount(this, accountId.longValue(), graphTag);
        // The listener is set on every call, so a reused child also reports tag picks to this
        // fragment.
        balancesFragment.tagListener = this;
        transaction.commit();
    }

    /**
     * Stores the keys that onCreate reads back, so the account and the chosen tag survive
     * recreation.
     */
    public final void onSaveInstanceState(Bundle bundle)
    {
        super.onSaveInstanceState(bundle);
        bundle.putSerializable("accountId", accountId);
        bundle.putString("mGraphTag", graphTag);
    }
}
