/*
 * Fills the order screen's fields from the launching intent and builds its views. onCreate reads
 * the three extras and the back icon before super.onCreate, and swaps in this activity's own view
 * notifier only for the length of super.onCreate. It then sets the layout, and each setContentView
 * overload makes the notifier call onViewChanged. That callback finds the toolbar and fragment
 * container, tints and titles the toolbar, and places an order detail fragment that is handed the
 * account, order id and status. The static intent method gives a builder for launching this
 * screen.
 */
package nz.org.cynorio.android.merchantwidget.activities;

import android.content.Context;
import android.content.Intent;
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
import nz.org.cynorio.android.merchantwidget.orders.OrderDetailFragment;
import nz.org.cynorio.android.merchantwidget.orders.OrderViewFragment;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class OrderViewActivity_ extends OrderViewActivity
    implements HasViews, OnViewChangedListener
{

    public OrderViewActivity_()
    {
        viewNotifier = new OnViewChangedNotifier();
    }

    @Override
    public final void onCreate(Bundle bundle)
    {
        // The previous notifier is kept so it can be put back once super.onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The icon is loaded here, before any layout is set, because onViewChanged tints it and
        // would fail on a null icon.
        homeIcon = getResources().getDrawable(R.drawable.abc_ic_ab_back_mtrl_am_alpha);
        // Extras are read before the layout is set, so orderId and the other fields are ready when
        // onViewChanged uses them.
        loadExtras();
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Set after the old notifier is restored; the override below then calls onViewChanged.
        setContentView(R.layout.activity_order_view);
    }

    @Override
    public final void setContentView(int layoutResID)
    {
        super.setContentView(layoutResID);
        // Each overload notifies after the layout is in place, so the lookups in onViewChanged
        // find their views.
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams params)
    {
        super.setContentView(view, params);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view)
    {
        super.setContentView(view);
        viewNotifier.notifyViewChanged(this);
    }

    public static OrderViewIntentBuilder intent(Context context)
    {
        return new OrderViewIntentBuilder(context);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Before ECLAIR there was no onBackPressed dispatch, so back is routed by hand, only on
        // the first press and not on key repeats.
        if (SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
        {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onViewChanged(HasViews hasViews)
    {
        toolbar = (Toolbar)hasViews.findViewById(R.id.toolbar);
        fragmentContainer = (FrameLayout)hasViews.findViewById(R.id.fragmentOrderView);
        // The toolbar must be the support action bar before getSupportActionBar can return it
        // below.
        setSupportActionBar(toolbar);
        int iconColour = getResources().getColor(R.color.material_icons);
        toolbar.setTitleTextColor(iconColour);
        homeIcon.setColorFilter(iconColour, PorterDuff.Mode.SRC_IN);
        if (getSupportActionBar() != null)
        {
            getSupportActionBar().setHomeAsUpIndicator(homeIcon);
        }
        toolbar.setSubtitleTextColor(getResources().getColor(R.color.material_toolbar_subtitle));
        setTitle(R.string.app_name);
        ActionBar actionbar = getSupportActionBar();
        actionbar.setSubtitle(orderId);
        actionbar.setDisplayHomeAsUpEnabled(true);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // A fragment already in the container, such as one the fragment manager restored, is
        // reused; a new one is built only when none is there.
        fragment = (OrderDetailFragment)getSupportFragmentManager().findFragmentById(fragmentContainer.getId());
        if (fragment == null)
        {
            fragment = OrderViewFragment.builder().accountId(Long.valueOf(accountId)).build();
        }
        transaction.replace(fragmentContainer.getId(), fragment);
        // commit only schedules the transaction, so setOrder below reaches the fragment before the
        // transaction has run.
        transaction.commit();
        fragment.setOrder(accountId, orderId, orderStatus);
    }

    private void loadExtras()
    {
        // Each key is read only if present. An absent key leaves its field as it was: null for the
        // two strings, or 0 for accountId on a new instance.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null)
        {
            if (bundle.containsKey("nz.org.cynorio.android.merchantwidget.activities.ActivityOrderView.EXTRA_ORDER_STATUS"))
            {
                orderStatus = bundle.getString("nz.org.cynorio.android.merchantwidget.activities.ActivityOrderView.EXTRA_ORDER_STATUS");
            }
            if (bundle.containsKey("nz.org.cynorio.android.merchantwidget.activities.ActivityOrderView.EXTRA_ORDER_ID"))
            {
                orderId = bundle.getString("nz.org.cynorio.android.merchantwidget.activities.ActivityOrderView.EXTRA_ORDER_ID");
            }
            if (bundle.containsKey("nz.org.cynorio.android.widgetscommon.EXTRA_ACCOUNT_ID"))
            {
                accountId = bundle.getLong("nz.org.cynorio.android.widgetscommon.EXTRA_ACCOUNT_ID");
            }
        }
    }

    @Override
    public final void setIntent(Intent intent)
    {
        super.setIntent(intent);
        // Re-reads the extras so the fields follow the new intent; only the fields change in this
        // method.
        loadExtras();
    }

    /**
     * Created in the constructor and shared by onCreate and every setContentView overload.
     */
    private final OnViewChangedNotifier viewNotifier;
}
