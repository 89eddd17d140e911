/*
 * Starts the main menu with no one signed in and checks its first screen. It then follows each of
 * the three buttons to the screen it launches.
 */
package es.norvomex.banshee.labyrinth.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import es.norvomex.banshee.labyrinth.R;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

	@Test
	public void mainMenuStartsAndOpensEachScreen() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

		// With no connected games client, the sign-in bar shows and the sign-out bar stays hidden.
		assertEquals(View.VISIBLE, main.findViewById(R.id.sign_in_bar).getVisibility());
		assertEquals(View.GONE, main.findViewById(R.id.sign_out_bar).getVisibility());
		TextView welcome = main.findViewById(R.id.txtWelcome);
		assertEquals(View.VISIBLE, welcome.getVisibility());
		// The welcome text and each button carry a custom typeface, not the default one.
		assertNotEquals(Typeface.DEFAULT, welcome.getTypeface());

		int[] buttons = { R.id.settings, R.id.play, R.id.scores };
		Class<?>[] screens = { SettingsActivity.class, LoadPlayActivity.class, ScoresActivity.class };
		for (int i = 0; i < buttons.length; i++) {
			Button button = main.findViewById(buttons[i]);
			assertNotEquals(Typeface.DEFAULT, button.getTypeface());
			button.performClick();
			Intent next = shadowOf(main).getNextStartedActivity();
			assertEquals(screens[i].getName(), next.getComponent().getClassName());
			// Building each launched screen from the intent it was given checks that it can start
			// with what the menu passes.
			Robolectric.buildActivity(screens[i].asSubclass(android.app.Activity.class), next).setup();
		}
	}
}
