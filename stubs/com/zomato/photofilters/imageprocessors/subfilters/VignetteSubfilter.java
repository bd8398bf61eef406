// Stand-in for Zomato PhotoFilters' VignetteSubfilter: darkens towards the corners, by alpha/255 at the corners.
package com.zomato.photofilters.imageprocessors.subfilters;

import android.content.Context;

import com.zomato.photofilters.imageprocessors.SubFilter;

public class VignetteSubfilter implements SubFilter {
    private final float strength;

    /**
     * Ignores the context, which the library uses to load the vignette image it draws.
     */
    public VignetteSubfilter(Context context, int alpha) {
        strength = alpha / 255f;
    }

    @Override
    public void process(int[] argb, int width, int height) {
        float cx = (width - 1) / 2f, cy = (height - 1) / 2f, corner = cx * cx + cy * cy;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                float d = corner == 0 ? 0 : ((x - cx) * (x - cx) + (y - cy) * (y - cy)) / corner;
                float keep = 1 - strength * d;
                int p = argb[y * width + x];
                argb[y * width + x] = SubFilter.argb(p, (p >> 16 & 255) * keep, (p >> 8 & 255) * keep, (p & 255) * keep);
            }
        }
    }
}
