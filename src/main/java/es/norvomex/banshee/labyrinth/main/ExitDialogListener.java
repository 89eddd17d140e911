package es.norvomex.banshee.labyrinth.main;

import android.content.DialogInterface;

/**
 * Dialog listener that finishes the main activity
 */
class ExitDialogListener implements DialogInterface.OnClickListener {

	final MainActivity activity;

	ExitDialogListener(MainActivity mainActivity) {
		activity = mainActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Finishes the main activity
		activity.finish();
	}
}
