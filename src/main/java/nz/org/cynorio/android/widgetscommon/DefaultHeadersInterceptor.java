package nz.org.cynorio.android.widgetscommon;

import org.apache.http.HttpRequest;
import org.apache.http.HttpRequestInterceptor;
import org.apache.http.protocol.HttpContext;

final class DefaultHeadersInterceptor implements
		HttpRequestInterceptor {

	@Override
	public final void process(HttpRequest request, HttpContext context) {
		// Caller-set encoding and cache headers are kept; the headers after these are always
		// added.
		if (!request.containsHeader("Accept-Encoding")) {
			request.addHeader("Accept-Encoding", "gzip");
		}
		if (!request.containsHeader("Cache-Control")) {
			request.addHeader("Cache-Control", "no-cache");
		}
		if (!request.containsHeader("Pragma")) {
			request.addHeader("Pragma", "no-cache");
		}
		request.addHeader("Accept","text/html,application/xhtml+xml,application/xml;q=0.9,*/*;q=0.8");
		request.addHeader("Accept-Language","en-us,en;q=0.5");
		request.addHeader("Accept-Charset","ISO-8859-1,utf-8;q=0.7,*;q=0.7");
		request.addHeader("Keep-Alive", "115");
	}
}
