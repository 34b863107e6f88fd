/*
 * Shows a themed dialog after a workout of a given category type, letting the user choose which
 * workouts in that category count as completed and reporting the choice to a listener. For
 * non-cardio types, a multiple-choice list holds every workout of the matching category, with
 * completed ones pre-checked. For cardio, two counters start at the number of completed LISS and
 * HIIT workouts and can be moved between zero and each total. The data comes from
 * Global.getDashboard(); if it is absent, loadDashboard fetches it, showing progress, and then
 * reruns initUI(null). The positive button commits only once the dashboard is loaded; before that
 * it closes the dialog and marks it dismissed so a late network result is ignored.
 */
package com.evvenix.sweatwithkayla.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import com.evvenix.sweatwithkayla.Global;
import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.SweatActivity;
import com.evvenix.sweatwithkayla.entities.ApiError;
import com.evvenix.sweatwithkayla.entities.dashboard.Category;
import com.evvenix.sweatwithkayla.entities.dashboard.Dashboard;
import com.evvenix.sweatwithkayla.entities.dashboard.Subcategory;
import com.evvenix.sweatwithkayla.entities.dashboard.WorkoutSummary;
import com.evvenix.sweatwithkayla.ui.DropLoadingGauge;
import com.evvenix.sweatwithkayla.network.Apis;
import com.evvenix.sweatwithkayla.utils.NetworkCallback;
import com.evvenix.sweatwithkayla.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

public class WorkoutCompleteDialog extends BaseDialogFragment {
    /**
     * Key used both in the creation arguments and in the saved instance state; onCreateDialog
     * reads the saved state first.
     */
    public static final String ARG_TYPE = "type";
    private WorkoutCompleteListener listener;
    private ListView mList;
    private TextView title;
    private TextView message;
    private DropLoadingGauge progressIndicator;
    private View progress;
    private String type;
    /**
     * Rebuilt by OptionsAdapter.getCount on every call, so getCount must run before loadList,
     * getView or commit index into it.
     */
    private ArrayList<WorkoutSummary> workouts;

    /**
     * Filled only on the cardio path in initUI; for other types these stay null when handed to the
     * listener.
     */
    private ArrayList<WorkoutSummary> liss;
    private ArrayList<WorkoutSummary> hiit;
    private View mCardioArea;
    private TextView mLissIndicator;
    private TextView mHiitIndicator;

    /**
     * True only once a dashboard is available; the positive button commits when it is true and
     * dismisses otherwise.
     */
    boolean loaded = false;
    /**
     * Set when the user closes the dialog before the dashboard arrives; onResult checks it and
     * then skips updating Global and the UI.
     */
    boolean dismissed = false;
    /**
     * Start at the number of completed workouts and are then changed by the arrow handlers, which
     * keep each within 0 and its total.
     */
    int lisscount = 0;
    int hiitcount = 0;
    int lissTotalCount = 0;
    int hiitTotalCount = 0;

    /**
     * The listener is kept only in a field, not in the arguments Bundle, so it is present only on
     * instances created here; the update methods check it for null.
     */
    public static void popUp(FragmentManager fm, String type, WorkoutCompleteListener l) {
        WorkoutCompleteDialog dialog = new WorkoutCompleteDialog();
        dialog.setWorkoutCompleteListener(l);

        Bundle args = new Bundle();
        args.putString(ARG_TYPE, type);

        dialog.setArguments(args);
        // Showing a fragment after its manager has saved state throws IllegalStateException, so in
        // that case the dialog is simply not shown.
        if (!fm.isStateSaved()) {
            dialog.show(fm, "workout_complete_dialog");
        }
    }

    public void setWorkoutCompleteListener(WorkoutCompleteListener l) {
        listener = l;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(ARG_TYPE, type);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Cleared here because initUI decides again whether the dashboard is already available.
        loaded = false;

        if (savedInstanceState != null) {
            type = savedInstanceState.getString(ARG_TYPE);
        } else {
            type = getArguments().getString(ARG_TYPE);
        }

        LayoutInflater inflater = getActivity().getLayoutInflater();
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // The label is Cancel while the dashboard still has to load and Continue when it is
        // already present; initUI(null) relabels it to Continue once loading finishes.
        builder.setPositiveButton(getContext().getString((Global.getDashboard() == null ? R.string.cancel : R.string.scontinue)),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        if (loaded) {
                            commit();
                        } else {
                            dismissed = true;
                            WorkoutCompleteDialog.this.dismissAllowingStateLoss();
                        }
                    }
                }
        );

        AlertDialog dialog = builder.create();
        // Transparent status bar colours exist only from API 21, so older devices skip this step.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            dialog.getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        dialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        View workoutCompleteDialogMessage = inflater.inflate(R.layout.layout_workoutcompletedialog, null);
        dialog.setView(workoutCompleteDialogMessage);

        mCardioArea = workoutCompleteDialogMessage.findViewById(R.id.cardio_area);
        mLissIndicator = mCardioArea.findViewById(R.id.indicator);
        mHiitIndicator = mCardioArea.findViewById(R.id.hiit_indicator);
        // The list view is looked up only for non-cardio types, so mList stays null for cardio and
        // loadList then does nothing.
        if (!"cardio".equalsIgnoreCase(type)) {
            mList = workoutCompleteDialogMessage.findViewById(R.id.workout_complete_list);
        }
        title = workoutCompleteDialogMessage.findViewById(R.id.workout_complete_title);
        message = workoutCompleteDialogMessage.findViewById(R.id.workout_complete_message);
        progress = workoutCompleteDialogMessage.findViewById(R.id.progress);
        progressIndicator = workoutCompleteDialogMessage.findViewById(R.id.progress_indicator);

        // A switch on a String throws NullPointerException when the value is null, so type must be
        // set by this point. Types outside these four cases keep the default theme.
        switch (type) {
            case "cardio":
                dialog.getContext().getTheme().applyStyle(R.style.AlertDialogCustom_cardio, true);
                getContext().getTheme().applyStyle(R.style.AlertDialogCustom_cardio, true);
                break;
            case "recovery":
                dialog.getContext().getTheme().applyStyle(R.style.AlertDialogCustom_recovery, true);
                getContext().getTheme().applyStyle(R.style.AlertDialogCustom_recovery, true);
                break;
            case "resistance":
                dialog.getContext().getTheme().applyStyle(R.style.AlertDialogCustom_resistance, true);
                getContext().getTheme().applyStyle(R.style.AlertDialogCustom_resistance, true);
                break;
            case Category.CODE_CHALLENGE:
                dialog.getContext().getTheme().applyStyle(R.style.AlertDialogCustom_challenge, true);
                getContext().getTheme().applyStyle(R.style.AlertDialogCustom_challenge, true);
                break;
        }

        // The dialog passed here has not been shown yet, so initUI skips the button relabelling
        // that only the null path performs.
        initUI(dialog);

        return dialog;
    }

    private void showProgress(boolean show) {
        // INVISIBLE keeps the views' layout space while they are hidden; initUI uses GONE instead
        // when the dashboard is present from the start.
        progress.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        progressIndicator.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Has two entry points: onCreateDialog passes the new dialog, and the network callback passes
     * null. In both cases it returns early, starting a fetch, while the dashboard is missing.
     */
    private void initUI(AlertDialog dialog) {
        Dashboard d = Global.getDashboard();
        if (d == null) {
            showProgress(true);
            loadDashboard();
            return;
        } else {
            progress.setVisibility(View.GONE);
            loaded = true;
        }

        // A null dialog means the call came from loadDashboard's callback. The shown dialog's
        // positive button exists by then, so it is re-enabled and relabelled to Continue.
        if (dialog == null) {
            dialog = (AlertDialog) getDialog();
            if (dialog == null) {
                return;
            }
            final Button positive = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
            positive.setText(R.string.scontinue);
            positive.setEnabled(true);
        }

        if ("cardio".equalsIgnoreCase(type)) {
            mCardioArea.setVisibility(View.VISIBLE);
            // Only subcategories coded liss or hiit are counted. For example, three LISS workouts
            // with one completed give lisscount 1 and lissTotalCount 3, shown as "1 of 3".
            for (Category category : d.getCategories()) {
                if ("cardio".equalsIgnoreCase(category.getCodeName())) {
                    liss = new ArrayList<>();
                    hiit = new ArrayList<>();

                    for (Subcategory subcategory : category.getSubCategories()) {
                        if ("liss".equalsIgnoreCase(subcategory.getCodeName()))  {
                            for (WorkoutSummary w : subcategory.getWorkoutSummaries()) {
                                liss.add(w);

                                lissTotalCount++;
                                if (w.isCompleted()) {
                                    lisscount++;
                                }
                            }
                        } else if ("hiit".equalsIgnoreCase(subcategory.getCodeName())) {
                            for (WorkoutSummary w : subcategory.getWorkoutSummaries()) {
                                hiit.add(w);

                                hiitTotalCount++;
                                if (w.isCompleted()) {
                                    hiitcount++;
                                }
                            }
                        }
                    }
                }
            }

            // Each indicator reads "<done> <of> <total>", with the middle word taken from the
            // string resource.
            mLissIndicator.setText(lisscount + " " + getString(R.string.of) + " " + lissTotalCount);
            mHiitIndicator.setText(hiitcount + " " + getString(R.string.of) + " " + hiitTotalCount);

            mCardioArea.findViewById(R.id.up_arrow).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The count is clamped at the total, so tapping up at 3 of 3 leaves it at 3.
                    lisscount++;
                    if (lisscount > lissTotalCount) {
                        lisscount = lissTotalCount;
                    }

                    mLissIndicator.setText(lisscount + " " + getString(R.string.of) + " " + lissTotalCount);
                }
            });

            mCardioArea.findViewById(R.id.down_arrow).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The count is floored at zero, so tapping down at 0 of 3 leaves it at 0.
                    lisscount--;
                    if (lisscount < 0) {
                        lisscount = 0;
                    }

                    mLissIndicator.setText(lisscount + " " + getString(R.string.of) + " " + lissTotalCount);
                }
            });

            // The second pair of arrows drives the HIIT counter with the same clamping as the LISS
            // one.
            mCardioArea.findViewById(R.id.up_arrow1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hiitcount++;
                    if (hiitcount > hiitTotalCount) {
                        hiitcount = hiitTotalCount;
                    }

                    mHiitIndicator.setText(hiitcount + " " + getString(R.string.of) + " " + hiitTotalCount);
                }
            });

            mCardioArea.findViewById(R.id.down_arrow1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hiitcount--;
                    if (hiitcount < 0) {
                        hiitcount = 0;
                    }

                    mHiitIndicator.setText(hiitcount + " " + getString(R.string.of) + " " + hiitTotalCount);
                }
            });
        } else {
            mCardioArea.setVisibility(View.GONE);
        }

        // The theme is applied again alongside the title, title colour and subtitle, so the dialog
        // styling matches the type on both initUI paths.
        switch (type) {
            case "cardio":
                dialog.getContext().getTheme().applyStyle(R.style.AlertDialogCustom_cardio, true);
                getContext().getTheme().applyStyle(R.style.AlertDialogCustom_cardio, true);
                title.setText(R.string.cardio);
                title.setTextColor(getResources().getColor(R.color.cardio_base_color));
                message.setText(R.string.reset_workout_subtitle_of_cardio);
                break;
            case "recovery":
                dialog.getContext().getTheme().applyStyle(R.style.AlertDialogCustom_recovery, true);
                getContext().getTheme().applyStyle(R.style.AlertDialogCustom_recovery, true);
                title.setText(R.string.recovery);
                title.setTextColor(getResources().getColor(R.color.recovery_base_color));
                message.setText(R.string.reset_workout_subtitle_of_recovery);
                break;
            case "resistance":
                dialog.getContext().getTheme().applyStyle(R.style.AlertDialogCustom_resistance, true);
                getContext().getTheme().applyStyle(R.style.AlertDialogCustom_resistance, true);
                title.setText(R.string.resistance);
                title.setTextColor(getResources().getColor(R.color.resistance_base_color));
                message.setText(R.string.reset_workout_subtitle_of_resistance);
                break;
            case Category.CODE_CHALLENGE:
                dialog.getContext().getTheme().applyStyle(R.style.AlertDialogCustom_challenge, true);
                getContext().getTheme().applyStyle(R.style.AlertDialogCustom_challenge, true);
                title.setText(R.string.challenge);
                title.setTextColor(getResources().getColor(R.color.challenge_base_color));
                message.setText(R.string.reset_workout_subtitle_of_challenge);
                break;
        }

        // Runs last, after the dashboard is known to be present, because the adapter reads
        // Global.getDashboard() directly.
        loadList();
    }

    /**
     * Calling adapter.getCount() fills workouts, so the loop can safely index it; completed
     * workouts start checked in the ListView.
     */
    private void loadList() {
        if (mList != null) {
            OptionsAdapter adapter = new OptionsAdapter();
            mList.setAdapter(adapter);
            mList.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
            int count = adapter.getCount();
            for (int i = 0; i < count; i++) {
                if (workouts.get(i).isCompleted()) {
                    mList.setItemChecked(i, true);
                }
            }
        }
    }

    /**
     * The endpoint depends on Global.isNewActiveWorkout(). The hosting activity is cast to
     * SweatActivity for the callback, so it must be one.
     */
    private void loadDashboard() {
        (Global.isNewActiveWorkout() ?
                NetworkUtils.getRetrofit().create(Apis.UserWorkoutProgram.class).getDashboard() :
                NetworkUtils.getRetrofit().create(Apis.UserWorkoutProgram.class).getOldDashboard())
                .enqueue(new NetworkCallback<Dashboard>((SweatActivity) getActivity()) {
            @Override
            public void onResult(Dashboard dashboard) {
                // Results arriving after the user closed the dialog are dropped, leaving Global
                // untouched.
                if (!WorkoutCompleteDialog.this.dismissed) {
                    Global.setDashboard(dashboard);
                    Global.setUser(dashboard.getUser());

                    showProgress(false);

                    initUI(null);
                }
            }

            @Override
            public void handleError(ApiError error) {
                // Any API error or an expired subscription closes the dialog, with no commit to
                // the listener.
                WorkoutCompleteDialog.this.dismissAllowingStateLoss();
            }

            @Override
            public void onSubscriptionExpired(int code) {
                WorkoutCompleteDialog.this.dismissAllowingStateLoss();
            }
        });
    }

    /**
     * Hides the input area and passes the current choice to the listener. The dismissal that
     * follows comes from AlertDialog's default positive-button handling.
     */
    private void commit() {
        if ("cardio".equalsIgnoreCase(type)) {
            mCardioArea.setVisibility(View.GONE);

            updateCardio(lisscount, hiitcount);
        } else {
            mList.setVisibility(View.GONE);

            // Holds one flag per row in the same order as workouts; for example, three rows with
            // only the middle one checked give [false, true, false].
            List<Boolean> mCheckList = new ArrayList<>();
            for (int i = 0; i < mList.getAdapter().getCount(); i++) {
                boolean checked = mList.isItemChecked(i);

                mCheckList.add(checked);
            }

            updateStandardWorkout(workouts, mCheckList);
        }
    }

    private void updateStandardWorkout(ArrayList<WorkoutSummary> workouts, List<Boolean> resets) {
        if (listener != null) {
            listener.finishedStandardWorkout(workouts, resets);
        }
    }

    /**
     * Passes the full LISS and HIIT lists together with the user-adjusted counts, not the lists of
     * checked workouts.
     */
    private void updateCardio(int resetLiss, int resetHiit) {
        if (listener != null) {
            listener.finishedCardioWorkout(liss, hiit, resetLiss, resetHiit);
        }
    }

    /**
     * Builds its rows from the first category whose code name matches type. A challenge
     * contributes only its first workout summary, while other types flatten every subcategory's
     * summaries in order.
     */
    private class OptionsAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // Dereferences the dashboard without a null check; the adapter is only created from
            // initUI after the dashboard has been confirmed present.
            List<Category> categories = Global.getDashboard().getCategories();
            if (categories == null) {
                return 0;
            }

            workouts = new ArrayList<>();
            for (Category category : categories) {
                if (type.equalsIgnoreCase(category.getCodeName())) {
                    if (Category.CODE_CHALLENGE.equalsIgnoreCase(type)) {
                        if (category.getWorkoutSummaries() != null && !category.getWorkoutSummaries().isEmpty()) {
                            workouts.add(category.getWorkoutSummaries().get(0));
                        }
                    } else {
                        for (Subcategory subcategory : category.getSubCategories()) {
                            workouts.addAll(subcategory.getWorkoutSummaries());
                        }
                    }

                    return workouts.size();
                }
            }

            return 0;
        }

        @Override
        public Object getItem(int i) {
            // Rows are bound straight from workouts by position, so getItem and getItemId return
            // placeholders.
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            View v = view;
            if (v == null) {
                v = LayoutInflater.from(viewGroup.getContext()).inflate(android.R.layout.simple_list_item_multiple_choice, viewGroup, false);
                // The root of simple_list_item_multiple_choice is a CheckedTextView, so tagging
                // the view with itself lets the cast below work for both new and recycled rows.
                v.setTag(v);

                ViewGroup.LayoutParams params = v.getLayoutParams();
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                v.setLayoutParams(params);

                // Sets a minimum row height and equal padding on all sides from dimension
                // resources, replacing the platform row defaults.
                v.setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.general_checklist_row_height));
                int padding = getResources().getDimensionPixelSize(R.dimen.general_checklist_padding);
                v.setPadding(padding, padding, padding, padding);

                // Completed workouts are pre-checked in loadList and when a row is first inflated. After
                // that, the checked state lives in the ListView by position.
                if (workouts.get(i).isCompleted()) {
                    mList.setItemChecked(i, true);
                }
            }

            // Bind the row on every call so recycled views show the right workout
            CheckedTextView c = (CheckedTextView) v.getTag();
            c.setTextColor(getResources().getColor(R.color.text_grey));
            c.setText(workouts.get(i).getName());

            return v;
        }
    }

    /**
     * Callbacks for the two commit paths. The resets list parallels workouts index by index, and
     * resetLiss and resetHiit are the counter values at commit time.
     */
    public interface WorkoutCompleteListener {
        void finishedStandardWorkout(ArrayList<WorkoutSummary> workouts, List<Boolean> resets);

        void finishedCardioWorkout(ArrayList<WorkoutSummary> liss, ArrayList<WorkoutSummary> hiit, int resetLiss, int resetHiit);
    }
}
