/*
 * Keeps an int preference, shows it as the row summary and edits it in a number dialog without a
 * decimal point. The two attribute-taking constructors read an optional dialogTitle string
 * resource from the IntegerPreference styleable, and onClick uses it as the dialog title. Values
 * from onSetInitialValue and from onNumberSet both pass through setValue, which asks the change
 * listener, persists the value and rebinds.
 */
package nz.org.cynorio.android.custompreference;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;

import nz.org.cynorio.android.custompreference.numberpicker.NumberDialogBuilder;
import nz.org.cynorio.android.custompreference.numberpicker.NumberSetListener;

public class IntegerPreference extends Preference implements NumberSetListener {
    int value;
    /**
     * String resource id for the dialog title; 0 when the attribute is absent, and always 0 after
     * the Context-only constructor.
     */
    int dialogTitleResId;

    public IntegerPreference(Context context) {
        super(context);
    }

    public IntegerPreference(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, StyleableIds.IntegerPreference);
        // Walks the attributes present from last to first and stops at dialogTitle; getResourceId
        // gives 0 if its value is not a resource reference.
        for (int i = typedArray.getIndexCount() - 1; i >= 0; i--) {
            int attr = typedArray.getIndex(i);
            if (attr == StyleableIds.IntegerPreference_dialogTitle)
            {
                dialogTitleResId = typedArray.getResourceId(attr, 0);
                break;
            }
        }
        // The TypedArray goes back to the pool here, so it must not be read afterwards.
        typedArray.recycle();
        setPersistent(true);
    }

    public IntegerPreference(Context context, AttributeSet attributeSet, int defStyle, int defStyleRes) {
        super(context, attributeSet, defStyle, defStyleRes);
        // defStyle and defStyleRes let a theme attribute or a style supply the title when the
        // layout does not.
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, StyleableIds.IntegerPreference, defStyle, defStyleRes);
        for (int i = typedArray.getIndexCount() - 1; i >= 0; i--) {
            int attr = typedArray.getIndex(i);
            if (attr == StyleableIds.IntegerPreference_dialogTitle)
            {
                dialogTitleResId = typedArray.getResourceId(attr, 0);
                break;
            }
        }
        typedArray.recycle();
        setPersistent(true);
    }

    @Override
    protected Object onGetDefaultValue(TypedArray a, int index)
    {
        return a.getInteger(index, 0);
    }

    @Override
    protected void onSetInitialValue(boolean restoreValue, Object defaultValue) {
        // Any exception, such as a ClassCastException when the default is not an Integer, is
        // swallowed, and value keeps its previous content, which is 0 at first.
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

    private void setValue(int value) {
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
        Activity activity = (Activity) getContext();

        final NumberDialogBuilder npb = new NumberDialogBuilder();
        npb.fragmentManager = activity.getFragmentManager();
        npb.setStyleResId( StyleIds.BetterPickersDialogFragment_Light );
        npb.setPlusMinusVisible();
        // Hides the decimal point entirely.
        npb.setDecimalVisibility( View.GONE );
        npb.setNumberSetListener( this );
        // dialogTitleResId is 0 when no title attribute was given; the dialog then has no title.
        npb.title = dialogTitleResId != 0 ? getContext().getString( dialogTitleResId ) : null;
        npb.show();
    }

    @Override
     public final void onNumberSet( int referenceId, double number ) {
        // The cast truncates toward zero: 7.9 gives 7 and -2.5 gives -2.
        setValue( (int) number );
    }

}
