/*
 * Robolectric test of the cropping screen, which offers a list of ratio rows. Some rows crop the
 * preview in place, others hand the photo to UCrop for result, and Apply writes the current photo
 * back through ImageStore. The helpers scroll a row into view, then tap its centre with a raw
 * down/up pair so the list's own touch handling fires rather than a direct click.
 */
package com.alronix.Views.Activity.Custmization;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alronix.R;
import com.alronix.Utils.ImageStore;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class PhotoCroppingTest {

    /**
     * Sends a down then an up at the same point 10 ms apart, which reads as a tap rather than a
     * drag or long press.
     */
    static void touch(View view, float x, float y) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
    }

    static View row(RecyclerView list, int position) {
        // Scrolling only requests layout; idling the main looper runs it so findViewByPosition
        // returns the bound row instead of null.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.getLayoutManager().findViewByPosition(position);
    }

    static void tap(RecyclerView list, int position) {
        View row = row(list, position);
        // getLeft and getTop are relative to the list, so the centre point is in the coordinates
        // the list's dispatchTouchEvent expects.
        touch(list, row.getLeft() + row.getWidth() / 2f, row.getTop() + row.getHeight() / 2f);
    }

    private static String text(View row) {
        return ((TextView) row.findViewById(R.id.textView)).getText().toString();
    }

    @Test
    public void ratioRowsCropThroughUCropAndApplySavesTheCroppedPhoto() {
        Bitmap photo = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.GREEN);
        ImageStore.saveBitmap(RuntimeEnvironment.getApplication(), photo);
        PhotoCropping activity = Robolectric.buildActivity(PhotoCropping.class).setup().visible().get();
        ShadowActivity shadow = shadowOf(activity);
        RecyclerView list = activity.findViewById(R.id.rv);
        // Twelve ratio rows, with "Circle" first and "16:10" last.
        assertEquals(12, list.getAdapter().getItemCount());
        assertEquals("Circle", text(row(list, 0)));
        assertEquals("16:10", text(row(list, 11)));

        ImageView preview = activity.findViewById(R.id.imageView);
        // Circle on the 300×200 photo gives a 200-wide preview with a transparent corner, so the
        // circle uses the shorter side; row 1 then gives the same width with the green corner
        // intact.
        tap(list, 0);
        Bitmap shown = ((BitmapDrawable) preview.getDrawable()).getBitmap();
        assertEquals(200, shown.getWidth());
        assertEquals(Color.TRANSPARENT, shown.getPixel(0, 0));
        tap(list, 1);
        shown = ((BitmapDrawable) preview.getDrawable()).getBitmap();
        assertEquals(200, shown.getWidth());
        assertEquals(Color.GREEN, shown.getPixel(0, 0));
        // Neither of those rows launches UCrop.
        assertNull(shadow.getNextStartedActivityForResult());
        activity.findViewById(R.id.apply).performClick();
        // Applying after those preview-only rows still saves the full 300-wide photo.
        assertEquals(300, ImageStore.getBitmap(activity).getWidth());

        tap(list, 10);
        // Row 10 starts UCrop for result with UCrop.REQUEST_CROP.
        ShadowActivity.IntentForResult crop = shadow.getNextStartedActivityForResult();
        assertEquals(UCrop.REQUEST_CROP, crop.requestCode);
        // The library's own UCropActivity is created from that intent, and its result code and
        // intent are handed back to the screen as if it had finished.
        Activity cropper = Robolectric.buildActivity(UCropActivity.class, crop.intent).create().get();
        shadow.receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        activity.findViewById(R.id.apply).performClick();
        Bitmap saved = ImageStore.getBitmap(activity);
        assertEquals(300, saved.getWidth());
        // 300 wide by 169 high matches a 16:9 crop across the full width: 300 × 9 / 16 = 168.75,
        // rounded to 169.
        assertEquals(169, saved.getHeight());

        tap(list, 3);
        // Row 3 also launches UCrop; a cancelled result with no data must leave the previous
        // 300×169 crop as the saved photo.
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        activity.findViewById(R.id.apply).performClick();
        saved = ImageStore.getBitmap(activity);
        assertEquals(300, saved.getWidth());
        assertEquals(169, saved.getHeight());
    }
}
