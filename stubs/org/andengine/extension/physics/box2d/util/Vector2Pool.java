/* Stand-in for AndEngine's Vector2Pool: new vectors, nothing pooled. */
package org.andengine.extension.physics.box2d.util;

import com.badlogic.gdx.math.Vector2;

public final class Vector2Pool {

	public static Vector2 obtain(float x, float y) {
		return new Vector2(x, y);
	}

	public static void recycle(Vector2 vector) {
	}
}
