package nz.org.cynorio.android.widgetscommon;

import a.a.a.f_2;
import a.a.a.k_2;
import a.a.a.n.d;

final class GzipResponseInterceptor
        implements a.a.a.u 
{
	@Override
    public final void a(final a.a.a.s response,
			final d context) 
	{
		final k_2 entity = response.b();
		// Responses with no body are left unchanged.
		if (entity == null) {
			return;
		}
		final a.a.a.e_2 ceheader = entity.e();
		if (ceheader != null) {
			final f_2[] codecs = ceheader.e();
			for (final f_2 codec : codecs) {
				// Wraps only when gzip appears in the entity's Content-Encoding header.
				if (codec.a().equalsIgnoreCase("gzip")) {
					response.a(new GzipResponseEntity(
							response.b()));
					return;
				}
			}
		}
	}
}
