/*
 * Setting group list fragment that adds argument handling, saved-state handling and view wiring.
 * onCreate reads the widget id from the arguments, restores the selected position and first-resume
 * flag, and loads the groups for the with-widget or without-widget case into an adapter, all
 * before the base onCreate runs. Once the view exists, the notifier calls onViewChanged, which
 * sets the list's choice mode and tag.
 */
package nz.org.cynorio.android.widgetscommon.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ConfiguredSettingGroupListFragment extends SettingGroupListFragment implements HasViews, OnViewChangedListener {
    private View rootView;
    private final OnViewChangedNotifier annotationHelper = new OnViewChangedNotifier();

    public ConfiguredSettingGroupListFragment() {
        super();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // This fragment's notifier is swapped in so that the listener registered below attaches to
        // it. The previous notifier is put back at the end.
        OnViewChangedNotifier previousHelper = OnViewChangedNotifier.replaceNotifier(annotationHelper);
        Bundle args = this.getArguments();
        if (args != null && args.containsKey("appWidgetId")) {
            this.appWidgetId = (Integer) args.getSerializable("appWidgetId");
        }
        // Saved state replaces the defaults. A recreated fragment therefore keeps its selected
        // row, and it does not repeat the first-resume selection once that has happened.
        if (bundle != null) {
            this.selectedPosition = bundle.getInt("mActivatedPosition");
            this.firstResume = bundle.getBoolean("firstResume");
        }
        this.groups = SettingGroups.getGroups(this.appWidgetId != null);
        // The adapter shows the groups list itself, so list positions index groups in the base
        // class.
        this.setListAdapter(new ArrayAdapter<>(this.getActivity(), android.R.layout.simple_list_item_activated_1, android.R.id.text1, groups));
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousHelper);
    }

    @Override
    public final View findViewById(int id) {
        // Returns null before onCreateView and after onDestroyView.
        return rootView == null ? null : rootView.findViewById(id);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(layoutInflater, container, savedInstanceState);
        return rootView;
    }

    @Override
    public final void onDestroyView() {
        this.rootView = null;
        super.onDestroyView();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged below, with this fragment as the view source.
        annotationHelper.notifyViewChanged(this);
    }

    public static SettingGroupListFragmentBuilder builder() {
        return new SettingGroupListFragmentBuilder();
    }
    
    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // These keys must match the ones onCreate reads back.
        bundle.putInt("mActivatedPosition", selectedPosition);
        bundle.putBoolean("firstResume", firstResume);
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        if (this.getListView() != null) {
            // By now callbacks is the attached activity. Rows stay checked only in two-pane
            // layouts.
            this.getListView().setChoiceMode(this.callbacks.isTwoPane() ? ListView.CHOICE_MODE_SINGLE : ListView.CHOICE_MODE_NONE);
            this.getListView().setTag("SETTING_GROUP_LIST");
        }
    }
}
