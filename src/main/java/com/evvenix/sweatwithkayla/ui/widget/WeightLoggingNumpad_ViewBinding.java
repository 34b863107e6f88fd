/*
 * Looks up the numpad's keys by id inside source, stores them in the target's fields, and wires
 * each key's click to the matching target method. It keeps every clicked view so that unbind can
 * later detach the listeners and clear the fields. The single-argument constructor uses the numpad
 * itself as source, matching ButterKnife.bind(this, this) in the numpad. Required lookups throw if
 * an id is missing from the inflated layout, so binding must run after inflation. Each click goes
 * through a DebouncingOnClickListener, which filters rapid repeated clicks.
 */
package com.evvenix.sweatwithkayla.ui.widget;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvenix.sweatwithkayla.R;

public class WeightLoggingNumpad_ViewBinding implements Unbinder {
  private WeightLoggingNumpad target;

  /**
   * These view references exist only so unbind can remove the click listeners it set.
   */
  private View pointFiveView;

  private View deleteView;

  private View zeroView;

  private View oneView;

  private View twoView;

  private View threeView;

  private View fourView;

  private View fiveView;

  private View sixView;

  private View sevenView;

  private View eightView;

  private View nineView;

  public WeightLoggingNumpad_ViewBinding(WeightLoggingNumpad target) {
    this(target, target);
  }

  /**
   * The description strings appear in the exception message if a required view is missing or has
   * the wrong type.
   */
  public WeightLoggingNumpad_ViewBinding(final WeightLoggingNumpad target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.point_five, "field 'pointFive' and method 'pointFive'");
    target.pointFive = Utils.castView(view, R.id.point_five, "field 'pointFive'", SweatTextView.class);
    pointFiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pointFive();
      }
    });
    view = Utils.findRequiredView(source, R.id.delete, "field 'delete' and method 'delete'");
    target.delete = view;
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delete();
      }
    });
    // The delete icon is bound only as a field, for tinting in setColor, and gets no click
    // listener.
    target.deleteImage = Utils.findRequiredViewAsType(source, R.id.delete_image, "field 'deleteImage'", AppCompatImageView.class);
    // Zero is looked up here for its field and click handler, and again below as the last entry of
    // the numbers array.
    view = Utils.findRequiredView(source, R.id.zero, "field 'zero' and method 'zero'");
    target.zero = Utils.castView(view, R.id.zero, "field 'zero'", SweatTextView.class);
    zeroView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.zero();
      }
    });
    // Digits one to nine have no single fields, only click handlers; their views reach the target
    // through the numbers array below.
    view = Utils.findRequiredView(source, R.id.one, "method 'one'");
    oneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.one();
      }
    });
    view = Utils.findRequiredView(source, R.id.two, "method 'two'");
    twoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.two();
      }
    });
    view = Utils.findRequiredView(source, R.id.three, "method 'three'");
    threeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.three();
      }
    });
    view = Utils.findRequiredView(source, R.id.four, "method 'four'");
    fourView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.four();
      }
    });
    view = Utils.findRequiredView(source, R.id.five, "method 'five'");
    fiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.five();
      }
    });
    view = Utils.findRequiredView(source, R.id.six, "method 'six'");
    sixView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.six();
      }
    });
    view = Utils.findRequiredView(source, R.id.seven, "method 'seven'");
    sevenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.seven();
      }
    });
    view = Utils.findRequiredView(source, R.id.eight, "method 'eight'");
    eightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.eight();
      }
    });
    view = Utils.findRequiredView(source, R.id.nine, "method 'nine'");
    nineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nine();
      }
    });
    // Order is one through nine, then zero. Because every lookup is required, the array always
    // holds all ten keys.
    target.numbers = Utils.arrayFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.one, "field 'numbers'", SweatTextView.class), 
        Utils.findRequiredViewAsType(source, R.id.two, "field 'numbers'", SweatTextView.class), 
        Utils.findRequiredViewAsType(source, R.id.three, "field 'numbers'", SweatTextView.class), 
        Utils.findRequiredViewAsType(source, R.id.four, "field 'numbers'", SweatTextView.class), 
        Utils.findRequiredViewAsType(source, R.id.five, "field 'numbers'", SweatTextView.class), 
        Utils.findRequiredViewAsType(source, R.id.six, "field 'numbers'", SweatTextView.class), 
        Utils.findRequiredViewAsType(source, R.id.seven, "field 'numbers'", SweatTextView.class), 
        Utils.findRequiredViewAsType(source, R.id.eight, "field 'numbers'", SweatTextView.class), 
        Utils.findRequiredViewAsType(source, R.id.nine, "field 'numbers'", SweatTextView.class), 
        Utils.findRequiredViewAsType(source, R.id.zero, "field 'numbers'", SweatTextView.class));
  }

  @Override
  public void unbind() {
    WeightLoggingNumpad target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the target's view fields so the numpad no longer holds its keys after unbinding.
    target.pointFive = null;
    target.delete = null;
    target.deleteImage = null;
    target.zero = null;
    target.numbers = null;

    // Removing listeners stops clicks after unbind from calling methods on a numpad whose fields
    // are now null.
    pointFiveView.setOnClickListener(null);
    pointFiveView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    zeroView.setOnClickListener(null);
    zeroView = null;
    oneView.setOnClickListener(null);
    oneView = null;
    twoView.setOnClickListener(null);
    twoView = null;
    threeView.setOnClickListener(null);
    threeView = null;
    fourView.setOnClickListener(null);
    fourView = null;
    fiveView.setOnClickListener(null);
    fiveView = null;
    sixView.setOnClickListener(null);
    sixView = null;
    sevenView.setOnClickListener(null);
    sevenView = null;
    eightView.setOnClickListener(null);
    eightView = null;
    nineView.setOnClickListener(null);
    nineView = null;
  }
}
