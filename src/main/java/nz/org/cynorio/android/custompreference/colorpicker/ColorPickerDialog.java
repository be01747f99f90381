package nz.org.cynorio.android.custompreference.colorpicker;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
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
        Bundle args = getArguments();
        int[] colors = args.getIntArray("colors");
        int selected = args.getInt("selected_color");
        int swatchDp = args.getInt("size") == 1 ? 64 : 48;
        int swatchPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, swatchDp, getResources().getDisplayMetrics());
        GridLayout grid = new GridLayout(getActivity());
        grid.setColumnCount(Math.max(1, args.getInt("columns")));
        for (final int colour : colors) {
            ImageView swatch = new ImageView(getActivity());
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.OVAL);
            drawable.setColor(colour);
            // The chosen colour gets a thick outline.
            drawable.setStroke(colour == selected ? swatchPx / 8 : 1, 0xFF808080);
            swatch.setImageDrawable(drawable);
            swatch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onColorSelected(colour);
                    }
                    dismiss();
                }
            });
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            params.width = swatchPx;
            params.height = swatchPx;
            params.setMargins(swatchPx / 8, swatchPx / 8, swatchPx / 8, swatchPx / 8);
            grid.addView(swatch, params);
        }
        return new AlertDialog.Builder(getActivity()).setTitle(args.getInt("title_id")).setView(grid).create();
    }
}
