/*
 * Binds the event offboarding screen's content, top image, headline and two program buttons into
 * fields of EventOffboardingActivity, searching from its window. Each button's click is sent to
 * its handler through a debouncing listener: continueOrChoose for the choose-program button and
 * chooseAnotherProgram for the other. unbind nulls the five fields, then detaches both stored
 * listeners, and may run only once.
 */
package com.evvenix.sweatwithkayla.communityevent;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.ui.components.Button;
import com.evvenix.sweatwithkayla.ui.components.Headline;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;

public class EventOffboardingActivity_ViewBinding implements Unbinder {
  private EventOffboardingActivity target;

  /**
   * The two clickable views are kept here so unbind can remove their listeners without reading the
   * target's nulled fields.
   */
  private View chooseProgramButtonView;

  private View chooseAnotherProgramButtonView;

  public EventOffboardingActivity_ViewBinding(EventOffboardingActivity target) {
    // The decor view is the search root, so setting the content view must come first.
    this(target, target.getWindow().getDecorView());
  }

  public EventOffboardingActivity_ViewBinding(final EventOffboardingActivity target, View source) {
    this.target = target;

    // content is taken as a plain View with no type check.
    target.content = Utils.findRequiredView(source, R.id.content, "field 'content'");
    target.topImage = Utils.findRequiredViewAsType(source, R.id.top_image, "field 'topImage'", AppCompatImageView.class);
    target.headline = Utils.findRequiredViewAsType(source, R.id.headline, "field 'headline'", Headline.class);
    View view;
    // The view is found once, cast to Button for the field, and kept uncast for the listener and
    // for unbind.
    view = Utils.findRequiredView(source, R.id.choose_program_button, "field 'chooseProgramButton' and method 'continueOrChoose'");
    target.chooseProgramButton = Utils.castView(view, R.id.choose_program_button, "field 'chooseProgramButton'", Button.class);
    chooseProgramButtonView = view;
    // A rapid second tap is dropped, so continueOrChoose runs once per burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.continueOrChoose();
      }
    });
    view = Utils.findRequiredView(source, R.id.choose_another_program_button, "field 'chooseAnotherProgramButton' and method 'chooseAnotherProgram'");
    // Despite its field name, this view must be a SweatTextView; another type with this id makes
    // the cast throw.
    target.chooseAnotherProgramButton = Utils.castView(view, R.id.choose_another_program_button, "field 'chooseAnotherProgramButton'", SweatTextView.class);
    chooseAnotherProgramButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseAnotherProgram();
      }
    });
  }

  @Override
  public void unbind() {
    EventOffboardingActivity target = this.target;
    // The first unbind cleared target, so calling again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content = null;
    target.topImage = null;
    target.headline = null;
    target.chooseProgramButton = null;
    target.chooseAnotherProgramButton = null;

    // Both listeners are cleared through the saved references, after the fields.
    chooseProgramButtonView.setOnClickListener(null);
    chooseProgramButtonView = null;
    chooseAnotherProgramButtonView.setOnClickListener(null);
    chooseAnotherProgramButtonView = null;
  }
}
