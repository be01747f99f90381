package nz.org.cynorio.android.widgetscommon;

import a.a.a.k_2;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

final class GzipResponseEntity extends a.a.a.h.f {
    public GzipResponseEntity(k_2 wrapped) {
        super(wrapped);
    }

    @Override
    public final InputStream f() throws IOException {
        // Each read wraps the wrapped stream in a new GZIPInputStream.
        return new GZIPInputStream(c.f());
    }

    @Override
    public final long c() {
        // Decompressed length is unknown, so -1 is given.
        return -1;
    }
}
