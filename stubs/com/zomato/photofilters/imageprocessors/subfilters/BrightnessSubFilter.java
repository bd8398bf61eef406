// Stand-in for Zomato PhotoFilters' BrightnessSubFilter: adds the level to every colour channel.
package com.zomato.photofilters.imageprocessors.subfilters;

public class BrightnessSubFilter extends ColorOverlaySubFilter {

    public BrightnessSubFilter(int level) {
        super(level, 1, 1, 1);
    }
}
