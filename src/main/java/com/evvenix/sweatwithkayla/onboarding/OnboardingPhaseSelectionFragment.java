/*
 * Flattens the week groups of the wrapped workout weeks into one list, shows their names in a
 * single-choice ListView built in code, and maps a tapped row back to the group at the same
 * position.
 */
package com.evvenix.sweatwithkayla.onboarding;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.evvenix.sweatwithkayla.entities.WeekGroupData;
import com.evvenix.sweatwithkayla.entities.WorkoutWeek;
import com.evvenix.sweatwithkayla.utils.ParcelableUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The phases of a program to start at: the week groups of every workout week of the program, in
 * order. Arguments: "workouts", the wrapped workout weeks, and optionally "selected_id", the id of
 * the phase shown as chosen. Tapping a phase tells the listener.
 */
public class OnboardingPhaseSelectionFragment extends Fragment {

    public interface OnPhaseSelectedListener {
        void onPhaseSelected(WeekGroupData groupData);
    }

    /**
     * Read at tap time, so it may be set before or after the view is created; taps made while it
     * is null are ignored.
     */
    private OnPhaseSelectedListener listener;

    public void setListener(OnPhaseSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final List<WeekGroupData> phases = new ArrayList<>();
        // -1 stands for no chosen phase when the argument is absent.
        long selectedId = -1;
        Bundle arguments = getArguments();
        if (arguments != null) {
            List<WorkoutWeek> workoutWeeks = ParcelableUtils.unWrap(arguments.getParcelableArrayList("workouts"));
            if (workoutWeeks != null) {
                for (WorkoutWeek workoutWeek : workoutWeeks) {
                    // Weeks without groups add no rows.
                    if (workoutWeek.getGroups() != null) {
                        phases.addAll(workoutWeek.getGroups());
                    }
                }
            }
            selectedId = arguments.getLong("selected_id", -1);
        }

        List<String> names = new ArrayList<>();
        int selectedPosition = -1;
        // names and phases are filled in the same order, so a row position is also an index into
        // phases. If several phases carry the selected id, the last one is checked.
        for (int i = 0; i < phases.size(); i++) {
            names.add(phases.get(i).getName());
            if (phases.get(i).getId() == selectedId) {
                selectedPosition = i;
            }
        }

        ListView list = new ListView(inflater.getContext());
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        list.setAdapter(new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_single_choice, names));
        // When no phase matches, every row is left unchecked.
        if (selectedPosition >= 0) {
            list.setItemChecked(selectedPosition, true);
        }
        list.setOnItemClickListener((parent, view, position, id) -> {
            if (listener != null) {
                // The adapter was built from names in phase order, so position picks the group
                // whose name was tapped.
                listener.onPhaseSelected(phases.get(position));
            }
        });
        return list;
    }
}
