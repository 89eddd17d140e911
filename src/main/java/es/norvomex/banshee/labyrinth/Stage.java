package es.norvomex.banshee.labyrinth;

/**
 * Holds a stage's name and layout grids, with no setters. Getters return the stored arrays
 * themselves, so edits by callers change the stage.
 */
public class Stage {
	private String stageName;
	private int[][] wallGrid;
	private int[][] trapGrid;
	private int[][] startGrid;
	private int[][] goalGrid;
	private int[][] itemGrid;
	private int[][] doorGrid;

	public Stage(String stageName, int[][] wallGrid, int[][] trapGrid,
			int[][] startGrid, int[][] goalGrid, int[][] itemGrid, int[][] doorGrid) {
		this.stageName = stageName;
		this.wallGrid = wallGrid;
		this.trapGrid = trapGrid;
		this.startGrid = startGrid;
		this.goalGrid = goalGrid;
		this.itemGrid = itemGrid;
		this.doorGrid = doorGrid;
	}

	public String getStageName() {
		return stageName;
	}

	public int[][] getWallGrid() {
		return wallGrid;
	}

	public int[][] getTrapGrid() {
		return trapGrid;
	}

	public int[][] getStartGrid() {
		return startGrid;
	}

	public int[][] getGoalGrid() {
		return goalGrid;
	}

	public int[][] getItemGrid() {
		return itemGrid;
	}
	
	public int[][] getDoorGrid() {
		return doorGrid;
	}
	
}
