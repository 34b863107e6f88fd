/*
 * Runs the two-page community join screen. onCreate sets the texts, builds the Instagram link
 * label and opens on the username page. The bottom button goes through proceed, which picks
 * onJoinClicked or onLaterClicked from the onInstagramPage flag that showPage keeps. onJoinClicked
 * checks the name against USERNAME and the guidelines box, saves it over the network, sets
 * RESULT_OK and switches to the second page. From there onLaterClicked finishes at once, while
 * connectToInstagram asks for a handle in a dialog, saves it and finishes. Both network paths
 * share setLoading, which shows the spinner and disables the tapped button until the reply
 * arrives.
 */
package com.evvenix.sweatwithkayla;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.ButterKnife;

import com.evvenix.sweatwithkayla.entities.ApiError;
import com.evvenix.sweatwithkayla.entities.User;
import com.evvenix.sweatwithkayla.network.Apis;
import com.evvenix.sweatwithkayla.ui.components.navigation.NavigationBar;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;
import com.evvenix.sweatwithkayla.utils.NetworkCallback;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.regex.Pattern;

/**
 * Joins the member to the community in two pages: first the public username her posts show,
 * accepted with the community guidelines; then, if she likes, her Instagram account. Finishes
 * with RESULT_OK once she has joined.
 */
public class CommunityIntroActivity extends SweatActivity {

    /**
     * Must match the whole string: 3 to 30 letters, digits, underscores or dots. "fit.one_1"
     * passes; "ab" (2 characters), "fit one" (a space) and the empty string all fail.
     */
    private static final Pattern USERNAME = Pattern.compile("[A-Za-z0-9_.]{3,30}");

    SweatTextView publicMessageText;
    TextInputLayout usernameLayout;
    TextInputEditText username;
    AppCompatCheckBox guidelinesCheckbox;
    SweatTextView guidelinesText;
    View bottomButton;
    TextView bottomButtonText;
    ProgressBar loadingIcon;
    View pageContainer;
    View usernamePage;
    View instagramPage;
    View instagramButton;

    /**
     * True while the Instagram page is shown. Only showPage writes it, and proceed reads it to
     * decide what the bottom button does.
     */
    private boolean onInstagramPage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithNavigationBar(R.layout.community_intro_activity, new NavigationBar.Builder()
                .title(R.string.community_join_title)
                .titleAlwaysVisible()
                .backButton(new CommunityIntroClickListener(this, 0), true)
                .build(this));
        // Runs after setContentViewWithNavigationBar, so the content view it binds against already
        // exists.
        ButterKnife.bind(this);

        publicMessageText.setText(R.string.community_public_message);
        usernameLayout.setHint(getString(R.string.community_username));
        username.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PERSON_NAME);
        guidelinesText.setText(R.string.community_guidelines);
        guidelinesCheckbox.setText(R.string.community_accept_guidelines);
        // The Instagram link label is built in code and added as a child of instagramButton. That
        // view must therefore be a ViewGroup, or the cast below throws ClassCastException.
        TextView connect = new TextView(this);
        connect.setText(R.string.community_connect_instagram);
        connect.setTextColor(getResources().getColor(R.color.primary_pink));
        // The one 16dp dimension, converted to pixels, pads all four sides of the label.
        int padding = getResources().getDimensionPixelSize(R.dimen.dimen_16dp);
        connect.setPadding(padding, padding, padding, padding);
        ((android.view.ViewGroup) instagramButton).addView(connect);
        // Hidden at start; setLoading shows it only while a save request is pending.
        loadingIcon.setVisibility(View.GONE);
        // Opens on the username page, which also sets the bottom button label and clears
        // onInstagramPage.
        showPage(false);
    }

    @Override
    protected boolean isDeeplinkHandler() {
        return false;
    }

    /**
     * Switches pages by visibility alone. Each username view is set as well as its page container,
     * so both pages never show at once.
     */
    private void showPage(boolean instagram) {
        onInstagramPage = instagram;
        int usernameViews = instagram ? View.GONE : View.VISIBLE;
        usernamePage.setVisibility(usernameViews);
        usernameLayout.setVisibility(usernameViews);
        username.setVisibility(usernameViews);
        guidelinesCheckbox.setVisibility(usernameViews);
        guidelinesText.setVisibility(usernameViews);
        instagramPage.setVisibility(instagram ? View.VISIBLE : View.GONE);
        instagramButton.setVisibility(instagram ? View.VISIBLE : View.GONE);
        // The bottom button view is cast to TextView on the next line, so it must be one. Its
        // label reads join on the first page and later on the second.
        publicMessageText.setText(instagram ? R.string.community_instagram_message : R.string.community_public_message);
        ((TextView) bottomButton).setText(instagram ? R.string.community_later : R.string.community_join);
        // The separate bottomButtonText view stays hidden on both pages.
        bottomButtonText.setVisibility(View.GONE);
    }

    /**
     * Disables the tapped button while the spinner shows, so a second tap cannot send a second
     * request before the first reply. The success and error callbacks both call this again with
     * false.
     */
    private void setLoading(View button, boolean loading) {
        loadingIcon.setVisibility(loading ? View.VISIBLE : View.GONE);
        button.setEnabled(!loading);
    }

    /**
     * Bottom button handler: on the username page it validates and saves the name, and on the
     * Instagram page it skips Instagram.
     */
    void proceed(View view) {
        if (onInstagramPage) {
            onLaterClicked(this);
        } else {
            onJoinClicked(this);
        }
    }

    /**
     * Asks for the Instagram username and keeps it with the member's profile; she has joined then.
     */
    void connectToInstagram() {
        EditText input = new EditText(this);
        input.setHint(R.string.community_instagram_username);
        input.setSingleLine(true);
        new AlertDialog.Builder(this)
                .setTitle(R.string.community_connect_instagram)
                .setView(input)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    // Trims first, then drops one leading @, so " @fit_one " becomes "fit_one".
                    // Because no second trim runs, "@ fit_one" keeps its inner space.
                    String handle = input.getText().toString().trim();
                    if (handle.startsWith("@")) {
                        handle = handle.substring(1);
                    }
                    // An empty handle, such as a lone "@", closes the dialog without sending a
                    // request.
                    if (TextUtils.isEmpty(handle)) {
                        return;
                    }
                    setLoading(instagramButton, true);
                    // The click handler returns as soon as the request is queued. The dialog has
                    // closed by then, and the reply arrives later through this callback.
                    getRetrofit().create(Apis.Users.class).saveInstagramUsername(handle).enqueue(new NetworkCallback<User>(this) {
                        @Override
                        public void onResult(User result) {
                            setLoading(instagramButton, false);
                            // A null body still counts as success: the global user is left as it
                            // was, but the screen still finishes with RESULT_OK.
                            if (result != null) {
                                Global.setUser(result);
                            }
                            setResult(RESULT_OK);
                            finish();
                        }

                        @Override
                        public void handleError(ApiError error) {
                            // On failure the activity stays open with the button enabled again, so
                            // she can retry or go back.
                            setLoading(instagramButton, false);
                            processError(error.getCode(), error.getMessage());
                        }
                    });
                })
                .show();
    }

    /**
     * Keeps the username, once it is valid and the guidelines are accepted, then offers Instagram.
     */
    static void onJoinClicked(CommunityIntroActivity activity) {
        // A null Editable is treated as empty. The empty string then fails the USERNAME check
        // instead of throwing.
        String name = activity.username.getText() == null ? "" : activity.username.getText().toString().trim();
        if (!USERNAME.matcher(name).matches()) {
            activity.usernameLayout.setError(activity.getString(R.string.community_username_invalid));
            return;
        }
        // The name is checked first, so the guidelines message appears only once the name is
        // valid. Clearing the error here removes any earlier one.
        activity.usernameLayout.setError(null);
        if (!activity.guidelinesCheckbox.isChecked()) {
            activity.showMessage(activity.getString(R.string.community_accept_guidelines_first));
            return;
        }
        // Only the bottom button is disabled during the save; the guidelines box stays active.
        activity.setLoading(activity.bottomButton, true);
        activity.getRetrofit().create(Apis.Users.class).saveUsername(name).enqueue(new NetworkCallback<User>(activity) {
            @Override
            public void onResult(User result) {
                activity.setLoading(activity.bottomButton, false);
                if (result != null) {
                    Global.setUser(result);
                }
                // RESULT_OK is set before the page switch, so leaving the Instagram page by any
                // route still reports to the caller that she has joined.
                activity.setResult(RESULT_OK);
                activity.showPage(true);
            }

            @Override
            public void handleError(ApiError error) {
                activity.setLoading(activity.bottomButton, false);
                // After an error the screen stays on the username page with the button enabled
                // again.
                activity.processError(error.getCode(), error.getMessage());
            }
        });
    }

    /**
     * Leaves Instagram for later; the member has joined with her username.
     */
    static void onLaterClicked(CommunityIntroActivity activity) {
        // No request is sent here; the username saved in onJoinClicked already made her a member.
        activity.setResult(RESULT_OK);
        activity.finish();
    }
}
