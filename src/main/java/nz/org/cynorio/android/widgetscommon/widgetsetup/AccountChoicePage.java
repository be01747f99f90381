package nz.org.cynorio.android.widgetscommon.widgetsetup;

import com.pixplicity.wizardpager.wizard.model.AbstractWizardModel;
import com.pixplicity.wizardpager.wizard.model.ModelCallbacks;
import com.pixplicity.wizardpager.wizard.model.SingleFixedChoiceCursorPage;

/**
 * Implementation of spinner based selection list.
 */
final class AccountChoicePage extends SingleFixedChoiceCursorPage {
    /**
     * Reads the account choices from a cursor: ACCOUNTNAME is shown and _id is the value.
     */
    final AbstractWizardModel model;

    AccountChoicePage(AbstractWizardModel paramAccountChoiceModel, ModelCallbacks paramCallbacks, String paramString) {
        super(paramCallbacks, paramString);
        this.model = paramAccountChoiceModel;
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
