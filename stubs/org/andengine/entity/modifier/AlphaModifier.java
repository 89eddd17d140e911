/* Stand-in for AndEngine's AlphaModifier: alpha from one value to another over the duration. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class AlphaModifier extends DurationEntityModifier {

	private final float from;
	private final float to;

	public AlphaModifier(float duration, float from, float to) {
		super(duration, null);
		this.from = from;
		this.to = to;
	}

	@Override
	protected void apply(IEntity item, float progress) {
		item.setAlpha(from + (to - from) * progress);
	}
}
