/*
 * Binds a member-count card and its text, plus five profile cards and five profile images, into
 * fields of ProfileCollectionView, searching within the view itself. The cards and images are
 * gathered into two parallel lists in slot order. There are no click handlers, so unbind only
 * nulls the four fields after a one-time guard.
 */
package com.evvenix.sweatwithkayla.communityevent;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.ui.widget.CircleImageView;

public class ProfileCollectionView_ViewBinding implements Unbinder {
  private ProfileCollectionView target;

  public ProfileCollectionView_ViewBinding(ProfileCollectionView target) {
    // The view is its own root, so all eleven ids are looked up among its children.
    this(target, target);
  }

  public ProfileCollectionView_ViewBinding(ProfileCollectionView target, View source) {
    this.target = target;

    target.memberCountCard = Utils.findRequiredViewAsType(source, R.id.member_count_card, "field 'memberCountCard'", CardView.class);
    target.memberCountView = Utils.findRequiredViewAsType(source, R.id.member_count, "field 'memberCountView'", TextView.class);
    // Each of the five lookups is required and throws if missing, so no null reaches
    // listFilteringNull and the list always holds five cards, with index 0 for profile1_card
    // through index 4 for profile5_card.
    target.profileCards = Utils.listFilteringNull(Utils.findRequiredViewAsType(source, R.id.profile1_card, "field 'profileCards'", CardView.class), 
        Utils.findRequiredViewAsType(source, R.id.profile2_card, "field 'profileCards'", CardView.class), 
        Utils.findRequiredViewAsType(source, R.id.profile3_card, "field 'profileCards'", CardView.class), 
        Utils.findRequiredViewAsType(source, R.id.profile4_card, "field 'profileCards'", CardView.class), 
        Utils.findRequiredViewAsType(source, R.id.profile5_card, "field 'profileCards'", CardView.class));
    // This list uses the same slot order as profileCards, so index i here is the image inside card
    // i; for example, index 2 is profile3 within profile3_card.
    target.profileViews = Utils.listFilteringNull(Utils.findRequiredViewAsType(source, R.id.profile1, "field 'profileViews'", CircleImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.profile2, "field 'profileViews'", CircleImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.profile3, "field 'profileViews'", CircleImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.profile4, "field 'profileViews'", CircleImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.profile5, "field 'profileViews'", CircleImageView.class));
  }

  @Override
  public void unbind() {
    ProfileCollectionView target = this.target;
    // A second unbind call throws because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.memberCountCard = null;
    target.memberCountView = null;
    // Only the list references are dropped; the views inside them are not changed.
    target.profileCards = null;
    target.profileViews = null;
  }
}
