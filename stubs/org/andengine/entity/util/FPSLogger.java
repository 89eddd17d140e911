/* Stand-in for AndEngine's FPSLogger: only counts frames. */
package org.andengine.entity.util;

import org.andengine.engine.handler.IUpdateHandler;

public class FPSLogger implements IUpdateHandler {

	private int frames;

	@Override
	public void onUpdate(float pSecondsElapsed) {
		frames++;
	}

	@Override
	public void reset() {
		frames = 0;
	}
}
