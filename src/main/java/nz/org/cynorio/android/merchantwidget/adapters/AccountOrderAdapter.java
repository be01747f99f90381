/*
 * Feeds a RecyclerView from a cursor of payment rows. The owner hands over each new cursor through
 * updateCursor. Every row text and id is read by moving that one shared cursor to the requested
 * position. Holders register with the MultiSelector so the selection state is drawn on them.
 * AccountOrderSelector reads the same cursor through getValue for its year headers.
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

/**
 * Rows of an account's payments history (WALLET_EARNINGS): date, details, amount and amount paid.
 */
public final class AccountOrderAdapter extends RecyclerView.Adapter<AccountOrderAdapter.PaymentHolder> {

    private final FragmentActivity activity;
    private final Long accountId;
    private final MultiSelector selector;
    /**
     * Supplied by the caller through updateCursor; this adapter never closes it.
     */
    private Cursor cursor;

    public AccountOrderAdapter(FragmentActivity activity, Long accountId, MultiSelector selector) {
        this.activity = activity;
        this.accountId = accountId;
        this.selector = selector;
        // Ids come from the _id column, so the RecyclerView can match rows and their selection by
        // id when the data changes.
        setHasStableIds(true);
    }

    public void updateCursor(Cursor cursor, Long accountId) {
        // The previous cursor is replaced without being closed, and the whole list is redrawn.
        this.cursor = cursor;
        notifyDataSetChanged();
    }

    /** The value of the column in the row at the position. */
    public String getValue(int position, String column) {
        // Moves the shared cursor, so later reads start from this row. A column missing from the
        // cursor gives index -1.
        cursor.moveToPosition(position);
        return cursor.getString(cursor.getColumnIndex(column));
    }

    @Override
    public int getItemCount() {
        // A null or closed cursor counts as empty, so the list asks for no rows from it.
        return cursor == null || cursor.isClosed() ? 0 : cursor.getCount();
    }

    @Override
    public long getItemId(int position) {
        cursor.moveToPosition(position);
        return cursor.getLong(cursor.getColumnIndex("_id"));
    }

    @Override
    public PaymentHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PaymentHolder(LayoutInflater.from(activity).inflate(R.layout.payment_item, parent, false));
    }

    @Override
    public void onBindViewHolder(PaymentHolder holder, int position) {
        holder.date.setText(getValue(position, "PAYMENT_DATE"));
        holder.details.setText(getValue(position, "DETAILS"));
        holder.amount.setText(getValue(position, "AMOUNT"));
        holder.paid.setText(getValue(position, "AMOUNT_PAID"));
        // Registers the row with the selector under its _id, so the selected look follows the
        // payment rather than the holder.
        selector.bindHolder(holder, position, getItemId(position));
    }

    final class PaymentHolder extends SwappingHolder {
        final TextView date;
        final TextView details;
        final TextView amount;
        final TextView paid;

        PaymentHolder(View view) {
            // Passing the selector lets the holder swap its look when its row is selected.
            super(view, selector);
            date = (TextView) view.findViewById(R.id.payment_item_date);
            details = (TextView) view.findViewById(R.id.payment_item_details);
            amount = (TextView) view.findViewById(R.id.payment_item_amount);
            paid = (TextView) view.findViewById(R.id.payment_item_paid);
        }
    }
}
