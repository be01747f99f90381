/*
 * Runs a multi-page account-setup wizard. The model from onCreateModel supplies the pages. On
 * submit, the saved answers are read back to register a new account, announce it and close the
 * activity. The model stores the sign-in page in signinPage, so that field must be set before
 * onSubmit or onActivityResult runs. The repository, store and dispatcher fields are filled by the
 * shown subclass AccountWizard_ in its init_.
 */
package nz.org.cynorio.android.widgetscommon.accountwizard;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.widget.Button;

import com.pixplicity.wizardpager.wizard.WizardActivity;
import com.pixplicity.wizardpager.wizard.model.AbstractWizardModel;
import com.pixplicity.wizardpager.wizard.model.GoogleAccountSigninPage;
import com.pixplicity.wizardpager.wizard.ui.StepPagerStrip;

import nz.org.cynorio.android.merchantwidget.R;
import nz.org.cynorio.android.widgetscommon.UpdateDispatcher;
import nz.org.cynorio.android.widgetscommon.breeders.AccountInformation;
import nz.org.cynorio.android.widgetscommon.breeders.AccountRepository;
import nz.org.cynorio.android.widgetscommon.data.store.AccountDataStore;

public class AccountWizard extends WizardActivity
{

    /**
     * Assigned by AccountWizardModel.onNewRootPageList. onSubmit reads it to find its page bundle
     * by title, and onActivityResult forwards results to it.
     */
    GoogleAccountSigninPage signinPage;

    @Override
    public AbstractWizardModel onCreateModel()
    {
        // The activity is passed twice: once as the owning wizard whose signinPage the model
        // fills, and once as the Context.
        return new AccountWizardModel(this, this);
    }

    @Override
    public void onSubmit()
    {
        // The saved bundle holds one sub-bundle per page, keyed by the page title. The
        // account-name page's value sits under the key "_", and the sign-in page's under
        // "username".
        Bundle bundle = onGetModel().save();

        String accountname = bundle.getBundle(
                getString(R.string.account_name)).getString("_");
        String username = bundle.getBundle(
                signinPage.getTitle()).getString("username");
        // The returned AccountInformation supplies the id used by both the broadcast and the
        // immediate update below.
        AccountInformation ai = accountBreeder.addAccount(accountname,username,"", "MERCHANT");
        Intent intent = new Intent("nz.org.cynorio.android.widgetscommon.SET_ACCOUNT");
        intent.putExtra("nz.org.cynorio.android.widgetscommon.REFRESH", true);
        intent.putExtra("nz.org.cynorio.android.widgetscommon.EXTRA_ACCOUNT_ID",ai.getAccountId());
        // A local broadcast reaches only receivers registered in this app's process.
        LocalBroadcastManager.getInstance(AccountWizard.this).sendBroadcast(intent);
        updateDispatcher.sendUpdateNow(ai.getAccountId());
        finish();
    }


    @Override
    public boolean useBackForPrevious() {
        return true;
    }
    AccountRepository accountBreeder;
    AccountDataStore accountDataStore;
    UpdateDispatcher updateDispatcher;
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Every result is forwarded to the sign-in page, whatever the requestCode.
        signinPage.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * These views are bound by AccountWizard_.bindViews once the content view is set.
     */
    Toolbar toolbar;
    ViewPager pager;
    StepPagerStrip stepStrip;
    Button nextButton;
    Button prevButton;
    Button submitButton;
}
