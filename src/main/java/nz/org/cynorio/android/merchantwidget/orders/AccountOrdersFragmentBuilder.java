/*
 * Fills the inherited args Bundle and attaches it to a new AccountOrdersFragment, so the key
 * written by accountId must stay the one that AccountOrdersFragment.onCreate looks for.
 */
package nz.org.cynorio.android.merchantwidget.orders;

import org.androidannotations.api.builder.FragmentBuilder;

/**
 * Returns the concrete fragment as OrderListFragment, with the account it shows first.
 */
public final class AccountOrdersFragmentBuilder extends FragmentBuilder<AccountOrdersFragmentBuilder, OrderListFragment> {

    public final AccountOrdersFragmentBuilder accountId(Long accountId) {
        // A later call replaces the earlier id.
        args.putSerializable("accountId", accountId);
        return this;
    }

    public final OrderListFragment build() {
        AccountOrdersFragment fragment = new AccountOrdersFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
