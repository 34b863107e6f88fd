/*
 * Binds the event description popup's hero image, scroll content, headline, description, member
 * avatars and member text into fields of EventDescriptionPopupActivity, searching from its window.
 * A click on the action button is sent to the activity's onAction method through a debouncing
 * listener. unbind nulls the seven fields and then detaches that one listener. Only one unbind
 * call is allowed.
 */
package com.evvenix.sweatwithkayla.communityevent;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.ui.components.Button;
import com.evvenix.sweatwithkayla.ui.components.Headline;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;

public class EventDescriptionPopupActivity_ViewBinding implements Unbinder {
  private EventDescriptionPopupActivity target;

  /**
   * The action button view is kept here so unbind can clear its listener after target.actionButton
   * is nulled.
   */
  private View actionButtonView;

  public EventDescriptionPopupActivity_ViewBinding(EventDescriptionPopupActivity target) {
    // Lookups run from the decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public EventDescriptionPopupActivity_ViewBinding(final EventDescriptionPopupActivity target,
      View source) {
    this.target = target;

    target.heroImage = Utils.findRequiredViewAsType(source, R.id.hero_image, "field 'heroImage'", AppCompatImageView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", NestedScrollView.class);
    target.headline = Utils.findRequiredViewAsType(source, R.id.headline, "field 'headline'", Headline.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", SweatTextView.class);
    // ProfileCollectionView comes from this same package, and the lookup requires the view with
    // this id to be of that type.
    target.communityMembersImages = Utils.findRequiredViewAsType(source, R.id.community_members_images, "field 'communityMembersImages'", ProfileCollectionView.class);
    target.communityMembersText = Utils.findRequiredViewAsType(source, R.id.community_members_text, "field 'communityMembersText'", SweatTextView.class);
    View view;
    // The view is found once, cast to Button for the field, and kept uncast for the listener and
    // for unbind.
    view = Utils.findRequiredView(source, R.id.action_button, "field 'actionButton' and method 'onAction'");
    target.actionButton = Utils.castView(view, R.id.action_button, "field 'actionButton'", Button.class);
    actionButtonView = view;
    // Debounced, so several taps in quick succession run onAction once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAction();
      }
    });
  }

  @Override
  public void unbind() {
    EventDescriptionPopupActivity target = this.target;
    // target is nulled on the first call, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.heroImage = null;
    target.content = null;
    target.headline = null;
    target.description = null;
    target.communityMembersImages = null;
    target.communityMembersText = null;
    target.actionButton = null;

    // The listener is detached last, using the reference kept at bind time.
    actionButtonView.setOnClickListener(null);
    actionButtonView = null;
  }
}
