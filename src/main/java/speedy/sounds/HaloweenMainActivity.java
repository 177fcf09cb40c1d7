/*
 * Sound list screen that fills a SwipeListView with one SoundItem per sound, each labelled by a
 * name from a local array. The rows come through a SoundListAdapter that shares the items list. A
 * banner ad follows the activity lifecycle. Tapping a row's front view slides it open, tapping its
 * back view slides it closed, and the other swipe callbacks log or do nothing. On back, users with
 * no stored rating see a rate prompt whose buttons are handled by listener classes, and everyone
 * else leaves at once.
 */
package speedy.sounds;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Menu;

import app.ringtone.FeedbackDialogListener;
import app.ringtone.FinishDialogListener;
import app.ringtone.RateDialogListener;
import app.ringtone.SoundItem;
import app.ringtone.SoundListAdapter;
import app.ringtone.swipe.SwipeListViewListener;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

import speedy.sounds.swipelistview.SwipeListView;

public class HaloweenMainActivity extends Activity {

	public SwipeListView swipeListView;
	/**
	 * The same list instance goes to the adapter, so rows appear once items are added and
	 * notifyDataSetChanged is called.
	 */
	public List<SoundItem> items;
	public SoundListAdapter adapter;	
	/**
	 * Set in onCreate from the app's default shared preferences and read on back press for the
	 * "rated" value.
	 */
	public SharedPreferences preferences;
	
	/**
	 * Converts dp to pixels as densityDpi / 160 × dp: on a 320 dpi screen, 80 dp gives 320 / 160 ×
	 * 80 = 160 px. The cast drops any fraction.
	 */
	public int dpToPx(float dp) {
		return (int) (getResources().getDisplayMetrics().densityDpi / 160f * dp);
	}	
	
	@Override
	public void onBackPressed() {
		// A stored "rated" of 0, which is also the default when the key is missing, shows the
		// prompt; any other value finishes at once.
		if (preferences.getInt("rated", 0) == 0) {

			// Any exception while building or showing the dialog is caught and ignored, and the
			// activity stays open.
			try {
				AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

				alertDialogBuilder.setIcon(R.drawable.icon);
				alertDialogBuilder.setTitle(R.string.app_name);
				// setCancelable(false) makes the user pick one of three buttons: Later, Needs Work
				// or Love It!. Each button has its own listener class.
				alertDialogBuilder
						.setMessage("We are constantly working to improve this app for you. \nIf you enjoy using "
								+ getString(R.string.app_name) + ", please take a moment to rate it. Thanks for your support!")
						.setCancelable(false).setNegativeButton("Later", new FinishDialogListener(this))
						.setNeutralButton("Needs Work", new FeedbackDialogListener(this))
						.setPositiveButton("Love It!", new RateDialogListener(this));

				AlertDialog alertDialog = alertDialogBuilder.create();
				alertDialog.show();
			} catch (Exception e) {

			}

		} else {
			finish();
		}
	}
	public AdView adView;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.christmas_activity_main);
		
		
		
     
        adView = (AdView)this.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		swipeListView = (SwipeListView) findViewById(R.id.example_swipe_lv_list);
		
		items = new ArrayList<SoundItem>();
		adapter = new SoundListAdapter(this, R.layout.christmas_custom_row, items);	

		  PreferenceManager.getDefaultSharedPreferences(this);
		  // The app's default shared preferences, the same store the settings screen writes to.
		  preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		swipeListView.setSwipeListViewListener(new SwipeListViewListener() {
			@Override
			public void onOpened(int position, boolean toRight) {
			}

			@Override
			public void onClosed(int position, boolean fromRight) {
			}

			@Override
			public void onListChanged() {
			}

			@Override
			public void onMove(int position, float x) {
			}

			@Override
			public void onStartOpen(int position, int action, boolean right) {
				Log.d("swipe", String.format("onStartOpen %d - action %d", position, action));
			}

			@Override
			public void onStartClose(int position, boolean right) {
				Log.d("swipe", String.format("onStartClose %d", position));
			}

			@Override
			public void onClickFrontView(int position) {
				Log.d("swipe", String.format("onClickFrontView %d", position));

				// A tap on a row's front slides it open to show the back view, and a tap on the
				// back view closes it again.
				swipeListView.openAnimate(position);
			}

			@Override
			public void onClickBackView(int position) {
				Log.d("swipe", String.format("onClickBackView %d", position));

				swipeListView.closeAnimate(position);
			}

			@Override
			public void onDismiss(int[] reverseSortedPositions) {

			}


		});
		// Swipes work both ways: a left swipe uses the dismiss action and a right swipe reveals
		// the back view.
		swipeListView.setSwipeMode(SwipeListView.SWIPE_MODE_BOTH);
		swipeListView.setSwipeActionLeft(SwipeListView.SWIPE_ACTION_DISMISS);
		swipeListView.setSwipeActionRight(SwipeListView.SWIPE_ACTION_REVEAL);
		// The offsets take pixels, so dp values go through dpToPx first: 0 dp stays 0 and 80 dp
		// scales with screen density.
		swipeListView.setOffsetLeft(dpToPx(0f));
		swipeListView.setOffsetRight(dpToPx(80f));
		swipeListView.setAnimationTime(500);
		// A long press also opens a row, as well as a swipe.
		swipeListView.setSwipeOpenOnLongPress(true);

		// The adapter is attached while items is still empty, and the loop below fills it.
		swipeListView.setAdapter(adapter);
		
		// Row labels are read by index in the loop, so this array must hold at least as many names
		// as soundIds has entries, or the loop goes out of bounds.
		String[] sounds = 		{"airone","alce","anatra","angrycat","angrychip","ape", "aquila","asino", "babbuino","balena",
				"beluga","birdsound","bisonte","bluejay", "bombo", "brantgeese","bufalo","callithrix","cammello","camoscio","cane"
				,"canguro", "capodoglio", "capra", "caribu","castoro","catmeow","cavalletta","cavallo", "cervo","cicala","cicogna",
				 "cigno","cinghiale","civetta","cobra","coccodrillo","coniglio","corvo", "tacchino","tasso","topo","toro", "tricheco","tucano","usignolo","volpe","zanzara","zebra"};

		// One row per sound: the bound is the number of sounds, not sounds.length. Every row gets
		// the same app icon.
		for(int i=0;i<SoundListAdapter.soundIds.length;i++)
		{
			items.add(new SoundItem(sounds[i],getResources().getDrawable(R.drawable.icon)));
		}
		// One notify after the loop refreshes the list once for all rows.
		adapter.notifyDataSetChanged();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		// Returning true shows the menu inflated from R.menu.main.
		return true;
	}
	
	@Override
	public void onDestroy() {

		// The banner is destroyed before the activity is torn down.
		adView.destroy();

		super.onDestroy();
	}

	@Override
	public void onPause() {

		adView.pause();
		super.onPause();
	}

	@Override
	public void onResume() {

		super.onResume();
		adView.resume();
	}
	
	
}
