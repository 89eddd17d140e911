/*
 * Drives LabyrinthActivity under Robolectric. A shadow accelerometer supplies the tilt, and the
 * main looper's clock is advanced by hand, so the Ready and Go fades, the countdown and the
 * dialogs run on demand. The helpers start a stage, play through its start, read the countdown
 * back from the timer text and fetch the latest dialog. Each test chains them with moveBall and
 * button clicks to reach holes, jumps and the goal.
 */
package es.norvomex.banshee.labyrinth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.google.android.gms.games.GamesClient;
import com.google.android.gms.games.achievement.Achievement;

import java.time.Duration;

import org.andengine.entity.primitive.Line;
import org.andengine.entity.primitive.Rectangle;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;

import es.norvomex.banshee.labyrinth.main.LoadPlayActivity;
import es.norvomex.banshee.labyrinth.main.PlayActivity;
import es.norvomex.banshee.labyrinth.util.GameHelper;

@RunWith(RobolectricTestRunner.class)
public class GameTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private final SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);

	private final Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);

	/**
	 * Runs before and after each test, so every test starts and ends at mode 0 and difficulty 0;
	 * tests that switch either setting count on this.
	 */
	@Before
	@After
	public void setUp() {
		shadowOf(sensors).addSensor(accelerometer);
		GameHelper.setIntPref(app, "mode", 0);
		GameHelper.setIntPref(app, "difficulty", 0);
		GamesClient.reset();
	}

	/**
	 * The stage extra is one-based: stage 1 is levels.get(0), and stage 6 is followed by "2-1".
	 */
	private LabyrinthActivity start(int stage) {
		Intent intent = new Intent(app, LabyrinthActivity.class).putExtra("stage", stage);
		return Robolectric.buildActivity(LabyrinthActivity.class, intent).setup().get();
	}

	/**
	 * Runs every main-looper task that falls due in that span, countdown ticks included; 0.7
	 * seconds becomes 700 ms, and the cast drops any part of a millisecond.
	 */
	private static void run(double seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	private void tilt(float x, float y) {
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
				.setSensor(accelerometer).setValues(new float[] { x, y, 0 }).build());
	}

	/** Plays Ready and Go, then holds the ball still at the start. */
	private LabyrinthActivity play(int stage) {
		// Holding the ball level keeps it at the start; five seconds cover Ready, Go and the
		// fade-in, so the countdown is already running.
		LabyrinthActivity game = start(stage);
		tilt(0, 0);
		run(5);
		return game;
	}

	/**
	 * Takes what lies between the first space and the trailing s, and turns a decimal comma into a
	 * point: "Tiempo: 117,3s" gives 117.3.
	 */
	private static float seconds(LabyrinthActivity game) {
		String text = game.timerText.getText().toString();
		return Float.parseFloat(text.substring(text.indexOf(' ') + 1, text.length() - 1).replace(',', '.'));
	}

	private static AlertDialog dialog() {
		return (AlertDialog) ShadowAlertDialog.getLatestDialog();
	}

	@Test
	public void eachWorldBuildsItsStageFromTheTables() {
		// These are the first stages of the four worlds, "1-1", "2-1", "3-1" and "4-1".
		for (int stage : new int[] { 1, 7, 13, 19 }) {
			LabyrinthActivity game = start(stage);
			Stage tables = game.levels.get(stage - 1);
			// A moving hole takes two grid rows but gets one marker: 5 fixed holes and 4 moving
			// rows expect 7 markers.
			int movingHoles = tables.getMovingHoleGrid() == null ? 0 : tables.getMovingHoleGrid().length / 2;
			assertEquals(tables.getHoleGrid().length + movingHoles, game.holeMarkers.size());
			assertEquals(tables.getJumpGrid() == null ? 0 : tables.getJumpGrid().length, game.jumpMarkers.size());
			assertEquals(tables.getRotatorGrid() == null ? 0 : tables.getRotatorGrid().length, game.rotatorMarkers.size());
			int lines = 0;
			for (int i = 0; i < game.scene.getChildCount(); i++) {
				lines += game.scene.getChildByIndex(i) instanceof Line ? 1 : 0;
			}
			// Each wall and its extra line, and the four borders
			assertEquals(2 * (tables.getVerticalWallGrid().length + tables.getHorizontalWallGrid().length) + 4, lines);
			// The marker's x follows from the row's first value: 3 gives 3 * 45 + 20.5 = 155.5.
			if (tables.getHoleGrid().length > 0) {
				assertEquals(tables.getHoleGrid()[0][0] * 45 + 20.5f, game.holeMarkers.get(0).getX(), 0.01f);
			}

			tilt(0, 0);
			run(5);
			assertNotNull(game.ballSprite);
			assertEquals(7, game.ballSprite.getX(), 1);
			assertTrue(seconds(game) < 120 && seconds(game) > 115);
		}
	}

	@Test
	public void tiltRollsTheBallMirroredAndFasterWhenHard() {
		// The distance rolled in half a second at tilt 5, in mode 0, is the baseline for the
		// mirrored and the difficulty-1 runs.
		LabyrinthActivity game = play(1);
		tilt(5, 0);
		run(0.5);
		float normal = game.ballSprite.getX() - 7;
		assertTrue(normal > 5);

		// Mode 1 mirrors x: the same tilt leaves the ball at the start, and the opposite tilt
		// carries it right.
		GameHelper.setIntPref(app, "mode", 1);
		game = play(1);
		tilt(5, 0);
		run(0.5);
		assertTrue(game.ballSprite.getX() < 8);
		tilt(-5, 0);
		run(0.5);
		assertTrue(game.ballSprite.getX() > 12);

		GameHelper.setIntPref(app, "mode", 0);
		GameHelper.setIntPref(app, "difficulty", 1);
		game = play(1);
		tilt(5, 0);
		run(0.5);
		assertTrue(game.ballSprite.getX() - 7 > 2 * normal);
	}

	@Test
	public void holeEndsTheTryAndTheStageStartsAgain() {
		LabyrinthActivity game = play(1);
		Rectangle hole = game.holeMarkers.get(0);
		// Placing the ball 13 left of and above the first hole's marker drops it in; a tenth of a
		// second is enough for the dialog.
		game.moveBall(hole.getX() - 13, hole.getY() - 13, false);
		run(0.1);

		assertEquals(app.getString(R.string.game_over), shadowOf(dialog()).getMessage().toString());
		assertEquals(app.getString(R.string.time) + ":", game.timerText.getText().toString());
		assertEquals(7, game.ballSprite.getX(), 1);
		assertEquals(442, game.ballSprite.getY(), 1);

		// Again replays Ready and Go on the same stage, with no finish counted and the countdown
		// started afresh.
		dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		run(5);
		assertEquals(0, game.finishCount);
		assertTrue(seconds(game) > 115);

		// The countdown running out ends the try the same way.
		ShadowAlertDialog.reset();
		// Waiting 120 seconds runs the countdown out, and its finish goes down the same path as a
		// hole.
		run(120);
		assertEquals(app.getString(R.string.game_over), shadowOf(dialog()).getMessage().toString());
		assertEquals(app.getString(R.string.time) + ":", game.timerText.getText().toString());
	}

	@Test
	public void rollingToTheGoalStoresTheTimeAndOpensTheNextStage() {
		LabyrinthActivity game = play(1);
		// A full tilt right takes the ball to the right side, and tilting up while still pressing
		// right keeps it on that wall up to the goal.
		tilt(9.8f, 0);
		run(5);
		// Up the right side, held against it
		tilt(2, -9.8f);
		run(8);

		assertEquals(app.getString(R.string.stage_completed), shadowOf(dialog()).getMessage().toString());
		// The stored time is the seconds left; the mirrored mode's cell stays 0 because each mode
		// keeps its own times.
		float time = GameHelper.getStageCellValue(app, "1-1", 0, 0);
		assertTrue(time > 100 && time < 116);
		assertEquals(0, GameHelper.getStageCellValue(app, "1-1", 1, 0), 0);

		// Exit finishes the game and opens the picker's loader; a fresh picker enables stage 2 but
		// not 3, so a completion unlocks only the next stage.
		dialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		run(0.1);
		assertTrue(game.isFinishing());
		assertEquals(LoadPlayActivity.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
		PlayActivity picker = Robolectric.buildActivity(PlayActivity.class).setup().get();
		assertTrue(picker.findViewById(R.id.stage2).isEnabled());
		assertFalse(picker.findViewById(R.id.stage3).isEnabled());
	}

	@Test
	public void completedStageOffersTheNextOne() {
		LabyrinthActivity game = play(6);
		// The point 680, 8 is the goal of "1-6", and three seconds let the end text finish so the
		// dialog can open.
		game.moveBall(680, 8, false);
		run(3);
		// Next rebuilds the same activity on "2-1", and five more seconds start its countdown.
		dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		run(0.1);
		Stage next = game.levels.get(game.levelIndex);
		assertEquals("2-1", next.getStageName());
		assertEquals(next.getJumpGrid().length, game.jumpMarkers.size());
		run(5);
		assertEquals(0, game.finishCount);
		assertTrue(seconds(game) > 115);
	}

	@Test
	public void signedInCompletionStepsAchievementsOncePerStage() {
		// A client connected beforehand signs the game in; completing "1-1" twice must unlock the
		// first achievement and step the level achievement only once.
		new GamesClient(app).connect();
		for (int pass = 0; pass < 2; pass++) {
			LabyrinthActivity game = play(1);
			game.moveBall(680, 8, false);
			run(0.1);
			assertTrue(game.isSignedIn());
			assertEquals(app.getString(R.string.time) + ":", game.timerText.getText().toString());
		}
		// Both slots start at -1, so an achievement missing from the loaded list fails the checks.
		final int[] progress = { -1, -1 };
		new GamesClient(app).loadAchievements((status, buffer) -> {
			for (Achievement achievement : buffer) {
				if (achievement.getAchievementId().equals(app.getString(R.string.first_stage))) {
					progress[0] = achievement.getState();
				} else if (achievement.getAchievementId().equals(app.getString(R.string.end_of_first_level))) {
					progress[1] = achievement.getCurrentSteps();
				}
			}
		}, false);
		assertEquals(Achievement.STATE_UNLOCKED, progress[0]);
		assertEquals(1, progress[1]);
		// The leaderboard takes the stored time in tenths: 113.4 seconds is submitted as 1134.
		assertEquals(Long.valueOf((long) (GameHelper.getStageCellValue(app, "1-1", 0, 0) * 10)),
				GamesClient.getSubmittedScore("leaderboard_1_1"));
	}

	@Test
	public void jumpsMoveTheBallAndMovingHolesSlide() {
		// Markers 0 and 1 of "2-1" are a jump's entry and exit; dropping the ball on the entry
		// lands it within 2 of the exit.
		LabyrinthActivity game = play(7);
		Rectangle entry = game.jumpMarkers.get(0);
		Rectangle exit = game.jumpMarkers.get(1);
		game.moveBall(entry.getX() - 13, entry.getY() - 13, false);
		run(0.1);
		assertEquals(exit.getX(), game.ballSprite.getX(), 2);
		assertEquals(exit.getY(), game.ballSprite.getY(), 2);

		game = play(13);
		// The last marker of "3-1" is a moving hole, carried by its parent, so the parent's
		// position is what changes.
		Rectangle moving = game.holeMarkers.get(game.holeMarkers.size() - 1);
		float x = moving.getParent().getX();
		float y = moving.getParent().getY();
		run(0.7);
		assertTrue(moving.getParent().getX() != x || moving.getParent().getY() != y);
	}

	@Test
	public void backPausesAndResumesFromTheTimeShown() {
		// As the main menu applies the stored language on start
		GameHelper.putString(app, "language", "es");
		// The language is applied as the main menu does at start, and music is on so the game
		// requests its song.
		GameHelper.applyLanguage(app, "es");
		GameHelper.putBoolean(app, "music", true);
		LabyrinthActivity game = play(1);
		run(2);
		game.onBackPressed();
		// Spanish shows in the label and the decimal comma, and five idle seconds leave the text
		// unchanged, so the countdown is stopped.
		String shown = game.timerText.getText().toString();
		assertTrue(shown.startsWith("Tiempo: ") && shown.contains(","));
		assertEquals(app.getString(R.string.exit_answer), shadowOf(dialog()).getMessage().toString());
		run(5);
		assertEquals(shown, game.timerText.getText().toString());

		float before = seconds(game);
		// Resume starts the countdown again from the time shown, so a second later it reads about
		// one less.
		dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		run(1);
		assertEquals(before - 1, seconds(game), 0.25);

		game.onBackPressed();
		dialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		run(0.1);
		assertTrue(game.isFinishing());
		assertEquals(LoadPlayActivity.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
		// The game music played during the stage; the menu music comes back.
		Intent music = shadowOf(app).getNextStartedService();
		assertEquals(R.raw.game, music.getIntExtra("song", 0));
		// Draining the started services leaves the last request, which must play the menu song and
		// not pause it.
		for (Intent next = music; next != null; next = shadowOf(app).getNextStartedService()) {
			music = next;
		}
		assertEquals(R.raw.labyrinth_main, music.getIntExtra("song", 0));
		assertFalse(music.getBooleanExtra("pause", true));
	}
}
