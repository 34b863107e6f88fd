/*
 * Shows the page given in the url extra in a WebView and returns RESULT_OK only when the accept
 * button is tapped. BaseWebViewClient shows the progress view while a page loads and, when
 * show_accept is true (the default), reveals accept only once loading finishes. Any link other
 * than the given url is handed to an external activity instead of loading in place.
 */
package com.evvenix.sweatwithkayla.onboarding;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.SweatActivity;
import com.evvenix.sweatwithkayla.dashboard.widget.NewToolBar;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;
import com.evvenix.sweatwithkayla.utils.StateListCreator;

public class TermsAndConditionsActivity extends SweatActivity {

    public static final String EXTRA_URL = "url";
    public static final String EXTRA_SHOW_ACCEPT = "show_accept";

    @BindView(R.id.toolbar)
    NewToolBar toolbar;
    @BindView(R.id.webview)
    WebView webView;
    @BindView(R.id.accept)
    SweatTextView accept;
    @BindView(R.id.progress)
    View progress;

    private String url;
    private boolean showAccept;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms_and_conditions);
        ButterKnife.bind(this);

        // Set first so that leaving by back, by the toolbar or by the missing url check below
        // reports cancellation.
        setResult(RESULT_CANCELED);
        url = getIntent().getStringExtra(EXTRA_URL);
        if (TextUtils.isEmpty(url)) {
            finish();
            return;
        }
        toolbar.setTapListener(new NewToolBar.ToolbarTapListener() {
            @Override
            public void onBackPressed() {
                TermsAndConditionsActivity.this.onBackPressed();
            }
        });
        progress.setVisibility(View.VISIBLE);
        showAccept = getIntent().getBooleanExtra(EXTRA_SHOW_ACCEPT, true);
        if (showAccept) {
            accept.setBackground(StateListCreator
                    .createButtonBackground(getResources().getColor(R.color.sweat_pink),
                            getResources().getDimensionPixelSize(R.dimen.dimen_5dp)));
            // INVISIBLE rather than GONE keeps the button's space in the layout until
            // onPageFinished shows it.
            accept.setVisibility(View.INVISIBLE);
        } else {
            accept.setVisibility(View.GONE);
        }
        webView.setWebViewClient(new BaseWebViewClient());
        WebSettings settings = webView.getSettings();
        // JavaScript and DOM storage are turned on for every page this WebView loads.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.loadUrl(url);
    }

    @OnClick(R.id.accept)
    public void accept() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected boolean isDeeplinkHandler() {
        return false;
    }

    class BaseWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            progress.setVisibility(View.INVISIBLE);
            if (showAccept) {
                accept.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            progress.setVisibility(View.VISIBLE);
            if (showAccept) {
                accept.setVisibility(View.INVISIBLE);
            }
        }

        // Only the terms page itself loads in the WebView; other links open externally
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Only an exact case-insensitive match stays in the WebView; the same url with an
            // added fragment or query counts as a different link.
            if (url.equalsIgnoreCase(TermsAndConditionsActivity.this.url)) {
                return false;
            }
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // When no activity can handle the link it is silently dropped, yet returning true
            // still blocks it in the WebView.
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivity(intent);
            }
            return true;
        }
    }
}
