package es.norvomex.banshee.labyrinth;

import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * Shows gameOverText in a dialog. After a game over it offers the stage again; after a completed
 * stage, the next stage where there is one. Both offer exit.
 */
class GameOverRunnable implements Runnable, DialogInterface.OnClickListener {

	final LabyrinthActivity activity;
	private boolean gameOver;

	GameOverRunnable(LabyrinthActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		gameOver = activity.gameOverText.equals(activity.getString(R.string.game_over));
		AlertDialog.Builder dialog = new AlertDialog.Builder(activity)
				.setMessage(activity.gameOverText).setCancelable(false)
				.setNegativeButton(activity.getString(R.string.exit), new ExitClickListener(activity));
		if (gameOver) {
			dialog.setPositiveButton(activity.getString(R.string.again), this);
		} else if (activity.levelIndex < activity.levels.size() - 1) {
			dialog.setPositiveButton(activity.getString(R.string.next), this);
		}
		dialog.show();
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (!gameOver) {
			// The next stage is built on the same scene, with a new physics world and a new ball.
			activity.clearPhysics();
			activity.scene.detachChildren();
			activity.scene.clearUpdateHandlers();
			activity.holeMarkers.clear();
			activity.jumpMarkers.clear();
			activity.rotatorMarkers.clear();
			activity.ballSprite = null;
			activity.finishCount = 0;
			activity.buildLevel();
		} else {
			// The ball is already back at the start: Ready and Go fade it in again.
			activity.showReadyText();
		}
	}

}
