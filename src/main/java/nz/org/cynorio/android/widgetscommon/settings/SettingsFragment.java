/*
 * Shows one settings screen, chosen by screenName. onCreate looks up its ScreenConfig, inflates
 * its XML and creates its populator. onStart lets the populator fill the screen, then sends clicks
 * on top-level preferences to PreferenceClickForwarder. onStop calls the populator's save. The
 * hosting activity must implement PreferenceListener; while the fragment is paused, calls go to a
 * no-op listener instead.
 */
package nz.org.cynorio.android.widgetscommon.settings;

import android.app.Activity;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceScreen;

import com.melnykov.fab.FloatingActionButton;

public class SettingsFragment extends BasePreferenceFragment {
    /**
     * Must be set before onCreate, since it is the key used to look up the ScreenConfig.
     */
    public String screenName;
    /**
     * Unboxed in onStart and onStop, so it must be non-null before the fragment starts.
     */
    public Long accountId;
    public Integer appWidgetId;
    public String extra;
    FloatingActionButton fab;
    ScreenConfig screenConfig;
    private PreferenceScreenPopulator handler;
    boolean isInitialized = false;
    /**
     * Stands in for the activity while paused, so late callbacks do not reach a paused activity.
     */
    private final PreferenceListener defaultListener = new NoOpSettingListener(this);
    PreferenceListener listener = this.defaultListener;
    private PreferenceListener previousListener;

    @Override // android.preference.PreferenceFragment
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.screenConfig = PreferenceScreenRegistry.get(this.screenName);
        // An xmlResId of 0 means the screen has no XML; it starts empty and the populator adds
        // everything.
        if (this.screenConfig.xmlResId != 0) {
            addPreferencesFromResource(this.screenConfig.xmlResId);
        } else {
            setPreferenceScreen(getPreferenceManager().createPreferenceScreen(getActivity()));
        }
        if (this.screenConfig.populatorClass != null) {
            try {
                // newInstance needs a public no-argument constructor. On failure the error is
                // printed and handler stays null, so populate and save are skipped.
                this.handler = this.screenConfig.populatorClass.newInstance();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override // android.preference.PreferenceFragment, android.app.Fragment
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails fast when attached to an activity that cannot receive preference events.
        if (!(activity instanceof PreferenceListener)) {
            throw new IllegalStateException("Activity must implement OnPreferenceActionListener.");
        }
        this.listener = (PreferenceListener) activity;
    }

    @Override // android.preference.PreferenceFragment, android.app.Fragment
    public void onStop() {
        super.onStop();
        if (this.handler != null) {
            PreferenceScreen preferenceScreen = getPreferenceScreen();
            // Unboxes accountId, so a null accountId throws here before save is called.
            this.accountId.longValue();
            this.handler.save(preferenceScreen);
        }
    }

    @Override // android.app.Fragment
    public void onPause() {
        super.onPause();
        // The real listener is kept so that onResume can restore it.
        this.previousListener = this.listener;
        this.listener = this.defaultListener;
    }

    @Override // android.app.Fragment
    public void onResume() {
        super.onResume();
        // Restores the listener after a pause, then tells the activity this fragment is selected,
        // on the first resume too.
        if (this.listener.equals(this.defaultListener) && this.previousListener != null) {
            this.listener = this.previousListener;
        }
        this.listener.onFragmentSelected(this);
    }

    @Override // android.preference.PreferenceFragment, android.app.Fragment
    public void onStart() {
        super.onStart();
        if (this.handler != null) {
            // Runs on every start, so populators must cope with a screen already filled by an
            // earlier start.
            this.handler.populate(getPreferenceScreen(), this.accountId.longValue(), this.appWidgetId, this.extra);
        }
        // Only direct children of the root screen get the forwarder; nested preferences keep
        // whatever the XML or populator gave them.
        for (int i = 0; i < getPreferenceScreen().getPreferenceCount(); i++) {
            Preference preference = getPreferenceScreen().getPreference(i);
            // A click listener that populate set on a top-level preference is kept.
            if (preference != null && preference.getOnPreferenceClickListener() == null) {
                preference.setOnPreferenceClickListener(new PreferenceClickForwarder(this));
            }
        }
    }
}
