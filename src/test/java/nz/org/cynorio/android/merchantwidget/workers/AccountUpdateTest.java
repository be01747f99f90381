/*
 * Runs a complete UPDATE_NOW account update against a local HTTP merchant site
 * (MerchantSiteStandIn) built from a properties file of three orders and three earnings with a
 * page size of 2, so each list needs a second page. setUp points the scrape site URL setting at
 * that server, adds the app account and a Google account holding an auth token, and registers a
 * receiver that collects UPDATE_FINISHED broadcasts. update() sends the request and pumps the main
 * looper until one more broadcast arrives. The tests then read WalletRecord and WalletEarning rows
 * through DBFlow and tag values through AccountStore. serve() swaps in a second server to feed
 * chosen pages.
 */
package nz.org.cynorio.android.merchantwidget.workers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import nz.org.cynorio.android.merchantwidget.authenticate.AccountAuthenticator;
import nz.org.cynorio.android.merchantwidget.scrape.ScrapeComponent;
import nz.org.cynorio.android.merchantwidget.wallet.WalletEarning;
import nz.org.cynorio.android.merchantwidget.wallet.WalletRecord;
import nz.org.cynorio.android.standins.MerchantSiteStandIn;
import nz.org.cynorio.android.widgetscommon.AppSettings;
import nz.org.cynorio.android.widgetscommon.AppUpdateDispatcher;
import nz.org.cynorio.android.widgetscommon.breeders.AccountRepository;
import nz.org.cynorio.android.widgetscommon.breeders.AccountStore;
import nz.org.cynorio.android.widgetscommon.breeders.TagData;

/** An account update asked for with UPDATE_NOW, against the merchant site stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountUpdateTest {
    /**
     * One name is shared by the site data, the app account and the Google account, so the
     * signed-in user matches the site's user.
     */
    private static final String USER = "merchant@example.com";

    private Context context;
    private File data;
    private MerchantSiteStandIn site;
    private long accountId;
    /**
     * Appended to by the receiver as broadcasts are delivered; update() compares its size before
     * and after to detect that the update finished.
     */
    private final List<Intent> finished = new ArrayList<Intent>();

    @Before
    public void setUp() throws IOException {
        context = RuntimeEnvironment.getApplication();
        // A real file, because the site reads it and reportRowsOfOneDateAreAllStored appends
        // another row to it before updating.
        data = File.createTempFile("merchant-site", ".properties");
        data.deleteOnExit();
        // With page.size=2 the three orders split into pages of 2 and 1, and so do the three
        // earnings. There is one order each of Charged, Canceled and Chargeable. The earnings are
        // 2.09 earned, a 2.09 payout on 2024-02-15, then 3.84 earned.
        append(data, "user=" + USER + "\npage.size=2\n"
                + "order.1.id=GPA.1\norder.1.date=2024-01-09 10:15\norder.1.status=Charged\norder.1.description=Tips\norder.1.total=2.99\n"
                + "order.2.id=GPA.2\norder.2.date=2024-01-23 18:02\norder.2.status=Canceled\norder.2.description=Tips\norder.2.total=2.99\n"
                + "order.3.id=GPA.3\norder.3.date=2024-02-04 08:30\norder.3.status=Chargeable\norder.3.description=Units\norder.3.total=5.49\n"
                + "earning.1.date=2024-02-01\nearning.1.details=Earnings for January 2024\nearning.1.amount=2.09\nearning.1.paid=0.00\n"
                + "earning.2.date=2024-02-15\nearning.2.details=Payout\nearning.2.amount=0.00\nearning.2.paid=2.09\n"
                + "earning.3.date=2024-03-01\nearning.3.details=Earnings for February 2024\nearning.3.amount=3.84\nearning.3.paid=0.00\n");
        // Port 0 lets the system choose a free port, and getBaseUrl reports the address actually
        // bound.
        site = MerchantSiteStandIn.start(0, data);
        AppSettings.getInstance(context).putString(ScrapeComponent.SITE_URL_SETTING, site.getBaseUrl());

        // the account the wizard adds for the Google user it signed in
        accountId = AccountRepository.getInstance(context).addAccount("Shop", USER, "", "MERCHANT").getAccountId();
        // the site session and the sign-in are process singletons: in a shared Robolectric sandbox
        // they keep the context of the test that built them first, so the account goes there
        AccountManager manager = AccountManager.get(ScrapeComponent.getInstance(context).context);
        // The shadow account manager registers the account, and setAuthToken caches a token of the
        // given type so a token request can be answered without user interaction.
        Account google = new Account(USER, AccountAuthenticator.ACCOUNT_TYPE);
        shadowOf(manager).addAccount(google);
        manager.setAuthToken(google, AccountAuthenticator.TOKEN_TYPE, USER + ":signed-in");

        // Broadcasts reach this receiver on the main looper, which is why update() keeps idling it
        // while it waits.
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                finished.add(intent);
            }
        }, new IntentFilter("nz.org.cynorio.android.merchantwidget.UPDATE_FINISHED"));
    }

    @After
    public void tearDown() {
        // Null if setUp failed before the server started.
        if (site != null) {
            site.stop();
        }
    }

    @Test
    public void updateStoresOrdersEarningsAndTagValuesFromEveryPage() {
        update();

        // The -1 default makes a broadcast without the account id extra fail the check.
        assertEquals(accountId, finished.get(0).getLongExtra("nz.org.cynorio.android.widgetscommon.EXTRA_ACCOUNT_ID", -1L));
        assertTrue(site.getRequests().contains("GET /orders?page=2"));
        assertTrue(site.getRequests().contains("GET /reports?page=2"));
        // All three orders are stored, including the one on the second page.
        assertEquals(3, new Select().from(WalletRecord.class).where(Condition.column("ACCOUNT_ID").is(accountId)).queryList().size());
        List<WalletEarning> earnings = new Select().from(WalletEarning.class).where(Condition.column("ACCOUNT_ID").is(accountId)).queryList();
        assertEquals(3, earnings.size());
        // Worked through the earnings: January's 2.09 is paid out by the 2024-02-15 payout, which
        // leaves February's 3.84 as the balance and 2.09 on Feb 15 as the last payment.
        assertEquals("$3.84", tag("M_CURRENTBALANCE").record.amount);
        assertEquals("$2.09", tag("M_LASTPAYMENT").record.amount);
        assertEquals("Last payment Feb 15, 2024 $2.09", tag("M_LASTPAYMENT").record.infoline);
        // Each status appears once, and "Canceled" on the site counts as cancelled. No order is
        // refunded, and the inbox total counts all 3 orders.
        assertEquals("1", tag("M_NUMCHARGED").record.amount);
        assertEquals("1", tag("M_NUMCHARGEABLE").record.amount);
        assertEquals("1", tag("M_NUMCANCELLED").record.amount);
        assertEquals("0", tag("M_NUMREFUNDED").record.amount);
        assertEquals("3", tag("M_NUMINBOXTOTAL").record.amount);
    }

    @Test
    public void refusedPageLeavesStoredDataAndSetsError() throws IOException {
        update();
        // the site now answers a balance page with another balance, then a page the parser
        // does not know
        serve("<div id=\"balance\">$9.99</div>", "Maintenance");

        assertEquals("$3.84", tag("M_CURRENTBALANCE").record.amount);
        assertEquals("3", tag("M_NUMINBOXTOTAL").record.amount);
        assertEquals(3, new Select().from(WalletRecord.class).where(Condition.column("ACCOUNT_ID").is(accountId)).queryList().size());
        assertTrue(tag("A_Error").record.amount.contains("Maintenance"));
    }

    @Test
    public void lastPaymentOfOneWordKeepsBalance() throws IOException {
        // A null title makes the other pages carry their own path names with no rows. The balance
        // page gives "None", a single word with no date or amount, as the last payment.
        serve("<div id=\"balance\">$9.99</div><div id=\"lastSuccessfulPayment\">None</div>", null);

        assertEquals("$9.99", tag("M_CURRENTBALANCE").record.amount);
        assertEquals("None", tag("M_LASTPAYMENT").record.amount);
    }

    @Test
    public void reportRowsOfOneDateAreAllStored() throws IOException {
        // A fourth earning shares its date with earning 3, and the report becomes two pages of two
        // rows. All four are expected to be stored, so rows are not merged by date.
        append(data, "earning.4.date=2024-03-01\nearning.4.details=Adjustment\nearning.4.amount=1.00\nearning.4.paid=0.00\n");
        update();

        assertTrue(site.getRequests().contains("GET /reports?page=2"));
        assertEquals(4, new Select().from(WalletEarning.class).where(Condition.column("ACCOUNT_ID").is(accountId)).queryList().size());
    }

    /**
     * Updates from a site that answers the balance page with the given body and every other page
     * with the given title, or with its own name for a null title, and no rows.
     */
    private void serve(final String balance, final String title) throws IOException {
        // A second server on loopback with a free port and the default backlog, used only for this
        // one update.
        HttpServer other = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        other.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String path = exchange.getRequestURI().getPath();
                // Only /balance gets the page titled Transaction History Page. Any other path gets
                // a title div holding either the given title or the path without its slash, for
                // example "/orders" becomes "orders".
                String body = path.equals("/balance")
                        ? "<html><head><title>Transaction History Page</title></head><body>" + balance + "</body></html>"
                        : "<html><body><div id=\"title\">" + (title != null ? title : path.substring(1)) + "</div></body></html>";
                byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
                // The declared length is the byte count of the UTF-8 body, so the client reads the
                // whole page.
                exchange.sendResponseHeaders(200, bytes.length);
                OutputStream out = exchange.getResponseBody();
                out.write(bytes);
                out.close();
            }
        });
        other.start();
        // The finally block stops the server even when update() fails its assertion, and stop(0)
        // does not wait for open exchanges.
        try {
            AppSettings.getInstance(context).putString(ScrapeComponent.SITE_URL_SETTING,
                    "http://127.0.0.1:" + other.getAddress().getPort() + "/");
            update();
        } finally {
            other.stop(0);
        }
    }

    /** Asks for the update as the app does and waits for UPDATE_FINISHED. */
    private void update() {
        // The count before sending, so only a broadcast for this request ends the wait.
        int before = finished.size();
        AppUpdateDispatcher.getInstance(context).sendUpdateNow(accountId);
        // The update runs off the test thread for up to 20 seconds. Each pass runs queued
        // main-looper work, such as receiver delivery, then sleeps 20 ms.
        long end = System.currentTimeMillis() + 20000;
        while (finished.size() == before && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt becomes a test failure instead of being swallowed.
                throw new AssertionError(e);
            }
        }
        // Exactly one new broadcast; the count is unchanged if the deadline passed first.
        assertEquals(before + 1, finished.size());
    }

    private TagData tag(String name) {
        // The tag name is the assertion message, so a missing tag is named in the failure.
        TagData data = AccountStore.getTagData(accountId, name);
        assertNotNull(name, data);
        return data;
    }


    private static void append(File file, String text) throws IOException {
        // The true flag opens the file for appending, so later rows extend the existing site data.
        OutputStream out = new FileOutputStream(file, true);
        try {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        } finally {
            out.close();
        }
    }
}
