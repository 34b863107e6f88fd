/*
 * Exposes the description, headline, image, tag list and title views of the recommended program
 * layout as final typed fields. The static inflate and bind methods build an instance from
 * R.layout.layout_recommended_program. Overloads without a component fill in DataBindingUtil's
 * default component and then delegate to the variant that calls ViewDataBinding directly, so both
 * paths end in the same runtime call with the same layout id.
 */
package com.evvenix.sweatwithkayla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.ui.components.Headline;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;
import com.evvenix.sweatwithkayla.workout.activeworkout.TagList;

/**
 * Binding of R.layout.layout_recommended_program. Each field is a view of that layout that has an
 * id, set once when the binding is built.
 */
public abstract class LayoutRecommendedProgramBinding extends ViewDataBinding {
  /**
   * description and title are both SweatTextView, so only their positions in the constructor keep
   * them apart.
   */
  @NonNull
  public final SweatTextView description;

  @NonNull
  public final Headline recommendationProgramHead;

  @NonNull
  public final AppCompatImageView recommendationProgramImage;

  /**
   * tagsList is the TagList type from the active workout package, not a plain Android list view.
   */
  @NonNull
  public final TagList tagsList;

  @NonNull
  public final SweatTextView title;

  /**
   * Subclasses pass the views found in the inflated tree in this exact order: description, head,
   * image, tags list, title. A wrong order with matching types would compile but put text into the
   * wrong view.
   */
  protected LayoutRecommendedProgramBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SweatTextView description, Headline recommendationProgramHead,
      AppCompatImageView recommendationProgramImage, TagList tagsList, SweatTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.description = description;
    this.recommendationProgramHead = recommendationProgramHead;
    this.recommendationProgramImage = recommendationProgramImage;
    this.tagsList = tagsList;
    this.title = title;
  }

  /**
   * Uses the registered default component, or null when none is set, and attaches to root only
   * when attachToRoot is true.
   */
  @NonNull
  public static LayoutRecommendedProgramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutRecommendedProgramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutRecommendedProgramBinding>inflateInternal(inflater, R.layout.layout_recommended_program, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent; the root's layout params stay unresolved until the caller adds it
   * somewhere.
   */
  @NonNull
  public static LayoutRecommendedProgramBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutRecommendedProgramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutRecommendedProgramBinding>inflateInternal(inflater, R.layout.layout_recommended_program, null, false, component);
  }

  /**
   * The view must be the root of a layout_recommended_program tree for the cast to this type to
   * succeed.
   */
  public static LayoutRecommendedProgramBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutRecommendedProgramBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (LayoutRecommendedProgramBinding)bind(component, view, R.layout.layout_recommended_program);
  }
}
