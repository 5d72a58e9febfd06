/*
 * Opens a URL in a full-screen WebView with JavaScript on. start passes url, type and title as
 * extras, and onCreate reads only url and title. Back walks the WebView history before finishing.
 */
package com.weldatec.clean.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * A plain in-app browser: one WebView that keeps links inside it.
 */
public class BrowserActivity extends AppCompatActivity {

    public WebView webView;

    public static void start(Context context, String url, int type, String title) {
        // Starts from the application context with FLAG_ACTIVITY_NEW_TASK, which a non-activity
        // context needs, so any context can be the caller.
        Intent intent = new Intent(context.getApplicationContext(), BrowserActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("type", type);
        intent.putExtra("title", title);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.getApplicationContext().startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient makes followed links load inside this WebView instead of being
        // handed to another app.
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        String title = getIntent().getStringExtra("title");
        // A missing or empty title keeps the activity's default title, and a missing or empty url
        // leaves the page blank.
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }
        String url = getIntent().getStringExtra("url");
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }
}
