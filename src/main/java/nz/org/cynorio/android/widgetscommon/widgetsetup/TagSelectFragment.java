package nz.org.cynorio.android.widgetscommon.widgetsetup;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.pixplicity.wizardpager.wizard.ui.WizardFragment;

import nz.org.cynorio.android.merchantwidget.R;

/**
 * A fragment to manage the tag visibility section
 */
public final class TagSelectFragment extends WizardFragment {
    PreferenceListFragment listFragment;

    /**
     * The key is stored in the arguments so the base fragment can find its page after re-creation.
     */
    public static TagSelectFragment newInstance(String key) {
        Bundle args = new Bundle();
        args.putString("key", key);
        TagSelectFragment fragment = new TagSelectFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public final int getLayoutResId() {
        return R.layout.fragment_widget_standard_select_tags;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The tag list is added again in onViewCreated, with this page; a list saved with the
        // state is dropped, so none is restored beside it without a page.
        if (savedInstanceState != null) {
            savedInstanceState.remove("android:support:fragments");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.listFragment = new PreferenceListFragment();
        // The page is passed on before the transaction is committed, so the child list can reach
        // it.
        this.listFragment.page = ((ShowWherePage) mPage);
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.add(R.id.content, this.listFragment);
        transaction.commit();
    }
}
