package es.norvomex.banshee.labyrinth.main;

import android.content.Intent;
import android.net.Uri;

/**
 * Listener for the Boxes promotion button. Opens that game's store page
 */
class BoxesClickListener extends IntentLaunchClickListener {

	BoxesClickListener(MainActivity thisActivity) {
		super(thisActivity, new Intent(Intent.ACTION_VIEW,
				Uri.parse("market://details?id=com.example.boxes")));
	}

}
