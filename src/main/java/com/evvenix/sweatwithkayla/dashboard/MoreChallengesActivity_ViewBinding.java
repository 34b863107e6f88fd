/*
 * Connects the more-challenges activity's fields to views of its layout and sends taps on the
 * history cell to showChallengeHistory. Callers either pass only the activity, which makes its
 * window decor view the search root, or pass an explicit root view. unbind nulls every bound field
 * and detaches the history listener. Calling it a second time on the same instance throws.
 */
package com.evvenix.sweatwithkayla.dashboard;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.dashboard.items.OtherPrograms;
import com.evvenix.sweatwithkayla.ui.components.Headline;
import com.evvenix.sweatwithkayla.ui.components.TableCell;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;

public class MoreChallengesActivity_ViewBinding implements Unbinder {
  private MoreChallengesActivity target;

  private View historyView;

  @UiThread
  public MoreChallengesActivity_ViewBinding(MoreChallengesActivity target) {
    // Searching from the decor view covers the whole window content, so this form works once
    // setContentView has inflated the layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoreChallengesActivity_ViewBinding(final MoreChallengesActivity target, View source) {
    this.target = target;

    // These two fields are bound as plain View with no type check, unlike the typed lookups that
    // follow.
    target.contentContainer = Utils.findRequiredView(source, R.id.content_container, "field 'contentContainer'");
    target.imageContainer = Utils.findRequiredView(source, R.id.image_container, "field 'imageContainer'");
    target.heroImage = Utils.findRequiredViewAsType(source, R.id.hero_image, "field 'heroImage'", AppCompatImageView.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    target.loadingGauge = Utils.findRequiredViewAsType(source, R.id.loading_gauge, "field 'loadingGauge'", ProgressBar.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", Headline.class);
    target.challengesList = Utils.findRequiredViewAsType(source, R.id.challenge_workouts_list, "field 'challengesList'", RecyclerView.class);
    // The history view is looked up once and then cast to TableCell for the field, while the
    // untyped reference is kept so the listener can be cleared later.
    View view = Utils.findRequiredView(source, R.id.history, "field 'history' and method 'showChallengeHistory'");
    target.history = Utils.castView(view, R.id.history, "field 'history'", TableCell.class);
    historyView = view;
    // The debouncing listener collapses quick repeated taps into a single call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showChallengeHistory();
      }
    });
    target.otherProgramsLayout = Utils.findRequiredViewAsType(source, R.id.other_programs_layout, "field 'otherProgramsLayout'", OtherPrograms.class);
    target.safetyWarning = Utils.findRequiredViewAsType(source, R.id.safety_warning, "field 'safetyWarning'", SweatTextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    MoreChallengesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentContainer = null;
    target.imageContainer = null;
    target.heroImage = null;
    target.tabs = null;
    target.loadingGauge = null;
    target.header = null;
    target.challengesList = null;
    target.history = null;
    target.otherProgramsLayout = null;
    target.safetyWarning = null;

    // Uses the saved reference because target.history was already set to null above.
    historyView.setOnClickListener(null);
    historyView = null;
  }
}
