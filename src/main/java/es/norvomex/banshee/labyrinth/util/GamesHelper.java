package es.norvomex.banshee.labyrinth.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import com.google.android.gms.games.GamesClient;

/**
 * Keeps the games client of an activity, signs the player in and out and tells the activity
 * through GamesHostCallbacks. Built in the activity's constructor, before it has a context, so
 * the client is only made in setup.
 */
public class GamesHelper {

	/**
	 * Request code of the sign-in screen, as the activities use it.
	 */
	private static final int SIGN_IN_REQUEST_CODE = 5000;

	private Activity activity;
	private GamesHostCallbacks callbacks;
	private GamesClient gamesClient;

	public GamesHelper(Activity activity) {
		this.activity = activity;
	}

	/**
	 * Makes the games client. The client flags ask for the games API, the only one there is here.
	 */
	public void setup(GamesHostCallbacks callbacks, int clientFlags) {
		this.callbacks = callbacks;
		gamesClient = new GamesClient(activity);
	}

	/**
	 * Connects again when the player signed in before and has not signed out, then refreshes
	 * the scores; otherwise tells the activity that the player is not signed in.
	 */
	public void onStart(Activity activity) {
		this.activity = activity;
		if (GamesClient.isSignInRemembered()) {
			gamesClient.connect();
			callbacks.onSignInSucceeded();
		} else {
			callbacks.onSignInFailed();
		}
	}

	public void onStop() {
		gamesClient.disconnect();
	}

	/**
	 * Signs in at the player's request and refreshes the scores.
	 */
	public void beginSignIn() {
		gamesClient.connect();
		callbacks.onSignInSucceeded();
	}

	/**
	 * Signs out; the client forgets the sign-in.
	 */
	public void signOut() {
		gamesClient.signOut();
	}

	/**
	 * False before setup has made the client.
	 */
	public boolean isSignedIn() {
		return gamesClient != null && gamesClient.isConnected();
	}

	public GamesClient getGamesClient() {
		return gamesClient;
	}

	/**
	 * Takes the result of the sign-in screen: RESULT_OK connects and refreshes the scores, any
	 * other result leaves the player signed out. Results of other screens are ignored.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode != SIGN_IN_REQUEST_CODE) {
			return;
		}
		if (resultCode == Activity.RESULT_OK) {
			gamesClient.connect();
			callbacks.onSignInSucceeded();
		} else {
			callbacks.onSignInFailed();
		}
	}

	/**
	 * Shows the message in a dialog with a single OK button.
	 */
	public void showAlert(String message) {
		new AlertDialog.Builder(activity)
				.setMessage(message)
				.setPositiveButton(android.R.string.ok, null)
				.create()
				.show();
	}
}
