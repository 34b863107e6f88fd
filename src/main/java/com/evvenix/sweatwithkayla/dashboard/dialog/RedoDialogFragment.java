/*
 * Shows a bottom-anchored dialog for a workout that was already completed, offering to close,
 * share a trophy, redo it or start it fresh. The caller must hand over the workout with setWorkout
 * before the dialog is built, and the last completed workout, week number and type arrive in the
 * arguments bundle. onCreateDialog inflates and binds the views, then runs the theme, text and
 * button setup in turn; each of those reads the fields it fills. The redo and start buttons mark
 * the workout with redo(true) or redo(false), post a sticky StartWorkoutEvent carrying it, and
 * dismiss the dialog.
 */
package com.evvenix.sweatwithkayla.dashboard.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvenix.sweatwithkayla.Global;
import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.TrophyShareActivity;
import com.evvenix.sweatwithkayla.dashboard.WorkoutFeed;
import com.evvenix.sweatwithkayla.entities.Program;
import com.evvenix.sweatwithkayla.entities.ProgressToday;
import com.evvenix.sweatwithkayla.entities.WorkoutContent;
import com.evvenix.sweatwithkayla.fragment.SweatDialog;
import com.evvenix.sweatwithkayla.utils.DateTimeUtils;

import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.parceler.Parcels;

public class RedoDialogFragment extends SweatDialog {

    private static final String TAG = RedoDialogFragment.class.getSimpleName();

    /**
     * Argument keys: ARG_TYPE picks the colour theme, ARG_WEEK fills the week label and
     * ARG_LAST_COMPLETED_WORKOUT holds a Parcels-wrapped WorkoutContent.
     */
    public static final String ARG_TYPE = "type";
    public static final String ARG_WEEK = "week";
    public static final String ARG_LAST_COMPLETED_WORKOUT = "last_completed_workout";

    @BindView(R.id.close)
    TextView close;
    @BindView(R.id.share)
    TextView share;
    @BindView(R.id.category_icon)
    ImageView categoryIcon;
    @BindView(R.id.workout_name)
    TextView workoutName;
    @BindView(R.id.week)
    TextView week;
    @BindView(R.id.date)
    TextView date;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.start_new_workout)
    TextView startNewWorkout;
    @BindView(R.id.redo_workout)
    TextView redoWorkout;

    /**
     * Held only in memory, not in the arguments bundle, so it is null unless setWorkout ran before
     * onCreateDialog.
     */
    private WorkoutFeed workout;
    private WorkoutContent lastCompletedWorkout;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final AppCompatDialog dialog = new AppCompatDialog(getActivity(), 0);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogUpDownAnimation;
        dialog.setContentView(R.layout.layout_dialog_redo_workout);
        // Binds against the dialog because the bound views live in its content view, which must be
        // set on the line above first.
        ButterKnife.bind(this, dialog);

        final Bundle args = getArguments();

        lastCompletedWorkout = Parcels.unwrap(args.getParcelable(ARG_LAST_COMPLETED_WORKOUT));
        // Without both the workout and the completed workout there is nothing to show, so the
        // dialog dismisses itself before any view is configured.
        if (workout == null || lastCompletedWorkout == null) {
            dismissAllowingStateLoss();
            return null;
        }

        configureTheme();
        configureText();
        configureButtons();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            dialog.getWindow().setStatusBarColor(Color.TRANSPARENT);
        }

        // Let the dialog content draw behind the status bar
        dialog.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        final Window window = dialog.getWindow();
        final WindowManager.LayoutParams params = window.getAttributes();
        // Full width and content height, combined with bottom gravity, pin the dialog to the
        // bottom edge of the screen.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
        return dialog;
    }

    /**
     * Sticky event payload; subscribers read the chosen workout from it after the redo flag has
     * been set.
     */
    public class StartWorkoutEvent {
        WorkoutFeed workoutFeed;

        public StartWorkoutEvent(WorkoutFeed workoutFeed) {
            this.workoutFeed = workoutFeed;
        }

        public WorkoutFeed getWorkoutFeed() {
            return workoutFeed;
        }
    }

    /**
     * Must be called before the dialog is shown, since onCreateDialog dismisses when this is still
     * null.
     */
    public void setWorkout(WorkoutFeed workout) {
        this.workout = workout;
    }

    private void configureTheme() {
        final Bundle args = getArguments();

        int categoryIconRes = 0;
        int textColorRes = 0;
        int pressableColorRes = 0;
        int backgroundRes = 0;

        // Several type codes share one theme; for example "liss" and "hiit" both get the cardio
        // icon, colours and stroke background.
        final String type = args.getString(ARG_TYPE);
        switch (type) {
            case "liss":
            case "hiit": {
                categoryIconRes = R.drawable.kayla_planner_cardio;
                textColorRes = R.color.cardio_base_color;
                pressableColorRes = R.color.cardio_pressable;
                backgroundRes = R.drawable.rounded_rectangle_stroke_cardio;
                break;
            }
            case "resistance":
            case "yoga_flow":
            case "pwr":
                categoryIconRes = R.drawable.kayla_planner_resistance;
                textColorRes = R.color.resistance_base_color;
                pressableColorRes = R.color.resistance_pressable;
                backgroundRes = R.drawable.rounded_rectangle_stroke_resistance;
                break;

            case "rest":
            case "rehabilitation":
                categoryIconRes = R.drawable.kayla_planner_recovery;
                textColorRes = R.color.recovery_base_color;
                pressableColorRes = R.color.recovery_pressable;
                backgroundRes = R.drawable.rounded_rectangle_stroke_recovery;
                break;
            case "challenge": {
                categoryIconRes = R.drawable.kayla_planner_challenge;
                textColorRes = R.color.challenge_base_color;
                pressableColorRes = R.color.challenge_pressable;
                backgroundRes = R.drawable.rounded_rectangle_stroke_challenge;
                break;
            }
            // An unknown type returns early, so the views keep the colours and icon defined in the
            // layout.
            default:
                return;
        }

        if (pressableColorRes != 0) {
            final ColorStateList pressableColor = getResources().getColorStateList(pressableColorRes);
            close.setTextColor(pressableColor);
            share.setTextColor(pressableColor);
            startNewWorkout.setTextColor(pressableColor);
            redoWorkout.setTextColor(pressableColor);
        }
        if (categoryIconRes != 0) {
            categoryIcon.setImageResource(categoryIconRes);
        }
        if (textColorRes != 0) {
            final int textColor = getResources().getColor(textColorRes);
            workoutName.setTextColor(textColor);
            week.setTextColor(textColor);
            date.setTextColor(textColor);
            time.setTextColor(textColor);
        }
        if (backgroundRes != 0) {
            startNewWorkout.setBackgroundResource(backgroundRes);
            redoWorkout.setBackgroundResource(backgroundRes);
        }
    }

    private void configureText() {
        final Bundle args = getArguments();

        workoutName.setText(workout == null ? "" : workout.getName());
        // With week 4 in the arguments, this shows "Week 4".
        week.setText(String.format("Week %d" , args.getInt(ARG_WEEK)));
        // The stored completion time is in seconds and Date wants milliseconds; the long literal
        // keeps the product in long arithmetic, e.g. 1500000000 seconds gives 1500000000000 ms.
        Date completedAt = new Date(lastCompletedWorkout.getCompleted_at() * 1000L);

        Calendar cal = Calendar.getInstance();
        cal.setTime(completedAt);

        Spanned date = DateTimeUtils.getDate(cal, getContext());
        CharSequence weekDay = DateTimeUtils.getWeekDay(cal, getContext());
        // TextUtils.concat keeps any styling spans of the Spanned date while joining it after the
        // weekday with a space.
        CharSequence formattedDate = TextUtils.concat(weekDay, " ", date);
        this.date.setText(formattedDate);
        // Whatever the 12-hour formatter produces is lowercased before display.
        time.setText(DateTimeUtils.TIME_12_HOUR_FORMAT.format(completedAt).toLowerCase());
    }

    private void configureButtons() {
        // A workout that can't be done more than once and is already completed loses the start-new
        // option, leaving only redo.
        if (!workout.isMultiple() && workout.isCompleted()) {
            startNewWorkout.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.close)
    public void close() {
        Log.i(TAG, "Close");
        dismissAllowingStateLoss();
    }

    @OnClick(R.id.share)
    public void share() {
        Log.i(TAG, "Share");
        final Program program = Global.getDashboard().getUser().getProgram();
        final String weekName;
        final String programAcronym;
        // When the program's first workout week is an intro week, the share screen uses the
        // introduction label and the program acronym; otherwise it uses "week" plus the user's
        // current week and the week group name.
        if (program.getWorkoutWeeks().get(0).isIntro()) {
            weekName = getString(R.string.introduction_week);
            programAcronym = program.getAcronym();
        } else {
            weekName = getString(R.string.week) + " " + Global.getUser().getWeek();
            programAcronym = program.getWorkoutWeekGroupName();
        }
        String programCompComplete = "";
        int total = 0;
        int complete = 0;
        // Takes the first progress entry whose category matches the workout's, ignoring case; 3
        // completed of 12 gives complete 3, total 12 and a label of 3, the "of" string and 12.
        // With no match all three keep their empty or zero values.
        for (ProgressToday progress : Global.getUser().getProgress()) {
            if (progress.getCategoryCodeName().equalsIgnoreCase(workout.getCategoryCode())) {
                complete = progress.getCompleted();
                programCompComplete = complete + " " + getResources().getString(R.string.of) + " " + progress.getTotal();
                total = progress.getTotal();
                break;
            }
        }

        String progressLabel = "";
        String trophyText = "";
        int color = 0;
        int trophy = R.drawable.trophy_icon_tick;
        // An unlisted category code leaves the label empty, the colour 0 and the tick trophy; only
        // "challenge" swaps to the empty trophy with the last completion time as its text.
        switch (workout.getCategoryCode()) {
            case "resistance":
                progressLabel = getString(R.string.resistance);
                color = getResources().getColor(R.color.sweat_pink);
                break;

            case "cardio":
                color = getResources().getColor(R.color.cardio_base_color);
                progressLabel = getString(R.string.cardio);
                break;

            case "challenge":
                progressLabel = getString(R.string.challenge);
                color = getResources().getColor(R.color.challenge_base_color);
                trophy = R.drawable.trophy_icon_empty;
                trophyText = DateTimeUtils.getTime(Global.getLastCompleteWorkoutTime());
                break;
            case "recovery":
                progressLabel = getString(R.string.recovery);
                color = getResources().getColor(R.color.recovery_base_color);
                break;
        }

        // Every value the trophy screen needs is passed as an extra; the focus image comes from
        // the last completed workout.
        startActivity(
                new Intent(getContext(), TrophyShareActivity.class)
                        .putExtra("program_name", programAcronym)
                        .putExtra("workout_name", workout == null ? "" : workout.getName())
                        .putExtra("week_name", weekName)
                        .putExtra("total", total)
                        .putExtra("complete", complete)
                        .putExtra("progress_left_label", progressLabel)
                        .putExtra("progress_right_label", programCompComplete)
                        .putExtra("color", color)
                        .putExtra("image", lastCompletedWorkout.getFocusImage())
                        .putExtra("trophy", trophy)
                        .putExtra("trophy_text", trophyText)
        );
        // Dismisses only after the share activity has been started.
        close();
    }

    @OnClick(R.id.redo_workout)
    public void redoWorkout() {
        Log.i(TAG, "Redo Workout");
        // Marks the workout as a redo before posting, so the subscriber sees the flag already set.
        workout.redo(true);
        // Posted sticky so a subscriber that registers after this dialog is gone still receives
        // it.
        EventBus.getDefault().postSticky(new StartWorkoutEvent(workout));
        close();
    }

    @OnClick(R.id.start_new_workout)
    public void startNewWorkout() {
        Log.i(TAG, "Start New Workout");
        // Same path as redo but with the flag cleared, so the workout starts as new.
        workout.redo(false);
        EventBus.getDefault().postSticky(new StartWorkoutEvent(workout));
        close();
    }
}
