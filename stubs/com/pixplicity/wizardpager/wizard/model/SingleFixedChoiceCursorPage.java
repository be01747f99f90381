// Stand-in for the wizard-pager fork's SingleFixedChoiceCursorPage (com.pixplicity.wizardpager): one
// choice out of the rows of a cursor. A subclass names the column shown and the id column; the
// chosen row's id is the page's value.
package com.pixplicity.wizardpager.wizard.model;

import android.database.Cursor;

import com.pixplicity.wizardpager.wizard.ui.SingleChoiceCursorFragment;
import com.pixplicity.wizardpager.wizard.ui.WizardFragment;

import java.util.ArrayList;

public abstract class SingleFixedChoiceCursorPage extends Page {
    /** Data key of the shown text of the chosen row. */
    public static final String LABEL_DATA_KEY = "label";

    private Cursor mCursor;

    protected SingleFixedChoiceCursorPage(ModelCallbacks callbacks, String title) {
        super(callbacks, title);
    }

    public abstract String getColumnNameValue();

    public abstract String getColumnNameId();

    public void setCursor(Cursor cursor) {
        mCursor = cursor;
    }

    public Cursor getCursor() {
        return mCursor;
    }

    /** The id of the chosen row. */
    public long getValue() {
        return mData.getLong(SIMPLE_DATA_KEY);
    }

    public void setValue(long id, String label) {
        mData.putLong(SIMPLE_DATA_KEY, id);
        mData.putString(LABEL_DATA_KEY, label);
    }

    @Override
    public boolean isCompleted() {
        return mData.containsKey(SIMPLE_DATA_KEY);
    }

    @Override
    public WizardFragment createFragment() {
        return WizardFragment.withKey(new SingleChoiceCursorFragment(), getKey());
    }

    @Override
    public void getReviewItems(ArrayList<ReviewItem> dest) {
        dest.add(new ReviewItem(getTitle(), mData.getString(LABEL_DATA_KEY), getKey(), -1));
    }
}
