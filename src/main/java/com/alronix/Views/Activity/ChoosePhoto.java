/*
 * choosePhoto and onActivityResult form one round trip keyed by PICK_PHOTO. The chooser returns a
 * content Uri, which is decoded and stored under "URI". The photo is then written through
 * ImageStore as both the current photo and the backup copy, and DashBoard opens. prefs is set in
 * onCreate, which runs before any result arrives.
 */
package com.alronix.Views.Activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Toast;

import com.alronix.R;
import com.alronix.Utils.ImageStore;

import java.io.IOException;
import java.io.InputStream;

import app.prefs.AppPreferences;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Picks a photo from the gallery; the picked photo becomes the working photo and the dashboard
 * opens showing it.
 */
public class ChoosePhoto extends AppCompatActivity {
    private static final int PICK_PHOTO = 1;
    AppPreferences prefs;

    public void choosePhoto(View view) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(Intent.createChooser(intent, "Select Photo"), PICK_PHOTO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Bitmap photo = null;
        // A cancel, an empty result or another request code skips this block, which leaves photo
        // null and shows the toast below.
        if (requestCode == PICK_PHOTO && resultCode == RESULT_OK && data != null && data.getData() != null) {
            Uri uri = data.getData();
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                // decodeStream gives null for data it cannot read as an image, and a failed open
                // lands in the catch; both cases end at the toast.
                photo = BitmapFactory.decodeStream(in);
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (photo != null) {
                prefs.putString("URI", uri.toString());
                ImageStore.saveBitmap(this, photo);
                ImageStore.saveBitmapCopy(this, photo);
                startActivity(new Intent(this, DashBoard.class));
            }
        }
        if (photo == null) {
            Toast.makeText(this, "No photo selected", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with Calligraphy so that inflated views take its font settings.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_photo);
        prefs = new AppPreferences(this);
    }
}
