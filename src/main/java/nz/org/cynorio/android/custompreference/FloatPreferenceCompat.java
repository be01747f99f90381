/*
 * Keeps a float preference like FloatPreference but edits it with the betterpickers
 * NumberPickerBuilder on a FragmentActivity's support fragment manager. The dialog reports a whole
 * part and a fraction, which onDialogNumberSet adds and hands to setValue. setValue asks the
 * change listener, persists the value and calls notifyChanged, and onBindView then shows the value
 * as the summary.
 */
package nz.org.cynorio.android.custompreference;

import android.content.res.TypedArray;
import android.preference.Preference;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.doomonafireball.betterpickers.numberpicker.NumberPickerBuilder;
import com.doomonafireball.betterpickers.numberpicker.NumberPickerDialogFragment.NumberPickerDialogHandler;

public class FloatPreferenceCompat extends Preference implements NumberPickerDialogHandler {
    float value;

    // blank default constructor
    protected FloatPreferenceCompat() {
        super( null );
    }

    @Override
    protected Object onGetDefaultValue(TypedArray a, int index)
    {
        return a.getFloat(index, 0);
    }

    @Override
    protected void onSetInitialValue(boolean restoreValue, Object defaultValue) {
        float value;
        if (restoreValue) {
            value = getPersistedFloat(0);
        } else {
            value = (Float) defaultValue;
        }

        setValue( value );
    }

    /**
     * Private: the initial value and the dialog result are its only callers.
     */
    private void setValue(float value) {
        if (callChangeListener(value)) {
            this.value = value;
            persistFloat(value);
            notifyChanged();
        }
    }

    @Override
    protected void onBindView( View view ) {
        setSummary( Float.toString( value ) );
        super.onBindView( view );
    }

    @Override
    protected void onClick() {
        super.onClick();
        FragmentActivity activity = (FragmentActivity) getContext();

        NumberPickerBuilder npb = new NumberPickerBuilder();
        npb.manager = activity.getSupportFragmentManager();
        npb.setStyleResId( StyleIds.BetterPickersDialogFragment_Light );
        // The sign button is hidden, while the decimal point stays available.
        npb.setPlusMinusVisibility( View.INVISIBLE );
        npb.setDecimalVisibility( View.VISIBLE );
        npb.addNumberPickerDialogHandler( this );
        // The dialog label is the preference title.
        npb.labelText = this.getTitle().toString();
        npb.show();
    }

    /**
     * For example, 3 with 0.25 gives 3.25f.
     */
    @Override
    public final void onDialogNumberSet( int referenceId, int number, double decimal ) {
        // The whole part and its fraction, narrowed to float.
        setValue( (float) (number + decimal) );
    }

}
