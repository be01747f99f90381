/*
 * Supplies the sticky section headers for a BalanceAdapter list. Each position's header comes from
 * BalanceAdapter.getGroup, which looks up the tag's seeder, and the header id is that group name's
 * hash, so rows with equal group names share a header.
 */
package nz.org.cynorio.android.widgetscommon.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eowise.recyclerview.stickyheaders.StickyHeadersAdapter;

import nz.org.cynorio.android.merchantwidget.R;

/**
 * The sticky group headers of the balance list: rows of one tag group share a header.
 */
public final class BalanceHeaderAdapter implements StickyHeadersAdapter<BalanceHeaderAdapter.HeaderHolder> {
    private final Context context;
    private final BalanceAdapter adapter;

    public BalanceHeaderAdapter(Context context, BalanceAdapter adapter) {
        this.context = context;
        this.adapter = adapter;
    }

    @Override
    public HeaderHolder onCreateViewHolder(ViewGroup parent) {
        return new HeaderHolder(LayoutInflater.from(context).inflate(R.layout.list_header, parent, false));
    }

    @Override
    public void onBindViewHolder(HeaderHolder holder, int position) {
        // The title is the group name, blank for tags with no group.
        holder.title.setText(adapter.getGroup(position));
    }

    @Override
    public long getHeaderId(int position) {
        // Equal group names give equal ids, so neighbouring rows of one group fall under a single
        // header.
        return adapter.getGroup(position).hashCode();
    }

    static final class HeaderHolder extends RecyclerView.ViewHolder {
        final TextView title;

        HeaderHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.header_title);
        }
    }
}
