// Stand-in for Zomato PhotoFilters' SubFilter: one pixel step of a Filter, over packed ARGB pixels.
package com.zomato.photofilters.imageprocessors;

public interface SubFilter {
    /**
     * The real SubFilter takes and returns a Bitmap, not packed pixels.
     */
    void process(int[] argb, int width, int height);

    /** The pixel's alpha with the given channels, each rounded and clamped to 0..255. */
    static int argb(int pixel, float r, float g, float b) {
        return pixel & 0xff000000 | clamp(r) << 16 | clamp(g) << 8 | clamp(b);
    }

    static int clamp(float v) {
        return v < 0 ? 0 : v > 255 ? 255 : Math.round(v);
    }
}
