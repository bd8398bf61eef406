/*
 * Drives the start-up flow on Robolectric, covering the splash screen, the permission screen and
 * the photo picker, and checks which activity each one starts next and what it stores. The first
 * test shows the splash screen routing by the OneTimeRun preference. The second shows the
 * permission screen writing that preference only once the four permissions are granted. The third
 * shows a picked image landing in ImageStore and reaching the dashboard's image view. Robolectric
 * gives each test a fresh application, so preferences written in one test are not seen by the
 * next.
 */
package com.alronix.Views.Activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.ImageView;

import com.alronix.R;
import com.alronix.Utils.ImageStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import app.prefs.AppPreferences;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    static final String[] PERMISSIONS = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA",
            "android.permission.READ_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE"};
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Pops the next started activity from the application's queue and gives its class name, or
     * null when nothing was started; each call consumes one entry, so calls must follow the starts
     * in order.
     */
    private String next() {
        Intent intent = shadowOf(app).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void splashGoesToPermissionsOnTheFirstRunAndToChoosePhotoOnceGiven() {
        Robolectric.buildActivity(Splash.class).setup();
        // Nothing starts during setup: the splash moves on only after the main looper is idled,
        // here by two seconds.
        assertNull(next());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(PremissionActivity.class.getName(), next());

        // Once OneTimeRun is "1", as the permission screen stores it in the next test, a new
        // splash goes straight to ChoosePhoto; the first intent was already popped, so this next()
        // sees only the second splash's start.
        new AppPreferences(app).putString("OneTimeRun", "1");
        Robolectric.buildActivity(Splash.class).setup();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(ChoosePhoto.class.getName(), next());
    }

    @Test
    public void continueNeedsThePermissionsThenStoresTheFirstRunAndOpensChoosePhoto() {
        Activity activity = Robolectric.setupActivity(PremissionActivity.class);
        activity.findViewById(R.id.gotodashboard).performClick();
        assertEquals("Pleas give compulsory permission", ShadowToast.getTextOfLatestToast());
        assertNull(next());

        activity.findViewById(R.id.permission).performClick();
        // The array is compared in order, so the request must list the four permissions exactly as
        // PERMISSIONS does.
        assertArrayEquals(PERMISSIONS, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        shadowOf(app).grantPermissions(PERMISSIONS);
        activity.findViewById(R.id.gotodashboard).performClick();
        AppPreferences prefs = new AppPreferences(app);
        assertEquals("1", prefs.getString("OneTimeRun"));
        assertEquals("1", prefs.getString("AmoldDisplay"));
        assertEquals(ChoosePhoto.class.getName(), next());
    }

    @Test
    public void aPickedPhotoBecomesTheWorkingPhotoAndTheDashboardShowsIt() throws Exception {
        ChoosePhoto activity = Robolectric.setupActivity(ChoosePhoto.class);
        activity.findViewById(R.id.choosephoto).performClick();
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals("image/*", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_CANCELED, null);
        assertEquals("No photo selected", ShadowToast.getTextOfLatestToast());
        assertNull(next());

        Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.GREEN);
        File file = new File(app.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // (39, 29) is the bottom-right pixel of the 40 by 30 image, so getPixel would throw if the
        // stored bitmap were any smaller.
        assertEquals(Color.GREEN, ImageStore.getBitmap(app).getPixel(39, 29));
        Intent dashboard = shadowOf(activity).getNextStartedActivity();
        DashBoard dash = DashBoardTest.open(dashboard);
        Bitmap shown = ((BitmapDrawable) ((ImageView) dash.findViewById(R.id.imageView)).getDrawable()).getBitmap();
        assertEquals(Color.GREEN, shown.getPixel(0, 0));
    }
}
