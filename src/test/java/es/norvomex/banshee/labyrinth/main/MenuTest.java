/*
 * Checks the menu screens against the shared preferences. SettingsActivity writes each choice
 * through GameHelper and drives the music service. MainActivity writes the defaults and posts a
 * promotion on first start only, opens store pages and asks before exiting. Results are read back
 * through GameHelper and the shadows of the application, the notifications and the dialogs.
 */
package es.norvomex.banshee.labyrinth.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;
import android.widget.Button;
import android.widget.CheckBox;

import org.robolectric.RuntimeEnvironment;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import es.norvomex.banshee.labyrinth.R;
import es.norvomex.banshee.labyrinth.util.AudioUtilService;
import es.norvomex.banshee.labyrinth.util.GameHelper;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void settingsStoreTheirChoicesAndDriveTheMusic() {
		GameHelper.putBoolean(app, "audio", true);
		ActivityController<MainActivity> menu = Robolectric.buildActivity(MainActivity.class).setup();
		// The menu is paused and stopped behind the settings screen, and restarted at the end so
		// it picks up the new language.
		menu.pause().stop();
		SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();

		CheckBox audio = settings.findViewById(R.id.chkAudio);
		// The checkbox shows the stored value, and a click stores its opposite; animations, never
		// stored, go from false to true.
		assertTrue(audio.isChecked());
		audio.performClick();
		assertFalse(GameHelper.getBooleanSetting(app, "audio"));
		settings.findViewById(R.id.chkAnimations).performClick();
		assertTrue(GameHelper.getBooleanSetting(app, "animations"));

		// Turning music on starts the music service with the menu song; turning it off stops the
		// service.
		settings.findViewById(R.id.chkMusic).performClick();
		assertTrue(GameHelper.getBooleanSetting(app, "music"));
		Intent started = shadowOf(app).getNextStartedService();
		assertEquals(AudioUtilService.class.getName(), started.getComponent().getClassName());
		assertEquals(R.raw.labyrinth_main, started.getIntExtra("song", 0));
		settings.findViewById(R.id.chkMusic).performClick();
		assertFalse(GameHelper.getBooleanSetting(app, "music"));
		assertEquals(AudioUtilService.class.getName(),
				shadowOf(app).getNextStoppedService().getComponent().getClassName());

		settings.findViewById(R.id.mirror).performClick();
		settings.findViewById(R.id.normalDifficulty).performClick();
		// The mirror and normalDifficulty choices both store 1.
		assertEquals(1, GameHelper.getIntSetting(app, "mode"));
		assertEquals(1, GameHelper.getIntSetting(app, "difficulty"));

		// A language is stored as its code, and choosing one sets the default locale at once.
		settings.findViewById(R.id.galician).performClick();
		assertEquals("gl", GameHelper.getStringSetting(app, "language"));
		settings.findViewById(R.id.spanish).performClick();
		assertEquals("es", GameHelper.getStringSetting(app, "language"));
		assertEquals("es", Locale.getDefault().getLanguage());

		settings.findViewById(R.id.apply).performClick();
		assertTrue(settings.isFinishing());

		menu.restart().start().resume();
		// The expected labels come from a context set to Spanish, so the check holds whatever the
		// Spanish strings say.
		Configuration spanish = new Configuration(app.getResources().getConfiguration());
		spanish.setLocale(new Locale("es"));
		Context es = app.createConfigurationContext(spanish);
		assertEquals(es.getString(R.string.play),
				((Button) menu.get().findViewById(R.id.play)).getText().toString());
		assertEquals(es.getString(R.string.settings),
				((Button) menu.get().findViewById(R.id.settings)).getText().toString());
	}

	@Test
	public void firstStartStoresDefaultsAndPostsThePromotionOnce() {
		NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		GameHelper.putBoolean(app, "music", true);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

		// getIntSetting gives -1 when nothing is stored, so reading 0 shows that the first start
		// wrote the defaults.
		assertEquals(0, GameHelper.getIntSetting(app, "mode"));
		assertEquals(0, GameHelper.getIntSetting(app, "difficulty"));
		assertEquals(1, shadowOf(notifications).size());
		// Its sound is named by number: the raw resource pinned to that id.
		assertEquals("notification", app.getResources().getResourceEntryName(2131034114));
		Intent music = shadowOf(app).getNextStartedService();
		assertEquals(R.raw.labyrinth_main, music.getIntExtra("song", 0));
		assertFalse(music.getBooleanExtra("pause", true));

		// Once the notifications are cleared, a second start posts none, so the promotion goes out
		// once.
		notifications.cancelAll();
		Robolectric.buildActivity(MainActivity.class).setup();
		assertEquals(0, shadowOf(notifications).size());

		// Each promotion button starts a view intent for its game's store page.
		main.findViewById(R.id.labyrinto2).performClick();
		assertEquals("market://details?id=com.example.labyrinth2",
				shadowOf(main).getNextStartedActivity().getDataString());
		main.findViewById(R.id.boxes).performClick();
		assertEquals("market://details?id=com.example.boxes",
				shadowOf(main).getNextStartedActivity().getDataString());

		// In the exit dialog the positive button keeps the menu open and the negative one finishes
		// it; idle runs what the click posted.
		main.onBackPressed();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals(app.getString(R.string.exit_answer), shadowOf(dialog).getMessage().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(main.isFinishing());
		main.onBackPressed();
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(main.isFinishing());
	}
}
