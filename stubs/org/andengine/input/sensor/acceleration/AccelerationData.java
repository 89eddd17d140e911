/* Stand-in for AndEngine's AccelerationData: an accelerometer event's x and y. */
package org.andengine.input.sensor.acceleration;

public class AccelerationData {

	private final float x;
	private final float y;

	public AccelerationData(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}
}
