package com.alronix.Views.Activity;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.alronix.R;
import com.alronix.Utils.ImageStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import app.prefs.AppPreferences;

/**
 * "Set AMOLED": shows the working photo on black; Apply saves it as a PNG file whose Uri, kept
 * under "PhotoUri", is what "View Amoled" and the AMOLED display show.
 */
public class EditAmoledPhoto extends AppCompatActivity {
    Bitmap photoBitmap;

    public void applyAmoled(View view) {
        // Fixed name, so each Apply overwrites the last photo and "PhotoUri" keeps naming it.
        File file = new File(getFilesDir(), "amoled_photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photoBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            Toast.makeText(this, "Could not save the AMOLED photo", Toast.LENGTH_LONG).show();
            // On a failed write "PhotoUri" is left as it was.
            return;
        }
        // Stored only after the file has been written.
        new AppPreferences(this).putString("PhotoUri", Uri.fromFile(file).toString());
        Toast.makeText(this, "AMOLED photo set", Toast.LENGTH_LONG).show();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_amoled_photo);
        photoBitmap = ImageStore.getBitmap(this);
        ((ImageView) findViewById(R.id.amoledImage)).setImageBitmap(photoBitmap);
    }
}
