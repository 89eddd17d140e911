/*
 * Stores the play mode picked in a RadioGroup as the int preference "mode": 0 for normal, 1 for
 * mirror.
 */
package es.norvomex.banshee.labyrinth.main;

import android.widget.RadioGroup;

import es.norvomex.banshee.labyrinth.R;
import es.norvomex.banshee.labyrinth.util.GameHelper;

class ModeChangeListener implements RadioGroup.OnCheckedChangeListener {

	final SettingsActivity activity;

	ModeChangeListener(SettingsActivity thisActivity) {
		activity = thisActivity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		 // Any other checked id, including -1 from a cleared group, writes nothing and keeps the
		 // earlier mode.
		 if (checkedId == R.id.normal)
		 GameHelper.setIntPref(activity, "mode", 0);
		 else if (checkedId == R.id.mirror)
		 GameHelper.setIntPref(activity, "mode", 1);
		
	}

}
