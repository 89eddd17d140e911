/* Stand-in for AndEngine's PhysicsConnector: puts a shape's centre on its body. */
package org.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;

import org.andengine.entity.shape.IShape;

public class PhysicsConnector {

	private final IShape shape;
	private final Body body;
	private final boolean updatePosition;

	/** Entities here have no rotation. */
	public PhysicsConnector(IShape shape, Body body, boolean updatePosition, boolean updateRotation) {
		this.shape = shape;
		this.body = body;
		this.updatePosition = updatePosition;
	}

	void onUpdate() {
		if (updatePosition) {
			Vector2 position = body.getPosition();
			float ratio = PhysicsWorld.PIXEL_TO_METER_RATIO_DEFAULT;
			shape.setPosition(position.x * ratio - shape.getWidth() / 2, position.y * ratio - shape.getHeight() / 2);
		}
	}
}
