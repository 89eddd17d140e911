/*
 * Gives a support FragmentActivity the same Games helper wiring as GamesBaseActivity, plus sign-in
 * and sign-out handling, a sign-in bar toggle and launching the achievements and leaderboards
 * screens. The helper is created and set up in onCreate and follows onStart, onStop and
 * onActivityResult; subclasses call handleSignIn, handleSignOut or the show methods from their
 * listeners. The signedOut flag is the only sign-in state kept here and decides which bar is
 * visible.
 */
package es.norvomex.banshee.labyrinth.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.google.android.gms.games.GamesClient;

import es.norvomex.banshee.labyrinth.R;
import es.norvomex.banshee.labyrinth.util.GamesHelper;
import es.norvomex.banshee.labyrinth.util.GamesHostCallbacks;

/**
 * Abstract support activity subclass that support the Games API. Subclass this in order to easily log in and use the Games APIs
 */
public abstract class GamesSupportActivity extends FragmentActivity implements GamesHostCallbacks{

    final int signInRequestCode = 5000;
    /**
     * Request code used when opening the achievements and leaderboards screens; their results come
     * back through onActivityResult and are handed on to the helper.
     */
    final int viewRequestCode = 5001;

    protected GamesHelper gameHelper;
    protected int clientFlags = 1;
    boolean signedOut = true;

    protected GamesSupportActivity() {
        this.gameHelper = new GamesHelper(this);
    }

    protected GamesSupportActivity(int clientFlags) {
        super();
        setClientFlags(clientFlags);
    }

    protected void setClientFlags(int clientFlags) {
        this.clientFlags = clientFlags;
    }

    @Override
    protected void onCreate(Bundle b) {
        super.onCreate(b);
        gameHelper = new GamesHelper(this);
        // Replaces any helper built in the constructor; flags changed after this point are not
        // seen by setup.
        gameHelper.setup(this, clientFlags);
    }

    @Override
    protected void onStart() {
        super.onStart();
        gameHelper.onStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        gameHelper.onStop();
    }

    @Override
    protected void onActivityResult(int requestCode, int responseCode, Intent intent) {
        super.onActivityResult(requestCode, responseCode, intent);
        gameHelper.onActivityResult(requestCode, responseCode, intent);
    }

    protected GamesClient getGamesClient() {
        return gameHelper.getGamesClient();
    }

    protected boolean isSignedIn () {
        return gameHelper.isSignedIn();
    }

    protected void beginSignIn() {
        gameHelper.beginSignIn();
    }

    protected void signOut() {
        gameHelper.signOut();
    }

    protected void showAlert(String message) {
        gameHelper.showAlert(message);
    }

    protected void handleSignIn() {
        beginSignIn();
    }

    protected void handleSignOut() {
        signOut();
        // The flag is set before refreshing so updateSignInBar shows the sign-in bar and hides the
        // sign-out bar.
        signedOut = true;
        updateSignInBar();
    }

    protected void updateSignInBar() {
        // Shows either the sign-in bar or the sign-out bar
        if (findViewById(R.id.sign_in_bar) != null) {
            // Only sign_in_bar is checked for presence; a layout without it skips both visibility
            // changes.
            findViewById(R.id.sign_in_bar).setVisibility(signedOut ? View.VISIBLE : View.GONE);
            findViewById(R.id.sign_out_bar).setVisibility(signedOut ? View.GONE : View.VISIBLE);
        }
    }

    protected void showAchievements() {
        if (isSignedIn()) {
            // Without a sign-in, a localized alert is shown instead of opening the screen.
            startActivityForResult(getGamesClient().getAchievementsIntent(), viewRequestCode);
        } else {
            showAlert(getString(R.string.achievements_not_available));
        }
    }

    protected void showLeaderboards() {
        if (isSignedIn()) {
            startActivityForResult(getGamesClient().getAllLeaderboardsIntent(), viewRequestCode);
        } else {
            showAlert(getString(R.string.leaderboards_not_available));
        }
    }

}
