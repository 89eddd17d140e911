/* Stand-in for AndEngine's FontFactory: a Font of the size asked for. */
package org.andengine.opengl.font;

import android.content.res.AssetManager;

import org.andengine.opengl.texture.ITexture;

public final class FontFactory {

	private static String assetBasePath = "";

	public static void setAssetBasePath(String assetBasePath) {
		FontFactory.assetBasePath = assetBasePath;
	}

	public static Font createFromAsset(FontManager fontManager, ITexture texture, AssetManager assets, String name,
			float size, boolean antialias, int color) {
		return new Font(size);
	}
}
