/*
 * Connects VideoContentTourActivity's five @BindView fields to views under the given root view and
 * clears them again in unbind; ButterKnife.bind calls the constructor with the activity.
 */
package com.evvenix.sweatwithkayla;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvenix.sweatwithkayla.ui.widget.SlowViewPager;

public class VideoContentTourActivity_ViewBinding<T extends VideoContentTourActivity> implements Unbinder {
  protected T target;

  @UiThread
  public VideoContentTourActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, naming the field in
    // the message.
    target.mPager = Utils.findRequiredViewAsType(source, R.id.workout_intro_carousel, "field 'mPager'", SlowViewPager.class);
    target.mBackground = Utils.findRequiredViewAsType(source, R.id.videocontent_background, "field 'mBackground'", ImageView.class);
    target.mIcon = Utils.findRequiredViewAsType(source, R.id.workout_intro_icon, "field 'mIcon'", ImageView.class);
    target.mDot1 = Utils.findRequiredViewAsType(source, R.id.video_intro_dot1, "field 'mDot1'", TextView.class);
    target.mDot2 = Utils.findRequiredViewAsType(source, R.id.video_intro_dot2, "field 'mDot2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPager = null;
    target.mBackground = null;
    target.mIcon = null;
    target.mDot1 = null;
    target.mDot2 = null;

    this.target = null;
  }
}
