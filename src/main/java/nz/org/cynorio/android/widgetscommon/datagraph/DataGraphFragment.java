/*
 * Shows one tag's graph for an account. It extends GraphFragment with argument and saved-state
 * handling, view lookup and broadcast wiring. onCreate reads the tag and account id from the
 * arguments, lets saved state override them, fetches the shared singletons and registers the local
 * account receiver. onViewCreated then triggers onViewChanged, which binds the views, attaches the
 * legend and builds the two charts. The update and settings receivers are registered only between
 * onResume and onPause, while the account receiver stays registered from onCreate to onDestroy,
 * and all three lead to refresh.
 */
package nz.org.cynorio.android.widgetscommon.datagraph;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import nz.org.cynorio.android.androidlinechart.LineChart;
import nz.org.cynorio.android.merchantwidget.R;
import nz.org.cynorio.android.widgetscommon.AppSettings;
import nz.org.cynorio.android.widgetscommon.breeders.AccountRepository;
import nz.org.cynorio.android.widgetscommon.breeders.AccountStore;
import nz.org.cynorio.android.widgetscommon.data.store.AccountDataStore;
import nz.org.cynorio.android.widgetscommon.licensing.LicenseManager;

/**
 * Displays a graph of the data for a specific tag.
 */
public final class DataGraphFragment extends GraphFragment implements HasViews, OnViewChangedListener {

    private View rootView;
    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();
    private final IntentFilter updateFilter = new IntentFilter();

    private final BroadcastReceiver updateReceiver = new ChartRefreshReceiver(this);
    private final IntentFilter accountFilter = new IntentFilter();

    private final BroadcastReceiver accountReceiver = new AccountIdChangeReceiver(this);

    private final IntentFilter settingsFilter = new IntentFilter();
    private final BroadcastReceiver settingsReceiver = new SettingsChangedReceiver(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This fragment's notifier is made current while onCreate runs, so
        // registerOnViewChangedListener adds this fragment to it. The previous notifier is
        // restored at the end of onCreate.
        OnViewChangedNotifier previousHelper = OnViewChangedNotifier.replaceNotifier(this.viewHelper);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        Bundle extras_ = getArguments();
        if (extras_ != null) {
            // Arguments are optional. A missing key keeps the field's default, so tagName and
            // accountId stay null.
            if (extras_.containsKey("fragmentdatagraph.TAG")) {
                tagName = extras_.getString("fragmentdatagraph.TAG");
            }
            if (extras_.containsKey("nz.org.cynorio.android.widgetscommon.EXTRA_ACCOUNT_ID")) {
                accountId = (Long) extras_.getSerializable("nz.org.cynorio.android.widgetscommon.EXTRA_ACCOUNT_ID");
            }
        }
        accountRepository = AccountRepository.getInstance(getActivity());
        dataStore = AccountDataStore.getInstance(getActivity());
        preferences = AppSettings.getInstance(getActivity());
        accountStore = AccountStore.getInstance(getActivity());
        licenseState = LicenseManager.getInstance(getActivity());
        // When saved state exists it wins over the arguments, and a key absent from it sets the
        // field to null.
        if (savedInstanceState != null) {
            tagName = savedInstanceState.getString("tagName");
            accountId = (Long) savedInstanceState.getSerializable("accountId");
        }
        // The update and settings actions are registered through the activity in onResume, while
        // the account action goes through LocalBroadcastManager below, so a sender must broadcast
        // on the matching channel.
        updateFilter.addAction("nz.org.cynorio.android.merchantwidget.UPDATE_FINISHED");
        accountFilter.addAction("nz.org.cynorio.android.widgetscommon.SET_ACCOUNT");
        settingsFilter.addAction("nz.org.cynorio.android.widgetscommon.fragments.INTENT_DIALOG_FINISHED");
        super.onCreate(savedInstanceState);
        // Registered after super.onCreate and unregistered only in onDestroy, so account changes
        // still arrive while the fragment is paused.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(accountReceiver, accountFilter);
        OnViewChangedNotifier.replaceNotifier(previousHelper);
    }

    @Override
    public View findViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, so view lookups made outside
        // that window find nothing.
        return this.rootView == null ? null : this.rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // The superclass view is used when it supplies one. Otherwise the fragment_data_graph
        // layout is inflated without being attached to the container.
        this.rootView = super.onCreateView(layoutInflater, viewGroup, savedInstanceState);
        if (this.rootView == null) {
            this.rootView = layoutInflater.inflate(R.layout.fragment_data_graph, viewGroup, false);
        }
        return this.rootView;
    }

    @Override
    public void onDestroyView() {
        // Clearing the root stops findViewById from returning views of the destroyed layout.
        this.rootView = null;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs onViewChanged through the notifier registered in onCreate, once onCreateView has
        // stored the root view.
        this.viewHelper.notifyViewChanged(this);
    }

    public static DataGraphFragmentBuilder builder() {
        return new DataGraphFragmentBuilder();
    }

    @Override
    public void onViewChanged(HasViews source) {
        this.keyList = (ListView) source.findViewById(R.id.graph_key);
        this.chartLayout = (LinearLayout) source.findViewById(R.id.chart_layout);
        this.chartContainer = (FrameLayout) source.findViewById(R.id.line_graph);
        this.noDataView = source.findViewById(R.id.no_data);
        this.titleView = (TextView) source.findViewById(R.id.text);

        View actionSettingsView = source.findViewById(R.id.action_settings);
        if (actionSettingsView != null) {
            actionSettingsView.setOnClickListener(new OptionsClickListener(this));
        }
        if (this.keyList != null) {
            this.keyList.setOnItemClickListener(new GraphLineClickListener(this));
        }

        this.keyList.setAdapter(this.legendAdapter);
        this.keyList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

        // The title starts as the tag name, and refresh later replaces it with the account name.
        this.titleView.setText(tagName);

        // Settings are read before the charts exist, so the first refresh uses the stored month
        // count and start day.
        super.loadSettings();

        // Both charts share one container and the same formatters, and ChartLoadTask alternates
        // between them on successive loads.
        this.chartA = new LineChart<>(getActivity());
        this.chartA.setXAxisFormatter(this.xAxisFormatter);
        this.chartA.setYAxisFormatter(this.yAxisFormatter);
        this.chartContainer.addView(this.chartA);

        this.chartB = new LineChart<>(getActivity());
        this.chartB.setXAxisFormatter(this.xAxisFormatter);
        this.chartB.setYAxisFormatter(this.yAxisFormatter);
        this.chartContainer.addView(this.chartB);

        // Both charts stay hidden until a load shows one.
        this.chartA.setVisibility(View.GONE);
        this.chartB.setVisibility(View.GONE);
        // A null currentChart makes the next load start from chartA.
        this.currentChart = null;

        setHasOptionsMenu(true);
        setMenuVisibility(true);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys are the ones onCreate reads back from saved state.
        outState.putString("tagName", tagName);
        outState.putSerializable("accountId", accountId);
    }

    @Override
    public void onResume() {
        super.onResume();
        // super.onResume has already called refresh by this point. Each receiver registered here
        // is unregistered in onPause before the superclass runs, so every register pairs with one
        // unregister.
        getActivity().registerReceiver(this.updateReceiver, this.updateFilter);
        getActivity().registerReceiver(this.settingsReceiver, this.settingsFilter);
    }

    @Override
    public void onPause() {
        getActivity().unregisterReceiver(this.updateReceiver);
        getActivity().unregisterReceiver(this.settingsReceiver);
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration at the end of onCreate.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(this.accountReceiver);
        super.onDestroy();
    }
}
