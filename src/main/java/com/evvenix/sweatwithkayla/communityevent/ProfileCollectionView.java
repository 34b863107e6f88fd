/*
 * Shows a horizontal row of up to five member pictures followed by a count card. The constructors
 * set the orientation and vertical centring, inflate the row's layout into this view and bind the
 * five cards and images in order. setProfiles fills the row and can be called again with a new
 * list, since it sets every slot each time.
 */
package com.evvenix.sweatwithkayla.communityevent;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.ui.widget.CircleImageView;

import java.util.List;

/**
 * A row of the pictures of the members taking part in an event (up to five), followed by how many
 * take part.
 */
public class ProfileCollectionView extends LinearLayout {

    @BindView(R.id.member_count_card) CardView memberCountCard;
    @BindView(R.id.member_count) TextView memberCountView;
    @BindViews({R.id.profile1_card, R.id.profile2_card, R.id.profile3_card, R.id.profile4_card, R.id.profile5_card})
    List<CardView> profileCards;
    @BindViews({R.id.profile1, R.id.profile2, R.id.profile3, R.id.profile4, R.id.profile5})
    List<CircleImageView> profileViews;

    public ProfileCollectionView(Context context) {
        this(context, null);
    }

    public ProfileCollectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.profile_collection_view, this, true);
        ButterKnife.bind(this, this);
    }

    /**
     * The first pictures (at most one per place) and the member count text; no text hides the
     * count.
     */
    public void setProfiles(List<String> imageUrls, String memberCountText) {
        // The number of pictures shown is capped by the five image slots: 8 urls show 5, 3 urls
        // show 3 and hide slots 4 and 5, and a null list hides all five.
        int shown = imageUrls == null ? 0 : Math.min(imageUrls.size(), profileViews.size());
        for (int i = 0; i < profileViews.size(); i++) {
            if (i < shown) {
                profileCards.get(i).setVisibility(View.VISIBLE);
                profileViews.get(i).setDefaultImageResId(R.drawable.kayla_user_img);
                profileViews.get(i).setImageUrl(imageUrls.get(i));
            } else {
                profileCards.get(i).setVisibility(View.GONE);
            }
        }
        memberCountView.setText(memberCountText);
        // An empty or null count text hides the whole count card rather than showing an empty one.
        memberCountCard.setVisibility(TextUtils.isEmpty(memberCountText) ? View.GONE : View.VISIBLE);
    }
}
