/*
 * Gives typed access to three views of the screen that lists more challenges: a history table
 * cell, a loading spinner and the other-programs section. The binding has no variables, so nothing
 * is bound into the views, and callers read the fields and set them up themselves. Instances come
 * from inflate, which builds the view tree, or from bind, which wraps a tree that is already
 * inflated.
 */
package com.evvenix.sweatwithkayla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.dashboard.items.OtherPrograms;
import com.evvenix.sweatwithkayla.ui.components.TableCell;

/**
 * Binding of R.layout.activity_program_agnostic_more_challenges. Each field is a view of that
 * layout that has an id, set once when the binding is built.
 */
public abstract class ActivityProgramAgnosticMoreChallengesBinding extends ViewDataBinding {
  @NonNull
  public final TableCell history;

  @NonNull
  public final ProgressBar loadingIndicator;

  /**
   * A custom view type that is held as a view, not as the binding of an included layout.
   */
  @NonNull
  public final OtherPrograms otherProgramsLayout;

  protected ActivityProgramAgnosticMoreChallengesBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TableCell history, ProgressBar loadingIndicator,
      OtherPrograms otherProgramsLayout) {
    // Each field is final and set only here, so it points at the view from this one inflation.
    super(_bindingComponent, _root, _localFieldCount);
    this.history = history;
    this.loadingIndicator = loadingIndicator;
    this.otherProgramsLayout = otherProgramsLayout;
  }

  @NonNull
  public static ActivityProgramAgnosticMoreChallengesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; parent handling is the same as in the four-argument
    // overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityProgramAgnosticMoreChallengesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout and adds it to root only when attachToRoot is true.
    return ViewDataBinding.<ActivityProgramAgnosticMoreChallengesBinding>inflateInternal(inflater, R.layout.activity_program_agnostic_more_challenges, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityProgramAgnosticMoreChallengesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityProgramAgnosticMoreChallengesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the returned root view stands alone until the caller adds it.
    return ViewDataBinding.<ActivityProgramAgnosticMoreChallengesBinding>inflateInternal(inflater, R.layout.activity_program_agnostic_more_challenges, null, false, component);
  }

  public static ActivityProgramAgnosticMoreChallengesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityProgramAgnosticMoreChallengesBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a view of this layout that is already inflated and casts the result to this type.
    return (ActivityProgramAgnosticMoreChallengesBinding)bind(component, view, R.layout.activity_program_agnostic_more_challenges);
  }
}
