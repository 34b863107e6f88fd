/*
 * A bottom sheet that shows a daily steps goal and lets the user change it in steps of 250 with
 * hold-to-repeat plus and minus buttons. It keeps its own copy of the goal only for display. Each
 * change is reported to the host context, which must implement StepsUpdateListener because
 * onAttach casts it. The sheet dismisses itself whenever it pauses.
 */
package com.evvenix.sweatwithkayla.fragment.dialog;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.fragment.SweatBottomSheetDialogFragment;
import com.evvenix.sweatwithkayla.ui.OnHoldRepeatListener;
import com.evvenix.sweatwithkayla.utils.StateListCreator;

import java.text.DecimalFormat;

public class StepsGoalBottomSheetDialogFragment extends SweatBottomSheetDialogFragment {

    private static final String STEPS_GOAL = "steps_goal";

    /**
     * The bundle is attached just after show. It is read only in onViewCreated, which runs once
     * the show transaction executes.
     */
    public static void showPopup(FragmentManager fragmentManager, int stepsGoal) {
        StepsGoalBottomSheetDialogFragment dialogFragment = new StepsGoalBottomSheetDialogFragment();
        dialogFragment.show(fragmentManager, "steps_goal_dialog");

        Bundle bundle = new Bundle();
        bundle.putInt(STEPS_GOAL, stepsGoal);
        dialogFragment.setArguments(bundle);
    }

    TextView stepsGoalView;
    /**
     * Groups digits in threes with the default locale's separator, so 12500 shows as "12,500" in
     * an English locale.
     */
    DecimalFormat stepGoalFormatter = new DecimalFormat("###,###,###,###");
    StepsUpdateListener stepsUpdateListener;
    private int stepsGoal;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement StepsUpdateListener makes this cast throw
        // ClassCastException.
        this.stepsUpdateListener = (StepsUpdateListener) context;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closing on pause means the sheet is not left open when the user returns.
        dismiss();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setTitle(getString(R.string.p_agnostic_steps_goal));
        setDescription(getString(R.string.p_agnostic_steps_goal_body));

        setupButton(bottomButton, getString(R.string.done), ColorStateList.valueOf(getResources().getColor(R.color.white)),
                v -> dismissAllowingStateLoss(),
                StateListCreator.createButtonBackground(getResources().getColor(R.color.sweat_summary_step),
                        getResources().getDimensionPixelSize(R.dimen.dimen_5dp)));

        View adjustStepsLayoutView = getLayoutInflater().inflate(R.layout.sweat_summary_popup, getRootViewForInflater(), false);
        adjustStepsLayoutView.findViewById(R.id.add_water_layout).setVisibility(View.GONE);
        adjustStepsLayoutView.findViewById(R.id.adjust_step_goal_layout).setVisibility(View.VISIBLE);
        stepsGoalView = adjustStepsLayoutView.findViewById(R.id.sweat_summary_steps_goal_value);

        // Without the argument, stepsGoal stays 0 and the text view keeps the layout's own text
        // until the first adjustment.
        if (getArguments() != null && getArguments().containsKey(STEPS_GOAL)) {
            stepsGoal = getArguments().getInt(STEPS_GOAL);
            stepsGoalView.setText(stepGoalFormatter.format(stepsGoal));
        }

        adjustStepsLayoutView
                .findViewById(R.id.sweat_summary_increment_steps_goal)
                .setOnTouchListener(new OnHoldRepeatListener(250, 50, v -> {
                    stepsUpdateListener.onIncrementStepsCallback();
                    updateStepGoal(250);
                }));
        adjustStepsLayoutView
                .findViewById(R.id.sweat_summary_decrement_steps_goal)
                .setOnTouchListener(new OnHoldRepeatListener(250, 50, v -> {
                    stepsUpdateListener.onDecrementStepsCallback();
                    updateStepGoal(-250);
                }));

        setDialogContent(adjustStepsLayoutView, false, false);
    }

    /**
     * Adds the signed amount to stepsGoal and clamps the result at zero. Example: 100 - 250 =
     * -150, which is shown as "0". There is no upper clamp.
     */
    public void updateStepGoal(int incrementSteps) {
        stepsGoal += incrementSteps;

        // Otherwise decrementing might go negative
        if (stepsGoal < 0) {
            stepsGoal = 0;
        }

        stepsGoalView.setText(stepGoalFormatter.format(stepsGoal));
    }

    public interface StepsUpdateListener {
        void onDecrementStepsCallback();

        void onIncrementStepsCallback();
    }

}
