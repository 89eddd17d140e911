package es.norvomex.banshee.labyrinth.main;

import android.content.Intent;
import android.os.Bundle;
import android.widget.CompoundButton;

import es.norvomex.banshee.labyrinth.R;
import es.norvomex.banshee.labyrinth.util.AudioUtilService;
import es.norvomex.banshee.labyrinth.util.GameHelper;

/**
 * Listener for toggling the music CheckBox. Starts or stops the music service
 * and stores whether the music is enabled
 * 
 * @see CompoundButton.OnCheckedChangeListener
 */
class MusicToggleListener implements CompoundButton.OnCheckedChangeListener {

	final SettingsActivity activity;

	MusicToggleListener(SettingsActivity settingsActivity) {
		activity = settingsActivity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

		if (isChecked) {
			// Start the music service
			Intent svc = new Intent(activity.getApplicationContext(), AudioUtilService.class);

			// Extras from the intent that launched the settings screen are passed on, with a new
			// Bundle when there are none.
			Bundle extras = activity.getIntent().getExtras();
	        if(extras == null) {
	            extras = new Bundle();
	        }  
	        // The service is always told to play the main menu track.
	        extras.putInt("song", R.raw.labyrinth_main);
			svc.putExtras(extras);
			activity.startService(svc);
			
			// The preference is written only after the service has been asked to start.
			GameHelper.putBoolean(activity, "music", true);
		} else {
			// Stop the music service
			Intent svc = new Intent(activity.getApplicationContext(), AudioUtilService.class);
			// stopService stops the service however many times it was started.
			activity.stopService(svc);
			
			GameHelper.putBoolean(activity, "music", false);
		}

	}

}
