/*
 * Robolectric tests that drive MainActivity with raw touch events and check several things: the
 * services and activities it starts or stops, the page flip, MyService's looping player, and the
 * path from the launcher activity. Each test gets a fresh, fully set up MainActivity from setUp,
 * and service tests run MyService through their own controller.
 */
package com.zenneRix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import java.util.Collections;
import java.util.concurrent.TimeUnit;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
	private Application app;
	private ActivityController<MainActivity> controller;
	private MainActivity main;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		// Gives every media source a 1000 ms length and no preparation delay, so
		// MediaPlayer.create can succeed under the shadow player.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		// setup() runs create, start, postCreate, resume and visible, so views exist and their
		// listeners are attached.
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		main = controller.get();
	}

	private static void touch(View view, int action) {
		// Sends one event at point (1,1), with times 0, straight to the view, so only its touch
		// handling runs and no click is performed.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 1, 1, 0));
	}

	private View view(int id) {
		return main.findViewById(id);
	}

	@Test
	public void launch() throws Exception {
		Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Activity splash = Robolectric.buildActivity(
				Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher)
				.setup().get();
		Intent next = null;
		// Polls for up to 10 seconds, every 100 ms, until the splash screen has started another
		// activity.
		for (long end = System.currentTimeMillis() + 10000; next == null && System.currentTimeMillis() < end; Thread.sleep(100)) {
			next = shadowOf(splash).peekNextStartedActivity();
		}
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());
		main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		// Only prints the button labels; nothing here checks their text.
		StringBuilder screen = new StringBuilder("Main screen:");
		for (int id : new int[] { R.id.btn_low, R.id.btn_medium, R.id.btn_high, R.id.btn_stop, R.id.btn_info }) {
			screen.append(' ').append(((Button) view(id)).getText());
		}
		System.out.println(screen);
	}

	@Test
	public void mainScreen() {
		assertEquals(View.VISIBLE, view(R.id.relative_front).getVisibility());
		assertEquals(View.GONE, view(R.id.relative_back).getVisibility());
		assertNotNull(view(R.id.adView));
	}

	@Test
	public void levelsPlayLoudeningTheSameSound() {
		// Robolectric only records startService calls, so each recorded intent is fed into this
		// one controller to run onStartCommand.
		ServiceController<MyService> service = Robolectric.buildService(MyService.class).create();
		MediaPlayer player = null;
		float previous = 0;
		for (int id : new int[] { R.id.btn_low, R.id.btn_medium, R.id.btn_high }) {
			touch(view(id), MotionEvent.ACTION_DOWN);
			Intent intent = shadowOf(app).getNextStartedService();
			assertEquals(MyService.class.getName(), intent.getComponent().getClassName());
			service.withIntent(intent).startCommand(0, 1);
			if (player == null) {
				player = service.get().player;
			}
			// All three starts must reuse the player made by the first one.
			assertSame(player, service.get().player);
			ShadowMediaPlayer shadow = shadowOf(player);
			assertTrue(player.isPlaying());
			assertTrue(player.isLooping());
			// Volume must rise strictly: low gives 1/3, medium 2/3, high 1.
			assertTrue(shadow.getLeftVolume() > previous);
			previous = shadow.getLeftVolume();
		}
		assertEquals(1.0f, previous, 0);
	}

	@Test
	public void stopStopsServiceAndReleasesPlayer() {
		touch(view(R.id.btn_stop), MotionEvent.ACTION_DOWN);
		// The stop button only has to call stopService; the service's teardown is checked below.
		assertEquals(MyService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());

		ServiceController<MyService> service = Robolectric.buildService(MyService.class,
				new Intent(app, MyService.class).putExtra("path", "low")).create().startCommand(0, 1);
		MediaPlayer player = service.get().player;
		service.destroy();
		// The shadow reaches END only after release, so destroy must call it.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
	}

	@Test
	public void restartEnablesStopWhenServiceRuns() {
		// Makes ActivityManager report MyService as running, so the restart must find it there and
		// re-enable the stop button that was just disabled.
		ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
		info.service = new ComponentName(app, MyService.class);
		shadowOf((ActivityManager) app.getSystemService(Application.ACTIVITY_SERVICE))
				.setServices(Collections.singletonList(info));
		view(R.id.btn_stop).setEnabled(false);
		controller.pause().stop().restart();
		assertTrue(view(R.id.btn_stop).isEnabled());
	}

	@Test
	public void infoAndBackFlipPages() {
		touch(view(R.id.btn_info), MotionEvent.ACTION_DOWN);
		// The flip is animated; idling the paused main looper 700 ms lets its posted steps run
		// before visibility is checked.
		ShadowLooper.idleMainLooper(700, TimeUnit.MILLISECONDS);
		assertEquals(View.VISIBLE, view(R.id.relative_back).getVisibility());
		assertEquals(View.GONE, view(R.id.relative_front).getVisibility());

		touch(view(R.id.btn_back), MotionEvent.ACTION_DOWN);
		ShadowLooper.idleMainLooper(700, TimeUnit.MILLISECONDS);
		assertEquals(View.VISIBLE, view(R.id.relative_front).getVisibility());
		assertEquals(View.GONE, view(R.id.relative_back).getVisibility());
	}

	@Test
	public void webOpensPage() {
		// The web button must act on the lift alone.
		touch(view(R.id.btn_web), MotionEvent.ACTION_UP);
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("http://www.app-maker.example", intent.getDataString());
	}

	@Test
	public void mailSendsFeedback() {
		touch(view(R.id.btn_info), MotionEvent.ACTION_DOWN);
		ShadowLooper.idleMainLooper(700, TimeUnit.MILLISECONDS);
		View mail = view(R.id.btn_mail);
		touch(mail, MotionEvent.ACTION_DOWN);
		// Mail gets a full press, down then up; idling then runs anything it posted before the
		// started intent is read.
		touch(mail, MotionEvent.ACTION_UP);
		ShadowLooper.idleMainLooper();
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, intent.getAction());
		// EXTRA_EMAIL is a string array, and only its first address is checked.
		assertEquals("info@app-maker.example", intent.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
		assertEquals("Feedback", intent.getStringExtra(Intent.EXTRA_SUBJECT));
	}
}
