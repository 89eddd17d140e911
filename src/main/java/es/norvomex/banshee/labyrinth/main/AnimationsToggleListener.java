package es.norvomex.banshee.labyrinth.main;

import android.widget.CompoundButton;

import es.norvomex.banshee.labyrinth.util.GameHelper;

/**
 * Listener for toggling the animations CheckBox. Stores whether the animations are enabled
 * 
 * @see CompoundButton.OnCheckedChangeListener
 */
class AnimationsToggleListener implements CompoundButton.OnCheckedChangeListener {

	final SettingsActivity activity;

	AnimationsToggleListener(SettingsActivity settingsActivity) {
		activity = settingsActivity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

		if (isChecked) {
			// Read by the menu click listeners and the back handling to decide whether transitions
			// are shown.
			GameHelper.putBoolean(activity, "animations", true);
		} else {
			GameHelper.putBoolean(activity, "animations", false);
		}

	}

}
