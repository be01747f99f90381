// Stand-in for the "android-support-v4-preferencefragment" library (package android.support.v4.preference,
// not on Maven Central): a support-library Fragment that shows a PreferenceScreen in a ListView. Only
// the members the app calls: getPreferenceManager, get/setPreferenceScreen, getListView.
package android.support.v4.preference;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

public abstract class PreferenceFragment extends Fragment {
    private PreferenceManager preferenceManager;
    private PreferenceScreen preferenceScreen;
    private ListView listView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preferenceManager = new PreferenceManager(getActivity(), 100);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        listView = new ListView(getActivity());
        listView.setId(android.R.id.list);
        bind();
        return listView;
    }

    @Override
    public void onDestroyView() {
        listView = null;
        super.onDestroyView();
    }

    public PreferenceManager getPreferenceManager() {
        return preferenceManager;
    }

    public PreferenceScreen getPreferenceScreen() {
        return preferenceScreen;
    }

    /**
     * Binds the screen to the list at once and never hands it to the preference manager, unlike
     * the library's fragment, which registers it with the manager and posts the bind.
     */
    public void setPreferenceScreen(PreferenceScreen screen) {
        preferenceScreen = screen;
        bind();
    }

    public ListView getListView() {
        return listView;
    }

    private void bind() {
        if (listView != null && preferenceScreen != null) {
            preferenceScreen.bind(listView);
        }
    }
}
