package nz.org.cynorio.android.merchantwidget.orders;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;

import co.nullindustries.ultrarecyclerview.UltraRecyclerView;

import com.bignerdranch.android.multiselector.SingleSelector;
import com.eowise.recyclerview.stickyheaders.StickyHeadersBuilder;
import com.eowise.recyclerview.stickyheaders.StickyHeadersItemDecoration;
import com.melnykov.fab.FloatingActionButton;
import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.language.Select;

import nz.org.cynorio.android.merchantwidget.adapters.OrderAdapter;
import nz.org.cynorio.android.merchantwidget.adapters.OrderListCallbacks;
import nz.org.cynorio.android.merchantwidget.adapters.OrderSelector;
import nz.org.cynorio.android.merchantwidget.scrape.OrderQueries;
import nz.org.cynorio.android.merchantwidget.wallet.WalletRecord;
import nz.org.cynorio.android.widgetscommon.AppUpdateDispatcher;
import nz.org.cynorio.android.widgetscommon.CursorLoader;
import nz.org.cynorio.android.widgetscommon.TwoPaneHelper;
import nz.org.cynorio.android.widgetscommon.datagraph.PagerFragment;

/**
 * Lists the stored records of one account; accountId must be set before onResume, which unboxes
 * it.
 */
public class OrderListFragment extends PagerFragment implements LoaderManager.LoaderCallbacks<Cursor>, SwipeRefreshLayout
        .OnRefreshListener, View.OnClickListener, OrderListCallbacks {
    final SingleSelector listOptions = new SingleSelector();
    public Integer selectedPosition;
    OrderSelectionListener mListener;
    public Long accountId;
    String orderId;
    String selectedOrderId;
    OrderQueries dataManager;
    UltraRecyclerView recyclerView;
    FloatingActionButton fab;
    private Long lastAccountId;
    private String orderDescription;
    private OrderAdapter adapter;
    private StickyHeadersItemDecoration headerDecoration;

    public OrderListFragment() {
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        // Recorded even when the cursor is unusable, so the same account is not reloaded again.
        lastAccountId = accountId;
        if (cursor != null && adapter != null && recyclerView != null && !cursor.isClosed()) {
            adapter.updateCursor(cursor, accountId);
            if (headerDecoration != null) {
                // The old header decoration is removed first; otherwise each load stacks another
                // one on the list.
                recyclerView.removeItemDecoration(headerDecoration);
            }
            StickyHeadersBuilder headersBuilder = new StickyHeadersBuilder().setAdapter(adapter);
            headersBuilder.setRecyclerView(recyclerView.getRecyclerView());
            getActivity();
            StickyHeadersBuilder selectorBuilder = headersBuilder.setStickyHeadersAdapter(new OrderSelector(adapter));
            selectorBuilder.setSticky(true);
            headerDecoration = selectorBuilder.build();
            recyclerView.addItemDecoration(headerDecoration);
            if (cursor.getCount() > 0 && TwoPaneHelper.isTwoPane(getActivity())) {
                // In two-pane mode a prior selection is kept (orderId follows it); with none, both
                // are cleared.
                if (TextUtils.isEmpty(selectedOrderId) || cursor.isAfterLast()) {
                    selectedOrderId = "";
                    orderId = "";
                } else {
                    orderId = selectedOrderId;
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // -1 never equals a valid id, so every resume forces reloadAccountOrders to rebuild the
        // adapter and loader.
        lastAccountId = -1L;
        reloadAccountOrders();
    }

    @Override
    public void onClick(View view) {
        if (mListener != null && view == fab && !TextUtils.isEmpty(selectedOrderId)) {
            mListener.onOrderSelected(accountId, selectedOrderId, orderDescription);
        }
    }

    final void restartOrdersLoader() {
        // A negative account id means no account, so no loader is started; the unboxing throws if
        // accountId is null.
        if (!isDetached() && adapter != null && recyclerView != null && accountId >= 0) {
            // The loader id is the account id cut to an int, so each account gets its own loader
            // slot.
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
    public void onPageSelected() {

    }

    @Override
    public void onPageScrolled(float pageOffset, int i2) {

    }

    @Override
    public void onPageUnselected() {

    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity opens the orders picked here, if it can.
        if (activity instanceof OrderSelectionListener) {
            mListener = (OrderSelectionListener) activity;
        }
    }

    final void reloadAccountOrders() {
        // Both values are unboxed, so neither may be null here.
        if (accountId.longValue() != lastAccountId.longValue()) {
            lastAccountId = accountId;
            adapter = new OrderAdapter(getActivity(), listOptions);
            recyclerView.setAdapter(adapter);
            OrderAdapter.bindListener(this);
            // initLoader reuses an existing loader for this id; the restart afterwards forces a
            // fresh query.
            getLoaderManager().initLoader(accountId.intValue(), null, this);
            restartOrdersLoader();
        }
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        FragmentActivity context = getActivity();
        // Sorts by the day part of the first 10 characters of the payment date, newest first, then
        // by status within a day.
        Cursor cursor = new Select().from(WalletRecord.class).where(Condition.column("ACCOUNT_ID").eq((long) id)).orderBy(
                "DATE(SUBSTR(PAYMENT_DATE, 1, 10 )) DESC," +
                        "STATUS_SORT").query();
        return new CursorLoader(context, cursor);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        adapter.updateCursor(null, accountId);
    }

    @Override
    public final void onRecordSelected(WalletRecord record) {
        // On a single pane the button opens the selection; in two-pane mode the selection opens
        // straight away.
        if (!TwoPaneHelper.isTwoPane(getActivity())) {
            fab.show();
        }
        selectedOrderId = record.orderId;
        orderDescription = record.status;
        // The listener is only called when the selection changed, so re-tapping the shown order
        // does nothing.
        if (TwoPaneHelper.isTwoPane(getActivity()) && mListener != null && (TextUtils.isEmpty(orderId) || !orderId.equals
                (selectedOrderId))) {
            mListener.onOrderSelected(accountId, selectedOrderId, orderDescription);
            orderId = selectedOrderId;
        }
    }

    @Override
    public final void hideFab() {
        fab.hide();
    }
}
