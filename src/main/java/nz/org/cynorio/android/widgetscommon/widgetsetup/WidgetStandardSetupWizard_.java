/*
 * Subclass of the standard setup wizard that supplies its dependencies and views. onCreate sets
 * the account data store, update dispatcher, tag store, widget config and account repositories and
 * the widget id. It then runs the parent onCreate and sets the layout. Setting content fires this
 * activity's notifier, whose callback finds the submit, pager, navigation, strip and toolbar views
 * and calls initViews. A replacing intent re-reads the widget id.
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

public final class WidgetStandardSetupWizard_
    extends WidgetStandardSetupWizard
    implements HasViews, OnViewChangedListener
{

    /**
     * Notifier owned by this activity; onCreate makes it current while the activity registers with
     * it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this notifier so the registration targets it, and swaps the earlier one back
        // after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // These fields are set before super.onCreate because the model's page list may be built
        // there, and it reads accountRepository.
        accountDataStore = AccountDataStore.getInstance(this);
        widgetRefresher = AppUpdateDispatcher.getInstance(this);
        widgetTagRepository = AccountStore.getInstance(this);
        widgetConfigRepository = WidgetConfigRepository.getInstance(this);
        accountRepository = AccountRepository.getInstance(this);
        readWidgetId();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout here fires onViewChanged, which binds the views and calls initViews.
        setContentView(R.layout.activity_account_wizard);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after each overload lets the view lookups see the new content.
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
        // Only before ECLAIR is the first back press also sent to onBackPressed by hand; default
        // key handling runs afterwards either way.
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
        // Each lookup reads the content just set; an id missing from the layout leaves its field
        // null.
        submitButton = ((Button) hasViews.findViewById(R.id.submit_button));
        pager = ((ViewPager) hasViews.findViewById(R.id.pager));
        nextButton = ((Button) hasViews.findViewById(R.id.next_button));
        prevButton = ((Button) hasViews.findViewById(R.id.prev_button));
        stepStrip = ((StepPagerStrip) hasViews.findViewById(R.id.strip));
        toolbar = ((Toolbar) hasViews.findViewById(R.id.toolbar));
        // Runs after all six views are bound, since initViews uses each of them.
        initViews();
    }

    private void readWidgetId() {
        // Reads the appWidgetId extra as an Integer only when extras exist and hold that key;
        // otherwise the field keeps its value, which starts at 0.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("appWidgetId")) {
                widgetId = ((Integer) extras_.getSerializable("appWidgetId"));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Keeps widgetId in step with a replacing intent.
        super.setIntent(newIntent);
        readWidgetId();
    }

}
