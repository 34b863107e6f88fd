/*
 * Shows a full-width dialog that lets the user end or quit a workout, or keep going, with both
 * buttons tinted in the workout colour. popup() puts the colour and the mark-as-complete flag in
 * fields and shows the dialog. onCreateDialog() builds the view from those fields, or from the
 * saved bundle after recreation, and onSaveInstanceState() writes them back. The end button hands
 * off to PauseConfirmationActivity. Keep going, or a tap on the root view, dismisses the dialog.
 * The paused flag, kept by onResume and onPause, decides whether a dismissal reaches the listener
 * given to setOnDismissListener.
 */
package com.evvenix.sweatwithkayla.workout.newactiveworkout;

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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.fragment.SweatDialog;

public class WorkoutIdlePopup extends SweatDialog
{
    private static final String TAG = WorkoutIdlePopup.class.getSimpleName();

    /**
     * Bundle keys for the two values that popup() only sets in fields. A recreated fragment starts
     * with default fields, so without these keys it would lose both values.
     */
    private final String STATE_COLOR = "color";
    private final String STATE_MARK_AS_COMPLETE = "has_mark_as_complete";

    @BindView(R.id.end_workout)
    TextView endWorkout;

    @BindView(R.id.keep_going)
    TextView keepGoing;

    private int color;
    /**
     * True between onPause and onResume. While it is set, onDismiss does not call dismissListener.
     */
    private boolean paused;
    private boolean hasMarkAsComplete;
    private DialogInterface.OnDismissListener dismissListener;

    public static WorkoutIdlePopup popup(FragmentManager fragmentManager, int color, boolean hasMarkAsComplete)
    {
        WorkoutIdlePopup popup = new WorkoutIdlePopup();
        popup.color = color;
        popup.hasMarkAsComplete = hasMarkAsComplete;
        // Showing after the manager has saved its state would throw. In that case the popup is
        // returned without being shown.
        if (!fragmentManager.isStateSaved())
        {
            popup.show(fragmentManager, TAG);
        }
        return popup;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        // The colour and flag are read back from the bundle written by onSaveInstanceState.
        if (savedInstanceState != null)
        {
            color = savedInstanceState.getInt(STATE_COLOR);
            hasMarkAsComplete = savedInstanceState.getBoolean(STATE_MARK_AS_COMPLETE);
        }
        View view = LayoutInflater.from(getContext()).inflate(R.layout.workout_idle_popup, null);

        // A tap on the root view that no child handles dismisses the dialog. The state-loss
        // variant does not throw after the state was saved.
        view.setOnClickListener(v -> dismissAllowingStateLoss());

        ButterKnife.bind(this, view);

        endWorkout.setTextColor(color);
        endWorkout.setText(hasMarkAsComplete ? R.string.end_workout : R.string.quit_workout);
        // The end button gets an outline in the colour and keep going gets a fill. Both casts need
        // the layout backgrounds to be selectors.
        changeThreeStateBackgroundColor((StateListDrawable) endWorkout.getBackground(), color, false);
        changeThreeStateBackgroundColor((StateListDrawable) keepGoing.getBackground(), color, true);

        final AppCompatDialog dialog = new AppCompatDialog(getContext(), R.style.FullScreenDialogTheme);

        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogUpDownAnimation;
        dialog.setContentView(view);
        dialog.getWindow().setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        return dialog;
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener onDismissListener)
    {
        this.dismissListener = onDismissListener;
    }

    private void changeThreeStateBackgroundColor(StateListDrawable stateListDrawable, int color, boolean fillColor)
    {
        DrawableContainer.DrawableContainerState drawableContainerState =
                (DrawableContainer.DrawableContainerState) stateListDrawable.getConstantState();
        Drawable[] drawableItems = drawableContainerState.getChildren();
        // Children are taken by position: pressed, then focused, then default, and each must be a
        // GradientDrawable. If the drawable resource has another order or type, these casts and
        // indexes break.
        GradientDrawable pressedDrawable = (GradientDrawable) drawableItems[0];
        GradientDrawable focusedDrawable = (GradientDrawable) drawableItems[1];
        GradientDrawable defaultDrawable = (GradientDrawable) drawableItems[2];

        if (fillColor)
        {
            // Pressed and focused get the colour at alpha 128 of 255, about half opaque. For
            // example, 0xFFE91E63 becomes 0x80E91E63. The default state keeps the full colour.
            pressedDrawable.setColor(Color.argb(128,
                    Color.red(color), Color.green(color), Color.blue(color)));
            focusedDrawable.setColor(Color.argb(128,
                    Color.red(color), Color.green(color), Color.blue(color)));
            defaultDrawable.setColor(color);
        } else
        {
            // Outline mode leaves the fill as it is and sets a stroke of this pixel width, using
            // the same alpha rule.
            int width = getResources().getDimensionPixelSize(R.dimen.dimen_1point2dp);
            pressedDrawable.setStroke(width, Color.argb(128,
                    Color.red(color), Color.green(color), Color.blue(color)));
            focusedDrawable.setStroke(width, Color.argb(128,
                    Color.red(color), Color.green(color), Color.blue(color)));
            defaultDrawable.setStroke(width, color);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog)
    {
        super.onDismiss(dialog);
        // Dismissals between onPause and onResume are not passed on.
        if (dismissListener != null && !paused)
        {
            dismissListener.onDismiss(dialog);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        outState.putInt(STATE_COLOR, color);
        outState.putBoolean(STATE_MARK_AS_COMPLETE, hasMarkAsComplete);
    }

    @OnClick(R.id.end_workout)
    public void endWorkout()
    {
        if (getActivity() != null)
        {
            // The popup stays open; the activity receives the colour and the flag.
            PauseConfirmationActivity.endConfirmation(getActivity(), color, hasMarkAsComplete);
        }
    }

    @OnClick(R.id.keep_going)
    public void keepGoing()
    {
        dismissAllowingStateLoss();
    }

    @Override
    public void onResume()
    {
        paused = false;
        super.onResume();
    }

    @Override
    public void onPause()
    {
        // The flag changes before the super call, so a dismissal raised inside that call already
        // counts as paused.
        paused = true;
        super.onPause();
    }
}
