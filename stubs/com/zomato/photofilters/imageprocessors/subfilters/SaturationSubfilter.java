// Stand-in for Zomato PhotoFilters' SaturationSubfilter: 0 keeps the colours, above 0 strengthens them, -1 or less leaves grey.
package com.zomato.photofilters.imageprocessors.subfilters;

import com.zomato.photofilters.imageprocessors.SubFilter;

public class SaturationSubfilter implements SubFilter {
    private final float factor;

    public SaturationSubfilter(float level) {
        factor = Math.max(0, 1 + level);
    }

    /**
     * Edits packed ARGB ints in place; library sub-filters take and return a Bitmap.
     */
    @Override
    public void process(int[] argb, int width, int height) {
        for (int i = 0; i < argb.length; i++) {
            int p = argb[i], r = p >> 16 & 255, g = p >> 8 & 255, b = p & 255;
            float grey = 0.299f * r + 0.587f * g + 0.114f * b;
            argb[i] = SubFilter.argb(p, grey + (r - grey) * factor, grey + (g - grey) * factor,
                    grey + (b - grey) * factor);
        }
    }
}
