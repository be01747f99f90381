/*
 * Shows an account's stored tag values as a RecyclerView list whose row selection is kept by a
 * MultiSelector. swapCursor rebuilds the in-memory tag list from TAG_DATA rows, then clears the
 * selection and redraws. Binding fills each row with its label, value, info line and colour,
 * looking these up through AccountStore. A click toggles the row's selection and reports it to one
 * static listener that every instance shares. Item ids are TAG_DATA row ids, and the selector keys
 * its state on them together with positions.
 */
package nz.org.cynorio.android.widgetscommon.adapters;

import android.content.Context;
import android.database.Cursor;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bignerdranch.android.multiselector.MultiSelector;
import com.bignerdranch.android.multiselector.SwappingHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import nz.org.cynorio.android.merchantwidget.R;
import nz.org.cynorio.android.widgetscommon.breeders.AccountStore;
import nz.org.cynorio.android.widgetscommon.breeders.ListItemSetting;
import nz.org.cynorio.android.widgetscommon.breeders.TagData;
import nz.org.cynorio.android.widgetscommon.breeders.TagDataSeeder;
import nz.org.cynorio.android.widgetscommon.settings.NotificationSettings;

/**
 * Rows of an account's tags: label, value and info line, in the tag's colour. A tap selects a
 * row (one at a time) and tells the selection listener; a second tap clears it.
 */
public final class BalanceAdapter extends RecyclerView.Adapter<BalanceAdapter.BalanceHolder> {

    /**
     * Static, so every BalanceAdapter reports to whichever listener was set last; while it is
     * null, clicks only change the selection.
     */
    private static BalanceSelectionListener selectionListener;

    private final Context context;
    private final MultiSelector selector;
    private final AccountStore store;
    private final List<TagData> tags = new ArrayList<>();

    public BalanceAdapter(Context context, MultiSelector selector) {
        this.context = context;
        this.selector = selector;
        this.store = AccountStore.getInstance(context);
        // Stable ids come from each tag's rowId, so the selector and RecyclerView can follow a row
        // by its database id rather than only by its position.
        setHasStableIds(true);
    }

    public static void setSelectionListener(BalanceSelectionListener listener) {
        selectionListener = listener;
    }

    /** Reads the account's tags from the cursor (rows of TAG_DATA); a null cursor empties the list. */
    public void swapCursor(Cursor cursor, int accountId) {
        tags.clear();
        if (cursor != null && cursor.moveToFirst()) {
            // The column index is read once for the whole cursor. Each row supplies only its tag
            // name, and the tag's value is read again from the database through getTagData; a name
            // with no stored value is skipped.
            int nameColumn = cursor.getColumnIndex("TAG_NAME");
            do {
                TagData tag = AccountStore.getTagData(accountId, cursor.getString(nameColumn));
                if (tag != null) {
                    ListItemSetting setting = store.getSetting(accountId, tag.record.tagName);
                    // A tag with no setting at all, meaning it has no settings row and no seeder,
                    // counts as visible.
                    tag.visible = setting == null || setting.isShownOnList();
                    tags.add(tag);
                }
            } while (cursor.moveToNext());
        }
        // Selections refer to positions in the old list, so they are cleared; kept, a selected
        // position could point at a different tag after the swap.
        selector.clearSelections();
        notifyDataSetChanged();
    }

    public TagData getTagAt(int position) {
        return tags.get(position);
    }

    /** The tag's label: the one stored with its value, else the one it was seeded with. */
    public String getLabel(TagData tag) {
        if (!TextUtils.isEmpty(tag.record.detail)) {
            return tag.record.detail;
        }
        TagDataSeeder seeder = store.getSeeder(tag.record.tagName);
        // The label falls back in order: the stored detail, then the seeder's tag text, then the
        // raw tag name. For example, an empty detail and no seeder gives the tag name itself.
        return seeder != null ? seeder.tagRecord.tag : tag.record.tagName;
    }

    /** The group the tag was seeded in, or "" when it has none. */
    public String getGroup(int position) {
        TagDataSeeder seeder = store.getSeeder(getTagAt(position).record.tagName);
        // Ungrouped tags get "" rather than null, so they share one header and callers such as the
        // header adapter can call hashCode on the result.
        return seeder != null && seeder.tagRecord.groupName != null ? seeder.tagRecord.groupName : "";
    }

    @Override
    public int getItemCount() {
        return tags.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is the TAG_DATA row id, which matches the stable ids set in the constructor.
        return tags.get(position).record.rowId;
    }

    @Override
    public BalanceHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BalanceHolder(LayoutInflater.from(context).inflate(R.layout.balance_item, parent, false));
    }

    @Override
    public void onBindViewHolder(BalanceHolder holder, int position) {
        TagData tag = tags.get(position);
        // The locale is read again on every bind, so a changed locale shows on rows as they are
        // redrawn.
        Locale locale = NotificationSettings.getLocale(context);
        holder.label.setText(getLabel(tag));
        holder.value.setText(tag.formatValue(locale));
        holder.info.setText(tag.record.infoline);
        // An empty info line is GONE, not INVISIBLE, so the row collapses to label and value.
        holder.info.setVisibility(TextUtils.isEmpty(tag.record.infoline) ? View.GONE : View.VISIBLE);
        ListItemSetting setting = store.getSetting(tag.record.accountId, tag.record.tagName);
        // -1 means no colour was chosen; the row keeps the layout's colour.
        if (setting != null && setting.getColour() != -1) {
            holder.value.setTextColor(setting.getColour());
        }
        // The selector is bound last, after the texts and colour are set, so it can apply the
        // selected look to the holder at this position and id.
        selector.bindHolder(holder, position, getItemId(position));
    }

    /**
     * A non-static inner class, because clicks need the adapter's selector and tag list.
     */
    final class BalanceHolder extends SwappingHolder implements View.OnClickListener {
        final TextView label;
        final TextView value;
        final TextView info;

        BalanceHolder(View view) {
            super(view, selector);
            label = (TextView) view.findViewById(R.id.balance_label);
            value = (TextView) view.findViewById(R.id.balance_value);
            info = (TextView) view.findViewById(R.id.balance_info);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            int position = getAdapterPosition();
            // NO_POSITION happens while the row is being removed or the data is changing; the
            // click is dropped so tags.get cannot be called with -1.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            // This toggles the row: a tap on a selected row deselects it. The listener then gets
            // the tag on select and onSelectionCleared on deselect.
            boolean select = !selector.isSelected(position, getItemId());
            selector.setSelected(position, getItemId(), select);
            if (selectionListener != null) {
                if (select) {
                    selectionListener.onSelectionChanged(new TagSelectedEvent(tags.get(position)));
                } else {
                    selectionListener.onSelectionCleared();
                }
            }
        }
    }
}
