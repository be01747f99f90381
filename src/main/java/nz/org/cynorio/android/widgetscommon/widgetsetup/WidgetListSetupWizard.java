/*
 * Runs the two-step wizard that configures a list widget: choose an account, then choose which of
 * its tags appear on the list. The generated subclass injects the repositories, reads the widget
 * id and binds the views, after which initViews wires the wizard controls. Whenever the account
 * page's data changes, onPageDataChanged rebuilds the parallel tag id and label lists and loads
 * them into the second page. onSubmit creates the widget record, marks every listed tag hidden and
 * then the chosen ones shown, pushes an update, and returns RESULT_OK with the widget id.
 */
package nz.org.cynorio.android.widgetscommon.widgetsetup;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.widget.Button;

import com.pixplicity.wizardpager.wizard.WizardActivity;
import com.pixplicity.wizardpager.wizard.model.AbstractWizardModel;
import com.pixplicity.wizardpager.wizard.model.MultipleFixedChoicePage;
import com.pixplicity.wizardpager.wizard.model.Page;
import com.pixplicity.wizardpager.wizard.model.SingleFixedChoiceCursorPage;
import com.pixplicity.wizardpager.wizard.ui.StepPagerStrip;

import java.util.ArrayList;
import java.util.List;

import nz.org.cynorio.android.merchantwidget.R;
import nz.org.cynorio.android.widgetscommon.AlertDialogs;
import nz.org.cynorio.android.widgetscommon.UpdateDispatcher;
import nz.org.cynorio.android.widgetscommon.breeders.AccountRepository;
import nz.org.cynorio.android.widgetscommon.breeders.AccountStore;
import nz.org.cynorio.android.widgetscommon.breeders.ListItemSetting;
import nz.org.cynorio.android.widgetscommon.breeders.TagData;
import nz.org.cynorio.android.widgetscommon.breeders.TagDataSeeder;
import nz.org.cynorio.android.widgetscommon.breeders.WidgetConfigRepository;
import nz.org.cynorio.android.widgetscommon.breeders.WidgetType;
import nz.org.cynorio.android.widgetscommon.data.store.AccountDataStore;

/**
 * Implements the widget defintion wizard
 */
public class WidgetListSetupWizard extends WizardActivity {
    /**
     * WidgetListSetupWizardModel.onNewRootPageList creates both pages and stores them here.
     */
    SingleFixedChoiceCursorPage accountPage;
    MultipleFixedChoicePage showWherePage;

    public UpdateDispatcher widgetRefresher;

    public WidgetConfigRepository widgetConfigRepository;

    public AccountStore widgetTagRepository;
    public AccountDataStore accountDataStore;
    public AccountRepository accountRepository;

    public Button prevButton;

    public Button nextButton;

    public StepPagerStrip stepStrip;

    public Button submitButton;

    public Toolbar toolbar;

    public ViewPager pager;

    /**
     * Zero unless the launching intent carries an appWidgetId extra.
     */
    public Integer widgetId = 0;

    /**
     * Parallel to tagLabels: index i in each list describes the same tag, and onSubmit relies on
     * this to map a chosen label back to its id.
     */
    private ArrayList<String> tagIds = new ArrayList<>();

    private ArrayList<String> tagLabels = new ArrayList<>();
    @Override
    public AbstractWizardModel onCreateModel() {
        // The model fills accountPage and showWherePage while it builds its page list, so
        // accountRepository must already be set.
        return new WidgetListSetupWizardModel(this, this);
    }

    public final void initViews() {
        setSupportActionBar(toolbar);
        toolbar.setTitleTextColor(getResources().getColor(R.color.material_icons));
        toolbar.setSubtitleTextColor(getResources().getColor(R.color.material_toolbar_subtitle));
        submitButton.setTextColor(getResources().getColor(R.color.material_icons));
        // Hands the bound views to the wizard; the subclass calls this from onViewChanged, after
        // the views are looked up.
        this.setControls(pager, stepStrip, nextButton, prevButton, submitButton);

        // Starts as canceled, so leaving by back or by either dialog button reports
        // RESULT_CANCELED; only onSubmit replaces it.
        setResult(RESULT_CANCELED);

        // With zero accounts a confirm dialog offers to open the app or close the wizard;
        // otherwise nothing is shown.
        long accountCount = AccountRepository.getAccountCount();
        if (accountCount == 0) {
            AlertDialogs.showConfirmDialog(this, getString(R.string.add_widget), getString(R.string.add_no_accounts),
                    new ListSetupOpenAppListener(this),
                    new ListSetupCloseListener(this));
        }

    }


    @Override
    public boolean useBackForPrevious() {
        return true;
    }

    @Override
    public void onPageDataChanged(Page page, boolean dataChanged) {
        super.onPageDataChanged(page, dataChanged);
        // Only a data change on the account page rebuilds the tag lists; other pages get just the
        // base handling.
        if (dataChanged && page != null && page.equals(accountPage)) {
            // account changed, rebuild tag list
            tagIds = new ArrayList<>();
            tagLabels = new ArrayList<>();
            long value = accountPage.getValue();
            // populate tags

            for (ListItemSetting setting : widgetTagRepository.getSettings(value).values()) {
                // Unassigned or hidden settings are skipped.
                if (setting.isUnassigned() || setting.isHidden()) {
                    // skip unassigned or hidden
                } else {
                    // lookup tag for record, get associated seeder
                    TagData tagData = AccountStore.getTagData(value, setting.record.tagName);
                    TagDataSeeder seeder = widgetTagRepository.getSeeder(setting.record.tagName);
                    if (seeder != null) {
                        tagLabels.add(tagData != null
                                ? tagData.record.detail
                                : seeder.tagRecord.tag);
                        tagIds.add(setting.record.tagName);
                    }
                }
            }

            // The labels become the page's choices, and the ids are passed through setValues.
            this.showWherePage.setChoices(tagLabels);
            this.showWherePage.setValues(tagIds, true);

        }
    }

    @Override
    public void onSubmit() {
        // Takes the chosen account id through intValue before widening it back to long.
        long accountId = ((Long) accountPage.getValue()).intValue();

        // save all tags, set not visible
        widgetConfigRepository.createWidget(widgetId, WidgetType.wtList, accountRepository.getAccountInformation(accountId));

        // Every tag offered for the account is first marked not shown, so any tag left unselected
        // ends up off the list; a missing setting is skipped.
        for (String tagId : tagIds) {
            ListItemSetting setting = widgetTagRepository.getSetting(accountId, tagId);
            if (setting != null) {
                setting.setShownOnList(false);
            }
        }

        // Each selected value is matched against tagLabels and mapped to the id at the same index.
        // A value not in the list is ignored, and with duplicate labels indexOf picks the first.
        // Example: labels [A, B] with ids [x, y] and selected value B give pos 1, so the setting
        // for y is shown.
        List<String> vals = this.showWherePage.getValues();
        for (String val : vals) {
            int pos = tagLabels.indexOf(val);
            if (pos != -1) {
                String tagId = this.tagIds.get(pos);
                ListItemSetting setting = widgetTagRepository.getSetting(accountId, tagId);
                if (setting != null) {
                    setting.setShownOnList(true);
                }
            }

        }
        // Once the settings are written, an update is sent for the account, and the OK result
        // carries the widget id under EXTRA_APPWIDGET_ID.
        widgetRefresher.sendUpdateNow(accountId);
        Intent resultValue = new Intent();
        resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
        setResult(RESULT_OK, resultValue);

        finish();
    }
}
