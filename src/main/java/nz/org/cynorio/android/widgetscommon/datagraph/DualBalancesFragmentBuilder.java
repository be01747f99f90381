/*
 * Creates a DualBalancesFragment that carries the builder's collected arguments, returned as
 * BaseBalancesFragment.
 */
package nz.org.cynorio.android.widgetscommon.datagraph;

import org.androidannotations.api.builder.FragmentBuilder;

public final class DualBalancesFragmentBuilder extends FragmentBuilder<DualBalancesFragmentBuilder, BaseBalancesFragment> {

    public final BaseBalancesFragment build() {
        DualBalancesFragment fragment = new DualBalancesFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
