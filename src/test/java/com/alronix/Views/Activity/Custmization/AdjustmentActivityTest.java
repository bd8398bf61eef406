/*
 * Walks AdjustmentActivity through its list with real touches. Tapping a row swaps the list for a
 * seek-bar panel set up for that adjustment, and sliding builds its filter on gpuImage. done keeps
 * that filter, cancel puts back a plain GPUImageFilter, apply saves the picture to ImageStore, and
 * down scrolls the list. Touches and row lookups come from PhotoCroppingTest, and private fields
 * are read with ReflectionHelpers.
 */
package com.alronix.Views.Activity.Custmization;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.getField;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alronix.R;
import com.alronix.Utils.ImageStore;
import com.norridex.repo.BubbleSeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter;

@RunWith(RobolectricTestRunner.class)
public class AdjustmentActivityTest {

    /**
     * Runs pending main-thread work first so the bar is laid out, then touches at x pixels from
     * its left, halfway down.
     */
    private static GPUImageFilter slide(AdjustmentActivity activity, BubbleSeekBar seek, float x) {
        shadowOf(Looper.getMainLooper()).idle();
        PhotoCroppingTest.touch(seek, x, seek.getHeight() / 2f);
        // Returns whatever filter gpuImage holds after the touch.
        return getField(activity.gpuImage, "filter");
    }

    @Test
    public void adjustmentsSetTheirFilterKeepOrCancelItAndApplySavesThePicture() {
        Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.CYAN);
        ImageStore.saveBitmap(RuntimeEnvironment.getApplication(), photo);
        // visible() attaches the window so views get the sizes the touches need.
        AdjustmentActivity activity = Robolectric.buildActivity(AdjustmentActivity.class).setup().visible().get();
        RecyclerView list = activity.findViewById(R.id.rv);
        View panel = activity.findViewById(R.id.progressrv);
        BubbleSeekBar seek = activity.findViewById(R.id.seek);
        assertEquals(7, list.getAdapter().getItemCount());
        assertEquals("Blurring", ((TextView) PhotoCroppingTest.row(list, 6).findViewById(R.id.textView)).getText());

        PhotoCroppingTest.tap(list, 0);
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals(View.GONE, list.getVisibility());
        // Brightness sets the bar to run from -1 to 1, starting at 0.
        assertEquals(-1f, (float) getField(seek, "min"), 0);
        assertEquals(1f, (float) getField(seek, "max"), 0);
        assertEquals(0f, (float) getField(seek, "progress"), 0);
        // A touch at the left edge gives the low end, so brightness falls below zero.
        GPUImageFilter brightness = slide(activity, seek, 0);
        assertTrue((float) getField((GPUImageBrightnessFilter) brightness, "brightness") < 0);
        activity.findViewById(R.id.cancel).performClick();

        PhotoCroppingTest.tap(list, 1);
        assertEquals(0f, (float) getField(seek, "min"), 0);
        // Contrast starts at 2 on a range from 0.
        assertEquals(2f, (float) getField(seek, "progress"), 0);
        GPUImageFilter contrast = slide(activity, seek, seek.getWidth());
        // The right edge gives the top step: 0 + 100 * (4 - 0) / 100 = 4 with 100 steps, so the
        // range ends at 4.
        assertEquals(4f, (float) getField((GPUImageContrastFilter) contrast, "contrast"), 0);
        activity.findViewById(R.id.done).performClick();
        assertEquals(View.GONE, panel.getVisibility());
        // done keeps the very filter object the slide made.
        assertSame(contrast, getField(activity.gpuImage, "filter"));

        PhotoCroppingTest.tap(list, 2);
        assertTrue(slide(activity, seek, seek.getWidth()) instanceof GPUImageSaturationFilter);
        activity.findViewById(R.id.cancel).performClick();
        assertEquals(View.VISIBLE, list.getVisibility());
        // After cancel, the filter is exactly the base GPUImageFilter class, not the saturation
        // one.
        assertSame(GPUImageFilter.class, getField(activity.gpuImage, "filter").getClass());

        // Overwrites the store with a blank 5x5 picture, so the check below can only pass if apply
        // wrote the photo back.
        ImageStore.saveBitmap(activity, Bitmap.createBitmap(5, 5, Bitmap.Config.ARGB_8888));
        activity.findViewById(R.id.apply).performClick();
        // Pure cyan has channels only at 0 and 255, which contrast 4 leaves as they are, so the
        // saved picture must equal the original.
        assertTrue(photo.sameAs(ImageStore.getBitmap(activity)));

        GridLayoutManager layout = (GridLayoutManager) list.getLayoutManager();
        PhotoCroppingTest.row(list, 0);
        int last = layout.findLastVisibleItemPosition();
        activity.findViewById(R.id.down).performClick();
        // Lets two seconds of main-looper time pass so the scroll finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The list has moved down, so a later item is now last visible.
        assertTrue(layout.findLastVisibleItemPosition() > last);
    }
}
