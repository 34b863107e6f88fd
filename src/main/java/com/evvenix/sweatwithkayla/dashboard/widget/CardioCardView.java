/*
 * Adjusts the bottom padding of the card's content after each measure pass, based on how much room
 * the visible today indicator leaves outside that content; when the indicator is hidden, the
 * padding is left as it was.
 */
package com.evvenix.sweatwithkayla.dashboard.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.cardview.widget.CardView;

import com.evvenix.sweatwithkayla.R;

public class CardioCardView extends CardView {
    public CardioCardView(Context context) {
        super(context);
    }

    public CardioCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CardioCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        View wrapTarget = findViewById(R.id.cardio_content_layout);
        View todayIndicator = findViewById(R.id.today_indicator);

        if (todayIndicator.getVisibility() == View.VISIBLE) {
            // Height of the card outside the content; e.g. a 200px card with 180px content leaves
            // 20, within the limit of 24 for a 12px indicator, so 8dp of padding is added, while
            // 40 would clear it.
            int wrappedHeight = getMeasuredHeight() - wrapTarget.getMeasuredHeight();
            if (wrappedHeight <= 2 * todayIndicator.getMeasuredHeight()) {
                wrapTarget.setPadding(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.dimen_8dp));
            } else {
                wrapTarget.setPadding(0, 0, 0, 0);
            }
        }
    }
}
