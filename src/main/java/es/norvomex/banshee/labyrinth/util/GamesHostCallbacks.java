package es.norvomex.banshee.labyrinth.util;

/**
 * Callbacks that GamesHelper makes to the activity that hosts it.
 */
public interface GamesHostCallbacks {

	/**
	 * Called when the player is not signed in or sign-in failed, so the sign-in bar shows.
	 */
	void onSignInFailed();

	/**
	 * Called when sign-in succeeded.
	 */
	void onSignInSucceeded();
}
