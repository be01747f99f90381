/*
 * Concrete balances list fragment that adds view binding, broadcast wiring and state saving to
 * BalancesListFragment. onCreate reads the account id from the arguments or the saved state, fills
 * five intent filters and registers the set-account receiver locally. Once the view exists,
 * onViewChanged binds the recycler list and builds the settings button with its circular sub-menu.
 * The refresh start and finish receivers are registered only from onResume to onPause, the
 * account-reload and preferences receivers from onStart to onStop, and the local set-account
 * receiver from onCreate to onDestroy.
 */
package nz.org.cynorio.android.widgetscommon.datagraph;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import co.nullindustries.ultrarecyclerview.UltraRecyclerView;

import com.melnykov.fab.FloatingActionButton;
import com.oguzdev.circularfloatingactionmenu.library.FloatingActionMenu;

import nz.org.cynorio.android.merchantwidget.R;
import nz.org.cynorio.android.widgetscommon.TwoPaneHelper;
import nz.org.cynorio.android.widgetscommon.breeders.AccountStore;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Listens to its own view-change notifier, so onViewChanged runs once the layout has been created.
 */
public final class BalancesFragment extends BalancesListFragment implements HasViews, OnViewChangedListener {
    private View contentView;
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    /**
     * Each filter is paired with the receiver declared after it. The actions are added in
     * onCreate, and the pairs are registered at different lifecycle stages.
     */
    private final IntentFilter updateBeginningFilter = new IntentFilter();
    private final BroadcastReceiver refreshStartedReceiver = new RefreshStartedReceiver(this);

    private final IntentFilter licenseCheckedFilter = new IntentFilter();
    private final BroadcastReceiver accountReloadReceiver = new AccountReloadReceiver(this);

    private final IntentFilter preferencesFinishedFilter = new IntentFilter();
    private final BroadcastReceiver preferencesReceiver = new AccountRefreshReceiver(this);

    private final IntentFilter updateFinishedFilter = new IntentFilter();
    private final BroadcastReceiver updateFinishedReceiver = new AccountSyncReceiver(this);

    private final IntentFilter setAccountFilter = new IntentFilter();
    private final BroadcastReceiver setAccountReceiver = new SetAccountReceiver(this);

    @Override
    public final void onViewChanged(HasViews hasViews) {
        // Runs after onViewCreated. The list view must exist in the layout, and refreshAccount
        // attaches its adapter later.
        recyclerView = (UltraRecyclerView) hasViews.findViewById(R.id.balances_list);
        recyclerView.setTag("BALANCE_RECYCLER_VIEW");
        recyclerView.getRecyclerView().setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        
        // Selecting a row drives onSelectionChanged and onSelectionCleared, which show and hide
        // the settings button.
        selectionState.setSelectable(true);
        // Pull-to-refresh calls onRefresh, which asks the update dispatcher to update this account
        // now.
        recyclerView.setRefreshListener(this);

        Log.d("AM", "Create action menu");
        actionButton = new FloatingActionButton(getActivity());
        actionButton.setTag("TAG_FAB_BALANCES");
        actionButton.setImageResource(android.R.drawable.ic_menu_preferences);
        actionButton.setColorNormalResId(R.color.material_accent);
        // Starts hidden; it is shown once a row is selected and hidden again when the selection
        // clears.
        actionButton.hide(false);
        actionButton.attachToRecyclerView(recyclerView.getRecyclerView());

        // The fragment's root view is taken to be a FrameLayout. The button is added to it at the
        // bottom end corner, with the content margin on every side.
        FrameLayout parentFrame = (FrameLayout) getView();
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT , ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.BOTTOM);
        final int margin = this.getResources().getDimensionPixelSize(R.dimen.action_button_content_margin);
        params.setMargins(margin, margin, margin, margin);
        assert parentFrame != null;
        parentFrame.addView(actionButton, params);


        // Four mini buttons form the sub-menu. Each one has this fragment as its click listener,
        // and onClick tells them apart by identity.
        infoFab = new FloatingActionButton(getActivity());
        infoFab.setTag("TAG_FAB_BALANCES_INFO");
        infoFab.setColorNormalResId(R.color.material_accent);
        infoFab.setImageResource(R.drawable.ic_action_dots);
        infoFab.setType(FloatingActionButton.TYPE_MINI);

        graphFab = new FloatingActionButton(getActivity());
        graphFab.setTag("TAG_FAB_BALANCES_GRAPH");
        graphFab.setColorNormalResId(R.color.material_accent);
        graphFab.setImageResource(R.drawable.ic_action_chart);
        graphFab.setType(FloatingActionButton.TYPE_MINI);

        colourFab = new FloatingActionButton(getActivity());
        colourFab.setTag("TAG_FAB_BALANCES_COLOUR");
        colourFab.setColorNormalResId(R.color.material_accent);
        colourFab.setImageResource(R.drawable.ic_action_colour);
        colourFab.setType(FloatingActionButton.TYPE_MINI);

        notifyFab = new FloatingActionButton(getActivity());
        notifyFab.setTag("TAG_FAB_BALANCES_NOTIFY");
        notifyFab.setColorNormalResId(R.color.material_accent);
        notifyFab.setImageResource(R.drawable.ic_action_notification);
        notifyFab.setType(FloatingActionButton.TYPE_MINI);

        // Sub-actions appear in the order they are added: info, then graph (single-pane only),
        // then colour, then notify.
        FloatingActionMenu.Builder builder = new FloatingActionMenu.Builder(getActivity());
        builder.addSubActionView(infoFab);
        if (!TwoPaneHelper.isTwoPane(getActivity())) {
            // the graph button is only needed when the graph isn't shown beside the list
            builder.addSubActionView(graphFab);
        }
        builder = builder.addSubActionView(colourFab).addSubActionView(notifyFab);
        builder.attachTo(actionButton);
        actionMenu = builder.build();

        colourFab.setOnClickListener(this);
        graphFab.setOnClickListener(this);
        notifyFab.setOnClickListener(this);
        infoFab.setOnClickListener(this);

        // Keeps actionMenuClosed in step with the menu, so page changes can close it.
        actionMenu.setStateChangeListener(new ActionMenuListener(this));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires the notifier, which calls onViewChanged now that getView() returns the inflated
        // frame.
        viewChangedNotifier.notifyViewChanged(this);
    }
    
    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Saves the selection tags and both account ids under the same keys onCreate reads back,
        // so a recreated fragment keeps its account and selection.
        super.onSaveInstanceState(outState);
        outState.putParcelable("mLastSelectedTag", lastSelectedTag);
        outState.putSerializable("showingAccountId", showingAccountId);
        outState.putSerializable("accountId", accountId);
        outState.putParcelable("mSelectedTag", selectedTag);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Registered here and removed in onPause, so refresh start and finish broadcasts reach the
        // fragment only while it is resumed.
        getActivity().registerReceiver(refreshStartedReceiver, updateBeginningFilter);
        getActivity().registerReceiver(updateFinishedReceiver, updateFinishedFilter);
    }

    @Override
    public final void onPause() {
        // Each unregister must match a register in onResume; Android throws
        // IllegalArgumentException for a receiver that is not registered.
        getActivity().unregisterReceiver(refreshStartedReceiver);
        getActivity().unregisterReceiver(updateFinishedReceiver);
        super.onPause();
    }
    
    @Override
    public final void onStart() {
        super.onStart();
        // Account-reload and preferences broadcasts are received from onStart to onStop, a wider
        // window than the refresh receivers have.
        getActivity().registerReceiver(accountReloadReceiver, licenseCheckedFilter);
        getActivity().registerReceiver(preferencesReceiver, preferencesFinishedFilter);
    }

    @Override
    public final void onStop() {
        getActivity().unregisterReceiver(accountReloadReceiver);
        getActivity().unregisterReceiver(preferencesReceiver);
        super.onStop();
    }

    @Override
    public final void onDestroy() {
        // The local set-account receiver is registered from onCreate until here, so it also
        // receives while the fragment is stopped.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(setAccountReceiver);
        super.onDestroy();
    }

    @Override
    public final void onPageUnselected() {
        // Pager callbacks are forwarded to the base class only while the fragment has an activity;
        // otherwise they do nothing.
        if (getActivity() != null) {
            super.onPageUnselected();
        }
    }

    @Override
    public final void onPageScrolled(float positionOffset, int positionOffsetPixels) {
        if (getActivity() != null) {
            super.onPageScrolled(positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public final void onPageSelected() {
        if (getActivity() != null) {
            super.onPageSelected();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // This fragment's own notifier is installed while the fields are set up, and the fragment
        // registers with it so that the later onViewCreated notification reaches onViewChanged.
        // The previous notifier is restored at the end.
        final OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        Bundle args = getArguments();
        // The argument gives the initial account id. A saved state, when present, overrides it and
        // also restores the selection tags.
        if (args != null && args.containsKey("accountId")) {
            accountId = (Long) args.getSerializable("accountId");
        }
        repository = AccountStore.getInstance(getActivity());
        if (savedInstanceState != null) {
            this.lastSelectedTag = savedInstanceState.getParcelable("mLastSelectedTag");
            this.showingAccountId = (Long) savedInstanceState.getSerializable("showingAccountId");
            this.accountId = (Long) savedInstanceState.getSerializable("accountId");
            this.selectedTag = savedInstanceState.getParcelable("mSelectedTag");
        }
        // Actions are added here, before onStart and onResume register receivers against these
        // filters.
        updateBeginningFilter.addAction("nz.org.cynorio.android.merchantwidget.UPDATE_BEGINNING");
        licenseCheckedFilter.addAction("nz.org.cynorio.android.merchantwidget.LICENSE_CHECKED");
        preferencesFinishedFilter.addAction("nz.org.cynorio.android.merchantwidget.PREFERENCES_FINISHED");
        updateFinishedFilter.addAction("nz.org.cynorio.android.merchantwidget.UPDATE_FINISHED");
        setAccountFilter.addAction("nz.org.cynorio.android.widgetscommon.SET_ACCOUNT");
        super.onCreate(savedInstanceState);
        // Registered after super.onCreate through the local broadcast manager, so only in-process
        // SET_ACCOUNT broadcasts reach it.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(setAccountReceiver, setAccountFilter);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public final View findViewById(int id) {
        if (contentView == null) {
            return null;
        }
        return contentView.findViewById(id);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses the superclass's view if it makes one; otherwise inflates the balances layout
        // without attaching it to the container.
        contentView = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_balances, container, false);
        }
        return contentView;
    }

    @Override
    public final void onDestroyView() {
        contentView = null;
        super.onDestroyView();
    }


    public static BalancesFragmentBuilder builder() {
        return new BalancesFragmentBuilder();
    }
}
