/*
 * Runs the two-step wizard that configures a standard widget: choose an account, then choose a tag
 * for each display slot on ShowWherePage. The generated subclass supplies the repositories, the
 * widget id and the views. initViews wires the controls, warns when there are no accounts and sets
 * a page-change callback. onSubmit saves the model, creates the widget record for the chosen
 * account, and writes the four slot tags from the tag page into the widget info. It then saves
 * that info, sends an update and returns RESULT_OK with the widget id.
 */
package nz.org.cynorio.android.widgetscommon.widgetsetup;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.widget.Button;

import com.pixplicity.wizardpager.wizard.WizardActivity;
import com.pixplicity.wizardpager.wizard.model.AbstractWizardModel;
import com.pixplicity.wizardpager.wizard.model.SingleFixedChoiceCursorPage;
import com.pixplicity.wizardpager.wizard.ui.StepPagerStrip;

import nz.org.cynorio.android.merchantwidget.R;
import nz.org.cynorio.android.widgetscommon.AlertDialogs;
import nz.org.cynorio.android.widgetscommon.DisplaySlot;
import nz.org.cynorio.android.widgetscommon.UpdateDispatcher;
import nz.org.cynorio.android.widgetscommon.breeders.AccountRepository;
import nz.org.cynorio.android.widgetscommon.breeders.AccountStore;
import nz.org.cynorio.android.widgetscommon.breeders.WidgetConfigRepository;
import nz.org.cynorio.android.widgetscommon.breeders.WidgetInfo;
import nz.org.cynorio.android.widgetscommon.breeders.WidgetType;
import nz.org.cynorio.android.widgetscommon.data.store.AccountDataStore;

/**
 * Implements the widget defintion wizard
 */
public class WidgetStandardSetupWizard extends WizardActivity {
    /**
     * Set by WidgetStandardSetupWizardModel when it builds the page list.
     */
    SingleFixedChoiceCursorPage accountPage;
    ShowWherePage showWherePage;

    /**
     * Zero until the subclass reads an appWidgetId extra from the intent.
     */
    public Integer widgetId = 0;

    public AccountDataStore accountDataStore;

    public UpdateDispatcher widgetRefresher;

    public AccountStore widgetTagRepository;

    public AccountRepository accountRepository;

    public WidgetConfigRepository widgetConfigRepository;

    public Button prevButton;

    public Button nextButton;

    public StepPagerStrip stepStrip;

    public Button submitButton;

    public Toolbar toolbar;

    public ViewPager pager;

    @Override
    public AbstractWizardModel onCreateModel() {
        return new WidgetStandardSetupWizardModel(this, this);
    }

    public final void initViews() {
        setSupportActionBar(toolbar);
        toolbar.setTitleTextColor(getResources().getColor(R.color.material_icons));
        toolbar.setSubtitleTextColor(getResources().getColor(R.color.material_toolbar_subtitle));
        submitButton.setTextColor(getResources().getColor(R.color.material_icons));
        this.setControls(pager, stepStrip, nextButton, prevButton, submitButton);
        // Canceled until onSubmit runs, so leaving by back or by a dialog button reports
        // cancellation.
        setResult(RESULT_CANCELED);
        // With zero accounts a dialog offers to open the app or close the wizard.
        long accountCount = AccountRepository.getAccountCount();
        if (accountCount == 0) {
            AlertDialogs.showConfirmDialog(this, getString(R.string.add_widget), getString(R.string.add_no_accounts),
                    new StandardSetupOpenAppListener(this),
                    new StandardSetupCloseListener(this));
        }
        // Registered after the controls are wired, with this activity passed in.
        this.setOnPageChangedCallback(new StandardPageChangedCallback(this));
    }

    @Override
    public boolean useBackForPrevious() {
        return true;
    }

    @Override
    public void onSubmit() {
        // save screens
        this.onGetModel().save();

        // Unboxes the account page's value, so an account must be chosen by the time this runs.
        long accountId = ((Long) accountPage.getValue());

        // The widget record is created first so that getWidgetInfo can read it back for the slot
        // tags.
        widgetConfigRepository.createWidget(widgetId, WidgetType.wtStandard, accountRepository.getAccountInformation(accountId));

        WidgetInfo widget = widgetConfigRepository.getWidgetInfo(widgetId);

        // Slot values come from ShowWherePage's data, which its getReviewItems fills; a slot never
        // copied there passes null.
        widget.setSlotTag(DisplaySlot.MiddleFirst, showWherePage.getShowMiddleLeft());
        widget.setSlotTag(DisplaySlot.MiddleSecond, showWherePage.getShowMiddleRight());
        widget.setSlotTag(DisplaySlot.BottomFirst, showWherePage.getShowBottomLeft());
        widget.setSlotTag(DisplaySlot.BottomSecond, showWherePage.getShowBottomRight());
        // The slot tags are saved before the update for the account is sent.
        widget.save();
        widgetRefresher.sendUpdateNow(accountId);

        // The OK result carries the widget id under EXTRA_APPWIDGET_ID.
        Intent resultValue = new Intent();
        resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
        setResult(RESULT_OK, resultValue);

        finish();
    }
}
