package com.google.android.gms.games.achievement;

/**
 * Stand-in for the Play Games listener of loaded achievements: receives the status code (0 for
 * success) and the achievements.
 */
public interface OnAchievementsLoadedListener {

	void onAchievementsLoaded(int statusCode, AchievementBuffer buffer);
}
