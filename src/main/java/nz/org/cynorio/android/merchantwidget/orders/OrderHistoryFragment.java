package nz.org.cynorio.android.merchantwidget.orders;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.nullindustries.ultrarecyclerview.UltraRecyclerView;

import com.bignerdranch.android.multiselector.SingleSelector;
import com.eowise.recyclerview.stickyheaders.StickyHeadersBuilder;
import com.eowise.recyclerview.stickyheaders.StickyHeadersItemDecoration;
import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.language.Select;

import nz.org.cynorio.android.merchantwidget.R;
import nz.org.cynorio.android.merchantwidget.adapters.AccountOrderAdapter;
import nz.org.cynorio.android.merchantwidget.adapters.AccountOrderSelector;
import nz.org.cynorio.android.merchantwidget.scrape.OrderQueries;
import nz.org.cynorio.android.merchantwidget.scrape.OrderRepository;
import nz.org.cynorio.android.merchantwidget.wallet.WalletEarning;
import nz.org.cynorio.android.widgetscommon.AppUpdateDispatcher;
import nz.org.cynorio.android.widgetscommon.CursorLoader;
import nz.org.cynorio.android.widgetscommon.datagraph.PagerFragment;

/**
 * Shows an account's stored payments, ordered by payment date with the newest first.
 */
public class OrderHistoryFragment extends PagerFragment implements LoaderManager.LoaderCallbacks<Cursor>, SwipeRefreshLayout
        .OnRefreshListener, View.OnClickListener {
    final SingleSelector listOptions = new SingleSelector();
    Long accountId;
    OrderQueries dataManager;
    UltraRecyclerView recyclerView;
    View contentView;
    private Long loadedAccountId;
    private AccountOrderAdapter adapter;
    private StickyHeadersItemDecoration headerDecoration;
    /** Reloads when the finished update is for the shown account, and always stops the spinner. */
    private final BroadcastReceiver refreshFinishReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (accountId.equals(intent.getSerializableExtra("nz.org.cynorio.android.widgetscommon.EXTRA_ACCOUNT_ID"))) {
                restartOrdersLoader();
            }
            recyclerView.getSwipeToRefresh().setRefreshing(false);
        }
    };

    public OrderHistoryFragment() {
    }

    public static OrderHistoryFragment newInstance(Long accountId) {
        OrderHistoryFragment fragment = new OrderHistoryFragment();
        Bundle args = new Bundle();
        args.putSerializable("accountId", accountId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        accountId = (Long) getArguments().getSerializable("accountId");
        if (savedInstanceState != null) {
            accountId = (Long) savedInstanceState.getSerializable("accountId");
        }
        dataManager = OrderRepository.getInstance(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.fragment_payments, container, false);
        recyclerView = (UltraRecyclerView) contentView.findViewById(R.id.payments_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        listOptions.setSelectable(true);
        recyclerView.setRefreshListener(this);
        return contentView;
    }

    @Override
    public void onDestroyView() {
        contentView = null;
        recyclerView = null;
        super.onDestroyView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("accountId", accountId);
    }

    /** Shows another account's payments (at once when the page is showing, else when it resumes). */
    public final void setAccountId(Long accountId) {
        this.accountId = accountId;
        if (isResumed()) {
            reloadAccountOrders();
        }
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        // Recorded even when the cursor is unusable, so the same account is not reloaded.
        loadedAccountId = accountId;
        if (cursor != null && adapter != null && recyclerView != null && !cursor.isClosed()) {
            adapter.updateCursor(cursor, accountId);
            if (headerDecoration != null) {
                // The previous header decoration is removed so decorations do not pile up across
                // loads.
                recyclerView.removeItemDecoration(headerDecoration);
            }
            StickyHeadersBuilder headersBuilder = new StickyHeadersBuilder().setAdapter(adapter);
            headersBuilder.setRecyclerView(recyclerView.getRecyclerView());
            getActivity();
            StickyHeadersBuilder selectorBuilder = headersBuilder.setStickyHeadersAdapter(new AccountOrderSelector(adapter));
            selectorBuilder.setSticky(true);
            headerDecoration = selectorBuilder.build();
            recyclerView.addItemDecoration(headerDecoration);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // -1 never matches a real id, so resume always rebuilds.
        loadedAccountId = -1L;
        reloadAccountOrders();
        getActivity().registerReceiver(refreshFinishReceiver, new IntentFilter("nz.org.cynorio.android.merchantwidget.UPDATE_FINISHED"));
    }

    @Override
    public void onPause() {
        getActivity().unregisterReceiver(refreshFinishReceiver);
        super.onPause();
    }

    final void restartOrdersLoader() {
        // A negative account id means no account; a null one throws.
        if (!isDetached() && adapter != null && recyclerView != null && accountId >= 0) {
            getLoaderManager().restartLoader(accountId.intValue(), null, this);
        }
    }

    @Override
    public void onRefresh() {
        AppUpdateDispatcher.getInstance(getActivity()).sendUpdateNow(accountId);
    }

    @Override
    public final void onPageReselected() {

    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onPageSelected() {

    }

    @Override
    public void onPageScrolled(float pageOffset, int i2) {

    }

    @Override
    public void onPageUnselected() {

    }

    final void reloadAccountOrders() {
        // Unlike the order list, this waits until the view is bound; a null recyclerView just
        // skips the load.
        if (recyclerView != null && accountId.longValue() != loadedAccountId.longValue()) {
            loadedAccountId = accountId;
            adapter = new AccountOrderAdapter(getActivity(), accountId, listOptions);
            recyclerView.setAdapter(adapter);
            // The loader id is the account id cut to an int; the restart forces a fresh query for
            // the same id.
            getLoaderManager().initLoader(accountId.intValue(), null, this);
            restartOrdersLoader();
        }
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        FragmentActivity context = getActivity();
        Cursor cursor = new Select().from(WalletEarning.class).where(Condition.column("ACCOUNT_ID").eq((long) id)).orderBy
                (false, "PAYMENT_DATE").query();
        return new CursorLoader(context, cursor);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        adapter.updateCursor(null, accountId);
    }
}
