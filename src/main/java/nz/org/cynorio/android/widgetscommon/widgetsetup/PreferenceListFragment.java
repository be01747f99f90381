/*
 * Builds an in-memory preference screen with one tag picker per widget display slot for the
 * standard setup wizard's tag page. TagSelectFragment sets the public page field before adding
 * this fragment, and onCreate, loadAccountTags and TagChangeListener all read it, so it must be
 * non-null by then. Each picker is set up against the account chosen on that page. A change in any
 * picker tells the page its data changed, and ShowWherePage later reads each picker's selected
 * tag.
 */
package nz.org.cynorio.android.widgetscommon.widgetsetup;

import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceScreen;
import android.support.v4.preference.PreferenceFragment;

import nz.org.cynorio.android.widgetscommon.DisplaySlot;
import nz.org.cynorio.android.widgetscommon.preferences.ShowWherePreference;

/**
 * A custom preferences class for managing tags.
 */
public final class PreferenceListFragment extends PreferenceFragment {

    /**
     * Owning page; supplies the account id for the pickers and receives their change notices.
     */
    public ShowWherePage page;

    /**
     * One tag choice per display slot of the standard widget; ShowWherePage reads their choices.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PreferenceScreen screen = getPreferenceManager().createPreferenceScreen(getActivity());
        for (DisplaySlot slot : DisplaySlot.values()) {
            // NotShown gets no picker, so the screen holds one preference for each remaining slot.
            if (slot != DisplaySlot.NotShown) {
                ShowWherePreference preference = new ShowWherePreference(getActivity(), null);
                // Not persistent, so the choices live only in the preference objects and are not
                // written to shared preferences; ShowWherePage copies them into its page data.
                preference.setPersistent(false);
                // Added to the screen before setup, which is given that same screen.
                screen.addPreference(preference);
                preference.setup(screen, slot, page.getAccountId());
                // Each picker gets its own listener, bound to this fragment.
                preference.setOnPreferenceChangeListener(new TagChangeListener(this));
            }
        }
        setPreferenceScreen(screen);
    }

    /**
     * Offers the tags of the account now chosen on the account page.
     */
    final void loadAccountTags() {
        PreferenceScreen screen = getPreferenceScreen();
        // Re-runs setup on every slot picker with the account id now on the page, keeping each
        // picker's slot, so an account change refreshes the choices without rebuilding the screen.
        for (int i = 0; i < screen.getPreferenceCount(); i++) {
            Preference preference = screen.getPreference(i);
            if (preference instanceof ShowWherePreference) {
                ShowWherePreference slotPreference = (ShowWherePreference) preference;
                slotPreference.setup(screen, slotPreference.slot, page.getAccountId());
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list view can be null here, so the tag is set only when it exists.
        if (getListView() != null) {
            getListView().setTag("PREFERENCE_LIST");
        }
    }
}
