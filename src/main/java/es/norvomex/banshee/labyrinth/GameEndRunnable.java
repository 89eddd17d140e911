package es.norvomex.banshee.labyrinth;

/**
 * Returns from the ended game to the stage picker.
 */
class GameEndRunnable implements Runnable {

	final LabyrinthActivity activity;

	GameEndRunnable(LabyrinthActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.returnToMenu();
	}

}
