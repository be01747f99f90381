/*
 * Builds the list wizard's two pages, an account picker fed by the account cursor and a
 * multiple-choice tag page, and stores them in the wizard's fields so the activity can use them.
 * The tag page's choices are filled by the wizard only after an account is chosen.
 */
package nz.org.cynorio.android.widgetscommon.widgetsetup;

import android.content.Context;

import com.pixplicity.wizardpager.wizard.model.AbstractWizardModel;
import com.pixplicity.wizardpager.wizard.model.MultipleFixedChoicePage;
import com.pixplicity.wizardpager.wizard.model.PageList;

import nz.org.cynorio.android.merchantwidget.R;

final class WidgetListSetupWizardModel extends AbstractWizardModel {
    final WidgetListSetupWizard wizard;

    WidgetListSetupWizardModel(WidgetListSetupWizard wizard, Context context) {
        super(context);
        this.wizard = wizard;
    }

    @Override
    protected final PageList onNewRootPageList() {
        // Passes this model as both the owning model and the callbacks.
        wizard.accountPage = new AccountChoicePage(this, this, wizard.getString(R.string.select_account_title));
        // Reads accountRepository, which must be set on the wizard before the model builds its
        // pages.
        wizard.accountPage.setCursor(wizard.accountRepository.getAccountsCursor());
        wizard.accountPage.setRequired(true);

        wizard.showWherePage = new MultipleFixedChoicePage(this, wizard.getString(R.string.showonwidget));
        wizard.showWherePage.setRequired(true);

        // The argument order sets the step order: account first, then tags.
        return new PageList(wizard.accountPage, wizard.showWherePage);
    }
}
