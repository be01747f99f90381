/*
 * Reloads the slot page's tag list when the wizard moves onto that page, so it reflects the
 * account picked on the earlier page.
 */
package nz.org.cynorio.android.widgetscommon.widgetsetup;

import com.pixplicity.wizardpager.wizard.WizardActivity;
import com.pixplicity.wizardpager.wizard.model.Page;

/**
 * When the wizard reaches the slot page, its tag choices are those of the account chosen before.
 */
final class StandardPageChangedCallback implements WizardActivity.OnPageChangedCallback {
    final WidgetStandardSetupWizard wizard;

    StandardPageChangedCallback(WidgetStandardSetupWizard wizard) {
        this.wizard = wizard;
    }

    @Override
    public final void onPageChanged(int position, Page page) {
        ShowWherePage showWherePage = wizard.showWherePage;
        // Any link in this chain can still be null before the page's fragment and preference
        // screen exist, and loading is skipped then.
        if (page == showWherePage && showWherePage.fragment != null
                && showWherePage.fragment.listFragment != null
                && showWherePage.fragment.listFragment.getPreferenceScreen() != null) {
            showWherePage.fragment.listFragment.loadAccountTags();
        }
    }
}
