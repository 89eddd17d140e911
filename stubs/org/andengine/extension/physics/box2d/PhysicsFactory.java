/* Stand-in for AndEngine's PhysicsFactory: gdx-box2d bodies from pixel sizes, 32 pixels a metre. */
package org.andengine.extension.physics.box2d;

import com.badlogic.gdx.physics.box2d.*;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;

import org.andengine.entity.primitive.Line;
import org.andengine.entity.shape.IShape;

public final class PhysicsFactory {

	private static final float RATIO = PhysicsWorld.PIXEL_TO_METER_RATIO_DEFAULT;

	public static FixtureDef createFixtureDef(float density, float elasticity, float friction) {
		FixtureDef fixtureDef = new FixtureDef();
		fixtureDef.density = density;
		fixtureDef.restitution = elasticity;
		fixtureDef.friction = friction;
		return fixtureDef;
	}

	/** A circle on the shape's centre with half its width as radius. */
	public static Body createCircleBody(PhysicsWorld world, IShape shape, BodyType type, FixtureDef fixtureDef) {
		return createCircleBody(world, shape.getX() + shape.getWidth() / 2, shape.getY() + shape.getHeight() / 2,
				shape.getWidth() / 2, type, fixtureDef);
	}

	/** Centre and radius in pixels. */
	public static Body createCircleBody(PhysicsWorld world, float centerX, float centerY, float radius, BodyType type,
			FixtureDef fixtureDef) {
		BodyDef bodyDef = new BodyDef();
		bodyDef.type = type;
		bodyDef.position.set(centerX / RATIO, centerY / RATIO);
		CircleShape circle = new CircleShape();
		circle.setRadius(radius / RATIO);
		return createBody(world, bodyDef, circle, fixtureDef);
	}

	/** A static body with an edge between the line's two points. */
	public static Body createLineBody(PhysicsWorld world, Line line, FixtureDef fixtureDef) {
		BodyDef bodyDef = new BodyDef();
		bodyDef.type = BodyType.StaticBody;
		EdgeShape edge = new EdgeShape();
		edge.set(line.getX1() / RATIO, line.getY1() / RATIO, line.getX2() / RATIO, line.getY2() / RATIO);
		return createBody(world, bodyDef, edge, fixtureDef);
	}

	/** Callers share the fixture definition: its shape is set only while the fixture is made. */
	private static Body createBody(PhysicsWorld world, BodyDef bodyDef, Shape shape, FixtureDef fixtureDef) {
		Body body = world.createBody(bodyDef);
		fixtureDef.shape = shape;
		body.createFixture(fixtureDef);
		fixtureDef.shape = null;
		shape.dispose();
		return body;
	}
}
