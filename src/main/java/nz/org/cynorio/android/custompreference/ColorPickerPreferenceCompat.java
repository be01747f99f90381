/*
 * Does the same job as ColorPickerPreference for support-library activities: the colour is
 * persisted as an int, painted as a swatch in the row, and changed through a
 * ColorPickerDialogCompat added to a FragmentActivity's support fragment manager. onClick adds the
 * dialog under a tag built from the key, and onAttachedToActivity reconnects a dialog found by
 * that tag to the listener. The listener stores a pick only after the change listener accepts it,
 * then triggers a rebind.
 */
package nz.org.cynorio.android.custompreference;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.preference.Preference;
import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import nz.org.cynorio.android.custompreference.colorpicker.ColorPickerDialogCompat;
import nz.org.cynorio.android.custompreference.colorpicker.ColorSelectedListener;
import nz.org.cynorio.android.custompreference.colorpicker.DeviceUtils;

public class ColorPickerPreferenceCompat extends Preference {
    private int numColumns;
    private int[] colors;
    private int color;
    private View colorView;

    // blank default constructor
    protected ColorPickerPreferenceCompat() {
        super(null);
    }

    public ColorPickerPreferenceCompat(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setWidgetLayoutResource(LayoutIds.calendar_grid_item_color);
        // Uses the swatch array of ColorPickerPreference, so both offer the same colours in the
        // same order.
        colors = ColorPickerPreference.SWATCH_COLOURS;
        numColumns = 4;
    }

    @Override
    protected void onBindView( View view ) {
        super.onBindView( view );

        colorView = view.findViewById( ViewIds.calendar_color_view );

        int color = this.color;

        // Only ImageView and TextView widgets are painted; an ImageView gets a filled oval with an
        // outline.
        if ( colorView instanceof ImageView ) {
            ImageView imageView = (ImageView) colorView;
            Resources res = imageView.getContext().getResources();

            GradientDrawable gradientDrawable;

            Drawable currentDrawable = imageView.getDrawable();
            if ( currentDrawable != null && currentDrawable instanceof GradientDrawable ) {
                gradientDrawable = (GradientDrawable) currentDrawable;
            } else {
                gradientDrawable = new GradientDrawable();
                gradientDrawable.setShape( GradientDrawable.OVAL );
            }

            // Each channel is scaled by 192/256 and rounded down; for 0xFF009688, green 150
            // becomes 112 and blue 136 becomes 102, so the outline is (0, 112, 102).
            int strokeColor = Color.rgb(
                    (192 * Color.red( color )) / 256,
                    (192 * Color.green( color )) / 256,
                    (192 * Color.blue( color )) / 256 );

            gradientDrawable.setColor( color );
            gradientDrawable.setStroke(
                    (int) TypedValue.applyDimension( TypedValue.COMPLEX_UNIT_DIP, 1f, res.getDisplayMetrics() ),
                    strokeColor );

            imageView.setImageDrawable( gradientDrawable );

        } else if ( colorView instanceof TextView ) {
            ((TextView) colorView).setTextColor( color );
        }
    }

    @Override
    protected void onClick() {
        super.onClick();
        ColorPickerDialogCompat dialog = ColorPickerDialogCompat.newInstance(
                StringIds.color_picker_default_title,
                colors, color,
                numColumns,
                DeviceUtils.isTablet( getContext() ) ? 1 : 2 );

        // The preference's context must be a FragmentActivity, or this cast throws.
        FragmentActivity activity = (FragmentActivity) getContext();
        activity.getSupportFragmentManager().beginTransaction().add( dialog, getDialogTag() ).commit();

        dialog.setListener( listener );
    }

    @Override
    protected void onAttachedToActivity() {
        super.onAttachedToActivity();
        // Gives the listener to a dialog that outlived an earlier instance, for example across
        // activity recreation; the dialog is looked up by the same key-based tag that onClick
        // used.
        ColorPickerDialogCompat dialog = (ColorPickerDialogCompat) ((FragmentActivity) getContext()).getSupportFragmentManager().findFragmentByTag( getDialogTag() );
        if ( dialog != null ) {
            dialog.setListener( listener );
        }
    }

    @Override
    protected Object onGetDefaultValue( TypedArray array, int index ) {
        return array.getInt( index, 0 );
    }

    @Override
    protected void onSetInitialValue( boolean restoreValue, Object defaultVal ) {
        int color;
        if ( restoreValue ) {
            // Gives 0, fully transparent, when nothing is stored.
            color = getPersistedInt( 0 );
        } else {
            color = (Integer) defaultVal;
        }

        // The initial colour also passes the change listener; a rejection keeps the field as it
        // was.
        if ( callChangeListener( color ) ) {
            this.color = color;
            persistInt( color );
            notifyChanged();
        }
    }

    private String getDialogTag() {
        return "color_" + getKey();
    }

    // The picked colour is stored when the change listener accepts it.
    ColorSelectedListener listener = new ColorSelectedListener() {
        @Override
        public void onColorSelected(int colour) {
            if (callChangeListener(colour)) {
                // The same steps as a direct set: the field, then the persisted value, then
                // notifyChanged so onBindView repaints.
                color = colour;
                persistInt(colour);
                notifyChanged();
            }
        }
    };
}
