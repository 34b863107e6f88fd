/*
 * Shows a popup body inside a LinearLayout: a title, a loading spinner, and either a WebView with
 * a category description fetched from the server or a block of static text. init inflates the
 * layout and shows the spinner. One of the load overloads then fills in the content and hides the
 * spinner. Fetched HTML goes through getFormatHtml, which strips some inline markup and wraps the
 * result in a page that uses a bundled font.
 */
package com.evvenix.sweatwithkayla.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.SweatActivity;
import com.evvenix.sweatwithkayla.entities.ApiError;
import com.evvenix.sweatwithkayla.entities.CategoryDescription;
import com.evvenix.sweatwithkayla.entities.SubCategory;
import com.evvenix.sweatwithkayla.network.Apis;
import com.evvenix.sweatwithkayla.utils.NetworkCallback;
import com.evvenix.sweatwithkayla.utils.NetworkUtils;
import com.evvenix.sweatwithkayla.utils.FontUtils;
import com.evvenix.sweatwithkayla.utils.ImageUtils;

public class PopupDialog extends LinearLayout {

    /**
     * Visible from init until a load call gets a response, gets an error, or shows static text.
     */
    private ProgressBar mProgress;

    public PopupDialog(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PopupDialog(Context context) {
        super(context);
        init();
    }

    private void init() {
        LayoutInflater vi = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent and then added with addView, so the inflated layout becomes
        // this view's child and later findViewById calls search inside it.
        View v = vi.inflate(R.layout.layout_popup, null, false);
        mProgress = (ProgressBar) v.findViewById(R.id.popup_loading);
        ImageUtils.dimProgressBar(getContext(), mProgress);
        mProgress.setVisibility(View.VISIBLE);
        addView(v);
    }

    /**
     * Sets the typeface and colour on every call; the one-argument overload leaves the text colour
     * unchanged.
     */
    public void setTitle(String title, int color) {
        TextView titleView = (TextView) findViewById(R.id.popup_title);
        titleView.setTypeface(FontUtils.getBebasNeueBold(getContext()));
        titleView.setTextColor(color);
        titleView.setText(title);
    }

    public void setTitle(String title) {
        TextView titleView = (TextView) findViewById(R.id.popup_title);
        titleView.setTypeface(FontUtils.getBebasNeueBold(getContext()));
        titleView.setText(title);
    }

    private String getFormatHtml(String text) {
        // Drops paragraphs and divs that hold only a non-breaking space, and removes inline Arial
        // and black colour styles, so the wrapper's font and #C0C0C0 colour take effect.
        String webText = text.replace("<p class=\"p1\" style=\"line-height: 20.8px;\">&nbsp;</p>", "");
        webText = webText.replace("font-family: Arial;", "");
        webText = webText.replace("color: rgb(0, 0, 0);", "");
        webText = webText.replace("<div>&nbsp;</div>", "");
        webText = webText.replace("<p>&nbsp;</p>", "");
        webText = webText.replace("<p class=\"p1\">&nbsp;</p>", "");

        return "<html><head><style type=\"text/css\">@font-face {font-family: \"bb\";" +
                " src: url('OpenSans_Regular.ttf');}body {font-family: \"bb\";color: #C0C0C0;}</style></head><body" +
                " style=\"font-family: bb\">" + webText + "</body></html>";
    }

    public void load(String categoryName, SweatActivity activity) {
        // Turns the category name into an id through SubCategory, then fetches exactly as the id
        // overload does.
        load(SubCategory.getIdFromType(categoryName), activity);
    }

    public void load(int categoryId, SweatActivity activity) {
        // Creates the API from NetworkUtils' Retrofit instance on every call and queues the
        // request asynchronously, sending the id as a string.
        Apis.UserWorkoutProgram userWorkoutProgramApi = NetworkUtils.getRetrofit().create(Apis.UserWorkoutProgram.class);

        userWorkoutProgramApi.getCategoryDescription(String.valueOf(categoryId)).enqueue(new NetworkCallback<CategoryDescription>(activity) {
            @Override
            public void onResult(CategoryDescription categoryDescription) {
                // An attach count of zero means this view has never been attached to a window, so
                // the response is dropped without touching any views.
                if (getWindowAttachCount() == 0) {
                    return;
                }

                mProgress.setVisibility(INVISIBLE);
                // With a null description, only the spinner is hidden and the WebView is left
                // without content.
                if (categoryDescription != null) {
                    WebView webView = (WebView) findViewById(R.id.popup_content);
                    webView.loadDataWithBaseURL("file:///android_asset/", getFormatHtml(categoryDescription.getCategory_body()), "text/html", "utf-8", null);
                }
            }

            @Override
            public void handleError(ApiError error) {
                mProgress.setVisibility(INVISIBLE);
                // Hides the spinner and passes the API error code and message to the activity to
                // handle.
                activity.processError(error.getCode(), error.getMessage());
            }

            @Override
            public void onSubscriptionExpired(int subscriptionEndedReason) {

            }
        });
    }

    /**
     * Needs no network: hides the spinner and shows the static layout with the given plain text.
     */
    public void load(String text) {
        mProgress.setVisibility(INVISIBLE);
        findViewById(R.id.static_layout).setVisibility(VISIBLE);
        TextView textView = (TextView) findViewById(R.id.static_content);
        textView.setText(text);
    }
}
