// Stand-in for the flask ColorPicker library: a dialog offering a grid of colour swatches.
package com.flask.colorpicker;

/**
 * Called when a colour is tapped in the picker.
 */
public interface OnColorSelectedListener {
    void onColorSelected(int selectedColor);
}
