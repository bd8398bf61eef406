// Stand-in for Zomato PhotoFilters' ColorOverlaySubFilter: adds depth times each factor to its channel.
package com.zomato.photofilters.imageprocessors.subfilters;

import com.zomato.photofilters.imageprocessors.SubFilter;

public class ColorOverlaySubFilter implements SubFilter {
    private final float red, green, blue;

    public ColorOverlaySubFilter(int depth, float red, float green, float blue) {
        this.red = depth * red;
        this.green = depth * green;
        this.blue = depth * blue;
    }

    /**
     * Takes packed ARGB ints, where the library's sub-filters process a Bitmap.
     */
    @Override
    public void process(int[] argb, int width, int height) {
        for (int i = 0; i < argb.length; i++) {
            int p = argb[i];
            argb[i] = SubFilter.argb(p, (p >> 16 & 255) + red, (p >> 8 & 255) + green, (p & 255) + blue);
        }
    }
}
