/*
 * Builds the intent for NotifyPreferences_ on one account tag and starts it from a support
 * fragment, so the result comes back to that fragment.
 */
package nz.org.cynorio.android.widgetscommon.preferences;

import org.androidannotations.api.builder.ActivityIntentBuilder;

/**
 * Opens NotifyPreferences_ on one tag of an account, from a fragment that gets the result.
 */
public final class NotifyPreferencesIntentBuilder extends ActivityIntentBuilder<NotifyPreferencesIntentBuilder> {
    private final android.support.v4.app.Fragment fragment;

    public NotifyPreferencesIntentBuilder(android.support.v4.app.Fragment fragment) {
        // The fragment must be attached, since its activity supplies the context.
        super(fragment.getActivity(), NotifyPreferences_.class);
        this.fragment = fragment;
    }

    public NotifyPreferencesIntentBuilder accountId(Long accountId) {
        // The id is unboxed to a long extra because the screen reads it with getLongExtra; a null
        // id throws here.
        return super.extra(NotifyPreferences_.EXTRA_ACCOUNT_ID, accountId.longValue());
    }

    public NotifyPreferencesIntentBuilder tagKey(String tagKey) {
        return super.extra(NotifyPreferences_.EXTRA_TAG_KEY, tagKey);
    }

    @Override
    public void startForResult(int requestCode) {
        fragment.startActivityForResult(intent, requestCode);
    }
}
