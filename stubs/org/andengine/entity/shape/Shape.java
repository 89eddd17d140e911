/* Stand-in for AndEngine's Shape: collides where both bounds overlap in scene pixels. */
package org.andengine.entity.shape;

import org.andengine.entity.Entity;

public abstract class Shape extends Entity implements IShape {

	protected Shape(float x, float y, float width, float height) {
		super(x, y, width, height);
	}

	/** False when other is null. A Line's negative width or height counts as its span. */
	public boolean collidesWith(IShape other) {
		if (other == null) {
			return false;
		}
		return overlaps(getSceneX(), getWidth(), other.getSceneX(), other.getWidth())
				&& overlaps(getSceneY(), getHeight(), other.getSceneY(), other.getHeight());
	}

	private static boolean overlaps(float a, float aSize, float b, float bSize) {
		return Math.min(a, a + aSize) < Math.max(b, b + bSize) && Math.min(b, b + bSize) < Math.max(a, a + aSize);
	}
}
