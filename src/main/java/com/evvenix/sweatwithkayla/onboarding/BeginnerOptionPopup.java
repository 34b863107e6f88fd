/*
 * Shows a bottom sheet where the user picks one workout difficulty from a list of weeks and then
 * confirms it. showPopup packs the weeks and the preselected index into the fragment arguments.
 * onViewCreated reads them back, builds the sheet and hands them to setupDifficultyList, which
 * drives a SweatRadioGroup through an adapter. Row taps and the confirm button are forwarded to
 * the host context when it implements DifficultyConfirmationListener. showConfirming locks the
 * sheet while a confirmation is in progress.
 */
package com.evvenix.sweatwithkayla.onboarding;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.entities.WorkoutWeek;
import com.evvenix.sweatwithkayla.fragment.SweatBottomSheetDialogFragment;
import com.evvenix.sweatwithkayla.utils.FontUtils;
import com.evvenix.sweatwithkayla.utils.ParcelableUtils;

import java.util.List;

public class BeginnerOptionPopup extends SweatBottomSheetDialogFragment {

    /**
     * Fragment tag that show uses to add the sheet to the FragmentManager.
     */
    public static final String TAG = "beginner_option_popup";

    private static final String ARG_WORKOUT_WEEKS = "arg_workout_weeks";
    private static final String ARG_SELECT_INDEX = "arg_select_index";

    private DifficultyConfirmationListener difficultyConfirmationListener;
    SweatRadioGroup sweatRadioGroup;

    /**
     * The weeks and index go into a Bundle rather than fields so they survive the fragment being
     * recreated; the weeks are first wrapped into a parcelable list.
     */
    public static void showPopup(FragmentManager fragmentManager, List<WorkoutWeek> weeks, int selectIndex) {
        BeginnerOptionPopup beginnerOptionPopup = new BeginnerOptionPopup();

        Bundle arguments = new Bundle();
        arguments.putParcelableArrayList(ARG_WORKOUT_WEEKS, ParcelableUtils.wrap(weeks));
        arguments.putInt(ARG_SELECT_INDEX, selectIndex);
        beginnerOptionPopup.setArguments(arguments);

        beginnerOptionPopup.show(fragmentManager, TAG);
    }

    /**
     * Callbacks the host implements: onDifficultySelected runs on every row tap with the tapped
     * index, and onDifficultyConfirmed runs when the confirm button is pressed.
     */
    interface DifficultyConfirmationListener {
        void onDifficultySelected(int index);
        void onDifficultyConfirmed();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // A host that does not implement the interface leaves the listener null, and every
        // callback is then skipped silently instead of crashing.
        try {
            difficultyConfirmationListener = (DifficultyConfirmationListener) context;
        } catch (ClassCastException e) { }
    }

    public void onDifficultConfirmed() {
        if (difficultyConfirmationListener != null) {
            difficultyConfirmationListener.onDifficultyConfirmed();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Inflated against the sheet's root to get layout params but not attached;
        // setDialogContent inserts it.
        LinearLayout content = (LinearLayout) getLayoutInflater().inflate(R.layout.beginner_option_popup, getRootViewForInflater(), false);

        setTitle(getString(R.string.sweat_challenge_select_difficulty));
        setTitleFont(FontUtils.getMontSerratBold(getContext()));
        setTitleAlignment(View.TEXT_ALIGNMENT_TEXT_START);
        setupButton(topButton, getString(R.string.confirm_difficulty), null, v -> onDifficultConfirmed(), null);
        setDialogContent(content, false, true);

        sweatRadioGroup = content.findViewById(R.id.radio_group);

        // A missing weeks list leaves the radio group without an adapter. A missing index reads as
        // 0, which checks the first row.
        List<WorkoutWeek> workoutWeeks = ParcelableUtils.unWrap(getArguments().getParcelableArrayList(ARG_WORKOUT_WEEKS));
        int selectIndex = getArguments().getInt(ARG_SELECT_INDEX);
        if (workoutWeeks != null) {
            setupDifficultyList(workoutWeeks, selectIndex);
        }
    }

    /**
     * The adapter reads the captured list on each call, so count and texts follow whatever that
     * list holds.
     */
    public void setupDifficultyList(List<WorkoutWeek> workoutWeeks, int selectIndex) {
        sweatRadioGroup.setAdapter(new SweatRadioGroup.SweatRadioGroupAdapter() {
            @Override
            public int getCount() {
                return workoutWeeks.size();
            }

            @Override
            public String getTitle(int index) {
                return workoutWeeks.get(index).getDifficultyName();
            }

            @Override
            public String getDetails(int index) {
                return workoutWeeks.get(index).getDetails();
            }

            @Override
            public boolean isChecked(int index) {
                // Only the row equal to selectIndex is checked. For example, selectIndex 1 with
                // three weeks checks the second row, while a value outside 0..size-1 checks none.
                return selectIndex == index;
            }
        });

        sweatRadioGroup.setSweatRadioGroupCheckListener(index -> {
            if (difficultyConfirmationListener != null) {
                difficultyConfirmationListener.onDifficultySelected(index);
            }
        });
    }

    /**
     * While confirming, dismissal by cancel and the radio group are both disabled so the sheet
     * can't close and the choice can't change mid-request; passing false restores both.
     */
    @Override
    public void showConfirming(boolean confirming) {
        setCancelable(!confirming);
        sweatRadioGroup.setEnabled(!confirming);
        super.showConfirming(confirming);
    }
}
