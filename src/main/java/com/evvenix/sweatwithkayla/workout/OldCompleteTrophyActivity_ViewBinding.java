/*
 * Connects the trophy screen's view fields to views in its layout and wires four invite buttons to
 * methods on the activity, then undoes both on unbind. The constructor looks up each id under a
 * root view and writes the result straight into the activity's fields, so the activity's layout
 * must already be set. Each invite button is also kept in a private field here, because unbind
 * still needs it to detach the click listener after the activity's own field has been nulled.
 * unbind may run once; a second call throws.
 */
package com.evvenix.sweatwithkayla.workout;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.ui.widget.TopCropImageView;

public class OldCompleteTrophyActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets this to null, which is how a repeated unbind is
   * detected.
   */
  private OldCompleteTrophyActivity target;

  /**
   * Kept apart from target.smsInviteButton so unbind can still reach the view after clearing the
   * activity's fields; the same holds for the three fields below.
   */
  private View smsInviteView;

  private View facebookInviteView;

  private View emailInviteView;

  private View moreInviteView;

  /**
   * Uses the window's decor view as the search root, so an id anywhere in the activity's window is
   * found; the content view must already be set.
   */
  public OldCompleteTrophyActivity_ViewBinding(OldCompleteTrophyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws IllegalStateException, naming the field in its message, if the id is
   * missing or, for the typed lookups, if the view is of another class, so a layout that drops or
   * retypes one of these ids fails here rather than later.
   */
  public OldCompleteTrophyActivity_ViewBinding(final OldCompleteTrophyActivity target, View source) {
    this.target = target;

    View view;
    target.programName = Utils.findRequiredViewAsType(source, R.id.program_name, "field 'programName'", TextView.class);
    target.trophyIcon = Utils.findRequiredViewAsType(source, R.id.trophy_icon, "field 'trophyIcon'", ImageView.class);
    target.trophyTextView = Utils.findRequiredViewAsType(source, R.id.trophy_text, "field 'trophyTextView'", TextView.class);
    target.trainerNameView = Utils.findRequiredViewAsType(source, R.id.trainer_name, "field 'trainerNameView'", TextView.class);
    target.workoutName = Utils.findRequiredViewAsType(source, R.id.workout_name, "field 'workoutName'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", RoundCornerProgressBar.class);
    target.leftLabelView = Utils.findRequiredViewAsType(source, R.id.category_name, "field 'leftLabelView'", TextView.class);
    target.rightLabelView = Utils.findRequiredViewAsType(source, R.id.progress_indicator, "field 'rightLabelView'", TextView.class);
    target.root = Utils.findRequiredView(source, R.id.trophy_root, "field 'root'");
    target.shareButton = Utils.findRequiredViewAsType(source, R.id.trophy_share, "field 'shareButton'", TextView.class);
    target.dashboardButton = Utils.findRequiredViewAsType(source, R.id.trophy_to_dashboard, "field 'dashboardButton'", TextView.class);
    target.shareIconsView = Utils.findRequiredView(source, R.id.trophy_share_selfie, "field 'shareIconsView'");
    target.trophyGoalsView = Utils.findRequiredView(source, R.id.trophy_icon_goals, "field 'trophyGoalsView'");
    target.encourage = Utils.findRequiredView(source, R.id.complete_encourage, "field 'encourage'");
    target.shareSelfie = Utils.findRequiredView(source, R.id.share_selfie, "field 'shareSelfie'");
    target.shareTrophy = Utils.findRequiredView(source, R.id.share_trophy, "field 'shareTrophy'");
    target.trophyBackground = Utils.findRequiredViewAsType(source, R.id.trophy_background, "field 'trophyBackground'", TopCropImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.complete_trophy_app_bar, "field 'toolbar'", Toolbar.class);
    target.loading = Utils.findRequiredView(source, R.id.loading_overlay, "field 'loading'");
    // The description names both the field and the click method, so a missing view is reported
    // against both.
    view = Utils.findRequiredView(source, R.id.share_invite_sms, "field 'smsInviteButton' and method 'shareInviteSms'");
    target.smsInviteButton = view;
    smsInviteView = view;
    // The debouncing listener ignores further clicks until the main thread re-enables it, so a
    // quick double tap does not start two shares; the anonymous listener holds the activity
    // through target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.shareInviteSms();
      }
    });
    view = Utils.findRequiredView(source, R.id.share_invite_facebook_messenger, "field 'facebookInviteButton' and method 'shareInviteFacebookMessenger'");
    target.facebookInviteButton = view;
    facebookInviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.shareInviteFacebookMessenger();
      }
    });
    view = Utils.findRequiredView(source, R.id.share_invite_email, "field 'emailInviteButton' and method 'shareInviteEmail'");
    target.emailInviteButton = view;
    emailInviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.shareInviteEmail();
      }
    });
    view = Utils.findRequiredView(source, R.id.share_invite_more, "field 'moreInviteButton' and method 'shareInviteMore'");
    target.moreInviteButton = view;
    moreInviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.shareInviteMore();
      }
    });
    target.overlay = Utils.findRequiredView(source, R.id.color_overlay, "field 'overlay'");
    target.encourageIcon = Utils.findRequiredViewAsType(source, R.id.encourage_icon, "field 'encourageIcon'", TextView.class);
    target.encourageTextView = Utils.findRequiredViewAsType(source, R.id.encourage_text, "field 'encourageTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    OldCompleteTrophyActivity target = this.target;
    // The binding is single use; a second unbind finds target already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these stops the activity's fields from pointing at views after unbinding.
    target.programName = null;
    target.trophyIcon = null;
    target.trophyTextView = null;
    target.trainerNameView = null;
    target.workoutName = null;
    target.progressBar = null;
    target.leftLabelView = null;
    target.rightLabelView = null;
    target.root = null;
    target.shareButton = null;
    target.dashboardButton = null;
    target.shareIconsView = null;
    target.trophyGoalsView = null;
    target.encourage = null;
    target.shareSelfie = null;
    target.shareTrophy = null;
    target.trophyBackground = null;
    target.toolbar = null;
    target.loading = null;
    target.smsInviteButton = null;
    target.facebookInviteButton = null;
    target.emailInviteButton = null;
    target.moreInviteButton = null;
    target.overlay = null;
    target.encourageIcon = null;
    target.encourageTextView = null;

    // Removing the listeners breaks the link from each view back to the activity captured by the
    // anonymous listener, so the views no longer keep it reachable.
    smsInviteView.setOnClickListener(null);
    smsInviteView = null;
    facebookInviteView.setOnClickListener(null);
    facebookInviteView = null;
    emailInviteView.setOnClickListener(null);
    emailInviteView = null;
    moreInviteView.setOnClickListener(null);
    moreInviteView = null;
  }
}
