/* Stand-in for AndEngine's SimpleBaseGameActivity: builds the engine and scene, runs it while resumed, passes the accelerometer on. */
package org.andengine.ui.activity;

import android.app.Activity;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;

import org.andengine.engine.Engine;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.sensor.acceleration.AccelerationData;
import org.andengine.input.sensor.acceleration.IAccelerationListener;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public abstract class SimpleBaseGameActivity extends Activity {

	protected Engine mEngine;
	private SensorEventListener sensorListener;

	protected abstract EngineOptions onCreateEngineOptions();

	protected abstract void onCreateResources();

	protected abstract Scene onCreateScene();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mEngine = new Engine(onCreateEngineOptions());
		// Resources and scene are built here in onCreate, while AndEngine builds them once the GL
		// surface exists.
		onCreateResources();
		mEngine.setScene(onCreateScene());
		mEngine.start();
	}

	@Override
	protected void onResume() {
		super.onResume();
		onResumeGame();
	}

	@Override
	protected void onPause() {
		super.onPause();
		onPauseGame();
	}

	public void onResumeGame() {
		mEngine.start();
	}

	public void onPauseGame() {
		mEngine.stop();
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return mEngine.getVertexBufferObjectManager();
	}

	public TextureManager getTextureManager() {
		return mEngine.getTextureManager();
	}

	public FontManager getFontManager() {
		return mEngine.getFontManager();
	}

	/** Does nothing when the device has no accelerometer. */
	public void enableAccelerationSensor(final IAccelerationListener listener) {
		SensorManager manager = (SensorManager) getSystemService(SENSOR_SERVICE);
		Sensor sensor = manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		if (sensor != null) {
			disableAccelerationSensor();
			sensorListener = new SensorEventListener() {
				@Override
				public void onSensorChanged(SensorEvent event) {
					// Only x and y are passed on.
					listener.onAccelerationChanged(new AccelerationData(event.values[0], event.values[1]));
				}

				// Accuracy changes are dropped here; AndEngine passes them to
				// onAccelerationAccuracyChanged.
				@Override
				public void onAccuracyChanged(Sensor s, int accuracy) {
				}
			};
			manager.registerListener(sensorListener, sensor, SensorManager.SENSOR_DELAY_GAME);
		}
	}

	public void disableAccelerationSensor() {
		if (sensorListener != null) {
			((SensorManager) getSystemService(SENSOR_SERVICE)).unregisterListener(sensorListener);
			sensorListener = null;
		}
	}
}
