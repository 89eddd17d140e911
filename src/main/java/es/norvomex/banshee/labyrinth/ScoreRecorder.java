package es.norvomex.banshee.labyrinth;

/**
 * A completed stage's time, for its mode and difficulty, as GameHelper.recordScore keeps it.
 */
public class ScoreRecorder {
	private final String stageName;
	private final float time;
	private final int mode;
	private final int difficulty;

	public ScoreRecorder(String stageName, float time, int mode, int difficulty) {
		this.stageName = stageName;
		this.time = time;
		this.mode = mode;
		this.difficulty = difficulty;
	}

	public String getStageName() {
		return stageName;
	}

	public float getTime() {
		return time;
	}

	public int getMode() {
		return mode;
	}

	public int getDifficulty() {
		return difficulty;
	}
}
