package es.norvomex.banshee.labyrinth.main;

import android.view.View;

/**
 * Listener for the back button. Goes back as when pressing the back key
 * 
 * @see View.OnClickListener
 */
class BackButtonClickListener implements View.OnClickListener {

	final SettingsActivity activity;

	BackButtonClickListener(SettingsActivity thisActivity) {
		activity = thisActivity;
	}

	@Override
	public void onClick(View v) {
		// Routes through onBackPressed so the music flag and transition are handled exactly as for
		// the back key.
		activity.onBackPressed();
	}

}
