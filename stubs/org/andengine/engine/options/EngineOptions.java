/* Stand-in for AndEngine's EngineOptions: keeps only the audio options. */
package org.andengine.engine.options;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;

public class EngineOptions {

	private final AudioOptions audioOptions = new AudioOptions();

	/**
	 * The arguments are ignored here, unlike AndEngine, which keeps them.
	 */
	public EngineOptions(boolean fullscreen, ScreenOrientation orientation, RatioResolutionPolicy policy, Camera camera) {
	}

	public AudioOptions getAudioOptions() {
		return audioOptions;
	}
}
