/*
 * Provides the shared view builder for overview blocks that show a coloured header followed by a
 * numbered list of exercise rows. setData stores the item and colour, then initUI clears the view
 * and asks the subclass for the title, count, duration and exercises. The header's right side
 * shows either the exercise count or, for build programs, weight or RPE information. The base
 * class answers false for both, so the count appears unless a subclass overrides them. Each row
 * loads its video, cached URL first, and reports taps with the block colour.
 */
package com.evvenix.sweatwithkayla.workout.overview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.evvenix.sweatwithkayla.Global;
import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.entities.Exercise;
import com.evvenix.sweatwithkayla.utils.DateTimeUtils;
import com.evvenix.sweatwithkayla.utils.TextUtils;
import com.evvenix.sweatwithkayla.workout.VideoCache;
import com.evvenix.sweatwithkayla.workout.widget.WorkoutVideoView;

import java.util.List;

public abstract class OverviewExerciseItem<T> extends OverviewItem{
    int color;
    /**
     * The data is null until setData runs, and initUI builds nothing while it is null.
     */
    T data;
    public OverviewExerciseItem(Context context) {
        super(context);
    }

    public OverviewExerciseItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OverviewExerciseItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    protected abstract String getTitle();
    protected abstract String getNumberOfExercises();

    protected abstract String getDuration();

    protected abstract List<Exercise> getExercises();

    /**
     * Fields are assigned before initUI because every subclass getter used during the build reads
     * data.
     */
    public void setData(T data, int color) {
        this.data = data;
        this.color = color;
        initUI();
    }

    /**
     * These four defaults mean no weight or RPE information; subclasses override them to supply
     * header text for build programs.
     */
    protected String getRpeInfo() {
        return "";
    }

    protected String getWeightRecommend() {
        return "";
    }

    protected boolean isRpeInfoAvailable() {
        return false;
    }

    protected boolean isWeightRecommendAvailable() {
        return false;
    }

    protected void initUI() {
        if (data == null) {
            return;
        }
        // Removing all children first makes repeated setData calls replace the block rather than
        // stack copies.
        removeAllViews();
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        View circuitHeader = layoutInflater.inflate(R.layout.workout_overview_item_header_circuit, this, false);
        ((TextView) circuitHeader.findViewById(R.id.name)).setText(getTitle());
        circuitHeader.setBackgroundColor(color);
        TextView numberOfExercised = (TextView) circuitHeader.findViewById(R.id.number_of_exercises);
        // Every optional header part starts hidden, and exactly one branch below turns on the
        // parts it needs.
        numberOfExercised.setVisibility(GONE);

        View rpeInfoLayout = circuitHeader.findViewById(R.id.rpe_info_layout);
        rpeInfoLayout.setVisibility(GONE);

        AppCompatImageView infoImage = circuitHeader.findViewById(R.id.information_icon);
        infoImage.setVisibility(GONE);

        TextView rightText = (TextView) circuitHeader.findViewById(R.id.right_text);
        rightText.setVisibility(GONE);

        // Non-build programs always show the exercise count. For build programs, weight takes
        // priority over RPE, and the count is used only when neither is available.
        if (!Global.getWork().getProgram().isBuild()) {
            numberOfExercised.setVisibility(VISIBLE);
            numberOfExercised.setText(getNumberOfExercises());
        } else if (isWeightRecommendAvailable()) {
            rpeInfoLayout.setVisibility(VISIBLE);

            rightText.setVisibility(VISIBLE);
            rightText.setText(getWeightRecommend());

        } else if (isRpeInfoAvailable()) {
            rpeInfoLayout.setVisibility(VISIBLE);
            infoImage.setVisibility(VISIBLE);
            rightText.setVisibility(VISIBLE);
            infoImage.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (rpeInformationTappedListener != null) {
                        rpeInformationTappedListener.onRpeInformationTapped();
                    }
                }
            });

            rightText.setText(getRpeInfo());
        } else {
            numberOfExercised.setVisibility(VISIBLE);
            numberOfExercised.setText(getNumberOfExercises());
        }
        TextView durationTextView = (TextView) circuitHeader.findViewById(R.id.duration);
        // A null duration hides the view. Otherwise getDuration is called a second time to fill it
        // in.
        if (getDuration() == null) {
            durationTextView.setVisibility(GONE);
        } else {
            durationTextView.setText(getDuration());
        }
        addView(circuitHeader);
        int index = 1;
        for (final Exercise exercise : getExercises()) {
            View exerciseItemView = layoutInflater.inflate(R.layout.workout_overview_exercise_item, this, false);
            // The first row hides its divider so there is no line directly under the header.
            if (index == 1) {
                exerciseItemView.findViewById(R.id.divider).setVisibility(INVISIBLE);
            }
            TextView nameTextView = (TextView) exerciseItemView.findViewById(R.id.exercise_name);
            nameTextView.setText(String.format("%d. %s", index, exercise.getName()));
            nameTextView.setTextColor(color);

            TextView exerciseDurationTextView = (TextView) exerciseItemView.findViewById(R.id.duration);
            exerciseDurationTextView.setText(exercise.getRepeats(getContext()));

            // Only exercises flagged for alternate display show the per-side text; elsewhere the
            // duration-type view keeps its layout default.
            if (exercise.displayAlternate()) {
                final TextView durationTypeTextView = (TextView) exerciseItemView.findViewById(R.id.duration_type);
                durationTypeTextView.setVisibility(VISIBLE);
                durationTypeTextView.setText(exercise.getPerSideText(getContext()));
            }

            // A cached URL is preferred, with true passed to init. Otherwise the exercise's raw
            // video value is used with false.
            String videoUrl = VideoCache.getInstance(getContext()).getUrl(exercise.getVideo());
            final WorkoutVideoView video = (WorkoutVideoView) exerciseItemView.findViewById(R.id.video);
            video.init(videoUrl == null ? exercise.getVideo() : videoUrl,
                    videoUrl != null);
            exerciseItemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (exerciseSelectedListener != null) {
                        exerciseSelectedListener.onExerciseSelected(exercise, color);
                    }
                }
            });
            addView(exerciseItemView);
            index++;
        }
    }

    /**
     * The duration is a count of seconds. Whole minutes give a number plus the capitalised minute
     * or minutes word. 120 gives 2 with the plural, 60 gives 1 with the singular, and 0 gives 0
     * with the plural.
     */
    public static String getDuration(Context context, int duration) {
        if (duration % 60 == 0) {
            int minute = duration / 60;
            return String.format("%d %s", minute,
                    TextUtils.capitaliseFirstLetter(context.getString(minute == 1 ? R.string.minute : R.string.minutes)));
        } else {
            // Other values use the minutes-and-seconds template. For 90, the minute argument is
            // "1" from integer division, and the seconds part comes from
            // DateTimeUtils.getSecInTwoDigit(90).
            return context.getString(R.string.x_min_y_sec, String.valueOf(duration / 60),
                    DateTimeUtils.getSecInTwoDigit(duration));
        }
    }

}
