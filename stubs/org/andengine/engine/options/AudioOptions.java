/* Stand-in for AndEngine's AudioOptions: whether sound is needed. */
package org.andengine.engine.options;

public class AudioOptions {

	private boolean needsSound;

	public void setNeedsSound(boolean needsSound) {
		this.needsSound = needsSound;
	}
}
