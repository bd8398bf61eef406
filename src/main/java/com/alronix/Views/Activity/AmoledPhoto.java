package com.alronix.Views.Activity;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;
import android.widget.ImageView;

import com.alronix.R;

/** Black full screen showing the image of the "imageUri" extra; without it the screen stays black. */
public class AmoledPhoto extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Full screen hides the status bar over the photo.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_amoled_photo);
        String imageUri = getIntent().getStringExtra("imageUri");
        // Without the extra the view stays empty.
        if (imageUri != null) {
            ((ImageView) findViewById(R.id.amoledImage)).setImageURI(Uri.parse(imageUri));
        }
    }
}
