package app.core.data;

import android.graphics.Typeface;

import java.util.Arrays;
import java.util.List;

/**
 * The fonts the font dialog offers: the system's own font families, named as the system names
 * them.
 */
public class FontProvider {
    /**
     * Each name goes straight to Typeface.create, so it must be a family name the system knows.
     */
    private static final List<String> FONTS = Arrays.asList("sans-serif", "sans-serif-light",
            "sans-serif-condensed", "sans-serif-medium", "serif", "monospace", "casual", "cursive",
            "sans-serif-smallcaps");

    /**
     * Always the same shared list. It is fixed-size, so add or remove throws.
     */
    public List<String> getFontNames() {
        return FONTS;
    }

    public Typeface getTypeface(String font) {
        return Typeface.create(font, Typeface.NORMAL);
    }
}
