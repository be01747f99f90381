/*
 * Builds a DataGraphFragment, typed as GraphFragment, storing the account id under the
 * EXTRA_ACCOUNT_ID key rather than the "accountId" key that DualBalancesFragment uses.
 */
package nz.org.cynorio.android.widgetscommon.datagraph;

public final class DataGraphFragmentBuilder extends org.androidannotations.api.builder.FragmentBuilder<DataGraphFragmentBuilder, GraphFragment> {

    public final GraphFragment build() {
        DataGraphFragment fragment = new DataGraphFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public final DataGraphFragmentBuilder setAccountId(Long accountId) {
        args.putSerializable("nz.org.cynorio.android.widgetscommon.EXTRA_ACCOUNT_ID", accountId);
        return this;
    }
}
