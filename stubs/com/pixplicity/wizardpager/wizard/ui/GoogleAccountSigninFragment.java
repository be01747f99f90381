// Stand-in for the wizard-pager fork's fragment of a GoogleAccountSigninPage
// (com.pixplicity.wizardpager) and the Google sign-in it started: the button lists the "com.google"
// accounts that android.accounts.AccountManager holds; the one tapped becomes the page's username.
package com.pixplicity.wizardpager.wizard.ui;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.pixplicity.wizardpager.R$id;
import com.pixplicity.wizardpager.R$layout;
import com.pixplicity.wizardpager.wizard.model.GoogleAccountSigninPage;

import nz.org.cynorio.android.merchantwidget.R;

public class GoogleAccountSigninFragment extends WizardFragment {
    private TextView mAccountName;

    @Override
    public int getLayoutResId() {
        return R$layout.fragment_google_account_signin;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final GoogleAccountSigninPage page = (GoogleAccountSigninPage) mPage;
        mAccountName = (TextView) view.findViewById(R$id.accountName);
        if (page.isCompleted()) {
            mAccountName.setText(page.getUsername());
        }
        view.findViewById(R$id.signinButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseAccount(page);
            }
        });
    }

    private void chooseAccount(final GoogleAccountSigninPage page) {
        Account[] accounts = AccountManager.get(getActivity())
                .getAccountsByType(GoogleAccountSigninPage.ACCOUNT_TYPE);
        if (accounts.length == 0) {
            mAccountName.setText(R.string.wizard_no_google_account);
            return;
        }
        final String[] names = new String[accounts.length];
        for (int i = 0; i < accounts.length; i++) {
            names[i] = accounts[i].name;
        }
        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.wizard_choose_account)
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mAccountName.setText(names[which]);
                        page.setUsername(names[which]);
                    }
                })
                .show();
    }
}
