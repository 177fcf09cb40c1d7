/*
 * Launches the app's launcher activity under Robolectric as the system would, then prints the
 * application class, the screen title and the text found by walking its view tree.
 */
package speedy.sounds;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as Android would (the manifest's application, then its launcher activity) and
 * prints what the home screen shows. Run: see README.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() throws Exception {
		android.content.Context app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName())
				.asSubclass(Activity.class);
		// setup() runs create, start, post-create, resume and visible, so the layout is built
		// before it is printed.
		Activity home = Robolectric.buildActivity(launcher, launch).setup().get();
		System.out.println("Application: " + app.getClass().getName());
		System.out.println("Screen: " + home.getClass().getSimpleName() + " - " + home.getTitle());
		print(home.getWindow().getDecorView());
	}

	private static void print(View view) {
		// Buttons are TextView subclasses, so clickability is what labels a line as Button; hidden
		// text views are skipped, but a hidden ViewGroup's children are still visited.
		if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
			System.out.println((view.isClickable() ? "Button: " : "Text: ") + ((TextView) view).getText());
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
