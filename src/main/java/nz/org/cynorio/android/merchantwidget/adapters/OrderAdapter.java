/*
 * Feeds a RecyclerView from a cursor of stored orders. Each row is turned into a WalletRecord
 * through WalletOrdersAdapter whenever an id, a bind or a click needs it. updateCursor swaps the
 * cursor and clears the MultiSelector. Holders toggle their row in that selector on click, and the
 * result goes to the listener set through the static bindListener. OrderSelector reads the same
 * records for its day headers.
 */
package nz.org.cynorio.android.merchantwidget.adapters;

import android.database.Cursor;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bignerdranch.android.multiselector.MultiSelector;
import com.bignerdranch.android.multiselector.SwappingHolder;

import nz.org.cynorio.android.merchantwidget.R;
import nz.org.cynorio.android.merchantwidget.wallet.WalletOrdersAdapter;
import nz.org.cynorio.android.merchantwidget.wallet.WalletRecord;

/**
 * Rows of an account's stored orders (WALLET_ORDERS): date, description, status and total. A tap
 * selects one order and tells the list; a second tap clears the selection.
 */
public final class OrderAdapter extends RecyclerView.Adapter<OrderAdapter.OrderHolder> {

    /**
     * Static, so one listener is shared by every OrderAdapter. Each bindListener call replaces it,
     * and null stops click reports.
     */
    private static OrderListCallbacks callbacks;

    private final FragmentActivity activity;
    private final MultiSelector selector;
    /**
     * Maps cursor columns onto WalletRecord fields; one instance serves every row.
     */
    private final WalletOrdersAdapter modelAdapter = new WalletOrdersAdapter();
    private Cursor cursor;

    public OrderAdapter(FragmentActivity activity, MultiSelector selector) {
        this.activity = activity;
        this.selector = selector;
        setHasStableIds(true);
    }

    public static void bindListener(OrderListCallbacks listener) {
        callbacks = listener;
    }

    public void updateCursor(Cursor cursor, Long accountId) {
        this.cursor = cursor;
        // Cleared, so no row of the new cursor starts out selected.
        selector.clearSelections();
        notifyDataSetChanged();
    }

    /** The order at the position, read from the cursor. */
    public WalletRecord getRecord(int position) {
        // Builds a new WalletRecord on every call, so an id lookup, a bind and a header lookup
        // each read the row again.
        cursor.moveToPosition(position);
        WalletRecord record = new WalletRecord();
        modelAdapter.loadFromCursor(cursor, record);
        return record;
    }

    @Override
    public int getItemCount() {
        // A null or closed cursor counts as empty, so the list asks for no rows from it.
        return cursor == null || cursor.isClosed() ? 0 : cursor.getCount();
    }

    @Override
    public long getItemId(int position) {
        return getRecord(position).id;
    }

    @Override
    public OrderHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OrderHolder(LayoutInflater.from(activity).inflate(R.layout.order_item, parent, false));
    }

    @Override
    public void onBindViewHolder(OrderHolder holder, int position) {
        WalletRecord record = getRecord(position);
        holder.date.setText(record.paymentDate);
        holder.details.setText(record.details);
        holder.status.setText(record.status);
        holder.total.setText(record.paidAs);
        // Registers the row under the record id, which getItemId also returns, so the selection
        // follows the order.
        selector.bindHolder(holder, position, record.id);
    }

    final class OrderHolder extends SwappingHolder implements View.OnClickListener {
        final TextView date;
        final TextView details;
        final TextView status;
        final TextView total;

        OrderHolder(View view) {
            super(view, selector);
            date = (TextView) view.findViewById(R.id.order_item_date);
            details = (TextView) view.findViewById(R.id.order_item_details);
            status = (TextView) view.findViewById(R.id.order_item_status);
            total = (TextView) view.findViewById(R.id.order_item_total);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            int position = getAdapterPosition();
            // A holder that is being removed, or not yet laid out, has no position; the click is
            // then ignored.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            // A tap on an unselected row selects it, and a tap on a selected row clears it.
            boolean select = !selector.isSelected(position, getItemId());
            selector.setSelected(position, getItemId(), select);
            if (callbacks != null) {
                // Selecting reports the full record read at this position. Clearing only asks the
                // listener to hide its floating button.
                if (select) {
                    callbacks.onRecordSelected(getRecord(position));
                } else {
                    callbacks.hideFab();
                }
            }
        }
    }
}
