/*
 * Tests two screens. EditAmoledPhoto shows the ImageStore photo on black; on apply it writes a PNG
 * file, stores its file Uri under PhotoUri and finishes. AmoledPhoto shows the image named by its
 * imageUri extra full screen on black. shown and background read back the displayed bitmap and a
 * view's solid colour.
 */
package com.alronix.Views.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.alronix.R;
import com.alronix.Utils.ImageStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import app.prefs.AppPreferences;

@RunWith(RobolectricTestRunner.class)
public class AmoledPhotoTest {

    /**
     * Assumes the image holds a BitmapDrawable; any other drawable fails the test with a
     * ClassCastException.
     */
    private static Bitmap shown(Activity activity) {
        return ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.amoledImage)).getDrawable()).getBitmap();
    }

    private static int background(View view) {
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    @Test
    public void setAmoledShowsThePhotoOnBlackAndApplySavesItAsPngUnderPhotoUri() {
        Bitmap photo = Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        // Stored before the activity is built so the screen finds it at creation.
        ImageStore.saveBitmap(RuntimeEnvironment.getApplication(), photo);
        Activity activity = Robolectric.buildActivity(EditAmoledPhoto.class).setup().get();
        assertEquals(Color.RED, shown(activity).getPixel(5, 5));
        // On the edit screen the black is the image's parent's background; on the viewer it is the
        // image's own.
        assertEquals(Color.BLACK, background((View) activity.findViewById(R.id.amoledImage).getParent()));

        activity.findViewById(R.id.applyAmoled).performClick();
        // Read after the click, since apply is what stores the Uri.
        Uri uri = Uri.parse(new AppPreferences(activity).getString("PhotoUri"));
        assertEquals("file", uri.getScheme());
        // decodeFile fills outMimeType, which shows the bytes are PNG whatever the file name says.
        BitmapFactory.Options options = new BitmapFactory.Options();
        Bitmap saved = BitmapFactory.decodeFile(uri.getPath(), options);
        assertEquals("image/png", options.outMimeType);
        assertEquals(30, saved.getWidth());
        // The bottom-right pixel of the 30x20 photo shows the full size was kept.
        assertEquals(Color.RED, saved.getPixel(29, 19));
        assertTrue(activity.isFinishing());
    }

    private static Activity view(String imageUri) {
        Intent intent = new Intent().putExtra("imageUri", imageUri);
        return Robolectric.buildActivity(AmoledPhoto.class, intent).setup().get();
    }

    @Test
    public void viewAmoledShowsTheGivenImageOrTheLogoFullScreenOnBlack() throws Exception {
        Bitmap photo = Bitmap.createBitmap(12, 8, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "amoled.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        Activity activity = view(Uri.fromFile(file).toString());
        assertEquals(Color.BLUE, shown(activity).getPixel(11, 7));
        ImageView image = activity.findViewById(R.id.amoledImage);
        assertEquals(Color.BLACK, background(image));
        // The window's flags must include FLAG_FULLSCREEN.
        assertNotEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // An android.resource Uri pointing at the app's logo drawable.
        activity = view("android.resource://com.alronix/drawable/applogo");
        // The logo's expected top-left colour.
        assertEquals(Color.rgb(255, 140, 0), shown(activity).getPixel(0, 0));
    }
}
