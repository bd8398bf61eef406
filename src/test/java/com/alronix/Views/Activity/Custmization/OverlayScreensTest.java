/*
 * Robolectric tests for three overlay screens (text on photo, photo collage and signature). Each
 * screen draws over a working photo and writes the flattened result back through ImageStore.
 * Before each test a 200×150 bitmap of the PHOTO colour is stored. Each test drives its screen
 * through clicks, dialogs, picker results or touch events, then reads the stored bitmap back and
 * counts pixel colours to prove the overlay landed and that no FRAME-coloured pixels were
 * flattened in. The text and collage screens apply on a worker thread, so they go through the
 * polling apply helper; the signature result is read straight after its click.
 */
package com.alronix.Views.Activity.Custmization;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.alronix.R;
import com.alronix.Utils.ImageStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class OverlayScreensTest {
    /**
     * Pixel colours the assertions count: PHOTO fills the seeded photo, and FRAME must never
     * appear in a flattened result.
     */
    static final int PHOTO = 0xFFE0E0E0, FRAME = 0xFF2196F3;

    @Before
    public void putPhoto() {
        // Runs before every test so each screen opens on the same 200×150 PHOTO-coloured image;
        // the width 200 and height 150 asserted later come from here.
        ImageStore.saveBitmap(RuntimeEnvironment.getApplication(), solid(200, 150, PHOTO));
    }

    /**
     * Builds a w×h ARGB_8888 bitmap filled with one colour, used both for the seeded photo and for
     * the collage's picked image.
     */
    static Bitmap solid(int w, int h, int color) {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        return b;
    }

    /**
     * Counts exact ARGB matches over every pixel, so anti-aliased edges of a stroke or glyph do
     * not count; that is why the text checks ask only for more than 20 pixels.
     */
    static int count(Bitmap b, int color) {
        int n = 0;
        for (int x = 0; x < b.getWidth(); x++)
            for (int y = 0; y < b.getHeight(); y++)
                if (b.getPixel(x, y) == color) n++;
        return n;
    }

    /** How many of this process's open files are the named one. */
    static long openCopies(String name) {
        // Each entry in /proc/self/fd is a symbolic link to an open file, so counting links whose
        // target contains the name tells how many descriptors the process still holds on it; this
        // relies on a Linux-style /proc.
        return Arrays.stream(new File("/proc/self/fd").listFiles()).filter(fd -> {
            try {
                // A link that cannot be read, for example a descriptor closed between listing and
                // reading, counts as not matching.
                return Files.readSymbolicLink(fd.toPath()).toString().contains(name);
            } catch (IOException e) {
                return false;
            }
        }).count();
    }

    /** Apply captures on a worker thread that posts back; waits for the progress view to go. */
    static Bitmap apply(Activity a) throws InterruptedException {
        a.findViewById(R.id.apply).performClick();
        // Polls up to 300 times with 10 ms sleeps, about three seconds, while the progress view is
        // visible; idling the main looper each time lets the worker's posted callback run and hide
        // it.
        for (int i = 0; i < 300 && a.findViewById(R.id.pg).getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return ImageStore.getBitmap(a);
    }

    @Test
    public void writeOnSketchFlattensStyledTextsWithoutFrames() throws Exception {
        DrawTextOnPhoto a = Robolectric.buildActivity(DrawTextOnPhoto.class).setup().get();
        TextView first = a.currentTextView.textView;
        first.setText("HELLO");
        // Font dialog item 4 must yield the serif normal typeface, per the assertion that follows.
        a.findViewById(R.id.changefont).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(4);
        assertEquals(Typeface.create("serif", Typeface.NORMAL), first.getTypeface());
        a.findViewById(R.id.changecolor).performClick();
        // Colour dialog item 2 is expected to give Color.RED.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        assertEquals(Color.RED, first.getCurrentTextColor());
        // Two steps up and one down leave a net single step; getTextSize is in pixels, so the
        // expected 19 is scaled by the display density, e.g. 38 px at density 2.
        a.findViewById(R.id.increassize).performClick();
        a.findViewById(R.id.increassize).performClick();
        a.findViewById(R.id.decsize).performClick();
        float density = a.getResources().getDisplayMetrics().density;
        assertEquals(19 * density, first.getTextSize(), 0.01);
        // Adding text makes a new current text view, and from here on styling calls must touch
        // only it.
        a.findViewById(R.id.addtext).performClick();
        assertNotSame(first, a.currentTextView.textView);
        a.currentTextView.textView.setText("WORLD");
        a.findViewById(R.id.changecolor).performClick();
        // Item 4 here is what the later Color.BLUE count relies on for the second text; the first
        // text must stay red, showing style changes apply only to the current text.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(4);
        assertEquals(Color.RED, first.getCurrentTextColor());
        // Flushes pending main-thread work so both texts are laid out before they are captured.
        shadowOf(Looper.getMainLooper()).idle();

        Bitmap out = apply(a);
        assertEquals(200, out.getWidth());
        // Red pixels come from "HELLO" and blue from "WORLD"; more than 1000 PHOTO pixels show the
        // text was drawn over the photo rather than replacing it, and zero FRAME pixels show the
        // frames around texts were left out.
        assertTrue(count(out, Color.RED) > 20);
        assertTrue(count(out, Color.BLUE) > 20);
        assertTrue(count(out, PHOTO) > 1000);
        assertEquals(0, count(out, FRAME));

        // After apply no descriptor may still point at a file named temp.png, so any stream the
        // capture opened on it must have been closed.
        assertEquals(0, openCopies("temp.png"));
    }

    @Test
    public void collagePicksAnImageAndFlattensItWithoutFrames() throws Exception {
        // Collage picking checks external storage state, so it is marked mounted before the screen
        // starts.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        MultiplePhotos a = Robolectric.buildActivity(MultiplePhotos.class).setup().get();
        a.findViewById(R.id.addphoto).performClick();
        // Add-photo starts a chooser for result; its wrapped EXTRA_INTENT is the actual
        // document-open request for any image type.
        ShadowActivity.IntentForResult asked = shadowOf(a).getNextStartedActivityForResult();
        Intent pick = asked.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.getAction());
        assertEquals("image/*", pick.getType());

        // A 60×40 green PNG written to the cache dir is what the picker returns as the chosen
        // document.
        File png = new File(a.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            solid(60, 40, Color.GREEN).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // A single pick arrives as the result's data URI and adds exactly one photo view.
        shadowOf(a).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        assertEquals(1, a.photoViews.size());
        // Several picks arrive as ClipData; two items take the count from 1 to 3, so each clip
        // item adds a view, duplicates included.
        ClipData several = ClipData.newRawUri("photos", Uri.fromFile(png));
        several.addItem(new ClipData.Item(Uri.fromFile(png)));
        Intent picked = new Intent();
        picked.setClipData(several);
        shadowOf(a).receiveResult(asked.intent, Activity.RESULT_OK, picked);
        assertEquals(3, a.photoViews.size());
        shadowOf(Looper.getMainLooper()).idle();

        Bitmap out = apply(a);
        // At least 60 × 40 = 2400 green pixels means the picked image is flattened at no less than
        // its own size.
        assertTrue(count(out, Color.GREEN) >= 60 * 40);
        assertTrue(count(out, PHOTO) > 1000);
        assertEquals(0, count(out, FRAME));
    }

    @Test
    public void signatureFlattensTheFingerStrokeIntoThePhoto() {
        Signature a = Robolectric.buildActivity(Signature.class).setup().get();
        View canvas = a.findViewById(R.id.imageView);
        // The stroke runs along the view's middle row from 20% to 80% of its width, with all three
        // events sharing one timestamp.
        float y = canvas.getHeight() / 2f, w = canvas.getWidth();
        long t = SystemClock.uptimeMillis();
        canvas.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, w * 0.2f, y, 0));
        canvas.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, w * 0.5f, y, 0));
        canvas.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, w * 0.8f, y, 0));
        // Nothing is awaited here: the result is read straight after the click, so this screen
        // must store its result synchronously.
        a.findViewById(R.id.apply).performClick();

        Bitmap out = ImageStore.getBitmap(a);
        assertEquals(200, out.getWidth());
        assertEquals(150, out.getHeight());
        // Samples every 10 px from x=50 to 150 on row 75, the photo's middle row, must be pure
        // black: the stroke drawn across the view's middle must appear across the photo's middle.
        for (int x = 50; x <= 150; x += 10) assertEquals(Color.BLACK, out.getPixel(x, 75));
        // (100, 20) lies well off the stroke and must keep the photo colour.
        assertEquals(PHOTO, out.getPixel(100, 20));
    }
}
