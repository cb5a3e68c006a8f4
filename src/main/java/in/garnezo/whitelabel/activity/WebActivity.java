/*
 * Loads the url extra into a WebView that fills the whole screen, without setting up the toolbar.
 */
package in.garnezo.whitelabel.activity;

import android.os.Bundle;
import android.webkit.WebView;

/**
 * Shows the page given in the "url" extra.
 */
public class WebActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        String url = getIntent().getStringExtra("url");
        // Without the extra nothing is loaded and the screen stays blank.
        if (url != null) {
            webView.loadUrl(url);
        }
    }
}
