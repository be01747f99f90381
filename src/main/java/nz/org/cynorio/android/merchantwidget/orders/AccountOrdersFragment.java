/*
 * Builds the concrete orders list for one account on top of the list logic in OrderListFragment,
 * adding the views, the floating open button and five broadcast receivers. onCreate takes the
 * account id from the arguments and then from any saved state, which wins. onViewCreated fires
 * onViewChanged through the AndroidAnnotations notifier, and onViewChanged finds the list and adds
 * the button. The receivers are registered and removed in matched lifecycle pairs: account changes
 * go through the local broadcast manager from onCreate to onDestroy, refresh start and finish from
 * onResume to onPause, and preferences and license from onStart to onStop. Each receiver calls
 * back into this fragment's fields and reload methods.
 */
package nz.org.cynorio.android.merchantwidget.orders;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import co.nullindustries.ultrarecyclerview.UltraRecyclerView;

import com.melnykov.fab.FloatingActionButton;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import nz.org.cynorio.android.merchantwidget.R;
import nz.org.cynorio.android.merchantwidget.scrape.OrderRepository;

/**
 * Shows a sorted list of locally stored orders for one account.
 */
public final class AccountOrdersFragment extends OrderListFragment implements HasViews, OnViewChangedListener {
    /**
     * The inflated root view; findViewById looks only inside it.
     */
    private View contentView;
    /**
     * Collects this fragment as a view listener during onCreate, so that onViewCreated can hand it
     * the finished view.
     */
    private final OnViewChangedNotifier onViewChangedNotifier = new OnViewChangedNotifier();
    /**
     * Each filter starts empty and gets exactly one action in onCreate, before any receiver is
     * registered with it.
     */
    private final IntentFilter accountChangeFilter = new IntentFilter();
    private final BroadcastReceiver accountChangeReceiver = new AccountChangeReceiver(this);
    private final IntentFilter refreshStartFilter = new IntentFilter();
    private final BroadcastReceiver refreshStartReceiver = new RefreshStartReceiver(this);
    private final IntentFilter refreshFinishFilter = new IntentFilter();
    private final BroadcastReceiver refreshFinishReceiver = new RefreshFinishReceiver(this);
    private final IntentFilter preferencesFilter = new IntentFilter();
    private final BroadcastReceiver preferencesReceiver = new PreferencesReceiver(this);
    private final IntentFilter licenseFilter = new IntentFilter();
    private final BroadcastReceiver licenseReceiver = new LicenseReceiver(this);

    public AccountOrdersFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this fragment's notifier so the registration below lands on it; the previous
        // notifier is put back as the last step of onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        Bundle args = getArguments();
        if (args != null && args.containsKey("accountId")) {
            accountId = (Long) args.getSerializable("accountId");
        }
        orderQueries = OrderRepository.getInstance(getActivity());
        // Saved state replaces the account id from the arguments and restores the selected
        // position, the last shown order and the selected order.
        if (savedInstanceState != null) {
            selectedPosition = (Integer) savedInstanceState.getSerializable("mSelectedPosition");
            orderId = savedInstanceState.getString("mLastSelectedOrderId");
            accountId = (Long) savedInstanceState.getSerializable("accountId");
            selectedOrderId = savedInstanceState.getString("mSelectedOrderId");
        }
        accountChangeFilter.addAction("nz.org.cynorio.android.widgetscommon.SET_ACCOUNT");
        refreshStartFilter.addAction("nz.org.cynorio.android.merchantwidget.UPDATE_BEGINNING");
        refreshFinishFilter.addAction("nz.org.cynorio.android.merchantwidget.UPDATE_FINISHED");
        preferencesFilter.addAction("nz.org.cynorio.android.merchantwidget.PREFERENCES_FINISHED");
        licenseFilter.addAction("nz.org.cynorio.android.merchantwidget.LICENSE_CHECKED");
        super.onCreate(savedInstanceState);
        // Registered locally for the fragment's whole life, so account switches arrive even while
        // it is paused or stopped; onDestroy removes it.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(accountChangeReceiver, accountChangeFilter);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Before onCreateView or after onDestroyView every lookup returns null.
        return contentView == null ? null : contentView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses the base class's view if it builds one, otherwise inflates the orders layout
        // without attaching it to the container.
        contentView = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_orders, container, false);
        }
        return contentView;
    }

    @Override
    public void onDestroyView() {
        // Cleared so that lookups made after the view is gone return null instead of reaching an
        // old view tree.
        contentView = null;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs onViewChanged with this fragment as the view source, once getView() can return the
        // new root.
        onViewChangedNotifier.notifyViewChanged(this);
    }

    public static AccountOrdersFragmentBuilder builder() {
        return new AccountOrdersFragmentBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The layout must contain orders_list as an UltraRecyclerView, or this cast and the calls
        // below fail.
        recyclerView = (UltraRecyclerView) hasViews.findViewById(R.id.orders_list);
        recyclerView.setTag("ORDERS_RECYCLER_VIEW");
        recyclerView.getRecyclerView().setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // Lets the shared selector mark one row as chosen.
        listOptions.setSelectable(true);
        // Pull-to-refresh calls onRefresh, which asks the update dispatcher to update this account
        // now.
        recyclerView.setRefreshListener(this);

        // The button is built in code and starts hidden; onRecordSelected shows it in single-pane
        // mode, and its clicks go to onClick in OrderListFragment.
        fab = new FloatingActionButton(getActivity());
        fab.setImageResource(R.drawable.ic_action_open_in_new);
        fab.setColorNormalResId(R.color.material_accent);
        fab.hide();
        fab.attachToRecyclerView(recyclerView.getRecyclerView());
        fab.setOnClickListener(this);
        fab.setTag("FAB_TAG");

        // The fragment's root must be a FrameLayout; the button is pinned to its bottom end corner
        // with the same margin on every side.
        FrameLayout parentView = (FrameLayout) getView();
        FrameLayout.LayoutParams p = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout
                .LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END);
        final int margin = getResources().getDimensionPixelSize(R.dimen.action_button_content_margin);
        p.setMargins(margin, margin, margin, margin);
        assert parentView != null;
        parentView.addView(fab, p);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys match the ones onCreate reads back.
        outState.putSerializable("mSelectedPosition", selectedPosition);
        outState.putString("mLastSelectedOrderId", orderId);
        outState.putSerializable("accountId", accountId);
        outState.putString("mSelectedOrderId", selectedOrderId);
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in onCreate.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(accountChangeReceiver);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Held only while resumed, so the refresh spinner is driven only while the list is in the
        // foreground.
        getActivity().registerReceiver(refreshStartReceiver, refreshStartFilter);
        getActivity().registerReceiver(refreshFinishReceiver, refreshFinishFilter);
    }

    @Override
    public void onPause() {
        getActivity().unregisterReceiver(refreshStartReceiver);
        getActivity().unregisterReceiver(refreshFinishReceiver);
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Held from onStart to onStop, so preference and license results still restart the loader
        // while the fragment is visible but paused.
        getActivity().registerReceiver(preferencesReceiver, preferencesFilter);
        getActivity().registerReceiver(licenseReceiver, licenseFilter);
    }

    @Override
    public void onStop() {
        getActivity().unregisterReceiver(preferencesReceiver);
        getActivity().unregisterReceiver(licenseReceiver);
        super.onStop();
    }

    @Override
    public void onPageSelected() {
        // Page callbacks can arrive while no activity is attached; they reach the base class only
        // when one is present.
        if (getActivity() != null) super.onPageSelected();
    }

    @Override
    public void onPageUnselected() {
        if (getActivity() != null) super.onPageUnselected();
    }

    @Override
    public void onPageScrolled(float pageOffset, int positionOffsetPixels) {
        if (getActivity() != null) super.onPageScrolled(pageOffset, positionOffsetPixels);
    }
}
