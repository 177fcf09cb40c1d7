/*
 * Stores the preference "rated" = 1 in the main activity's preferences. It then opens this app's
 * store listing and cancels the dialog.
 */
package app.ringtone;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import speedy.sounds.HaloweenMainActivity;

public class RateDialogListener implements DialogInterface.OnClickListener {

	public final HaloweenMainActivity activity;

	public RateDialogListener(HaloweenMainActivity activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which)
	{
		SharedPreferences.Editor editor = activity.preferences.edit();
		editor.putInt("rated", 1);
		// commit writes synchronously, so the flag is saved before the store app takes over.
		editor.commit();
		String uriStr = "market://details?id=" + activity.getPackageName();

		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uriStr));
		activity.startActivity(intent);
		dialog.cancel();
	}

}
