/* Stand-in for AndEngine's IEntityModifier: changes an entity as frames pass. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public interface IEntityModifier {

	/** Returns the seconds used: less than given when it finishes. */
	float onUpdate(float pSecondsElapsed, IEntity pItem);

	boolean isFinished();

	/** Starts the modifier over. */
	void reset();

	interface IEntityModifierListener {

		void onModifierStarted(IEntityModifier pModifier, IEntity pItem);

		void onModifierFinished(IEntityModifier pModifier, IEntity pItem);
	}
}
