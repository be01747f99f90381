package nz.org.cynorio.android.widgetscommon.widgetsetup;

import com.pixplicity.wizardpager.wizard.model.AbstractWizardModel;
import com.pixplicity.wizardpager.wizard.model.ModelCallbacks;
import com.pixplicity.wizardpager.wizard.model.SingleFixedChoiceCursorPage;

/**
 * Implementation of spinner based selection list.
 * Reads the account choices from a cursor: ACCOUNTNAME is shown and _id is the value.
 */
final class AccountChoicePage extends SingleFixedChoiceCursorPage {
    /**
     * The wizard model the page belongs to.
     */
    final AbstractWizardModel model;

    AccountChoicePage(AbstractWizardModel model, ModelCallbacks callbacks, String title) {
        super(callbacks, title);
        this.model = model;
    }

    @Override
    public String getColumnNameValue() {
        return "ACCOUNTNAME";
    }

    @Override
    public String getColumnNameId() {
        // Must match the id column of the cursor from getAccountsCursor.
        return "_id";
    }
}
