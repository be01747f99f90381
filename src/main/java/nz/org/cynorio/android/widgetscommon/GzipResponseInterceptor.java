/*
 * Response interceptor that swaps in a GzipResponseEntity when the entity's Content-Encoding lists
 * gzip, in any letter case, so callers read plain bytes. Responses with no entity or no encoding
 * header pass through unchanged.
 */
package nz.org.cynorio.android.widgetscommon;

import org.apache.http.Header;
import org.apache.http.HeaderElement;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpResponseInterceptor;
import org.apache.http.protocol.HttpContext;

final class GzipResponseInterceptor
        implements HttpResponseInterceptor 
{
	@Override
    public final void process(final HttpResponse response,
			final HttpContext context) 
	{
		final HttpEntity entity = response.getEntity();
		if (entity == null) {
			return;
		}
		final Header ceheader = entity.getContentEncoding();
		if (ceheader != null) {
			final HeaderElement[] codecs = ceheader.getElements();
			for (final HeaderElement codec : codecs) {
				if (codec.getName().equalsIgnoreCase("gzip")) {
					response.setEntity(new GzipResponseEntity(
							response.getEntity()));
					// Returning here stops the loop, so the entity is wrapped at most once, even
					// if gzip is listed twice.
					return;
				}
			}
		}
	}
}
