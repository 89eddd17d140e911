package es.norvomex.banshee.labyrinth.main;

import android.content.Intent;
import android.view.View;

import es.norvomex.banshee.labyrinth.R;
import es.norvomex.banshee.labyrinth.util.GameHelper;

/**
 * Listener for Settings button. Starts the options and settings menu
 * 
 * @see View.OnClickListener
 */
class SettingsClickListener implements View.OnClickListener {

	final MainActivity activity;

	SettingsClickListener(MainActivity main) {
		activity = main;
	}

	@Override
	public void onClick(View v) {
		// Set the music indicator and start settings activity and transitions
		Intent menuIntent = new Intent(activity, SettingsActivity.class);
		activity.startActivity(menuIntent);
		// The main activity's music flag is cleared after the settings screen is launched.
		activity.musicOn = false;
		
		// overridePendingTransition must come right after startActivity, and only applies when
		// animations are enabled.
		if(GameHelper.getBooleanSetting(activity, "animations"))
			activity.overridePendingTransition(R.anim.enter, R.anim.exit);
	}

}
