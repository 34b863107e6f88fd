/*
 * Holds the nine views of a blog item layout as non-null final fields, each set once by the
 * constructor: author image and name, headline, body, image, rating tag, and the rate, comment and
 * follow texts. No inflate or bind helpers are declared, so CommunityBlogViewBindingImpl supplies
 * the views.
 */
package com.evvenix.sweatwithkayla.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.evvenix.sweatwithkayla.ui.components.Headline;
import com.evvenix.sweatwithkayla.ui.components.Tag;
import com.evvenix.sweatwithkayla.ui.widget.CircleImageView;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;

public abstract class CommunityBlogViewBinding extends ViewDataBinding {
  /**
   * A constant set to 0 in the static initializer below rather than at its declaration.
   */
  public static final int DEFAULT_VALUE;

  @NonNull
  public final CircleImageView authorImage;

  @NonNull
  public final SweatTextView authorName;

  @NonNull
  public final Headline blogHeadline;

  @NonNull
  public final SweatTextView body;

  @NonNull
  public final SweatTextView comment;

  @NonNull
  public final SweatTextView follow;

  @NonNull
  public final ImageView image;

  @NonNull
  public final SweatTextView rate;

  @NonNull
  public final Tag rateTag;

  static {
    DEFAULT_VALUE = 0;
  }

  /**
   * Parameters follow field-name order, not layout order. Five of them are SweatTextView, so a
   * swapped position still compiles.
   */
  public CommunityBlogViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView authorImage, SweatTextView authorName, Headline blogHeadline,
      SweatTextView body, SweatTextView comment, SweatTextView follow, ImageView image,
      SweatTextView rate, Tag rateTag) {
    super(_bindingComponent, _root, _localFieldCount);
    this.authorImage = authorImage;
    this.authorName = authorName;
    this.blogHeadline = blogHeadline;
    this.body = body;
    this.comment = comment;
    this.follow = follow;
    this.image = image;
    this.rate = rate;
    this.rateTag = rateTag;
  }
}
