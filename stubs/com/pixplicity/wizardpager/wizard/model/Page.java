// Stand-in for the wizard-pager fork's Page (com.pixplicity.wizardpager): one wizard step. Its data
// lives in a Bundle that the model saves under the page's key (its title).
package com.pixplicity.wizardpager.wizard.model;

import android.os.Bundle;

import com.pixplicity.wizardpager.wizard.ui.WizardFragment;

import java.util.ArrayList;

public abstract class Page {
    /** Data key of a page that holds a single value. */
    public static final String SIMPLE_DATA_KEY = "_";

    protected final ModelCallbacks mCallbacks;
    protected final Bundle mData = new Bundle();
    protected final String mTitle;
    protected boolean mRequired;

    protected Page(ModelCallbacks callbacks, String title) {
        mCallbacks = callbacks;
        mTitle = title;
    }

    public String getKey() {
        return mTitle;
    }

    public String getTitle() {
        return mTitle;
    }

    public Bundle getData() {
        return mData;
    }

    public boolean isRequired() {
        return mRequired;
    }

    public void setRequired(boolean required) {
        mRequired = required;
    }

    /** A required page must be completed before the wizard moves on or submits. */
    public boolean isCompleted() {
        return true;
    }

    public void notifyDataChanged(boolean dataChanged) {
        mCallbacks.onPageDataChanged(this, dataChanged);
    }

    public abstract WizardFragment createFragment();

    public abstract void getReviewItems(ArrayList<ReviewItem> dest);
}
