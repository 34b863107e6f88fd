/*
 * A row of progress segments, one per exercise, with every segment up to the current exercise
 * activated. Callers pass the position and count through updateExercisePosition; the row is
 * rebuilt only when the count changes, otherwise only the activated states are updated. Each
 * segment's background comes from StateListCreator using the chosen colour, a fixed indicator
 * colour and half the measured height. That background is therefore applied only once a height is
 * known: at creation, in setColor, or on a layout change.
 */
package com.evvenix.sweatwithkayla.workout.newactiveworkout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.utils.StateListCreator;

public class ExerciseIndicatorInFloorMode extends LinearLayout
{
    /**
     * Colour passed to StateListCreator along with the fixed indicator colour; it stays 0 until
     * setColor is called.
     */
    private int color;
    /**
     * Number of segments currently built; it starts at 0, so the first call with a positive count
     * always builds the row.
     */
    private int exerciseCount;
    private View[] indicators;

    public ExerciseIndicatorInFloorMode(Context context)
    {
        super(context);
        init();
    }

    public ExerciseIndicatorInFloorMode(Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }

    public ExerciseIndicatorInFloorMode(Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        init();
    }

    public ExerciseIndicatorInFloorMode(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Inflates the layout's content straight into this view; later rebuilds call removeAllViews,
     * which also removes that inflated content.
     */
    private void init()
    {
        inflate(getContext(), R.layout.exercise_indicator_floor_mode, this);
        ButterKnife.bind(this, this);
    }

    /**
     * Stores the colour for later builds and repaints the existing segments only if the view has
     * already been measured.
     */
    public void setColor(int color)
    {
        this.color = color;
        if (indicators != null && getMeasuredHeight() > 0)
        {
            for (int i = 0; i < exerciseCount; i++)
            {
                indicators[i].setBackground(StateListCreator.createButtonBackground(
                        color,
                        getResources().getColor(R.color.floor_mode_indicator_color),
                        getMeasuredHeight() / 2));
            }
        }
    }

    /**
     * Redraws all segment backgrounds when the bounds change, because their height-based value has
     * to follow the new measured height.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b)
    {
        super.onLayout(changed, l, t, r, b);
        if (changed && indicators != null)
        {
            for (int i = 0; i < exerciseCount; i++)
            {
                indicators[i].setBackground(StateListCreator.createButtonBackground(
                        color,
                        getResources().getColor(R.color.floor_mode_indicator_color),
                        getMeasuredHeight() / 2));
            }
        }
    }

    /**
     * Position is 1-based. When the count changes, the old segments are dropped and new ones are
     * built, and the count is stored before enableIndicator runs, because that method reads the
     * stored count.
     */
    public void updateExercisePosition(int position, int exerciseCount)
    {
        if (this.exerciseCount != exerciseCount)
        {
            removeAllViews();
            indicators = null;
            createIndicators(exerciseCount);
            this.exerciseCount = exerciseCount;
            enableIndicator(position);
        }
        else
        {
            enableIndicator(position);
        }
    }

    private void enableIndicator(int position)
    {
        // Positions outside 1..exerciseCount are ignored and the old states stay. For example,
        // position 3 of 5 activates indices 0–2 and deactivates 3 and 4.
        if (indicators != null && position >= 1 && position <= exerciseCount)
        {
            for (int i = 0; i < position; i++)
            {
                indicators[i].setActivated(true);
            }
            for (int i = position; i < exerciseCount; i++)
            {
                indicators[i].setActivated(false);
            }
        }
    }

    private void createIndicators(int exerciseCount)
    {
        indicators = new View[exerciseCount];
        for (int i = 0; i < exerciseCount; i++)
        {
            View indicator = new View(getContext());
            if (getMeasuredHeight() > 0)
            {
                indicator.setBackground(StateListCreator.createButtonBackground(
                        color,
                        getResources().getColor(R.color.floor_mode_indicator_color),
                        getMeasuredHeight() / 2));
            }
            // Each segment gets weight 1, so all segments share the row equally.
            LinearLayout.LayoutParams layoutParams = new LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            // 3dp start margins on all segments but the first and 3dp end margins on all but the
            // last leave a 6dp gap between neighbours and none at the outer edges.
            if (i > 0)
            {
                layoutParams.setMarginStart(getResources().getDimensionPixelSize(R.dimen.dimen_3dp));
            }
            if (i < exerciseCount - 1)
            {
                layoutParams.setMarginEnd(getResources().getDimensionPixelSize(R.dimen.dimen_3dp));
            }
            layoutParams.weight = 1;
            addView(indicator, layoutParams);
            indicators[i] = indicator;
        }
    }
}
