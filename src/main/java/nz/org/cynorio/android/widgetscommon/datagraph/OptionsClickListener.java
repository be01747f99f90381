/*
 * Opens the graph options dialog when its view is clicked, passing it the arguments from a fresh
 * builder. The dialog is shown on the fragment's manager under the tag
 * "FragmentGraphOptionsDialog", and each click creates and shows a new dialog.
 */
package nz.org.cynorio.android.widgetscommon.datagraph;

import android.view.View;

final class OptionsClickListener implements View.OnClickListener {

    private final DataGraphFragment fragment;

    OptionsClickListener(DataGraphFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        GraphOptionsDialogFragmentBuilder builder = AnnotatedGraphOptionsDialogFragment.builder();
        AnnotatedGraphOptionsDialogFragment dialog = new AnnotatedGraphOptionsDialogFragment();
        dialog.setArguments(builder.args());
        dialog.show(fragment.getFragmentManager(), "FragmentGraphOptionsDialog");
    }

}
