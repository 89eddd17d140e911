/*
 * Ties the Ready fade to the next step of the start sequence. The start callback is left empty,
 * and the work happens in the finish callback through showGoText.
 */
package es.norvomex.banshee.labyrinth;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;

/**
 * Shows "Go" once "Ready" has faded out.
 */
class ReadyListener implements IEntityModifier.IEntityModifierListener {

	final LabyrinthActivity activity;

	ReadyListener(LabyrinthActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onModifierStarted(IEntityModifier pModifier, IEntity pItem) {
	}

	@Override
	public void onModifierFinished(IEntityModifier pModifier, IEntity pItem) {
		activity.showGoText();
	}

}
