/*
 * Keeps a float preference, shows it as the row summary and edits it in a number dialog with a
 * decimal point and a sign button. Every value, whether from onSetInitialValue or from the dialog
 * through onNumberSet, goes through setValue. setValue asks the change listener, persists the
 * value and calls notifyChanged so onBindView rewrites the summary.
 */
package nz.org.cynorio.android.custompreference;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.preference.Preference;
import android.view.View;

import nz.org.cynorio.android.custompreference.numberpicker.NumberDialogBuilder;
import nz.org.cynorio.android.custompreference.numberpicker.NumberSetListener;

@TargetApi( 11 )
public class FloatPreference extends Preference implements NumberSetListener {
    /**
     * Public; assigning it directly skips the change listener and persistence.
     */
    public float value;

    public FloatPreference( Context context ) {
        super( context );
        this.setPersistent( true );
    }

    @Override
    protected Object onGetDefaultValue(TypedArray a, int index)
    {
        // The default attribute read as a float, 0 when absent.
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

    public final void setValue(float value) {
        if (callChangeListener(value)) {
            this.value = value;
            persistFloat(value);
            notifyChanged();
        }
    }

    @Override
    protected void onBindView( View view ) {
        // The summary is set before the base bind so the row shows it; Float.toString gives "3.0"
        // for 3.
        setSummary( Float.toString( value ) );
        super.onBindView( view );
    }

    @Override
    protected void onClick() {
        super.onClick();
        // Throws ClassCastException unless the context is an Activity.
        Activity activity = (Activity) getContext();

        final NumberDialogBuilder npb = new NumberDialogBuilder();
        npb.fragmentManager = activity.getFragmentManager();
        npb.setStyleResId( StyleIds.BetterPickersDialogFragment_Light );
        npb.setPlusMinusVisible();
        npb.setDecimalVisibility( View.VISIBLE );
        npb.setNumberSetListener( this );
        npb.title = this.getTitle().toString();
        npb.show();
    }

    @Override
    public final void onNumberSet( int referenceId, double number ) {
        // Narrowing can lose digits: 0.1 becomes the nearest float.
        setValue( (float) number );
    }

}
