/*
 * Checks the screen-on path once WorkManagers is enqueued. With the display setting on, a
 * screen-on broadcast starts AmoledPhoto carrying the stored photo Uri; with it off, the same
 * broadcast starts nothing.
 */
package com.alronix.Services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.alronix.Views.Activity.AmoledPhoto;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.prefs.AppPreferences;

@RunWith(RobolectricTestRunner.class)
public class WorkManagersTest {

    /**
     * Runs the main looper so the broadcast is handled, then returns the next started activity, or
     * null if none was started.
     */
    private static Intent screenOn(Application app) {
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void screenOnShowsTheAmoledPhotoOnlyWhileTheDisplayIsOn() {
        Application app = RuntimeEnvironment.getApplication();
        AppPreferences prefs = new AppPreferences(app);
        // "1" turns the display setting on; it is set to "0" below to turn it off.
        prefs.putString("AmoldDisplay", "1");
        prefs.putString("PhotoUri", "file:///data/amoled_photo.png");
        // Enqueues one WorkManagers run tagged canceltag before any broadcast is sent.
        WorkManager.getInstance().enqueue(new OneTimeWorkRequest.Builder(WorkManagers.class).addTag("canceltag").build());

        Intent shown = screenOn(app);
        assertEquals(AmoledPhoto.class.getName(), shown.getComponent().getClassName());
        // The stored PhotoUri is passed on unchanged as the imageUri extra.
        assertEquals("file:///data/amoled_photo.png", shown.getStringExtra("imageUri"));

        prefs.putString("AmoldDisplay", "0");
        // The first intent has already been taken, so null here means the second broadcast started
        // nothing.
        assertNull(screenOn(app));
    }
}
