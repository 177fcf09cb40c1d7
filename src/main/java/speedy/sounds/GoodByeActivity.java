/*
 * Shows the good-bye layout, then closes the screen two seconds later through a delayed message
 * posted on a Handler.
 */
package speedy.sounds;

import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

public class GoodByeActivity extends AppCompatActivity {

	/**
	 * Called when the activity is first created.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_good_bye);
		Handler handler = new Handler();
		// The 2000 ms delay counts from onCreate, and finish() runs on the thread whose looper the
		// Handler took, which is the main thread here.
		handler.postDelayed(new Runnable() {
			public void run() {
				GoodByeActivity.this.finish();
			}
		}, 2000L);

	}

}
