/*
 * Tests GameHelper's stored settings, best-time records and star counts, and how music is
 * controlled through AudioUtilService. Times are kept per stage, mode and difficulty, and a new
 * time replaces the old only if it is higher. Stars split the 120 s countdown into fifths. Music
 * intents are sent only when the music setting is on. The service test drives AudioUtilService
 * with start commands and reads its private MediaPlayer to check looping, pause and resume.
 */
package es.norvomex.banshee.labyrinth.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.media.MediaPlayer;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import es.norvomex.banshee.labyrinth.R;
import es.norvomex.banshee.labyrinth.ScoreRecorder;

@RunWith(RobolectricTestRunner.class)
public class GameHelperTest {

	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void onlyABetterTimeReplacesTheStoredOne() {
		// An unset int setting reads as -1, and an unrecorded stage cell reads as 0.
		assertEquals(-1, GameHelper.getIntSetting(app, "mode"));
		assertEquals(0, GameHelper.getStageCellValue(app, "2-3", 0, 1), 0);
		GameHelper.recordScore(app, new ScoreRecorder("2-3", 80.5f, 0, 1));
		// 40 is below the stored 80.5, so it is ignored.
		GameHelper.recordScore(app, new ScoreRecorder("2-3", 40, 0, 1));
		assertEquals(80.5f, GameHelper.getStageCellValue(app, "2-3", 0, 1), 0);
		// 99 beats 80.5 and replaces it, because higher remaining time is better.
		GameHelper.recordScore(app, new ScoreRecorder("2-3", 99, 0, 1));
		assertEquals(99, GameHelper.getStageCellValue(app, "2-3", 0, 1), 0);
		// Difficulty 0 has its own cell, which is still empty.
		assertEquals(0, GameHelper.getStageCellValue(app, "2-3", 0, 0), 0);
	}

	@Test
	public void starsCountFifthsOfTheCountdown() {
		// Each star covers 24 s: up to 24 gives 1, 24.1 gives 2, 96 gives 4, and anything above 96
		// up to 120 gives 5.
		assertEquals(1, GameHelper.getStarCount(0.1f));
		assertEquals(1, GameHelper.getStarCount(24));
		assertEquals(2, GameHelper.getStarCount(24.1f));
		assertEquals(4, GameHelper.getStarCount(96));
		assertEquals(5, GameHelper.getStarCount(119.9f));
		assertEquals(5, GameHelper.getStarCount(120));
	}

	@Test
	public void musicFollowsTheSetting() {
		// Music is off by default, so no service intent is sent.
		GameHelper.setMusicPaused(app, R.raw.game, false);
		assertNull(shadowOf(app).getNextStartedService());
		GameHelper.putBoolean(app, "music", true);
		GameHelper.setMusicPaused(app, R.raw.game, true);
		// With music on, the pause request reaches the service as a "pause" extra of true.
		assertEquals(true, shadowOf(app).getNextStartedService().getBooleanExtra("pause", false));
	}

	@Test
	public void musicServiceLoopsPausesAndResumesTheSong() {
		// Gives every source a 1000 ms duration, so Robolectric's shadow player can prepare and
		// play.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		Intent play = new Intent(app, AudioUtilService.class).putExtra("song", R.raw.labyrinth_main);
		ServiceController<AudioUtilService> service = Robolectric.buildService(AudioUtilService.class, play)
				.create().startCommand(0, 1);
		// The player is read from the private field "player", since the service exposes no getter.
		MediaPlayer player = ReflectionHelpers.getField(service.get(), "player");
		assertTrue(player.isLooping());
		assertTrue(player.isPlaying());

		service.withIntent(new Intent(play).putExtra("pause", true)).startCommand(0, 2);
		assertFalse(player.isPlaying());
		// Sending the plain intent again resumes the same player instead of creating a new one.
		service.withIntent(play).startCommand(0, 3);
		assertSame(player, ReflectionHelpers.getField(service.get(), "player"));
		assertTrue(player.isPlaying());
	}
}
