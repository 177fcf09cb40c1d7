/*
 * Dialog button handler for the launcher activity: it shows the interstitial ad when loaded.
 * Otherwise it opens GoodByeActivity and finishes the launcher.
 */
package app.ringtone;

import android.content.DialogInterface;
import android.content.Intent;

import speedy.sounds.GoodByeActivity;
import speedy.sounds.HaloweenLauncherActivity;

public class ExitDialogListener implements DialogInterface.OnClickListener {

    public final HaloweenLauncherActivity activity;

    public ExitDialogListener(HaloweenLauncherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (activity.interstitialAd.isLoaded()) {
            activity.interstitialAd.show();
        } else {
            activity.startActivity(new Intent(activity, GoodByeActivity.class));
            // Finishing after starting GoodByeActivity removes the launcher from the back stack,
            // so Back does not return to it.
            activity.finish();
        }
    }
}
