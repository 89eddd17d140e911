/*
 * Tests the stage picker and the loading screen in front of it, using Robolectric's main Looper as
 * the clock. Times stored through GameHelper for the current mode and difficulty decide which
 * stage buttons are enabled and which star images they show. Times stored for another mode or
 * difficulty leave those buttons disabled. The picker re-reads stored times on resume. A stage
 * click starts LabyrinthActivity with the stage number and finishes the picker.
 */
package es.norvomex.banshee.labyrinth.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import es.norvomex.banshee.labyrinth.LabyrinthActivity;
import es.norvomex.banshee.labyrinth.R;
import es.norvomex.banshee.labyrinth.ScoreRecorder;
import es.norvomex.banshee.labyrinth.util.GameHelper;
import es.norvomex.banshee.labyrinth.util.DrawableCache;

@RunWith(RobolectricTestRunner.class)
public class StagePickerTest {

	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void loadingScreenAnimatesThenOpensThePicker() {
		LoadPlayActivity loading = Robolectric.buildActivity(LoadPlayActivity.class).setup().get();
		// After 100 ms the animation is running but nothing has been started. After a further
		// second the picker has been started, so the handoff falls between 0.1 and 1.1 s.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertTrue(((AnimationDrawable) ((ImageView) loading.findViewById(R.id.imgLoading1)).getDrawable()).isRunning());
		assertNull(shadowOf(loading).getNextStartedActivity());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(PlayActivity.class.getName(), shadowOf(loading).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void storedTimesOfTheCurrentModeOpenStages() {
		// Mode 1 and difficulty 0 show as the mirror and easy labels in the assertions below.
		GameHelper.setIntPref(app, "mode", 1);
		GameHelper.setIntPref(app, "difficulty", 0);
		// These two times match the current mode and difficulty, so stage 1-1 enables stage 2 and
		// stage 1-2 enables stage 3.
		GameHelper.recordScore(app, new ScoreRecorder("1-1", 110, 1, 0));
		GameHelper.recordScore(app, new ScoreRecorder("1-2", 30, 1, 0));
		// Another mode's or difficulty's times open nothing here.
		GameHelper.recordScore(app, new ScoreRecorder("1-3", 90, 0, 0));
		GameHelper.recordScore(app, new ScoreRecorder("1-3", 90, 1, 1));

		ActivityController<PlayActivity> controller = Robolectric.buildActivity(PlayActivity.class).setup();
		PlayActivity play = controller.get();
		assertTrue(((TextView) play.findViewById(R.id.mode)).getText().toString().endsWith(app.getString(R.string.mirror)));
		assertTrue(((TextView) play.findViewById(R.id.difficulty)).getText().toString().endsWith(app.getString(R.string.easy)));
		assertTrue(play.findViewById(R.id.stage2).isEnabled());
		assertTrue(play.findViewById(R.id.stage3).isEnabled());
		// Stage 4 stays disabled because 1-3 has only times from mode 0, or from difficulty 1.
		assertFalse(play.findViewById(R.id.stage4).isEnabled());
		// 110 s of 120 left is five stars, 30 s two.
		assertSame(DrawableCache.getCachedDrawable(app, "stars5").get(),
				((ImageView) play.findViewById(R.id.stage_stars1)).getDrawable());
		// 30 s lies in (24, 48], the second fifth of 120. The same shared drawable from
		// DrawableCache is expected, so the test checks identity rather than equality.
		assertSame(DrawableCache.getCachedDrawable(app, "stars2").get(),
				((ImageView) play.findViewById(R.id.stage_stars2)).getDrawable());

		// A time recorded while away shows on return.
		GameHelper.recordScore(app, new ScoreRecorder("1-3", 60, 1, 0));
		// Pausing and resuming makes the picker read the new 1-3 time. idle() then runs whatever
		// work was posted to the main Looper.
		controller.pause().resume();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(play.findViewById(R.id.stage4).isEnabled());

		ViewPager pager = play.findViewById(R.id.playViewPager);
		// Page 3 is checked both for its stage buttons and for the newest child's mode label. This
		// shows later pages use the same stored times and mode.
		pager.setCurrentItem(3);
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(pager.findViewById(R.id.stage19).isEnabled());
		assertTrue(((TextView) pager.getChildAt(pager.getChildCount() - 1).findViewById(R.id.mode)).getText().toString()
				.endsWith(app.getString(R.string.mirror)));

		// Returns to the first page so that stage3 is found among the visible children.
		pager.setCurrentItem(0);
		shadowOf(Looper.getMainLooper()).idle();
		play.findViewById(R.id.stage3).performClick();
		Intent game = shadowOf(play).getNextStartedActivity();
		assertEquals(LabyrinthActivity.class.getName(), game.getComponent().getClassName());
		// The extra "stage" carries 3 for the stage3 button.
		assertEquals(3, game.getIntExtra("stage", 0));
		assertTrue(play.isFinishing());
	}
}
