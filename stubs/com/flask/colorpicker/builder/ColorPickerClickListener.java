// Stand-in for the flask ColorPicker library: a dialog offering a grid of colour swatches.
package com.flask.colorpicker.builder;

import android.content.DialogInterface;

/**
 * Called by the positive button with the selected colour and every offered colour.
 */
public interface ColorPickerClickListener {
    void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors);
}
