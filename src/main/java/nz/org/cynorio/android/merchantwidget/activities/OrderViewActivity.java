package nz.org.cynorio.android.merchantwidget.activities;

import android.graphics.drawable.Drawable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.FrameLayout;

import nz.org.cynorio.android.merchantwidget.orders.OrderDetailFragment;

/**
 * Shows one order's detail fragment, with the order id as the toolbar subtitle.
 */
public class OrderViewActivity extends AppCompatActivity {

    /**
     * The FrameLayout that is a placeholder for the fragments
     */
    FrameLayout fragmentContainer;
    /**
     * The toolbar that will be the ActionBar
     */
    Toolbar toolbar;

    /**
     * Keep a reference to the Fragment
     */
    OrderDetailFragment fragment;

    /**
     * The subtitle text for the toolbar
     */
    String orderId;

    /**
     * Remember the order status
     */
    String orderStatus;

    /**
     * Needed by fragment to construct
     */
    long accountId;

    /**
     * Navigation icon, tinted to match the toolbar
     */
    Drawable homeIcon;

}
