// Stand-in for the wizard-pager fork's MultipleFixedChoicePage (com.pixplicity.wizardpager): any
// number of choices out of a list. The choices are the shown texts; the values run beside them.
// The selection is kept as the chosen texts under "_" and their values under "values".
package com.pixplicity.wizardpager.wizard.model;

import android.text.TextUtils;

import com.pixplicity.wizardpager.wizard.ui.MultipleChoiceFragment;
import com.pixplicity.wizardpager.wizard.ui.WizardFragment;

import java.util.ArrayList;
import java.util.List;

public class MultipleFixedChoicePage extends Page {
    public static final String VALUES_DATA_KEY = "values";

    private ArrayList<String> mChoices = new ArrayList<>();
    private ArrayList<String> mValues = new ArrayList<>();
    private Runnable mChoicesListener;

    public MultipleFixedChoicePage(ModelCallbacks callbacks, String title) {
        super(callbacks, title);
    }

    public void setChoices(ArrayList<String> choices) {
        mChoices = new ArrayList<>(choices);
        select(new ArrayList<Integer>());
    }

    /** Sets the values beside the choices; every choice starts selected when {@code selected}. */
    public void setValues(ArrayList<String> values, boolean selected) {
        mValues = new ArrayList<>(values);
        ArrayList<Integer> positions = new ArrayList<>();
        if (selected) {
            for (int i = 0; i < mChoices.size(); i++) {
                positions.add(i);
            }
        }
        select(positions);
    }

    public ArrayList<String> getChoices() {
        return mChoices;
    }

    /** The selected choices. */
    public List<String> getValues() {
        ArrayList<String> selected = mData.getStringArrayList(SIMPLE_DATA_KEY);
        return selected == null ? new ArrayList<String>() : selected;
    }

    /** Selects the choices at these positions (called by the page's fragment and setters). */
    public void select(List<Integer> positions) {
        ArrayList<String> choices = new ArrayList<>();
        ArrayList<String> values = new ArrayList<>();
        for (int position : positions) {
            choices.add(mChoices.get(position));
            values.add(position < mValues.size() ? mValues.get(position) : null);
        }
        mData.putStringArrayList(SIMPLE_DATA_KEY, choices);
        mData.putStringArrayList(VALUES_DATA_KEY, values);
        if (mChoicesListener != null) {
            mChoicesListener.run();
        }
    }

    /** Lets the showing fragment redraw when the choices or the selection change. */
    public void setChoicesListener(Runnable listener) {
        mChoicesListener = listener;
    }

    @Override
    public boolean isCompleted() {
        return !getValues().isEmpty();
    }

    @Override
    public WizardFragment createFragment() {
        return WizardFragment.withKey(new MultipleChoiceFragment(), getKey());
    }

    @Override
    public void getReviewItems(ArrayList<ReviewItem> dest) {
        dest.add(new ReviewItem(getTitle(), TextUtils.join(", ", getValues()), getKey(), -1));
    }
}
