/*
 * Shows a fixed privacy policy page in a WebView with JavaScript turned on, and keeps every link
 * the user follows inside that same WebView.
 */
package speedy.sounds;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

public class WebActivity extends AppCompatActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.web_activity);
		WebView wv1 = (WebView) findViewById(R.id.webView1);

		WebSettings ws = wv1.getSettings();

		ws.setJavaScriptEnabled(true);
		wv1.setWebViewClient(new LocalUrlClient());

		wv1.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_INSET);
		wv1.loadUrl("http://policy.example/privacy-policy.html");


	}

	/**
	 * Loading the URL in the same view and returning true keeps navigation inside the app instead
	 * of handing the link to a browser.
	 */
	public class LocalUrlClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			view.loadUrl(url);
			return true;
		}
	}

	
}
