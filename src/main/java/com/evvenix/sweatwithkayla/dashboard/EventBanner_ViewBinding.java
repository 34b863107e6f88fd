/*
 * Binds EventBanner's annotated fields to views found by id under a source view and wires three
 * click handlers: the card calls banner(), the expand icon calls toggle() and the button calls
 * showDescription(). Each lookup goes through ButterKnife's required-view helpers, which throw
 * with the given field description when the id is missing or the view has the wrong type. unbind
 * clears the fields and click listeners and may run only once.
 */
package com.evvenix.sweatwithkayla.dashboard;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.communityevent.ProfileCollectionView;

public class EventBanner_ViewBinding implements Unbinder {
  private EventBanner target;

  /**
   * Views kept only so that unbind can remove their click listeners.
   */
  private View bannerClickView;
  private View expandContractClickView;
  private View bannerButtonClickView;

  /**
   * Uses the banner itself as the root view to search, which matches the ButterKnife.bind(this,
   * this) call in EventBanner.init.
   */
  public EventBanner_ViewBinding(EventBanner target) {
    this(target, target);
  }

  public EventBanner_ViewBinding(final EventBanner target, View source) {
    this.target = target;

    target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", ConstraintLayout.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", ConstraintLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.banner, "field 'banner' and method 'banner'");
    target.banner = Utils.castView(view, R.id.banner, "field 'banner'", CardView.class);
    bannerClickView = view;
    // DebouncingOnClickListener drops further clicks until its reset is posted on the main thread,
    // so a quick double tap is handled once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.banner();
      }
    });
    target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", AppCompatImageView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
    view = Utils.findRequiredView(source, R.id.expand_contract_button, "field 'expandContractButton' and method 'toggle'");
    target.expandContractButton = Utils.castView(view, R.id.expand_contract_button, "field 'expandContractButton'", AppCompatImageView.class);
    expandContractClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toggle();
      }
    });
    view = Utils.findRequiredView(source, R.id.banner_button, "field 'button' and method 'showDescription'");
    target.button = Utils.castView(view, R.id.banner_button, "field 'button'", TextView.class);
    bannerButtonClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showDescription();
      }
    });
    target.dateDetails = Utils.findRequiredViewAsType(source, R.id.date_details, "field 'dateDetails'", TextView.class);
    target.communityMembers = Utils.findRequiredViewAsType(source, R.id.community_members, "field 'communityMembers'", LinearLayout.class);
    target.communityMemberImages = Utils.findRequiredViewAsType(source, R.id.community_members_images, "field 'communityMemberImages'", ProfileCollectionView.class);
    target.communityMembersText = Utils.findRequiredViewAsType(source, R.id.community_members_text, "field 'communityMembersText'", TextView.class);
    // The divider needs no cast, so it is bound as a plain View.
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
  }

  @Override
  public void unbind() {
    // The target is copied and the field cleared first, so a second unbind finds null and throws.
    EventBanner target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.parent = null;
    target.container = null;
    target.banner = null;
    target.logo = null;
    target.description = null;
    target.expandContractButton = null;
    target.button = null;
    target.dateDetails = null;
    target.communityMembers = null;
    target.communityMemberImages = null;
    target.communityMembersText = null;
    target.divider = null;

    // Removing the listeners stops the views from holding references back to the banner after
    // unbinding.
    bannerClickView.setOnClickListener(null);
    bannerClickView = null;
    expandContractClickView.setOnClickListener(null);
    expandContractClickView = null;
    bannerButtonClickView.setOnClickListener(null);
    bannerButtonClickView = null;
  }
}
