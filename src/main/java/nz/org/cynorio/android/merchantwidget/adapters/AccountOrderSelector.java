/*
 * Groups the payments list under year headers, reading dates through the AccountOrderAdapter it is
 * built with, so both share one cursor. The sticky-headers decoration asks for a header id for
 * each row. Rows with equal ids share one header, which is bound with the year text.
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
 * The sticky headers of the payments history: one per year of the payment date.
 */
public final class AccountOrderSelector implements StickyHeadersAdapter<AccountOrderSelector.HeaderHolder> {
    private final AccountOrderAdapter adapter;

    public AccountOrderSelector(AccountOrderAdapter adapter) {
        this.adapter = adapter;
    }

    private String getYear(int position) {
        String date = adapter.getValue(position, "PAYMENT_DATE");
        // For example, "2015-03-02" gives "2015". A null value, or one of four characters or
        // fewer, is used as it is.
        return date != null && date.length() > 4 ? date.substring(0, 4) : date;
    }

    @Override
    public HeaderHolder onCreateViewHolder(ViewGroup parent) {
        return new HeaderHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_header, parent, false));
    }

    @Override
    public void onBindViewHolder(HeaderHolder holder, int position) {
        holder.title.setText(getYear(position));
    }

    @Override
    public long getHeaderId(int position) {
        // String.valueOf turns a null year into "null", so rows without a date share one header id
        // instead of failing.
        return String.valueOf(getYear(position)).hashCode();
    }

    static final class HeaderHolder extends RecyclerView.ViewHolder {
        final TextView title;

        HeaderHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.header_title);
        }
    }
}
