package es.norvomex.banshee.labyrinth.main;

import android.widget.RadioGroup;

import es.norvomex.banshee.labyrinth.R;
import es.norvomex.banshee.labyrinth.util.GameHelper;

import java.util.Locale;

/**
 * Listener for the language RadioGroup. Changes the locale and stores the chosen language
 * 
 * @see RadioGroup.OnCheckedChangeListener
 */
class LanguageChangeListener implements RadioGroup.OnCheckedChangeListener {

	final SettingsActivity activity;

	LanguageChangeListener(SettingsActivity settingsActivity) {
		activity = settingsActivity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
			// "en" is kept for any id not matched, including -1 when the group is cleared.
			String lang = "en";
			if (checkedId == R.id.spanish)
				lang = "es";
			else if (checkedId == R.id.english)
				lang = "en";
			else if (checkedId == R.id.galician)
				lang = "gl";

			// Changing the local to the chosen one
			GameHelper.applyLanguage(activity.getBaseContext(), lang);

			// The language stored is the default locale's as read after setLocale, not lang
			// directly.
			GameHelper.putString(activity, "language", Locale.getDefault().getLanguage());
	}

}
