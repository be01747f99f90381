package nz.org.cynorio.android.widgetscommon;

import a.a.a.n.d;

final class DefaultHeadersInterceptor implements
		a.a.a.r {

	@Override
	public final void a(a.a.a.q request, d context) {
		// Caller-set encoding and cache headers are kept; the headers after these are always
		// added.
		if (!request.a("Accept-Encoding")) {
			request.a("Accept-Encoding", "gzip");
		}
		if (!request.a("Cache-Control")) {
			request.a("Cache-Control", "no-cache");
		}
		if (!request.a("Pragma")) {
			request.a("Pragma", "no-cache");
		}
		request.a("Accept","text/html,application/xhtml+xml,application/xml;q=0.9,*/*;q=0.8");
		request.a("Accept-Language","en-us,en;q=0.5");
		request.a("Accept-Charset","ISO-8859-1,utf-8;q=0.7,*;q=0.7");
		request.a("Keep-Alive", "115");
	}
}
