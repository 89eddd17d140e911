package es.norvomex.banshee.labyrinth;

import android.content.DialogInterface;

/**
 * Exit button of the pause and end dialogs: ends the game.
 */
class ExitClickListener implements DialogInterface.OnClickListener {

	final LabyrinthActivity activity;

	ExitClickListener(LabyrinthActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.endGame();
	}

}
