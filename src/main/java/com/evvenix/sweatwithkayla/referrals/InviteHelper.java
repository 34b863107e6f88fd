package com.evvenix.sweatwithkayla.referrals;

import android.content.ActivityNotFoundException;
import android.content.Intent;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.SweatActivity;
import com.evvenix.sweatwithkayla.analytics.events.EventLogger;
import com.evvenix.sweatwithkayla.entities.User;
import com.evvenix.sweatwithkayla.entities.activeworkout.AppEvent;
import com.evvenix.sweatwithkayla.globals.GlobalUser;

/**
 * Invites friends to train with the user: an invite link carrying the user's id (so a friend who
 * joins through it is credited to the user) goes out through the share sheet. source names the
 * screen the invite came from, for the link and analytics.
 */
public class InviteHelper {

    private final SweatActivity activity;
    private final String source;
    private final MutableLiveData<Boolean> invitingFriends = new MutableLiveData<>(false);

    public InviteHelper(SweatActivity activity, String source) {
        this.activity = activity;
        this.source = source;
    }

    /**
     * True while the invite is being prepared.
     */
    public LiveData<Boolean> getInvitingFriends() {
        return invitingFriends;
    }

    public void inviteFriends() {
        User user = GlobalUser.getUser();
        if (user == null || Boolean.TRUE.equals(invitingFriends.getValue())) {
            return;
        }
        invitingFriends.setValue(true);
        String link = activity.getString(R.string.invite_friends_link, user.getId(), source);
        EventLogger.log(new AppEvent.Builder("SWKAppEventNameInviteFriends")
                .addField("SWKAppEventParameterSource", source)
                .build());
        Intent share = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.invite_friends_dashboard))
                .putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.invite_friends_message, link));
        try {
            activity.startActivity(Intent.createChooser(share, activity.getString(R.string.invite)));
        } catch (ActivityNotFoundException e) {
            activity.showMessage(activity.getString(R.string.share_message_fail));
        }
        invitingFriends.setValue(false);
    }
}
