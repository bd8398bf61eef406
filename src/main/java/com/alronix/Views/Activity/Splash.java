/*
 * A splash screen that plays two text animations and then, after 2000 ms, routes the user. It goes
 * to ChoosePhoto when the stored OneTimeRun value parses to 1, and to the permission screen
 * otherwise. Both routes clear the task, so Splash cannot be returned to.
 */
package com.alronix.Views.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import app.prefs.AppPreferences;

import com.alronix.R;

public class Splash extends Activity {
	private TextView trackText;
	private TextView proText;
	private Animation animation;
	int launchState=0;

	AppPreferences prefs;

	private void startAnimations() {

		animation = AnimationUtils
				.loadAnimation(this, R.anim.app_name_animation);
		trackText.startAnimation(animation);
		animation = AnimationUtils.loadAnimation(this, R.anim.pro_animation);
		proText.startAnimation(animation);

	}
	/**
	 * Empty override, so Back is ignored while the splash is showing.
	 */
	@Override
	public void onBackPressed()
	{

	}
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		trackText = findViewById(R.id.track_txt);
		proText = findViewById(R.id.pro_txt);

		// The animations play only on a fresh start, not when the activity is restored after a
		// configuration change.
		if (savedInstanceState == null)
			startAnimations();
		final Handler handler = new Handler();
		prefs=new AppPreferences(this);

		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// An empty stored value leaves launchState at 0, which sends the user to the
				// permission screen.
				if(!prefs.getString("OneTimeRun").isEmpty()) {
					launchState = Integer.parseInt(prefs.getString("OneTimeRun"));
				}
				if (launchState==1) {
					Intent i = new Intent(getApplicationContext(),ChoosePhoto.class);
					i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
					startActivity(i);
				} else {
					Intent i = new Intent(getApplicationContext(),PremissionActivity.class);
					i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
					startActivity(i);
				}

			}
		}, 2000);

	}
}
