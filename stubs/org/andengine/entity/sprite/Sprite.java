/* Stand-in for AndEngine's Sprite: sized by its texture region. */
package org.andengine.entity.sprite;

import org.andengine.entity.shape.Shape;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Sprite extends Shape {

	public Sprite(float x, float y, TextureRegion textureRegion, VertexBufferObjectManager vbom) {
		super(x, y, textureRegion.getWidth(), textureRegion.getHeight());
	}
}
