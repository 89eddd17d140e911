/*
 * Checks the ball against the activity's hole markers, rotator markers, goal text and jump marker
 * pairs in onUpdate, which the engine calls on each update. Every check acts only while the
 * activity's finishCount is 0, and reaching the goal raises it to 1, which ends all further
 * handling. On the goal it stops the timer, shows an animated completion text and parses the time
 * on screen. It then reports achievements and a leaderboard score when signed in, and records the
 * score locally. All state it reads and changes lives on the shared LabyrinthActivity.
 */
package es.norvomex.banshee.labyrinth;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.text.Text;
import org.andengine.util.color.Color;

import es.norvomex.banshee.labyrinth.util.GameHelper;

class StageUpdateHandler implements IUpdateHandler {

	final LabyrinthActivity activity;
	private final Text goalText;

	StageUpdateHandler(LabyrinthActivity activity, Text goalText) {
		super();
		this.activity = activity;
		this.goalText = goalText;
	}

	@Override
	public void reset() {

	}

	@Override
	public void onUpdate(float pSecondsElapsed) {
		// The break means this loop makes at most one onHoleReached call per update.
		for (Rectangle holeSprite : activity.holeMarkers) {
			if (holeSprite.collidesWith(activity.ballSprite)
					&& activity.finishCount == 0) {
				activity.onHoleReached();
				break;
			}
		}

		// Touching a rotator marker takes the same onHoleReached path as a hole.
		for (Rectangle rotatorSprite : activity.rotatorMarkers) {
			if (rotatorSprite.collidesWith(activity.ballSprite)
					&& activity.finishCount == 0) {
				activity.onHoleReached();
				break;
			}
		}

		if (goalText.collidesWith(activity.ballSprite)
				&& activity.finishCount == 0) {
			if (GameHelper.getBooleanSetting(activity, "audio")) {
				activity.completeSound.play();
			}
			// Once this is 1, every branch in onUpdate is skipped on later updates, so the goal
			// block runs only once.
			activity.finishCount++;

			if (activity.finishCount == 1) {
				activity.timer.cancel();

				Text completedText = new Text(2, 192, activity.titleFont,
						activity.getString(R.string.well_done),
						activity.getVertexBufferObjectManager());
				activity.gameOverText = activity
						.getString(R.string.stage_completed);
				completedText.setScale(.5f);
				completedText.setColor(Color.CYAN);
				activity.gameOverModifier.reset();
				completedText.registerEntityModifier(activity.gameOverModifier);
				activity.scene.attachChild(completedText);
				activity.moveBall(7, 442, true);

				// Keeps the text between the first space and the last 's' and turns a decimal
				// comma into a point; a text such as 'Time: 12,5s' gives '12.5'.
				String timerStr = activity.timerText.getText().toString();
				timerStr = timerStr.substring(timerStr.indexOf(" ") + 1,
						timerStr.lastIndexOf("s")).replace(",", ".");
				float time = 11.0f;
				try {
					time = Float.parseFloat(timerStr);
				} catch (NumberFormatException nfe) {
					time = 11.0f;
				}
				if (activity.isSignedIn()) {
					// Achievements are granted only when the four stored cells of this stage all
					// read 0.0; this runs before recordScore below, so it sees the values from
					// before this finish.
					if (GameHelper.getStageCellValue(
							activity,
							activity.levels
									.get(activity.levelIndex).getStageName(),
							0, 0) == 0.0f
							&& GameHelper.getStageCellValue(activity,
									activity.levels
											.get(activity.levelIndex)
											.getStageName(), 0, 1) == 0.0f
							&& GameHelper.getStageCellValue(activity,
									activity.levels
											.get(activity.levelIndex)
											.getStageName(), 1, 0) == 0.0f
							&& GameHelper.getStageCellValue(activity,
									activity.levels
											.get(activity.levelIndex)
											.getStageName(), 1, 1) == 0.0f) {

						// Stage indexes map to levels in sixes: 0-5, 6-11, 12-17, 18-23. Index 6,
						// for example, unlocks the second level's first-stage achievement and also
						// adds one step to the second level's end achievement.
						if (activity.levelIndex == 0) {
							activity.getGamesClient().unlockAchievement(
									activity.getString(R.string.first_stage));
						}
						if (activity.levelIndex < 6) {
							activity.getGamesClient().incrementAchievement(
									activity
											.getString(R.string.end_of_first_level),
									1);
						} else if (activity.levelIndex == 6) {
							activity.getGamesClient()
									.unlockAchievement(activity
											.getString(R.string.first_stage_second_level));
						}
						if (activity.levelIndex >= 6
								&& activity.levelIndex < 12) {
							activity.getGamesClient()
									.incrementAchievement(activity
											.getString(R.string.end_of_second_level),
											1);
						} else if (activity.levelIndex == 12) {
							activity.getGamesClient()
									.unlockAchievement(activity
											.getString(R.string.first_stage_third_level));
						}
						if (activity.levelIndex >= 12
								&& activity.levelIndex < 18) {
							activity.getGamesClient()
									.incrementAchievement(activity
											.getString(R.string.end_of_third_level),
											1);
						} else if (activity.levelIndex == 18) {
							activity.getGamesClient()
									.unlockAchievement(activity
											.getString(R.string.first_stage_fourth_level));
						}
						if (activity.levelIndex >= 18
								&& activity.levelIndex < 24) {
							activity.getGamesClient()
									.incrementAchievement(activity
											.getString(R.string.end_of_fourth_level),
											1);
						}
					}
					// Submitted on every signed-in finish, in tenths of a second: 12.5 becomes
					// 125.
					activity.getGamesClient().submitScore(
							activity.getString(GameHelper
									.getLeaderboardRes(activity.levelIndex)),
							(long) (time * 10.0f));
				}
				// Runs whether or not the player is signed in, with the mode and difficulty
				// settings current at the finish.
				GameHelper.recordScore(
						activity,
						new ScoreRecorder(activity.levels
								.get(activity.levelIndex).getStageName(),
								time, GameHelper
										.getIntSetting(activity, "mode"),
								GameHelper
										.getIntSetting(activity, "difficulty")));

				activity.timerText
						.setText(activity.getString(R.string.time) + ":");
			}
		}
		// Los marcadores van por parejas: origen y destino
		for (int i = 0; i < activity.jumpMarkers.size(); i += 2) {
			// Even indexes are sources and the next index is the destination. Touching a source
			// calls moveBall with the destination's position, and there is no break, so each
			// touched source in one update makes its own call.
			if (activity.jumpMarkers.get(i)
					.collidesWith(activity.ballSprite)
					&& activity.finishCount == 0) {
				if (GameHelper.getBooleanSetting(activity, "audio")) {
					activity.jumpSound.play();
				}
				activity.moveBall(activity.jumpMarkers.get(i + 1).getX(),
						activity.jumpMarkers.get(i + 1).getY(), false);
			}
		}
	}

}
