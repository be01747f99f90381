package nz.org.cynorio.android.widgetscommon.settings;

/**
 * What one settings screen shows: its preference XML (0 for an empty screen), the populator that
 * fills it, and the optional action button (image and local broadcast action).
 */
public class ScreenConfig {
    public final String key;
    public final int xmlResId;
    public final Class<? extends PreferenceScreenPopulator> populatorClass;
    /** The account the screen belongs to, or null for a screen of the current account. */
    public final Long accountId;
    public String fabAction;
    /** Above 0 the button's image, 0 the default image, below 0 no button. */
    public int fabImageRes = -1;
    public String summary;
    public String extra;

    public ScreenConfig(String key, int xmlResId, Class<? extends PreferenceScreenPopulator> populatorClass, long accountId) {
        // A primitive id always gives a non-null accountId, which marks an account's sub-screen.
        // Only the package-private constructor allows null.
        this(key, xmlResId, populatorClass, Long.valueOf(accountId));
    }

    ScreenConfig(String key, int xmlResId, Class<? extends PreferenceScreenPopulator> populatorClass, Long accountId) {
        this.key = key;
        this.xmlResId = xmlResId;
        this.populatorClass = populatorClass;
        this.accountId = accountId;
    }

    /**
     * Returns this so that a registration can chain it, as the registry does.
     */
    public final ScreenConfig addAction(int drawableRes, String action) {
        this.fabImageRes = drawableRes;
        this.fabAction = action;
        return this;
    }
}
