package es.norvomex.banshee.labyrinth;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;

/**
 * Shows the end-of-try dialog once the end text's scale and fade sequence finishes.
 */
class ScaleFadeListener implements IEntityModifier.IEntityModifierListener {

	final LabyrinthActivity activity;

	ScaleFadeListener(LabyrinthActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onModifierStarted(IEntityModifier pModifier, IEntity pItem) {
	}

	@Override
	public void onModifierFinished(IEntityModifier pModifier, IEntity pItem) {
		activity.showGameOver();
	}

}
