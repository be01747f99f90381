package nz.org.cynorio.android.merchantwidget;

/**
 * The application class the manifest names; getInstance gives the running application.
 */
public final class CrashAppWrapper_ extends CrashAppWrapper {

    private static CrashAppWrapper_ instance;

    public static CrashAppWrapper_ getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        // Set before super.onCreate, so code run during start-up can call getInstance. It is null
        // until then.
        instance = this;
        super.onCreate();
    }
}
