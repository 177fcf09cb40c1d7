/*
 * Finishes the main activity on any click of the dialog button it is attached to, whichever button
 * was pressed.
 */
package app.ringtone;

import android.content.DialogInterface;

import speedy.sounds.HaloweenMainActivity;

public class FinishDialogListener implements DialogInterface.OnClickListener {

	public final HaloweenMainActivity activity;

	public FinishDialogListener(HaloweenMainActivity activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which)
	{
		activity.finish();
	}

}
