/*
 * Declares the typed handle for the blog rating layout. It exposes the author picture and name,
 * the date, title and type text views, a loading gauge, five star toggle icons and the container
 * that holds them. The protected constructor stores each view it is given once, and no view here
 * is ever reassigned. The inflate overloads that take no component fill in DataBindingUtil's
 * default component, and all of them pass this layout's id to inflateInternal. The bind overloads
 * wrap a view already inflated from that layout.
 */
package com.evvenix.sweatwithkayla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.ui.DropLoadingGauge;
import com.evvenix.sweatwithkayla.ui.widget.CircleImageView;
import com.evvenix.sweatwithkayla.ui.widget.SparklyToggleIcon;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;

/**
 * Binding of R.layout.blog_rating_layout. Each field is a view of that layout that has an id, set
 * once when the binding is built.
 */
public abstract class BlogRatingLayoutBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView authorImage;

  @NonNull
  public final SweatTextView authorName;

  @NonNull
  public final SweatTextView date;

  /**
   * Loading gauge from the layout. This class neither shows nor hides it.
   */
  @NonNull
  public final DropLoadingGauge loadingGauge;

  /**
   * The first of five star toggle icons, rateStar1 to rateStar5. Each is a separate field, so they
   * are reached by name rather than by index.
   */
  @NonNull
  public final SparklyToggleIcon rateStar1;

  @NonNull
  public final SparklyToggleIcon rateStar2;

  @NonNull
  public final SparklyToggleIcon rateStar3;

  @NonNull
  public final SparklyToggleIcon rateStar4;

  @NonNull
  public final SparklyToggleIcon rateStar5;

  /**
   * Container of the star icons.
   */
  @NonNull
  public final LinearLayout rateStarsContainer;

  @NonNull
  public final SweatTextView title;

  @NonNull
  public final SweatTextView type;

  /**
   * The arguments are matched by position, so the order in which the subclass passes the views
   * must match this parameter list.
   */
  protected BlogRatingLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView authorImage, SweatTextView authorName, SweatTextView date,
      DropLoadingGauge loadingGauge, SparklyToggleIcon rateStar1, SparklyToggleIcon rateStar2,
      SparklyToggleIcon rateStar3, SparklyToggleIcon rateStar4, SparklyToggleIcon rateStar5,
      LinearLayout rateStarsContainer, SweatTextView title, SweatTextView type) {
    super(_bindingComponent, _root, _localFieldCount);
    this.authorImage = authorImage;
    this.authorName = authorName;
    this.date = date;
    this.loadingGauge = loadingGauge;
    this.rateStar1 = rateStar1;
    this.rateStar2 = rateStar2;
    this.rateStar3 = rateStar3;
    this.rateStar4 = rateStar4;
    this.rateStar5 = rateStar5;
    this.rateStarsContainer = rateStarsContainer;
    this.title = title;
    this.type = type;
  }

  @NonNull
  public static BlogRatingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. When attachToRoot is true, the inflated view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BlogRatingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BlogRatingLayoutBinding>inflateInternal(inflater, R.layout.blog_rating_layout, root, attachToRoot, component);
  }

  @NonNull
  public static BlogRatingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BlogRatingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.<BlogRatingLayoutBinding>inflateInternal(inflater, R.layout.blog_rating_layout, null, false, component);
  }

  public static BlogRatingLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BlogRatingLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding class to build for the view. The cast relies
    // on that class being this one.
    return (BlogRatingLayoutBinding)bind(component, view, R.layout.blog_rating_layout);
  }
}
