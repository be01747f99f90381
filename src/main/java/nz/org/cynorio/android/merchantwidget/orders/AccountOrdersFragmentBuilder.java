package nz.org.cynorio.android.merchantwidget.orders;

import org.androidannotations.api.builder.FragmentBuilder;

/**
 * Returns the concrete fragment as OrderListFragment; no account setter, so the account arrives by
 * broadcast or saved state.
 */
public final class AccountOrdersFragmentBuilder extends FragmentBuilder<AccountOrdersFragmentBuilder, OrderListFragment> {

    public final OrderListFragment build() {
        AccountOrdersFragment fragment_ = new AccountOrdersFragment();
        fragment_.setArguments(args);
        return fragment_;
    }
}
