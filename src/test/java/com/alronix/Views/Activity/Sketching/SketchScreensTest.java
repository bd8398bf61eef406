/*
 * Robolectric tests of the sketch screens. Each opens on a 60×60 photo of GROUND with a SQUARE
 * block from 20 to 40 on both axes, so ground, block and block edge can be probed at known pixels.
 * The open helper passes an optional boolean extra and, for PencilSketch instances, waits for the
 * progress view to hide; apply clicks Apply and reads the result straight from ImageStore. Filter
 * choices are checked by reading the GPUImage filter field by reflection, and outputs are compared
 * to FilterPresets applied to the same input.
 */
package com.alronix.Views.Activity.Sketching;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alronix.R;
import com.alronix.Utils.ImageStore;
import com.alronix.Views.Activity.PhotoView;
import com.zomato.photofilters.imageprocessors.Filter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;

import app.filter.FilterPresets;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorInvertFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageKuwaharaFilter;

@RunWith(RobolectricTestRunner.class)
public class SketchScreensTest {
    /**
     * GROUND is the background colour and SQUARE the block colour of the seeded photo.
     */
    private static final int GROUND = Color.rgb(240, 220, 90), SQUARE = Color.rgb(150, 20, 30);
    private final Application app = RuntimeEnvironment.getApplication();
    private Bitmap photo;

    @Before
    public void putPhoto() {
        photo = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
        photo.eraseColor(GROUND);
        Paint paint = new Paint();
        paint.setColor(SQUARE);
        // The block covers x and y from 20 up to 40, so (30, 30) is its centre and x=20 its left
        // edge on row 30.
        new Canvas(photo).drawRect(20, 20, 40, 40, paint);
        ImageStore.saveBitmap(app, photo);
    }

    private <T extends Activity> T open(Class<T> screen, String extra) throws InterruptedException {
        Intent intent = new Intent(app, screen);
        // The extra name, such as "sketch" or "darksketch", is passed as true; null passes no
        // extra.
        if (extra != null) intent.putExtra(extra, true);
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        if (activity instanceof PencilSketch) {
            View progress = ((PencilSketch) activity).progressView;
            // Up to 1000 polls of 10 ms, about ten seconds, idling the main looper so the worker's
            // posted result can hide the progress view.
            for (int i = 0; i < 1000 && progress.getVisibility() == View.VISIBLE; i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
        return activity;
    }

    private Bitmap apply(Activity activity) {
        activity.findViewById(R.id.apply).performClick();
        // Read immediately after the click, so these screens must save synchronously once their
        // processing is done.
        return ImageStore.getBitmap(app);
    }

    /** "Show photo" opens PhotoView; returns the picture it shows. */
    private static Bitmap showPhoto(Activity activity) {
        activity.findViewById(R.id.showphoto).performClick();
        // Show photo must start PhotoView; that intent is then used to build the viewer and read
        // its bitmap.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhotoView.class.getName(), next.getComponent().getClassName());
        PhotoView view = Robolectric.buildActivity(PhotoView.class, next).setup().get();
        return ((BitmapDrawable) ((ImageView) view.findViewById(R.id.photo)).getDrawable()).getBitmap();
    }

    private static void tap(RecyclerView grid, int position) {
        View row = grid.getLayoutManager().findViewByPosition(position);
        // getX and getY include any translation, giving the row's visible centre in grid
        // coordinates.
        float x = row.getX() + row.getWidth() / 2f, y = row.getY() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Down and up 50 ms apart at one spot read as a tap; idling then runs any work the tap
        // posted.
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Bitmap thumbnail(RecyclerView grid, int position) {
        View row = grid.getLayoutManager().findViewByPosition(position);
        return ((BitmapDrawable) ((ImageView) row.findViewById(R.id.imgv)).getDrawable()).getBitmap();
    }

    @Test
    public void simpleSketchIsGreyStrokesOnALightGroundAndShowsInPhotoView() throws Exception {
        PencilSketch screen = open(PencilSketch.class, "sketch");
        Bitmap sketch = apply(screen);
        int strokes = 0;
        for (int y = 0; y < 60; y++)
            for (int x = 0; x < 60; x++) {
                int p = sketch.getPixel(x, y), r = Color.red(p);
                // Every pixel must be near grey, with green and blue each within 12 of red.
                assertTrue(Math.abs(r - Color.green(p)) < 12 && Math.abs(r - Color.blue(p)) < 12);
                // Red below 200 counts as a stroke; 20 to 900 of the 3600 pixels, at most a
                // quarter, fits outlines rather than filled areas.
                if (r < 200) strokes++;
            }
        assertTrue(strokes > 20 && strokes < 900);
        // Both the ground at (5,5) and the block centre at (30,30) must stay near white, so flat
        // areas produce no strokes whatever their colour.
        assertTrue(Color.red(sketch.getPixel(5, 5)) > 240 && Color.red(sketch.getPixel(30, 30)) > 240);
        // The viewer opened from this screen must show exactly the saved sketch.
        assertTrue(showPhoto(screen).sameAs(sketch));
    }

    @Test
    public void pencilSketchWithNoPhotoClosesWithAMessage() {
        // Removing photo.png leaves no working photo, and create alone must already finish the
        // screen with a toast.
        app.deleteFile("photo.png");
        PencilSketch screen = Robolectric.buildActivity(PencilSketch.class).create().get();
        assertTrue(screen.isFinishing());
        assertEquals("Choose a photo first", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void darkSketchSetsTheColourInvertingFilter() throws Exception {
        PencilSketch screen = open(PencilSketch.class, "darksketch");
        assertTrue(ReflectionHelpers.getField(screen.gpuImage, "filter") instanceof GPUImageColorInvertFilter);
    }

    @Test
    public void marsSketchSavesThePencilSketchUnderTheMarsPreset() throws Exception {
        Bitmap sketch = apply(open(PencilSketch.class, "sketch"));
        // The pencil apply overwrote the store with the sketch, so the original photo is put back
        // before opening MarsSketch.
        ImageStore.saveBitmap(app, photo);
        Bitmap mars = apply(open(MarsSketch.class, "sketch"));
        // Mars output must equal the Mars preset applied to the plain pencil sketch, and must
        // differ from that sketch.
        assertTrue(mars.sameAs(FilterPresets.marsFilter(app).processFilter(sketch)));
        assertFalse(mars.sameAs(sketch));
    }

    @Test
    public void cartoonKeepsFlatColoursWithDarkOutlines() throws Exception {
        Bitmap cartoon = apply(open(CartoonicFilter.class, null));
        // Only the first two entries are read: (5,5) in the ground and (30,30) in the block.
        int[] at = {5, 30, 20, 30};
        for (int i = 0; i < 2; i++) {
            int p = cartoon.getPixel(at[i], at[i]), want = i == 0 ? GROUND : SQUARE;
            // Red and blue differences summing under 30 mean each flat area keeps roughly its own
            // colour.
            assertTrue(Math.abs(Color.red(p) - Color.red(want)) + Math.abs(Color.blue(p) - Color.blue(want)) < 30);
        }
        int darkest = 255;
        // x from 17 to 22 on row 30 straddles the block's left edge at x=20; a red plus blue sum
        // under 40 there means a dark outline was drawn.
        for (int x = 17; x < 23; x++) darkest = Math.min(darkest, Color.red(cartoon.getPixel(x, 30)) + Color.blue(cartoon.getPixel(x, 30)));
        assertTrue(darkest < 40);
    }

    private static void assertMoreScrolls(Activity screen, GridLayoutManager layout) {
        int last = layout.findLastVisibleItemPosition();
        screen.findViewById(R.id.scrolldown).performClick();
        // Scroll-down is animated, so two seconds of looper time are idled before comparing the
        // last visible position.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(layout.findLastVisibleItemPosition() > last);
    }

    @Test
    public void oldManGridSetsFiltersScrollsAndApplies() throws Exception {
        OldManSketch screen = open(OldManSketch.class, null);
        RecyclerView grid = screen.findViewById(R.id.rv);
        // 27 entries; position 1 must read "Painting" with a non-empty thumbnail, and tapping it
        // must set a Kuwahara filter.
        assertEquals(27, grid.getAdapter().getItemCount());
        View first = grid.getLayoutManager().findViewByPosition(1);
        assertEquals("Painting", ((TextView) first.findViewById(R.id.txt)).getText().toString());
        assertTrue(thumbnail(grid, 1).getWidth() > 0);
        tap(grid, 1);
        assertTrue(ReflectionHelpers.getField(screen.gpuImage, "filter") instanceof GPUImageKuwaharaFilter);

        assertMoreScrolls(screen, screen.layoutManager);
        // ToasterSketch keeps its own layout manager field, so the scroll check is run on it as
        // well.
        ToasterSketch toaster = open(ToasterSketch.class, null);
        assertMoreScrolls(toaster, toaster.gridLayoutManager);

        Bitmap saved = apply(screen);
        // The saved bitmap here equals the unfiltered photo, and the viewer must show that same
        // bitmap.
        assertTrue(saved.sameAs(photo));
        assertTrue(showPhoto(screen).sameAs(saved));
    }

    @Test
    public void toasterShowsFilteredThumbnailsAndAppliesThePickedPreset() throws Exception {
        ToasterSketch screen = open(ToasterSketch.class, null);
        RecyclerView grid = screen.findViewById(R.id.rv);
        List<Filter> presets = FilterPresets.getAllFilters(app);
        // Rows follow FilterPresets order; the centre of each of the first three thumbnails lies
        // inside the block, and it must no longer be SQUARE, showing the preset was applied.
        assertEquals(17, grid.getAdapter().getItemCount());
        for (int i = 0; i < 3; i++) {
            View row = grid.getLayoutManager().findViewByPosition(i);
            assertEquals(presets.get(i).getName(), ((TextView) row.findViewById(R.id.txt)).getText().toString());
            Bitmap thumb = thumbnail(grid, i);
            assertTrue(thumb.getPixel(thumb.getWidth() / 2, thumb.getHeight() / 2) != SQUARE);
        }
        tap(grid, 2);
        Bitmap saved = apply(screen);
        // The copy is mutable and separate, so whatever processFilter does to its input, photo
        // stays unchanged for the next assertion.
        assertTrue(saved.sameAs(presets.get(2).processFilter(photo.copy(Bitmap.Config.ARGB_8888, true))));
        assertFalse(saved.sameAs(photo));
    }

    @Test
    public void backWithNoAdFilledLeavesEachScreen() throws Exception {
        // Each listed screen, opened with the sketch extra, must finish on back; the class name
        // labels any failure.
        for (Class<? extends Activity> screen : List.of(PencilSketch.class, MarsSketch.class,
                CartoonicFilter.class, OldManSketch.class, ToasterSketch.class)) {
            Activity activity = open(screen, "sketch");
            activity.onBackPressed();
            assertTrue(screen.getSimpleName(), activity.isFinishing());
        }
    }
}
