/*
 * A permission gate. One button requests storage, camera and phone-state access, and the other
 * continues only once all four are granted. On continuing, it stores "1" under OneTimeRun, which
 * Splash reads to skip this screen, and then opens ChoosePhoto.
 */
package com.alronix.Views.Activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.alronix.R;
import com.alronix.Utils.PermissionUtils;

import app.prefs.AppPreferences;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class PremissionActivity extends AppCompatActivity {
    AppPreferences prefs;
    /**
     * Both buttons check this whole array, so a single missing grant blocks continuing and
     * triggers a new request.
     */
    private String[] permissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE

    };

    public void GotoDashboard(View view) {
        if (!PermissionUtils.hasPermissions(this, permissions)) {
            Toast.makeText(this, "Pleas give compulsory permission", Toast.LENGTH_LONG).show();
        }else{

            // Splash parses this value and goes straight to ChoosePhoto when it reads 1.
            prefs.putString("OneTimeRun", "1");
            prefs.putString("AmoldDisplay", "1");
            Intent intent = new Intent(this, ChoosePhoto.class);
            startActivity(intent);
        }
    }

    public void PhonePermission(View view) {
        if (!PermissionUtils.hasPermissions(this, permissions)) {
            // Request code 1 identifies this request in the permission result callback.
            PermissionUtils.requestPermissions(this, 1, permissions);
        } else {
            Toast.makeText(this, "You already give permission about READ & WRITE Permission", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_permission);
        prefs = new AppPreferences(this);
    }


}
