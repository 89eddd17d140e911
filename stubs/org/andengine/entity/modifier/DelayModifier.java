/* Stand-in for AndEngine's DelayModifier: waits out its duration. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class DelayModifier extends DurationEntityModifier {

	public DelayModifier(float duration) {
		super(duration, null);
	}

	@Override
	protected void apply(IEntity item, float progress) {
	}
}
