/*
 * Checks that getAllFilters returns seventeen named presets in a fixed order. It also checks that
 * a few presets change a one-colour photo as their settings say, by running each over a fresh 9x9
 * bitmap and comparing the output channels.
 */
package app.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.zomato.photofilters.imageprocessors.Filter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FilterPresetsTest {
    /**
     * The application context, which the presets that take one are given.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void allFiltersComeInTheirFixedOrder() {
        List<String> names = new ArrayList<>();
        for (Filter filter : FilterPresets.getAllFilters(context)) {
            names.add(filter.getName());
        }
        assertEquals(Arrays.asList("Neptune", "Mars", "Dark Man", "Moon Night", "Dream", "Sun Shine",
                "Dark Sea", "Rose Gold", "Rose", "Green Flower", "Deep Sea", "Black Rose", "Hue", "Old",
                "Green Mars", "Highlight", "Blue Rose"), names);
    }

    /** Runs the filter over a fresh 9x9 photo of one colour. */
    private static Bitmap process(Filter filter, int color) {
        // Each call makes its own bitmap, so no preset runs on another's output.
        Bitmap photo = Bitmap.createBitmap(9, 9, Bitmap.Config.ARGB_8888);
        photo.eraseColor(color);
        return filter.processFilter(photo);
    }

    @Test
    public void presetsChangeThePhotoAsTheirSettingsSay() {
        int color = Color.rgb(100, 140, 60);

        // Brightness 90 lightens every channel, contrast 2 spreads them, the vignette darkens corners.
        Bitmap dream = process(FilterPresets.dreamFilter(context), color);
        int centre = dream.getPixel(4, 4);
        // Each channel must end above its input value of 100, 140 or 60.
        assertTrue(Color.red(centre) > 100 && Color.green(centre) > 140 && Color.blue(centre) > 60);
        // Red minus blue starts at 40, and contrast must widen that gap.
        assertTrue(Color.red(centre) - Color.blue(centre) > 40);
        int corner = dream.getPixel(0, 0);
        // The corner gets the most vignette, so its red and green must fall below half of the
        // centre's.
        assertTrue(Color.red(corner) < Color.red(centre) / 2 && Color.green(corner) < Color.green(centre) / 2);

        // Saturation -4 leaves every pixel grey.
        Bitmap blackRose = process(FilterPresets.blackRoseFilter(), color);
        // Checks the centre pixel and a corner pixel.
        for (int p : new int[]{blackRose.getPixel(4, 4), blackRose.getPixel(0, 8)}) {
            // Equal within 1 to allow for rounding.
            assertEquals(Color.red(p), Color.green(p), 1);
            assertEquals(Color.green(p), Color.blue(p), 1);
        }

        // The same curve lifts the mid-tones of green in Dark Sea (third slot), of red in Deep Sea (second).
        int darkSea = process(FilterPresets.darkSeaFilter(context), color).getPixel(4, 4);
        int deepSea = process(FilterPresets.deepSeaFilter(context), color).getPixel(4, 4);
        assertTrue(Color.green(darkSea) > Color.green(deepSea) + 10);
        // Red rises in Deep Sea by more than 30 over Dark Sea.
        assertTrue(Color.red(deepSea) > Color.red(darkSea) + 30);
        // Neither preset touches blue differently, so both outputs share the same blue.
        assertEquals(Color.blue(darkSea), Color.blue(deepSea));

        // On grey, Mars's colour overlay tints red most, then blue, then green.
        int mars = process(FilterPresets.marsFilter(context), Color.rgb(110, 110, 110)).getPixel(4, 4);
        assertTrue(Color.red(mars) > Color.blue(mars) + 10 && Color.blue(mars) > Color.green(mars) + 10);
        // Green ending above 110 means the overlay also lightens the photo, not only tints it.
        assertTrue(Color.green(mars) > 110);
    }
}
