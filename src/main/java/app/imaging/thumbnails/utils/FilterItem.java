package app.imaging.thumbnails.utils;

import android.graphics.Bitmap;

import com.zomato.photofilters.imageprocessors.Filter;

/**
 * One filter of a filter list: its name, the filter, and the picture shown for it.
 */
public class FilterItem {
    /**
     * Plain holder: the fields start null and are set directly.
     */
    public Bitmap bitmap;
    public Filter filter;
    public String name;
}
