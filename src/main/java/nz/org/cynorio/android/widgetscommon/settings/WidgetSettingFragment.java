/*
 * Settings fragment for one screen that adds argument handling, saved-state handling and floating
 * action button wiring. Before the base onCreate, onCreate reads the widget id, tag, account id
 * and screen name from the arguments. Saved state then overrides the widget id, account id, screen
 * name and loaded flag. After the view is created, the notifier calls onViewChanged. That method
 * finds the button, hooks it to FabClickListener, and sets its image, colour and visibility from
 * the screen config. onSaveInstanceState writes back the values that onCreate restores.
 */
package nz.org.cynorio.android.widgetscommon.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melnykov.fab.FloatingActionButton;

import nz.org.cynorio.android.merchantwidget.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class WidgetSettingFragment extends SettingsFragment implements HasViews, OnViewChangedListener {
    private View rootView;
    private final OnViewChangedNotifier annotationHelper = new OnViewChangedNotifier();

    public WidgetSettingFragment() {
        super();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // The fragment's own notifier is installed before registering, so onViewChanged is tied to
        // this fragment. The previous notifier is restored after the base onCreate.
        OnViewChangedNotifier previousHelper = OnViewChangedNotifier.replaceNotifier(annotationHelper);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        Bundle args = this.getArguments();
        if (args != null) {
            if (args.containsKey("appWidgetId")) {
                appWidgetId = (Integer) args.getSerializable("appWidgetId");
            }
            if (args.containsKey("nz.org.cynorio.android.widgetscommon.fragments.TAG")) {
                extra = args.getString("nz.org.cynorio.android.widgetscommon.fragments.TAG");
            }
            if (args.containsKey("nz.org.cynorio.android.widgetscommon.EXTRA_ACCOUNT_ID")) {
                accountId = (Long) args.getSerializable("nz.org.cynorio.android.widgetscommon.EXTRA_ACCOUNT_ID");
            }
            if (args.containsKey("itemId")) {
                screenName = args.getString("itemId");
            }
        }
        // Saved state is read after the arguments, so saved values win. The tag is not saved and
        // always comes from the arguments.
        if (bundle != null) {
            appWidgetId = (Integer) bundle.getSerializable("appWidgetId");
            accountId = (Long) bundle.getSerializable("accountId");
            screenName = bundle.getString("itemId");
            isInitialized = bundle.getBoolean("isAlreadyLoaded");
        }
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousHelper);
    }

    @Override
    public final View findViewById(int id) {
        // Returns null before the view is created and after it is destroyed.
        return this.rootView == null ? null : this.rootView.findViewById(id);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = super.onCreateView(layoutInflater, container, savedInstanceState);
        return this.rootView;
    }

    @Override
    public final void onDestroyView() {
        this.rootView = null;
        super.onDestroyView();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged, with this fragment as the view source.
        annotationHelper.notifyViewChanged(this);
    }

    public static WidgetSettingFragmentBuilder builder() {
        return new WidgetSettingFragmentBuilder();

    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        fab = (FloatingActionButton) hasViews.findViewById(R.id.floating_action_button);

        if (fab != null) {
            // The listener broadcasts the screen config's button action.
            fab.setOnClickListener(new FabClickListener(this));
        }
        // The image check uses > 0, but visibility uses >= 0. A negative resource hides the
        // button, 0 shows it without setting an image, and a positive id sets that image.
        if (screenConfig.fabImageRes > 0) {
            fab.setImageResource(screenConfig.fabImageRes);
        }
        fab.setColorNormalResId(R.color.material_accent);
        fab.setVisibility(screenConfig.fabImageRes >= 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // These keys match the saved-state reads in onCreate. The account id is saved under
        // accountId, not under the argument key.
        bundle.putSerializable("appWidgetId", appWidgetId);
        bundle.putSerializable("accountId", accountId);
        bundle.putString("itemId", screenName);
        bundle.putBoolean("isAlreadyLoaded", isInitialized);
    }
}
