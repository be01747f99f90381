package nz.org.cynorio.android.widgetscommon.datagraph;

public final class GraphFragmentBuilder2 extends org.androidannotations.api.builder.FragmentBuilder<GraphFragmentBuilder2, GraphFragment> {

    public final GraphFragment build() {
        DataGraphFragment datagraphfragment = new DataGraphFragment();
        datagraphfragment.setArguments(args);
        return datagraphfragment;
    }

    public final GraphFragmentBuilder2 setAccountId(Long accountId) {
        args.putSerializable("nz.org.cynorio.android.widgetscommon.EXTRA_ACCOUNT_ID", accountId);
        return this;
    }
}
