package es.norvomex.banshee.labyrinth;

import android.content.DialogInterface;

/**
 * Pause dialog's resume button: the game and its countdown go on.
 */
class ResumeClickListener implements DialogInterface.OnClickListener {

	final LabyrinthActivity activity;

	ResumeClickListener(LabyrinthActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.onResumeGame();
	}

}
