/*
 * Runs EdgeAwareFilter over a 64x48 photo with a yellow left half and a blue right half. It checks
 * that the output keeps the size and four channels, keeps each flat colour, and draws a dark line
 * along the border at x = 32.
 */
package app.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.opencv.android.OpenCVLoader;
import org.opencv.android.Utils;
import org.opencv.core.Mat;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EdgeAwareFilterTest {

    /**
     * Compares the blue, green and red bytes (shifts 0, 8 and 16), each within 12; alpha is not
     * checked.
     */
    private static void assertNear(int expected, int actual) {
        for (int shift = 0; shift <= 16; shift += 8) {
            assertEquals(expected >> shift & 255, actual >> shift & 255, 12);
        }
    }

    @Test
    public void cartoonKeepsFlatColoursAndOutlinesTheEdge() {
        // OpenCV's native code must be loaded before any Mat is made.
        assertTrue(OpenCVLoader.initDebug());
        int yellow = Color.rgb(230, 210, 80), blue = Color.rgb(30, 40, 160);
        Bitmap photo = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        photo.eraseColor(yellow);
        Paint paint = new Paint();
        paint.setColor(blue);
        new Canvas(photo).drawRect(32, 0, 64, 48, paint);
        Mat src = new Mat(), dst = new Mat();
        Utils.bitmapToMat(photo, src);

        assertTrue(new EdgeAwareFilter().process(src, dst));

        assertEquals(48, dst.rows());
        assertEquals(64, dst.cols());
        assertEquals(4, dst.channels());
        Bitmap cartoon = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        Utils.matToBitmap(dst, cartoon);
        assertNear(yellow, cartoon.getPixel(10, 24));
        assertNear(blue, cartoon.getPixel(54, 24));
        // Rows 4 to 43 leave out the top and bottom edges. In each row, some pixel in columns 29
        // to 34 must have its brightest channel below 30, so a dark pixel of any hue counts.
        for (int y = 4; y < 44; y++) {
            int darkest = 255;
            for (int x = 29; x <= 34; x++) {
                int p = cartoon.getPixel(x, y);
                darkest = Math.min(darkest, Math.max(Color.red(p), Math.max(Color.green(p), Color.blue(p))));
            }
            assertTrue("no outline in row " + y, darkest < 30);
        }
    }
}
