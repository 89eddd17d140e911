/*
 * Tests how signing in to the stub Play Games client handles times stored before sign-in, and how
 * the score screens behave with and without a sign-in. The stub GamesClient keeps the sign-in,
 * achievements and best scores in static memory. Each test therefore starts and ends by clearing
 * it. Times are recorded through GameHelper before MainActivity is built. Clicking sign-in then
 * submits them as leaderboard scores and catches up the achievements, which the test reads back
 * through the stub's synchronous loadAchievements. The remaining tests check the alerts shown on
 * the scores screen before sign-in and the result of a cancelled sign-in.
 */
package es.norvomex.banshee.labyrinth.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.google.android.gms.games.GamesClient;
import com.google.android.gms.games.achievement.Achievement;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import es.norvomex.banshee.labyrinth.R;
import es.norvomex.banshee.labyrinth.ScoreRecorder;
import es.norvomex.banshee.labyrinth.util.GameHelper;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {

	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	@After
	public void forgetThePlayer() {
		// Runs both before and after each test because the stub's sign-in flag, unlocked set,
		// steps and scores are static and outlive a single test. Without this, one test's sign-in
		// or scores would leak into the next.
		GamesClient.reset();
	}

	/**
	 * Relies on the stub answering inside loadAchievements, so the map is already filled when it
	 * is returned. Entries are keyed by achievement id, which is how the assertions look them up
	 * with the string resources.
	 */
	private Map<String, Achievement> achievements() {
		final Map<String, Achievement> loaded = new HashMap<String, Achievement>();
		new GamesClient(app).loadAchievements((status, buffer) -> {
			for (Achievement achievement : buffer) {
				loaded.put(achievement.getAchievementId(), achievement);
			}
		}, false);
		return loaded;
	}

	@Test
	public void signInSubmitsStoredTimesAndCatchesUpAchievements() {
		// Nine stages played in mode 0, difficulty 0; one more time in another mode is not submitted.
		for (int i = 0; i < 9; i++) {
			// Stage i gets 100 - i seconds, so the nine times run from 100 down to 92.
			GameHelper.recordScore(app, new ScoreRecorder(GameHelper.stageNames[i], 100 - i, 0, 0));
		}
		GameHelper.recordScore(app, new ScoreRecorder("2-4", 50, 1, 0));
		// The comment's worked example: the second level's count stands at 1.
		new GamesClient(app).incrementAchievement(app.getString(R.string.end_of_second_level), 1);

		// setup() takes the activity through create, start and resume. The sign-in bar shows
		// because reset() cleared the remembered sign-in.
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals(View.VISIBLE, main.findViewById(R.id.sign_in_bar).getVisibility());
		main.findViewById(R.id.sign_in_button).performClick();

		assertEquals(View.VISIBLE, main.findViewById(R.id.sign_out_bar).getVisibility());
		assertEquals(View.GONE, main.findViewById(R.id.sign_in_bar).getVisibility());
		// Scores are submitted in tenths of a second: 100 s becomes 1000.
		assertEquals(Long.valueOf(1000), GamesClient.getSubmittedScore("leaderboard_1_1"));
		// The ninth stored time, stageNames[8] at 100 - 8 = 92 s, lands on leaderboard_2_3 as 920.
		assertEquals(Long.valueOf(920), GamesClient.getSubmittedScore("leaderboard_2_3"));
		// Null because the only time for 2-4 was recorded in mode 1.
		assertNull(GamesClient.getSubmittedScore("leaderboard_2_4"));

		Map<String, Achievement> loaded = achievements();
		assertEquals(Achievement.STATE_UNLOCKED, loaded.get(app.getString(R.string.first_stage)).getState());
		assertEquals(Achievement.STATE_UNLOCKED, loaded.get(app.getString(R.string.first_stage_second_level)).getState());
		assertEquals(Achievement.STATE_REVEALED, loaded.get(app.getString(R.string.first_stage_third_level)).getState());
		// The six stages of the first level give 6 steps, the stub's cap for this achievement.
		assertEquals(6, loaded.get(app.getString(R.string.end_of_first_level)).getCurrentSteps());
		// 6 - 12 + 9 - 1 = 2 steps more
		assertEquals(3, loaded.get(app.getString(R.string.end_of_second_level)).getCurrentSteps());
		// No third-level stage was recorded, so no steps were added.
		assertEquals(0, loaded.get(app.getString(R.string.end_of_third_level)).getCurrentSteps());

		main.findViewById(R.id.sign_out_button).performClick();
		assertEquals(View.VISIBLE, main.findViewById(R.id.sign_in_bar).getVisibility());
		assertEquals(View.GONE, main.findViewById(R.id.sign_out_bar).getVisibility());
	}

	@Test
	public void scoresScreenNeedsSignIn() {
		// No sign-in has been made, because reset() ran before this test.
		ScoresActivity scores = Robolectric.buildActivity(ScoresActivity.class).setup().get();
		int[] buttons = { R.id.leaderboards, R.id.achievements };
		int[] alerts = { R.string.leaderboards_not_available, R.string.achievements_not_available };
		for (int i = 0; i < 2; i++) {
			scores.findViewById(buttons[i]).performClick();
			AlertDialog alert = (AlertDialog) ShadowAlertDialog.getLatestDialog();
			assertEquals(app.getString(alerts[i]), shadowOf(alert).getMessage().toString());
			// Each button only shows its alert and starts no activity while signed out.
			assertNull(shadowOf(scores).getNextStartedActivity());
		}

		// connect() sets the stub's static sign-in flag, which every later GamesClient instance
		// sees.
		new GamesClient(app).connect();
		// A fresh activity is built, so it starts after the sign-in is already remembered.
		ActivityController<ScoresActivity> signedIn = Robolectric.buildActivity(ScoresActivity.class).setup();
		Activity screen = signedIn.get();
		screen.findViewById(R.id.leaderboards).performClick();
		// The test compares only actions, because the stub's intents carry nothing but an action
		// string.
		assertEquals(new GamesClient(app).getAllLeaderboardsIntent().getAction(),
				shadowOf(screen).getNextStartedActivity().getAction());
		screen.findViewById(R.id.achievements).performClick();
		assertEquals(new GamesClient(app).getAchievementsIntent().getAction(),
				shadowOf(screen).getNextStartedActivity().getAction());
	}

	@Test
	public void failedSignInScreenKeepsTheSignInBar() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity main = controller.get();
		// The flag is forced to false first. The assertion below can then only pass if the
		// cancelled result sets it back to true.
		main.signedOut = false;
		main.onActivityResult(main.signInRequestCode, Activity.RESULT_CANCELED, null);
		assertTrue(main.signedOut);
		assertTrue(!main.isSignedIn());
	}
}
