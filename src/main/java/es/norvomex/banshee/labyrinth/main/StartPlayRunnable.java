package es.norvomex.banshee.labyrinth.main;

import android.content.Intent;

/**
 * Runnable that starts the play activity
 * 
 * @see Runnable 
 */
class StartPlayRunnable implements Runnable {

	final LoadPlayActivity activity;

	StartPlayRunnable(LoadPlayActivity thisActivity) {
		activity = thisActivity;
	}

	@Override
	public void run() {
		// Start play activity indicating that the music is no longer playing
		Intent loadPlayIntent = new Intent(activity, PlayActivity.class);
		activity.startActivity(loadPlayIntent);
		// The loading activity's music flag is cleared only once PlayActivity has been started.
		activity.musicPlaying = false;

	}

}
