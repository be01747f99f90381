/*
 * Stores a time of day as an "HH:mm" string and edits it in a TimePicker built in code, in 12- or
 * 24-hour view by the system setting. onCreateDialogView reads the stored time, or the default
 * kept by setDefaultValue, into hour and minute and primes the picker. onDialogClosed saves the
 * picked time on OK and writes the opening time back on cancel.
 */
package nz.org.cynorio.android.custompreference;

import android.content.Context;
import android.preference.DialogPreference;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TimePicker;

public class TimePickerPreference extends DialogPreference {
    private TimePicker timePicker;
    /**
     * Kept only when setDefaultValue gets a string matching the time pattern; otherwise null, so
     * getPersistedTime returns null when nothing is stored.
     */
    private String defaultValue;
    /**
     * The time read when the dialog opened; onCreateDialogView sets -1 when the stored string does
     * not parse.
     */
    private int hour = 0;
    private int minute = 0;


    public TimePickerPreference( Context context, AttributeSet attributeSet ) {
        super( context, attributeSet );
        setPersistent( true );
    }

    public TimePickerPreference( Context context, AttributeSet attributeSet, int defStyleAttr ) {
        super( context, attributeSet, defStyleAttr );
        setPersistent( true );
    }

    @Override
    protected View onCreateDialogView() {
        timePicker = new TimePicker( getContext() );
        timePicker.setIs24HourView( DateFormat.is24HourFormat( getContext() ) );

        final String time = getPersistedTime();
        // "7:30" gives hour 7 and minute 30; null or any non-matching string gives -1 for both,
        // and the picker keeps its own starting time.
        hour = ( time != null && time.matches( "[0-2]*[0-9]:[0-5]*[0-9]" ) ) ?
                Integer.valueOf( time.split( ":" )[ 0 ] ) : -1;
        minute = ( time != null && time.matches( "[0-2]*[0-9]:[0-5]*[0-9]" ) ) ?
                Integer.valueOf( time.split( ":" )[ 1 ] ) : -1;

        if( hour >= 0 && minute >= 0 ) {
            timePicker.setCurrentHour( hour );
            timePicker.setCurrentMinute( minute );
        }
        return timePicker;
    }

    @Override
    protected void onDialogClosed( boolean positiveResult ) {
        if( positiveResult ) {
            int currentHour;
            int currentMinute;

            // getCurrentHour runs from 0 to 23 even in 12-hour view.
            currentHour = timePicker.getCurrentHour();
            currentMinute = timePicker.getCurrentMinute();

            // The picked time is saved zero padded, e.g. 9:05 becomes "09:05", once the change
            // listener accepts it.
            if( callChangeListener( String.format( "%02d:%02d", currentHour, currentMinute ) ) ) {
                persistString( String.format( "%02d:%02d", currentHour, currentMinute ) );
            }

        } else if( hour >= 0 && minute >= 0 ) {
            // On cancel the time read when the dialog opened is written back, if it was valid.
            persistString( String.format( "%02d:%02d", hour,  minute ) );
            callChangeListener( String.format( "%02d:%02d", hour, minute ) );
        }

        super.onDialogClosed( positiveResult );
    }

    @Override
    public void setDefaultValue( Object value ) {
        super.setDefaultValue( value );
        if( value instanceof String && ((String) value).matches( "[0-2]*[0-9]:[0-5]*[0-9]" ) ) {
            defaultValue = (String) value;
        }
    }

    public final String getPersistedTime() {
        return this.getPersistedString( this.defaultValue );
    }

}
