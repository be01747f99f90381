/*
 * Tests the order detail screen against a MerchantSiteStandIn seeded from a temporary properties
 * file with one order of two items and two history entries. Before each test the static scrape
 * component is cleared, the site URL setting points at the site, an account is added and a Google
 * account with a token is registered. The site is stopped after each test. Counting the detail
 * requests the site received shows whether the screen fetched an order or read it from the
 * database.
 */
package nz.org.cynorio.android.merchantwidget.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raizlabs.android.dbflow.sql.language.Select;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;

import nz.org.cynorio.android.merchantwidget.R;
import nz.org.cynorio.android.merchantwidget.scrape.ScrapeComponent;
import nz.org.cynorio.android.merchantwidget.wallet.WalletOrderInfo;
import nz.org.cynorio.android.standins.MerchantSiteStandIn;
import nz.org.cynorio.android.widgetscommon.AppSettings;
import nz.org.cynorio.android.widgetscommon.breeders.AccountRepository;

/** Order detail: OrderViewActivity_ and its OrderViewFragment, against the merchant-site stand-in. */
@RunWith(RobolectricTestRunner.class)
public class OrderViewActivityTest {
    /**
     * The only order id the site file defines; any other id is unknown to the site.
     */
    private static final String ORDER = "GPA.3301-1001-0003";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private Context context;
    private MerchantSiteStandIn site;
    private long accountId;

    @Before
    public void setUp() throws IOException {
        context = RuntimeEnvironment.getApplication();
        // The static field lives on between tests in one JVM, so it is cleared before this test's
        // setup.
        ScrapeComponent.instance = null;
        File data = folder.newFile("site.properties");
        Writer writer = new OutputStreamWriter(new FileOutputStream(data), "UTF-8");
        // Items and history entries are pipe-separated fields. An item's first, third and last
        // fields show in the list as "first (third) $last", and the total 5.49 is 3.99 plus 1.50.
        writer.write("user=seller@example.com\n"
                + "order.1.id=" + ORDER + "\norder.1.date=2024-02-04 08:30\norder.1.status=Charged\n"
                + "order.1.description=Unit Converter\norder.1.total=5.49\norder.1.delivery=Delivered\n"
                + "order.1.credit=Passed\norder.1.enr=3.84\norder.1.address=Ana Lopez, Dunedin\n"
                + "order.1.item.1=Unit Converter|unitconv.full|Full version|1|3.99\n"
                + "order.1.item.2=Unit Converter themes|unitconv.themes|Theme pack|1|1.50\n"
                + "order.1.history.1=2024-02-04 08:30|Chargeable|Order received\n"
                + "order.1.history.2=2024-02-04 09:10|Charged|Payment received\n");
        writer.close();
        site = MerchantSiteStandIn.start(0, data);
        AppSettings.getInstance(context).putString(ScrapeComponent.SITE_URL_SETTING, site.getBaseUrl());
        accountId = AccountRepository.getInstance(context)
                .addAccount("Shop", "seller@example.com", "", "MERCHANT").getAccountId();
        // the Google account the wizard's sign-in page chose, with its token for the site
        Account google = new Account("seller@example.com", "com.google");
        // The account and token are placed in the shadow account manager under the type and token
        // type the fetch looks up.
        shadowOf(AccountManager.get(context)).addAccount(google);
        AccountManager.get(context).setAuthToken(google, "merchant", "seller@example.com:t1");
    }

    @After
    public void tearDown() {
        site.stop();
    }

    @Test
    public void openedOrderIsFetchedOnceThenReadFromTheStore() throws Exception {
        ActivityController<OrderViewActivity_> first = open();
        OrderViewActivity_ activity = first.get();
        // waitForText polls because the fetch finishes off the main thread.
        waitForText(activity, R.id.order_total, "Total: $5.49");

        assertEquals("Status: Charged", text(activity, R.id.order_status));
        String items = lines((LinearLayout) activity.findViewById(R.id.listItems));
        assertTrue(items, items.contains("Unit Converter (Full version) $3.99"));
        assertTrue(items, items.contains("Unit Converter themes (Theme pack) $1.50"));
        assertTrue(lines((LinearLayout) activity.findViewById(R.id.listHistory)).contains("Charged Payment received"));
        assertEquals(View.GONE, activity.findViewById(R.id.progressFrame).getVisibility());
        // Exactly one GET /order? request follows the first open.
        assertEquals(1, detailRequests());
        // The first activity is fully destroyed, so the second open starts fresh; its request
        // count staying at 1 shows the order came from the database.
        first.pause().stop().destroy();

        OrderViewActivity_ again = open().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Total: $5.49", text(again, R.id.order_total));
        assertTrue(lines((LinearLayout) again.findViewById(R.id.listItems)).contains("Unit Converter themes"));
        assertEquals(1, detailRequests());
    }

    @Test
    public void orderTheSiteDoesNotKnowStopsTheProgressAndStoresNothing() throws Exception {
        OrderViewActivity_ activity = open("GPA.0000-0000-0000").get();
        // Polls up to 100 times at 50 ms, about 5 seconds, until the progress frame leaves
        // VISIBLE.
        for (int i = 0; i < 100 && activity.findViewById(R.id.progressFrame).getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(View.GONE, activity.findViewById(R.id.progressFrame).getVisibility());
        // The lowercase status is the intent's orderStatus, which is kept because no fetched data
        // replaced it.
        assertEquals("Status: charged", text(activity, R.id.order_status));
        assertEquals(1, detailRequests());
        // An empty WalletOrderInfo table shows the failed lookup stored no row.
        assertEquals(0, new Select().from(WalletOrderInfo.class).where().queryList().size());
    }

    private ActivityController<OrderViewActivity_> open() {
        return open(ORDER);
    }

    private ActivityController<OrderViewActivity_> open(String orderId) {
        // Every open passes orderStatus "charged", which shows until fetched data replaces it.
        return Robolectric.buildActivity(OrderViewActivity_.class,
                OrderViewActivity_.intent(context).accountId(accountId).orderId(orderId).orderStatus("charged").get())
                .setup();
    }

    /**
     * Counts only requests starting with "GET /order?", the detail fetches; other requests the
     * site logs are ignored.
     */
    private int detailRequests() {
        int count = 0;
        for (String request : site.getRequests()) {
            if (request.startsWith("GET /order?")) {
                count++;
            }
        }
        return count;
    }

    private static void waitForText(OrderViewActivity_ activity, int id, String expected) throws InterruptedException {
        // Stops at the first match or after 100 tries. The assertion after it makes a timeout fail
        // with the actual text.
        for (int i = 0; i < 100 && !expected.equals(text(activity, id)); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(expected, text(activity, id));
    }

    private static String text(OrderViewActivity_ activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Every child must be a TextView; each gives one line ending in a newline.
     */
    private static String lines(LinearLayout list) {
        StringBuilder all = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            all.append(((TextView) list.getChildAt(i)).getText()).append('\n');
        }
        return all.toString();
    }
}
