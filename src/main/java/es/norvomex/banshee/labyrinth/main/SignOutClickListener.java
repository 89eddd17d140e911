package es.norvomex.banshee.labyrinth.main;

import android.view.View;

/**
 * {@link View.OnClickListener} for the sign out button in the main menu
 */
class SignOutClickListener implements View.OnClickListener {

    final MainActivity activity;

    SignOutClickListener(MainActivity thisActivity) {
        this.activity = thisActivity;
    }

    @Override
    public void onClick(View v) {
        // Delegates to the main activity's sign-out handler.
        activity.handleSignOut();
    }
}
