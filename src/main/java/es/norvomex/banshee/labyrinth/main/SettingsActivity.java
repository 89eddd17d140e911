package es.norvomex.banshee.labyrinth.main;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;

import es.norvomex.banshee.labyrinth.R;
import es.norvomex.banshee.labyrinth.util.GameHelper;

/**
 * {@link Activity} subclass for the game settings. Defines some values and the transitions to the next activities.
 * Implements a method for restart the main music when going back to the main menu.
 * 
 * @see Activity
 */
public class SettingsActivity extends Activity {

	// Indicates if the music was being played
	private Boolean musicWasPlaying;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Fullscreen and no title must be requested before setContentView; requestWindowFeature
		// throws once content has been added.
		super.onCreate(savedInstanceState); // calls parent onCreate()

		// Remove title bar and set the content view
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.settings_activity);

		// Get the typeface to set in the components
		Typeface tf = Typeface.createFromAsset(getAssets(), "font/Plok.ttf");

		// Each cast relies on the settings_activity layout defining this id with a matching widget
		// type.
		CheckBox chkSound = (CheckBox) findViewById(R.id.chkAudio);
		CheckBox chkMusic = (CheckBox) findViewById(R.id.chkMusic);
		CheckBox chkAnimations = (CheckBox) findViewById(R.id.chkAnimations);
		RadioGroup langGroup = (RadioGroup) findViewById(R.id.languageGroup);
		RadioGroup modeGroup = (RadioGroup) findViewById(R.id.modeGroup);
		RadioGroup diffGroup = (RadioGroup) findViewById(R.id.difficultyGroup);
		Button btnApply = (Button) findViewById(R.id.apply);
		
		// We set some components values from the preferences stored if they exist
		// Otherwise we set some default values
		if(GameHelper.getBooleanSetting(this, "music"))
			chkMusic.setChecked(true);
		
		if(GameHelper.getBooleanSetting(this, "audio"))
			chkSound.setChecked(true);

		if(GameHelper.getBooleanSetting(this, "animations"))
			chkAnimations.setChecked(true);
		
		
		
		// Preferences are restored before any listener is attached, so these check calls write
		// nothing back and start no music service.
		langGroup.clearCheck();
		String lang = GameHelper.getStringSetting(this, "language");
		
		// Any stored language other than "es" or "en" selects the Galician option.
		if (lang.equalsIgnoreCase("es"))
			langGroup.check(R.id.spanish);
		else if (lang.equalsIgnoreCase("en"))
			langGroup.check(R.id.english);
		else
			langGroup.check(R.id.galician);


		diffGroup.clearCheck();
		int difficulty = GameHelper.getIntSetting(this, "difficulty");
		// Only 0 (easy) and 1 (normal) are mapped; any other stored value leaves no difficulty
		// checked.
		switch(difficulty) {
			case 0:
				diffGroup.check(R.id.easyDifficulty);
				break;
			case 1:
				diffGroup.check(R.id.normalDifficulty);
				break;
		}

		modeGroup.clearCheck();
		int mode = GameHelper.getIntSetting(this, "mode");
		// Only 0 (normal) and 1 (mirror) are mapped; any other stored value leaves no mode
		// checked.
		switch (mode) {
			case 0:
				modeGroup.check(R.id.normal);
				break;
			case 1:
				modeGroup.check(R.id.mirror);
				break;
		}

		// Set the typefaces in the components
		TextView lbllangText = (TextView) findViewById(R.id.languageText);
		TextView lblModeText = (TextView) findViewById(R.id.modeText);
		TextView lblDiffText = (TextView) findViewById(R.id.difficultyText);
		btnApply.setTypeface(tf);
		chkSound.setTypeface(tf);
		chkMusic.setTypeface(tf);
		chkAnimations.setTypeface(tf);
		lbllangText.setTypeface(tf);
		lblModeText.setTypeface(tf);
		lblDiffText.setTypeface(tf);

		// Attach listeners to toggle audio, music, animations, prefered language, difficulty and starting mode
		chkSound.setOnCheckedChangeListener(new AudioToggleListener(SettingsActivity.this));

		// Attached only after the restored state is set, so restoring a checked music box does not
		// start the service a second time.
		chkMusic.setOnCheckedChangeListener(new MusicToggleListener(SettingsActivity.this));
		
		chkAnimations.setOnCheckedChangeListener(new AnimationsToggleListener(SettingsActivity.this));
		
		langGroup.setOnCheckedChangeListener(new LanguageChangeListener(this));
		
		modeGroup.setOnCheckedChangeListener(new ModeChangeListener(this));
		
		diffGroup.setOnCheckedChangeListener(new DifficultyChangeListener(this));
		
		// Attach a listener (to the exit button) to exit the Settings menu and setting fading transitions
		btnApply.setOnClickListener(new BackButtonClickListener(SettingsActivity.this));

	}
	
	@Override
	public void onBackPressed() {
		// The flag is set after super returns but before onPause runs, so onPause still sees false
		// and leaves the menu music playing.
		super.onBackPressed();
		
		// Leaving through back: the music is not paused in onPause()
		musicWasPlaying = false;
		
		// Return to the menu activitiy
		finish();
		// The transition override has to follow finish() directly, and only applies when
		// animations are enabled.
		if(GameHelper.getBooleanSetting(this, "animations"))
			overridePendingTransition(R.anim.enter, R.anim.exit);
		
	}
	
	@Override
	public void onRestart() {
		// Music is resumed only when onPause recorded it as playing; null means no pause has been
		// recorded yet.
		super.onRestart();
		
		// If the music was being played then when resuming the activity
		// the music is started again
		if (musicWasPlaying != null) {
			if (musicWasPlaying)
				GameHelper.setMusicPaused(this, R.raw.labyrinth_main, false);
		}
	}
	
	@Override
    protected void onPause() {
		super.onPause();

		// When this activity is paused we save the music playing
		if (musicWasPlaying == null || musicWasPlaying) {
			GameHelper.setMusicPaused(this, R.raw.labyrinth_main, true);
			musicWasPlaying = true;
		}
	}
	
	@Override
    protected void onResume() {
		super.onResume();
		
		// When this activity is resumed we start playing music again
		if (musicWasPlaying != null && musicWasPlaying) { 
		     GameHelper.setMusicPaused(this, R.raw.labyrinth_main, false);
		   } else {
		     musicWasPlaying = null; 
		   }
	}

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with the matching call in onStop; both receive this activity.
        EasyTracker.getInstance().activityStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EasyTracker.getInstance().activityStop(this);
    }
}
