package com.evvenix.sweatwithkayla.workout.assessments.onerm;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.fragment.SweatDialog;

/**
 * Introduces a program that works from 1RM values: the user does the 1RM assessment, enters the
 * values by hand, or skips for now.
 */
public class OneRmProgramIntroductionDialog extends SweatDialog {

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.one_rm_program_introduction_dialog, null);
        ButterKnife.bind(this, view);
        AppCompatDialog dialog = new AppCompatDialog(getContext(), R.style.FullScreenDialogTheme);
        dialog.setContentView(view);
        dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        return dialog;
    }

    @OnClick(R.id.close)
    public void close() {
        dismissAllowingStateLoss();
    }

    @OnClick(R.id.skip)
    public void skip() {
        dismissAllowingStateLoss();
    }

    @OnClick(R.id.complete_1rm_assessment)
    public void completeOneRmAssessment() {
        requireContext().startActivity(new Intent(getContext(), OneRmAssessmentIntroductionActivity.class));
        dismissAllowingStateLoss();
    }

    @OnClick(R.id.manually_input_1rm_values)
    public void manuallyInputOneRmValues() {
        requireContext().startActivity(new Intent(getContext(), OneRmManualInputActivity.class));
        dismissAllowingStateLoss();
    }
}
