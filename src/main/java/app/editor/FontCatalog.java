package app.editor;

import android.graphics.Typeface;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * System fonts offered after the bundled asset fonts.
 */
public class FontCatalog {

    /**
     * Returns display names mapped to typefaces, in display order.
     */
    public static Map<String, Typeface> getFontMap() {
        Map<String, Typeface> fonts = new LinkedHashMap<>();
        fonts.put("Sans", Typeface.create("sans-serif", Typeface.NORMAL));
        fonts.put("Sans Bold", Typeface.DEFAULT_BOLD);
        fonts.put("Serif", Typeface.create("serif", Typeface.NORMAL));
        fonts.put("Mono", Typeface.create("monospace", Typeface.NORMAL));
        fonts.put("Condensed", Typeface.create("sans-serif-condensed", Typeface.NORMAL));
        return fonts;
    }
}
