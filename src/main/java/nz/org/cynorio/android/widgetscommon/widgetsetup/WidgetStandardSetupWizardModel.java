package nz.org.cynorio.android.widgetscommon.widgetsetup;

import android.content.Context;

import com.pixplicity.wizardpager.wizard.model.AbstractWizardModel;
import com.pixplicity.wizardpager.wizard.model.PageList;

import nz.org.cynorio.android.merchantwidget.R;

/**
 * Builds two pages, account then the tag of each display slot, and stores them on the wizard so
 * its callbacks can reach them.
 */
final class WidgetStandardSetupWizardModel extends AbstractWizardModel {
    final WidgetStandardSetupWizard wizard;

    WidgetStandardSetupWizardModel(WidgetStandardSetupWizard wizard, Context context) {
        super(context);
        this.wizard = wizard;
    }

    @Override
    protected final PageList onNewRootPageList() {
        // The pages are stored on the wizard before the list is returned, so the page-change
        // callback and dialogs can reach them.
        wizard.accountPage = new AccountChoicePage(this, this, wizard.getString(R.string.select_account_title));
        wizard.accountPage.setCursor(wizard.accountRepository.getAccountsCursor());
        // The wizard cannot move past this page without an account, and the slot page depends on
        // that choice.
        wizard.accountPage.setRequired(true);

        // No account is chosen yet; the page reads the chosen one from the account page.
        wizard.showWherePage = new ShowWherePage(this, wizard.getString(R.string.showonwidget), -1L, wizard.accountPage);

        // Account page first: the slot page reads its choice when it is reached.
        return new PageList(wizard.accountPage, wizard.showWherePage);
    }
}
