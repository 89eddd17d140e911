package es.norvomex.banshee.labyrinth.main;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.google.analytics.tracking.android.EasyTracker;

import es.norvomex.banshee.labyrinth.R;
import es.norvomex.banshee.labyrinth.util.GameHelper;

/**
 * Menu for leaderboards and achievements. The sign-in callbacks have nothing to do here.
 */
public class ScoresActivity extends GamesSupportActivity {

	private Boolean musicPlaying;

	/**
	 * Window features must be requested before the content view is set.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Quitamos el título en la ventana
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// Quitamos la barra de notificaciones
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		super.onCreate(savedInstanceState);
		setContentView(R.layout.scores_activity);

		Typeface typeFace = Typeface.createFromAsset(getAssets(),
				"font/Plok.ttf");

		Button leaderboardsButton = (Button) findViewById(R.id.leaderboards);
		Button achievementsButton = (Button) findViewById(R.id.achievements);

		leaderboardsButton.setTypeface(typeFace);
		achievementsButton.setTypeface(typeFace);
		leaderboardsButton.setOnClickListener(new LeaderboardsClickListener(
				this));
		achievementsButton.setOnClickListener(new AchievementsClickListener(
				this));
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Set before onPause runs, so leaving with back skips the setMusicPaused call in onPause.
		musicPlaying = false;
		finish();
		// Animaciones
		if (GameHelper.getBooleanSetting(this, "animations")) {
			overridePendingTransition(R.anim.enter, R.anim.exit);
		}
	}

	@Override
	public void onRestart() {
		super.onRestart();
		// Música del Menú
		if (musicPlaying != null && musicPlaying) {
			GameHelper.setMusicPaused(this, R.raw.labyrinth_main, false);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// A null flag counts as playing, so the first pause calls setMusicPaused and stores the
		// music setting.
		if (musicPlaying == null || musicPlaying) {
			GameHelper.setMusicPaused(this, R.raw.labyrinth_main, true);
			musicPlaying = GameHelper.getBooleanSetting(this, "music");
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (musicPlaying != null && musicPlaying) {
			GameHelper.setMusicPaused(this, R.raw.labyrinth_main, false);
		} else {
			musicPlaying = null;
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		EasyTracker.getInstance().activityStart(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		EasyTracker.getInstance().activityStop(this);
	}

	@Override
	public void onSignInFailed() {

	}

	@Override
	public void onSignInSucceeded() {

	}
}
