/*
 * Ties an AndEngine game activity's lifecycle to a GamesHelper: the helper is built and set up in
 * onCreate with the current client flags, then told of each start, stop and activity result, while
 * the getters pass straight through to it.
 */
package es.norvomex.banshee.labyrinth.main;

import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.games.GamesClient;

import org.andengine.ui.activity.SimpleBaseGameActivity;

import es.norvomex.banshee.labyrinth.util.GamesHelper;
import es.norvomex.banshee.labyrinth.util.GamesHostCallbacks;

/**
 * Abstract activity subclass that support the Games API. Subclass this in order to easily login and use the Games APIs
 */
public abstract class GamesBaseActivity extends SimpleBaseGameActivity implements GamesHostCallbacks{

    protected GamesHelper gameHelper;
    /**
     * Passed to setup in onCreate, so a value set by the constructor or setClientFlags counts only
     * if set before onCreate runs.
     */
    protected int clientFlags = 1;

    protected GamesBaseActivity() {
        this.gameHelper = new GamesHelper(this);
    }

    protected GamesBaseActivity(int clientFlags) {
        super();
        setClientFlags(clientFlags);
    }

    protected void setClientFlags(int clientFlags) {
        this.clientFlags = clientFlags;
    }

    @Override
    protected void onCreate(Bundle b) {
        super.onCreate(b);
        // A new helper is built here, replacing any made in the constructor, so the helper in use
        // always comes from onCreate.
        gameHelper = new GamesHelper(this);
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

    public GamesClient getGamesClient() {
        return gameHelper.getGamesClient();
    }

    public boolean isSignedIn () {
        return gameHelper.isSignedIn();
    }

}
