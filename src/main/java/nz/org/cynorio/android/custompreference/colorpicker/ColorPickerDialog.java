/*
 * Shows a dialog of round colour swatches in a grid and reports the one tapped. newInstance packs
 * the title, colours, selected colour, column count and size into the fragment arguments.
 * onCreateDialog hands them to createDialog, which ColorPickerDialogCompat also calls, so both
 * fragments build the same grid. The listener is read only when a swatch is tapped, through a
 * wrapper that skips a null one, so it may be set after the dialog is created.
 */
package nz.org.cynorio.android.custompreference.colorpicker;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;

/**
 * A grid of round colour swatches; tapping one tells the listener and closes the dialog. Size 1 is
 * large swatches (tablets), 2 small ones.
 */
public class ColorPickerDialog extends DialogFragment {

    /**
     * Not in the arguments, so a fragment the system recreates has a null listener until
     * setListener is called again.
     */
    private ColorSelectedListener listener;

    public static ColorPickerDialog newInstance(int titleResId, int[] colors, int selectedColor, int columns, int size) {
        ColorPickerDialog dialog = new ColorPickerDialog();
        Bundle args = new Bundle();
        args.putInt("title_id", titleResId);
        args.putIntArray("colors", colors);
        args.putInt("selected_color", selectedColor);
        args.putInt("columns", columns);
        args.putInt("size", size);
        dialog.setArguments(args);
        return dialog;
    }

    public void setListener(ColorSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return createDialog(getActivity(), getArguments(), new ColorSelectedListener() {
            @Override
            public void onColorSelected(int colour) {
                if (listener != null) {
                    listener.onColorSelected(colour);
                }
            }
        });
    }

    /** The swatch grid for newInstance's arguments (also ColorPickerDialogCompat's dialog). */
    static Dialog createDialog(Context context, Bundle args, final ColorSelectedListener picked) {
        int[] colors = args.getIntArray("colors");
        int selected = args.getInt("selected_color");
        // Size 1 gives 64dp swatches; any other value, including a missing one read as 0, gives
        // 48dp.
        int swatchDp = args.getInt("size") == 1 ? 64 : 48;
        // E.g. 48dp at density 2 gives 96px, which makes the selected outline 12px and each margin
        // 12px.
        int swatchPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, swatchDp, context.getResources().getDisplayMetrics());
        GridLayout grid = new GridLayout(context);
        // A column count below 1, including a missing one, becomes 1.
        grid.setColumnCount(Math.max(1, args.getInt("columns")));
        final Dialog dialog = new AlertDialog.Builder(context).setTitle(args.getInt("title_id")).setView(grid).create();
        for (final int colour : colors) {
            ImageView swatch = new ImageView(context);
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.OVAL);
            drawable.setColor(colour);
            // The chosen colour gets a thick outline.
            drawable.setStroke(colour == selected ? swatchPx / 8 : 1, 0xFF808080);
            swatch.setImageDrawable(drawable);
            swatch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener is told before the dialog is dismissed.
                    picked.onColorSelected(colour);
                    dialog.dismiss();
                }
            });
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            params.width = swatchPx;
            params.height = swatchPx;
            // A margin of one eighth of the swatch on every side; e.g. 8px around a 64px swatch.
            params.setMargins(swatchPx / 8, swatchPx / 8, swatchPx / 8, swatchPx / 8);
            grid.addView(swatch, params);
        }
        return dialog;
    }
}
