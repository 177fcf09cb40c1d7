/*
 * Home screen that loads a banner and an interstitial ad, asks for the storage permissions and the
 * write-settings permission, and sends taps to the sound list and settings screens. onCreate must
 * run first: it sets up both ad fields that the lifecycle methods and the listener use. The banner
 * follows the activity through onPause, onResume and onDestroy. When the interstitial held in the
 * field closes, its listener opens GoodByeActivity and finishes this screen. tap() opens
 * HaloweenMainActivity and shows the ad held in PreloadedInterstitial.ad if it is ready, and back
 * asks for confirmation in a dialog.
 */
package speedy.sounds;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.ringtone.ExitDialogListener;
import app.ringtone.NoopDialogListener;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class HaloweenLauncherActivity extends Activity {

	/**
	 * Both permissions go in one runtime request with request code 1, and
	 * onRequestPermissionsResult checks for that code.
	 */
	public static String[] storagePermissions = { Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, };
	
    /**
     * On API 23 and later, when the app may not yet change system settings, opens the system
     * screen where the user grants that permission, since it cannot be asked for through the
     * runtime dialog. Request code 200 comes back to onActivityResult.
     */
    public void requestWriteSettingsPermission() {

		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
		{
			if(!Settings.System.canWrite(getApplicationContext()))
			{
				Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_WRITE_SETTINGS);
	            // The package: URI points the settings screen at this app's own entry.
	            intent.setData(Uri.parse("package:" + getPackageName()));
	            startActivityForResult(intent, 200);
			}
		}
	
    }
    
    @SuppressLint("NewApi")
    @Override
    public boolean dispatchKeyShortcutEvent(KeyEvent event) {
    	return super.dispatchKeyShortcutEvent(event);
    }


    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
    	return super.dispatchKeyEvent(event);
    }

    @Override
    public void setIntent(Intent newIntent) {
 	   super.setIntent(newIntent);
    } 	
    
    /**
     * Banner from the home layout, assigned in onCreate before the lifecycle methods below use it.
     */
    public AdView adView;
    /**
     * Created in onCreate, and its listener from loadInterstitialAd leads to the good-bye screen
     * when the ad closes.
     */
    public InterstitialAd interstitialAd;


	/**
	 * Every result only plays the slide-back animation, whether it is code 200 from the settings
	 * screen or 500 from tap(). Result codes and data are not read.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}

	/**
	 * Back does not close the screen itself; the exit decision is left to the dialog's button
	 * listeners.
	 */
	@Override
	public void onBackPressed() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle);
		builder.setIcon(R.drawable.icon);
		builder.setTitle(R.string.app_name);
		builder.setMessage("Do you really want to exit?");
		builder.setPositiveButton("Yes, Sure!", new ExitDialogListener(this));
		builder.setNegativeButton("Not Now", new NoopDialogListener(this));
		AlertDialog dialog = builder.create();
		dialog.show();
	}
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.christmas_homescreen);
        // Starts loading the ad that tap() later shows, which is separate from the interstitialAd
        // field set up below.
        PreloadedInterstitial.load(this);
        PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        
        adView = (AdView)this.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		
		interstitialAd = new InterstitialAd(this);
		// The unit id must be set before loadInterstitialAd asks for an ad.
		interstitialAd.setAdUnitId(getResources().getString(R.string.interestial_id));
    	loadInterstitialAd();
 
	  PreferenceManager.getDefaultSharedPreferences(this);
      // The storage request is made only while write access to external storage is missing, and
      // the read permission is asked for alongside it.
      int res = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
     ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_SETTINGS);
      if (res != PackageManager.PERMISSION_GRANTED
     			&& ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
     		ActivityCompat.requestPermissions(this, storagePermissions, 1);
     	}
     // Called on each creation, so the write-settings screen opens again every time that
     // permission is still missing.
     requestWriteSettingsPermission();
        
     // The settings button opens SettingActivity.
     findViewById(R.id.setting).setOnClickListener(
 			new View.OnClickListener() {
 				public void onClick(View v) {
 					startActivity(new Intent(HaloweenLauncherActivity.this,
 							SettingActivity.class));

 				}
 			});
     

	}
    
    @Override
	public void onDestroy() {

		// Here super.onDestroy() runs before the banner is destroyed, the reverse of the order in
		// HaloweenMainActivity.
		super.onDestroy();

		adView.destroy();
	}

	@Override
	public void onPause() {

		// The banner is paused before the activity pauses, and onResume resumes it after
		// super.onResume().
		adView.pause();
		super.onPause();
	}
	

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Only request code 1 from onCreate is handled. Only the first result is checked, which is
		// the read permission because it comes first in storagePermissions.
		switch (requestCode) {
		case 1: {

			// If request is cancelled, the result arrays are empty.
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

				

			} else {
				// A denied first permission shows a toast, and so does an empty result from a
				// cancelled request. Nothing else changes.
				Toast.makeText(HaloweenLauncherActivity.this, getString(R.string.permission_not_granted_msg), Toast.LENGTH_SHORT).show();
			}
			return;
		}
		}
	}

	@Override
	public void onResume() {

		super.onResume();
		adView.resume();
	}
	
	public void loadInterstitialAd() {
		// Each call builds a fresh request and attaches a new listener, of which only onAdClosed
		// acts.
		AdRequest interstitialRequest = new AdRequest.Builder().build();
		interstitialAd.loadAd(interstitialRequest);
		
		interstitialAd.setAdListener(new AdListener() {
    		
    		@Override
            public void onAdLoaded() {
    		}
    		
    		@Override
            public void onAdFailedToLoad(int errorCode) {
    		}
    		
    		@Override
            public void onAdOpened() {
   		    }
           
            @Override
            public void onAdClosed() {
            	// Closing this ad leaves through GoodByeActivity, which closes itself after two
            	// seconds, and this home screen finishes at once.
            	HaloweenLauncherActivity.this.startActivity(new Intent(HaloweenLauncherActivity.this, GoodByeActivity.class));
         	    HaloweenLauncherActivity.this.finish();
            }
            
            @Override
            public void onAdLeftApplication() {
          	}
    		
    	});
	}

     /**
      * Public with a View parameter so that a layout onClick can call it. The sound list starts
      * first with request code 500, and the preloaded ad is then shown over it if it is ready.
      */
     public void tap(View view) {
    	startActivityForResult(new Intent(this, HaloweenMainActivity.class), 500);
    	InterstitialAd interstitialAd = PreloadedInterstitial.ad;
    	// The preloaded ad is shown only when it is loaded. It is then cleared, so that ad is
    	// shown once.
    	if (interstitialAd != null && interstitialAd.isLoaded()) {
    		interstitialAd.show();
    		PreloadedInterstitial.ad = null;
    		// A new ad starts loading right away so that a later tap can show one.
    		PreloadedInterstitial.load(this);

    	}
    	// The slide pair applies to the transition to HaloweenMainActivity, and onActivityResult
    	// plays the reverse pair on return.
    	overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    } 
}
