package es.norvomex.banshee.labyrinth.main;

import android.view.View;

/**
 * {@link View.OnClickListener} for the leaderboards button in the scores and achievements menu
 */
class LeaderboardsClickListener implements View.OnClickListener {

    final ScoresActivity activity;

    LeaderboardsClickListener(ScoresActivity main) {
        activity = main;
    }

    @Override
    public void onClick(View v) {
        // Delegates to the scores activity; when not signed in an alert is shown instead.
        activity.showLeaderboards();
    }

}
