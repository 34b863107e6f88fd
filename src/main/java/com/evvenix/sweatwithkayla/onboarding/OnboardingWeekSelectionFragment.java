/*
 * Builds a list with one row for each week of a phase, from its start week through its end week
 * inclusive, and passes the week number of a tapped row to the listener. The phase is read from
 * the arguments each time the view is built; with no arguments or no phase the list has no rows.
 * Until setListener is called, taps do nothing.
 */
package com.evvenix.sweatwithkayla.onboarding;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.entities.WeekGroupData;

import org.parceler.Parcels;

import java.util.ArrayList;
import java.util.List;

/**
 * The weeks of one phase to start at, from its first week to its last. Argument: "weekgroup", the
 * wrapped phase. Tapping a week tells the listener its number.
 */
public class OnboardingWeekSelectionFragment extends Fragment {

    public interface OnWeekSelectedListener {
        void onWeekSelected(int selectedWeek);
    }

    private OnWeekSelectedListener listener;

    public void setListener(OnWeekSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The weeks and labels lists are filled in step, so a row's position indexes both. For
        // example, a phase from week 5 to week 8 gives four rows, and tapping position 2 reports
        // week 7.
        final List<Integer> weeks = new ArrayList<>();
        List<String> labels = new ArrayList<>();
        Bundle arguments = getArguments();
        WeekGroupData phase = arguments != null ? Parcels.unwrap(arguments.getParcelable("weekgroup")) : null;
        if (phase != null) {
            for (int week = phase.getStartWeek(); week <= phase.getEndWeek(); week++) {
                weeks.add(week);
                labels.add(getString(R.string.week_with_variable, String.valueOf(week)));
            }
        }

        ListView list = new ListView(inflater.getContext());
        list.setAdapter(new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1, labels));
        list.setOnItemClickListener((parent, view, position, id) -> {
            if (listener != null) {
                listener.onWeekSelected(weeks.get(position));
            }
        });
        return list;
    }
}
