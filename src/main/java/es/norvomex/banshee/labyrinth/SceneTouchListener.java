package es.norvomex.banshee.labyrinth;

import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;

/**
 * The ball follows the tilt alone: touches on the scene are left unhandled.
 */
class SceneTouchListener implements IOnSceneTouchListener {

	final LabyrinthActivity activity;

	SceneTouchListener(LabyrinthActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		return false;
	}

}
