/*
 * Opens an email composer with a fixed recipient and subject and an empty body, through a chooser.
 * Then it cancels the dialog and finishes the main activity.
 */
package app.ringtone;

import android.content.DialogInterface;
import android.content.Intent;

import speedy.sounds.HaloweenMainActivity;

public class FeedbackDialogListener implements DialogInterface.OnClickListener {

	public final HaloweenMainActivity activity;

	public FeedbackDialogListener(HaloweenMainActivity activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which)
	{
		Intent intent = new Intent(Intent.ACTION_SEND);
		// The message/rfc822 type limits the chooser to apps that handle email messages.
		intent.setType("message/rfc822");
		intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@mail.example"});
		intent.putExtra(Intent.EXTRA_SUBJECT, "Feedback for Christmas Ringtone");
		intent.putExtra(Intent.EXTRA_TEXT, "");
		activity.startActivity(Intent.createChooser(intent, "Choose"));
		dialog.cancel();
		activity.finish();
	}

}
