/* Stand-in for AndEngine's SoundFactory: opens the asset, returns a silent Sound. */
package org.andengine.audio.sound;

import android.content.Context;

import java.io.IOException;

public final class SoundFactory {

	private static String assetBasePath = "";

	public static void setAssetBasePath(String assetBasePath) {
		SoundFactory.assetBasePath = assetBasePath;
	}

	/** Throws IOException when the asset is missing. */
	public static Sound createSoundFromAsset(SoundManager soundManager, Context context, String name) throws IOException {
		context.getAssets().open(assetBasePath + name).close();
		return new Sound();
	}
}
