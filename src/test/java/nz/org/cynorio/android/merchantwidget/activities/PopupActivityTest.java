/*
 * Opens PopupActivity_, running under CrashAppWrapper_, for one of two merchant accounts seeded
 * with tags in setUp. The tests check the toolbar title and three pages, the tag values on the
 * balances page and switching accounts in the drawer. They also check that pull to refresh sends
 * an update broadcast, that the payments page reacts when an update finishes, and that the mute
 * menu item toggles. TagData parceling and the tag CursorLoader are tested directly. The helpers
 * open an activity and idle the looper, find the balances list by its tag, and flatten a view tree
 * into text.
 */
package nz.org.cynorio.android.merchantwidget.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.os.Parcel;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raizlabs.android.dbflow.structure.AsyncModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Locale;

import co.nullindustries.ultrarecyclerview.UltraRecyclerView;
import nz.org.cynorio.android.merchantwidget.CrashAppWrapper_;
import nz.org.cynorio.android.merchantwidget.R;
import nz.org.cynorio.android.merchantwidget.wallet.WalletEarning;
import nz.org.cynorio.android.widgetscommon.AppUpdateDispatcher;
import nz.org.cynorio.android.widgetscommon.CursorLoader;
import nz.org.cynorio.android.widgetscommon.breeders.AccountRepository;
import nz.org.cynorio.android.widgetscommon.breeders.AccountStore;
import nz.org.cynorio.android.widgetscommon.breeders.TagData;
import nz.org.cynorio.android.widgetscommon.settings.NotificationSettings;

/** The main screen opened for an account, as the list widget's header opens it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CrashAppWrapper_.class)
public class PopupActivityTest {
    private Context context;
    private long shopOne;
    private long shopTwo;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        AccountRepository accounts = AccountRepository.getInstance(context);
        shopOne = accounts.addAccount("Shop One", "one@example.com", "", "MERCHANT").getAccountId();
        shopTwo = accounts.addAccount("Shop Two", "two@example.com", "", "MERCHANT").getAccountId();
        AccountStore store = AccountStore.getInstance(context);
        // Shop One gets two tags and Shop Two one, with different balances, so the tests can tell
        // the shown account by value.
        store.setTagValue(shopOne, "M_CURRENTBALANCE", "Current Balance", "", "12.50");
        store.setTagValue(shopOne, "M_NUMCHARGED", "Charged", "", "7");
        store.setTagValue(shopTwo, "M_CURRENTBALANCE", "Current Balance", "", "99.40");
        // Waits for DBFlow's asynchronous queue so the tag rows exist before any activity opens.
        AsyncModel.waitForQueue();
    }

    private PopupActivity_ open(long accountId) {
        Intent intent = PopupActivity_.intent(context).accountId(accountId).widgetId(7).get();
        PopupActivity_ activity = Robolectric.buildActivity(PopupActivity_.class, intent).setup().get();
        idle();
        return activity;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static UltraRecyclerView balances(PopupActivity_ activity) {
        // The balances page is found by its view tag inside the view pager.
        return (UltraRecyclerView) activity.viewPager.findViewWithTag("BALANCE_RECYCLER_VIEW");
    }

    /**
     * Walks depth-first and appends each TextView's text followed by "|". For example, a "Charged"
     * label and a "7" value give "Charged|7|".
     */
    private static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "|";
        }
        StringBuilder texts = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts.toString();
    }

    @Test
    public void showsTheAccountsNamePagesAndTags() {
        PopupActivity_ activity = open(shopOne);

        assertEquals("Shop One", activity.toolbar.getTitle().toString());
        assertEquals(3, activity.pagerAdapter.getCount());
        assertEquals("Balances", activity.pagerAdapter.getPageTitle(0));
        assertEquals("Orders", activity.pagerAdapter.getPageTitle(1));
        assertEquals("Payments", activity.pagerAdapter.getPageTitle(2));
        String shown = texts(balances(activity).getRecyclerView());
        assertTrue(shown, shown.contains("Current Balance|") && shown.contains("12.50|"));
        assertTrue(shown, shown.contains("Charged|") && shown.contains("7|"));
    }

    @Test
    public void anotherAccountChosenInTheDrawerShowsItsTags() {
        PopupActivity_ activity = open(shopOne);

        // The drawer row is looked up by account id and clicked like a user tap.
        activity.drawLayout.itemViews.findView(shopTwo).performClick();
        idle();

        String shown = texts(balances(activity).getRecyclerView());
        assertTrue(shown, shown.contains("99.40|"));
        // The old balance must be gone, which shows the list was replaced, not appended to.
        assertFalse(shown, shown.contains("12.50|"));
        assertEquals("Shop Two", activity.toolbar.getTitle().toString());
    }

    @Test
    public void pullToRefreshAsksForAnUpdateOfTheShownAccount() throws Exception {
        PopupActivity_ activity = open(shopTwo);
        // Reads the private mListener field by reflection so the refresh can be fired without a
        // swipe gesture.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);

        ((SwipeRefreshLayout.OnRefreshListener) listener.get(balances(activity).getSwipeToRefresh())).onRefresh();

        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // The update is expected to be the latest broadcast recorded by the application's shadow.
        Intent update = sent.get(sent.size() - 1);
        assertEquals("nz.org.cynorio.android.merchantwidget.UPDATE_NOW", update.getAction());
        // The default -1 makes a missing extra fail the comparison.
        assertEquals(shopTwo, update.getLongExtra("nz.org.cynorio.android.widgetscommon.EXTRA_ACCOUNT_ID", -1));
    }

    @Test
    public void paymentsPageStopsRefreshingAndShowsTheStoredPaymentsWhenTheUpdateEnds() {
        PopupActivity_ activity = open(shopOne);
        // Page 2 is Payments, as the page titles in the first test show.
        activity.viewPager.setCurrentItem(2);
        idle();
        UltraRecyclerView payments = (UltraRecyclerView) activity.viewPager.findViewById(R.id.payments_list);
        // Refreshing is set by hand so the test can see the finish broadcast clear it.
        payments.getSwipeToRefresh().setRefreshing(true);
        WalletEarning earning = new WalletEarning();
        earning.accountId = shopOne;
        earning.paymentDate = "2024-02-15";
        earning.details = "Payout";
        earning.amount = "0.00";
        earning.amountPaid = "2.09";
        // The earning is saved before the finish broadcast, so the page's reload after it must
        // show "Payout".
        earning.save();

        AppUpdateDispatcher.getInstance(context).sendUpdateFinished(shopOne);
        idle();

        assertFalse(payments.getSwipeToRefresh().isRefreshing());
        String shown = texts(payments.getRecyclerView());
        assertTrue(shown, shown.contains("Payout|"));
    }

    @Test
    public void theMuteItemSwitchesMute() {
        PopupActivity_ activity = open(shopOne);
        assertFalse(NotificationSettings.isMuted(context));

        shadowOf(activity).clickMenuItem(R.id.itemMute);
        idle();
        assertTrue(NotificationSettings.isMuted(context));
        assertEquals(context.getString(R.string.item_mute_off), activity.muteMenuItem.getTitle().toString());

        shadowOf(activity).clickMenuItem(R.id.itemMute);
        assertFalse(NotificationSettings.isMuted(context));
    }

    @Test
    public void balancesTakeBroadcastsWithoutAnAccountIdAndStopRefreshing() {
        PopupActivity_ activity = open(shopOne);
        balances(activity).getSwipeToRefresh().setRefreshing(true);

        // Neither broadcast carries an account id; the balances page must still stop refreshing.
        context.sendBroadcast(new Intent("nz.org.cynorio.android.merchantwidget.PREFERENCES_FINISHED"));
        context.sendBroadcast(new Intent("nz.org.cynorio.android.merchantwidget.UPDATE_FINISHED"));
        idle();

        assertFalse(balances(activity).getSwipeToRefresh().isRefreshing());
    }

    @Test
    public void aTagRestoredFromSavedStateFormatsItsValue() {
        TagData tag = AccountStore.getTagData(shopOne, "M_CURRENTBALANCE");
        Parcel parcel = Parcel.obtain();
        tag.writeToParcel(parcel, 0);
        // The parcel is rewound to position 0 so CREATOR reads from the start of what was written.
        parcel.setDataPosition(0);

        TagData restored = (TagData) TagData.CREATOR.createFromParcel(parcel);

        // Both values are formatted under Locale.US so the result does not depend on the default
        // locale.
        assertEquals(tag.formatValue(Locale.US), restored.formatValue(Locale.US));
        parcel.recycle();
    }

    @Test
    public void tagLoaderLoadsAgainAndKeepsItsCursorOpenWhenALoadIsCancelled() {
        CursorLoader loader = (CursorLoader) AccountStore.getInstance(context).createLoader(shopOne);

        Cursor first = loader.loadInBackground();
        Cursor again = loader.loadInBackground();
        // Cancelling with the second load's cursor must not close it, because it equals the first.
        loader.onCanceled(again);

        assertEquals(first, again);
        assertFalse(again.isClosed());
        // Two rows are Shop One's two tags from setUp.
        assertEquals(2, again.getCount());
        loader.reset();
    }
}
