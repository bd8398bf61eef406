package com.alronix.Utils;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * A box blur in plain Java, across the rows and then down the columns.
 */
public class BitmapBlur {
    /**
     * The window is 2 * 8 + 1 = 17 pixels for each pass.
     */
    private static final int RADIUS = 8;

    /** A blurred ARGB_8888 copy of the bitmap; the bitmap itself is left as it is. */
    public static Bitmap blur(Context context, Bitmap bitmap) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        int[] across = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        // Rows first: step 1 along a row, w between rows. Then columns: step w down a column, 1
        // between columns, writing back into pixels.
        blurLines(pixels, across, w, h, 1, w);
        blurLines(across, pixels, h, w, w, 1);
        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, w, 0, 0, w, h);
        return result;
    }

    /** Averages each pixel of `lines` lines of `length` pixels over RADIUS on either side, edges repeated. */
    private static void blurLines(int[] in, int[] out, int length, int lines, int step, int lineStep) {
        int size = 2 * RADIUS + 1;
        for (int line = 0; line < lines; line++) {
            int start = line * lineStep;
            int[] sum = new int[4];
            // Seeds the window for pixel 0 with positions -8 to 8. The negative ones clamp to the
            // first pixel, so it counts 9 times.
            for (int i = -RADIUS; i <= RADIUS; i++) {
                add(sum, in[start + clamp(i, length) * step], 1);
            }
            for (int i = 0; i < length; i++) {
                // Each channel sum is divided by 17 and truncated. A sum never exceeds 17 * 255,
                // so each result fits its 8 bits.
                out[start + i * step] = (sum[0] / size) << 24 | (sum[1] / size) << 16 | (sum[2] / size) << 8 | sum[3] / size;
                // Slides the window: the pixel leaving on the left is taken out and the one
                // entering on the right is added, both clamped to the line.
                add(sum, in[start + clamp(i - RADIUS, length) * step], -1);
                add(sum, in[start + clamp(i + RADIUS + 1, length) * step], 1);
            }
        }
    }

    private static void add(int[] sum, int pixel, int sign) {
        // Unsigned shift, so an alpha with the top bit set is not negative.
        sum[0] += sign * (pixel >>> 24);
        sum[1] += sign * (pixel >> 16 & 0xff);
        sum[2] += sign * (pixel >> 8 & 0xff);
        sum[3] += sign * (pixel & 0xff);
    }

    private static int clamp(int i, int length) {
        return Math.max(0, Math.min(length - 1, i));
    }
}
