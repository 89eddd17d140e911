/* Stand-in for AndEngine's Text: keeps its text within a capacity; sized from the font. */
package org.andengine.entity.text;

import org.andengine.entity.shape.Shape;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Text extends Shape {

	private final Font font;
	private final int capacity;
	private CharSequence text;

	/** The capacity is the first text's length. */
	public Text(float x, float y, Font font, CharSequence text, VertexBufferObjectManager vbom) {
		this(x, y, font, text, text.length(), vbom);
	}

	public Text(float x, float y, Font font, CharSequence text, int capacity, VertexBufferObjectManager vbom) {
		super(x, y, 0, 0);
		this.font = font;
		this.capacity = capacity;
		setText(text);
	}

	public CharSequence getText() {
		return text;
	}

	/** Size: font size * 0.5 per character, by font size. */
	public void setText(CharSequence text) {
		if (text.length() > capacity) {
			throw new IllegalArgumentException(text + " is longer than " + capacity);
		}
		this.text = text;
		setSize(font.getSize() * 0.5f * text.length(), font.getSize());
	}
}
