/*
 * Opens a URL in a full-screen WebView. toLandscapeActivity puts the URL and a sensor-landscape
 * orientation into the Intent, and onCreate applies that orientation and loads the URL. Back walks
 * the page history before leaving, and onDestroy releases the WebView.
 */
package com.jalnoren.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows a web page inside the app.
 */
public class CommonWebViewActivity extends Activity {

    private static final String EXTRA_URL = "url";
    private static final String EXTRA_ORIENTATION = "orientation";

    private WebView webView;

    /** Opens url in a landscape page. */
    public static void toLandscapeActivity(Context context, String url) {
        // A null context is a silent no-op.
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, CommonWebViewActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_ORIENTATION, ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        // A context that is not an Activity has no task to join, so FLAG_ACTIVITY_NEW_TASK is
        // needed to start from it.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An Intent without the extra still gets sensor landscape.
        setRequestedOrientation(getIntent().getIntExtra(EXTRA_ORIENTATION,
                ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE));
        webView = new WebView(this);
        // A plain WebViewClient keeps followed links inside this view instead of handing them to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        String url = getIntent().getStringExtra(EXTRA_URL);
        // Without a url the page stays blank.
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first steps through the WebView's own history and only leaves the screen when there
        // is none.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
