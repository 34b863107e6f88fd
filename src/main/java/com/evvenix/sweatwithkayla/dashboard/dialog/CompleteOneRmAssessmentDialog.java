/*
 * Asks the user to complete the 1RM assessment. It offers two buttons: one opens the assessment
 * introduction and the other opens manual entry of the values. Each button starts its activity and
 * then closes the dialog. Dismissal by backdrop tap, arrow tap or swipe down works the same way as
 * in the category dialog, with the arrow animating during a swipe. It takes no arguments, and all
 * of its text comes from string resources.
 */
package com.evvenix.sweatwithkayla.dashboard.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.fragment.SweatDialog;
import com.evvenix.sweatwithkayla.ui.widget.AnimatedArrow;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;
import com.evvenix.sweatwithkayla.ui.widget.SwipeDownToDismissLayout;
import com.evvenix.sweatwithkayla.ui.widget.SwipeDownToDismissScrollView;
import com.evvenix.sweatwithkayla.workout.assessments.onerm.OneRmAssessmentIntroductionActivity;
import com.evvenix.sweatwithkayla.workout.assessments.onerm.OneRmManualInputActivity;

public class CompleteOneRmAssessmentDialog extends SweatDialog {

    @BindView(R.id.panel)
    SwipeDownToDismissLayout panel;
    @BindView(R.id.handle)
    AnimatedArrow arrow;
    @BindView(R.id.scrollview)
    SwipeDownToDismissScrollView scrollView;
    @BindView(R.id.body_text)
    SweatTextView bodyText;

    /**
     * No arguments bundle is set, because nothing in the dialog depends on caller data.
     */
    public static void popup(FragmentManager fragmentManager) {
        CompleteOneRmAssessmentDialog instance = new CompleteOneRmAssessmentDialog();
        instance.show(fragmentManager, null);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.complete_one_rm_assessment_dialog, null);

        view.setOnClickListener(v -> dismissAllowingStateLoss());

        // The binding also attaches the two @OnClick handlers below to their buttons.
        ButterKnife.bind(this, view);

        AppCompatDialog dialog = new AppCompatDialog(getContext(), R.style.FullScreenDialogTheme);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogUpDownAnimation;
        dialog.setContentView(view);
        dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The body joins two string resources with a blank line between them, e.g. "A" and "B"
        // become "A\n\nB".
        String text = getString(R.string.complete_the_1rm_assessment_body) + "\n\n" + getString(R.string.if_you_choose_not_to_complete);
        bodyText.setText(text);
        panel.setOnClickListener(v -> {
            // consumes clicks on the panel so they don't reach the dismissing root view
        });
        // onMove turns the arrow into a line during a drag, onCancel restores it, and onDismiss
        // closes the dialog.
        panel.setListener(new SwipeDownToDismissLayout.SwipeListener() {
            @Override
            public void onMove() {
                arrow.animateArrowToLine();
            }

            @Override
            public void onCancel() {
                arrow.animateLineToArrow();
            }

            @Override
            public void onDismiss() {
                dismissAllowingStateLoss();
            }
        });
        scrollView.setSwipeDownToDismissLayout(panel);
        arrow.setOnClickListener(v -> dismissAllowingStateLoss());

        return dialog;
    }

    /**
     * The activity is started first, while the dialog still holds its context, and then the dialog
     * closes.
     */
    @OnClick(R.id.complete_1rm_assessment)
    public void startOneRmAssessment() {
        getContext().startActivity(new Intent(getContext(), OneRmAssessmentIntroductionActivity.class));
        dismissAllowingStateLoss();
    }

    /**
     * This follows the same order as startOneRmAssessment, but launches manual entry instead of
     * the introduction.
     */
    @OnClick(R.id.manually_input_1rm_values)
    public void startOneRmManualInput() {
        getContext().startActivity(new Intent(getContext(), OneRmManualInputActivity.class));
        dismissAllowingStateLoss();
    }
}
