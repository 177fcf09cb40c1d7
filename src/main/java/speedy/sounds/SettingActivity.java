/*
 * Settings screen built from a preference XML resource, with a banner ad below it. The activity is
 * its own click listener for four preferences. A checkbox has its state copied, inverted, into a
 * "disableLink" flag. A contact item opens an email chooser, a rate item opens the store page for
 * this package, and a policy item opens WebActivity.
 */
package speedy.sounds;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class SettingActivity extends PreferenceActivity implements
		Preference.OnPreferenceClickListener {

	public SharedPreferences preferences;

	public AdView adView;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		addPreferencesFromResource(R.xml.preference);

		// ad_layout replaces the default list layout, so it must contain a ListView with the id
		// android:list for the preferences above to show.
		setContentView(R.layout.ad_layout);
		adView = (AdView) findViewById(R.id.ad);

		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		preferences = PreferenceManager.getDefaultSharedPreferences(this);

		// On the first visit, when "firsttimestatus" is missing, the flag is stored as true and
		// the checkbox is forced unchecked. Later visits keep whatever state was saved.
		boolean firstTimeStatus = preferences
				.getBoolean("firsttimestatus", false);

		if (!firstTimeStatus) {
			SharedPreferences.Editor editor = preferences.edit();
			editor.putBoolean("firsttimestatus", true);
			editor.commit();

			((CheckBoxPreference) findPreference("checkbox_preference"))
					.setChecked(false);
		}

		((CheckBoxPreference) findPreference("checkbox_preference"))
				.setOnPreferenceClickListener(this);
		Preference mailPref = findPreference("prefcontactus");
		mailPref.setOnPreferenceClickListener(this);

		Preference rateUsPref = findPreference("prefrateus");
		rateUsPref.setOnPreferenceClickListener(this);

		Preference policyPref = findPreference("prefpolicy");
		policyPref.setOnPreferenceClickListener(this);
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {

		String key = preference.getKey();

		if (key.equals("checkbox_preference")) {

			// The checkbox toggles before this listener runs, so the stored value is already its
			// new state: checked writes disableLink false and unchecked writes true.
			if (preferences.getBoolean("checkbox_preference", false)) {

				SharedPreferences.Editor editor = preferences.edit();
				editor.putBoolean("disableLink", false);
				editor.commit();

			} else {

				SharedPreferences.Editor editor = preferences.edit();
				editor.putBoolean("disableLink", true);
				editor.commit();
			}
		} else if (key.equals("prefcontactus")) {
			Intent email = new Intent(Intent.ACTION_SEND);
			// message/rfc822 limits the chooser to apps that handle email, and the subject names
			// the app from its string resource.
			email.setType("message/rfc822");
			email.putExtra(Intent.EXTRA_EMAIL, new String[] { "contact@feedback.example" });

			email.putExtra(Intent.EXTRA_SUBJECT,
					"Feedback for " + this.getString(R.string.app_name));
			email.putExtra(Intent.EXTRA_TEXT, "");

			startActivity(Intent.createChooser(email, "Choose"));
		} else if (key.equals("prefrateus")) {

			// Opens this package's store page through the market: scheme.
			Intent rateUs = new Intent(Intent.ACTION_VIEW,
					Uri.parse("market://details?id=" + this.getPackageName()));
			startActivity(rateUs);
		} else if (key.equals("prefpolicy")) {

			startActivity(new Intent(this, WebActivity.class));
		}
		// Returning false lets the preference's own click handling carry on after this listener.
		return false;
	}

}
