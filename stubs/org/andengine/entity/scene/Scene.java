/* Stand-in for AndEngine's Scene: the root entity; each frame runs its update handlers, then the modifiers. */
package org.andengine.entity.scene;

import java.util.ArrayList;
import java.util.List;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.Entity;
import org.andengine.entity.scene.background.Background;

public class Scene extends Entity {

	private final List<IUpdateHandler> updateHandlers = new ArrayList<>();
	private IOnSceneTouchListener onSceneTouchListener;
	private Background background;

	public void registerUpdateHandler(IUpdateHandler updateHandler) {
		updateHandlers.add(updateHandler);
	}

	public void clearUpdateHandlers() {
		updateHandlers.clear();
	}

	/**
	 * Kept but never called: this stub passes on no touches.
	 */
	public void setOnSceneTouchListener(IOnSceneTouchListener listener) {
		this.onSceneTouchListener = listener;
	}

	/**
	 * Ignored here, unlike AndEngine, which keeps the flag.
	 */
	public void setTouchAreaBindingOnActionDownEnabled(boolean enabled) {
	}

	public void setBackground(Background background) {
		this.background = background;
	}

	@Override
	public void onUpdate(float secondsElapsed) {
		for (IUpdateHandler updateHandler : new ArrayList<>(updateHandlers)) {
			updateHandler.onUpdate(secondsElapsed);
		}
		super.onUpdate(secondsElapsed);
	}
}
