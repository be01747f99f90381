package nz.org.cynorio.android.widgetscommon.widgetsetup;

import android.os.Bundle;
import android.support.v4.preference.PreferenceFragment;

/**
 * A custom preferences class for managing tags.
 */
public final class PreferenceListFragment extends PreferenceFragment {

    /**
     * Set by TagSelectFragment before the fragment is added; TagChangeListener reads it.
     */
    public ShowWherePage page;

    @Override
    public void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The tag lets the list view be found by that string.
        if (getListView() != null) {
            getListView().setTag("PREFERENCE_LIST");
        }
    }
}
