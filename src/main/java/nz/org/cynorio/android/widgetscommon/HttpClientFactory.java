package nz.org.cynorio.android.widgetscommon;

import a.a.a.l.b;
import a.a.a.l.c;
import a.a.a.l.d;
import a.a.a.l.e;

/**
 * Builds the HTTP client with browser-like request headers, http/https schemes
 * and gzip response handling.
 * 
 *
 */
public final class HttpClientFactory {
	/**
	 * Allows redirects, turns off expect-continue, uses UTF-8 content, and sets http on port 80
	 * and https on 443.
	 */
	public static a.a.a.i.b.k createHttpClient() {
        d params = new b();
        c.d(params);
        c.b(params);

        // Sends a fixed mobile-browser user agent with every request.
        e.b(params, "Mozilla/5.0 (Linux; U; Android 2.2; en-gb; Nexus One Build/FRF50) AppleWebKit/533.1 (KHTML, like Gecko) Version/4.0 Mobile Safari/533.1");
        a.a.a.o.a_2.a(params, "HTTP parameters");
        params.b("http.protocol.handle-redirects", true);
        e.a(params, a.a.a.v.c);
        e.a(params, "UTF-8");
        a.a.a.o.a_2.a(params, "HTTP parameters");
        params.b("http.protocol.expect-continue", false);
        c.b(params);
        c.d(params);

        a.a.a.f.d.f factory = a.a.a.f.d.f.b();

        a.a.a.f.c.i schemeRegistry = new a.a.a.f.c.i();
        schemeRegistry.a(new a.a.a.f.c.e("http", new a.a.a.f.c.d(), 80));
        schemeRegistry.a(new a.a.a.f.c.e("https", factory, 443));
        
        a.a.a.i.b.k client = new a.a.a.i.b.k(new a.a.a.i.c.a.h(params, schemeRegistry), params);
        // Requests ask for gzip, and gzip responses are decompressed when read.
        client.a(new DefaultHeadersInterceptor());
        client.a(new GzipResponseInterceptor());
        return client;
    }
}
