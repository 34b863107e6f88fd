/*
 * Wires the program-confirmation screen of an EventProgramConfirmationActivity by filling the
 * activity's view fields from one root view. Taps on five views go to five methods: the beginner
 * option to gettingStartedSelected, the normal option to challengeMeSelected, confirm to confirm,
 * the back arrow to back and the toolbar's right button to information. Each clickable view is
 * also kept in a private field of the binding, so unbind can detach its listener after the
 * activity's fields are cleared. Binding must happen once the layout is in place, and unbind may
 * be called only once.
 */
package com.evvenix.sweatwithkayla.communityevent;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.ui.shimmer.ShimmerLayout;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;

public class EventProgramConfirmationActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind reads it to tell whether it has already run.
   */
  private EventProgramConfirmationActivity target;

  /**
   * These five fields exist only for unbind, which still needs the clicked views after it has
   * nulled the matching activity fields.
   */
  private View difficultyBeginnerView;

  private View difficultyNormalView;

  private View confirmView;

  private View backView;

  private View infoView;

  public EventProgramConfirmationActivity_ViewBinding(EventProgramConfirmationActivity target) {
    // Searches from the decor view, so it works only after the activity has set its content view.
    this(target, target.getWindow().getDecorView());
  }

  public EventProgramConfirmationActivity_ViewBinding(final EventProgramConfirmationActivity target,
      View source) {
    this.target = target;

    View view;
    // Plain lookups throw IllegalStateException naming the quoted field if the id is missing. The
    // AsType form also throws when the view's class does not match, for example if program_name
    // were not a SweatTextView.
    target.content = Utils.findRequiredView(source, R.id.content, "field 'content'");
    target.imageBackground = Utils.findRequiredViewAsType(source, R.id.image_background, "field 'imageBackground'", AppCompatImageView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", AppCompatImageView.class);
    target.programName = Utils.findRequiredViewAsType(source, R.id.program_name, "field 'programName'", SweatTextView.class);
    target.exclusiveShimmer = Utils.findRequiredViewAsType(source, R.id.exclusive_shimmer, "field 'exclusiveShimmer'", ShimmerLayout.class);
    target.withTrainer = Utils.findRequiredViewAsType(source, R.id.with_trainer, "field 'withTrainer'", SweatTextView.class);
    target.programSummary = Utils.findRequiredViewAsType(source, R.id.program_summary, "field 'programSummary'", SweatTextView.class);
    target.difficultyContainer = Utils.findRequiredViewAsType(source, R.id.difficulty_container, "field 'difficultyContainer'", LinearLayout.class);
    // The description names both the field and the click method, so a failure message points at
    // either binding.
    view = Utils.findRequiredView(source, R.id.difficulty_beginner, "field 'difficultyBeginner' and method 'gettingStartedSelected'");
    // Stored as a plain View with no cast, unlike confirm and the buttons below.
    target.difficultyBeginner = view;
    difficultyBeginnerView = view;
    // Debounced: a tap is dropped if it comes before the main thread has run the re-enable posted
    // by the previous click. Rapid taps on beginner and then normal can therefore yield only the
    // first selection.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gettingStartedSelected();
      }
    });
    target.difficultyBeginnerText = Utils.findRequiredViewAsType(source, R.id.beginner_text, "field 'difficultyBeginnerText'", SweatTextView.class);
    target.difficultyBeginnerDescription = Utils.findRequiredViewAsType(source, R.id.beginner_description, "field 'difficultyBeginnerDescription'", SweatTextView.class);
    view = Utils.findRequiredView(source, R.id.difficulty_normal, "field 'difficultyNormal' and method 'challengeMeSelected'");
    target.difficultyNormal = view;
    difficultyNormalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.challengeMeSelected();
      }
    });
    target.difficultyNormalText = Utils.findRequiredViewAsType(source, R.id.normal_text, "field 'difficultyNormalText'", SweatTextView.class);
    target.difficultyNormalDescription = Utils.findRequiredViewAsType(source, R.id.normal_description, "field 'difficultyNormalDescription'", SweatTextView.class);
    // Field and method share the name confirm; the lookup fills the field and the listener below
    // calls the method.
    view = Utils.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'confirm'");
    target.confirm = Utils.castView(view, R.id.confirm, "field 'confirm'", SweatTextView.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm();
      }
    });
    target.toolbarBackground = Utils.findRequiredView(source, R.id.toolbar_background, "field 'toolbarBackground'");
    target.toolbar = Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    view = Utils.findRequiredView(source, R.id.top_back_arrow, "field 'backButton' and method 'back'");
    target.backButton = Utils.castView(view, R.id.top_back_arrow, "field 'backButton'", AppCompatImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    // The toolbar's right-button id is bound here as the information button.
    view = Utils.findRequiredView(source, R.id.right_button, "field 'infoButton' and method 'information'");
    target.infoButton = Utils.castView(view, R.id.right_button, "field 'infoButton'", AppCompatImageView.class);
    infoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.information();
      }
    });
    target.loading = Utils.findRequiredView(source, R.id.loading, "field 'loading'");
  }

  @Override
  public void unbind() {
    EventProgramConfirmationActivity target = this.target;
    // Calling unbind a second time fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content = null;
    target.imageBackground = null;
    target.image = null;
    target.programName = null;
    target.exclusiveShimmer = null;
    target.withTrainer = null;
    target.programSummary = null;
    target.difficultyContainer = null;
    target.difficultyBeginner = null;
    target.difficultyBeginnerText = null;
    target.difficultyBeginnerDescription = null;
    target.difficultyNormal = null;
    target.difficultyNormalText = null;
    target.difficultyNormalDescription = null;
    target.confirm = null;
    target.toolbarBackground = null;
    target.toolbar = null;
    target.backButton = null;
    target.infoButton = null;
    target.loading = null;

    // Clearing each listener drops the view's reference to the anonymous listener, which holds the
    // activity, so a view that outlives the screen no longer keeps the activity reachable.
    difficultyBeginnerView.setOnClickListener(null);
    difficultyBeginnerView = null;
    difficultyNormalView.setOnClickListener(null);
    difficultyNormalView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    backView.setOnClickListener(null);
    backView = null;
    infoView.setOnClickListener(null);
    infoView = null;
  }
}
