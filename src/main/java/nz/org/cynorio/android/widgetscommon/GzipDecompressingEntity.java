/*
 * Wraps a gzip-encoded response body so readers get decompressed bytes. The length is reported as
 * unknown (-1) because the decompressed size differs from the size transferred.
 */
package nz.org.cynorio.android.widgetscommon;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

import org.apache.http.HttpEntity;
import org.apache.http.entity.HttpEntityWrapper;

final class GzipDecompressingEntity extends HttpEntityWrapper {
	public GzipDecompressingEntity(final HttpEntity entity) {
		super(entity);
	}

	@Override
	public final InputStream getContent() throws IOException {
		final InputStream instream = wrappedEntity.getContent();
		return new GZIPInputStream(instream);
	}

	@Override
	public final long getContentLength() {
		return -1;
	}
}
