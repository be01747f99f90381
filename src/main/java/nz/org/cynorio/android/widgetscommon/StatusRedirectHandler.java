/*
 * Follows every redirect the default handler accepts, plus any 302 response whatever the request
 * method. HttpRequester's shared client uses it.
 */
package nz.org.cynorio.android.widgetscommon;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.impl.client.DefaultRedirectHandler;
import org.apache.http.protocol.HttpContext;

final class StatusRedirectHandler extends DefaultRedirectHandler {
	@Override
	public final boolean isRedirectRequested(final HttpResponse response, final HttpContext context) {
		return super.isRedirectRequested(response, context) || (response.getStatusLine().getStatusCode() == HttpStatus.SC_MOVED_TEMPORARILY);
	}
}
