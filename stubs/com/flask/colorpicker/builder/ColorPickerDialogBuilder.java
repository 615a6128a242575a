// Stand-in for the flask ColorPicker library: a dialog offering a grid of colour swatches.
package com.flask.colorpicker.builder;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.GridLayout;

import com.flask.colorpicker.OnColorSelectedListener;

/**
 * Builds an {@link AlertDialog} offering {@code density} hues evenly spread around the colour
 * wheel as a grid of tappable swatches (six to a row). The first colour starts selected.
 */
public class ColorPickerDialogBuilder {
    private final AlertDialog.Builder builder;
    private int density = 10;
    private OnColorSelectedListener onColorSelected;
    private int selectedColor;

    private ColorPickerDialogBuilder(Context context) {
        builder = new AlertDialog.Builder(context);
    }

    public static ColorPickerDialogBuilder with(Context context) {
        return new ColorPickerDialogBuilder(context);
    }

    public ColorPickerDialogBuilder setTitle(String title) {
        builder.setTitle(title);
        return this;
    }

    /** Number of colours offered (at least 1). */
    public ColorPickerDialogBuilder density(int density) {
        this.density = Math.max(1, density);
        return this;
    }

    public ColorPickerDialogBuilder setOnColorSelectedListener(OnColorSelectedListener listener) {
        onColorSelected = listener;
        return this;
    }

    public ColorPickerDialogBuilder setPositiveButton(CharSequence text,
            final ColorPickerClickListener listener) {
        builder.setPositiveButton(text, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                listener.onClick(dialog, selectedColor, colors());
            }
        });
        return this;
    }

    public ColorPickerDialogBuilder setNegativeButton(CharSequence text,
            DialogInterface.OnClickListener listener) {
        builder.setNegativeButton(text, listener);
        return this;
    }

    /**
     * This stub lays out a flat grid of density full-saturation hues, red first and selected at
     * start, whereas the library's dialog draws a colour wheel of swatches.
     */
    public AlertDialog build() {
        Context context = builder.getContext();
        int size = (int) (40 * context.getResources().getDisplayMetrics().density);
        final GridLayout grid = new GridLayout(context);
        grid.setColumnCount(Math.min(density, 6));
        grid.setPadding(size / 2, size / 4, size / 2, size / 4);
        Integer[] colors = colors();
        selectedColor = colors[0];
        for (final Integer color : colors) {
            final View swatch = new View(context);
            swatch.setScaleX(grid.getChildCount() == 0 ? 1f : 0.7f);
            swatch.setScaleY(swatch.getScaleX());
            swatch.setBackgroundColor(color);
            GridLayout.LayoutParams lp = new GridLayout.LayoutParams();
            lp.width = size;
            lp.height = size;
            lp.setMargins(size / 8, size / 8, size / 8, size / 8);
            grid.addView(swatch, lp);
            swatch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The selected swatch is full size, the others shrunk.
                    for (int i = 0; i < grid.getChildCount(); i++) {
                        grid.getChildAt(i).setScaleX(0.7f);
                        grid.getChildAt(i).setScaleY(0.7f);
                    }
                    swatch.setScaleX(1f);
                    swatch.setScaleY(1f);
                    selectedColor = color;
                    if (onColorSelected != null) {
                        onColorSelected.onColorSelected(color);
                    }
                }
            });
        }
        builder.setView(grid);
        return builder.create();
    }

    /** The offered colours: density fully saturated hues, red first. */
    private Integer[] colors() {
        Integer[] colors = new Integer[density];
        for (int i = 0; i < density; i++) {
            colors[i] = Color.HSVToColor(new float[] {360f * i / density, 1f, 1f});
        }
        return colors;
    }
}
