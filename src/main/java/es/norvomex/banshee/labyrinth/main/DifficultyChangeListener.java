/*
 * Saves the difficulty picked in a RadioGroup as the int preference "difficulty".
 */
package es.norvomex.banshee.labyrinth.main;

import android.widget.RadioGroup;

import es.norvomex.banshee.labyrinth.R;
import es.norvomex.banshee.labyrinth.util.GameHelper;

class DifficultyChangeListener implements RadioGroup.OnCheckedChangeListener {

	final SettingsActivity activity;

	DifficultyChangeListener(SettingsActivity thisActivity) {
		activity = thisActivity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Only the easy (0) and normal (1) buttons are mapped; any other checked id, such as -1
		// after clearCheck, leaves the stored difficulty unchanged.
		switch (checkedId) {
		case R.id.easyDifficulty:
			GameHelper.setIntPref(activity, "difficulty", 0);
			break;
		case R.id.normalDifficulty:
			GameHelper.setIntPref(activity, "difficulty", 1);
			break;
		}
	}

}
