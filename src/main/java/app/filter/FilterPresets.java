/*
 * Defines preset photo filters for the photofilters library, each built by a static method that
 * creates a new named Filter and adds subfilters to it. Methods that take a Context use it only
 * for the vignette subfilter, and the six without one add no vignette. getAllFilters calls all
 * seventeen builders in a fixed order and returns them as a list. Several presets reuse the same
 * knot arrays and differ only in which tone-curve channel receives them, or in brightness and
 * vignette values.
 */
package app.filter;

import android.content.Context;

import com.zomato.photofilters.imageprocessors.Filter;
import com.zomato.photofilters.imageprocessors.subfilters.BrightnessSubFilter;
import com.zomato.photofilters.imageprocessors.subfilters.ColorOverlaySubFilter;
import com.zomato.photofilters.imageprocessors.subfilters.ContrastSubFilter;
import com.zomato.photofilters.imageprocessors.subfilters.SaturationSubfilter;
import com.zomato.photofilters.imageprocessors.subfilters.ToneCurveSubFilter;
import com.zomato.photofilters.imageprocessors.subfilters.VignetteSubfilter;

import java.util.ArrayList;
import java.util.List;

import app.imaging.support.geometry.Point;

public final class FilterPresets {

    public static Filter darkSeaFilter(Context applicationContext) {

        // Each knot maps an input level to an output level on 0..255, with the ends pinned at 0
        // and 255. For example, 36 becomes 99 and 86 becomes 151, so darker levels are raised. The
        // same six-knot array recurs in several presets.
        Point[] curveArray = new Point[]{new Point(0, 0), new Point(11, 40), new Point(
                36, 99), new Point(86, 151), new Point(167, 209), new Point(255,
                255)};

        Filter filter = new Filter("Dark Sea");
        // Contrast, brightness and vignette are added in that order before the curve; most
        // Context-taking presets follow this pattern, while darkManFilter and marsFilter do not.
        filter.addSubFilter(new ContrastSubFilter(2.0f));

        filter.addSubFilter(new BrightnessSubFilter(60));
        filter.addSubFilter(new VignetteSubfilter(applicationContext, 200));

        // The library's argument order is all-channel, red, green, blue, so this curve is applied
        // to green only.
        filter.addSubFilter(new ToneCurveSubFilter(null, null, curveArray, null));

        return filter;
    }

    /**
     * Same contrast, brightness, vignette and knots as darkSeaFilter; only the curve's channel
     * differs, going to red in the second argument.
     */
    public static Filter deepSeaFilter(Context applicationContext) {

        Point[] curveArray = new Point[]{new Point(0, 0), new Point(11, 40), new Point(
                36, 99), new Point(86, 151), new Point(167, 209), new Point(255,
                255)};

        Filter filter = new Filter("Deep Sea");
        filter.addSubFilter(new ContrastSubFilter(2.0f));

        filter.addSubFilter(new BrightnessSubFilter(60));
        filter.addSubFilter(new VignetteSubfilter(applicationContext, 200));

        filter.addSubFilter(new ToneCurveSubFilter(null, curveArray, null, null));

        return filter;
    }

    /**
     * No tone curve; it keeps contrast 2.0 and vignette 200 but uses the highest brightness in
     * this class, 90.
     */
    public static Filter dreamFilter(Context applicationContext) {

        Filter filter = new Filter("Dream");
        filter.addSubFilter(new ContrastSubFilter(2.0f));
        filter.addSubFilter(new BrightnessSubFilter(90));
        filter.addSubFilter(new VignetteSubfilter(applicationContext, 200));

        return filter;
    }

    /**
     * Same as dreamFilter except brightness 60 and a vignette of 150 instead of 200.
     */
    public static Filter moonNightFilter(Context applicationContext) {

        Filter filter = new Filter("Moon Night");
        filter.addSubFilter(new ContrastSubFilter(2.0f));
        filter.addSubFilter(new BrightnessSubFilter(60));
        filter.addSubFilter(new VignetteSubfilter(applicationContext, 150));

        return filter;
    }

    public static Filter roseFilter(Context applicationContext) {

        Point[] greenKnots;
        // With only three knots the middle one does all the work: a green level of 113 becomes
        // 142, a rise of 29, while 0 and 255 stay put.
        greenKnots = new Point[]{new Point(0, 0), new Point(113, 142),
                new Point(255, 255)};

        Filter filter = new Filter("Rose");
        filter.addSubFilter(new ContrastSubFilter(2.0f));

        filter.addSubFilter(new BrightnessSubFilter(30));
        filter.addSubFilter(new VignetteSubfilter(applicationContext, 200));

        filter.addSubFilter(new ToneCurveSubFilter(null, null, greenKnots, null));

        return filter;
    }

    /**
     * Sets all three colour curves but leaves the all-channel slot null. Red gets the three-knot
     * curve and green the six-knot curve. Blue gets a four-knot curve in which 45 becomes 64 and
     * 170 becomes 190.
     */
    public static Filter sunShineFilter(Context applicationContext) {

        Point[] greenKnots, redKnots, blueKnots;
        greenKnots = new Point[]{new Point(0, 0), new Point(11, 40), new Point(
                36, 99), new Point(86, 151), new Point(167, 209), new Point(255,
                255)};
        redKnots = new Point[]{new Point(0, 0), new Point(113, 142),
                new Point(255, 255)};
        blueKnots = new Point[]{new Point(0, 0), new Point(45, 64),
                new Point(170, 190), new Point(255, 255)};

        Filter filter = new Filter("Sun Shine");
        filter.addSubFilter(new ContrastSubFilter(2.0f));

        filter.addSubFilter(new BrightnessSubFilter(60));
        filter.addSubFilter(new VignetteSubfilter(applicationContext, 150));
        filter.addSubFilter(new ToneCurveSubFilter(null, redKnots, greenKnots, blueKnots));

        return filter;
    }

    /**
     * Identical to darkSeaFilter except that the six-knot curve goes to blue, the last argument.
     */
    public static Filter roseGoldFilter(Context applicationContext) {

        Point[] curveArrayBlue;
        curveArrayBlue = new Point[]{new Point(0, 0), new Point(11, 40), new Point(
                36, 99), new Point(86, 151), new Point(167, 209), new Point(255,
                255)};

        Filter filter = new Filter("Rose Gold");
        filter.addSubFilter(new ContrastSubFilter(2.0f));

        filter.addSubFilter(new BrightnessSubFilter(60));
        filter.addSubFilter(new VignetteSubfilter(applicationContext, 200));

        filter.addSubFilter(new ToneCurveSubFilter(null, null, null, curveArrayBlue));

        return filter;
    }

    /**
     * Unlike the tone-curve presets, it adds brightness first, then saturation 2.0 and contrast
     * 1.5. It also uses a lighter vignette of 100 and a colour overlay in place of a curve.
     */
    public static Filter darkManFilter(Context applicationContext) {

        Filter filter = new Filter("Dark Man");

        filter.addSubFilter(new BrightnessSubFilter(30));

        filter.addSubFilter(new SaturationSubfilter(2.0f));
        filter.addSubFilter(new ContrastSubFilter(1.5f));

        filter.addSubFilter(new VignetteSubfilter(applicationContext, 100));

        // Overlay depth is 100, with red, green and blue factors of 0.255, 0.2 and 0.147;
        // marsFilter uses the same depth with 0.9, 0.4 and 0.7.
        filter.addSubFilter(new ColorOverlaySubFilter(100, 0.2550f, 0.2000f, 0.147f));

        return filter;
    }

    /**
     * Builds a fresh Filter for every preset on each call, so lists from separate calls hold
     * separate objects. The list order comes from these calls, not from the order of methods in
     * the class.
     */
    public static List<Filter> getAllFilters(Context applicationContext) {

        List<Filter> filterList = new ArrayList<Filter>();
        filterList.add(neptuneFilter(applicationContext));
        filterList.add(marsFilter(applicationContext));
        filterList.add(darkManFilter(applicationContext));
        filterList.add(moonNightFilter(applicationContext));
        filterList.add(dreamFilter(applicationContext));
        filterList.add(sunShineFilter(applicationContext));
        filterList.add(darkSeaFilter(applicationContext));
        filterList.add(roseGoldFilter(applicationContext));
        filterList.add(roseFilter(applicationContext));
        filterList.add(greenFlowerFilter(applicationContext));
        filterList.add(deepSeaFilter(applicationContext));
        // From here on the presets take no Context, since none of them adds a vignette.
        filterList.add(blackRoseFilter());
        filterList.add(hueFilter());
        filterList.add(oldFilter());
        filterList.add(greenMarsFilter());
        filterList.add(highlightFilter());
        filterList.add(blueRoseFilter());
        return filterList;
    }

    /**
     * The same arrays as sunShineFilter, placed in different slots, with brightness 40.
     */
    public static Filter greenFlowerFilter(
            Context applicationContext) {

        Point[] redKnots, blueKnots, greenKnots;
        redKnots = new Point[]{new Point(0, 0), new Point(11, 40), new Point(
                36, 99), new Point(86, 151), new Point(167, 209), new Point(255,
                255)};
        blueKnots = new Point[]{new Point(0, 0), new Point(113, 142),
                new Point(255, 255)};
        greenKnots = new Point[]{new Point(0, 0), new Point(45, 64),
                new Point(170, 190), new Point(255, 255)};

        Filter filter = new Filter("Green Flower");
        filter.addSubFilter(new ContrastSubFilter(2.0f));

        filter.addSubFilter(new BrightnessSubFilter(40));
        filter.addSubFilter(new VignetteSubfilter(applicationContext, 150));
        filter.addSubFilter(new ToneCurveSubFilter(null, redKnots, greenKnots, blueKnots));

        return filter;
    }

    /**
     * Same sequence as darkManFilter, but with saturation 1.5, contrast 1.0 and a different
     * overlay colour.
     */
    public static Filter marsFilter(Context applicationContext) {

        Filter filter = new Filter("Mars");

        filter.addSubFilter(new BrightnessSubFilter(30));

        filter.addSubFilter(new SaturationSubfilter(1.5f));
        filter.addSubFilter(new ContrastSubFilter(1.0f));

        filter.addSubFilter(new VignetteSubfilter(applicationContext, 100));

        filter.addSubFilter(new ColorOverlaySubFilter(100, 0.9000f, 0.4000f, 0.7f));

        return filter;
    }

    /**
     * The only preset with contrast 1.3. Green gets a three-knot curve mapping 173 to 192, and
     * blue a four-knot curve mapping 70 to 120 and 190 to 220.
     */
    public static Filter neptuneFilter(Context applicationContext) {

        Point[] blueKnots, greenKnots;
        blueKnots = new Point[]{new Point(0, 0), new Point(70, 120),
                new Point(190, 220), new Point(255, 255)};
        greenKnots = new Point[]{new Point(0, 0), new Point(173, 192),
                new Point(255, 255)};

        Filter filter = new Filter("Neptune");
        filter.addSubFilter(new ContrastSubFilter(1.3f));

        filter.addSubFilter(new BrightnessSubFilter(60));
        filter.addSubFilter(new VignetteSubfilter(applicationContext, 200));

        filter.addSubFilter(new ToneCurveSubFilter(null, null, greenKnots, blueKnots));

        return filter;
    }

    /**
     * Shares a base with highlight, blue rose, hue and green mars: saturation -1.0, then contrast
     * 2.0 and brightness 30. Those presets differ only in the curve and its channel; here the
     * three-knot curve goes to green.
     */
    public static Filter oldFilter() {

        Point[] curveArray = new Point[]{new Point(0, 0), new Point(113, 142),
                new Point(255, 255)};
        Filter filter = new Filter("Old");
        filter.addSubFilter(new SaturationSubfilter(-1.0f));
        filter.addSubFilter(new ContrastSubFilter(2.0f));
        filter.addSubFilter(new BrightnessSubFilter(30));

        filter.addSubFilter(new ToneCurveSubFilter(null, null, curveArray, null));

        return filter;
    }

    /**
     * Same base as oldFilter, with the six-knot curve on blue.
     */
    public static Filter highlightFilter() {

        Point[] curveArrayBlue;
        curveArrayBlue = new Point[]{new Point(0, 0), new Point(11, 40), new Point(
                36, 99), new Point(86, 151), new Point(167, 209), new Point(255,
                255)};

        Filter filter = new Filter("Highlight");
        filter.addSubFilter(new SaturationSubfilter(-1.0f));
        filter.addSubFilter(new ContrastSubFilter(2.0f));

        filter.addSubFilter(new BrightnessSubFilter(30));

        filter.addSubFilter(new ToneCurveSubFilter(null, null, null, curveArrayBlue));

        return filter;
    }

    /**
     * Same base as oldFilter, with the six-knot curve on green; greenMarsFilter is identical
     * except that it puts the curve on red.
     */
    public static Filter blueRoseFilter() {

        Point[] curveArray = new Point[]{new Point(0, 0), new Point(11, 40), new Point(
                36, 99), new Point(86, 151), new Point(167, 209), new Point(255,
                255)};
        Filter filter = new Filter("Blue Rose");
        filter.addSubFilter(new SaturationSubfilter(-1.0f));
        filter.addSubFilter(new ContrastSubFilter(2.0f));
        filter.addSubFilter(new BrightnessSubFilter(30));

        filter.addSubFilter(new ToneCurveSubFilter(null, null, curveArray, null));

        return filter;
    }

    /**
     * Same base as oldFilter, with the four-knot curve on red.
     */
    public static Filter hueFilter() {

        Point[] curveArray = new Point[]{new Point(0, 0), new Point(45, 64),
                new Point(170, 190), new Point(255, 255)};
        Filter filter = new Filter("Hue");
        filter.addSubFilter(new SaturationSubfilter(-1.0f));
        filter.addSubFilter(new ContrastSubFilter(2.0f));
        filter.addSubFilter(new BrightnessSubFilter(30));

        filter.addSubFilter(new ToneCurveSubFilter(null, curveArray, null, null));

        return filter;
    }

    /**
     * No curve; its saturation of -4.0 is the lowest in this class, paired with contrast 1.5 and
     * brightness 30.
     */
    public static Filter blackRoseFilter() {

        Filter filter = new Filter("Black Rose");
        filter.addSubFilter(new SaturationSubfilter(-4.0f));
        filter.addSubFilter(new ContrastSubFilter(1.5f));
        filter.addSubFilter(new BrightnessSubFilter(30));

        return filter;
    }

    /**
     * Private, so within this class only getAllFilters reaches it; same base as oldFilter, with
     * the six-knot curve on red.
     */
    private static Filter greenMarsFilter() {

        Point[] curveArray = new Point[]{new Point(0, 0), new Point(11, 40), new Point(
                36, 99), new Point(86, 151), new Point(167, 209), new Point(255,
                255)};
        Filter filter = new Filter("Green Mars");
        filter.addSubFilter(new SaturationSubfilter(-1.0f));
        filter.addSubFilter(new ContrastSubFilter(2.0f));
        filter.addSubFilter(new BrightnessSubFilter(30));

        filter.addSubFilter(new ToneCurveSubFilter(null, curveArray, null, null));

        return filter;
    }

}
