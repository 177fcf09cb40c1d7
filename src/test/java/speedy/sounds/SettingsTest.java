/*
 * Drives the settings screen under Robolectric: the first-start reset of the link checkbox and its
 * inverted stored copy, the contact, rate and policy rows, and the policy page's WebView. Rows are
 * clicked by list position through click, which returns the activity that the click started.
 */
package speedy.sounds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceManager;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	private SettingActivity settings() {
		return Robolectric.buildActivity(SettingActivity.class).setup().get();
	}

	private static Intent click(SettingActivity settings, int position) {
		settings.getListView().performItemClick(null, position, 0);
		return shadowOf(settings).getNextStartedActivity();
	}

	@Test
	public void checkboxIsUncheckedOnFirstStartAndStoresInverseLink() {
		// Stored as true before the first start, yet the box shows unchecked, because a first
		// start resets it and records firsttimestatus.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putBoolean("checkbox_preference", true).commit();
		SettingActivity settings = settings();
		assertTrue(settings.findViewById(R.id.ad) != null);
		// Four preference rows: the checkbox, contact, rate and policy, in that order.
		assertEquals(4, settings.getListView().getAdapter().getCount());
		CheckBoxPreference checkbox = (CheckBoxPreference) settings.findPreference("checkbox_preference");
		assertFalse(checkbox.isChecked());
		assertTrue(settings.preferences.getBoolean("firsttimestatus", false));

		// Position 0 toggles the box; disableLink is stored as its inverse, false when checked and
		// true when unchecked.
		click(settings, 0);
		assertTrue(checkbox.isChecked());
		assertFalse(settings.preferences.getBoolean("disableLink", true));
		click(settings, 0);
		assertTrue(settings.preferences.getBoolean("disableLink", false));

		// After the first start, a stored true survives into a new instance.
		settings.preferences.edit().putBoolean("checkbox_preference", true).commit();
		assertTrue(((CheckBoxPreference) settings().findPreference("checkbox_preference")).isChecked());
	}

	@Test
	public void contactRateAndPolicyOpenTheirScreens() {
		SettingActivity settings = settings();
		// The contact row starts a chooser; the mail intent it wraps is read from EXTRA_INTENT.
		Intent mail = click(settings, 1).getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("message/rfc822", mail.getType());
		assertEquals("contact@feedback.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
		assertEquals("Feedback for Halloween Sounds", mail.getStringExtra(Intent.EXTRA_SUBJECT));

		Intent rate = click(settings, 2);
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertEquals("market://details?id=speedy.sounds", rate.getDataString());

		assertEquals(WebActivity.class.getName(), click(settings, 3).getComponent().getClassName());
	}

	@Test
	public void policyPageKeepsLinksInsideWithJavaScript() {
		WebView web = Robolectric.buildActivity(WebActivity.class).setup().get().findViewById(R.id.webView1);
		assertTrue(web.getSettings().getJavaScriptEnabled());
		assertEquals("http://policy.example/privacy-policy.html", shadowOf(web).getLastLoadedUrl());
		// The client claims the link by returning true and loads it in the same WebView.
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://policy.example/terms.html"));
		assertEquals("http://policy.example/terms.html", shadowOf(web).getLastLoadedUrl());
	}
}
