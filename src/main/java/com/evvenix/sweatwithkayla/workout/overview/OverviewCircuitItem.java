/*
 * Renders a workout circuit as an overview block through the shared builder in
 * OverviewExerciseItem. The block can carry an optional custom title and a yoga flag that switches
 * the count wording from exercises to poses. Both setters only store values, so they take effect
 * when setData next builds the views.
 */
package com.evvenix.sweatwithkayla.workout.overview;

import android.content.Context;
import android.util.AttributeSet;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.entities.Circuit;
import com.evvenix.sweatwithkayla.entities.Exercise;
import com.evvenix.sweatwithkayla.utils.LocaleUtils;

import java.util.List;

public class OverviewCircuitItem extends OverviewExerciseItem<Circuit> {
    private static final String TAG = OverviewCircuitItem.class.getSimpleName();
    /**
     * Read only by getNumberOfExercises during a build, so set it before setData.
     */
    boolean isYoga = false;
    /**
     * When non-null, this replaces the computed circuit title entirely.
     */
    String customTitle = null;

    public OverviewCircuitItem(Context context) {
        super(context);
        initUI();
    }

    public OverviewCircuitItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OverviewCircuitItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setIsYoga(boolean isYoga) {
        this.isYoga = isYoga;
    }

    public void setCustomTitle(String customTitle) {
        this.customTitle = customTitle;
    }

    @Override
    protected String getTitle() {
        if (customTitle != null) {
            return customTitle;
        }
        // A repeated circuit names its first and last positions: position 1 with repeat 2 gives
        // "<circuit> 1 <ampersand> 3", since the second number is position plus repeat. A repeat
        // of 1 or less gives "<circuit> 1".
        if (data.getRepeat() > 1) {
            return String.format("%s %d " + LocaleUtils.getAmpersand() + " %d",
                    getResources().getString(R.string.circuit), data.getPosition(),
                    data.getPosition() + data.getRepeat());
        } else {
            return getResources().getString(R.string.circuit) + " " + data.getPosition();
        }
    }

    @Override
    protected String getNumberOfExercises() {
        int numberOfExercise = data.getExercises().size();
        // The pose resources contain a "%1$s" placeholder, which is removed and the result
        // trimmed, so only the bare word follows the number.
        return String.format("%d %s",
                numberOfExercise,
                isYoga
                        ? getResources().getString(numberOfExercise == 1 ? R.string.pose : R.string.poses).replace("%1$s", "").trim()
                        : getResources().getString(numberOfExercise == 1 ? R.string.exercise : R.string.exercises));
    }

    @Override
    protected String getDuration() {
        return getDuration(getContext(), data.getDuration());
    }

    @Override
    protected List<Exercise> getExercises() {
        return data.getExercises();
    }
}
