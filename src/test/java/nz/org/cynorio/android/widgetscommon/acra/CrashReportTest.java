/*
 * Checks crash reporting end to end. CrashReportStandIn starts a local report server that accepts
 * version 2 and above, and ACRA's form URI is pointed at it. A silent exception is then reported,
 * and the test polls the application for a started activity while the report is sent in the
 * background. The server must get one report with the expected fields, and the started activity
 * must be ACRAReporterOldVersionAlert. A second test posts twice through HttpRequester to a plain
 * JDK HttpServer and checks each request's Authorization and Content-Type headers.
 */
package nz.org.cynorio.android.widgetscommon.acra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.sun.net.httpserver.HttpServer;

import org.acra.ACRA;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import nz.org.cynorio.android.standins.CrashReportStandIn;
import nz.org.cynorio.android.widgetscommon.HttpRequester;

/** A crash report goes through the app's sender to the report server; "OLD VERSION" opens the alert. */
@RunWith(RobolectricTestRunner.class)
public class CrashReportTest {

    private CrashReportStandIn server;

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void reportReachesTheServerAndOldVersionStartsTheAlert() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the app is version 1; the server takes reports from version 2 on
        server = CrashReportStandIn.start(0, 2);
        ACRA.getConfig().setFormUri(server.getUrl());

        // Reports without throwing. Sending happens off the test thread, so the loop below polls
        // every 50 ms for up to 20 seconds until an activity start is seen.
        ACRA.getErrorReporter().handleSilentException(new IllegalStateException("crash for the report"));

        Intent alert = null;
        long end = System.currentTimeMillis() + 20000;
        while (alert == null && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            alert = shadowOf(app).getNextStartedActivity();
        }
        // Exactly one report, so the exception was not sent twice.
        assertEquals(1, server.getReports().size());
        Map<String, String> report = server.getReports().get(0);
        assertEquals("1", report.get("APP_VERSION_CODE"));
        assertEquals("nz.org.cynorio.android.merchantwidget", report.get("PACKAGE_NAME"));
        assertTrue(report.get("STACK_TRACE").contains("crash for the report"));
        assertNotNull(report.get("REPORT_ID"));
        assertNotNull(report.get("ANDROID_VERSION"));
        assertNotNull(alert);
        assertEquals(ACRAReporterOldVersionAlert.class.getName(), alert.getComponent().getClassName());
    }

    @Test
    public void eachPostCarriesOnlyItsOwnCredentialsAndContentType() throws Exception {
        final List<String> seen = new ArrayList<>();
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Records both headers of each request joined by " | ". String concatenation turns a
        // missing header into the text "null".
        http.createContext("/", exchange -> {
            seen.add(exchange.getRequestHeaders().getFirst("Authorization") + " | "
                    + exchange.getRequestHeaders().getFirst("Content-Type"));
            // A length of 2 matches the two bytes of "OK" written next.
            exchange.sendResponseHeaders(200, 2);
            exchange.getResponseBody().write("OK".getBytes("UTF-8"));
            exchange.close();
        });
        http.start();
        try {
            String url = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
            // The first post sends credentials, the second sends none with another content type.
            // Each uses a new HttpRequester.
            new HttpRequester().postForm("application/x-www-form-urlencoded", url, "reporter", "secret", null);
            new HttpRequester().postForm("text/plain", url, null, null, null);
        } finally {
            http.stop(0);
        }
        assertEquals(2, seen.size());
        assertTrue(seen.get(0), seen.get(0).startsWith("Basic "));
        // The second request has no Authorization header and its own content type, so nothing
        // leaked over from the first post.
        assertEquals("null | text/plain", seen.get(1));
    }
}
