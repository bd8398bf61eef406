/*
 * Robolectric tests of the dashboard: its sixteen cards, saving and sharing the working photo, the
 * drawer and text buttons, the AMOLED display switch and the pro unlock. Each test seeds a 20×10
 * blue photo and opens the dashboard through a helper that waits for a background thread to fill
 * the card list. It then clicks views and checks the next started intent or the latest dialog.
 * Unlocking is driven through BillingManager's test ownership flag, which is reset after each test
 * so one test's purchase cannot open locked cards in another.
 */
package com.alronix.Views.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.alronix.R;
import com.alronix.Utils.ImageStore;
import com.alronix.Views.Activity.Custmization.PhotoCropping;
import com.alronix.Views.Activity.Custmization.PhotoRotation;
import com.alronix.Views.Activity.Sketching.OldManSketch;
import com.alronix.Views.Activity.Sketching.PencilSketch;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.prefs.AppPreferences;
import lib.billing.play.store.client.BillingManager;

@RunWith(RobolectricTestRunner.class)
public class DashBoardTest {
    /**
     * Card titles in adapter order; the index of each entry is the card position the tests click.
     */
    private static final String[] TITLES = {"Set AMOLED", "Photo Cropping", "Simple Sketch", "Rotation",
            "View Amoled", "Dark Sketch", "Mars Sketch", "OldMan Sketch", "Toaster Sketch", "Cartoon Sketch",
            "Collage Sketch", "Signatures", "Write on Sketch", "Sketch Art", "Bug Report", "Feedback"};
    private final Application app = RuntimeEnvironment.getApplication();

    /** Opens the dashboard and lets its menu thread fill the cards before the first layout. */
    static DashBoard open(Intent intent) throws InterruptedException {
        DashBoard dash = Robolectric.buildActivity(DashBoard.class, intent).setup().get();
        // The private items list is filled off the main thread; reading it by reflection lets the
        // loop wait until it holds all sixteen entries.
        List<?> items = ReflectionHelpers.getField(dash, "items");
        // Up to 500 polls of 10 ms, about five seconds; idling lets posted adapter updates run.
        for (int i = 0; i < 500 && items.size() < TITLES.length; i++) {
            Thread.sleep(10);
            idle();
        }
        return dash;
    }

    @Before
    public void putPhoto() {
        Bitmap photo = Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        ImageStore.saveBitmap(app, photo);
    }

    @After
    public void ownNothing() {
        // Ownership set in proVersionUnlocksOnlyWhatIsOwned would otherwise carry into later
        // tests.
        BillingManager.setOwnedForTest("unlockall", false);
    }

    private DashBoard open() throws InterruptedException {
        return open(new Intent(app, DashBoard.class));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static View card(DashBoard dash, int position) {
        RecyclerView cards = dash.findViewById(R.id.rv);
        cards.scrollToPosition(position);
        idle();
        // The view holder exists only after the scroll's layout has run, hence the idle first.
        return cards.findViewHolderForAdapterPosition(position).itemView;
    }

    private Intent next() {
        // Each call consumes one recorded start, so null means nothing further was started since
        // the last call.
        return shadowOf(app).getNextStartedActivity();
    }

    private static void click(DashBoard dash, String text) {
        ArrayList<View> found = new ArrayList<>();
        // Finds views by displayed text anywhere in the window and clicks the first match, for
        // buttons reached by label rather than id.
        dash.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }

    private static CharSequence latestMessage() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage();
    }

    @Test
    public void cardsShowTheirTitlesOpenFreeScreensAndAskToUnlockTheRest() throws Exception {
        DashBoard dash = open();
        for (int i = 0; i < TITLES.length; i++) {
            assertEquals(TITLES[i], ((TextView) card(dash, i).findViewById(R.id.txt)).getText().toString());
        }
        // The first five cards open their screens directly, with no purchase needed.
        Class<?>[] free = {EditAmoledPhoto.class, PhotoCropping.class, PencilSketch.class, PhotoRotation.class, AmoledPhoto.class};
        for (int i = 0; i < free.length; i++) {
            card(dash, i).performClick();
            assertEquals(free[i].getName(), next().getComponent().getClassName());
        }
        // Cards 5 to 13 are locked: a click starts nothing and shows the unlock dialog, and only
        // its positive button opens ProVersion.
        for (int i = 5; i <= 13; i++) {
            card(dash, i).performClick();
            assertEquals(null, next());
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("Unlock Pro Features", shadowOf(dialog).getTitle().toString());
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idle();
            assertEquals(ProVersion.class.getName(), next().getComponent().getClassName());
        }
        String[] subjects = {"Pencil Sketch Amoled Bug Report", "Pencil Sketch Amoled Feedback"};
        for (int i = 0; i < 2; i++) {
            // Cards 14 and 15 compose a SENDTO email whose subject names the card.
            card(dash, 14 + i).performClick();
            Intent email = next();
            assertEquals(Intent.ACTION_SENDTO, email.getAction());
            assertEquals(subjects[i], email.getStringExtra(Intent.EXTRA_SUBJECT));
        }
        // With activity checking on, starting an intent that no activity resolves throws, and the
        // Feedback card is expected to show its install-a-mail-app message instead.
        shadowOf(app).checkActivities(true);
        card(dash, 15).performClick();
        assertEquals("Pleas install Gmail or other Email Apps", latestMessage());
    }

    @Test
    public void saveWritesThePhotoAsPngAndShareOffersIt() throws Exception {
        DashBoard dash = open();
        dash.findViewById(R.id.savephoto).performClick();
        // Saved photos go into a fixed folder under external storage; one save must leave exactly
        // one PNG there.
        File folder = new File(Environment.getExternalStorageDirectory(), "Pencil Sketch Photo Amoled/Sketch Saved Photos");
        File[] saved = folder.listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".png"));
        // (19, 9) is the bottom-right pixel of the 20×10 seed, so the whole photo was written.
        assertEquals(Color.BLUE, BitmapFactory.decodeFile(saved[0].getPath()).getPixel(19, 9));

        // The count of 2 below means share writes a second file of its own rather than reusing the
        // first; the short sleep keeps the two writes a couple of milliseconds apart.
        Thread.sleep(2);
        dash.findViewById(R.id.share).performClick();
        assertEquals(2, folder.listFiles().length);
        Intent chooser = next();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps a SEND intent typed image/png whose stream URI is a file path readable
        // here.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/png", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(Color.BLUE, BitmapFactory.decodeFile(stream.getPath()).getPixel(0, 0));
    }

    @Test
    public void editPhotoDrawerButtonsDreamInfoAndTheAmoledSwitchDoTheirActions() throws Exception {
        DashBoard dash = open();
        dash.findViewById(R.id.editphoto).performClick();
        assertEquals(ChoosePhoto.class.getName(), next().getComponent().getClassName());
        dash.findViewById(R.id.imageView).performClick();
        // The photo click opens a viewer with fromdashboard set, which PhotoViewTest shows selects
        // the working photo.
        assertTrue(next().getBooleanExtra("fromdashboard", false));

        NavigationView drawer = dash.findViewById(R.id.nav_view);
        // Drawer children 1 to 3 map to these data strings: a null entry means that child opens a
        // share chooser with no data, any other a VIEW intent on that market URI.
        String[] market = {null, "market://details?id=com.alronix", null, "market://search?q=pub:Sample Apps Studio"};
        for (int i = 1; i < 4; i++) {
            drawer.getChildAt(i).performClick();
            Intent intent = next();
            assertEquals(market[i] == null ? Intent.ACTION_CHOOSER : Intent.ACTION_VIEW, intent.getAction());
            assertEquals(market[i], intent.getDataString());
        }
        // Child 0 restarts the dashboard and finishes this instance.
        drawer.getChildAt(0).performClick();
        assertEquals(DashBoard.class.getName(), next().getComponent().getClassName());
        assertTrue(dash.isFinishing());
        // The rate, more-apps and share actions are also reachable from text buttons.
        click(dash, "Rate us");
        assertEquals(market[1], next().getDataString());
        click(dash, "More apps");
        assertEquals(market[3], next().getDataString());
        click(dash, "Share app");
        assertEquals(Intent.ACTION_CHOOSER, next().getAction());

        dash.findViewById(R.id.dreaminfo).performClick();
        assertEquals(dash.getString(R.string.dreaminfo), latestMessage());

        CompoundButton display = dash.findViewById(R.id.displayon);
        AppPreferences prefs = new AppPreferences(app);
        // The switch stores "1" or "0" under AmoldDisplay; while it is on a screen-on broadcast
        // opens AmoledPhoto, and while it is off the broadcast starts nothing.
        display.setChecked(true);
        assertEquals("1", prefs.getString("AmoldDisplay"));
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        idle();
        assertEquals(AmoledPhoto.class.getName(), next().getComponent().getClassName());
        display.setChecked(false);
        assertEquals("0", prefs.getString("AmoldDisplay"));
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        idle();
        assertEquals(null, next());
    }

    @Test
    public void proVersionUnlocksOnlyWhatIsOwned() throws Exception {
        ProVersion pro = Robolectric.setupActivity(ProVersion.class);
        AppPreferences prefs = new AppPreferences(app);
        // Purchase is clicked first; with nothing owned, restore must still leave unlockall empty
        // and show the no-restore dialog.
        pro.findViewById(R.id.purchase).performClick();
        pro.findViewById(R.id.restore).performClick();
        assertEquals("", prefs.getString("unlockall"));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("No Restoring Found!", shadowOf(dialog).getTitle().toString());
        assertEquals("Cancel", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        // That dialog's positive button opens an email about the failed restore.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("Restoring Case Investigation", next().getStringExtra(Intent.EXTRA_SUBJECT));

        // Once owned, restore stores "1", and a freshly opened dashboard sends card 7 straight to
        // OldManSketch instead of the unlock dialog.
        BillingManager.setOwnedForTest("unlockall", true);
        pro.findViewById(R.id.restore).performClick();
        assertEquals("1", prefs.getString("unlockall"));
        card(open(), 7).performClick();
        assertEquals(OldManSketch.class.getName(), next().getComponent().getClassName());
    }
}
