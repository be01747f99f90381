/*
 * Base for the data-graph screen. It declares the toolbar, account id, tag, container and fragment
 * fields that ActivityDataGraph_ fills, and finishes the activity when the Up/Home item is
 * pressed. onTagSelected, onStart and onStop add no behaviour of their own.
 */
package nz.org.cynorio.android.widgetscommon.activities;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.FrameLayout;

import nz.org.cynorio.android.widgetscommon.datagraph.GraphFragment;
import nz.org.cynorio.android.widgetscommon.datagraph.TagSelectionListener;

@SuppressLint("Registered")
public class ActivityDataGraph extends AppCompatActivity implements TagSelectionListener
{


    @Override
    public void onTagSelected(String tag)
    {

    }

    @Override
    public void onStart()
    {
        super.onStart();
    }

    @Override
    public void onStop()
    {
        super.onStop();
    }

    Toolbar toolbar;
    /**
     * A boxed Long that stays null if the launching intent carried no account id extra.
     */
    Long accountId;
    String tag;
    FrameLayout fragmentContainer;
    GraphFragment fragment;
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {

            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                // Up closes this activity and returns to whatever is beneath it on the back stack.
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    Drawable homeIcon;
}
