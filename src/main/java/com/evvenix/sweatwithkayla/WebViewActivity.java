/*
 * Opens a URL in an in-app WebView. The static entry points pack the URL, an optional title and a
 * popup flag into the Intent, and onCreate reads them back. The popup flag decides which slide
 * animations the show and close overrides use. The toolbar title is the one passed in, or else the
 * loaded page's own title. Back first steps through the WebView's own history.
 */
package com.evvenix.sweatwithkayla;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvenix.sweatwithkayla.dashboard.widget.NewToolBar;

/**
 * Shows a web page (terms, privacy policy, billing terms, help pages) in a WebView under the
 * toolbar, which shows its title. showWebPage and open/launch push the screen in from the side;
 * popupWebPage slides it up from the bottom and slides it down again when it closes.
 */
public class WebViewActivity extends SweatActivity {

    /**
     * Intent keys written by launch and popupWebPage and read back in onCreate and in the
     * page-finished callback.
     */
    public static final String EXTRA_URL = "url";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_POPUP = "popup";

    @BindView(R.id.toolbar) NewToolBar toolBar;
    @BindView(R.id.webview) WebView webView;
    @BindView(R.id.progress) View progress;

    /**
     * Set from EXTRA_POPUP and only true when the screen was started by popupWebPage;
     * setShowTransition and setCloseTransition use it to choose the animations.
     */
    private boolean popup;

    public static void showWebPage(Activity activity, String url) {
        launch(activity, url, null);
    }

    public static void open(Context context, String url, String title) {
        launch(context, url, title);
    }

    /**
     * A null context or an empty URL returns without starting anything, so callers get no error
     * for a missing link.
     */
    public static void launch(Context context, String url, String title) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_TITLE, title);
        // Android needs FLAG_ACTIVITY_NEW_TASK when an activity is started from a context that is
        // not an Activity, such as the application context.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void popupWebPage(Activity activity, String url, String title) {
        if (activity == null || TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_POPUP, true);
        activity.startActivity(intent);
        // The new screen slides up while the caller's screen stays put; setCloseTransition plays
        // the matching slide down when this screen closes.
        activity.overridePendingTransition(R.anim.push_up_in, R.anim.stay);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate, so the flag is already set when the base class's setup runs.
        popup = getIntent().getBooleanExtra(EXTRA_POPUP, false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web_view_activity);
        ButterKnife.bind(this);

        String title = getIntent().getStringExtra(EXTRA_TITLE);
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }
        toolBar.showBackButton();
        toolBar.setTapListener(new NewToolBar.ToolbarTapListener() {
            @Override
            public void onBackPressed() {
                WebViewActivity.this.onBackPressed();
            }
        });

        WebSettings settings = webView.getSettings();
        // JavaScript and DOM storage are turned on so that pages that depend on scripts or local
        // storage render.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                progress.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                progress.setVisibility(View.GONE);
                // The page's own title is used only when no title was passed. For example,
                // open(context, url, "Terms") keeps "Terms" whatever title the page declares.
                if (TextUtils.isEmpty(getIntent().getStringExtra(EXTRA_TITLE)) && !TextUtils.isEmpty(view.getTitle())) {
                    setTitle(view.getTitle());
                }
            }
        });

        String url = getIntent().getStringExtra(EXTRA_URL);
        // The static entry points already reject an empty URL; this check covers an Intent built
        // some other way, which closes the screen before anything loads.
        if (TextUtils.isEmpty(url)) {
            finish();
            return;
        }
        webView.loadUrl(url);
    }

    /** The title, given or the page's own, shows in the toolbar. */
    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        // The lookup can find nothing if no layout is set yet, so the text is only set once that
        // view exists.
        TextView titleView = findViewById(R.id.web_view_title);
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    /**
     * Back goes back through the pages opened inside the view before it leaves the screen.
     */
    @Override
    public void handleBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.handleBackPressed();
        }
    }

    @Override
    public void setShowTransition() {
        if (!popup) {
            super.setShowTransition();
        }
    }

    @Override
    public void setCloseTransition() {
        if (popup) {
            overridePendingTransition(R.anim.stay, R.anim.push_down_out);
        } else {
            super.setCloseTransition();
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // Loading is stopped and the view destroyed before the activity goes, so the WebView
            // lets go of its page.
            webView.stopLoading();
            webView.destroy();
        }
        super.onDestroy();
    }
}
