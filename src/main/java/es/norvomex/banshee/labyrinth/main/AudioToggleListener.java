package es.norvomex.banshee.labyrinth.main;

import android.widget.CompoundButton;

import es.norvomex.banshee.labyrinth.util.GameHelper;

/**
 * Listener for toggling the audio CheckBox. Stores whether the audio is enabled
 * 
 * @see CompoundButton.OnCheckedChangeListener
 */
class AudioToggleListener implements CompoundButton.OnCheckedChangeListener {

	final SettingsActivity activity;

	AudioToggleListener(SettingsActivity settingsActivity) {
		activity = settingsActivity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

		// Writes on every change, including setChecked calls made after the listener is attached;
		// the stored value always equals isChecked.
		if (isChecked) {
			GameHelper.putBoolean(activity, "audio", true);
		} else {
			GameHelper.putBoolean(activity, "audio", false);
		}

	}

}
