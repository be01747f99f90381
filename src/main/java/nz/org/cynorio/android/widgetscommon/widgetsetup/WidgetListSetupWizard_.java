/*
 * Subclass of the list setup wizard that supplies its dependencies and views. onCreate assigns the
 * instances from each getInstance call and the widget id before the parent onCreate runs, then
 * sets the layout. Each setContentView variant notifies this activity's own view-change notifier.
 * Its callback looks up every wizard view by id and then calls initViews, so the views are bound
 * before the controls are wired. A new intent re-reads the widget id.
 */
package nz.org.cynorio.android.widgetscommon.widgetsetup;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.pixplicity.wizardpager.wizard.ui.StepPagerStrip;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import nz.org.cynorio.android.merchantwidget.R;
import nz.org.cynorio.android.widgetscommon.AppUpdateDispatcher;
import nz.org.cynorio.android.widgetscommon.breeders.AccountRepository;
import nz.org.cynorio.android.widgetscommon.breeders.AccountStore;
import nz.org.cynorio.android.widgetscommon.breeders.WidgetConfigRepository;
import nz.org.cynorio.android.widgetscommon.data.store.AccountDataStore;

public final class WidgetListSetupWizard_
    extends WidgetListSetupWizard
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-activity notifier with which this activity registers as a listener during onCreate.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this notifier current so the registration below attaches this activity to it; the
        // previous notifier is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Dependencies and the widget id are set before super.onCreate, which may build the wizard
        // model, and the model reads accountRepository.
        widgetRefresher = AppUpdateDispatcher.getInstance(this);
        widgetConfigRepository = WidgetConfigRepository.getInstance(this);
        widgetTagRepository = AccountStore.getInstance(this);
        accountDataStore = AccountDataStore.getInstance(this);
        accountRepository = AccountRepository.getInstance(this);
        readWidgetId();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set last; this triggers onViewChanged and through it initViews.
        setContentView(R.layout.activity_account_wizard);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each overload notifies only after the content is in place, so findViewById in
        // onViewChanged can find the views.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On platforms older than ECLAIR, a first back press is also routed to onBackPressed;
        // default key handling runs in every case.
        if (SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (event.getRepeatCount() == 0) {
                    onBackPressed();
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Views are looked up in the content just set; an id absent from the layout leaves its
        // field null.
        prevButton = ((Button) hasViews.findViewById(R.id.prev_button));
        nextButton = ((Button) hasViews.findViewById(R.id.next_button));
        stepStrip = ((StepPagerStrip) hasViews.findViewById(R.id.strip));
        submitButton = ((Button) hasViews.findViewById(R.id.submit_button));
        toolbar = ((Toolbar) hasViews.findViewById(R.id.toolbar));
        pager = ((ViewPager) hasViews.findViewById(R.id.pager));
        // initViews uses the fields above, so it runs only after all the lookups.
        initViews();
    }

    private void readWidgetId() {
        // Reads the appWidgetId extra as an Integer; with no extras or no such key, the field
        // keeps its current value, which starts at 0.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("appWidgetId")) {
                widgetId = ((Integer) extras_.getSerializable("appWidgetId"));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-reads the widget id so a replacing intent updates it.
        super.setIntent(newIntent);
        readWidgetId();
    }

}
