/*
 * Adds the androidannotations view hooks to the graph options dialog. onCreate installs this
 * fragment's own view-change notifier and supplies the settings store while the base class
 * initialises. onCreateView and onDestroyView keep the content view that findViewById searches,
 * and onViewCreated tells registered listeners that the views exist. The static builder returns
 * the builder that creates this subclass.
 */
package nz.org.cynorio.android.widgetscommon.datagraph;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import nz.org.cynorio.android.widgetscommon.AppSettings;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AnnotatedGraphOptionsDialogFragment extends GraphOptionsDialogFragment implements HasViews {

	private View contentView;

    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		final OnViewChangedNotifier previousViewInjector = OnViewChangedNotifier.replaceNotifier(viewInjector);
        // Must be set before onCreateDialog, which reads CHART_MONTHS and CHART_START_DAY from it.
        preferences = AppSettings.getInstance(getActivity());
		super.onCreate(savedInstanceState);
		// Restores the previous notifier, so listeners registered after this point are not sent to
		// this fragment's notifier.
		OnViewChangedNotifier.replaceNotifier(previousViewInjector);
	}

	@Override
	public final View findViewById(int id) {
		if (contentView == null) {
			return null;
		}
		return contentView.findViewById(id);
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		this.contentView = super.onCreateView(inflater, container, savedInstanceState);
		return contentView;
	}

	@Override
	public final void onDestroyView() {
		contentView = null;
		super.onDestroyView();
	}

	@Override
	public final void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		viewInjector.notifyViewChanged(this);
	}

	public static GraphOptionsDialogFragmentBuilder builder() {
		return new GraphOptionsDialogFragmentBuilder();
	}

}
