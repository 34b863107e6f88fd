package com.evvenix.sweatwithkayla.entities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.text.format.DateFormat;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.evvenix.sweatwithkayla.Global;
import com.evvenix.sweatwithkayla.R;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * A community event (a challenge the members take part in together), as the current-events
 * endpoint sends it. Times are seconds since the epoch. Parcelled as its JSON form.
 */
public class CommunityEvent implements Parcelable {

    private static final Gson GSON = new Gson();

    private long id;
    private String name;
    private String message;
    private String details;
    private String image;
    private String logo;
    @SerializedName("invite_message")
    private String inviteMessage;
    @SerializedName("start_date")
    private long startDate;
    @SerializedName("end_date")
    private long endDate;
    /**
     * Last moment to join; 0 means members can join until the event ends.
     */
    @SerializedName("participation_end_date")
    private long participationEndDate;
    @SerializedName("member_participating")
    private boolean memberParticipating;
    @SerializedName("participating_members")
    private ParticipatingMembers participatingMembers;

    /**
     * How many members take part, and the pictures of a few of them.
     */
    public static class ParticipatingMembers {

        private int count;
        @SerializedName("image_urls")
        private ArrayList<String> imageUrls;

        public int getCount() {
            return count;
        }

        /**
         * Never null.
         */
        public ArrayList<String> getImageUrls() {
            return imageUrls == null ? new ArrayList<>() : imageUrls;
        }

        /**
         * The member count in the device's number format, for example "12,345".
         */
        public String getMemberCountInText(Context context) {
            return NumberFormat.getIntegerInstance().format(count);
        }

        /**
         * "You and N others are taking part" for a participating member, else "N members are
         * taking part".
         */
        public String getParticipatingMembersText(Context context, boolean isMemberParticipating) {
            if (isMemberParticipating) {
                return context.getString(R.string.event_you_and_members_participating,
                        NumberFormat.getIntegerInstance().format(Math.max(count - 1, 0)));
            }
            return context.getString(R.string.event_members_participating, getMemberCountInText(context));
        }
    }

    /**
     * Shares the invitation of the current event, as a chooser. Without a current event nothing
     * happens.
     */
    public static void inviteFriend(Activity activity) {
        CommunityEvent event = Global.getCommunityEvent();
        if (activity == null || event == null) {
            return;
        }
        String text = TextUtils.isEmpty(event.inviteMessage) ? event.name : event.inviteMessage;
        Intent send = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, text);
        activity.startActivity(Intent.createChooser(send, event.name));
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getMessage() {
        return message;
    }

    public String getDetails() {
        return details;
    }

    public String getImage() {
        return image;
    }

    public String getLogo() {
        return logo;
    }

    /**
     * Never null.
     */
    public ParticipatingMembers getParticipatingMembers() {
        return participatingMembers == null ? new ParticipatingMembers() : participatingMembers;
    }

    public long getStartDateMs() {
        return TimeUnit.SECONDS.toMillis(startDate);
    }

    public long getEndDateMs() {
        return TimeUnit.SECONDS.toMillis(endDate);
    }

    public boolean isMemberParticipating() {
        return memberParticipating;
    }

    /**
     * Not over yet: upcoming or running.
     */
    public boolean isActive() {
        return System.currentTimeMillis() < getEndDateMs();
    }

    /**
     * Running now: started and not yet over.
     */
    public boolean inProgress() {
        long now = System.currentTimeMillis();
        return now >= getStartDateMs() && now < getEndDateMs();
    }

    /**
     * The event is over.
     */
    public boolean isCompleted() {
        return System.currentTimeMillis() >= getEndDateMs();
    }

    /**
     * Members can still join: before the participation deadline, or before the end when there is
     * none.
     */
    public boolean isParticipationOpen() {
        long deadline = participationEndDate > 0 ? TimeUnit.SECONDS.toMillis(participationEndDate) : getEndDateMs();
        return System.currentTimeMillis() < deadline;
    }

    /**
     * Start and end day as month and day in the device's locale, for example "Jan 4 - Feb 1".
     */
    public String getEventDateRange() {
        SimpleDateFormat format = new SimpleDateFormat(
                DateFormat.getBestDateTimePattern(Locale.getDefault(), "MMMd"), Locale.getDefault());
        return format.format(new Date(getStartDateMs())) + " - " + format.format(new Date(getEndDateMs()));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(GSON.toJson(this));
    }

    public static final Creator<CommunityEvent> CREATOR = new Creator<CommunityEvent>() {
        @Override
        public CommunityEvent createFromParcel(Parcel in) {
            return GSON.fromJson(in.readString(), CommunityEvent.class);
        }

        @Override
        public CommunityEvent[] newArray(int size) {
            return new CommunityEvent[size];
        }
    };
}
