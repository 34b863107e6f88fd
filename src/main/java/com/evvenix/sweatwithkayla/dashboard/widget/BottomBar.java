/*
 * Builds a horizontal bar of five equal-width tabs, each a TabView with an icon, a label and a
 * ripple background, and tracks which tab is highlighted. Each child's tag holds its tab id. A tap
 * maps that id back to a child index through getPosition and passes the index to setSelection.
 * setSelection returns the old tab to grey with an outline icon, paints the new tab in the
 * highlight colour with a filled icon, and reports the index to the listener.
 */
package com.evvenix.sweatwithkayla.dashboard.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.globals.GlobalUser;
import com.evvenix.sweatwithkayla.utils.StateListCreator;

public class BottomBar extends LinearLayout {
  private static final int TAB_COUNT = 5;

  private static final int TAB_WORKOUTS = 0;
  private static final int TAB_FOOD = 1;
  private static final int TAB_PLANNER = 2;
  private static final int TAB_PROGRESS = 3;
  /**
   * The community id is 5, not 4, so tab id and child index differ for the last tab:
   * getPosition(5) finds it at index 4, and getTab(4) returns 5.
   */
  private static final int TAB_COMMUNITY = 5;

  private int[] tabItems;
  private ItemTapListener tapListener;
  /**
   * Index of the highlighted child, or -1 before the first setSelection; at -1, unDoSelection
   * finds no child to reset.
   */
  private int select = -1;
  private int highlightColor;
  private int color;

  public interface ItemTapListener {
    void onItemTapped(int position);
  }

  public BottomBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    init(context);
  }

  public BottomBar(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context);
  }

  public BottomBar(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }

  public BottomBar(Context context) {
    super(context);
    init(context);
  }

  /**
   * Returns the filled icon when highlighted and the outline icon otherwise; an id outside the
   * five tab ids leaves resId at 0 and yields null.
   */
  private Drawable getIcon(int tab, boolean highlighted) {
    int resId = 0;
    switch (tab) {
      case TAB_COMMUNITY:
        resId = highlighted ? R.drawable.navbar_community_filled : R.drawable.navbar_community_outline;
        break;
      case TAB_WORKOUTS:
        resId = highlighted ? R.drawable.navbar_workouts_filled : R.drawable.navbar_workouts_outline;
        break;
      case TAB_FOOD:
        resId = highlighted ? R.drawable.navbar_food_filled : R.drawable.navbar_food_outline;
        break;
      case TAB_PLANNER:
        resId = highlighted ? R.drawable.navbar_activity_filled : R.drawable.navbar_activity_outline;
        break;
      case TAB_PROGRESS:
        resId = highlighted ? R.drawable.navbar_progress_filled : R.drawable.navbar_progress_outline;
        break;
    }
    return resId == 0 ? null : getResources().getDrawable(resId);
  }

  private String getText(int tab) {
    int stringId = 0;
    switch (tab) {
      case TAB_WORKOUTS:
        stringId = R.string.workouts;
        break;
      case TAB_FOOD:
        stringId = R.string.food;
        break;
      case TAB_PLANNER:
        stringId = R.string.planner;
        break;
      case TAB_PROGRESS:
        stringId = R.string.progress;
        break;
      case TAB_COMMUNITY:
        stringId = R.string.community;
        break;
    }
    return stringId == 0 ? "" : getContext().getString(stringId);
  }
  private int getTab(int i) {
    return tabItems[i];
  }

  /**
   * Linear search from tab id to child index; an id not in tabItems falls back to index 0, the
   * workouts tab.
   */
  private int getPosition(int tab) {
    for (int i = 0; i < tabItems.length; i++) {
      if (tab == tabItems[i]) {
        return i;
      }
    }
    return 0;
  }

  private void init(Context context) {
    tabItems = new int[]{TAB_WORKOUTS, TAB_FOOD, TAB_PLANNER, TAB_PROGRESS, TAB_COMMUNITY};
    setGravity(Gravity.CENTER_VERTICAL);
    highlightColor = context.getResources().getColor(R.color.bottom_bar_highlight_color);
    color = context.getResources().getColor(R.color.text_grey);

    setOrientation(HORIZONTAL);
    // With a weight sum of 5 and a weight of 1 on each tab, the five tabs share the width evenly.
    setWeightSum(TAB_COUNT);
    for (int i = 0; i < TAB_COUNT; i++) {
      final int tab = tabItems[i];
      TabView tabView = new TabView(context);
      tabView.setIcon(getIcon(tab, false));
      tabView.setText(getText(tab));
      // Wraps the tab's current background as the ripple content, with no mask, so a press shows a
      // ripple in ripple_color over it.
      tabView.setBackground(new RippleDrawable(StateListCreator.createColor(context.getResources().getColor(R.color.ripple_color)), tabView.getBackground(), null));
      tabView.setColor(color);
      tabView.setTag(tab);
      tabView.setOnClickListener(v -> {
        // Taps are ignored until a user exists whose current step is non-empty, so the selection
        // and the listener stay untouched.
        if (GlobalUser.getUser() == null || TextUtils.isEmpty(GlobalUser.getUser().getCurrentStep())) {
          return;
        }

        Object tag = v.getTag();
        if (tag != null) {
          setSelection(getPosition((Integer) tag));
        }
      });

      LinearLayout.LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      params.weight = 1.0f;
      addView(tabView, i, params);
    }

    // Highlights the workouts tab at startup; no listener can have been set during construction,
    // so this call fires no callback.
    setSelection(0);
  }

  private void unDoSelection(int position) {
    if (position < getChildCount() && position >= 0) {
      View view = getChildAt(position);
      if (view != null) {
        TabView tabView = (TabView) view;
        tabView.setColor(color);
        tabView.setIcon(getIcon(getTab(position), false));
      }
    }
  }

  /**
   * Clears the previous tab before painting the new one. An out-of-range position still clears the
   * old highlight but keeps select and skips the listener. Re-selecting the current position
   * repaints it and notifies again.
   */
  public void setSelection(int position) {
    unDoSelection(select);
    if (position < getChildCount() && position >= 0) {
      View view = getChildAt(position);
      if (view != null) {
        TabView tabView = (TabView) view;
        tabView.setColor(highlightColor);
        tabView.setIcon(getIcon(getTab(position), true));
        if (tapListener != null) {
          tapListener.onItemTapped(position);
        }
        select = position;
      }
    }
  }

  public void setTapListener(ItemTapListener tapListener) {
    this.tapListener = tapListener;
  }
}
