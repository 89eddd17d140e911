/*
 * Loading screen shown on the way into play: it starts three frame animations, sets the custom
 * font on the loading text and, one second later, runs a StartPlayRunnable. When paused it pauses
 * the menu music and finishes itself.
 */
package es.norvomex.banshee.labyrinth.main;

import android.app.Activity;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import es.norvomex.banshee.labyrinth.R;
import es.norvomex.banshee.labyrinth.util.GameHelper;

public class LoadPlayActivity extends Activity {

	Boolean musicPlaying;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Quitamos el título en la ventana
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// Quitamos la barra de notificaciones
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// Comes after requestWindowFeature, which Android requires before any content is added.
		setContentView(R.layout.load_play_activity);

		ImageView imgLoading1 = (ImageView) findViewById(R.id.imgLoading1);
		ImageView imgLoading2 = (ImageView) findViewById(R.id.imgLoading2);
		ImageView imgLoading3 = (ImageView) findViewById(R.id.imgLoading3);

		AnimationDrawable animation1 = (AnimationDrawable) imgLoading1
				.getDrawable();
		AnimationDrawable animation2 = (AnimationDrawable) imgLoading2
				.getDrawable();
		AnimationDrawable animation3 = (AnimationDrawable) imgLoading3
				.getDrawable();

		// Each animation goes to a runnable posted on its own view, so it runs on the UI thread
		// after onCreate returns rather than inside it.
		imgLoading1.post(new FirstAnimationRunnable(this, animation1));
		imgLoading2.post(new SecondAnimationRunnable(this, animation2));
		imgLoading3.post(new ThirdAnimationRunnable(this, animation3));

		TextView txtLoadingPlay = (TextView) findViewById(R.id.txtLoadingPlay);

		// Loaded from the app's assets; the same font file is used on the other menu screens.
		Typeface typeFace = Typeface.createFromAsset(getAssets(),
				"font/Plok.ttf");
		txtLoadingPlay.setTypeface(typeFace);

		// Empezando la actividad
		new Handler().postDelayed(new StartPlayRunnable(this), 1000);
	}

	@Override
	protected void onPause() {
		super.onPause();

		// A null flag counts as playing, so the first pause calls setMusicPaused. The activity then
		// finishes, so this screen is never resumed.
		if (musicPlaying == null || musicPlaying) {
			GameHelper.setMusicPaused(this, R.raw.labyrinth_main, true);
			musicPlaying = true;
		}

		// Cerramos la actividad actual
		finish();
	}

}
