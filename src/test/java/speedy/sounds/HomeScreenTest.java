/*
 * Drives the launcher screen under Robolectric: start-up state, the storage and write-settings
 * permission flow, the Settings and Sounds buttons with the preloaded interstitial, the exit
 * confirmation and the goodbye screen's timed close. Each test starts a fresh activity through
 * launch, and results are read back from Robolectric shadows, toasts, dialogs and static fields.
 */
package speedy.sounds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

	/**
	 * Starts the activity from the manifest's launch intent, so it also checks which class is the
	 * launcher, and runs it through the full start-up lifecycle.
	 */
	private HaloweenLauncherActivity launch() {
		Intent main = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("speedy.sounds");
		assertEquals(HaloweenLauncherActivity.class.getName(), main.getComponent().getClassName());
		return Robolectric.buildActivity(HaloweenLauncherActivity.class, main).setup().get();
	}

	@Test
	public void appStartsWithImageLoaderAndHomeButtons() {
		HaloweenLauncherActivity home = launch();
		assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
		assertTrue(ImageLoader.getInstance().isInited());
		assertEquals("Settings", ((TextView) home.findViewById(R.id.setting)).getText().toString());
		assertTrue(home.findViewById(R.id.adView) != null);
	}

	@Test
	public void startAsksForStorageAndWriteSettings() {
		ShadowActivity home = shadowOf(launch());
		// The storage request uses code 1 and has write external storage at index 1 of its
		// permissions.
		assertEquals(1, home.getLastRequestedPermission().requestCode);
		assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, home.getLastRequestedPermission().requestedPermissions[1]);
		// Before write-settings is denied, exactly one activity is started for a result at launch,
		// with code 1.
		assertEquals(1, home.getNextStartedActivityForResult().requestCode);
		assertNull(home.getNextStartedActivityForResult());

		Application app = RuntimeEnvironment.getApplication();
		// Denying the write-settings op makes launch send the user to the system screen for it,
		// with code 200 and this package's URI.
		shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode(
				AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ERRORED);
		HaloweenLauncherActivity activity = launch();
		home = shadowOf(activity);
		ShadowActivity.IntentForResult settings = home.getNextStartedActivityForResult();
		assertEquals(200, settings.requestCode);
		assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, settings.intent.getAction());
		assertEquals("package:speedy.sounds", settings.intent.getDataString());

		// The second grant entry is 0, which equals PERMISSION_GRANTED, so the toast depends on
		// the first result alone.
		activity.onRequestPermissionsResult(1, HaloweenLauncherActivity.storagePermissions, new int[] { PackageManager.PERMISSION_GRANTED, 0 });
		assertNull(ShadowToast.getLatestToast());
		activity.onRequestPermissionsResult(1, HaloweenLauncherActivity.storagePermissions, new int[] { PackageManager.PERMISSION_DENIED, 0 });
		assertEquals(activity.getString(R.string.permission_not_granted_msg), ShadowToast.getTextOfLatestToast());

		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		// Once storage is granted, launch requests no permission.
		assertNull(shadowOf(launch()).getLastRequestedPermission());
	}

	@Test
	public void buttonsOpenSettingsAndSoundsWithInterstitialOnce() {
		HaloweenLauncherActivity home = launch();
		// Takes the start made during launch off the queue, so the next reads see only the
		// buttons' starts.
		shadowOf(home).getNextStartedActivityForResult();
		home.findViewById(R.id.setting).performClick();
		assertEquals(SettingActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

		InterstitialAd preloaded = PreloadedInterstitial.ad;
		assertTrue(preloaded.isLoaded());
		// Sounds is found as the second child of the settings button's parent.
		TextView sounds = (TextView) ((ViewGroup) home.findViewById(R.id.setting).getParent()).getChildAt(1);
		assertEquals("Sounds", sounds.getText().toString());
		sounds.performClick();
		ShadowActivity.IntentForResult list = shadowOf(home).getNextStartedActivityForResult();
		assertEquals(HaloweenMainActivity.class.getName(), list.intent.getComponent().getClassName());
		assertEquals(500, list.requestCode);
		assertEquals(R.anim.slide_in_right, shadowOf(home).getPendingTransitionEnterAnimationResourceId());
		// Coming back with code 500 plays slide_in_left, leaves the old ad no longer loaded and
		// preloads a new one.
		home.onActivityResult(500, 0, null);
		assertEquals(R.anim.slide_in_left, shadowOf(home).getPendingTransitionEnterAnimationResourceId());
		assertFalse(preloaded.isLoaded());
		assertNotSame(preloaded, PreloadedInterstitial.ad);
		assertTrue(PreloadedInterstitial.ad.isLoaded());

		// Asking for bold still leaves the ARCENA.ttf family, so the button keeps its own font
		// whatever typeface it is given.
		sounds.setTypeface(Typeface.DEFAULT_BOLD, Typeface.BOLD);
		assertEquals("ARCENA.ttf", shadowOf(sounds.getTypeface()).getFontDescription().getFamilyName());
	}

	private static void click(AlertDialog dialog, int which) {
		dialog.getButton(which).performClick();
		// Runs work posted to the main looper by the button's handler.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private AlertDialog exitDialog(HaloweenLauncherActivity home) {
		home.onBackPressed();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Do you really want to exit?", shadowOf(dialog).getMessage().toString());
		return dialog;
	}

	@Test
	public void exitShowsInterstitialThenGoodbyeOrStays() {
		HaloweenLauncherActivity home = launch();
		// The negative button leaves the activity running.
		click(exitDialog(home), DialogInterface.BUTTON_NEGATIVE);
		assertFalse(home.isFinishing());

		// The positive button leaves home's interstitial no longer loaded, starts the goodbye
		// screen and finishes.
		click(exitDialog(home), DialogInterface.BUTTON_POSITIVE);
		assertFalse(home.interstitialAd.isLoaded());
		assertEquals(GoodByeActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		assertTrue(home.isFinishing());

		home = launch();
		// An ad that never loaded doesn't hold up the exit.
		home.interstitialAd = new InterstitialAd(home);
		click(exitDialog(home), DialogInterface.BUTTON_POSITIVE);
		assertEquals(GoodByeActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		assertTrue(home.isFinishing());
	}

	@Test
	public void goodbyeClosesAfterTwoSeconds() {
		GoodByeActivity goodbye = Robolectric.buildActivity(GoodByeActivity.class).create().get();
		// The message view is the content view's first child.
		TextView message = (TextView) ((ViewGroup) goodbye.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(goodbye.getString(R.string.goodbye), message.getText().toString());
		// Not finished at 1999 ms but finished at 2000 ms, so the screen closes exactly 2000 ms
		// after creation.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1999));
		assertFalse(goodbye.isFinishing());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
		assertTrue(goodbye.isFinishing());
	}
}
