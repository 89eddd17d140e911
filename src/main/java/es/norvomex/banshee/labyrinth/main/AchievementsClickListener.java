package es.norvomex.banshee.labyrinth.main;

import android.view.View;

/**
 * {@link View.OnClickListener} for the achievements button in the scores and achievements menu
 */
class AchievementsClickListener implements View.OnClickListener {

    final ScoresActivity activity;

    AchievementsClickListener(ScoresActivity main) {
        activity = main;
    }

    @Override
    public void onClick(View v) {
        // Delegates to the scores activity; when not signed in an alert is shown instead.
        activity.showAchievements();
    }

}
