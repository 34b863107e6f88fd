/*
 * Re-measures a title row when its optional label is narrower than its own text, giving the label
 * room for the whole string and shrinking the title to the width left over. The layout's height
 * then follows the title's new height. Depends on children with the ids title and optional_text.
 */
package com.evvenix.sweatwithkayla.dashboard.widget;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvenix.sweatwithkayla.R;

public class CardioTitleLayout extends LinearLayout {

    /**
     * Reused by every measure pass to receive the label's text bounds.
     */
    private Rect bounds = new Rect();

    public CardioTitleLayout(Context context) {
        super(context);
    }

    public CardioTitleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CardioTitleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CardioTitleLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        TextView title = (TextView) findViewById(R.id.title);
        TextView optionalText = (TextView) findViewById(R.id.optional_text);

        if (optionalText.getVisibility() == VISIBLE) {
            Paint paint = optionalText.getPaint();
            // Null text is measured as an empty string, whose width of 0 never triggers the
            // re-measure below.
            String text = optionalText.getText() == null ? "" : optionalText.getText().toString();
            paint.getTextBounds(text, 0, text.length(), bounds);
            int width = bounds.width();
            int padding = getContext().getResources().getDimensionPixelSize(R.dimen.dimen_4dp);
            // Example: a layout 300px wide with text bounds of 80px and 4dp at 4px sets the label
            // to exactly 88px and the title to 212px, both with unconstrained height.
            if (optionalText.getMeasuredWidth() < width) {
                optionalText.measure(MeasureSpec.makeMeasureSpec(width + 2 * padding, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                // Holds the title's height before it is re-measured, so the layout grows or
                // shrinks by the difference; e.g. a title going from 40px to 60px adds 20px.
                int optionalHeight = title.getMeasuredHeight();
                title.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth() - width - 2 * padding, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                setMeasuredDimension(getMeasuredWidth(), getMeasuredHeight() + title.getMeasuredHeight() - optionalHeight);
            }
        }
    }
}
