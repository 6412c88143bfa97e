/*
 * Shows a portrait screen whose container flips between a front and a back layout. Level buttons
 * start a service with a level string, a stop button stops it, and two more buttons open a web
 * link and an email draft. Most buttons report to the single onTouch switch: ACTION_DOWN does the
 * work and shows a pressed background, and ACTION_UP restores the normal one. Each flip runs in
 * two halves: applyRotation turns the container, then DisplayNextView finishes the turn and swaps
 * the layouts.
 */
package com.zenneRix;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

public class MainActivity extends Activity implements View.OnTouchListener {
	/**
	 * Set just before each flip and copied into the DisplayNextView, which uses it to choose the
	 * second rotation and the layout that becomes visible.
	 */
	private boolean isFirstView;
	private FrameLayout mContainer;
	private RelativeLayout layout1, layout2;
	private Button btn_low, btn_stop, btn_high, btn_medium, btn_info, btn_back,
			btn_web, btn_mail;
	/**
	 * Last chosen level (low, medium or high); it stays null until a level button is pressed.
	 */
	private String value = null;
	/**
	 * Created once and reused; each putExtra under PATH overwrites the previous level before
	 * startService is called again.
	 */
	private Intent serviceIntent;
	private AdView adView;

	/**
	 * Extra key under which the level string is sent to the service.
	 */
	private static final String PATH = "path";

	MediaPlayer player = new MediaPlayer();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.activity_main);

		mContainer = findViewById(R.id.container);
		mContainer.setPersistentDrawingCache(FrameLayout.PERSISTENT_ANIMATION_CACHE);

		layout1 = findViewById(R.id.relative_front);
		layout2 = findViewById(R.id.relative_back);

		adView = findViewById(R.id.adView);
		adView.loadAd(new AdRequest());

		btn_low = findViewById(R.id.btn_low);
		btn_low.setOnTouchListener(this);
		btn_stop = findViewById(R.id.btn_stop);
		btn_stop.setOnTouchListener(this);
		btn_medium = findViewById(R.id.btn_medium);
		btn_medium.setOnTouchListener(this);
		btn_high = findViewById(R.id.btn_high);
		btn_high.setOnTouchListener(this);
		btn_info = findViewById(R.id.btn_info);
		btn_info.setOnTouchListener(this);
		btn_back = findViewById(R.id.btn_back);
		btn_back.setOnTouchListener(this);
		btn_mail = findViewById(R.id.btn_mail);

		btn_mail.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// ACTION_SEND with text/plain lets the user pick a sending app; the recipient and
				// subject are only pre-filled.
				Log.e("Mail", "Mail");
				// sending email to developer for feedback
				Intent email = new Intent(Intent.ACTION_SEND);
				email.putExtra(Intent.EXTRA_EMAIL,
						new String[] { "info@app-maker.example" });

				email.setType("text/plain");
				email.putExtra(Intent.EXTRA_SUBJECT, "Feedback");
				startActivity(email);
			}
		});

		btn_web = findViewById(R.id.btn_web);
		btn_web.setOnTouchListener(this);
		// The back layout starts hidden, so only the front face shows until the first flip.
		layout2.setVisibility(View.GONE);

		// This must exist before any touch, because start() and the medium and high cases put
		// extras on it at the first press.
		serviceIntent = new Intent(this, MyService.class);

	}

	/**
	 * Runs the first half of a flip: the container turns from start to end in 100 ms around its
	 * centre, and the listener then runs the 500 ms second half. The caller must set isFirstView
	 * first, since it is read here when the listener is built.
	 */
	private void applyRotation(float start, float end) {
		// Find the center of the container
		float centerX = mContainer.getWidth() / 2.0f;
		float centerY = mContainer.getHeight() / 2.0f;

		// Create a new 3D rotation with the supplied parameter
		// The animation listener is used to trigger the next animation
		final Rotate3dAnimation layout1_rotation = new Rotate3dAnimation(start,
				end, centerX, centerY, 0.0f, true);

		layout1_rotation.setDuration(100);
		layout1_rotation.setFillAfter(true);
		layout1_rotation.setInterpolator(new LinearInterpolator());
		layout1_rotation.setAnimationListener(new DisplayNextView(isFirstView,
				mContainer, layout1, layout2));

		mContainer.startAnimation(layout1_rotation);
	}

	/**
	 * Used by the low button only: shows its pressed look and background, then sends value to the
	 * service; medium and high repeat the service step inline.
	 */
	private void start() {
		btn_low.setBackgroundResource(R.drawable.low_pressed);
		layout1.setBackgroundResource(R.drawable.low_background);
		btn_low.setEnabled(true);
		btn_stop.setBackgroundResource(R.drawable.stop);
		btn_stop.setEnabled(true);

		serviceIntent.putExtra(PATH, value);
		startService(serviceIntent);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {

		switch (v.getId()) {
		case R.id.btn_web:
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				Log.e("Web", "Web");
				break;
			case MotionEvent.ACTION_UP:
				Intent myWebLink = new Intent(android.content.Intent.ACTION_VIEW);
				myWebLink.setData(Uri.parse("http://www.app-maker.example"));
				startActivity(myWebLink);
				break;
			}
			break;
		// Back flips from 0 to 90 with isFirstView false, so the second half runs from 270 to 360
		// and layout1 is shown again.
		case R.id.btn_back:
			btn_back.setEnabled(false);
			btn_info.setEnabled(true);
			isFirstView = false;
			applyRotation(0, 90);
			break;
		// Info flips from 0 to -90 with isFirstView true, so the second half runs from 90 to 0 and
		// layout2 replaces layout1.
		case R.id.btn_info:
			btn_info.setEnabled(false);
			btn_back.setEnabled(true);
			isFirstView = true;
			applyRotation(0, -90);
			break;
		case R.id.btn_low:
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// value must be set before start(), which copies it into the intent.
				value = "low";
				start();
				
				break;
			case MotionEvent.ACTION_UP:
				btn_low.setBackgroundResource(R.drawable.low);
				break;
			}

			break;

		case R.id.btn_medium:
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				value = "medium";
				btn_stop.setEnabled(true);
				serviceIntent.putExtra(PATH, value);
				startService(serviceIntent);

				btn_medium.setBackgroundResource(R.drawable.medium_pressed);
				layout1.setBackgroundResource(R.drawable.medium_background);
				break;
			case MotionEvent.ACTION_UP:
				btn_medium.setBackgroundResource(R.drawable.medium);
				break;
			}

			break;

		case R.id.btn_high:
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				value = "high";
				btn_stop.setEnabled(true);
				serviceIntent.putExtra(PATH, value);
				startService(serviceIntent);

				btn_high.setBackgroundResource(R.drawable.high_pressed);
				layout1.setBackgroundResource(R.drawable.high_background);

				break;
			case MotionEvent.ACTION_UP:
				btn_high.setBackgroundResource(R.drawable.high);
				break;
			}

			break;

		case R.id.btn_stop:
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				btn_stop.setBackgroundResource(R.drawable.stop_pressed);
				// stop() uses a fresh explicit intent instead of serviceIntent; stopService
				// matches the service component, so the extras do not matter.
				stop();
				break;
			case MotionEvent.ACTION_UP:
				btn_stop.setBackgroundResource(R.drawable.stop);
				btn_stop.setEnabled(true);
				break;
			}

			break;
		}

		// Returning true consumes every event, so after ACTION_DOWN this listener also receives
		// the matching ACTION_UP for the same button.
		return true;
	}

	/**
	 * Re-enables the stop button and all level buttons, then asks the system to stop the service.
	 */
	private void stop() {
		btn_stop.setEnabled(true);
		btn_low.setEnabled(true);
		btn_medium.setEnabled(true);
		btn_high.setEnabled(true);
		stopService(new Intent(getApplicationContext(), MyService.class));

	}

	// method to check service run or not
	private Boolean isServiceRunning(String serviceName) {
		// Scans the running services, with the list size capped at Integer.MAX_VALUE, and compares
		// each class name with serviceName; it returns false when none match or the list is empty.
		ActivityManager manager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
		for (ActivityManager.RunningServiceInfo runningServiceInfo : manager
				.getRunningServices(Integer.MAX_VALUE)) {
			if (serviceName.equals(runningServiceInfo.service.getClassName()))
				return true;
		}
		return false;
	}

	@Override
	protected void onStart() {
		super.onStart();
		// On each start the stop button is enabled again whenever the service is found running.
		if (isServiceRunning(MyService.class.getName())) {
			btn_stop.setEnabled(true);
		}
	}

	@Override
	public void onDestroy() {
		// The ad view and the unused player are released before the activity is torn down.
		if (adView != null) {
			adView.destroy();
		}
		player.release();
		super.onDestroy();
	}
}
