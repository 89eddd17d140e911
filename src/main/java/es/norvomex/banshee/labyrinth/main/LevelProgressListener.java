/*
 * Reacts to a loaded achievement list by unlocking each stage-threshold achievement reached by
 * MainActivity.highestStage, then passing the buffer to incrementLevelAchievements for the level
 * band that contains that stage.
 */
package es.norvomex.banshee.labyrinth.main;

import com.google.android.gms.games.achievement.AchievementBuffer;
import com.google.android.gms.games.achievement.OnAchievementsLoadedListener;

import es.norvomex.banshee.labyrinth.R;

/**
 * Listener for the loaded achievements. On success unlocks the stage achievements reached and steps the current level's achievement
 */
class LevelProgressListener implements OnAchievementsLoadedListener {

    final MainActivity activity;

    LevelProgressListener(MainActivity thisActivity) {
        this.activity = thisActivity;
    }

    /**
     * Any non-zero status skips all unlocking and incrementing.
     */
    @Override
    public void onAchievementsLoaded(int statusCode, AchievementBuffer achievements) {
        // 0 is the success status code
        if (statusCode == 0) {
            // Thresholds are checked independently, so they add up: highestStage 13 passes 1, 7
            // and 13 and unlocks three achievements, while a stage below 1 unlocks none.
            if(activity.highestStage >= 1) {
                activity.getGamesClient().unlockAchievement(activity.getString(R.string.first_stage));
            }

            if(activity.highestStage >= 7) {
                activity.getGamesClient().unlockAchievement(activity.getString(R.string.first_stage_second_level));
            }

            if(activity.highestStage >= 13) {
                activity.getGamesClient().unlockAchievement(activity.getString(R.string.first_stage_third_level));
            }

            if(activity.highestStage >= 19) {
                activity.getGamesClient().unlockAchievement(activity.getString(R.string.first_stage_fourth_level));
            }

            // Stages fall into bands of six: up to 6, 7 to 12, 13 to 18, 19 to 24. For example, 9
            // fails the first test and passes 6 < 9 <= 12, so the second level is incremented;
            // values of 0 or less use the first band, and values above 24 increment nothing.
            if (activity.highestStage <= 6) {
                activity.incrementLevelAchievements(achievements, "End of First Level", R.string.end_of_first_level);
            } else if (activity.highestStage > 6 && activity.highestStage <= 12) {
                activity.incrementLevelAchievements(achievements, "End of Second Level", R.string.end_of_second_level);
            } else if (activity.highestStage > 12 && activity.highestStage <= 18) {
                activity.incrementLevelAchievements(achievements, "End of Third Level", R.string.end_of_third_level);
            } else if(activity.highestStage > 18 && activity.highestStage <= 24) {
                activity.incrementLevelAchievements(achievements, "End of Fourth Level", R.string.end_of_fourth_level);
            }
        }


    }
}
