/* Stand-in for AndEngine's Engine: while started, runs 1/60 s frames on the main Looper, so Robolectric's clock drives the game. */
package org.andengine.engine;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.andengine.audio.sound.SoundManager;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Engine {

	private final List<IUpdateHandler> updateHandlers = new ArrayList<>();
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Runnable frame = this::runFrame;
	private final VertexBufferObjectManager vertexBufferObjectManager = new VertexBufferObjectManager();
	private final TextureManager textureManager = new TextureManager();
	private final FontManager fontManager = new FontManager();
	private final SoundManager soundManager = new SoundManager();
	private Scene scene;
	private boolean running;

	/**
	 * The options are ignored here, unlike AndEngine, which applies them.
	 */
	public Engine(EngineOptions options) {
	}

	public void setScene(Scene scene) {
		this.scene = scene;
	}

	public void registerUpdateHandler(IUpdateHandler updateHandler) {
		updateHandlers.add(updateHandler);
	}

	public void start() {
		if (!running) {
			running = true;
			handler.postDelayed(frame, 16);
		}
	}

	public void stop() {
		running = false;
		handler.removeCallbacks(frame);
	}

	private void runFrame() {
		// Each frame passes a fixed 1/60 s, unlike AndEngine, which passes the measured time since
		// the last frame.
		onUpdate(1 / 60f);
		if (running) {
			handler.postDelayed(frame, 16);
		}
	}

	/** One frame: the engine's handlers, then the scene's handlers and modifiers. */
	public void onUpdate(float secondsElapsed) {
		for (IUpdateHandler updateHandler : new ArrayList<>(updateHandlers)) {
			updateHandler.onUpdate(secondsElapsed);
		}
		if (scene != null) {
			scene.onUpdate(secondsElapsed);
		}
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return vertexBufferObjectManager;
	}

	public TextureManager getTextureManager() {
		return textureManager;
	}

	public FontManager getFontManager() {
		return fontManager;
	}

	public SoundManager getSoundManager() {
		return soundManager;
	}
}
