// Stand-in for the wizard-pager fork's WizardFragment (com.pixplicity.wizardpager): the base of every
// page's fragment. It finds its page in the wizard's model by the "key" argument and inflates the
// subclass's layout, putting the page title into android:id/title when the layout has one.
package com.pixplicity.wizardpager.wizard.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pixplicity.wizardpager.wizard.WizardActivity;
import com.pixplicity.wizardpager.wizard.model.Page;

public abstract class WizardFragment extends Fragment {
    public static final String ARG_KEY = "key";

    public Page mPage;

    public static <T extends WizardFragment> T withKey(T fragment, String key) {
        Bundle args = new Bundle();
        args.putString(ARG_KEY, key);
        fragment.setArguments(args);
        return fragment;
    }

    public abstract int getLayoutResId();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String key = getArguments().getString(ARG_KEY);
        mPage = ((WizardActivity) getActivity()).onGetModel().findByKey(key);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutResId(), container, false);
        TextView title = (TextView) view.findViewById(android.R.id.title);
        if (title != null && mPage != null) {
            title.setText(mPage.getTitle());
        }
        return view;
    }
}
