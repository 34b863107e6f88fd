/*
 * Declares the typed view fields for the survey_option_item_with_description layout: the option
 * card, its text, its description and the arrow image. It also provides static factories that
 * inflate that layout or bind an existing view. Each overload without a component argument
 * forwards to its deprecated twin with DataBindingUtil.getDefaultComponent(). Those twins pass
 * R.layout.survey_option_item_with_description to ViewDataBinding, which creates the concrete
 * binding and sets the four final fields once through the protected constructor.
 */
package com.evvenix.sweatwithkayla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;

public abstract class SurveyOptionItemWithDescriptionBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView arrow;

  @NonNull
  public final CardView option;

  @NonNull
  public final SweatTextView optionDescription;

  @NonNull
  public final SweatTextView optionText;

  /**
   * SurveyOptionItemWithDescriptionBindingImpl passes the views in this parameter order, so a
   * change here must be matched by the cast list in its super call.
   */
  protected SurveyOptionItemWithDescriptionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView arrow, CardView option,
      SweatTextView optionDescription, SweatTextView optionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrow = arrow;
    this.option = option;
    this.optionDescription = optionDescription;
    this.optionText = optionText;
  }

  @NonNull
  public static SurveyOptionItemWithDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SurveyOptionItemWithDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // The parent is passed on with attachToParent, so the root can take layout parameters from
    // parent and is added to parent only when attachToParent is true.
    return ViewDataBinding.<SurveyOptionItemWithDescriptionBinding>inflateInternal(inflater, R.layout.survey_option_item_with_description, parent, attachToParent, component);
  }

  @NonNull
  public static SurveyOptionItemWithDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SurveyOptionItemWithDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent the root is inflated detached, and the caller must add it to a container.
    return ViewDataBinding.<SurveyOptionItemWithDescriptionBinding>inflateInternal(inflater, R.layout.survey_option_item_with_description, null, false, component);
  }

  @NonNull
  public static SurveyOptionItemWithDescriptionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SurveyOptionItemWithDescriptionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells ViewDataBinding.bind which binding to build around the given view, and
    // the result is cast to this type.
    return (SurveyOptionItemWithDescriptionBinding)bind(component, view, R.layout.survey_option_item_with_description);
  }
}
