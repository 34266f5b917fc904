/*
 * Loads the page named by the "URL" extra into a WebView under a toolbar titled with the "TITLE"
 * extra, whose back arrow runs the same path as the device Back key. All loading happens once,
 * from onCreate, and only when a network is connected.
 */
package com.selnemex.kumarjewels.Activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.selnemex.kumarjewels.Global.GlobalClass;
import com.selnemex.kumarjewels.Global.Utility;
import com.selnemex.kumarjewels.R;

/**
 * Shows the page at the "URL" extra under the "TITLE" extra; a PDF goes through the Google Docs
 * viewer, as in the full-screen detail dialog.
 */
public class WebViewActivity extends BaseActivity {

    private GlobalClass globalClass = new GlobalClass();
    private WebView webView;
    private ProgressBar progressBar;

    private void ActionBar() {
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        TextView txtActionBarTitle = (TextView) findViewById(R.id.txtActionBarTitle);
        txtActionBarTitle.setText(getIntent().getStringExtra("TITLE"));
        ImageView imgBack = (ImageView) findViewById(R.id.imgBack);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        ActionBar();
        webView = (WebView) findViewById(R.id.webView);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        setWebViewUrl(getIntent().getStringExtra("URL"));
    }

    /**
     * When offline nothing is configured or loaded, so the screen stays blank and no message is
     * shown.
     */
    private void setWebViewUrl(String url) {
        if (globalClass.utility.checkInternetConnection(getActivity())) {

            // Links opened from the page stay inside this WebView.
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    view.loadUrl(url);
                    return true;
                }
            });
            WebSettings webSettings = webView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setBuiltInZoomControls(true);
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setUseWideViewPort(true);

            if (!url.contains("http://") && !url.contains("https://")) {
                url = "http://" + url;
            }

            // PDF files are shown through the Google Docs viewer
            if (Utility.getURLExtension(url).equalsIgnoreCase("Pdf")) {
                // The extension test ignores case, so ".PDF" also matches; the page's URL is
                // appended as the viewer's url parameter.
                webView.loadUrl("http://docs.google.com/gview?embedded=true&url=" + url);
            } else {
                webView.loadUrl(url);
            }
            webView.setWebChromeClient(new WebChromeClient() {

                // Progress runs from 0 to 100 for each load, including links followed inside the
                // page, so the bar reappears on every navigation.
                @Override
                public void onProgressChanged(WebView view, int progress) {
                    // hide the progress bar once loading is complete
                    progressBar.setVisibility(progress == 100 ? View.GONE : View.VISIBLE);
                }
            });
        }
    }
}
