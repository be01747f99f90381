/*
 * Builds an OrderViewFragment whose arguments carry the account id under the key its onCreate
 * reads, and returns it as an OrderDetailFragment.
 */
package nz.org.cynorio.android.merchantwidget.orders;

import org.androidannotations.api.builder.FragmentBuilder;

public final class OrderViewFragmentBuilder extends FragmentBuilder<OrderViewFragmentBuilder, OrderDetailFragment> {

    public final OrderDetailFragment build() {
        OrderViewFragment fragment = new OrderViewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public final OrderViewFragmentBuilder accountId(Long accountId) {
        // A later call overwrites the earlier id.
        args.putSerializable("accountId", accountId);
        return this;
    }

}
