/*
 * Fills three table cells with labels and right arrows and gives each one a click action: the help
 * centre opens in the in-app web view, the chat starts through ZendeskChat, and the email row
 * composes a message to the support address.
 */
package com.evvenix.sweatwithkayla;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.evvenix.sweatwithkayla.support.ZendeskChat;
import com.evvenix.sweatwithkayla.ui.components.TableCell;
import com.evvenix.sweatwithkayla.ui.components.navigation.NavigationBar;
import com.evvenix.sweatwithkayla.utils.LocaleUtils;

/**
 * Help and support, opened from the settings screens: the help centre pages in the user's
 * language, the live support chat, and an email to the support team.
 */
public class SupportActivity extends SweatActivity {

    /**
     * Passed to ZendeskChat.startChat for every chat opened from this screen.
     */
    private static final String CHAT_SOURCE = "help_and_support";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithNavigationBar(R.layout.support_activity, new NavigationBar.Builder()
                .title(R.string.support)
                .titleAlwaysVisible()
                .backButton(v -> finish())
                .build(this));

        TableCell helpCentre = findViewById(R.id.support_help_centre);
        helpCentre.setLabel(getString(R.string.support_help_centre));
        helpCentre.showRightArrow(true);
        // The help centre URL string is filled in with the user's language tag, and the web view
        // takes the cell's own label as its title.
        helpCentre.setOnClickListener(v -> WebViewActivity.open(this,
                getString(R.string.support_help_centre_url, LocaleUtils.getUserLanguageTag()),
                getString(R.string.support_help_centre)));

        TableCell liveChat = findViewById(R.id.support_live_chat);
        liveChat.setLabel(getString(R.string.support_live_chat));
        liveChat.showRightArrow(true);
        liveChat.setOnClickListener(v -> ZendeskChat.startChat(this, CHAT_SOURCE));

        TableCell email = findViewById(R.id.support_email);
        email.setLabel(getString(R.string.support_email));
        email.setDescription(getString(R.string.support_email_address));
        email.showRightArrow(true);
        email.setOnClickListener(v -> sendEmail());
    }

    private void sendEmail() {
        // ACTION_SENDTO with a mailto: URI matches only apps that handle mail addresses.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + getString(R.string.support_email_address)));
        // The subject's format string takes the app version.
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.support_email_subject, Global.getAppVersion()));
        // startActivity would throw if no app could take the intent, so in that case a message
        // showing the address is displayed instead.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        } else {
            showMessage(getString(R.string.support_no_email_app, getString(R.string.support_email_address)));
        }
    }

    @Override
    protected String getActivityName() {
        return "ViewedSupport";
    }
}
