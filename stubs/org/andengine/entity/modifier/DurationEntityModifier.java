/* Stand-in for AndEngine's timed modifiers' base: runs over a duration, tells its listener of start and finish. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public abstract class DurationEntityModifier implements IEntityModifier {

	private final float duration;
	private final IEntityModifierListener listener;
	private float elapsed;
	private boolean started;
	private boolean finished;

	protected DurationEntityModifier(float duration, IEntityModifierListener listener) {
		this.duration = duration;
		this.listener = listener;
	}

	/** Applies the state at progress 0..1 of the duration. */
	protected abstract void apply(IEntity item, float progress);

	/** Called at the end, before the listener. */
	protected void onFinished(IEntity item) {
	}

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
		float used = secondsElapsed;
		if (elapsed + secondsElapsed >= duration) {
			used = duration - elapsed;
			elapsed = duration;
			finished = true;
		} else {
			elapsed += secondsElapsed;
		}
		apply(item, duration <= 0 ? 1 : elapsed / duration);
		if (finished) {
			onFinished(item);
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
		elapsed = 0;
		started = false;
		finished = false;
	}
}
