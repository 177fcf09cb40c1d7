package a.a.k;

import android.app.Activity;

/**
 * Stand-in for AppCompat's activity (not served here): a plain Activity.
 */
public class l extends Activity {
}
