package com.alronix.Views.Activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;
import android.widget.ImageView;

import com.alronix.R;
import com.alronix.Utils.ImageStore;

/**
 * Full-screen photo: the working photo when opened from the dashboard ("fromdashboard"), else the
 * "myImage" picture that a sketch screen wrote before opening it.
 */
public class PhotoView extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_photo_view);
        // Without "fromdashboard" it reads "myImage" from the app's files dir. A missing or
        // unreadable file gives null and an empty view.
        Bitmap bitmap = getIntent().getBooleanExtra("fromdashboard", false)
                ? ImageStore.getBitmap(this)
                : BitmapFactory.decodeFile(getFileStreamPath("myImage").getPath());
        ((ImageView) findViewById(R.id.photo)).setImageBitmap(bitmap);
    }
}
