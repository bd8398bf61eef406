/*
 * Rotates the working photo in quarter turns for the preview and writes it back only on Apply.
 * Each turn replaces bitmap with a new rotated one, so turns add up, and leaving without Apply
 * discards them.
 */
package com.alronix.Views.Activity.Custmization;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.alronix.R;
import com.alronix.Utils.ImageStore;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Turns the working photo 90 degrees left or right in the preview; Apply saves it.
 */
public class PhotoRotation extends AppCompatActivity {
    Bitmap bitmap;
    ImageView previewImage;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photo_rotation);
        previewImage = findViewById(R.id.imageView);
        bitmap = ImageStore.getBitmap(this);
        previewImage.setImageBitmap(bitmap);
    }

    public void rotateLeft(View view) {
        rotate(-90);
    }

    public void rotateRight(View view) {
        rotate(90);
    }

    private void rotate(float degrees) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // Rotating by 90 swaps the sides, so a 400 by 300 photo becomes 300 by 400; the true flag
        // smooths the resampling.
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        previewImage.setImageBitmap(bitmap);
    }

    public void applySettings(View view) {
        // Overwrites the current photo in ImageStore and leaves the backup copy as it was.
        ImageStore.saveBitmap(this, bitmap);
        Toast.makeText(this, "Your setting successfully applied", Toast.LENGTH_LONG).show();
    }
}
