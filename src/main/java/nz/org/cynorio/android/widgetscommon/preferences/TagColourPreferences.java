package nz.org.cynorio.android.widgetscommon.preferences;

import android.content.Context;
import android.preference.PreferenceScreen;

/**
 * The screen the tag colour pickers are added to.
 */
public final class TagColourPreferences {
    public final Context context;
    public final PreferenceScreen screen;

    /**
     * Both are kept as given; neither is checked for null.
     */
    public TagColourPreferences(Context context, PreferenceScreen screen) {
        this.context = context;
        this.screen = screen;
    }
}
