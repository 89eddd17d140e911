package es.norvomex.banshee.labyrinth.main;

import android.view.View;

/**
 * {@link View.OnClickListener} for the signin button in the main menu
 */
class SignInClickListener implements View.OnClickListener {

    final MainActivity activity;

    SignInClickListener(MainActivity thisActivity) {
        this.activity = thisActivity;
    }

    @Override
    public void onClick(View view) {
        // Delegates to the main activity's sign-in handler.
        activity.handleSignIn();
    }
}
