/*
 * Tests that the photo viewer shows the bitmap from the private file myImage by default, and the
 * ImageStore working photo when launched with the fromdashboard extra. Distinct sizes and colours,
 * 8×6 green against 5×9 magenta, make any mix-up fail sameAs.
 */
package com.alronix.Views.Activity;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.alronix.R;
import com.alronix.Utils.ImageStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;

@RunWith(RobolectricTestRunner.class)
public class PhotoViewTest {

    /**
     * Starts the viewer with the given intent and returns the bitmap behind its photo ImageView.
     */
    private static Bitmap shown(Intent intent) {
        PhotoView view = Robolectric.buildActivity(PhotoView.class, intent).setup().get();
        return ((BitmapDrawable) ((ImageView) view.findViewById(R.id.photo)).getDrawable()).getBitmap();
    }

    @Test
    public void showsMyImageOrFromTheDashboardTheWorkingPhoto() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Bitmap mine = Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888), working = Bitmap.createBitmap(5, 9, Bitmap.Config.ARGB_8888);
        mine.eraseColor(Color.GREEN);
        working.eraseColor(Color.MAGENTA);
        try (OutputStream out = app.openFileOutput("myImage", Context.MODE_PRIVATE)) {
            mine.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ImageStore.saveBitmap(app, working);
        Intent intent = new Intent(app, PhotoView.class);
        assertTrue(shown(intent).sameAs(mine));
        // putExtra mutates the same intent object, so it has to come after the first call.
        assertTrue(shown(intent.putExtra("fromdashboard", true)).sameAs(working));
    }
}
