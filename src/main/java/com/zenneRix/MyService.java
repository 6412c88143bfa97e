/*
 * Keeps one MediaPlayer across start requests: the first start creates and starts it, every start
 * then sets its volume, and destruction stops and releases it.
 */
package com.zenneRix;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;

/**
 * Plays the app's sound in a loop at the level that each start brings in its "path" extra, until
 * it is stopped.
 */
public class MyService extends Service {
	MediaPlayer player;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// A new level while the sound plays only changes its volume.
		if (player == null) {
			player = MediaPlayer.create(this, R.raw.audio);
			player.setLooping(true);
			player.start();
		}
		String path = intent.getStringExtra("path");
		// Both channels get the same level: "high" gives 1, "medium" 2/3, and anything else, a
		// missing extra included, gives 1/3.
		float volume = "high".equals(path) ? 1.0f : "medium".equals(path) ? 2.0f / 3 : 1.0f / 3;
		player.setVolume(volume, volume);
		return START_NOT_STICKY;
	}

	@Override
	public void onDestroy() {
		player.stop();
		player.release();
		super.onDestroy();
	}
}
