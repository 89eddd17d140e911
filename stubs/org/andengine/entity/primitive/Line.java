/* Stand-in for AndEngine's Line: keeps its two points (the first is its position) and width. */
package org.andengine.entity.primitive;

import org.andengine.entity.shape.Shape;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Line extends Shape {

	private float x2;
	private float y2;
	private final float lineWidth;

	public Line(float x1, float y1, float x2, float y2, float lineWidth, VertexBufferObjectManager vbom) {
		super(x1, y1, 0, 0);
		this.x2 = x2;
		this.y2 = y2;
		this.lineWidth = lineWidth;
	}

	public float getX1() {
		return getX();
	}

	public float getY1() {
		return getY();
	}

	public float getX2() {
		return x2;
	}

	public float getY2() {
		return y2;
	}

	/** The span from the first point to the second: negative when the line runs backwards. */
	@Override
	public float getWidth() {
		return x2 - getX();
	}

	@Override
	public float getHeight() {
		return y2 - getY();
	}

	/** Moves both points, keeping the line's span. */
	@Override
	public void setPosition(float x, float y) {
		setPosition(x, y, x + getWidth(), y + getHeight());
	}

	public void setPosition(float x1, float y1, float x2, float y2) {
		super.setPosition(x1, y1);
		this.x2 = x2;
		this.y2 = y2;
	}
}
