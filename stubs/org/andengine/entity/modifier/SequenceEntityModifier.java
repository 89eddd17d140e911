/* Stand-in for AndEngine's SequenceEntityModifier: runs modifiers one after another. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class SequenceEntityModifier implements IEntityModifier {

	private final IEntityModifierListener listener;
	private final IEntityModifier[] modifiers;
	private int current;
	private boolean started;
	private boolean finished;

	public SequenceEntityModifier(IEntityModifier... modifiers) {
		this(null, modifiers);
	}

	/**
	 * An empty list is accepted here and the sequence finishes on its first update; AndEngine
	 * throws IllegalArgumentException for it.
	 */
	public SequenceEntityModifier(IEntityModifierListener listener, IEntityModifier... modifiers) {
		this.listener = listener;
		this.modifiers = modifiers;
	}

	/** Time left over when one modifier finishes goes on to the next. */
	@Override
	public float onUpdate(float secondsElapsed, IEntity item) {
		if (finished) {
			return 0;
		}
		if (!started) {
			started = true;
			if (listener != null) {
				listener.onModifierStarted(this, item);
			}
		}
		float used = 0;
		while (current < modifiers.length) {
			used += modifiers[current].onUpdate(secondsElapsed - used, item);
			if (!modifiers[current].isFinished()) {
				break;
			}
			current++;
		}
		if (current == modifiers.length) {
			finished = true;
			if (listener != null) {
				listener.onModifierFinished(this, item);
			}
		}
		return used;
	}

	@Override
	public boolean isFinished() {
		return finished;
	}

	@Override
	public void reset() {
		current = 0;
		started = false;
		finished = false;
		for (IEntityModifier modifier : modifiers) {
			modifier.reset();
		}
	}
}
