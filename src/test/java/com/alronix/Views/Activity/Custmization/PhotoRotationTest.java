/*
 * Tests the rotation screen by seeding a 4×2 photo with one red corner, pressing a turn button
 * then Apply, and checking where the red pixel lands in the saved 2×4 result.
 */
package com.alronix.Views.Activity.Custmization;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.alronix.R;
import com.alronix.Utils.ImageStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PhotoRotationTest {

    /**
     * Reseeds the photo on every call, so the left turn starts from the unturned image and not
     * from the right-turned result.
     */
    private static Bitmap turn(int button) {
        Bitmap photo = Bitmap.createBitmap(4, 2, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        photo.setPixel(0, 0, Color.RED);
        ImageStore.saveBitmap(RuntimeEnvironment.getApplication(), photo);
        PhotoRotation activity = Robolectric.buildActivity(PhotoRotation.class).setup().get();
        activity.findViewById(button).performClick();
        activity.findViewById(R.id.apply).performClick();
        Bitmap saved = ImageStore.getBitmap(activity);
        assertEquals(2, saved.getWidth());
        assertEquals(4, saved.getHeight());
        return saved;
    }

    @Test
    public void rotatingLeftOrRightAndApplyingSavesThePhotoTurned() {
        // Clockwise, the top-left pixel (0,0) of the 4×2 image moves to the top-right (1,0) of the
        // 2×4 result.
        assertEquals(Color.RED, turn(R.id.right).getPixel(1, 0));
        // Counter-clockwise, the same pixel moves to the bottom-left (0,3).
        assertEquals(Color.RED, turn(R.id.left).getPixel(0, 3));
    }
}
