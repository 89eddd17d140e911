package es.norvomex.banshee.labyrinth;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;

import es.norvomex.banshee.labyrinth.util.GameHelper;

/**
 * Plays the go sound as "Go" appears, and spawns the ball at the start when it ends.
 */
class GoListener implements IEntityModifier.IEntityModifierListener {

	final LabyrinthActivity activity;

	GoListener(LabyrinthActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onModifierStarted(IEntityModifier pModifier, IEntity pItem) {
		if (GameHelper.getBooleanSetting(activity, "audio")) {
			activity.goSound.play();
		}
	}

	@Override
	public void onModifierFinished(IEntityModifier pModifier, IEntity pItem) {
		activity.spawnBall(7, 442, 0);
	}

}
