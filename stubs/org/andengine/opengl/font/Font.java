/* Stand-in for AndEngine's Font: holds its size. */
package org.andengine.opengl.font;

public class Font {

	private final float size;

	public Font(float size) {
		this.size = size;
	}

	public float getSize() {
		return size;
	}

	public void load() {
	}
}
