/* Stand-in for AndEngine's PhysicsWorld, handed on to a gdx-box2d World stepped each frame. */
package org.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.*;
import com.badlogic.gdx.utils.Array;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.andengine.engine.handler.IUpdateHandler;

public class PhysicsWorld implements IUpdateHandler {

	public static final float PIXEL_TO_METER_RATIO_DEFAULT = 32;

	static {
		Box2D.init();
	}

	private final World world;
	private final List<PhysicsConnector> connectors = new ArrayList<>();

	public PhysicsWorld(Vector2 gravity, boolean allowSleep) {
		world = new World(new Vector2(gravity), allowSleep);
	}

	/** Steps the world by the frame's seconds, then moves each connector's shape to its body. */
	@Override
	public void onUpdate(float pSecondsElapsed) {
		world.step(pSecondsElapsed, 8, 3);
		for (PhysicsConnector connector : new ArrayList<>(connectors)) {
			connector.onUpdate();
		}
	}

	@Override
	public void reset() {
	}

	/** Copies the values: the caller recycles the vector. */
	public void setGravity(Vector2 gravity) {
		world.setGravity(new Vector2(gravity));
	}

	public Body createBody(BodyDef bodyDef) {
		return world.createBody(bodyDef);
	}

	public Joint createJoint(JointDef jointDef) {
		return world.createJoint(jointDef);
	}

	public void destroyBody(Body body) {
		world.destroyBody(body);
	}

	public void destroyJoint(Joint joint) {
		world.destroyJoint(joint);
	}

	public void registerPhysicsConnector(PhysicsConnector connector) {
		connectors.add(connector);
	}

	/** The registered connectors, as a plain list. */
	public List<PhysicsConnector> getPhysicsConnectorManager() {
		return connectors;
	}

	/** Over a snapshot, so bodies can be destroyed while iterating. */
	public Iterator<Body> getBodies() {
		Array<Body> bodies = new Array<>();
		world.getBodies(bodies);
		return bodies.iterator();
	}

	/** Over a snapshot, so joints can be destroyed while iterating. */
	public Iterator<Joint> getJoints() {
		Array<Joint> joints = new Array<>();
		world.getJoints(joints);
		return joints.iterator();
	}
}
