/*
 * Runs on every response of the shared client. It stores the first Location header in
 * HttpRequester.redirectUrl, and when the body is gzip-encoded it replaces the entity with a
 * decompressing wrapper so callers read plain text.
 */
package nz.org.cynorio.android.widgetscommon;

import org.apache.http.Header;
import org.apache.http.HeaderElement;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpResponseInterceptor;
import org.apache.http.protocol.HttpContext;

final class ResponseInterceptor implements HttpResponseInterceptor {
	public final void process(final HttpResponse response, final HttpContext context) {
		final HttpEntity entity = response.getEntity();
		if (response.containsHeader("Location")) {
			final Header[] headers = response.getHeaders("Location");
			if (headers.length > 0) {
				// Only the first of several Location headers is kept.
				HttpRequester.redirectUrl = headers[0].getValue();
			}
		}

		// responses without a body carry no entity
		final Header ceheader = entity != null ? entity.getContentEncoding() : null;
		if (ceheader != null) {
			final HeaderElement[] codecs = ceheader.getElements();
			for (final HeaderElement codec: codecs) {
				if (codec.getName().equalsIgnoreCase("gzip")) {
					response.setEntity(new GzipDecompressingEntity(response.getEntity()));
					// Stopping at the first gzip codec means the body is wrapped, and
					// decompressed, only once.
					return;
				}
			}
		}
	}
}
