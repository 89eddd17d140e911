package com.google.android.gms.games.a;

import com.google.android.gms.games.achievement.AchievementBuffer;

/**
 * Stand-in for the Play Games listener of loaded achievements (kept under the obfuscated name the
 * game implements): receives the status code (0 for success) and the achievements.
 */
public interface d {

	void a(int statusCode, AchievementBuffer buffer);
}
