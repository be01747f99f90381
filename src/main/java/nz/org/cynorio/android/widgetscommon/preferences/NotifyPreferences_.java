package nz.org.cynorio.android.widgetscommon.preferences;

import android.os.Bundle;
import android.preference.PreferenceActivity;

import nz.org.cynorio.android.widgetscommon.settings.TagNotifyPreferenceHandler;

/**
 * The notification settings of one tag of an account (the balance row's notify action): the
 * settings screen's tag notification handler on a screen of its own, saved when it is left.
 */
public final class NotifyPreferences_ extends PreferenceActivity {
    public static final String EXTRA_ACCOUNT_ID = "nz.org.cynorio.android.widgetscommon.EXTRA_ACCOUNT_ID";
    /**
     * A plain key, unlike the account id's full name; senders must use this constant.
     */
    public static final String EXTRA_TAG_KEY = "tagKey";

    private final TagNotifyPreferenceHandler handler = new TagNotifyPreferenceHandler();

    @Override
    @SuppressWarnings("deprecation")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An empty screen is set first; the handler adds the tag's preferences to it.
        setPreferenceScreen(getPreferenceManager().createPreferenceScreen(this));
        // -1 when no account id was sent.
        long accountId = getIntent().getLongExtra(EXTRA_ACCOUNT_ID, -1L);
        String tagKey = getIntent().getStringExtra(EXTRA_TAG_KEY);
        setTitle(tagKey);
        handler.populate(getPreferenceScreen(), accountId, null, tagKey);
    }

    @Override
    @SuppressWarnings("deprecation")
    protected void onPause() {
        // Saved on every pause, before super, so leaving or covering the screen keeps the changes.
        handler.save(getPreferenceScreen());
        super.onPause();
    }

    public static NotifyPreferencesIntentBuilder intent(android.support.v4.app.Fragment fragment) {
        return new NotifyPreferencesIntentBuilder(fragment);
    }
}
