package es.norvomex.banshee.labyrinth.main;

import android.content.Intent;
import android.view.View;

import es.norvomex.banshee.labyrinth.R;
import es.norvomex.banshee.labyrinth.util.GameHelper;

/**
 * Listener for Scores button. Starts the leaderboards and achievements menu
 * 
 * @see View.OnClickListener
 */
class ScoresClickListener implements View.OnClickListener {

	final MainActivity activity;

	ScoresClickListener(MainActivity thisActivity) {
		activity = thisActivity;
	}

	@Override
	public void onClick(View v) {
		// Set the music indicator and start leaderboards and achievements activity and transitions
		Intent menuIntent = new Intent(activity, ScoresActivity.class);
		activity.startActivity(menuIntent);
		// The main activity's music flag is cleared after the scores screen is launched.
		activity.musicOn = false;
		
		// overridePendingTransition must come right after startActivity, and only applies when
		// animations are enabled.
		if(GameHelper.getBooleanSetting(activity, "animations"))
			activity.overridePendingTransition(R.anim.enter, R.anim.exit);
	}
}
