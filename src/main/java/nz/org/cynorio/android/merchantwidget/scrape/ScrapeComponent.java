package nz.org.cynorio.android.merchantwidget.scrape;

import android.content.Context;
import android.text.TextUtils;

import org.androidannotations.api.view.OnViewChangedNotifier;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

import java.io.IOException;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import nz.org.cynorio.android.merchantwidget.R;
import nz.org.cynorio.android.merchantwidget.authenticate.AccountAuthenticator;
import nz.org.cynorio.android.widgetscommon.AppSettings;
import nz.org.cynorio.android.widgetscommon.AppUpdateDispatcher;
import nz.org.cynorio.android.widgetscommon.HttpClientFactory;
import nz.org.cynorio.android.widgetscommon.UpdateDispatcher;
import nz.org.cynorio.android.widgetscommon.breeders.AccountInformation;
import nz.org.cynorio.android.widgetscommon.breeders.AccountRepository;

/**
 * The app's session with the merchant site: the stores it works with, and the signed-in HTTP
 * client that reads the site's pages. One instance per process.
 */
public final class ScrapeComponent {
    /** Setting (AppSettings) that overrides the site's address, R.string.merchant_site_url. */
    public static final String SITE_URL_SETTING = "MERCHANT_SITE_URL";
    public static final String LOGIN_PAGE = "login";
    public static final String BALANCE_PAGE = "balance";
    public static final String ORDERS_PAGE = "orders";
    public static final String REPORTS_PAGE = "reports";

    /**
     * Set once by getInstance and shared by every caller in the process.
     */
    public static ScrapeComponent instance;

    public final Context appContext;
    public Context context;
    public OrderQueries orderQueries;
    public UpdateDispatcher updateDispatcher;
    public AccountRepository accountRepository;
    public AccountAuthenticator authenticator;
    private DefaultHttpClient client;

    /**
     * Leaves the stores and the authenticator unset. getInstance fills them.
     */
    public ScrapeComponent(Context context) {
        this.appContext = context;
    }

    /**
     * Builds the shared component the way OrderViewFragment does, when nothing has yet.
     */
    public static synchronized ScrapeComponent getInstance(Context context) {
        if (instance == null) {
            // The AndroidAnnotations view notifier is cleared while the stores are built, and the
            // previous notifier is put back afterwards.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            ScrapeComponent component = new ScrapeComponent(context.getApplicationContext());
            component.orderQueries = OrderRepository.getInstance(component.appContext);
            component.updateDispatcher = AppUpdateDispatcher.getInstance(component.appContext);
            component.accountRepository = AccountRepository.getInstance(component.appContext);
            component.authenticator = AccountAuthenticator.getInstance(component.appContext);
            component.context = component.appContext;
            instance = component;
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance;
    }

    public String getSiteUrl() {
        String url = AppSettings.getInstance(appContext).getString(SITE_URL_SETTING, null);
        // A missing or empty setting falls back to the built-in address.
        return TextUtils.isEmpty(url) ? appContext.getString(R.string.merchant_site_url) : url;
    }

    /**
     * Signs in with the sign-in token of the account's user, on a new client whose cookies then
     * carry the session; a refused token throws.
     */
    public synchronized void login(AccountInformation account) throws IOException {
        String token = authenticator.getToken(account);
        DefaultHttpClient newClient = HttpClientFactory.createHttpClient();
        HttpPost post = new HttpPost(resolve(LOGIN_PAGE));
        List<NameValuePair> form = new ArrayList<NameValuePair>();
        form.add(new BasicNameValuePair("token", token));
        post.setEntity(new UrlEncodedFormEntity(form, "UTF-8"));
        // BasicResponseHandler throws on a status of 300 or above. A refused sign-in therefore
        // leaves the previous client, if any, in place.
        newClient.execute(post, new BasicResponseHandler());
        // The session client is replaced only after the sign-in succeeded. Because login and
        // getPage share one lock, no page read runs while the client is replaced.
        client = newClient;
    }

    /**
     * Reads a page of the signed-in session; href is a path under the site's address or a full
     * URL (the pages' next links).
     */
    public synchronized Document getPage(String href) throws IOException {
        // Before any successful login, every page read fails with the auth_error message.
        if (client == null) {
            throw new IOException(appContext.getString(R.string.auth_error));
        }
        String url = resolve(href);
        String body = client.execute(new HttpGet(url), new BasicResponseHandler());
        // The page's URL is given as the base, so relative links in the document resolve against
        // it.
        return Jsoup.parse(body, url);
    }

    private String resolve(String href) {
        // A relative href resolves against the site's address. A base ending ".../shop/" turns
        // "orders" into ".../shop/orders", but ".../shop" turns it into ".../orders". A full URL
        // passes through unchanged.
        return URI.create(getSiteUrl()).resolve(href).toString();
    }
}
