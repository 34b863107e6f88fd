/*
 * Inflates the invite layout into this vertical LinearLayout, binds the title and body views, sets
 * their fixed texts and makes the whole card clickable and focusable.
 */
package com.evvenix.sweatwithkayla.trainwithfriends;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;

/**
 * The "invite friends" card: a title and a line under it, the whole card taking the tap.
 */
public class InviteFriendsButton extends LinearLayout {

    /**
     * These are filled by ButterKnife.bind from the inflated layout, which must contain both ids.
     */
    @BindView(R.id.button_title) SweatTextView buttonTitleView;
    @BindView(R.id.button_body) SweatTextView buttonBodyView;

    public InviteFriendsButton(Context context) {
        this(context, null);
    }

    public InviteFriendsButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Passing true attaches the inflated views to this layout, so they exist before bind looks
        // them up.
        LayoutInflater.from(context).inflate(R.layout.invite_friends_button, this, true);
        ButterKnife.bind(this, this);
        buttonTitleView.setText(R.string.invite_friends_dashboard);
        buttonBodyView.setText(R.string.invite_friends_dashboard_content);
        // Only the card takes the tap; the two text views are not given listeners.
        setClickable(true);
        setFocusable(true);
    }
}
