/*
 * Stage selection screen: a ViewPager shows stages from a StagePagerAdapter, scores are refreshed
 * on every resume, and menu music follows the same three-state musicPlaying flag as the other menu
 * screens.
 */
package es.norvomex.banshee.labyrinth.main;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Window;
import android.view.WindowManager;

import com.google.analytics.tracking.android.EasyTracker;

import es.norvomex.banshee.labyrinth.R;
import es.norvomex.banshee.labyrinth.util.DrawableCache;
import es.norvomex.banshee.labyrinth.util.GameHelper;
import es.norvomex.banshee.labyrinth.util.StagePagerAdapter;

public class PlayActivity extends Activity {

	private StagePagerAdapter pagerAdapter;
	/**
	 * Null until the first pause, which treats null as playing; after that it holds the music
	 * setting, and onResume resets a false value to null.
	 */
	private Boolean musicPlaying;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		// super.onCreate runs first here, but requestWindowFeature still comes before
		// setContentView, which is what Android requires.
		super.onCreate(savedInstanceState);

		// Quitamos el título en la ventana
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// Quitamos la barra de notificaciones
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.play_pager_activity);

		pagerAdapter = new StagePagerAdapter(this);

		ViewPager viewPager = (ViewPager) findViewById(R.id.playViewPager);
		viewPager.setAdapter(pagerAdapter);
		// Opens on the first page each time the screen is created.
		viewPager.setCurrentItem(0);
	}

	@Override
	public void onResume() {
		super.onResume();
		if (pagerAdapter != null) {
			// Runs on every resume, including returns from other screens, not just after onCreate.
			pagerAdapter.refreshScores();
		}
		if (musicPlaying != null && musicPlaying) {
			GameHelper.setMusicPaused(this, R.raw.labyrinth_main, false);
		} else {
			musicPlaying = null;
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
		if (musicPlaying == null || musicPlaying) {
			GameHelper.setMusicPaused(this, R.raw.labyrinth_main, true);
			musicPlaying = GameHelper.getBooleanSetting(this, "music");
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Set before onPause runs, so leaving with back does not call setMusicPaused from onPause.
		musicPlaying = false;
		finish();

		// Animaciones
		if (GameHelper.getBooleanSetting(this, "animations")) {
			// If animations are enabled, the enter and exit transitions replace the default one
			// for this finish.
			overridePendingTransition(R.anim.enter, R.anim.exit);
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
	protected void onDestroy() {
		super.onDestroy();
		// Releases the cached star drawables when the screen is destroyed.
		DrawableCache.release();
	}
}
