package es.norvomex.banshee.labyrinth.main;

import android.content.Intent;
import android.view.View;

import es.norvomex.banshee.labyrinth.R;
import es.norvomex.banshee.labyrinth.util.GameHelper;

/**
 * Listener for Play button. Starts the loading animation screen
 * 
 * @see View.OnClickListener
 */
class LoadPlayClickListener implements View.OnClickListener {

	final MainActivity activity;

	LoadPlayClickListener(MainActivity thisActivity) {
		activity = thisActivity;
	}

	@Override
	public void onClick(View v) {
		// Set the music indicator and start loading animation and transitions
		Intent menuIntent = new Intent(activity, LoadPlayActivity.class);
		activity.startActivity(menuIntent);
		// The main activity's music flag is cleared after the loading screen is launched.
		activity.musicOn = false;
		
		// overridePendingTransition must come right after startActivity, and only applies when
		// animations are enabled.
		if(GameHelper.getBooleanSetting(activity, "animations"))
			activity.overridePendingTransition(R.anim.enter, R.anim.exit);
	}

}
