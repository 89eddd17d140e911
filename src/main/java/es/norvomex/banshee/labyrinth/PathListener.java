package es.norvomex.banshee.labyrinth;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.PathModifier;

/**
 * Path listener of the moving holes. A hole's loop needs nothing done at the end of each path.
 */
class PathListener implements PathModifier.IPathModifierListener {

	final LabyrinthActivity activity;

	PathListener(LabyrinthActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPathFinished(PathModifier pPathModifier, IEntity pEntity) {
	}

}
