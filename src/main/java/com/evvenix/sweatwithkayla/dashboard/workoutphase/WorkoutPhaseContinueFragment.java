/*
 * Builds a centered column in code with three parts. A heading comes first, then the name and week
 * range of the next phase when the host activity's intent carries one, then a continue row that
 * sends the app back to the dashboard. The phase is read from the intent extra named next and
 * unwrapped with Parceler.
 */
package com.evvenix.sweatwithkayla.dashboard.workoutphase;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.entities.WeekGroupData;
import com.evvenix.sweatwithkayla.fragment.BaseFragment;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;

import org.parceler.Parcels;

/**
 * The second page after finishing a program phase: the phase that comes next, with its weeks,
 * and a button that continues to the dashboard.
 */
public class WorkoutPhaseContinueFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout page = new LinearLayout(inflater.getContext());
        page.setOrientation(LinearLayout.VERTICAL);
        page.setGravity(Gravity.CENTER);
        int padding = getResources().getDimensionPixelSize(R.dimen.dimen_24dp);
        page.setPadding(padding, padding, padding, padding);

        WeekGroupData next = null;
        // Without a host activity or intent, next stays null, and only the heading and the
        // continue row appear.
        if (getLifecycleActivity() != null && getLifecycleActivity().getIntent() != null) {
            next = Parcels.unwrap(getLifecycleActivity().getIntent().getParcelableExtra("next"));
        }

        page.addView(text(getString(R.string.workout_phase_next_up), 16, false));
        if (next != null) {
            page.addView(text(next.getName(), 28, true));
            // The week range string is formatted from the start and end weeks, for example 5 and
            // 8.
            page.addView(text(getString(R.string.workout_phase_weeks, next.getStartWeek(), next.getEndWeek()), 16, false));
        }
        SweatTextView continueButton = text(getString(R.string.workout_phase_continue), 18, true);
        continueButton.setPadding(padding, padding, padding, padding);
        continueButton.setOnClickListener(v -> {
            // restartToDashboard runs only while getSweatActivity returns an activity; otherwise
            // the tap is ignored.
            if (getSweatActivity() != null) {
                getSweatActivity().restartToDashboard();
            }
        });
        page.addView(continueButton);
        return page;
    }

    /**
     * Makes one centered white text view. The size is in sp, and bold keeps the current typeface
     * family.
     */
    private SweatTextView text(String value, int sizeSp, boolean bold) {
        SweatTextView view = new SweatTextView(requireContext());
        view.setGravity(Gravity.CENTER);
        view.setTextColor(0xFFFFFFFF);
        view.setTextSize(sizeSp);
        if (bold) {
            view.setTypeface(view.getTypeface(), Typeface.BOLD);
        }
        view.setText(value);
        return view;
    }
}
