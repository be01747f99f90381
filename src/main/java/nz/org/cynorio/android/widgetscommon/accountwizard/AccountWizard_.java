/*
 * Concrete wizard activity that injects dependencies and binds views. onCreate installs its own
 * notifier, and init_ registers this activity as a view listener and fetches the singletons. The
 * base onCreate then runs, the previous notifier is restored, and setContentView fires
 * notifyViewChanged. That reaches onViewChanged and bindViews, which find the views, style them
 * and hand them to setControls. The view fields in AccountWizard are therefore null until
 * setContentView has run.
 */
package nz.org.cynorio.android.widgetscommon.accountwizard;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.pixplicity.wizardpager.wizard.ui.StepPagerStrip;

import nz.org.cynorio.android.merchantwidget.R;
import nz.org.cynorio.android.widgetscommon.AppUpdateDispatcher;
import nz.org.cynorio.android.widgetscommon.breeders.AccountRepository;
import nz.org.cynorio.android.widgetscommon.data.store.AccountDataStore;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AccountWizard_
    extends AccountWizard
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static registration in init_ goes into whichever notifier is current, so this
        // activity's notifier is swapped in first and the previous one is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Repository, store and dispatcher are assigned before the base onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout is what triggers bindViews, so the controls are wired only from here
        // on.
        setContentView(R.layout.activity_account_wizard);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        accountBreeder = AccountRepository.getInstance(this);
        accountDataStore = AccountDataStore.getInstance(this);
        updateDispatcher = AppUpdateDispatcher.getInstance(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView overload notifies, so views are rebound whenever the content is
        // replaced.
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

    /**
     * Static entry point for launching this activity through the builder.
     */
    public static AccountWizardIntentBuilder intent(Context context) {
        return new AccountWizardIntentBuilder(context);
    }

    // Platforms before Eclair don't route the back key to onBackPressed themselves.
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Acts only below Eclair and only on the first key event (repeat count 0), so
                // holding Back does not fire repeatedly. The event still goes on to super either
                // way.
                if ((SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR)&&(event.getRepeatCount() == 0)) {
                    this.onBackPressed();
                }
                break;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        bindViews(hasViews);
    }

    public void bindViews(HasViews hasViews) {
        toolbar = ((Toolbar) hasViews.findViewById(R.id.toolbar));
        prevButton = ((Button) hasViews.findViewById(R.id.prev_button));
        pager = ((ViewPager) hasViews.findViewById(R.id.pager));
        submitButton = ((Button) hasViews.findViewById(R.id.submit_button));
        nextButton = ((Button) hasViews.findViewById(R.id.next_button));
        stepStrip = ((StepPagerStrip) hasViews.findViewById(R.id.strip));
        // The toolbar is made the action bar before its title colours are set.
        this.setSupportActionBar(toolbar);
        toolbar.setTitleTextColor(getResources().getColor(R.color.material_icons));
        toolbar.setSubtitleTextColor(getResources().getColor(R.color.material_toolbar_subtitle));
        submitButton.setTextColor(getResources().getColor(R.color.material_icons));

        // Hands all five bound views to the base wizard, so it must come after every findViewById
        // above.
        this.setControls(pager, stepStrip, nextButton, prevButton, submitButton);
    }

}
