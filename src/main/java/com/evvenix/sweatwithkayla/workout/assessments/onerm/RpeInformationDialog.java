package com.evvenix.sweatwithkayla.workout.assessments.onerm;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.fragment.SweatDialog;
import com.evvenix.sweatwithkayla.ui.widget.AnimatedArrow;
import com.evvenix.sweatwithkayla.ui.widget.SwipeDownToDismissLayout;
import com.evvenix.sweatwithkayla.ui.widget.SwipeDownToDismissScrollView;

/**
 * Explains the RPE (rate of perceived exertion) targets of a workout that logs results. It slides
 * up from the bottom and is dismissed by swiping it down, tapping its handle or tapping outside.
 */
public class RpeInformationDialog extends SweatDialog {

    @BindView(R.id.handle)
    AnimatedArrow arrow;
    @BindView(R.id.information_panel)
    SwipeDownToDismissLayout informationPanel;
    @BindView(R.id.scroll_view)
    SwipeDownToDismissScrollView scrollView;

    public static void popup(FragmentManager fragmentManager) {
        new RpeInformationDialog().show(fragmentManager, null);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.rpe_information_dialog, null);
        view.setOnClickListener(v -> dismissAllowingStateLoss());
        ButterKnife.bind(this, view);

        LinearLayout text = new LinearLayout(getContext());
        text.setOrientation(LinearLayout.VERTICAL);
        int padding = getResources().getDimensionPixelSize(R.dimen.dimen_16dp);
        text.setPadding(padding, padding, padding, padding);
        TextView title = new TextView(getContext());
        title.setText(R.string.rpe_information_title);
        title.setTextSize(18);
        TextView body = new TextView(getContext());
        body.setText(R.string.rpe_information_body);
        text.addView(title);
        text.addView(body);
        scrollView.addView(text);

        AppCompatDialog dialog = new AppCompatDialog(getContext(), R.style.FullScreenDialogTheme);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogUpDownAnimation;
        dialog.setContentView(view);
        dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        informationPanel.setOnClickListener(v -> {
            // consumes clicks on the panel so they don't reach the dismissing root view
        });
        informationPanel.setListener(new SwipeDownToDismissLayout.SwipeListener() {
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
        scrollView.setSwipeDownToDismissLayout(informationPanel);
        arrow.setOnClickListener(v -> dismissAllowingStateLoss());
        return dialog;
    }
}
