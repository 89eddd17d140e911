package es.norvomex.banshee.labyrinth.util;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.badlogic.gdx.physics.box2d.FixtureDef;

import es.norvomex.banshee.labyrinth.R;
import es.norvomex.banshee.labyrinth.ScoreRecorder;

import java.util.Locale;

import org.andengine.extension.physics.box2d.PhysicsFactory;

/**
 * Settings, stored stage times, music and the game's shared constants. Every setting lives in one
 * SharedPreferences file, so the settings screen, the menus, the stage picker and the game read the
 * same values.
 */
public final class GameHelper {

	private static final String PREFERENCES = "labyrinth";

	/**
	 * Stage names in play order, as LabyrinthActivity loads the levels: "1-1" to "4-6".
	 */
	public static final String[] stageNames = { "1-1", "1-2", "1-3", "1-4",
			"1-5", "1-6", "2-1", "2-2", "2-3", "2-4", "2-5", "2-6", "3-1", "3-2",
			"3-3", "3-4", "3-5", "3-6", "4-1", "4-2", "4-3", "4-4", "4-5", "4-6" };

	// Leaderboard of each stage, in the same order as stageNames
	private static final int[] leaderboardIds = { R.string.leaderboard_1_1,
			R.string.leaderboard_1_2, R.string.leaderboard_1_3,
			R.string.leaderboard_1_4, R.string.leaderboard_1_5,
			R.string.leaderboard_1_6, R.string.leaderboard_2_1,
			R.string.leaderboard_2_2, R.string.leaderboard_2_3,
			R.string.leaderboard_2_4, R.string.leaderboard_2_5,
			R.string.leaderboard_2_6, R.string.leaderboard_3_1,
			R.string.leaderboard_3_2, R.string.leaderboard_3_3,
			R.string.leaderboard_3_4, R.string.leaderboard_3_5,
			R.string.leaderboard_3_6, R.string.leaderboard_4_1,
			R.string.leaderboard_4_2, R.string.leaderboard_4_3,
			R.string.leaderboard_4_4, R.string.leaderboard_4_5,
			R.string.leaderboard_4_6 };

	// Countdown of a stage, in seconds: a stored time is what was left of it.
	private static final float STAGE_SECONDS = 120;

	public static final FixtureDef defaultFixture = PhysicsFactory.createFixtureDef(1, 0.5f, 0.5f);
	public static final FixtureDef rotatorFixture = PhysicsFactory.createFixtureDef(0.5f, 0.2f, 0.5f);

	/**
	 * Rotator motor speeds in radians per second, indexed by the third column of a rotator row.
	 */
	public static final float[] motorSpeeds = { 1, -1, 2, -2 };

	private GameHelper() {
	}

	private static SharedPreferences getPreferences(Context context) {
		return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
	}

	public static boolean getBooleanSetting(Context context, String key) {
		return getPreferences(context).getBoolean(key, false);
	}

	/**
	 * -1 when nothing is stored, so the main menu can write the defaults on first start.
	 */
	public static int getIntSetting(Context context, String key) {
		return getPreferences(context).getInt(key, -1);
	}

	/**
	 * The device's language when nothing is stored; "language" is the only string setting.
	 */
	public static String getStringSetting(Context context, String key) {
		return getPreferences(context).getString(key, Locale.getDefault().getLanguage());
	}

	public static void putBoolean(Context context, String key, boolean value) {
		getPreferences(context).edit().putBoolean(key, value).commit();
	}

	public static void setIntPref(Context context, String key, int value) {
		getPreferences(context).edit().putInt(key, value).commit();
	}

	public static void putString(Context context, String key, String value) {
		getPreferences(context).edit().putString(key, value).commit();
	}

	/**
	 * Plays the song on the shared music service, or pauses it, only while the music setting is on.
	 */
	public static void setMusicPaused(Context context, int song, boolean pause) {
		if (getBooleanSetting(context, "music")) {
			Intent svc = new Intent(context, AudioUtilService.class);
			svc.putExtra("song", song);
			svc.putExtra("pause", pause);
			context.startService(svc);
		}
	}

	/**
	 * Sets the default locale and the context's configuration to the language code.
	 */
	public static void applyLanguage(Context context, String language) {
		Locale locale = new Locale(language);
		Locale.setDefault(locale);
		Resources resources = context.getResources();
		Configuration config = new Configuration(resources.getConfiguration());
		config.setLocale(locale);
		resources.updateConfiguration(config, resources.getDisplayMetrics());
	}

	private static String stageKey(String stageName, int mode, int difficulty) {
		return "stage_" + stageName + "_" + mode + "_" + difficulty;
	}

	/**
	 * Stored time of a stage for a mode and a difficulty, 0 when none is stored.
	 */
	public static float getStageCellValue(Context context, String stageName, int mode, int difficulty) {
		return getPreferences(context).getFloat(stageKey(stageName, mode, difficulty), 0);
	}

	/**
	 * Keeps the time when it beats the stored one: it is the countdown's remaining seconds, so more is
	 * better.
	 */
	public static void recordScore(Context context, ScoreRecorder score) {
		if (score.getTime() > getStageCellValue(context, score.getStageName(), score.getMode(), score.getDifficulty())) {
			getPreferences(context).edit().putFloat(stageKey(score.getStageName(), score.getMode(), score.getDifficulty()),
					score.getTime()).commit();
		}
	}

	/**
	 * 1 to 5 stars, one for each fifth of the countdown that was left.
	 */
	public static int getStarCount(float rating) {
		return (int) Math.ceil(rating * 5 / STAGE_SECONDS);
	}

	public static int getLeaderboardRes(int stage) {
		return leaderboardIds[stage];
	}

	/**
	 * Each level's unlock achievement, then its incremental one, first level to fourth.
	 */
	public static String[] getAchievementIds(Context context) {
		return new String[] { context.getString(R.string.first_stage),
				context.getString(R.string.end_of_first_level),
				context.getString(R.string.first_stage_second_level),
				context.getString(R.string.end_of_second_level),
				context.getString(R.string.first_stage_third_level),
				context.getString(R.string.end_of_third_level),
				context.getString(R.string.first_stage_fourth_level),
				context.getString(R.string.end_of_fourth_level) };
	}

	/**
	 * Walls get a thin dark line beside them.
	 */
	public static boolean showExtraLines() {
		return true;
	}
}
