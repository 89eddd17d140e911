/*
 * Starts its AnimationDrawable when run() is called, letting the start of this animation be queued
 * as a Runnable instead of called directly.
 */
package es.norvomex.banshee.labyrinth.main;

import android.graphics.drawable.AnimationDrawable;

/**
 * Runnable that starts the given loading animation.
 * 
 * @see Runnable 
 */
class ThirdAnimationRunnable implements Runnable {

	final LoadPlayActivity activity;
	/**
	 * Frame animation to start, fixed at construction.
	 */
	private final AnimationDrawable anim3;

	ThirdAnimationRunnable(LoadPlayActivity thisActivity, AnimationDrawable frameAnimation) {
		activity = thisActivity;
		anim3 = frameAnimation;
	}

	@Override
	public void run() {
		anim3.start();
	}

}
