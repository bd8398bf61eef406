/*
 * Moves through the app one screen per step. next takes the activity the last screen started, and
 * reach builds it, lets queued main-thread work run, and writes a numbered PNG of its window.
 * launch chains these calls in the order the screens start each other.
 */
package com.alronix;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/**
 * Starts the app as the launcher does and walks to the dashboard, playing only the host's part:
 * it grants the permissions asked for and answers the gallery with the photo given as -Dphoto.
 * Each screen reached is printed and saved as a PNG under target/screens. Not a test: run it with
 * mvn -q test -Dtest=AppLauncher -Dphoto=FILE
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {
    private final Application app = RuntimeEnvironment.getApplication();
    private int screens;

    private Activity reach(Intent intent) throws Exception {
        // The intent's component names the activity class; asSubclass throws if it isn't an
        // Activity.
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        // Waits half a second of real time, then runs every task queued on the main thread, so
        // work posted during setup is done before the capture.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        // The bitmap is the decor view's size, which it has once setup has laid the window out.
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        // The counter prefix keeps the files in visiting order; for example, the second screen
        // reached is saved as 2- followed by its class name.
        File file = new File("target/screens", ++screens + "-" + screen.getSimpleName() + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen " + screens + ": " + screen.getSimpleName() + " (" + file + ")");
        return activity;
    }

    private Intent next() {
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void launch() throws Exception {
        // An empty default makes a missing property fail the isFile check below.
        File photo = new File(System.getProperty("photo", ""));
        if (!photo.isFile()) {
            throw new IllegalArgumentException("Give a photo file: -Dphoto=FILE");
        }
        reach(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // Advances the main looper two seconds so tasks posted with a delay of up to that long
        // run, such as one that starts the next screen.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);

        Activity permissions = reach(next());
        permissions.findViewById(R.id.permission).performClick();
        // Grants exactly what the screen asked for in its last request, so it must come after the
        // click that makes that request.
        shadowOf(app).grantPermissions(shadowOf(permissions).getLastRequestedPermission().requestedPermissions);
        permissions.findViewById(R.id.gotodashboard).performClick();

        Activity choosePhoto = reach(next());
        choosePhoto.findViewById(R.id.choosephoto).performClick();
        // next() here is the gallery request the click started; it is answered with RESULT_OK and
        // the photo's file Uri.
        shadowOf(choosePhoto).receiveResult(next(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // Reaches the screen started once the photo is chosen.
        reach(next());
    }
}
