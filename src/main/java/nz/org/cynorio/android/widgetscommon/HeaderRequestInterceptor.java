/*
 * Adds each header from the map to every outgoing request unless the request already has a header
 * of that name, so headers set on the request itself win. Keys and values must be strings.
 */
package nz.org.cynorio.android.widgetscommon;

import java.util.Map;

import org.apache.http.HttpRequest;
import org.apache.http.HttpRequestInterceptor;
import org.apache.http.protocol.HttpContext;

final class HeaderRequestInterceptor implements HttpRequestInterceptor {
	final HttpRequester owner;
	final Map headers;

	HeaderRequestInterceptor(final HttpRequester owner, final Map headers) {
		this.owner = owner;
		this.headers = headers;
	}

	public final void process(final HttpRequest request, final HttpContext context) {
		for (Object aHeaders: headers.keySet()) {
			final String name = (String) aHeaders;
			if (!request.containsHeader(name)) {
				request.addHeader(name, (String) headers.get(aHeaders));
			}
		}
	}
}
