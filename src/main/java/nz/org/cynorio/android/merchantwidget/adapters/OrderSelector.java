/*
 * Groups the order list under day headers taken from the WalletRecords of the OrderAdapter it is
 * built with. The header id of each row is the hash of its day text. Rows with the same day
 * therefore share one header, which shows that day.
 */
package nz.org.cynorio.android.merchantwidget.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eowise.recyclerview.stickyheaders.StickyHeadersAdapter;

import nz.org.cynorio.android.merchantwidget.R;

/**
 * The sticky headers of the order list: one per day, the date part of the orders' payment date.
 */
public final class OrderSelector implements StickyHeadersAdapter<OrderSelector.HeaderHolder> {
    private final OrderAdapter adapter;

    public OrderSelector(OrderAdapter adapter) {
        this.adapter = adapter;
    }

    private String getDay(int position) {
        String date = adapter.getRecord(position).paymentDate;
        // For example, "2015-03-02 14:05" gives "2015-03-02". Text of ten characters or fewer is
        // kept whole.
        return date.length() > 10 ? date.substring(0, 10) : date;
    }

    @Override
    public HeaderHolder onCreateViewHolder(ViewGroup parent) {
        return new HeaderHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_header, parent, false));
    }

    @Override
    public void onBindViewHolder(HeaderHolder holder, int position) {
        holder.title.setText(getDay(position));
    }

    @Override
    public long getHeaderId(int position) {
        // The hash of the same text that onBindViewHolder shows, so the id and the header title
        // always agree.
        return getDay(position).hashCode();
    }

    static final class HeaderHolder extends RecyclerView.ViewHolder {
        final TextView title;

        HeaderHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.header_title);
        }
    }
}
