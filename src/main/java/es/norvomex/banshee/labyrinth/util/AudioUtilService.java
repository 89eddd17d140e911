package es.norvomex.banshee.labyrinth.util;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;

/**
 * Music service shared by the menus and the game: loops the raw song of the "song" extra, or pauses
 * it when the "pause" extra is set.
 */
public class AudioUtilService extends Service {

	private MediaPlayer player;
	private int song;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		int newSong = intent.getIntExtra("song", 0);
		if (intent.getBooleanExtra("pause", false)) {
			if (player != null && player.isPlaying()) {
				player.pause();
			}
		} else if (player != null && newSong == song) {
			player.start();
		} else {
			releasePlayer();
			song = newSong;
			player = MediaPlayer.create(this, song);
			player.setLooping(true);
			player.start();
		}
		return START_NOT_STICKY;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		releasePlayer();
	}

	private void releasePlayer() {
		if (player != null) {
			player.release();
			player = null;
		}
	}
}
