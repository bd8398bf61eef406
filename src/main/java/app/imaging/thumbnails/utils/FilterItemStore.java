package app.imaging.thumbnails.utils;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

/**
 * The filters of a filter list; getFilters gives them with small filtered thumbnails.
 */
public class FilterItemStore {
    private static final int THUMBNAIL_DP = 100;
    /**
     * Static and shared by every caller. Call clear() before rebuilding, or the earlier items
     * stay.
     */
    private static final List<FilterItem> filters = new ArrayList<>();

    public static void clear() {
        filters.clear();
    }

    public static void addFilter(FilterItem item) {
        filters.add(item);
    }

    /** The added items in order, each with its bitmap as a thumbnail with its filter applied. */
    public static List<FilterItem> getFilters(Context context) {
        // Thumbnail edge in pixels is 100 dp times density, for example 275 at density 2.75.
        int size = Math.round(THUMBNAIL_DP * context.getResources().getDisplayMetrics().density);
        List<FilterItem> thumbnails = new ArrayList<>();
        for (FilterItem item : filters) {
            Bitmap source = item.bitmap;
            // Scale never exceeds 1, so it only shrinks and the longer side ends at most size.
            float scale = Math.min(1f, (float) size / Math.max(source.getWidth(), source.getHeight()));
            // Each side is kept at least 1 pixel, because a zero size cannot make a bitmap.
            Bitmap small = Bitmap.createScaledBitmap(source, Math.max(1, Math.round(source.getWidth() * scale)),
                    Math.max(1, Math.round(source.getHeight() * scale)), true);
            FilterItem thumbnail = new FilterItem();
            thumbnail.name = item.name;
            thumbnail.filter = item.filter;
            // The filter gets a mutable ARGB_8888 copy, so neither small nor the source bitmap is
            // changed by it.
            thumbnail.bitmap = item.filter.processFilter(small.copy(Bitmap.Config.ARGB_8888, true));
            thumbnails.add(thumbnail);
        }
        return thumbnails;
    }
}
