/*
 * Sends form POSTs through one shared, statically configured HTTP client and returns the response
 * body as text. Each postForm call first removes the header and auth interceptors and the
 * credentials left by the previous call. It then installs default headers, optional basic
 * credentials and a form body before executing. Every response passes through ResponseInterceptor,
 * which records any Location header and unwraps gzip, and through StatusRedirectHandler, which
 * also follows 302 responses.
 */
package nz.org.cynorio.android.widgetscommon;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpVersion;
import org.apache.http.NameValuePair;
import org.apache.http.auth.AuthScope;
import org.apache.http.auth.UsernamePasswordCredentials;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HTTP;

public final class HttpRequester {
	/**
	 * Holds the Location header of the latest response that had one, written by
	 * ResponseInterceptor. A response without one leaves the earlier value in place.
	 */
	static String redirectUrl;
	private static final DefaultHttpClient client;
	
	/** Response handler */
	private final ResponseHandler<String> responseHandler =  new BasicResponseHandler();

	static {
		// Built once per process: HTTP/1.1, UTF-8 content charset, redirects followed including
		// circular ones, and a fixed browser-style user agent.
		HttpParams httpParams = new BasicHttpParams();
		httpParams.setParameter("http.protocol.version", HttpVersion.HTTP_1_1);
		httpParams.setParameter("http.protocol.content-charset", HTTP.UTF_8);
		httpParams.setParameter("http.protocol.handle-redirects", true);

		httpParams.setParameter("http.protocol.allow-circular-redirects", true);
		httpParams.setParameter("compatibility", true);
		httpParams.setParameter("http.useragent", "Mozilla/5.0 (Windows; U; Windows NT 5.1; en-US) AppleWebKit/534.13 (KHTML, like Gecko) Chrome/9.0.597.94 Safari/534.13");

		// set the timeout in milliseconds until a connection is established
		httpParams.setParameter("http.connection.timeout", 30000);
		httpParams.setParameter("http.connection.stalecheck", true);
		// A negative value turns off the limits on header count and header line length.
		httpParams.setParameter("http.connection.max-header-count", -1);
		httpParams.setParameter("http.connection.max-line-length", -1);

		// http scheme
		SchemeRegistry schemeRegistry = new SchemeRegistry();
		schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
		// https goes through the wrapper factory, which delegates to the library's default SSL
		// factory.
		schemeRegistry.register(new Scheme("https", new LenientSslSocketFactory(), 443));

		// The thread-safe connection manager lets the single static client be shared across
		// threads.
		ClientConnectionManager cm = new ThreadSafeClientConnManager(httpParams, schemeRegistry);
		client = new DefaultHttpClient(cm, httpParams);

		client.addResponseInterceptor(new ResponseInterceptor());
		client.setRedirectHandler(new StatusRedirectHandler());
	}

	public HttpRequester() {
	}

	public final String postForm(final String contentType, final String url, final String login, final String password, final Map<String, String> params) throws IOException {

		final Map<String, String> headers = new HashMap<String, String>();
		if (!headers.containsKey("Accept-Language")) {
			headers.put("Accept-Language", "en");
		}
		if (!headers.containsKey("Accept-Encoding")) {
			// Asking for gzip relies on ResponseInterceptor to unwrap gzip-encoded bodies before
			// BasicResponseHandler reads them.
			headers.put("Accept-Encoding", "gzip");
		}
		headers.put(HTTP.CONTENT_TYPE, contentType);
		// The shared client keeps interceptors and credentials between calls, so those of an
		// earlier call are dropped first and each request carries only this call's headers and
		// credentials.
		client.removeRequestInterceptorByClass(HeaderRequestInterceptor.class);
		client.removeRequestInterceptorByClass(BasicAuthInterceptor.class);
		client.getCredentialsProvider().clear();
		if (headers.size() > 0) {
			client.addRequestInterceptor(new HeaderRequestInterceptor(this, headers));
		}

		// Credentials are registered under the URL's host and its port, with a missing port
		// resolved to the scheme default (80 or 443), matching the scope BasicAuthInterceptor
		// builds. A scheme other than http or https makes getScheme throw. The interceptor is
		// inserted at index 0 so the auth state is filled before later interceptors run.
		if ((login != null) && (password != null)) {
			final URI target = URI.create(url);
			final int targetPort = client.getConnectionManager().getSchemeRegistry().getScheme(target.getScheme()).resolvePort(target.getPort());
			client.getCredentialsProvider().setCredentials(new AuthScope(target.getHost(), targetPort), new UsernamePasswordCredentials(login, password));
			client.addRequestInterceptor(new BasicAuthInterceptor(this), 0);
		}

		final HttpPost method = new HttpPost(url);
		List<NameValuePair> nameValuePairs = null;
		// A null or empty params map sends the POST with no body.
		if ((params != null) && (params.size() > 0)) {
			nameValuePairs = new ArrayList<NameValuePair>();
			for (Map.Entry<String, String> mapEntry: params.entrySet()) {
				nameValuePairs.add(new BasicNameValuePair(mapEntry.getKey(), mapEntry.getValue()));
			}
		}

		if (nameValuePairs != null) {
			try {
				method.setEntity(new UrlEncodedFormEntity(nameValuePairs, HTTP.UTF_8));
			} catch (final UnsupportedEncodingException e) {
				// UTF-8 is a required charset on the platform, so this wrap into an unchecked
				// exception is not expected to run.
				throw new RuntimeException("Error peforming HTTP request: " + e.getMessage(), e);
			}
		}

		return execute(method);
	}

	/**
	 * BasicResponseHandler returns the body as text and throws HttpResponseException for a final
	 * status of 300 or above. The method is synchronized so only one request runs on the shared
	 * client at a time.
	 */
	private synchronized String execute(final HttpRequestBase method) throws IOException {
		return client.execute(method, responseHandler);
	}
}
