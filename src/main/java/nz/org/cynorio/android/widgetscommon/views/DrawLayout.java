package nz.org.cynorio.android.widgetscommon.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.LinkedHashMap;
import java.util.Map;

import nz.org.cynorio.android.merchantwidget.R;
import nz.org.cynorio.android.widgetscommon.licensing.LicenseManager;

/**
 * The drawer's content: one item per account, then the options Purchase, Settings and About.
 * A click on any of them goes to the listener with the account id or the option's view id.
 */
public class DrawLayout extends ScrollView implements View.OnClickListener {

    /**
     * Keyed by account id in the order added. Each view carries the same id as its tag.
     */
    public final Map<Long, AccountDrawerItem> accountItems = new LinkedHashMap<>();
    public final LinearLayout itemContainer;
    public final ItemViews itemViews;
    /**
     * -1 selects no item until setCurrentAccount is called.
     */
    public Long currentAccountId = -1L;
    private final View purchaseOption;
    private DrawerItemListener listener;

    public DrawLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = LayoutInflater.from(context);
        View content = inflater.inflate(R.layout.drawer_content, this, false);
        addView(content);
        itemContainer = (LinearLayout) content.findViewById(R.id.drawer_items);
        itemViews = new ItemViews(itemContainer);
        purchaseOption = content.findViewById(R.id.optionPurchase);
        purchaseOption.setOnClickListener(this);
        content.findViewById(R.id.optionSettings).setOnClickListener(this);
        content.findViewById(R.id.optionAbout).setOnClickListener(this);
    }

    /** Adds the account, or updates its texts when it is there already; either way it is not stale. */
    public final void addAccount(long id, String displayName, String subLabel) {
        AccountDrawerItem item = accountItems.get(id);
        View view = itemViews.findView(id);
        // A missing view also rebuilds the item, so every kept item has a view. A new view goes
        // last.
        if (item == null || view == null) {
            item = new AccountDrawerItem(id, displayName, subLabel);
            accountItems.put(id, item);
            view = LayoutInflater.from(getContext()).inflate(R.layout.drawer_item, itemContainer, false);
            // The Long tag lets onClick tell account items from options, and lets findView find
            // the view.
            view.setTag(Long.valueOf(id));
            view.setOnClickListener(this);
            itemContainer.addView(view);
        }
        item.name = displayName;
        item.label = subLabel;
        item.stale = false;
        ((TextView) view.findViewById(R.id.item_title)).setText(displayName);
        ((TextView) view.findViewById(R.id.item_subtitle)).setText(subLabel);
        // == unboxes the Long, and the null check before it keeps that from throwing.
        view.setSelected(currentAccountId != null && currentAccountId == id);
    }

    /** Marks the account's item as the one shown; -1 marks none. */
    public final void setCurrentAccount(Long accountId) {
        currentAccountId = accountId;
        for (int i = 0; i < itemContainer.getChildCount(); i++) {
            View view = itemContainer.getChildAt(i);
            // equals compares the boxed Longs by value, so a view without a Long tag never
            // matches.
            view.setSelected(accountId != null && accountId.equals(view.getTag()));
        }
    }

    public final void setOnItemClicked(DrawerItemListener listener) {
        this.listener = listener;
    }

    /** The Purchase option is offered only while the app is not purchased. */
    public final void updateOptions() {
        purchaseOption.setVisibility(LicenseManager.getInstance(getContext()).isPurchased() ? GONE : VISIBLE);
    }

    @Override
    public void onClick(View view) {
        if (listener != null) {
            // Account items pass their Long tag, and the options pass their view id instead.
            listener.onItemClicked(view.getTag() instanceof Long ? (Long) view.getTag() : view.getId());
        }
    }

    /** Finds an account's view among the drawer items by its account id. */
    public static final class ItemViews {
        private final LinearLayout container;

        ItemViews(LinearLayout container) {
            this.container = container;
        }

        public View findView(long accountId) {
            // The tag must be boxed to Long, because findViewWithTag compares with equals and an
            // Integer would never match.
            return container.findViewWithTag(Long.valueOf(accountId));
        }
    }
}
