/* Stand-in for AndEngine's Camera: nothing is drawn, so nothing is kept. */
package org.andengine.engine.camera;

public class Camera {

	public Camera(float x, float y, float width, float height) {
	}
}
