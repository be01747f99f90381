/*
 * Offers every locale the runtime reports as a list preference, storing the chosen locale's
 * toString code and showing its display name as the summary. loadLocales fills entries and values
 * in the same order, so index i of each refers to one locale. parseLocale turns a stored code back
 * into a Locale for the summary, both when binding and after OK.
 */
package nz.org.cynorio.android.custompreference;

import android.content.Context;
import android.preference.ListPreference;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import java.util.Locale;

public class LocaleListPreference extends ListPreference {

    private Locale[] locales;

    public LocaleListPreference( Context context, AttributeSet attributeSet ) {
        super( context, attributeSet );
        loadLocales();
    }

    public LocaleListPreference( Context context ) {
        super( context );
        loadLocales();
    }

    private void loadLocales() {
        this.setPersistent( true );

        locales = Locale.getAvailableLocales();
        String[] entries = new String[ locales.length ];
        String[] values = new String[ locales.length ];

        int i = 0;
        for( Locale locale : locales ) {
            // The stored value is the code, e.g. "en_US"; the entry is the locale's name in the
            // default locale's language, e.g. "English (United States)" under an English default.
            values[ i ] = locale.toString();
            entries[ i++ ] = locale.getDisplayName();
        }

        Log.d( "VALUES", values.toString() );
        Log.d( "ENTRIES", entries.toString() );

        setEntries( entries );
        setEntryValues( values );
    }

    public static Locale parseLocale( String locale )
    {
        // "en" gives a language-only locale, "en_US" adds the country, and three parts add a
        // variant; any other count falls back to the default locale.
        String[] parts = TextUtils.split(locale, "_");
        Locale parsed;
        switch (parts.length)
        {
            case 1:
                parsed = new Locale(parts[0]);
                break;
            case 2:
                parsed = new Locale(parts[0], parts[1]);
                break;
            case 3:
                parsed = new Locale(parts[0], parts[1], parts[2]);
                break;
            default:
                parsed = Locale.getDefault();
        }

        return parsed;
    }

    @Override
    protected View onCreateDialogView() {
        return super.onCreateDialogView();
    }

    @Override
    protected void onDialogClosed(boolean positiveResult) {
        // The base class saves the chosen value first, so the read below sees it.
        super.onDialogClosed( positiveResult );

        if( positiveResult ) {
            Locale l = LocaleListPreference.parseLocale( getPersistedString( Locale.getDefault().toString() ) );
            setSummary( l.getDisplayName() );
        }

    }

    @Override
    protected void onBindView( View view ) {
        // Without a stored value, the summary names the current default locale.
        Locale l = LocaleListPreference.parseLocale( getPersistedString( Locale.getDefault().toString() ) );
        setSummary( l.getDisplayName() );
        super.onBindView( view );
    }
}
