package nz.org.cynorio.android.widgetscommon.datagraph;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import nz.org.cynorio.android.merchantwidget.R;

public final class DualBalancesFragment extends BaseBalancesFragment
    implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener
{

    private View rootView;
    private final org.androidannotations.api.view.OnViewChangedNotifier viewFinder = new org.androidannotations.api.view.OnViewChangedNotifier();

    public DualBalancesFragment()
    {
    }

    public final void onCreate(Bundle bundle)
    {
        org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(viewFinder);
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener(this);
        Bundle arguments = getArguments();
        if(arguments != null)
        {
            if(arguments.containsKey("accountId"))
                accountId = (Long)arguments.getSerializable("accountId");
        }
        if(bundle != null)
        {
            accountId = (Long)bundle.getSerializable("accountId");
            graphTag = bundle.getString("mGraphTag");
        }
        super.onCreate(bundle);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public final View findViewById(int i)
    {
        View view;
        if(rootView == null)
            view = null;
        else
            view = rootView.findViewById(i);
        return view;
    }

    public final View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle)
    {
        rootView = super.onCreateView(layoutinflater, viewgroup, bundle);
        if(rootView == null)
            rootView = layoutinflater.inflate(R.layout.fragment_dual_balances, viewgroup, false);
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
        viewFinder.notifyViewChanged(this);
    }

    public static DualBalancesFragmentBuilder builder()
    {
        return new DualBalancesFragmentBuilder();
    }

    public final void onViewChanged(org.androidannotations.api.view.HasViews hasViews)
    {
        balancesContainer = (FrameLayout)hasViews.findViewById(R.id.fragmentBalances);
        graphContainer = (FrameLayout)hasViews.findViewById(R.id.fragmentDataGraph);
        FragmentTransaction fragmenttransaction = getChildFragmentManager().beginTransaction();
        if(balancesContainer != null && balancesFragment == null)
        {
            balancesFragment = (BalancesListFragment)getChildFragmentManager().findFragmentById(balancesContainer.getId());
            if(balancesFragment == null)
            {
                BalancesFragmentBuilder graphfragmentbuilder = BalancesFragment.builder();
                Long id = accountId;
                graphfragmentbuilder.args().putSerializable("accountId", id);
                BalancesFragment balancesfragment = new BalancesFragment();
                balancesfragment.setArguments(graphfragmentbuilder.args());
                balancesFragment = balancesfragment;
            }
            fragmenttransaction.replace(balancesContainer.getId(), balancesFragment);
        }
        if(graphContainer != null && graphFragment == null)
        {
            graphFragment = (GraphFragment)getChildFragmentManager().findFragmentById(graphContainer.getId());
            if(graphFragment == null)
                graphFragment = DataGraphFragment.builder().setAccountId(accountId).build();
            fragmenttransaction.replace(graphContainer.getId(), graphFragment);
        }
        if(graphFragment != null)
            graphFragment.setAccount(this, accountId.longValue(), graphTag);
        balancesFragment.tagListener = this;
        fragmenttransaction.commit();
    }

    public final void onSaveInstanceState(Bundle bundle)
    {
        super.onSaveInstanceState(bundle);
        bundle.putSerializable("accountId", accountId);
        bundle.putString("mGraphTag", graphTag);
    }
}
