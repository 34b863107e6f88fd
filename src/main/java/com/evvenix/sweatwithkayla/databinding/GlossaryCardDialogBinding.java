/*
 * Typed access to the glossary card dialog layout: its divider, tab strip, tooltips page lock
 * frame and ViewPager2 are held as final fields. inflate builds the views from
 * R.layout.glossary_card_dialog, and bind wraps a view tree already inflated from it. The
 * overloads without a component fill in DataBindingUtil's default component and forward, so each
 * path ends in one ViewDataBinding call. Being abstract, the class is instantiated through a
 * subclass that passes the found views to the protected constructor.
 */
package com.evvenix.sweatwithkayla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.evvenix.sweatwithkayla.R;

import com.google.android.material.tabs.TabLayout;

/**
 * Binding of R.layout.glossary_card_dialog. Each field is a view of that layout that has an id, set
 * once when the binding is built.
 */
public abstract class GlossaryCardDialogBinding extends ViewDataBinding {
  @NonNull
  public final View divider;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final FrameLayout tooltipsPageLock;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Each of the four views is stored once. divider is typed as plain View, so only View methods
   * are available on it through this field.
   */
  protected GlossaryCardDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, TabLayout tabs, FrameLayout tooltipsPageLock, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.tabs = tabs;
    this.tooltipsPageLock = tooltipsPageLock;
    this.viewPager = viewPager;
  }

  /**
   * Uses the default component; whether the new view joins root depends on attachToRoot.
   */
  @NonNull
  public static GlossaryCardDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The caller's component travels unchanged to inflateInternal.
   */
  @NonNull
  @Deprecated
  public static GlossaryCardDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<GlossaryCardDialogBinding>inflateInternal(inflater, R.layout.glossary_card_dialog, root, attachToRoot, component);
  }

  /**
   * Parentless inflate; the caller attaches the returned root.
   */
  @NonNull
  public static GlossaryCardDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GlossaryCardDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // null parent and false attach are fixed for this overload.
    return ViewDataBinding.<GlossaryCardDialogBinding>inflateInternal(inflater, R.layout.glossary_card_dialog, null, false, component);
  }

  /**
   * Wraps an existing dialog view tree with the default component.
   */
  public static GlossaryCardDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GlossaryCardDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the ViewDataBinding returned by the base bind to this type.
    return (GlossaryCardDialogBinding)bind(component, view, R.layout.glossary_card_dialog);
  }
}
