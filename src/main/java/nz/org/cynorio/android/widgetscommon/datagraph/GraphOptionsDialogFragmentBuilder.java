/*
 * Creates the annotated subclass of the graph options dialog with the collected arguments, so the
 * settings store is supplied in that subclass's onCreate.
 */
package nz.org.cynorio.android.widgetscommon.datagraph;

import org.androidannotations.api.builder.FragmentBuilder;

public final class GraphOptionsDialogFragmentBuilder extends FragmentBuilder<GraphOptionsDialogFragmentBuilder, GraphOptionsDialogFragment> {

    public final GraphOptionsDialogFragment build() {
        AnnotatedGraphOptionsDialogFragment fragment = new AnnotatedGraphOptionsDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
