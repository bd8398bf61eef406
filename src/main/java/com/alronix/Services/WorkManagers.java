package com.alronix.Services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.annotation.NonNull;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.alronix.Views.Activity.AmoledPhoto;

import app.prefs.AppPreferences;

/**
 * The AMOLED display: listens for the screen switching on and, while "AmoldDisplay" holds "1",
 * shows the AMOLED photo ("PhotoUri", else the app logo) in AmoledPhoto. The receiver is
 * registered once on the application context, however often the worker runs.
 */
public class WorkManagers extends Worker {
    /**
     * The context the receiver went on. It is read and set under the class lock, so concurrent
     * runs register once.
     */
    private static Context registeredOn;

    public WorkManagers(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public Result doWork() {
        Context app = getApplicationContext();
        synchronized (WorkManagers.class) {
            // Repeat runs on the same application context return without registering a second
            // receiver.
            if (registeredOn != app) {
                app.registerReceiver(new ScreenOnReceiver(), new IntentFilter(Intent.ACTION_SCREEN_ON));
                registeredOn = app;
            }
        }
        // The run ends at once. The receiver stays registered on the application context after it.
        return Result.success();
    }

    static class ScreenOnReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            AppPreferences prefs = new AppPreferences(context);
            // Any value containing "1" turns the display on. Otherwise a screen-on does nothing.
            if (!prefs.getString("AmoldDisplay").contains("1")) {
                return;
            }
            String photoUri = prefs.getString("PhotoUri");
            Intent show = new Intent(context, AmoledPhoto.class);
            // An empty "PhotoUri" falls back to the app logo resource.
            show.putExtra("imageUri", photoUri.isEmpty() ? "android.resource://com.alronix/drawable/applogo" : photoUri);
            // NEW_TASK is required because a receiver's context is not an activity.
            show.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(show);
        }
    }
}
