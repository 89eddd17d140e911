package com.google.android.gms.games;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.games.achievement.Achievement;
import com.google.android.gms.games.achievement.AchievementBuffer;
import com.google.android.gms.games.achievement.OnAchievementsLoadedListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the Play Games client: a plain stand-in of the sign-in service and the game's
 * server, with no account and no network. Whether the player signed in, the achievements and the
 * best scores are kept in static memory for the life of the process, as a server would keep them.
 */
public class GamesClient {

	private static final String[] ACHIEVEMENT_IDS = { "achievement_first_stage",
			"achievement_end_of_first_level", "achievement_first_stage_second_level",
			"achievement_end_of_second_level", "achievement_first_stage_third_level",
			"achievement_end_of_third_level", "achievement_first_stage_fourth_level",
			"achievement_end_of_fourth_level" };
	private static final String[] ACHIEVEMENT_NAMES = { "First Stage", "End of First Level",
			"First Stage of Second Level", "End of Second Level", "First Stage of Third Level",
			"End of Third Level", "First Stage of Fourth Level", "End of Fourth Level" };
	/**
	 * 0 for a standard achievement, the steps to unlock for an incremental one.
	 */
	private static final int[] TOTAL_STEPS = { 0, 6, 0, 6, 0, 6, 0, 6 };

	private static volatile boolean signedIn;
	private static final Set<String> UNLOCKED = ConcurrentHashMap.newKeySet();
	private static final Map<String, Integer> STEPS = new ConcurrentHashMap<>();
	private static final Map<String, Long> BEST_SCORES = new ConcurrentHashMap<>();

	private volatile boolean connected;

	/**
	 * The context is not kept: there is no service to bind to.
	 */
	public GamesClient(Context context) {
	}

	/**
	 * Connects at once and remembers that the player signed in.
	 */
	public void connect() {
		connected = true;
		signedIn = true;
	}

	/**
	 * Disconnects this client; the sign-in is still remembered.
	 */
	public void disconnect() {
		connected = false;
	}

	public boolean isConnected() {
		return connected;
	}

	/**
	 * Forgets the sign-in and disconnects.
	 */
	public void signOut() {
		signedIn = false;
		connected = false;
	}

	/**
	 * True when the player signed in during this process and has not signed out since.
	 */
	public static boolean isSignInRemembered() {
		return signedIn;
	}

	public void unlockAchievement(String id) {
		UNLOCKED.add(id);
	}

	/**
	 * Adds steps to an incremental achievement, capped at its total; reaching the total unlocks
	 * it. Other ids take no steps.
	 */
	public void incrementAchievement(String id, int steps) {
		int total = totalSteps(id);
		if (total == 0 || steps <= 0) {
			return;
		}
		int now = STEPS.merge(id, Math.min(total, steps), (old, add) -> Math.min(total, old + add));
		if (now == total) {
			UNLOCKED.add(id);
		}
	}

	/**
	 * Keeps the best score of each leaderboard. The game submits the countdown's remaining time in
	 * tenths of a second, so the highest is the best.
	 */
	public void submitScore(String leaderboardId, long score) {
		BEST_SCORES.merge(leaderboardId, score, Math::max);
	}

	/**
	 * Answers at once with the eight achievements, their current state and steps, and status 0.
	 * The memory is always current, so forceReload changes nothing.
	 */
	public void loadAchievements(OnAchievementsLoadedListener listener, boolean forceReload) {
		List<Achievement> list = new ArrayList<>();
		for (int i = 0; i < ACHIEVEMENT_IDS.length; i++) {
			String id = ACHIEVEMENT_IDS[i];
			list.add(new Achievement(id, ACHIEVEMENT_NAMES[i],
					TOTAL_STEPS[i] == 0 ? Achievement.TYPE_STANDARD : Achievement.TYPE_INCREMENTAL,
					UNLOCKED.contains(id) ? Achievement.STATE_UNLOCKED : Achievement.STATE_REVEALED,
					TOTAL_STEPS[i], STEPS.getOrDefault(id, 0)));
		}
		listener.onAchievementsLoaded(0, new AchievementBuffer(list));
	}

	/**
	 * The Intent of the achievements screen.
	 */
	public Intent getAchievementsIntent() {
		return new Intent("com.google.android.gms.games.stub.SHOW_ACHIEVEMENTS");
	}

	/**
	 * The Intent of the leaderboards screen.
	 */
	public Intent getAllLeaderboardsIntent() {
		return new Intent("com.google.android.gms.games.stub.SHOW_LEADERBOARDS");
	}

	/**
	 * The best score submitted to a leaderboard, or null if none.
	 */
	public static Long getSubmittedScore(String leaderboardId) {
		return BEST_SCORES.get(leaderboardId);
	}

	/**
	 * Forgets the sign-in, the achievements and the scores.
	 */
	public static void reset() {
		signedIn = false;
		UNLOCKED.clear();
		STEPS.clear();
		BEST_SCORES.clear();
	}

	private static int totalSteps(String id) {
		for (int i = 0; i < ACHIEVEMENT_IDS.length; i++) {
			if (ACHIEVEMENT_IDS[i].equals(id)) {
				return TOTAL_STEPS[i];
			}
		}
		return 0;
	}
}
