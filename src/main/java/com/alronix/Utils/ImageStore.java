package com.alronix.Utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The working photo that every screen edits, kept as PNG files in the app's private files so that
 * other screens and a restart see it.
 */
public class ImageStore {
    /**
     * Fixed names, so each save overwrites the file from the save before.
     */
    private static final String PHOTO = "photo.png";
    private static final String PHOTO_COPY = "photo_copy.png";
    private static final String CROP_INPUT = "crop_input.png";

    /** The current photo, or null when none was saved yet. */
    public static Bitmap getBitmap(Context context) {
        File file = new File(context.getFilesDir(), PHOTO);
        // A file that exists but does not decode also gives null.
        return file.exists() ? BitmapFactory.decodeFile(file.getPath()) : null;
    }

    /** Makes the bitmap the current photo. */
    public static void saveBitmap(Context context, Bitmap bitmap) {
        write(bitmap, new File(context.getFilesDir(), PHOTO));
    }

    /** Keeps the backup copy of the original beside the current photo. */
    public static void saveBitmapCopy(Context context, Bitmap bitmap) {
        write(bitmap, new File(context.getFilesDir(), PHOTO_COPY));
    }

    /** A file Uri holding the bitmap, for screens that hand the photo on by Uri. */
    public static Uri getImageUri(Context context, Bitmap bitmap) {
        // Kept in the cache dir. Every call overwrites the same file, so a Uri handed out earlier
        // then holds the latest bitmap.
        File file = new File(context.getCacheDir(), CROP_INPUT);
        write(bitmap, file);
        return Uri.fromFile(file);
    }

    private static void write(Bitmap bitmap, File file) {
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 has no effect on it.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            // A write failure propagates as an unchecked exception.
            throw new IllegalStateException("Cannot write " + file, e);
        }
    }
}
