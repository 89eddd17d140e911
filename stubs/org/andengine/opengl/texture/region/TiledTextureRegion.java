/* Stand-in for AndEngine's TiledTextureRegion: sized as one tile. */
package org.andengine.opengl.texture.region;

public class TiledTextureRegion extends TextureRegion {

	public TiledTextureRegion(float tileWidth, float tileHeight) {
		super(tileWidth, tileHeight);
	}
}
