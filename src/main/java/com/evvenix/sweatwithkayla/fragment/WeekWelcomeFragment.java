/*
 * Shows a full-screen welcome dialog at the start of a program week, filled from the global user's
 * program and dashboard. popUp creates and shows the fragment, then attaches the callback.
 * onCreateDialog builds either an intro-week view or a regular week view showing progress through
 * the current week group, then lists weekly goals per dashboard category and an optional
 * challenge. onStart starts confetti once per built dialog, the share button sends a captured
 * image of the content, and the start button reports onFinish(false). When required data is
 * missing, the fragment hides itself, asks for the week welcome to be reset and dismisses.
 */
package com.evvenix.sweatwithkayla.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialog;
import androidx.fragment.app.FragmentManager;

import com.github.jinatonic.confetti.CommonConfetti;
import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.entities.Program;
import com.evvenix.sweatwithkayla.entities.User;
import com.evvenix.sweatwithkayla.entities.WeekGroupData;
import com.evvenix.sweatwithkayla.entities.WorkoutWeek;
import com.evvenix.sweatwithkayla.entities.dashboard.Category;
import com.evvenix.sweatwithkayla.entities.dashboard.Dashboard;
import com.evvenix.sweatwithkayla.entities.dashboard.Subcategory;
import com.evvenix.sweatwithkayla.entities.dashboard.WorkoutSummary;
import com.evvenix.sweatwithkayla.globals.GlobalDashboard;
import com.evvenix.sweatwithkayla.globals.GlobalUser;
import com.evvenix.sweatwithkayla.network.Apis;
import com.evvenix.sweatwithkayla.utils.NetworkUtils;
import com.evvenix.sweatwithkayla.ui.ProgramProgressBar;
import com.evvenix.sweatwithkayla.utils.EmptyNetworkCallback;
import com.evvenix.sweatwithkayla.utils.LogUtils;
import com.evvenix.sweatwithkayla.utils.ShareHelper;
import com.evvenix.sweatwithkayla.utils.WindowHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;

public class WeekWelcomeFragment extends SweatDialog {
    public interface WelcomeWeekDialogCallback {
        void onShow();
        void onFinish(boolean tomorrow);
    }

    private WelcomeWeekDialogCallback mCallback;
    /**
     * The week passed to popUp, compared with the group's start week to choose the start button
     * label.
     */
    private int week = 0;
    /**
     * Reset in onCreateDialog and set in onStart, so confetti starts once per built dialog and not
     * on every return to the foreground.
     */
    private boolean confettiStarted = false;
    /**
     * Set when the dialog is abandoned, so onStart skips the confetti, which needs a shown dialog.
     */
    private boolean canceled = false;
    @Nullable
    private String programName;

    /**
     * show commits a fragment transaction that runs later, so the callback assigned after it is in
     * place before onCreateDialog runs. A null callback is reported through crashOrLog, and
     * setCallbackIfNull can attach one later.
     */
    public static WeekWelcomeFragment popUp(FragmentManager fragmentManager, int week,
                                            @Nullable String programName, @Nullable WelcomeWeekDialogCallback callback, String tag) {
        WeekWelcomeFragment weekWelcomeFragment = new WeekWelcomeFragment();
        weekWelcomeFragment.setWeek(week);
        weekWelcomeFragment.setProgramName(programName);
        weekWelcomeFragment.show(fragmentManager, tag);
        weekWelcomeFragment.mCallback = callback;
        if (callback == null) {
            LogUtils.crashOrLog(new NullPointerException("mCallback is null"));
        }
        return weekWelcomeFragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        confettiStarted = false;
        AppCompatDialog d = new AppCompatDialog(getActivity(), R.style.WeekWelcomeDialogTheme);
        d.getWindow().getAttributes().windowAnimations = R.style.DialogUpDownAnimation;
        d.setContentView(R.layout.layout_week_welcome);
        WindowHelper.setUpImmersiveFullScreenAndStatusBar(d, 0);

        final User user = GlobalUser.getUser();
        Program program = user.getProgram();
        final Dashboard dashboard = GlobalDashboard.getDashboard();
        // Without a program or a dashboard there is nothing to show, so the dialog is abandoned
        // and null is returned.
        if (program == null || dashboard == null) {
            closeAndRescheduleDialog();
            return null;
        }

        // The first workout week decides between the intro layout and the regular week layout.
        WorkoutWeek workoutWeek = program.getWorkoutWeeks().get(0);
        boolean isIntro = workoutWeek.isIntro();
        if (isIntro) {
            d.findViewById(R.id.welcome_to).setVisibility(View.GONE);
        }

        TextView title = d.findViewById(R.id.title);
        TextView subTitle = d.findViewById(R.id.subtitle);
        View programProgressLayout = d.findViewById(R.id.program_progress);
        final TextView goalTitle = d.findViewById(R.id.goal_summary_title);
        final TextView startButton = d.findViewById(R.id.start_button);
        // Reports false to onFinish and then closes the dialog; dismissAllowingStateLoss does not
        // fail if state has already been saved.
        startButton.setOnClickListener(v -> {
            mCallback.onFinish(false);
            dismissAllowingStateLoss();
        });

        if (isIntro) {
            programProgressLayout.setVisibility(View.GONE);
            // This later INVISIBLE replaces the earlier GONE, so the label keeps its space while
            // hidden.
            d.findViewById(R.id.welcome_to).setVisibility(View.INVISIBLE);
            // Chooses the singular string only for exactly one workout. For example, 1 gives
            // workout_with_variable, while 4 gives workouts_with_variable filled with "4".
            title.setText(getString((dashboard.getNumberOfWorkouts() == 1)
                    ? R.string.workout_with_variable : R.string.workouts_with_variable, String.valueOf(dashboard.getNumberOfWorkouts())));
            subTitle.setText(R.string.choose_workouts_intro_week);
            goalTitle.setText(R.string.days_until_program_summary);
            startButton.setText(R.string.lets_get_started);
        } else if (workoutWeek == null || workoutWeek.getGroups() == null || workoutWeek.getGroups().isEmpty()) {
            closeAndRescheduleDialog();
            return null;
        } else {
            // Only the week's first group supplies the subtitle and the progress bar.
            WeekGroupData group = workoutWeek.getGroups().get(0);
            title.setText(getString(R.string.week_with_variable, String.valueOf(user.getWeek())));
            subTitle.setText(group.getName());
            ((TextView) d.findViewById(R.id.your_progress)).setText(getString(R.string.your_progress));
            ProgramProgressBar progressBar = d.findViewById(R.id.program_status_bar);
            // Position and length are inclusive week counts within the group. User week 5 in a
            // group running from week 3 to week 10 gives configure(3, 8, …).
            progressBar.configure(
                    user.getWeek() - group.getStart_week() + 1, group.getEnd_week() - group.getStart_week() + 1,
                    getResources().getColor(R.color.sweat_pink), getResources().getColor(R.color.grey_light));
            ((TextView) d.findViewById(R.id.start_week)).setText(getString(R.string.week_with_variable, String.valueOf(group.getStart_week())));
            ((TextView) d.findViewById(R.id.end_week)).setText(getString(R.string.week_with_variable, String.valueOf(group.getEnd_week())));

            goalTitle.setText(R.string.workout_goal_summary);

            // The start program label appears only when the week passed to popUp is the group's
            // first week.
            if (week == group.getStart_week()) {
                startButton.setText(R.string.start_program);
            } else {
                startButton.setText(R.string.lets_get_started);
            }
        }

        Category cat;
        // Each category whose code name is resistance, cardio or recovery reveals its goals row
        // and fills in its text. Other names are skipped, and rows for absent categories keep
        // their layout visibility.
        for (Iterator<Category> it = dashboard.getMyProgramCategories().iterator(); it.hasNext(); ) {
            cat = it.next();
            switch (cat.getCodeName()) {
                case "resistance": {
                    d.findViewById(R.id.resistance_goals).setVisibility(View.VISIBLE);
                    TextView resistanceSessions = d.findViewById(R.id.resistance_sessions);
                    // Only the first subcategory is counted. For example, 3 workouts with 1
                    // optional gives "3 <sessions> (1 <optional>)" using the localized words.
                    Subcategory workouts = cat.getSubCategories().get(0);
                    String sessionStr =
                            String.format("%d %s", workouts.getNumberOfWorkouts(), getString(R.string.sessions));

                    int optionalWorkouts = workouts.getNumberOfOptionalWorkouts();
                    if (optionalWorkouts > 0) {
                        sessionStr += String.format(" (%d %s)", optionalWorkouts, getString(R.string.optional));
                    }
                    resistanceSessions.setText(sessionStr);
                    break;
                }
                case "cardio": {
                    d.findViewById(R.id.cardio_goals).setVisibility(View.VISIBLE);
                    TextView cardioSessions = d.findViewById(R.id.cardio_sessions);
                    Subcategory liss = cat.getSubcategory("liss");
                    Subcategory hiit = cat.getSubcategory("hiit");
                    // The liss count always comes first, and hiit is appended only when that
                    // subcategory exists. For example, liss 1 and hiit 2 with optional workouts
                    // gives "1 <liss_session> <and> 2 <hiit_sessions> (<optional>)".
                    int lissWorkouts = liss.getNumberOfWorkouts();

                    String sessionStr = String.format("%d %s",
                            lissWorkouts,
                            getString((lissWorkouts == 1) ? R.string.liss_session : R.string.liss_sessions));

                    if (hiit != null) {
                        int hiitWorkouts = hiit.getNumberOfWorkouts();
                        sessionStr += String.format(" %s %d %s",
                                getString(R.string.and),
                                hiitWorkouts,
                                getString((hiitWorkouts == 1) ? R.string.hiit_session : R.string.hiit_sessions));
                        if (hiit.getNumberOfOptionalWorkouts() > 0) {
                            sessionStr += String.format(" (%s)", getString(R.string.optional));
                        }
                    }
                    cardioSessions.setText(sessionStr);
                    break;
                }
                case "recovery": {
                    d.findViewById(R.id.recovery_goals).setVisibility(View.VISIBLE);
                    TextView recoverySessions = d.findViewById(R.id.recovery_sessions);
                    String sessionStr;
                    // Intro weeks count the rehabilitation and rest subcategories, treating a
                    // missing one as 0. Other weeks always show one of each.
                    if (isIntro) {
                        Subcategory rehab = cat.getSubcategory("rehabilitation");
                        int rehabWorkouts = (rehab == null) ? 0 : rehab.getNumberOfWorkouts();

                        Subcategory rest = cat.getSubcategory("rest");
                        int restWorkouts = (rest == null) ? 0 : rest.getNumberOfWorkouts();
                        sessionStr = String.format("%d %s %s %d %s",
                                rehabWorkouts,
                                getString((rehabWorkouts == 1) ? R.string.rehab_session : R.string.rehab_sessions),
                                getString(R.string.and),
                                restWorkouts,
                                getString((restWorkouts == 1) ? R.string.rest_session : R.string.rest_sessions));
                    } else {
                        sessionStr = String.format("1 %s %s 1 %s",
                                getString(R.string.rehab_session),
                                getString(R.string.and),
                                getString(R.string.rest_session));
                    }
                    recoverySessions.setText(sessionStr);
                    break;
                }
            }
        }

        // The challenge row is set in both branches, so its visibility never depends on the layout
        // default.
        WorkoutSummary challenge = dashboard.getFeaturedChallengeForUserProgram();
        if (challenge != null) {
            d.findViewById(R.id.challenge_goals).setVisibility(View.VISIBLE);
            TextView challengeSessions = (TextView) d.findViewById(R.id.challenge_sessions);
            challengeSessions.setText(String.format("%s (%s)", challenge.getName(), getString(R.string.optional)));
        } else {
            d.findViewById(R.id.challenge_goals).setVisibility(View.GONE);
        }

        final View share = d.findViewById(R.id.share);
        share.setOnClickListener(v -> {
            // The whole content view is captured. The prepare handler hides the start and share
            // buttons during capture and shows them again afterwards.
            View content = d.findViewById(R.id.content);
            final ShareHelper helper = new ShareHelper(getContext(), null, content);
            helper.setSharePrepareHandler(new ShareHelper.SharePrepareHandler() {
                @Override
                public void onPrepareForShare() {
                    startButton.setVisibility(View.GONE);
                    share.setVisibility(View.GONE);
                }

                @Override
                public void onShareFinished() {
                    startButton.setVisibility(View.VISIBLE);
                    share.setVisibility(View.VISIBLE);
                }
            });

            // The file name is WeekWelcome_ followed by today's day-month-year and a .png suffix,
            // so shares made on the same day use the same name.
            SimpleDateFormat sdf = new SimpleDateFormat("'WeekWelcome_'dd-MM-yyyy'.png'");
            Uri u = helper.ripBitmapForUri(
                    sdf.format(new Date(System.currentTimeMillis())));
            // A null Uri means no image was produced, and nothing is shared.
            if (u != null) {
                // Let's present a share intent to push this image pretty far and wide, eh?
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("image/png");
                shareIntent.putExtra(Intent.EXTRA_STREAM, u);
                startActivity(Intent.createChooser(shareIntent, getString(R.string.share)));
            }
        });

        // Makes the dialog window fill the screen in both width and height.
        d.getWindow().setLayout(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);

        return d;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!confettiStarted) {
            setupConfettiUI();
            confettiStarted = true;
        }
    }

    /**
     * Runs when onCreateDialog cannot fill the dialog. It marks the fragment canceled, sends
     * resetWeekWelcome(true) with a callback that ignores the result, and dismisses even if state
     * has been saved.
     */
    private void closeAndRescheduleDialog() {
        canceled = true;
        // onCreateDialog then returns no dialog: the fragment shows none until it is removed.
        setShowsDialog(false);
        NetworkUtils.getRetrofit().create(Apis.UserWorkoutProgram.class).resetWeekWelcome(true).enqueue(new EmptyNetworkCallback<>());
        dismissAllowingStateLoss();
    }

    /**
     * Keeps an existing callback and fills in one only when popUp left it null.
     */
    public void setCallbackIfNull(WelcomeWeekDialogCallback callback) {
        if (mCallback == null)
            mCallback = callback;
    }

    private void setWeek(int newWeek) {
        week = newWeek;
    }

    private void setProgramName(@Nullable String programName) {
    }

    /**
     * Returns early when canceled, because no dialog was built to hold the confetti.
     */
    private void setupConfettiUI() {
        if (canceled)
            return;
        ViewGroup container = getDialog().findViewById(R.id.container);
        Resources res = getResources();
        // After a one-second delay, confetti in six colors rains in the dialog's container without
        // end at an emission rate of 30. The Handler is bound to the calling thread's looper.
        new Handler().postDelayed(
                () -> CommonConfetti.rainingConfetti(container, new int[] {
                        res.getColor(R.color.confetti_blue),
                        res.getColor(R.color.confetti_yellow),
                        res.getColor(R.color.confetti_orange),
                        res.getColor(R.color.confetti_red),
                        res.getColor(R.color.confetti_green),
                        res.getColor(R.color.confetti_purple) })
                        .infinite()
                        .setEmissionRate(30),
                1000);
    }
}
