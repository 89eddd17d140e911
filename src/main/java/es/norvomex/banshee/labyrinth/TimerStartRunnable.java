package es.norvomex.banshee.labyrinth;

import android.os.CountDownTimer;
import android.os.Handler;

import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;

import org.andengine.entity.modifier.DelayModifier;

/**
 * Starts the countdown once the ball's fade-in delay has run, and frees the ball to roll. The
 * countdown writes "<time>: 119,9s"-style text, and at zero the try ends as at a hole.
 */
class TimerStartRunnable implements Runnable {

	final LabyrinthActivity activity;
	private final int millis;
	private final DelayModifier delay;

	TimerStartRunnable(LabyrinthActivity activity, int millis, DelayModifier delay) {
		this.activity = activity;
		this.millis = millis;
		this.delay = delay;
	}

	@Override
	public void run() {
		// resumeTimer passes no delay, so the countdown starts at once.
		if (delay != null && !delay.isFinished()) {
			new Handler().postDelayed(this, 10);
			return;
		}
		activity.ballBody.setType(BodyType.DynamicBody);
		activity.timer = new CountDownTimer(millis, 100) {

			@Override
			public void onTick(long millisUntilFinished) {
				activity.timerText.setText(activity.getString(R.string.time) + ": "
						+ String.format("%.1f", millisUntilFinished / 1000f) + "s");
			}

			@Override
			public void onFinish() {
				activity.onHoleReached();
			}

		}.start();
	}

}
