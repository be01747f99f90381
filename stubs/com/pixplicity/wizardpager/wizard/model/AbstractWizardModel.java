// Stand-in for the wizard-pager fork's AbstractWizardModel (com.pixplicity.wizardpager): builds the
// page list once, passes page changes on to its listeners and saves every page's data.
package com.pixplicity.wizardpager.wizard.model;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractWizardModel implements ModelCallbacks {
    protected final Context mContext;
    private final List<ModelCallbacks> mListeners = new ArrayList<>();
    private PageList mRootPageList;

    public AbstractWizardModel(Context context) {
        mContext = context;
    }

    protected abstract PageList onNewRootPageList();

    /** The pages in order; built on first use, so subclass fields are set by then. */
    public List<Page> getCurrentPageSequence() {
        if (mRootPageList == null) {
            mRootPageList = onNewRootPageList();
        }
        return mRootPageList;
    }

    public Page findByKey(String key) {
        for (Page page : getCurrentPageSequence()) {
            if (page.getKey().equals(key)) {
                return page;
            }
        }
        return null;
    }

    public void registerListener(ModelCallbacks listener) {
        mListeners.add(listener);
    }

    @Override
    public void onPageDataChanged(Page page, boolean dataChanged) {
        for (ModelCallbacks listener : new ArrayList<>(mListeners)) {
            listener.onPageDataChanged(page, dataChanged);
        }
    }

    /** Each page's data under the page's key. */
    public Bundle save() {
        Bundle bundle = new Bundle();
        for (Page page : getCurrentPageSequence()) {
            bundle.putBundle(page.getKey(), page.getData());
        }
        return bundle;
    }
}
