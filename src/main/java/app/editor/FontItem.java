/*
 * Pairs a font's display name with its loaded Typeface for the font picker.
 */
package app.editor;

import android.graphics.Typeface;

public class FontItem {
    public String name;
    public Typeface typeface;
    public FontItem(String name, Typeface tf) {
        this.name = name;
        this.typeface = tf;
    }
}
