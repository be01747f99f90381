// Stand-in for the wizard-pager fork's GoogleAccountSigninPage (com.pixplicity.wizardpager) and the
// Google sign-in service behind it: the page offers the Google accounts ("com.google") that
// android.accounts.AccountManager holds and keeps the chosen account name under "username".
package com.pixplicity.wizardpager.wizard.model;

import android.content.Intent;
import android.text.TextUtils;

import com.pixplicity.wizardpager.wizard.ui.GoogleAccountSigninFragment;
import com.pixplicity.wizardpager.wizard.ui.WizardFragment;

import java.util.ArrayList;

public class GoogleAccountSigninPage extends Page {
    public static final String ACCOUNT_TYPE = "com.google";
    public static final String USERNAME_DATA_KEY = "username";

    public GoogleAccountSigninPage(ModelCallbacks callbacks, String title) {
        super(callbacks, title);
    }

    public String getUsername() {
        return mData.getString(USERNAME_DATA_KEY);
    }

    public void setUsername(String username) {
        mData.putString(USERNAME_DATA_KEY, username);
        notifyDataChanged(true);
    }

    /**
     * The stand-in picks the account within its own page, so it waits for no activity result; the
     * results the wizard forwards are passed over.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public boolean isCompleted() {
        return !TextUtils.isEmpty(getUsername());
    }

    @Override
    public WizardFragment createFragment() {
        return WizardFragment.withKey(new GoogleAccountSigninFragment(), getKey());
    }

    @Override
    public void getReviewItems(ArrayList<ReviewItem> dest) {
        dest.add(new ReviewItem(getTitle(), getUsername(), getKey(), -1));
    }
}
