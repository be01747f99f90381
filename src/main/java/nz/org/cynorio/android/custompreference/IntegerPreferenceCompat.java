/*
 * Keeps an int preference like IntegerPreference but edits it with the betterpickers
 * NumberPickerBuilder on a FragmentActivity's support fragment manager, labelled with the
 * preference title. onSetInitialValue and onDialogNumberSet both feed setValue. setValue asks the
 * change listener, persists the value and calls notifyChanged so onBindView shows the value as the
 * summary.
 */
package nz.org.cynorio.android.custompreference;

import android.content.Context;
import android.content.res.TypedArray;
import android.preference.Preference;
import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;
import android.view.View;

import com.doomonafireball.betterpickers.numberpicker.NumberPickerBuilder;
import com.doomonafireball.betterpickers.numberpicker.NumberPickerDialogFragment.NumberPickerDialogHandler;

public class IntegerPreferenceCompat extends Preference implements NumberPickerDialogHandler {
    int value;

    // blank default constructor
    protected IntegerPreferenceCompat() {
        super(null);
    }

    public IntegerPreferenceCompat(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    protected Object onGetDefaultValue(TypedArray a, int index)
    {
        return a.getInt(index, 0);
    }

    @Override
    protected void onSetInitialValue(boolean restoreValue, Object defaultValue) {
        // Exceptions while reading or storing, such as a default that is not an Integer, are
        // swallowed, leaving value as it was.
        try {
            int value;
            if (restoreValue) {
                value = getPersistedInt(0);
            } else {
                value = (Integer) defaultValue;
            }

            setValue( value );
        } catch( Exception e) {}
    }

    private void setValue( int value ) {
        if (callChangeListener(value)) {
            this.value = value;
            persistInt(value);
            notifyChanged();
        }
    }

    @Override
    protected void onBindView( View view ) {
        setSummary( Integer.toString( value ) );
        super.onBindView( view );
    }

    @Override
    protected void onClick() {
        super.onClick();
        // Throws ClassCastException unless the context is a FragmentActivity.
        FragmentActivity activity = (FragmentActivity)getContext();

        NumberPickerBuilder npb = new NumberPickerBuilder();
        npb.manager = activity.getSupportFragmentManager();
        npb.setStyleResId( StyleIds.BetterPickersDialogFragment_Light );
        // The sign button is hidden and the decimal point removed.
        npb.setPlusMinusVisibility( View.INVISIBLE );
        npb.setDecimalVisibility( View.GONE );
        npb.addNumberPickerDialogHandler( this );
        npb.labelText = this.getTitle().toString();
        npb.show();
    }

    @Override
    public final void onDialogNumberSet( int referenceId, int number, double decimal ) {
        // The decimal part from the dialog is ignored; only the whole part is stored.
        setValue( number );
    }

}
