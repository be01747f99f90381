/*
 * Builds a BalancesFragment carrying the arguments this builder has collected, and returns it as a
 * BalancesListFragment.
 */
package nz.org.cynorio.android.widgetscommon.datagraph;

public final class BalancesFragmentBuilder extends org.androidannotations.api.builder.FragmentBuilder<BalancesFragmentBuilder, BalancesListFragment>{

	public final BalancesListFragment build() {
		BalancesFragment fragment = new BalancesFragment();
		fragment.setArguments(args);
		return fragment;
	}
}
