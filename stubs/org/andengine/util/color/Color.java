/* Stand-in for AndEngine's Color: red, green, blue from 0 to 1. */
package org.andengine.util.color;

public class Color {

	public static final Color BLUE = new Color(0, 0, 1);
	public static final Color CYAN = new Color(0, 1, 1);

	private final float red;
	private final float green;
	private final float blue;

	public Color(float red, float green, float blue) {
		this.red = red;
		this.green = green;
		this.blue = blue;
	}
}
