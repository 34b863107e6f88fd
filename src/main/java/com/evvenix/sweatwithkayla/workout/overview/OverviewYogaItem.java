/*
 * Builds the overview block for a yoga circuit. The header holds a shortened circuit name, the
 * length in minutes and, for two circuit types, a lap count; it is followed by a row that shows
 * only the circuit's video. setSubCircuit stores the circuit and color and rebuilds both rows
 * through initUI, which clears earlier children first. getSeparatedName supplies the header title
 * by taking one part of the circuit type name split on " - ".
 */
package com.evvenix.sweatwithkayla.workout.overview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.entities.CircuitType;
import com.evvenix.sweatwithkayla.entities.SubCircuit;
import com.evvenix.sweatwithkayla.workout.VideoCache;
import com.evvenix.sweatwithkayla.workout.widget.WorkoutVideoView;

public class OverviewYogaItem extends OverviewItem {

    SubCircuit subCircuit;
    int color;

    public OverviewYogaItem(Context context) {
        super(context);
    }

    public OverviewYogaItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OverviewYogaItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setSubCircuit(SubCircuit subCircuit, int color) {
        this.subCircuit = subCircuit;
        this.color = color;
        initUI();
    }

    private void initUI() {
        // No views are built until a circuit is set, and removeAllViews below makes repeated calls
        // replace the block.
        if (subCircuit == null) {
            return;
        }
        removeAllViews();

        LayoutInflater inflater = LayoutInflater.from(getContext());

        View header = inflater.inflate(R.layout.workout_overview_item_header_circuit, this, false);
        TextView name = header.findViewById(R.id.name);
        name.setText(getSeparatedName(subCircuit, true));
        header.setBackgroundColor(color);
        TextView numberOfExercises = header.findViewById(R.id.number_of_exercises);
        // Whole minutes come from integer division: 150 seconds gives 2 with the plural text, and
        // 59 seconds gives 0, also plural, since only exactly 1 uses the singular.
        int min = subCircuit.getDuration() / 60;
        numberOfExercises.setText(getResources().getString(min == 1 ? R.string.minute_with_variable : R.string.minutes_with_variable, min));
        TextView duration = header.findViewById(R.id.duration);
        // Laps are shown only for the strength1_vinyasa and intro_sun_salutation types, compared
        // ignoring case; every other type hides the field.
        if (!"strength1_vinyasa".equalsIgnoreCase(subCircuit.getCircuitTypeCodeName()) &&
                !"intro_sun_salutation".equalsIgnoreCase(subCircuit.getCircuitTypeCodeName())) {
            duration.setVisibility(View.GONE);
        } else {
            duration.setVisibility(View.VISIBLE);
            duration.setText(subCircuit.getNumber_of_loops() + " " + (subCircuit.getNumber_of_loops() == 1 ? getContext().getString(R.string.lap) : getContext().getString(R.string.laps)));
        }
        addView(header);

        View exerciseView = inflater.inflate(R.layout.workout_overview_exercise_item, this, false);
        // Divider, name and duration are hidden with INVISIBLE, so the row keeps its layout space
        // while showing only the video.
        exerciseView.findViewById(R.id.divider).setVisibility(View.INVISIBLE);
        exerciseView.findViewById(R.id.exercise_name).setVisibility(View.INVISIBLE);
        exerciseView.findViewById(R.id.duration).setVisibility(View.INVISIBLE);
        // Uses the cached URL when VideoCache has one, otherwise the circuit's own video value.
        String video = VideoCache.getInstance(getContext()).getUrl(subCircuit.getVideo());
        WorkoutVideoView videoView = exerciseView.findViewById(R.id.video);
        videoView.init(video != null ? video : subCircuit.getVideo(),
                video != null);
        // An empty listener still makes the row clickable, so taps are consumed without any
        // effect.
        exerciseView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //Do nothing
            }
        });

        addView(exerciseView);

    }

    public String getSeparatedName(SubCircuit subCircuit, boolean takeLast) {
        // Each missing link (circuit, type or name) yields an empty string rather than null.
        if (subCircuit == null) {
            return "";
        }
        CircuitType circuitType = subCircuit.getCircuitType();
        if (circuitType == null) {
            return "";
        }
        String name = circuitType.getName();
        if (name == null) {
            return "";
        }
        // For "Flow - Sun Salutation", takeLast returns "Sun Salutation" and otherwise "Flow". A
        // name without the separator is returned whole, and a name made only of the separator
        // splits to an empty array and is kept as is.
        String[] names = name.split(" - ");
        if (names != null && names.length > 0) {
            name = takeLast ? names[names.length - 1] : names[0];
        }
        return name == null ? "" : name;
    }
}
