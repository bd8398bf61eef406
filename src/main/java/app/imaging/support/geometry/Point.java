package app.imaging.support.geometry;

/**
 * One knot of a tone curve: input level x maps to output level y, both 0 to 255.
 */
public class Point {
    public final float x;
    public final float y;

    /**
     * Not range-checked: values outside 0 to 255 are kept as given.
     */
    public Point(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
