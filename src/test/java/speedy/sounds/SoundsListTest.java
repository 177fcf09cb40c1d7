/*
 * Exercises the sound list screen end to end under Robolectric: rows built from the adapter, tap
 * and drag gestures on the swipe list, the play button's playback states, sharing through the
 * content provider and installing a ringtone into the media store. Tests reach rows through the
 * list's first visible position and advance the main looper so that posted work and 500 ms slide
 * animations finish. Results are read from shadows, files on the fake external storage and a
 * substitute media store provider.
 */
package speedy.sounds;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.ringtone.RingtoneInstaller;
import app.ringtone.SoundListAdapter;
import app.ringtone.swipe.SwipeListViewListener;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import speedy.sounds.swipelistview.SwipeListView;

@RunWith(RobolectricTestRunner.class)
public class SoundsListTest {

	private HaloweenMainActivity list() {
		HaloweenMainActivity activity = Robolectric.buildActivity(HaloweenMainActivity.class).setup().get();
		// Runs posted start-up work before rows are read.
		idle(0);
		return activity;
	}

	private static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	private static View row(HaloweenMainActivity activity, int position) {
		// Child index is the position minus the first visible position; the result is null when
		// the row is off screen.
		return activity.swipeListView.getChildAt(position - activity.swipeListView.getFirstVisiblePosition());
	}

	private static byte[] raw(HaloweenMainActivity activity, int id) throws Exception {
		try (InputStream in = activity.getResources().openRawResource(id)) {
			return in.readAllBytes();
		}
	}

	private static void drag(SwipeListView list, View row, float fromX, float toX) {
		long t = SystemClock.uptimeMillis();
		float y = row.getTop() + row.getHeight() / 2f;
		// One down, a move to the midpoint, a move to the end and an up, all at the row's vertical
		// centre so that pointToPosition finds the row.
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, y, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, y, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, toX, y, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, toX, y, 0));
		// 500 ms covers the list's slide animations, as the tap test shows.
		idle(500);
	}

	@Test
	public void listShowsOneRowPerSoundWithNameAndIcon() {
		HaloweenMainActivity activity = list();
		assertEquals(SoundListAdapter.soundIds.length, activity.swipeListView.getAdapter().getCount());
		assertEquals("airone", ((TextView) row(activity, 0).findViewById(R.id.example_itemname)).getText().toString());
		assertNotNull(((ImageView) row(activity, 0).findViewById(R.id.example_image)).getDrawable());
	}

	@Test
	public void tappingRowOpensItAndTappingAgainClosesIt() {
		HaloweenMainActivity activity = list();
		View front = row(activity, 1).findViewById(R.id.front);
		front.performClick();
		// The list uses 500 ms slides.
		assertEquals(500, front.animate().getDuration());
		idle(500);
		// Opened to the right, the front rests 80 dp short of its full width.
		assertEquals(front.getWidth() - activity.dpToPx(80), front.getTranslationX(), 0.5f);
		assertTrue(row(activity, 1).findViewById(R.id.item_play_button).isShown());
		front.performClick();
		idle(500);
		assertEquals(0, front.getTranslationX(), 0.5f);
		List<String> swipeLog = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("swipe")) {
			swipeLog.add(item.msg);
		}
		// The second tap is reported as a back-view click because the row is open, and it leads to
		// the close.
		assertEquals(Arrays.asList("onClickFrontView 1", "onStartOpen 1 - action 0", "onClickBackView 1", "onStartClose 1"), swipeLog);
	}

	@Test
	public void dragRightOpensAndDragLeftDismissesButKeepsRow() {
		HaloweenMainActivity activity = list();
		SwipeListView list = activity.swipeListView;
		View front = row(activity, 0).findViewById(R.id.front);
		// From x 5 to 70% of the width is past half of it, so the row opens to the right.
		drag(list, row(activity, 0), 5, front.getWidth() * 0.7f);
		assertEquals(front.getWidth() - activity.dpToPx(80), front.getTranslationX(), 0.5f);

		final List<String> calls = new ArrayList<String>();
		// A proxy listener records only onDismiss; returning null is fine since every callback is
		// void.
		list.setSwipeListViewListener((SwipeListViewListener) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { SwipeListViewListener.class }, (proxy, method, args) -> {
					if (method.getName().equals("onDismiss")) {
						calls.add("onDismiss " + Arrays.toString((int[]) args[0]));
					}
					return null;
				}));
		front = row(activity, 2).findViewById(R.id.front);
		// A leftward drag of 70% of the width triggers the left action, here a dismissal;
		// afterwards the front is back at 0 and no item has been removed.
		drag(list, row(activity, 2), front.getWidth() * 0.9f, front.getWidth() * 0.2f);
		assertEquals(Arrays.asList("onDismiss [2]"), calls);
		assertEquals(0, front.getTranslationX(), 0.5f);
		assertEquals(SoundListAdapter.soundIds.length, list.getAdapter().getCount());
	}

	@Test
	public void playPausesResumesAndSwitchesRows() {
		HaloweenMainActivity activity = list();
		// Gives the shadow player 5000 ms of fake media for the two raw sounds the test plays, so
		// it can prepare them.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(activity, Uri.parse("android.resource://speedy.sounds/" + R.raw.zeehorrorshow)), new ShadowMediaPlayer.MediaInfo(5000, 0));
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(activity, Uri.parse("android.resource://speedy.sounds/" + R.raw.bats)), new ShadowMediaPlayer.MediaInfo(5000, 0));
		View play0 = row(activity, 0).findViewById(R.id.item_play_button);
		play0.performClick();
		assertTrue(activity.adapter.mPlayer.isPlaying());
		// The button background tracks the state: stop while playing, resume while paused.
		assertEquals(R.drawable.button_stop, shadowOf(play0.getBackground()).getCreatedFromResId());
		play0.performClick();
		assertFalse(activity.adapter.mPlayer.isPlaying());
		assertEquals(R.drawable.resume, shadowOf(play0.getBackground()).getCreatedFromResId());
		play0.performClick();
		assertTrue(activity.adapter.mPlayer.isPlaying());
		assertEquals(R.drawable.button_stop, shadowOf(play0.getBackground()).getCreatedFromResId());

		// Playing another row moves the player to position 1 and returns row 0's button to the
		// play icon.
		row(activity, 1).findViewById(R.id.item_play_button).performClick();
		assertTrue(activity.adapter.mPlayer.isPlaying());
		assertEquals(1, activity.adapter.mPlayingPos);
		assertEquals(R.drawable.button_play, shadowOf(play0.getBackground()).getCreatedFromResId());
	}

	@Test
	public void shareWritesRowSoundAndOpensChooserUnlessFileFails() throws Exception {
		HaloweenMainActivity activity = list();
		// The same path that ShareProvider serves.
		File shared = new File(RingtoneInstaller.shareDir, "shareaudio.mp3");
		row(activity, 2).findViewById(R.id.item_share_button).performClick();
		// Row 2's sound is the cat raw resource, copied byte for byte.
		assertArrayEquals(raw(activity, R.raw.cat), Files.readAllBytes(shared.toPath()));
		Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("audio/mp3", send.getType());
		assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
		// Opening the shared stream URI through the content resolver returns the same bytes,
		// served by the provider.
		try (InputStream in = activity.getContentResolver().openInputStream(send.getParcelableExtra(Intent.EXTRA_STREAM))) {
			assertArrayEquals(raw(activity, R.raw.cat), in.readAllBytes());
		}

		shared.delete();
		shared.getParentFile().delete();
		// A plain file where the share directory should be makes the write fail, and then no
		// chooser starts.
		assertTrue(shared.getParentFile().createNewFile());
		row(activity, 2).findViewById(R.id.item_share_button).performClick();
		assertNull(shadowOf(activity).getNextStartedActivity());
		// Removes the blocking file again.
		shared.getParentFile().delete();
	}

	@Test
	public void ringtoneWritesRegistersAndSetsDefaultUnlessFileFails() throws Exception {
		HaloweenMainActivity activity = list();
		File media = new File(Environment.getExternalStorageDirectory(), "media");
		// A plain file named media blocks the ringtone folder, so installRingtone returns false,
		// with no broadcast and no default set.
		assertTrue(media.createNewFile());
		assertFalse(RingtoneInstaller.installRingtone(2, activity));
		assertTrue(shadowOf(activity.getApplication()).getBroadcastIntents().isEmpty());
		assertNull(RingtoneManager.getActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_RINGTONE));
		media.delete();

		File ringtone = new File(media, "audio/ringtones/ourringtone.mp3");
		Uri audio = MediaStore.Audio.Media.getContentUriForPath(ringtone.getAbsolutePath());
		ContentValues earlier = new ContentValues();
		earlier.put(MediaStore.MediaColumns.DATA, ringtone.getAbsolutePath());
		// A row for the same path already exists; after the click exactly one row has that path,
		// so the stale entry is replaced.
		Robolectric.buildContentProvider(LegacyMediaStore.class).create(MediaStore.AUTHORITY).get().insert(audio, earlier);
		row(activity, 2).findViewById(R.id.item_setasRingtone_button).performClick();
		assertArrayEquals(raw(activity, R.raw.cat), Files.readAllBytes(ringtone.toPath()));
		// The media scanner is told about the new file through a file URI.
		Intent scan = shadowOf(activity.getApplication()).getBroadcastIntents().get(0);
		assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
		assertEquals("file://" + ringtone.getPath(), scan.getDataString());
		try (Cursor entries = activity.getContentResolver().query(audio, new String[] { MediaStore.MediaColumns._ID },
				MediaStore.MediaColumns.DATA + "=?", new String[] { ringtone.getAbsolutePath() }, null)) {
			assertEquals(1, entries.getCount());
			entries.moveToFirst();
			// The default ringtone becomes the content URI of that single row.
			assertEquals(ContentUris.withAppendedId(audio, entries.getLong(0)),
					RingtoneManager.getActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_RINGTONE));
		}
		assertEquals("Ringtone Changed!", ShadowToast.getTextOfLatestToast());
	}

	private static AlertDialog rateOnBack(HaloweenMainActivity activity, int which) {
		activity.onBackPressed();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(which).performClick();
		// Runs the dialog's posted work before the checks.
		idle(0);
		return dialog;
	}

	@Test
	public void backAsksForRatingUntilRated() {
		HaloweenMainActivity later = list();
		rateOnBack(later, DialogInterface.BUTTON_NEGATIVE);
		// The negative button finishes the screen.
		assertTrue(later.isFinishing());

		HaloweenMainActivity feedback = list();
		// The neutral button opens a feedback mail chooser, then finishes.
		rateOnBack(feedback, DialogInterface.BUTTON_NEUTRAL);
		Intent mail = shadowOf(feedback).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("message/rfc822", mail.getType());
		assertEquals("feedback@mail.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
		assertTrue(feedback.isFinishing());

		HaloweenMainActivity love = list();
		AlertDialog dialog = rateOnBack(love, DialogInterface.BUTTON_POSITIVE);
		// The positive button stores rated as 1, opens the store page and stays; the next back
		// press finishes with no new dialog, since the latest dialog is still this one.
		assertEquals(1, love.preferences.getInt("rated", 0));
		assertEquals("market://details?id=speedy.sounds", shadowOf(love).getNextStartedActivity().getDataString());
		assertFalse(love.isFinishing());
		love.onBackPressed();
		assertTrue(love.isFinishing());
		assertTrue(dialog == ShadowAlertDialog.getLatestAlertDialog());
	}

	/**
	 * Host set-up: the media store as a device serves it to an app that targets SDK 28, where
	 * _data may be written (Robolectric's own fake is the scoped one of later SDKs).
	 */
	public static class LegacyMediaStore extends ContentProvider {
		private SQLiteDatabase db;

		@Override
		public boolean onCreate() {
			// SQLiteDatabase.create makes an in-memory database; null selects the default cursor
			// factory.
			db = SQLiteDatabase.create(null);
			// One table serves whatever URI is used; the URI only shapes the URI that insert
			// returns.
			db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY, _data TEXT, title TEXT, mime_type TEXT, artist TEXT,"
					+ " _size INTEGER, is_ringtone INTEGER, is_notification INTEGER, is_alarm INTEGER, is_music INTEGER)");
			return true;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			// Returns the given URI with the new row id appended.
			return ContentUris.withAppendedId(uri, db.insert("files", null, values));
		}

		@Override
		public int delete(Uri uri, String where, String[] args) {
			return db.delete("files", where, args);
		}

		@Override
		public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) {
			return db.query("files", columns, where, args, null, null, order);
		}

		@Override
		public int update(Uri uri, ContentValues values, String where, String[] args) {
			// Updates are ignored and report no rows.
			return 0;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}
	}
}
