/*
 * Defines the wizard's three pages in order: a disclaimer page showing a bundled HTML asset, a
 * required sign-in page, and a required account-name text page. As a side effect it stores the
 * sign-in page in the owning wizard's signinPage field, which onSubmit and onActivityResult rely
 * on.
 */
package nz.org.cynorio.android.widgetscommon.accountwizard;

import android.content.Context;

import com.pixplicity.wizardpager.wizard.model.AbstractWizardModel;
import com.pixplicity.wizardpager.wizard.model.GoogleAccountSigninPage;
import com.pixplicity.wizardpager.wizard.model.PageList;
import com.pixplicity.wizardpager.wizard.model.SingleTextInputPage;
import com.pixplicity.wizardpager.wizard.model.WebViewPage;

import nz.org.cynorio.android.merchantwidget.R;

final class AccountWizardModel extends AbstractWizardModel {
    /**
     * Wizard activity that owns this model.
     */
    AccountWizard wiz;

    AccountWizardModel(AccountWizard aw,Context context)
    {
        super(context);
        wiz = aw;
    }

    @Override
    protected PageList onNewRootPageList() {
        WebViewPage page = new WebViewPage(this, wiz.getString(R.string.disclaimer));
        page.setUrl("file:///android_asset/widgetinfo.html");

        PageList pages =new PageList(
                page
        );
        // The title "Account" is also the key under which onSubmit looks up the username in the
        // saved bundle.
        wiz.signinPage = new GoogleAccountSigninPage(this,"Account");

        pages.add(wiz.signinPage);
        wiz.signinPage.setRequired(true);

                // This title string doubles as the bundle key onSubmit reads, so both must stay
                // the same string resource.
                SingleTextInputPage singleTextInputPage = new SingleTextInputPage(this, wiz.getString(R.string.account_name));
                singleTextInputPage.setInput("", wiz.getString(R.string.name), wiz.getString(R.string.enter_account_name));
                singleTextInputPage.setRequired(true);
                pages.add(singleTextInputPage);
                return pages;
            }
    }
