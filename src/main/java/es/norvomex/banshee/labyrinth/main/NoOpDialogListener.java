package es.norvomex.banshee.labyrinth.main;

import android.content.DialogInterface;

/**
 * A simple {@link DialogInterface.OnClickListener} that does not do anything.
 */
class NoOpDialogListener implements DialogInterface.OnClickListener {

    final MainActivity activity;

    NoOpDialogListener(MainActivity thisActivity) {
        this.activity = thisActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // No-op
    }

}
