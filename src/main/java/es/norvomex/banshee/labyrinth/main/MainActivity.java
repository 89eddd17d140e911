/*
 * Main menu screen: onCreate sets up the window, applies the saved language, wires the sign-in,
 * play, settings, scores and other buttons, and starts menu music when enabled. It also fills in a
 * default mode and difficulty and shows a one-time notification. Music is tracked across lifecycle
 * callbacks through the three-state musicOn flag. When sign-in succeeds, stored stage times are
 * resubmitted to the leaderboards, highestStage is worked out from them and achievements are
 * loaded into a LevelProgressListener. incrementLevelAchievements brings level achievement steps
 * up to highestStage.
 */
package es.norvomex.banshee.labyrinth.main;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.TextView;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdView;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.games.achievement.Achievement;
import com.google.android.gms.games.achievement.AchievementBuffer;

import es.norvomex.banshee.labyrinth.R;
import es.norvomex.banshee.labyrinth.util.GameHelper;

import java.util.Iterator;

public class MainActivity extends GamesSupportActivity implements AdListener {

	private TextView signInWhyText;
	private TextView signedInText;
	private AdView adView;
	private Button playButton;
	private Button settingsButton;
	private Button signOutButton;
	private Button scoresButton;
	Boolean musicOn;
	/**
	 * One past the highest stage index with a stored time, set in onSignInSucceeded; 0 until then.
	 */
	int highestStage = 0;

	final int baseRequestCode = 5000;
	final int resolveRequestCode = 5001;

	/**
	 * requestWindowFeature runs before super.onCreate and setContentView, since Android requires
	 * it before content is added.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Quitamos el título en la ventana
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// Quitamos la barra de notificaciones
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		super.onCreate(savedInstanceState);

		// Idioma
		GameHelper.applyLanguage(getBaseContext(),
				GameHelper.getStringSetting(this, "language"));

		setContentView(R.layout.main);

		updateSignInBar();
		SignInButton signInButton = (SignInButton) findViewById(R.id.sign_in_button);
		signOutButton = (Button) findViewById(R.id.sign_out_button);
		signInButton.setOnClickListener(new SignInClickListener(this));
		signOutButton.setOnClickListener(new SignOutClickListener(this));

		Typeface typeFace = Typeface.createFromAsset(getAssets(),
				"font/Plok.ttf");

		TextView txtWelcome = (TextView) findViewById(R.id.txtWelcome);
		txtWelcome.setTypeface(typeFace);

		signInWhyText = (TextView) findViewById(R.id.sign_in_why);
		signInWhyText.setTypeface(typeFace);

		signedInText = (TextView) findViewById(R.id.you_are_signed_in);
		signedInText.setTypeface(typeFace);

		// Música del Menú
		if (GameHelper.getBooleanSetting(this, "music")) {
			GameHelper.setMusicPaused(this, R.raw.labyrinth_main, false);
		}

		// Modo
		if (GameHelper.getIntSetting(this, "mode") == -1) {
			GameHelper.setIntPref(this, "mode", 0);
		}

		// Dificultad
		if (GameHelper.getIntSetting(this, "difficulty") == -1) {
			GameHelper.setIntPref(this, "difficulty", 0);
		}

		// Botones de acción
		Button boxesButton = (Button) findViewById(R.id.boxes);
		Button labyrinto2Button = (Button) findViewById(R.id.labyrinto2);

		scoresButton = (Button) findViewById(R.id.scores);
		scoresButton.setTypeface(typeFace);

		scoresButton.setOnClickListener(new ScoresClickListener(this));

		// Animación para los botones
		Animation anim = new AlphaAnimation(1.0f, 0.0f);

		anim.setDuration(2000);
		anim.setInterpolator(new LinearInterpolator());
		anim.setRepeatCount(Animation.INFINITE);
		anim.setRepeatMode(Animation.REVERSE);

		boxesButton.setAnimation(anim);
		boxesButton.setOnClickListener(new BoxesClickListener(this));
		labyrinto2Button.setAnimation(anim);
		// Opens a store page for another app, and is reused as the notification's content intent
		// below.
		final Intent labyrinto2Launch = new Intent(Intent.ACTION_VIEW,
				Uri.parse("market://details?id=com.example.labyrinth2"));

		labyrinto2Button
				.setOnClickListener(new IntentLaunchClickListener(
						this, labyrinto2Launch));

		playButton = (Button) findViewById(R.id.play);
		settingsButton = (Button) findViewById(R.id.settings);

		playButton.setTypeface(typeFace);
		settingsButton.setTypeface(typeFace);

		playButton.setOnClickListener(new LoadPlayClickListener(this));
		settingsButton.setOnClickListener(new SettingsClickListener(this));

		adView = (AdView) findViewById(R.id.adView);
		adView.setAdListener(this);

		// Gestion del mensaje de notificación
		if (GameHelper.getIntSetting(this, "NOTIFICATION_1") < 0) {
			Notification notification;
			// Below API 11 a plain compat notification is built, from 11 to 15 the compat builder
			// adds vibration and sound, and from 16 a big-picture notification is used.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
				notification = buildCompatNotificationBuilder()
						.setContentIntent(PendingIntent.getActivity(this, 0,
								labyrinto2Launch, 0)).getNotification();
			} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB
					&& Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
				notification = buildSoundNotificationBuilder()
						.setContentIntent(PendingIntent.getActivity(this, 0,
								labyrinto2Launch, 0)).getNotification();
			} else {
				notification = buildBigPictureNotification(labyrinto2Launch);
			}
			// Set on all three paths, so a tap dismisses the notification.
			notification.flags |= Notification.FLAG_AUTO_CANCEL;
			NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
			// The string resource id serves as the notification id; a later notify with the same
			// id replaces this one.
			notificationManager.notify(R.string.notify_id1, notification);
			GameHelper.setIntPref(this, "NOTIFICATION_1",
					GameHelper.getIntSetting(this, "NOTIFICATION_1") + 1);
		}
	}

	/**
	 * BigPictureStyle and its build() need API 16, which is why the caller reaches this only on
	 * API 16 and up. The vibration pattern alternates 1000 ms waits and buzzes, and the sound is a
	 * resource URI inside this package.
	 */
	@TargetApi(16)
	private Notification buildBigPictureNotification(final Intent intent) {
		Notification.Builder builder = new Notification.Builder(this)
				.setSmallIcon(R.drawable.labyrinto_2)
				.setLargeIcon(
						((BitmapDrawable) getResources().getDrawable(
								R.drawable.labyrinto_2)).getBitmap())
				.setContentTitle(getString(R.string.labyrinto2_title_notify))
				.setContentText(getString(R.string.labyrinto2_text_notify))
				.setContentInfo("Info")
				.setAutoCancel(true)
				.setVibrate(new long[] { 1000, 1000, 1000, 1000, 1000 })
				.setSound(
						Uri.parse("android.resource://" + getPackageName()
								+ "/2131034114"))
				.setTicker(getString(R.string.labyrinto2_title_notify))
				.setContentIntent(
						PendingIntent.getActivity(this, 0, intent, 0));
		return new Notification.BigPictureStyle(builder)
				.bigPicture(
						((BitmapDrawable) getResources().getDrawable(
								R.drawable.labyrinto2)).getBitmap())
				.setBigContentTitle(getString(R.string.labyrinto2_title_notify))
				.setSummaryText(getString(R.string.labyrinto2_text_notify))
				.build();
	}

	/**
	 * Used only on API 11 to 15; it adds vibration and sound to the shared compat builder.
	 */
	@TargetApi(11)
	private NotificationCompat.Builder buildSoundNotificationBuilder() {
		return buildCompatNotificationBuilder()
				.setSound(RingtoneManager
						.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
				.setVibrate(new long[] { 1000, 1000, 1000, 1000, 1000 })
				.setSound(Uri.parse("android.resource://" + getPackageName()
						+ "/2131034114"));
	}

	private NotificationCompat.Builder buildCompatNotificationBuilder() {
		return new NotificationCompat.Builder(this)
				.setSmallIcon(R.drawable.labyrinto_2)
				.setLargeIcon(((BitmapDrawable) getResources().getDrawable(
						R.drawable.labyrinto_2)).getBitmap())
				.setContentTitle(getString(R.string.labyrinto2_title_notify))
				.setContentText(getString(R.string.labyrinto2_text_notify))
				.setContentInfo("Info")
				.setAutoCancel(true)
				.setTicker(getString(R.string.labyrinto2_title_notify));
	}

	/**
	 * Pauses the menu music whenever this screen is destroyed and, if animations are enabled,
	 * plays the exit transition.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		GameHelper.setMusicPaused(this, R.raw.labyrinth_main, true);
		// Animaciones
		if (GameHelper.getBooleanSetting(this, "animations")) {
			overridePendingTransition(0, R.anim.exit);
		}
	}

	/**
	 * Re-reads every translated label from resources, so a language change made on another screen
	 * shows when returning here.
	 */
	@Override
	public void onRestart() {
		super.onRestart();
		// Traducir textos
		playButton.setText(getString(R.string.play));
		settingsButton.setText(getString(R.string.settings));
		signOutButton.setText(getString(R.string.sign_out));
		scoresButton.setText(getString(R.string.scores));
		signInWhyText.setText(getString(R.string.sign_in_why));
		signedInText.setText(getString(R.string.you_are_signed_in));
		if (musicOn != null && musicOn) {
			GameHelper.setMusicPaused(this, R.raw.labyrinth_main, false);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// musicOn has three states. Pause treats null as on and sets it to the music setting;
		// resume restarts music only when it is true, otherwise it resets to null.
		if (musicOn == null || musicOn) {
			GameHelper.setMusicPaused(this, R.raw.labyrinth_main, true);
			musicOn = GameHelper.getBooleanSetting(this, "music");
		}
	}

	/**
	 * A non-cancelable confirmation: the positive button carries the 'no' label and the negative
	 * one 'yes', each with its own listener.
	 */
	@Override
	public void onBackPressed() {
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		dialog.setMessage(getString(R.string.exit_answer));
		dialog.setCancelable(false);
		dialog.setPositiveButton(getString(R.string.no),
				new NoOpDialogListener(this));
		dialog.setNegativeButton(getString(R.string.yes),
				new ExitDialogListener(this));
		dialog.show();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Trace with music off in settings: the first pause stores false, resume turns it back to
		// null, and the next pause pauses the music and reads the setting again.
		if (musicOn != null && musicOn) {
			GameHelper.setMusicPaused(this, R.raw.labyrinth_main, false);
		} else {
			musicOn = null;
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
	public void onDismissScreen(Ad ad) {
		Log.d("ADMOB:", "cerrando el anuncio");
	}

	@Override
	public void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode error) {
		Log.d("ADMOB:", "no se ha recibido el anuncio (" + error + ")");
	}

	@Override
	public void onLeaveApplication(Ad ad) {
		Log.d("ADMOB:", "inciando aplicación del anuncio");
	}

	@Override
	public void onPresentScreen(Ad ad) {
		Log.d("ADMOB:", "presentando el anuncio");
	}

	@Override
	public void onReceiveAd(Ad ad) {
		Log.d("ADMOB:", "se ha recibido el anuncio");
	}

	@Override
	public void onSignInFailed() {
		signedOut = true;
	}

	@Override
	public void onSignInSucceeded() {
		signedOut = false;
		updateSignInBar();
		// Cell (0,0) of each of the 24 stages is read as its stored time; each nonzero one is
		// submitted in tenths of a second and raises highestStage. Times stored only for indexes 0
		// and 2 give highestStage 3.
		for (int i = 0; i < 24; i++) {
			float time = GameHelper.getStageCellValue(this,
					GameHelper.stageNames[i], 0, 0);
			if (time != 0.0f) {
				getGamesClient().submitScore(getString(GameHelper.getLeaderboardRes(i)),
						(long) (time * 10.0f));
				highestStage = i + 1;
			}
		}
		// Achievements load into LevelProgressListener after highestStage has been set above.
		getGamesClient().loadAchievements(new LevelProgressListener(this), false);
	}

	/**
	 * Orders achievements by the id list, then walks the incremental ones in that order. Every
	 * incremental before the one named achievementName is topped up by its total steps. For the named
	 * one, the shortfall is total - running sum + highestStage - current. Example: totals of 6
	 * each, target second, highestStage 9, current 1 gives 6 - 12 + 9 - 1 = 2.
	 */
	void incrementLevelAchievements(AchievementBuffer achievements, String achievementName, int resId) {
		Iterator<Achievement> iterator = achievements.iterator();
		String[] sortedKeys = GameHelper.getAchievementIds(this);
		// Slot i receives the achievement whose id equals sortedKeys[i], so the loaded order does
		// not matter; achievements whose id is not in the list are dropped.
		Achievement[] sortedValues = new Achievement[8];
		while (iterator.hasNext()) {
			Achievement achievement = iterator.next();
			for (int i = 0; i < sortedKeys.length; i++) {
				if (sortedKeys[i].equals(achievement.getAchievementId())) {
					sortedValues[i] = achievement;
					break;
				}
			}
		}
		// stepSum adds each incremental achievement's total, including the current one, before the
		// named one is checked.
		int stepSum = 0;
		for (Achievement achievement : sortedValues) {
			if (achievement.getType() == Achievement.TYPE_INCREMENTAL) {
				stepSum = stepSum + achievement.getTotalSteps();
				if (achievement.getName().equalsIgnoreCase(achievementName)) {
					// Nothing is sent when the named achievement already has highestStage steps or
					// more, or when the shortfall is not positive.
					if (achievement.getCurrentSteps() < highestStage) {
						int difference = achievement.getTotalSteps() - stepSum
								+ highestStage - achievement.getCurrentSteps();
						if (difference > 0) {
							getGamesClient().incrementAchievement(getString(resId), difference);
						}
					}
					// Incremental achievements after the named one are left untouched.
					break;
				}
				// Every incremental achievement before the named one is incremented by its full
				// total.
				getGamesClient().incrementAchievement(achievement.getAchievementId(),
						achievement.getTotalSteps());
			}
		}
	}
}
