/* Stand-in for AndEngine's TouchEvent: a touch's scene position and MotionEvent action. */
package org.andengine.input.touch;

public class TouchEvent {

	private final float x;
	private final float y;
	private final int action;

	public TouchEvent(float x, float y, int action) {
		this.x = x;
		this.y = y;
		this.action = action;
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	public int getAction() {
		return action;
	}
}
