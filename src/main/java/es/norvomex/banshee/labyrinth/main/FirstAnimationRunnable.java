/*
 * Starts the AnimationDrawable it was built with each time run() is called, so the start can be
 * queued as a Runnable instead of called inline.
 */
package es.norvomex.banshee.labyrinth.main;

import android.graphics.drawable.AnimationDrawable;

/**
 * Runnable that starts the given loading animation.
 * 
 * @see Runnable 
 */
class FirstAnimationRunnable implements Runnable {

	final LoadPlayActivity activity;
	/**
	 * Frame animation to start, fixed at construction.
	 */
	private final AnimationDrawable anim;

	FirstAnimationRunnable(LoadPlayActivity thisActivity, AnimationDrawable frameAnimation) {
		activity = thisActivity;
		anim = frameAnimation;
	}

	@Override
	public void run() {
		anim.start();
	}

}
