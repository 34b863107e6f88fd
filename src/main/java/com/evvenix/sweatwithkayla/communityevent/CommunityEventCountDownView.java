package com.evvenix.sweatwithkayla.communityevent;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.entities.CommunityEvent;

import java.util.concurrent.TimeUnit;

/**
 * "Starting in 0 5 days": the whole days left until a community event starts, as two digit cards.
 * More than 99 days show as 99.
 */
public class CommunityEventCountDownView extends LinearLayout {

    TextView startingIn;
    CardView digitOneBackground;
    TextView digitOne;
    CardView digitTwoBackground;
    TextView digitTwo;
    TextView daysView;

    public CommunityEventCountDownView(Context context) {
        this(context, null);
    }

    public CommunityEventCountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.community_event_count_down_view, this, true);
        new CommunityEventCountDownView_ViewBinding(this);
        startingIn.setText(R.string.community_event_starting_in);
        setDaysLeft(0);
    }

    /**
     * Counts down to the event's start from now.
     */
    public void setEvent(CommunityEvent event) {
        long left = event.getStartDateMs() - System.currentTimeMillis();
        // A part of a day left counts as a whole day.
        setDaysLeft(left <= 0 ? 0 : (int) ((left + TimeUnit.DAYS.toMillis(1) - 1) / TimeUnit.DAYS.toMillis(1)));
    }

    public void setDaysLeft(int days) {
        int shown = Math.max(0, Math.min(99, days));
        digitOne.setText(String.valueOf(shown / 10));
        digitTwo.setText(String.valueOf(shown % 10));
        daysView.setText(getResources().getQuantityString(R.plurals.community_event_days, shown));
    }
}
