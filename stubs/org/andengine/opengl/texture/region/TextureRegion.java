/* Stand-in for AndEngine's TextureRegion: holds its size. */
package org.andengine.opengl.texture.region;

public class TextureRegion {

	private final float width;
	private final float height;

	/**
	 * Holds no texture or texture coordinates.
	 */
	public TextureRegion(float width, float height) {
		this.width = width;
		this.height = height;
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}
}
