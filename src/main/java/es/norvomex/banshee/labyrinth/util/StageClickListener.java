/*
 * Starts LabyrinthActivity for one stage when its button is tapped, passing the stage number as
 * the "stage" extra, then finishes the activity that hosts the pager.
 */
package es.norvomex.banshee.labyrinth.util;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import es.norvomex.banshee.labyrinth.LabyrinthActivity;
import es.norvomex.banshee.labyrinth.R;

class StageClickListener implements View.OnClickListener {

	final StagePagerAdapter adapter;
	
	private final int stage;

	StageClickListener(StagePagerAdapter adapter, int stage) {
	
		this.adapter = adapter;

        this.stage = stage;
	}

	public void onClick(View v) {

		Intent intent = new Intent(adapter.activity, LabyrinthActivity.class);
			
		Bundle bundle = new Bundle();
		
		bundle.putInt("stage", stage);
		
		intent.putExtras(bundle);
		
		adapter.activity.startActivity(intent);
		
		// Called right after startActivity so the custom enter and exit animations replace the
		// default transition; skipped when the animations setting is off.
		if (GameHelper.getBooleanSetting(adapter.activity, "animations"))
			adapter.activity.overridePendingTransition(R.anim.enter, R.anim.exit);

		adapter.activity.finish();
	}
}
