/*
 * Concrete data-graph activity. onCreate installs its own notifier; init_ registers the listener,
 * loads the back icon and reads the intent extras. The base onCreate then runs, the previous
 * notifier is restored, and setContentView triggers bindViews. bindViews styles the toolbar, sets
 * the title and the licence subtitle, then reuses or creates the graph fragment in the container
 * and passes it the account id and tag. setIntent re-reads the extras so those fields follow the
 * newest intent.
 */
package nz.org.cynorio.android.widgetscommon.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import nz.org.cynorio.android.merchantwidget.R;
import nz.org.cynorio.android.widgetscommon.AppUtils;
import nz.org.cynorio.android.widgetscommon.datagraph.DataGraphFragment;
import nz.org.cynorio.android.widgetscommon.datagraph.GraphFragment;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

@SuppressLint("Registered")
public final class ActivityDataGraph_
    extends ActivityDataGraph
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_data_graph);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        Resources resources_ = this.getResources();
        // Loaded before any views exist so bindViews can tint it when setting the Up indicator.
        homeIcon = resources_.getDrawable(R.drawable.abc_ic_ab_back_mtrl_am_alpha);
        // Extras are read before setContentView, so accountId and tag are ready when bindViews
        // builds the fragment.
        readExtras();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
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
    public static ActivityDataGraphIntentBuilder intent(Context context) {
        return new ActivityDataGraphIntentBuilder(context);
    }
    // Platforms before Eclair don't route the back key to onBackPressed themselves.
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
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
        fragmentContainer = ((FrameLayout) hasViews.findViewById(R.id.fragmentDataGraph));
        this.setSupportActionBar(toolbar);
        int tintColor= getResources().getColor(R.color.material_icons);
        toolbar.setTitleTextColor(tintColor);
        // SRC_IN keeps the icon's shape and alpha but replaces its colour with the tint.
        homeIcon.setColorFilter(tintColor, PorterDuff.Mode.SRC_IN);
        if (getSupportActionBar() !=null)
            getSupportActionBar().setHomeAsUpIndicator(homeIcon);
        toolbar.setSubtitleTextColor(getResources().getColor(R.color.material_toolbar_subtitle));
        // The toolbar subtitle is cleared here and then set to the licence string through the
        // action bar.
        toolbar.setSubtitle("");
        setTitle(R.string.app_name);
        ActionBar actionBar = getSupportActionBar();

        actionBar.setSubtitle(AppUtils.getLicenseStringRes(this));
        actionBar.setDisplayHomeAsUpEnabled(true);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        // A fragment already in the container, such as one restored by the fragment manager after
        // recreation, is reused instead of building a second. Only a newly built one gets
        // accountId through the builder.
        fragment = (GraphFragment) getSupportFragmentManager().findFragmentById(fragmentContainer.getId());
        if (fragment==null) {
            fragment = DataGraphFragment.builder()
                    .setAccountId(accountId).build();
        }
        // replace removes any other fragment in the container before adding this one.
        transaction.replace(fragmentContainer.getId(), fragment);
        // Commit the transaction
        transaction.commit();
        // Runs for both reused and new fragments, so a restored fragment also receives the current
        // account id and tag.
        fragment.setAccount(this, accountId, tag);
    }

    /**
     * A missing key leaves its field unchanged, so on a later call the previous value persists.
     * With no extras at all, both fields stay null on first use.
     */
    private void readExtras() {
        Bundle bundle_ = this.getIntent().getExtras();
        if (bundle_!= null) {
            if (bundle_.containsKey("fragmentdatagraph.TAG")) {
                this.tag = bundle_.getString("fragmentdatagraph.TAG");
            }
            if (bundle_.containsKey("nz.org.cynorio.android.widgetscommon.EXTRA_ACCOUNT_ID")) {
                // The extra must have been stored as a Long, or this cast throws.
                this.accountId = ((Long) bundle_.getSerializable("nz.org.cynorio.android.widgetscommon.EXTRA_ACCOUNT_ID"));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Refreshes tag and accountId from the new intent for any later use of those fields.
        readExtras();
    }

}
