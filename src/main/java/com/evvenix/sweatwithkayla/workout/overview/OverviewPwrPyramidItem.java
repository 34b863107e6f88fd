/*
 * Builds by hand the overview block for a pyramid circuit: one header row and a single exercise
 * row, where each entry in the circuit's exercise list counts as one set of the first exercise.
 * setSubCircuit stores the circuit, color and display number and then rebuilds the views through
 * initUI. The header text depends on the current program from Global. For Build programs, the
 * header shows a weight or RPE range in place of the exercise and set counts. Taps on the info
 * icon and on the exercise row are forwarded to listeners held by OverviewItem.
 */
package com.evvenix.sweatwithkayla.workout.overview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.util.Pair;

import com.evvenix.sweatwithkayla.Global;
import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.entities.Exercise;
import com.evvenix.sweatwithkayla.entities.SubCircuit;
import com.evvenix.sweatwithkayla.utils.LocaleUtils;
import com.evvenix.sweatwithkayla.workout.VideoCache;
import com.evvenix.sweatwithkayla.workout.widget.WorkoutVideoView;

import java.util.ArrayList;
import java.util.Objects;

public class OverviewPwrPyramidItem extends OverviewItem {

    SubCircuit subCircuit;
    int color;
    String displayNumber;

    public OverviewPwrPyramidItem(Context context) {
        super(context);
    }

    public OverviewPwrPyramidItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OverviewPwrPyramidItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setSubCircuit(SubCircuit subCircuit, int color, String displayNumber) {
        this.subCircuit = subCircuit;
        this.color = color;
        this.displayNumber = displayNumber;
        initUI();
    }

    protected void initUI() {
        // Nothing is drawn until a circuit has been set.
        if (subCircuit == null) {
            return;
        }
        // Clears the views from an earlier call, so repeated setSubCircuit calls replace the block
        // instead of stacking it.
        removeAllViews();

        LayoutInflater inflater = LayoutInflater.from(getContext());

        View header = inflater.inflate(R.layout.workout_overview_item_header_circuit, this, false);
        TextView name = header.findViewById(R.id.name);
        // Only Build and Fierce use the numeric rule, and there displayNumber must parse as an
        // integer. An empty number, or one not above zero, leaves the bare type name, while "2"
        // appends " 2".
        if (Global.getWork().getProgram().isBuild() || Global.getWork().getProgram().isFierce()) {
            name.setText(TextUtils.isEmpty(displayNumber) ? subCircuit.getCircuitTypeName()
                    : subCircuit.getCircuitTypeName() +
                    (Integer.valueOf(displayNumber) > 0 ? " " + displayNumber : ""));
        } else {
            name.setText(subCircuit.getCircuitTypeName() + " " + displayNumber);
        }
        header.setBackgroundColor(color);
        TextView numberOfExercises = header.findViewById(R.id.number_of_exercises);
        // The header always reports one exercise. The duration field beneath it counts the list
        // entries as sets: three entries give "3" with the plural sets text.
        numberOfExercises.setText("1 " + getResources().getString(R.string.exercise));

        ((TextView) header.findViewById(R.id.duration)).setText(subCircuit.getExercises().size() + " " + (subCircuit.getExercises().size() == 1 ? getResources().getString(R.string.workout_set) : getResources().getString(R.string.workout_sets)));

        View rpeInfoLayout = header.findViewById(R.id.rpe_info_layout);
        // The RPE layout, info icon and right text start hidden and are shown only by the Build
        // branches below.
        rpeInfoLayout.setVisibility(GONE);

        AppCompatImageView infoView = header.findViewById(R.id.information_icon);
        infoView.setVisibility(GONE);

        TextView rightText = header.findViewById(R.id.right_text);
        rightText.setVisibility(GONE);

        if (Global.getWork().getProgram().isBuild()) {
            Pair<Float, Float> weightRange = subCircuit.getWeightRange();
            Pair<Float, Float> rpeRange = subCircuit.getRpeRange();

            // A weight range takes priority: when both ranges exist, only the weight is shown and
            // the info icon stays hidden.
            if (weightRange != null) {
                numberOfExercises.setVisibility(GONE);
                ((TextView) header.findViewById(R.id.duration)).setVisibility(GONE);
                rpeInfoLayout.setVisibility(VISIBLE);
                rightText.setVisibility(VISIBLE);

                // unit system id 1 is metric
                String kg = getResources().getString(Global.getUser().getUnit_system_id() == 1 ? R.string.kgs : R.string.lbs);
                // Equal bounds collapse to one number, so (12.5, 12.5) gives "12.5" plus the unit;
                // otherwise both bounds are joined with " - ".
                if (weightRange.first.floatValue() == weightRange.second.floatValue()) {
                    rightText.setText(weightRange.first + " " + kg);
                } else {
                    rightText.setText(weightRange.first + " - " + weightRange.second + " " + kg);
                }

            } else if (rpeRange != null) {
                numberOfExercises.setVisibility(GONE);
                ((TextView) header.findViewById(R.id.duration)).setVisibility(GONE);
                rpeInfoLayout.setVisibility(VISIBLE);
                infoView.setVisibility(VISIBLE);
                rightText.setVisibility(VISIBLE);

                // The listener is a field of OverviewItem and may be unset, so it is checked at
                // tap time rather than when the view is built.
                infoView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (rpeInformationTappedListener != null) {
                            rpeInformationTappedListener.onRpeInformationTapped();
                        }
                    }
                });

                if (rpeRange.first.floatValue() == rpeRange.second.floatValue()) {
                    rightText.setText(rpeRange.first + " RPE");
                } else {
                    rightText.setText(rpeRange.first + " - " + rpeRange.second + " RPE");
                }
            }

        }
        addView(header);

        View exerciseView = inflater.inflate(R.layout.workout_overview_exercise_item, this, false);
        View div = exerciseView.findViewById(R.id.divider);
        // INVISIBLE rather than GONE keeps the divider's space in the layout.
        div.setVisibility(View.INVISIBLE);
        // Requires at least one exercise, because get(0) throws on an empty list.
        final Exercise exercise = subCircuit.getExercises().get(0);
        TextView exerciseName = exerciseView.findViewById(R.id.exercise_name);
        exerciseName.setText("1. " + exercise.getName());
        exerciseName.setTextColor(color);
        ArrayList<String> repeats = new ArrayList<>();
        for (Exercise e : subCircuit.getExercises()) {
            Pair<Integer, Integer> r = e.getRepRange();
            // Objects.equals compares the boxed Integer values, and identical bounds print once.
            // Ranges (10,10), (8,8) and (6,8) become "10 / 8 / 6-8".
            if (Objects.equals(r.first, r.second)) {
                repeats.add(String.valueOf(r.first));
            } else {
                repeats.add(r.first + "-" + r.second);
            }
        }
        TextView duration = exerciseView.findViewById(R.id.duration);
        // The unit label comes from the first exercise only and is applied to every set in the
        // joined text.
        String value = exercise.isRepeatTypeSeconds() ?
                getResources().getString(R.string.secs) : LocaleUtils.getRepsText(getContext());
        duration.setText(TextUtils.join(" / ", repeats) + " " + value);
        TextView durationType = exerciseView.findViewById(R.id.duration_type);
        durationType.setVisibility(View.INVISIBLE);
        // A cached URL is used when VideoCache returns one; otherwise the exercise's own video
        // value is used. The boolean passed to init records which of the two it got.
        String video = VideoCache.getInstance(getContext()).getUrl(exercise.getVideo());
        WorkoutVideoView videoView = exerciseView.findViewById(R.id.video);
        videoView.init(video != null ? video : exercise.getVideo(),
                video != null);

        exerciseView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (exerciseSelectedListener != null) {
                    // Reports the first exercise together with the header color, the same color
                    // used for the exercise name in this row.
                    exerciseSelectedListener.onExerciseSelected(exercise, color);
                }
            }
        });

        addView(exerciseView);
    }

    public class OpenRpeIntroductionDialogEvent {

    }
}
