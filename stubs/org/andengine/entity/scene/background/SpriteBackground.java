/* Stand-in for AndEngine's SpriteBackground: holds its sprite. */
package org.andengine.entity.scene.background;

import org.andengine.entity.sprite.Sprite;

public class SpriteBackground extends Background {

	private final Sprite sprite;

	public SpriteBackground(Sprite sprite) {
		this.sprite = sprite;
	}
}
