// Stand-in for the wizard-pager fork's SingleTextInputPage (com.pixplicity.wizardpager): one line of
// text with a label and a hint, kept under "_".
package com.pixplicity.wizardpager.wizard.model;

import android.text.TextUtils;

import com.pixplicity.wizardpager.wizard.ui.SingleTextInputFragment;
import com.pixplicity.wizardpager.wizard.ui.WizardFragment;

import java.util.ArrayList;

public class SingleTextInputPage extends Page {
    private String mLabel;
    private String mHint;

    public SingleTextInputPage(ModelCallbacks callbacks, String title) {
        super(callbacks, title);
    }

    public void setInput(String value, String label, String hint) {
        mData.putString(SIMPLE_DATA_KEY, value);
        mLabel = label;
        mHint = hint;
    }

    public String getLabel() {
        return mLabel;
    }

    public String getHint() {
        return mHint;
    }

    @Override
    public boolean isCompleted() {
        return !TextUtils.isEmpty(mData.getString(SIMPLE_DATA_KEY));
    }

    @Override
    public WizardFragment createFragment() {
        return WizardFragment.withKey(new SingleTextInputFragment(), getKey());
    }

    @Override
    public void getReviewItems(ArrayList<ReviewItem> dest) {
        dest.add(new ReviewItem(getTitle(), mData.getString(SIMPLE_DATA_KEY), getKey(), -1));
    }
}
