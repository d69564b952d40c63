/*
 * Loads one of two addresses, taken from string resources, into a WebView that fills the screen.
 */
package com.sytaren.plack.ui.activity;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import com.sytaren.plack.R;

/** Shows the user agreement (type 0) or the privacy policy (type 1). */
public class WebActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        // A missing type extra counts as 0, the agreement. Any value other than 0 gives the
        // privacy policy.
        webView.loadUrl(getString(getIntent().getIntExtra("type", 0) == 0 ? R.string.url_agreement : R.string.url_privacy));
    }
}
