/* Stand-in for AndEngine's AnimatedSprite: one tile in size; nothing is animated. */
package org.andengine.entity.sprite;

import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class AnimatedSprite extends Sprite {

	public AnimatedSprite(float x, float y, TiledTextureRegion textureRegion, VertexBufferObjectManager vbom) {
		super(x, y, textureRegion, vbom);
	}

	public void animate(long frameDurationEach) {
	}
}
