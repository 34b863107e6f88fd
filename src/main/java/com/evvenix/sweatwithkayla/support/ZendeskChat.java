package com.evvenix.sweatwithkayla.support;

import android.content.Context;
import android.content.Intent;

import com.evvenix.sweatwithkayla.analytics.events.EventLogger;
import com.evvenix.sweatwithkayla.entities.activeworkout.AppEvent;

import zendesk.classic.messaging.MessagingActivity;

/**
 * Live support chat (Zendesk messaging), opened from the screens that offer it.
 */
public class ZendeskChat {

    private static final String EVENT_LIVE_CHAT_OPENED = "SWKAppEventNameLiveChatOpened";
    private static final String PARAMETER_SOURCE = "SWKAppEventParameterSource";

    /**
     * @param source where the chat was opened from, for analytics (e.g. "dashboard")
     */
    public static void startChat(Context context, String source) {
        EventLogger.log(new AppEvent.Builder(EVENT_LIVE_CHAT_OPENED)
                .addField(PARAMETER_SOURCE, source)
                .build());
        Intent intent = new Intent(context, MessagingActivity.class);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
