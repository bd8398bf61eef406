// Stand-in for Zomato PhotoFilters' ContrastSubFilter: scales each channel's distance from mid-grey (1 keeps it).
package com.zomato.photofilters.imageprocessors.subfilters;

import com.zomato.photofilters.imageprocessors.SubFilter;

public class ContrastSubFilter implements SubFilter {
    private final float contrast;

    public ContrastSubFilter(float contrast) {
        this.contrast = contrast;
    }

    /**
     * Runs in Java on packed ints; library sub-filters take a Bitmap.
     */
    @Override
    public void process(int[] argb, int width, int height) {
        for (int i = 0; i < argb.length; i++) {
            int p = argb[i];
            argb[i] = SubFilter.argb(p, ((p >> 16 & 255) - 128) * contrast + 128,
                    ((p >> 8 & 255) - 128) * contrast + 128, ((p & 255) - 128) * contrast + 128);
        }
    }
}
