/* Stand-in for AndEngine's LoopEntityModifier: repeats a modifier forever or a count of times. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class LoopEntityModifier implements IEntityModifier {

	private static final int FOREVER = -1;

	private final IEntityModifier modifier;
	private final int count;
	private int loops;
	private boolean finished;

	public LoopEntityModifier(IEntityModifier modifier) {
		this(modifier, FOREVER);
	}

	public LoopEntityModifier(IEntityModifier modifier, int count) {
		this.modifier = modifier;
		this.count = count;
	}

	@Override
	public float onUpdate(float secondsElapsed, IEntity item) {
		if (finished) {
			return 0;
		}
		// A round's leftover seconds are dropped: the next round starts on the next frame.
		float used = modifier.onUpdate(secondsElapsed, item);
		if (modifier.isFinished()) {
			loops++;
			finished = count != FOREVER && loops >= count;
			if (!finished) {
				modifier.reset();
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
		loops = 0;
		finished = false;
		modifier.reset();
	}
}
