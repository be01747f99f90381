// Stand-in for the crash-report server that ACRA posts to through AcraHttpReportSender (a server
// we can't have). It listens on loopback, keeps every posted report (form fields) in memory,
// appends it to a file when started from main, and answers "OLD VERSION" when the report's
// APP_VERSION_CODE is below the minimum version it was started with, else "OK".
package nz.org.cynorio.android.standins;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public final class CrashReportStandIn {
    /** The form field in which ACRA sends the app's version code. */
    public static final String VERSION_FIELD = "APP_VERSION_CODE";
    public static final String OLD_VERSION = "OLD VERSION";
    public static final String OK = "OK";

    private final HttpServer server;
    private final int minVersionCode;
    private final File log;
    private final List<Map<String, String>> reports = Collections.synchronizedList(new ArrayList<Map<String, String>>());

    private CrashReportStandIn(int port, int minVersionCode, File log) throws IOException {
        this.minVersionCode = minVersionCode;
        this.log = log;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                receive(exchange);
            }
        });
        server.start();
    }

    /** Starts the server on loopback; port 0 picks a free port (see getPort). */
    public static CrashReportStandIn start(int port, int minVersionCode) throws IOException {
        return new CrashReportStandIn(port, minVersionCode, null);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** The report URL, for the app's crash-report setting. */
    public String getUrl() {
        return "http://127.0.0.1:" + getPort() + "/report";
    }

    /** The reports received so far, each its form fields by name, oldest first. */
    public List<Map<String, String>> getReports() {
        synchronized (reports) {
            return new ArrayList<Map<String, String>>(reports);
        }
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        if (args.length != 3) {
            System.err.println("usage: CrashReportStandIn <port> <minimum version code> <report file>");
            System.exit(2);
        }
        CrashReportStandIn reportServer = new CrashReportStandIn(Integer.parseInt(args[0]),
                Integer.parseInt(args[1]), new File(args[2]));
        System.out.println("Crash-report stand-in on " + reportServer.getUrl() + ", minimum version "
                + args[1] + ", appending reports to " + args[2]);
    }

    private void receive(HttpExchange exchange) throws IOException {
        if (!"POST".equalsIgnoreCase(exchange.getRequestMethod())) {
            answer(exchange, 405, "POST a report");
            return;
        }
        Map<String, String> fields = new TreeMap<String, String>(
                MerchantSiteStandIn.parseForm(MerchantSiteStandIn.readBody(exchange.getRequestBody())));
        String answer = isOld(fields.get(VERSION_FIELD)) ? OLD_VERSION : OK;
        reports.add(Collections.unmodifiableMap(fields));
        if (log != null) {
            append(fields, answer);
        }
        answer(exchange, 200, answer);
    }

    /** A version code that is missing or not a number can't be compared, so it is not old. */
    private boolean isOld(String versionCode) {
        if (versionCode == null) {
            return false;
        }
        try {
            return Integer.parseInt(versionCode.trim()) < minVersionCode;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /** One block per report: a "#" line, then name=value lines with newlines written as \n. */
    private synchronized void append(Map<String, String> fields, String answer) throws IOException {
        Writer out = new OutputStreamWriter(new FileOutputStream(log, true), "UTF-8");
        try {
            out.write("# report received " + new Date() + ", answered " + answer + "\n");
            for (Map.Entry<String, String> field : fields.entrySet()) {
                out.write(field.getKey() + "=" + field.getValue().replace("\\", "\\\\")
                        .replace("\r", "\\r").replace("\n", "\\n") + "\n");
            }
            out.write("\n");
        } finally {
            out.close();
        }
    }

    private static void answer(HttpExchange exchange, int status, String text) throws IOException {
        byte[] bytes = text.getBytes("UTF-8");
        exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }
}
