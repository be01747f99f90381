package nz.org.cynorio.android.merchantwidget.authenticate;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AuthenticatorException;
import android.accounts.OperationCanceledException;
import android.content.Context;

import java.io.IOException;

import nz.org.cynorio.android.merchantwidget.R;
import nz.org.cynorio.android.widgetscommon.breeders.AccountInformation;

/**
 * Gets the sign-in token of a merchant account's user: the Google account (type "com.google") the
 * account wizard's sign-in page chose, whose name is stored as the account's username.
 */
public final class AccountAuthenticator {
    public static final String ACCOUNT_TYPE = "com.google";
    /** Token type asked of the account manager for the merchant site. */
    public static final String TOKEN_TYPE = "merchant";

    /**
     * Built on the application context, so the singleton never holds an activity.
     */
    private static AccountAuthenticator instance;
    private final Context context;

    private AccountAuthenticator(Context context) {
        this.context = context;
    }

    public static synchronized AccountAuthenticator getInstance(Context context) {
        if (instance == null) {
            instance = new AccountAuthenticator(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Blocks, so it must not run on the main thread.
     */
    public String getToken(AccountInformation account) throws IOException {
        AccountManager manager = AccountManager.get(context);
        String username = account.getUsername();
        for (Account candidate : manager.getAccountsByType(ACCOUNT_TYPE)) {
            // Case is ignored when matching the stored username. A null username matches nothing.
            if (candidate.name.equalsIgnoreCase(username)) {
                try {
                    // With notifyAuthFailure true, an account needing the user's consent posts a
                    // notification and returns null. That null becomes auth_error below.
                    String token = manager.blockingGetAuthToken(candidate, TOKEN_TYPE, true);
                    if (token != null) {
                        return token;
                    }
                } catch (OperationCanceledException | AuthenticatorException e) {
                    // Cancellation and authenticator failures both surface as IOException, with
                    // the cause kept.
                    throw new IOException(context.getString(R.string.auth_error), e);
                }
                // Only the first matching account is tried.
                throw new IOException(context.getString(R.string.auth_error));
            }
        }
        // This is reached when no device account matches the username, including when there are no
        // Google accounts at all.
        throw new IOException(context.getString(R.string.internal_no_username_or_password));
    }
}
