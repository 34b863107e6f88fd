/*
 * Shows a dialog with two choices: leaving the workout through PauseConfirmationActivity, or
 * dismissing the dialog to carry on. Callers create it through popup(), which stores the accent
 * color and the mark-as-complete flag and shows the dialog unless the fragment manager has already
 * saved state. onCreateDialog restores those two values from a saved bundle if there is one,
 * inflates the layout, and tints both buttons with the color. A dismiss listener set from outside
 * fires only while the popup is not paused; onPause and onResume toggle that flag.
 */
package com.evvenix.sweatwithkayla.workout.activeworkout;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableContainer;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.fragment.SweatDialog;

public class WorkoutIdlePopup extends SweatDialog {

    private static final String TAG = "WorkoutIdlePopup";
    private static final String STATE_COLOR = "color";
    private static final String STATE_HAS_MARK_AS_COMPLETE = "has_mark_as_complete";

    @BindView(R.id.end_workout)
    TextView endWorkout;
    @BindView(R.id.keep_going)
    TextView keepGoing;

    private int color;
    private boolean hasMarkAsComplete;
    private DialogInterface.OnDismissListener dismissListener;
    private boolean paused;

    @OnClick(R.id.end_workout)
    public void endWorkout() {
        // getActivity() is null once the fragment is detached, and the click is then ignored.
        if (getActivity() != null) {
            PauseConfirmationActivity.endConfirmation(getActivity(), color, hasMarkAsComplete);
        }

    }

    @OnClick(R.id.keep_going)
    public void keepGoing() {
        // Allowing state loss lets the dialog close even after the host has saved its state, where
        // a plain dismiss would throw.
        dismissAllowingStateLoss();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Restoring comes first because color and hasMarkAsComplete are read below; without a
        // bundle, the values set by popup() stand.
        if (savedInstanceState != null) {
            color = savedInstanceState.getInt(STATE_COLOR);
            hasMarkAsComplete = savedInstanceState.getBoolean(STATE_HAS_MARK_AS_COMPLETE);
        }

        View view = LayoutInflater.from(getContext()).inflate(R.layout.workout_idle_popup, null);
        // Tapping anywhere on the root view outside the two buttons closes the popup.
        view.setOnClickListener(v -> dismissAllowingStateLoss());
        ButterKnife.bind(this, view);

        endWorkout.setTextColor(color);
        // Example: when hasMarkAsComplete is true the button shows the end_workout string, and
        // when it is false it shows quit_workout.
        endWorkout.setText(hasMarkAsComplete ? R.string.end_workout : R.string.quit_workout);

        // keepGoing gets a solid fill while endWorkout gets only an outline, both in the accent
        // color.
        changeThreeStateBackgroundColor((StateListDrawable) endWorkout.getBackground(), color, false);
        changeThreeStateBackgroundColor((StateListDrawable) keepGoing.getBackground(), color, true);

        AppCompatDialog dialog = new AppCompatDialog(getContext(), R.style.FullScreenDialogTheme);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogUpDownAnimation;
        dialog.setContentView(view);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // A dismissal that happens between onPause and onResume is not passed on to the listener.
        if (dismissListener != null && !paused) {
            dismissListener.onDismiss(dialog);
        }
    }

    @Override
    public void onPause() {
        paused = true;
        super.onPause();
    }

    @Override
    public void onResume() {
        paused = false;
        super.onResume();
    }

    public static WorkoutIdlePopup popup(FragmentManager fragmentManager, int color, boolean hasMarkAsComplete) {
        WorkoutIdlePopup popup = new WorkoutIdlePopup();
        popup.color = color;
        popup.hasMarkAsComplete = hasMarkAsComplete;
        // Once state is saved, show() would throw, so the popup is returned without being shown
        // and the caller gets an instance that is not on screen.
        if (!fragmentManager.isStateSaved()) {
            popup.show(fragmentManager, TAG);
        }
        return popup;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the color and the flag survive recreation; the dismiss listener is not written
        // here, so after recreation it is null until set again.
        outState.putInt(STATE_COLOR, color);
        outState.putBoolean(STATE_HAS_MARK_AS_COMPLETE, hasMarkAsComplete);
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener onDismiss) {
        this.dismissListener = onDismiss;
    }

    /**
     * Expects a state list whose first three children are GradientDrawables used as pressed,
     * focused and normal, in that order; any other drawable shape fails with a cast or index
     * exception. Pressed and focused take the color at alpha 128 of 255, about half opacity, so
     * 0xFFFF0000 becomes 0x80FF0000. The filled variant sets the fill color, while the other sets
     * a stroke of dimen_1point2dp width and leaves the fill unchanged.
     */
    private void changeThreeStateBackgroundColor(StateListDrawable bg, int color, boolean filled) {
        DrawableContainer.DrawableContainerState drawableContainerState = (DrawableContainer.DrawableContainerState) bg.getConstantState();
        Drawable[] children = drawableContainerState.getChildren();

        GradientDrawable pressedDrawable = ((GradientDrawable) children[0]);
        GradientDrawable focusedDrawable = ((GradientDrawable) children[1]);
        GradientDrawable normalDrawable = ((GradientDrawable) children[2]);
        if (filled) {
            pressedDrawable.setColor(Color.argb(128,
                    Color.red(color),
                    Color.green(color),
                    Color.blue(color)));

            focusedDrawable.setColor(Color.argb(128,
                    Color.red(color),
                    Color.green(color),
                    Color.blue(color)));
            normalDrawable.setColor(color);
        } else {
            int dimensionPixelSize = getResources().getDimensionPixelSize(R.dimen.dimen_1point2dp);
            pressedDrawable.setStroke(dimensionPixelSize, Color.argb(128,
                    Color.red(color),
                    Color.green(color),
                    Color.blue(color)));

            focusedDrawable.setStroke(dimensionPixelSize, Color.argb(128,
                    Color.red(color),
                    Color.green(color),
                    Color.blue(color)));
            normalDrawable.setStroke(dimensionPixelSize, color);
        }
    }
}
