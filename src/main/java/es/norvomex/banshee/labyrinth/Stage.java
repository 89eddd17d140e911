/*
 * Holds one stage's layout: a name plus six integer grids (holes, vertical and horizontal walls,
 * rotators, jumps, moving holes), set once by the constructor and read through getters.
 */
package es.norvomex.banshee.labyrinth;

public class Stage {
	private String stageName;
	private int[][] holeGrid;
	private int[][] verticalWallGrid;
	private int[][] horizontalWallGrid;
	private int[][] rotatorGrid;
	private int[][] jumpGrid;
	private int[][] movingHoleGrid;

	/**
	 * Keeps the caller's arrays as given, with no copy and no size check, so later writes to them,
	 * or to arrays returned by the getters, change this stage.
	 */
	public Stage(String stageName, int[][] holeGrid, int[][] verticalWallGrid,
			int[][] horizontalWallGrid, int[][] rotatorGrid, int[][] jumpGrid, int[][] movingHoleGrid) {
		this.stageName = stageName;
		this.holeGrid = holeGrid;
		this.verticalWallGrid = verticalWallGrid;
		this.horizontalWallGrid = horizontalWallGrid;
		this.rotatorGrid = rotatorGrid;
		this.jumpGrid = jumpGrid;
		this.movingHoleGrid = movingHoleGrid;
	}

	public String getStageName() {
		return stageName;
	}

	public int[][] getHoleGrid() {
		return holeGrid;
	}

	public int[][] getVerticalWallGrid() {
		return verticalWallGrid;
	}

	public int[][] getHorizontalWallGrid() {
		return horizontalWallGrid;
	}

	public int[][] getRotatorGrid() {
		return rotatorGrid;
	}

	public int[][] getJumpGrid() {
		return jumpGrid;
	}
	
	public int[][] getMovingHoleGrid() {
		return movingHoleGrid;
	}
	
}
