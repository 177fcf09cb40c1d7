/*
 * Click handler that ignores every click; its constructor takes the launcher activity but keeps no
 * reference to it.
 */
package app.ringtone;

import android.content.DialogInterface;

import speedy.sounds.HaloweenLauncherActivity;

public class NoopDialogListener implements DialogInterface.OnClickListener {

    public NoopDialogListener(HaloweenLauncherActivity activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // do nothing
    }
}
