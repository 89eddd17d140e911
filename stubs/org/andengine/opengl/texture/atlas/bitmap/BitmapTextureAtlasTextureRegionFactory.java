/* Stand-in for AndEngine's BitmapTextureAtlasTextureRegionFactory: regions sized from the asset PNG's header. */
package org.andengine.opengl.texture.atlas.bitmap;

import android.content.Context;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;

public final class BitmapTextureAtlasTextureRegionFactory {

	private static String assetBasePath = "";

	public static void setAssetBasePath(String assetBasePath) {
		BitmapTextureAtlasTextureRegionFactory.assetBasePath = assetBasePath;
	}

	public static TextureRegion createFromAsset(BitmapTextureAtlas atlas, Context context, String name, int x, int y) {
		int[] size = readPngSize(context, name);
		return new TextureRegion(size[0], size[1]);
	}

	/** Each tile is the image's width / columns by height / rows. */
	public static TiledTextureRegion createTiledFromAsset(BitmapTextureAtlas atlas, Context context, String name,
			int x, int y, int columns, int rows) {
		int[] size = readPngSize(context, name);
		return new TiledTextureRegion((float) size[0] / columns, (float) size[1] / rows);
	}

	/** IHDR's width and height follow the 8-byte signature and the chunk's length and type. */
	private static int[] readPngSize(Context context, String name) {
		try (DataInputStream in = new DataInputStream(context.getAssets().open(assetBasePath + name))) {
			in.readFully(new byte[16]);
			return new int[] { in.readInt(), in.readInt() };
		} catch (IOException e) {
			throw new UncheckedIOException("Cannot read asset " + assetBasePath + name, e);
		}
	}
}
