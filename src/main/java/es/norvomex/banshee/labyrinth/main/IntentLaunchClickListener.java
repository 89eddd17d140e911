/*
 * Launches the activity described by the intent given at construction whenever the bound view is
 * clicked; the same Intent object is used on every click.
 */
package es.norvomex.banshee.labyrinth.main;

import android.content.Intent;
import android.view.View;

/**
 * Listener that starts an activity based on the given intent
 */
class IntentLaunchClickListener implements View.OnClickListener {

    final MainActivity activity;
    private final Intent intent;


    IntentLaunchClickListener(MainActivity thisActivity, Intent intent) {
        activity = thisActivity;
        this.intent = intent;
    }

    @Override
    public void onClick(View v) {
        // Clears any running view animation before the next activity starts.
        v.clearAnimation();
        activity.startActivity(this.intent);
    }
}
