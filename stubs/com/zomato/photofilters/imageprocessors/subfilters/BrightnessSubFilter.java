// Stand-in for Zomato PhotoFilters' BrightnessSubFilter: adds the level to every colour channel.
package com.zomato.photofilters.imageprocessors.subfilters;

import com.zomato.photofilters.imageprocessors.SubFilter;

public class BrightnessSubFilter implements SubFilter {
    private final int level;

    public BrightnessSubFilter(int level) {
        this.level = level;
    }

    @Override
    public void process(int[] argb, int width, int height) {
        for (int i = 0; i < argb.length; i++) {
            int p = argb[i];
            argb[i] = SubFilter.argb(p, (p >> 16 & 255) + level, (p >> 8 & 255) + level, (p & 255) + level);
        }
    }
}
