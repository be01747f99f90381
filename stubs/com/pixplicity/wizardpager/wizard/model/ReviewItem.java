// Stand-in for the wizard-pager fork's ReviewItem (com.pixplicity.wizardpager): one line of the
// review step, a title and the value a page holds.
package com.pixplicity.wizardpager.wizard.model;

public class ReviewItem {
    private final String mTitle;
    private final String mDisplayValue;

    public ReviewItem(String title, String displayValue, String pageKey, int weight) {
        // The page key and weight are dropped here, while the library's ReviewItem keeps both and
        // returns them through getters.
        mTitle = title;
        mDisplayValue = displayValue;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getDisplayValue() {
        return mDisplayValue;
    }
}
