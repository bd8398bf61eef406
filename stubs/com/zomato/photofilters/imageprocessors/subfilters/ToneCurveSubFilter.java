// Stand-in for Zomato PhotoFilters' ToneCurveSubFilter: rgb, red, green and blue curves (null = unchanged) through their knots by monotone cubic interpolation.
package com.zomato.photofilters.imageprocessors.subfilters;

import com.zomato.photofilters.imageprocessors.SubFilter;

import app.imaging.support.geometry.Point;

public class ToneCurveSubFilter implements SubFilter {
    private final int[] rgb, red, green, blue;

    /**
     * Keeps the knots' order, where the library's filter first sorts them by x.
     */
    public ToneCurveSubFilter(Point[] rgbKnots, Point[] redKnots, Point[] greenKnots, Point[] blueKnots) {
        rgb = table(rgbKnots);
        red = table(redKnots);
        green = table(greenKnots);
        blue = table(blueKnots);
    }

    @Override
    public void process(int[] argb, int width, int height) {
        for (int i = 0; i < argb.length; i++) {
            int p = argb[i];
            argb[i] = p & 0xff000000 | red[rgb[p >> 16 & 255]] << 16 | green[rgb[p >> 8 & 255]] << 8
                    | blue[rgb[p & 255]];
        }
    }

    /** 256-entry lookup table through knots sorted by x (Fritsch-Carlson monotone cubic). */
    private static int[] table(Point[] k) {
        int[] t = new int[256];
        int n = k == null ? 0 : k.length;
        if (n < 2) {
            for (int i = 0; i < 256; i++) t[i] = i;
            return t;
        }
        // Fits a monotone cubic, where the library builds a Bezier spline, so equal knots may give
        // slightly different tables.
        float[] d = new float[n - 1], m = new float[n];
        for (int i = 0; i < n - 1; i++) d[i] = (k[i + 1].y - k[i].y) / (k[i + 1].x - k[i].x);
        m[0] = d[0];
        m[n - 1] = d[n - 2];
        for (int i = 1; i < n - 1; i++) m[i] = d[i - 1] * d[i] <= 0 ? 0 : (d[i - 1] + d[i]) / 2;
        for (int i = 0; i < n - 1; i++) {
            if (d[i] == 0) {
                m[i] = m[i + 1] = 0;
                continue;
            }
            float a = m[i] / d[i], b = m[i + 1] / d[i], s = a * a + b * b;
            if (s > 9) {
                float tau = 3 / (float) Math.sqrt(s);
                m[i] = tau * a * d[i];
                m[i + 1] = tau * b * d[i];
            }
        }
        int j = 0;
        for (int x = 0; x < 256; x++) {
            while (j < n - 2 && x > k[j + 1].x) j++;
            if (x <= k[0].x || x >= k[n - 1].x) {
                t[x] = SubFilter.clamp(x <= k[0].x ? k[0].y : k[n - 1].y);
                continue;
            }
            float h = k[j + 1].x - k[j].x, u = (x - k[j].x) / h, u2 = u * u, u3 = u2 * u;
            t[x] = SubFilter.clamp((2 * u3 - 3 * u2 + 1) * k[j].y + (u3 - 2 * u2 + u) * h * m[j]
                    + (3 * u2 - 2 * u3) * k[j + 1].y + (u3 - u2) * h * m[j + 1]);
        }
        return t;
    }
}
