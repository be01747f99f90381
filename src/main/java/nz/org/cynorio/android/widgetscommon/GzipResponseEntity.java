/*
 * Wraps a gzip-compressed response entity so readers get decompressed bytes;
 * GzipResponseInterceptor installs it.
 */
package nz.org.cynorio.android.widgetscommon;

import org.apache.http.HttpEntity;
import org.apache.http.entity.HttpEntityWrapper;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

final class GzipResponseEntity extends HttpEntityWrapper {
    public GzipResponseEntity(HttpEntity wrapped) {
        super(wrapped);
    }

    @Override
    public final InputStream getContent() throws IOException {
        return new GZIPInputStream(wrappedEntity.getContent());
    }

    @Override
    public final long getContentLength() {
        // -1 means unknown: the wrapped length counts compressed bytes, not what getContent
        // yields.
        return -1;
    }
}
