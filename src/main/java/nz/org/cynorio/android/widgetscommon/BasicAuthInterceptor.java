/*
 * Attaches basic authentication to a request before the server asks for it. It looks up
 * credentials for the target host and port in the context's credentials provider, which
 * HttpRequester fills in. It then writes them into the target auth state so the client sends them
 * with this request.
 */
package nz.org.cynorio.android.widgetscommon;

import org.apache.http.HttpException;
import org.apache.http.HttpHost;
import org.apache.http.HttpRequest;
import org.apache.http.HttpRequestInterceptor;
import org.apache.http.auth.AuthScheme;
import org.apache.http.auth.AuthScope;
import org.apache.http.auth.AuthState;
import org.apache.http.auth.Credentials;
import org.apache.http.client.CredentialsProvider;
import org.apache.http.client.protocol.ClientContext;
import org.apache.http.impl.auth.BasicScheme;
import org.apache.http.protocol.ExecutionContext;
import org.apache.http.protocol.HttpContext;

final class BasicAuthInterceptor implements HttpRequestInterceptor {

	final HttpRequester owner;

	BasicAuthInterceptor(final HttpRequester owner) {
		this.owner = owner;
	}

	public final void process(final HttpRequest request, final HttpContext context) throws HttpException {
		final AuthState authState = (AuthState) context.getAttribute(ClientContext.TARGET_AUTH_STATE);

		final HttpHost targetHost = (HttpHost) context.getAttribute(ExecutionContext.HTTP_TARGET_HOST);

		// Runs only when no scheme has been chosen yet, so an auth state already set up is left
		// alone.
		if ((authState.getAuthScheme() == null) && (targetHost != null)) {
			int port = targetHost.getPort();
			if (port < 0) {
				port = "https".equalsIgnoreCase(targetHost.getSchemeName()) ? 443 : 80;
			}
			final AuthScope authScope = new AuthScope(targetHost.getHostName(), port);
			final AuthScheme authScheme = new BasicScheme();
			final CredentialsProvider credsProvider = (CredentialsProvider) context.getAttribute(ClientContext.CREDS_PROVIDER);
			final Credentials creds = credsProvider.getCredentials(authScope);
			// With no stored credentials for this scope, the request goes out without
			// authentication.
			if (creds == null) {
				return;
			}

			authState.setAuthScope(authScope);
			authState.setAuthScheme(authScheme);
			authState.setCredentials(creds);
		}
	}
}
