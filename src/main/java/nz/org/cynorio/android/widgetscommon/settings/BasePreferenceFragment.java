/*
 * Gives every preference screen built on it the same settings layout in place of the platform's
 * default list view.
 */
package nz.org.cynorio.android.widgetscommon.settings;

import android.os.Bundle;
import android.preference.PreferenceFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import nz.org.cynorio.android.merchantwidget.R;

/**
 * A preference screen in the layout with the action button (R.layout.fragment_settings).
 */
public class BasePreferenceFragment extends PreferenceFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_settings, container, false);
    }
}
