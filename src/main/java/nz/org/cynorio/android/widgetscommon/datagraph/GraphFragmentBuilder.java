package nz.org.cynorio.android.widgetscommon.datagraph;

/**
 * Builder typed for BalancesListFragment and declaring no arguments of its own.
 */
public final class GraphFragmentBuilder extends org.androidannotations.api.builder.FragmentBuilder<GraphFragmentBuilder, BalancesListFragment>{

	public final BalancesListFragment build() {
		BalancesFragment fragment = new BalancesFragment();
		fragment.setArguments(args);
		return fragment;
	}
}
