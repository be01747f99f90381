/*
 * Builds a DefaultHttpClient with a 30-second connect timeout, stale-connection checks, a fixed
 * browser user agent, followed redirects, HTTP/1.1 with UTF-8 content and no Expect: 100-continue.
 * It registers plain http on port 80 and https on 443 with the default SSL socket factory. It
 * attaches DefaultHeadersInterceptor, which asks servers for gzip, and GzipResponseInterceptor,
 * which decodes gzip replies.
 */
package nz.org.cynorio.android.widgetscommon;

import org.apache.http.HttpVersion;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.util.Args;

/**
 * Builds the HTTP client with browser-like request headers, http/https schemes
 * and gzip response handling.
 * 
 *
 */
public final class HttpClientFactory {
	public static DefaultHttpClient createHttpClient() {
        HttpParams params = new BasicHttpParams();
        HttpConnectionParams.setConnectionTimeout(params, 30000);
        HttpConnectionParams.setStaleCheckingEnabled(params, true);

        HttpProtocolParams.setUserAgent(params, "Mozilla/5.0 (Linux; U; Android 2.2; en-gb; Nexus One Build/FRF50) AppleWebKit/533.1 (KHTML, like Gecko) Version/4.0 Mobile Safari/533.1");
        Args.notNull(params, "HTTP parameters");
        params.setBooleanParameter("http.protocol.handle-redirects", true);
        HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
        HttpProtocolParams.setContentCharset(params, "UTF-8");
        Args.notNull(params, "HTTP parameters");
        params.setBooleanParameter("http.protocol.expect-continue", false);
        HttpConnectionParams.setStaleCheckingEnabled(params, true);
        HttpConnectionParams.setConnectionTimeout(params, 30000);

        SSLSocketFactory factory = SSLSocketFactory.getSocketFactory();

        SchemeRegistry schemeRegistry = new SchemeRegistry();
        schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
        schemeRegistry.register(new Scheme("https", factory, 443));
        
        // The thread-safe connection manager pools connections, so one client can serve requests
        // from several threads at once.
        DefaultHttpClient client = new DefaultHttpClient(new ThreadSafeClientConnManager(params, schemeRegistry), params);
        // The two interceptors work as a pair: without the response one, a gzip reply asked for by
        // the request one would reach callers as raw compressed bytes.
        client.addRequestInterceptor(new DefaultHeadersInterceptor());
        client.addResponseInterceptor(new GzipResponseInterceptor());
        return client;
    }
}
