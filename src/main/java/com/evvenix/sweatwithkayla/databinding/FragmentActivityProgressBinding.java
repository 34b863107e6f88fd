/*
 * Abstract binding for the activity progress screen. It holds the four metric cards, the scroll
 * containers, the section titles, the loading and retry views, and four included child bindings as
 * public final fields, each set once in the constructor. It also carries one variable, the click
 * listener fragment, kept in a protected field. The setter is abstract so that the implementation
 * can mark itself dirty and rebind, while the getter returns whatever was last stored.
 */
package com.evvenix.sweatwithkayla.databinding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.evvenix.sweatwithkayla.activity.ActivityProgressFragment;
import com.evvenix.sweatwithkayla.ui.components.Button;
import com.evvenix.sweatwithkayla.ui.components.MetricsCard;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;

public abstract class FragmentActivityProgressBinding extends ViewDataBinding {

  @NonNull
  public final MetricsCard calories;

  @NonNull
  public final NestedScrollView content;

  @NonNull
  public final MetricsCard distance;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final LinearLayout metricsContainer;

  @NonNull
  public final HorizontalScrollView metricsScrollview;

  @NonNull
  public final SweatTextView metricsTitle;

  @NonNull
  public final CardView programAgnosticContent;

  @NonNull
  public final SweatTextView programAgnosticTitle;

  /**
   * This is a child binding, not a view, and its own views are reached through it. The same holds
   * for thisWeek, yourPhotos and yourProgram.
   */
  @NonNull
  public final GeneralRetryLayoutBinding retryLayout;

  @NonNull
  public final AppCompatImageView rightArrow;

  @NonNull
  public final Button selectAProgram;

  @NonNull
  public final MetricsCard steps;

  @NonNull
  public final LayoutActivityProgressThisWeekBinding thisWeek;

  @NonNull
  public final SweatTextView thisWeekTitle;

  @NonNull
  public final SweatTextView updateLabel;

  @NonNull
  public final MetricsCard water;

  @NonNull
  public final LayoutActivityProgressPhotosBinding yourPhotos;

  @NonNull
  public final SweatTextView yourPhotosTitle;

  @NonNull
  public final LayoutActivityProgressYourProgramBinding yourProgram;

  @NonNull
  public final SweatTextView yourProgramTitle;

  /**
   * Null until setClickListener is called on the implementation. The implementation's click
   * handling reads it at click time.
   */
  protected ActivityProgressFragment mClickListener;

  /**
   * Parameters follow the field order. The implementation passes each one cast from its mapped
   * array slot, so reordering them here must be matched by the call there.
   */
  public FragmentActivityProgressBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MetricsCard calories, NestedScrollView content, MetricsCard distance,
      ProgressBar loading, LinearLayout metricsContainer, HorizontalScrollView metricsScrollview,
      SweatTextView metricsTitle, CardView programAgnosticContent,
      SweatTextView programAgnosticTitle, GeneralRetryLayoutBinding retryLayout,
      AppCompatImageView rightArrow, Button selectAProgram, MetricsCard steps,
      LayoutActivityProgressThisWeekBinding thisWeek, SweatTextView thisWeekTitle,
      SweatTextView updateLabel, MetricsCard water, LayoutActivityProgressPhotosBinding yourPhotos,
      SweatTextView yourPhotosTitle, LayoutActivityProgressYourProgramBinding yourProgram,
      SweatTextView yourProgramTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.calories = calories;
    this.content = content;
    this.distance = distance;
    this.loading = loading;
    this.metricsContainer = metricsContainer;
    this.metricsScrollview = metricsScrollview;
    this.metricsTitle = metricsTitle;
    this.programAgnosticContent = programAgnosticContent;
    this.programAgnosticTitle = programAgnosticTitle;
    this.retryLayout = retryLayout;
    this.rightArrow = rightArrow;
    this.selectAProgram = selectAProgram;
    this.steps = steps;
    this.thisWeek = thisWeek;
    this.thisWeekTitle = thisWeekTitle;
    this.updateLabel = updateLabel;
    this.water = water;
    this.yourPhotos = yourPhotos;
    this.yourPhotosTitle = yourPhotosTitle;
    this.yourProgram = yourProgram;
    this.yourProgramTitle = yourProgramTitle;
  }

  /**
   * The implementation stores the value into mClickListener and schedules a rebind. Passing null
   * makes later card clicks do nothing.
   */
  public abstract void setClickListener(@Nullable ActivityProgressFragment clickListener);

  @Nullable
  public ActivityProgressFragment getClickListener() {
    return mClickListener;
  }
}
