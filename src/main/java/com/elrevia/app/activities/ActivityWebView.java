/*
 * Shows a web page inside the app. initialize reads a "name" extra for the toolbar title and a
 * "url" extra. For a non-empty URL it enables JavaScript and automatic image loading, starts the
 * load, shows a progress layout and installs WebClient. WebClient keeps link navigation inside
 * this WebView and hides the progress layout when a page finishes.
 */
package com.elrevia.app.activities;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.elrevia.app.R;
import com.elrevia.app.databinding.ActivityWebviewBinding;

public class ActivityWebView extends AppCompatActivity {

    String url;
    String name;
    ActivityWebviewBinding activityWebviewBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityWebviewBinding = ActivityWebviewBinding.inflate(getLayoutInflater());
        setContentView(activityWebviewBinding.getRoot());
        initialize();
    }

    private void initialize() {
        // Both extras are required: with no extras or no "url", the calls that follow fail.
        Bundle bundle = getIntent().getExtras();
        name = bundle.getString("name");
        url = bundle.getString("url");

        activityWebviewBinding.toolbarWebview.setTitle(name);
        activityWebviewBinding.toolbarWebview.setTitleTextColor(getResources().getColor(R.color.black));

        activityWebviewBinding.toolbarWebview.setNavigationIcon(R.drawable.ic_back);
        activityWebviewBinding.toolbarWebview.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // An empty URL leaves the WebView blank and never shows the progress layout.
        if (!url.equals("")) {
            WebSettings webSettings = activityWebviewBinding.webView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setLoadsImagesAutomatically(true);

            activityWebviewBinding.webView.loadUrl(url);

            activityWebviewBinding.layoutProgress.setVisibility(View.VISIBLE);

            // Without this client, nothing would hide the progress layout once the page loads.
            activityWebviewBinding.webView.setWebViewClient(new WebClient());
        }
    }

    public class WebClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the URL in the same view and returning true keeps every followed link inside
            // this screen instead of handing it to another app.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Runs after each finished page, including pages reached through links, so the
            // progress layout is hidden after the first page finishes.
            activityWebviewBinding.layoutProgress.setVisibility(View.GONE);
        }
    }
}
