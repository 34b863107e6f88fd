package com.evvenix.sweatwithkayla.ui.widget;

import android.app.Activity;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A bar across the top of an activity's content with a back button that finishes the activity.
 * initialize builds it and lays it over the content; subclasses add their own views to mRoot.
 */
public class TitleBar {

    protected final Activity mActivity;
    protected FrameLayout mRoot;
    protected View mBack;

    public TitleBar(Activity activity) {
        mActivity = activity;
    }

    public void initialize() {
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 56, mActivity.getResources().getDisplayMetrics());
        mRoot = new FrameLayout(mActivity);

        TextView back = new TextView(mActivity);
        back.setText("\u2039");
        back.setTextColor(Color.WHITE);
        back.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32);
        back.setGravity(Gravity.CENTER);
        back.setOnClickListener(v -> mActivity.onBackPressed());
        mRoot.addView(back, new FrameLayout.LayoutParams(height, height, Gravity.START | Gravity.CENTER_VERTICAL));
        mBack = back;

        ViewGroup content = mActivity.findViewById(android.R.id.content);
        content.addView(mRoot, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height, Gravity.TOP));
    }
}
