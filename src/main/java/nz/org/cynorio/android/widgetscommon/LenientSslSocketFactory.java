/*
 * A layered socket factory for https that passes every call to the library's default SSL socket
 * factory. Before that, it sets that factory's host name verifier to the browser-compatible one.
 */
package nz.org.cynorio.android.widgetscommon;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;

import org.apache.http.conn.scheme.LayeredSocketFactory;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.params.HttpParams;

final class LenientSslSocketFactory implements LayeredSocketFactory {
	private final LayeredSocketFactory delegate;

	public LenientSslSocketFactory() {
		// getSocketFactory returns a shared default instance, so the verifier change applies to
		// every user of that default factory.
		delegate = SSLSocketFactory.getSocketFactory();
		((SSLSocketFactory)delegate).setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);
	}

	@Override
	public final Socket connectSocket(final Socket socket, final String host, final int port, final InetAddress localAddress, final int localPort, final HttpParams params) throws IOException {
		return delegate.connectSocket(socket, host, port, localAddress, localPort, params);
	}
	
	@Override
	public final Socket createSocket() throws IOException {
		return delegate.createSocket();
	}
	
	@Override
	public final boolean isSecure(final Socket socket) {
		return delegate.isSecure(socket);
	}
	
	/**
	 * Layers TLS over an already connected socket, as used when a connection is tunnelled through
	 * a proxy.
	 */
	@Override
	public final Socket createSocket(final Socket socket, final String host, final int port, final boolean autoClose) throws IOException {
		return delegate.createSocket(socket, host, port, autoClose);
	}
}
