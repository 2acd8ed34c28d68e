/*
 * Loads the URL passed in the "url" extra into a WebView with JavaScript and DOM storage on. A
 * WebViewClient keeps navigation inside the view and copies each finished page's title into the
 * header. The system back key steps back through the page history before closing, while the
 * header's back button closes at once.
 */
package com.dratalix.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.databinding.DataBindingUtil;

import com.dratalix.R;
import com.dratalix.databinding.ActivityWebviewBinding;

/**
 * Opens a task's second URL inside the app. Links keep loading in the same view; back goes back
 * in its history first.
 */
public class WebViewActivity extends Activity implements View.OnClickListener {
    private static final String EXTRA_URL = "url";

    private ActivityWebviewBinding binding;

    public static void startWithUrl(Activity activity, String url) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra(EXTRA_URL, url);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_webview);
        binding.setOnClickListener(this);
        WebView web = binding.webviewWeb;
        WebSettings settings = web.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Setting any WebViewClient makes links load in this view rather than in an outside app.
        web.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // The title is read once loading ends, when the page has set it.
                binding.webviewTitle.setText(view.getTitle());
            }
        });
        web.loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }

    @Override
    public void onBackPressed() {
        if (binding.webviewWeb.canGoBack()) {
            binding.webviewWeb.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        // Unlike onBackPressed, this skips the page history and closes directly.
        if (v == binding.webviewBack) {
            finish();
        }
    }
}
