/*
 * Renders a pyramid-style challenge circuit in which each sub-circuit becomes one exercise row.
 * The row shows the first exercise's name and video alongside the rep counts of every exercise in
 * that sub-circuit. Nothing is built until setCircuit supplies a circuit and a colour. setCircuit
 * then rebuilds all child views, so calling it again replaces the previous content. Tapping a row
 * passes that sub-circuit's first exercise and the block colour to the selection listener.
 */
package com.evvenix.sweatwithkayla.workout.overview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.entities.Circuit;
import com.evvenix.sweatwithkayla.entities.Exercise;
import com.evvenix.sweatwithkayla.entities.SubCircuit;
import com.evvenix.sweatwithkayla.utils.LocaleUtils;
import com.evvenix.sweatwithkayla.workout.VideoCache;
import com.evvenix.sweatwithkayla.workout.widget.WorkoutVideoView;

import java.util.ArrayList;
import java.util.List;

public class OverviewChallengePyramidItem extends OverviewItem{
    Circuit circuit;
    int color;

    public OverviewChallengePyramidItem(Context context) {
        super(context);
    }

    public OverviewChallengePyramidItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OverviewChallengePyramidItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The constructors build nothing; this call is what triggers the first render.
     */
    public void setCircuit(Circuit challengePyramidCircuit, int color) {
        this.circuit = challengePyramidCircuit;
        this.color = color;
        initUI();
    }

    protected void initUI() {
        if (circuit == null) {
            return;
        }
        // Clearing the existing children lets a repeated setCircuit replace the header and rows
        // rather than append to them.
        removeAllViews();
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        View circuitHeader = layoutInflater.inflate(R.layout.workout_overview_item_header_circuit, this, false);
        TextView nameTextView = (TextView) circuitHeader.findViewById(R.id.name);
        // The header takes its name from the first sub-circuit, so the circuit needs at least one
        // sub-circuit or get(0) throws.
        nameTextView.setText(circuit.getSubCircuits().get(0).getCircuitTypeName());
        circuitHeader.setBackgroundColor(color);
        TextView numberOfExercisesTextView = (TextView) circuitHeader.findViewById(R.id.number_of_exercises);
        // The count is the number of sub-circuits, not the number of exercises, and always uses
        // the plural resource. Three sub-circuits give "3 <exercises>".
        numberOfExercisesTextView.setText(circuit.getSubCircuits().size() + " " + getResources().getString(R.string.exercises));
        TextView durationTextView = (TextView) circuitHeader.findViewById(R.id.duration);
        durationTextView.setVisibility(GONE);
        addView(circuitHeader);
        int index = 1;
        for (SubCircuit subCircuit : circuit.getSubCircuits()) {
            View exerciseItemView = layoutInflater.inflate(R.layout.workout_overview_exercise_item, this, false);
            // The first row hides its divider so no line appears directly under the header.
            if (index == 1) {
                exerciseItemView.findViewById(R.id.divider).setVisibility(INVISIBLE);
            }
            final Exercise exercise = subCircuit.getExercises().get(0);
            nameTextView = (TextView) exerciseItemView.findViewById(R.id.exercise_name);
            nameTextView.setText(String.format("%d. %s", index, exercise.getName()));
            nameTextView.setTextColor(color);
            // Collects the reps of every exercise in the sub-circuit in order. Reps of 10, 8 and 6
            // display as "10 / 8 / 6" followed by the unit.
            List<Integer> mRepeatList = new ArrayList<>();
            for (Exercise ex : subCircuit.getExercises()) {
                mRepeatList.add(ex.getReps());
            }
            durationTextView = (TextView) exerciseItemView.findViewById(R.id.duration);
            // The unit comes only from the first exercise: seconds if it repeats by time,
            // otherwise the locale's reps text.
            String repeatType = (exercise.isRepeatTypeSeconds() ? getResources().getString(R.string.secs) : LocaleUtils.getRepsText(getContext()));
            durationTextView.setText(TextUtils.join(" / ", mRepeatList) + " " + repeatType);
            final TextView durationTypeTextView = (TextView) exerciseItemView.findViewById(R.id.duration_type);
            durationTypeTextView.setVisibility(INVISIBLE);
            // When VideoCache returns a URL, that is used and the second init argument is true.
            // Otherwise the exercise's own video value is passed with false.
            String videoUrl = VideoCache.getInstance(getContext()).getUrl(exercise.getVideo());
            final WorkoutVideoView video = (WorkoutVideoView) exerciseItemView.findViewById(R.id.video);
            video.init(videoUrl == null ? exercise.getVideo() : videoUrl,
                    videoUrl != null);
            // The listener is read when the click happens, not when the row is built, so a
            // listener set after rendering still receives the click.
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

}
