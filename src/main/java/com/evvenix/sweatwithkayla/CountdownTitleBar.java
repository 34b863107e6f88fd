/*
 * Extends the shared title bar with a countdown overlay: a circular progress ring and a number,
 * shown in place of the back button. initialize must run first because it inflates the overlay,
 * adds it to the inherited root and hides it. showCountdown configures the ring, starts its
 * automatic countdown and updates the number on each tick, passing progress on to an optional
 * listener. hideCountdown restores the back button, and cancelCountdown stops the ring.
 */
package com.evvenix.sweatwithkayla;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evvenix.sweatwithkayla.ui.widget.DynamicCircle;
import com.evvenix.sweatwithkayla.ui.widget.TitleBar;
import com.evvenix.sweatwithkayla.utils.FontUtils;

public class CountdownTitleBar extends TitleBar {
    private ViewGroup mCountdownLayout;
    private DynamicCircle countdownCircle;

    public CountdownTitleBar(Activity activity) {
        super(activity);
    }

    @Override
    public void initialize() {
        super.initialize();

        LayoutInflater inflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without attaching so that the explicit addView below places it as the last
        // child of the root.
        mCountdownLayout = (ViewGroup) inflater.inflate(R.layout.layout_countdown, mRoot, false);

        mRoot.addView(mCountdownLayout);
        mCountdownLayout.setVisibility(View.GONE);
    }

    /**
     * start and total are passed straight to the ring and countdownTime to its automatic
     * countdown; the ring is looked up and restyled on every call.
     */
    public void showCountdown(int start, int total, int countdownTime, DynamicCircle.CountdownListener listener) {
        mBack.setVisibility(View.GONE);
        mCountdownLayout.setVisibility(View.VISIBLE);

        final TextView countdownNumber = (TextView) mCountdownLayout.findViewById(R.id.count_down_number);
        countdownNumber.setTypeface(FontUtils.getBebasNeueBold(mActivity));

        countdownCircle = (DynamicCircle) mCountdownLayout.findViewById(R.id.count_down_circle);
        countdownCircle.disableStrokeCap();
        countdownCircle.disableBackstroke();
        countdownCircle.setColor(Color.WHITE);
        countdownCircle.setStrokeWidth(8.0F);
        countdownCircle.setStart(start);
        countdownCircle.setTotal(total);
        countdownCircle.autoCountdown(countdownTime, new DynamicCircle.CountdownListener() {
            @Override
            public void onCountdown(float progress) {
                // The caller's listener may be null; the number on screen updates either way.
                if (listener != null) {
                    listener.onCountdown(progress);
                }
                // remaining seconds of a fixed 30 second countdown
                float value = 30 * 1000 - progress;
                // Progress is treated as elapsed milliseconds and the remainder is truncated to
                // whole seconds, so progress 12500 leaves 17500 and shows "17".
                countdownNumber.setText(Integer.valueOf((int) (value / 1000)).toString());
            }
        });
    }

    public void hideCountdown() {
        mBack.setVisibility(View.VISIBLE);
        mCountdownLayout.setVisibility(View.GONE);
    }

    /**
     * Safe to call before showCountdown, since the ring reference is only set there.
     */
    public void cancelCountdown() {
        if (countdownCircle != null) {
            countdownCircle.cancel();
        }
    }
}
