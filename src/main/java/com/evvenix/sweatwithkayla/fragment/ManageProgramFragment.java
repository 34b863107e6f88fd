/*
 * Builds the manage-program screen, which shows the current program week, a progress row for each
 * category and four category icons. From this screen the user can mark single workouts complete,
 * reset them, or move to another program week. Day data comes from Global's Today object or from a
 * getToday request, which reorganizes the categories, stores the day back in Global and redraws
 * the progress rows and title. Icon state is computed only after both the completed and the
 * incomplete workout lists have arrived, and it is kept as a view tag. The three single-choice
 * dialogs share mSelection, mInitialSelection and mSelectView, and each posts its change and then
 * waits for a loading dialog to close before restoring or reloading the screen.
 */
package com.evvenix.sweatwithkayla.fragment;

import android.animation.Animator;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.appcompat.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.evvenix.sweatwithkayla.entities.CategoryToday;
import com.evvenix.sweatwithkayla.entities.ProgressToday;
import com.evvenix.sweatwithkayla.entities.SettingWorkout;
import com.evvenix.sweatwithkayla.entities.Today;
import com.evvenix.sweatwithkayla.entities.User;
import com.evvenix.sweatwithkayla.entities.WorkoutContent;
import com.evvenix.sweatwithkayla.entities.WorkoutWeek;
import com.evvenix.sweatwithkayla.entities.dashboard.Category;
import com.evvenix.sweatwithkayla.Global;
import com.evvenix.sweatwithkayla.ManageProgramActivity;
import com.evvenix.sweatwithkayla.globals.GlobalUser;
import com.evvenix.sweatwithkayla.NetworkCallback;
import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.requests.RequestFactory;
import com.evvenix.sweatwithkayla.SweatActivity;
import com.evvenix.sweatwithkayla.TodayActivity;
import com.evvenix.sweatwithkayla.ui.widget.TableView;
import com.evvenix.sweatwithkayla.ui.widget.TableViewAdapter;
import com.evvenix.sweatwithkayla.utils.FontUtils;
import com.evvenix.sweatwithkayla.utils.LocaleUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ManageProgramFragment extends Fragment {

    private int mFinish = 0;
    private User mUser;
    /**
     * Day data that the titles and the week picker read. After each fetch it is the same object as
     * Global's Today, so week changes written through it also change the global copy.
     */
    private Today mWorkout;

    private TableView program;
    private TextView resistance;
    private TextView cardio;
    private TextView recovery;
    private TextView challenge;
    private ImageView iResistance;
    private ImageView iCardio;
    private ImageView iRecovery;
    private ImageView iChallenge;
    /**
     * Loading dialog of the latest complete or reset action. getToday notifies whatever dialog is
     * held here on every successful fetch, not only on the fetch that this action started.
     */
    private SweatDialogFragment mDialog;

    private View mInflatedView;
    private LinearLayout mProgress;
    /**
     * Row view drawn as selected in the open single-choice dialog, kept so that a later click can
     * put it back to the plain gray look.
     */
    private View mSelectView;

    private TextView pResistance;
    private TextView pCardio;
    private TextView pRecovery;
    private TextView pChallenge;
    private TextView nResistance;
    private TextView nCardio;
    private TextView nRecovery;
    private TextView nChallenge;
    /**
     * Name of the workout content last picked in a list dialog, appended to the success or failure
     * text shown by the loading dialog.
     */
    private String completeName;

    /**
     * Workout arrays from the completed and incomplete requests, each filled by its own callback.
     * Icon state is only recomputed, and the list dialogs only get rows, when both arrays are
     * non-null.
     */
    private SettingWorkout[] completedList;
    private SettingWorkout[] inCompletedList;
    /**
     * Flat index of the highlighted row in the open dialog, or -1 for none. mInitialSelection is
     * its value when the dialog opened. The workout-list dialogs only post a change when the two
     * differ, and after a failure they are set equal again so the screen is restored rather than
     * reloaded.
     */
    private int mSelection;
    private int mInitialSelection;
    private View mLoading;

    /**
     * Routes a click by the view's workout_disable tag. Tag 0 opens the list for completing a
     * workout of the given type, and tag 1 opens the list for resetting one. Tag 2, which
     * resetState sets, and a missing tag do nothing.
     */
    private void setClickListener(View v, final int type) {
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Object o = v.getTag(R.id.workout_disable);
                if (o!=null) {
                    if ((int) o == 0) {
                        showInCompleteList(type);
                    } else if ((int) o == 1) {
                        showCompleteList(type);
                    }
                }
            }
        });

    }

    /**
     * The signed-in user's week as shown in headings: "Week 3", or the introduction week's name
     * while the program is in it.
     */
    public static String getWeek(Context context) {
        User user = GlobalUser.getUser();
        if (user.isIntroWeek()) {
            return context.getString(R.string.introduction_week);
        }
        return context.getString(R.string.week) + " " + user.getWeek();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates through a purple-themed context, so the layout's theme attributes resolve
        // against that style rather than the host activity's theme.
        Context contextThemeWrapper = new ContextThemeWrapper(getActivity(), R.style.ActivityTheme_Purple);
        LayoutInflater localInflater = inflater.cloneInContext(contextThemeWrapper);
        mInflatedView = localInflater.inflate(R.layout.fragment_manage_program, container, false);

        mUser = Global.getUser();
        mWorkout = Global.getToday();

        // With no cached day the titles below stay empty. getToday fills in the progress title and
        // the progress rows when its response arrives while the fragment is resumed.
        if(mWorkout==null){
            getToday("");
        }

        // The completion dialog reports the rows ticked and left to this page, which redraws its
        // progress rows.
        final ManageProgramActivity.ProgramCompletion completion = new ManageProgramActivity.ProgramCompletion((SweatActivity) getActivity(), () -> getToday(""));
        // These views are looked up again below as iResistance, iCardio, iRecovery and iChallenge.
        // The list flows disable and re-enable them through those fields while keeping the
        // listeners set here.
        ImageView resist = (ImageView)mInflatedView.findViewById(R.id.manage_program_resistance);
        resist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WorkoutCompleteDialog.popUp(getChildFragmentManager(), "resistance", completion);
            }
        });
        ImageView cardioI = (ImageView)mInflatedView.findViewById(R.id.manage_program_cardio);
        cardioI.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WorkoutCompleteDialog.popUp(getChildFragmentManager(), "cardio", completion);
            }
        });
        ImageView recover = (ImageView)mInflatedView.findViewById(R.id.manage_program_recovery);
        recover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WorkoutCompleteDialog.popUp(getChildFragmentManager(), "recovery", completion);
            }
        });
        ImageView challengeI = (ImageView)mInflatedView.findViewById(R.id.manage_program_challenge);
        challengeI.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WorkoutCompleteDialog.popUp(getChildFragmentManager(), Category.CODE_CHALLENGE, completion);
            }
        });

        // A one-row table whose only row opens the week picker. Its dim text on the right is
        // computed from mWorkout each time the adapter is asked for it.
        program = (TableView) mInflatedView.findViewById(R.id.manage_program_selector);
        program.setItemHeight(getResources().getDimensionPixelSize(R.dimen.setting_item_height));
        program.setTitleLeft(getResources().getDimensionPixelSize(R.dimen.setting_item_left));
        program.setRightMargin(getResources().getDimensionPixelSize(R.dimen.setting_item_left));
        program.setOnTableClickListener(new TableView.OnTableItemClickListener() {
            @Override
            public void onTableItemClick(int position) {
                showWeekList(false);
            }
            @Override
            public void onSwitchChange(int position, boolean isChecked) {
            }
        });
        program.setAdapter(new TableViewAdapter() {
            @Override
            public int getCount() {
                return 1;
            }

            @Override
            public int getType(int position) {
                return 1;
            }

            @Override
            public boolean isClickable(int position) {
                switch (position) {
                    case 0:
                        return true;
                }
                return false;
            }

            @Override
            public String getTitle(int position) {
                switch (position) {
                    case 0:
                        return getString(R.string.program);
                }
                return "";
            }

            // The text depends on mWorkout's workout type. "standard" gives the week word and
            // number, "training" puts the beginner-training string in front, and "introduction"
            // gives the introduction-week string. Any other type, or a null mWorkout, leaves the
            // text empty. For the "nl" locale the week word is lowercased, and only in the
            // training form.
            @Override
            public Content getDimContent(int position) {
                Content content = new Content();

                switch (position) {
                    case 0:
                        String title = "";
                        if(mWorkout!=null){
                            if(mWorkout.getWorkout_type().equalsIgnoreCase("standard")) {
                                title = getString(R.string.week) + " " + mWorkout.getWeek();
                            }
                            else if(mWorkout.getWorkout_type().equalsIgnoreCase("training")) {
                                String week = getString(R.string.week);
                                if(LocaleUtils.getLocale(getActivity()).equalsIgnoreCase("nl"))
                                    week = week.toLowerCase();
                                title = getString(R.string.beginner_training) + " " + week + " " + mWorkout.getWeek();
                            }
                            else if(mWorkout.getWorkout_type().equalsIgnoreCase("introduction")) {
                                title = getString(R.string.introduction_week);
                            }
                        }
                        content.dim = title;
                }
                // Typeface and size are set outside the switch, so any position gets them even
                // when its text stays empty.
                content.typeface = FontUtils.getOpenSansSemiBold(getActivity());
                content.size = getResources().getDimensionPixelSize(R.dimen.login_button_small);

                return content;
            }

        });


        // Name labels under the four icons. Of these, only the resistance label's text is changed
        // later, by computeWorkoutState.
        resistance = (TextView)mInflatedView.findViewById(R.id.manage_program_resistance_name);
        resistance.setTypeface(FontUtils.getOpenSansBold(getActivity()));
        cardio = (TextView)mInflatedView.findViewById(R.id.manage_program_cardio_name);
        cardio.setTypeface(FontUtils.getOpenSansBold(getActivity()));
        recovery= (TextView)mInflatedView.findViewById(R.id.manage_program_recovery_name);
        recovery.setTypeface(FontUtils.getOpenSansBold(getActivity()));
        challenge = (TextView)mInflatedView.findViewById(R.id.manage_program_challenge_name);
        challenge.setTypeface(FontUtils.getOpenSansBold(getActivity()));

        iResistance = (ImageView)mInflatedView.findViewById(R.id.manage_program_resistance);
        iCardio = (ImageView)mInflatedView.findViewById(R.id.manage_program_cardio);
        iRecovery = (ImageView)mInflatedView.findViewById(R.id.manage_program_recovery);
        iChallenge = (ImageView)mInflatedView.findViewById(R.id.manage_program_challenge);

        mProgress = (LinearLayout)mInflatedView.findViewById(R.id.manage_program_progress);

        // Same type-to-text rule as the table row, with the goals word added. The introduction
        // branch reads Global.getToday(), which at this point is the same object as mWorkout.
        TextView title = (TextView)mInflatedView.findViewById(R.id.manage_program_progress_title);
        title.setTypeface(FontUtils.getBebasNeueBold(getActivity()));
        String t = "";
        if(mWorkout!=null){
            if(mWorkout.getWorkout_type().equalsIgnoreCase("standard")) {
                t = getString(R.string.week) + " " + mWorkout.getWeek() + " "+ getResources().getString(R.string.goals);
            }
            else if(mWorkout.getWorkout_type().equalsIgnoreCase("training")) {
                t = getString(R.string.beginner_training)+ " " + getString(R.string.week) + " " + mWorkout.getWeek() +" "+ getResources().getString(R.string.goals);
            }
            else if(Global.getToday().getWorkout_type().equalsIgnoreCase("introduction")) {
                t = getString(R.string.introduction_week);
            }
        }
        title.setText(t);

        // Each category's label and counter take that category's color. The layout's bar views get
        // the plain rounded background here, and fillProgress later adds a tinted bar inside each
        // row.
        pResistance = (TextView)mInflatedView.findViewById(R.id.progress_resistance_name);
        pResistance.setTypeface(FontUtils.getOpenSansBold(getActivity()));
        pResistance.setTextColor(getResources().getColor(R.color.resistance_base_color));
        pCardio = (TextView)mInflatedView.findViewById(R.id.progress_cardio_name);
        pCardio.setTypeface(FontUtils.getOpenSansBold(getActivity()));
        pCardio.setTextColor(getResources().getColor(R.color.cardio_base_color));
        pRecovery= (TextView)mInflatedView.findViewById(R.id.progress_recovery_name);
        pRecovery.setTypeface(FontUtils.getOpenSansBold(getActivity()));
        pRecovery.setTextColor(getResources().getColor(R.color.recovery_base_color));
        pChallenge= (TextView)mInflatedView.findViewById(R.id.progress_challenge_name);
        pChallenge.setTypeface(FontUtils.getOpenSansBold(getActivity()));
        pChallenge.setTextColor(getResources().getColor(R.color.challenge_base_color));

        nResistance = (TextView)mInflatedView.findViewById(R.id.progress_resistance_number);
        nResistance.setTypeface(FontUtils.getOpenSansSemiBold(getActivity()));
        nResistance.setTextColor(getResources().getColor(R.color.resistance_base_color));
        View bResistance = mInflatedView.findViewById(R.id.progress_resistance_bar);
        bResistance.setBackgroundResource(R.drawable.two_rounded_rectangle);
        nChallenge = (TextView)mInflatedView.findViewById(R.id.progress_challenge_number);
        nChallenge.setTypeface(FontUtils.getOpenSansSemiBold(getActivity()));
        nChallenge.setTextColor(getResources().getColor(R.color.challenge_base_color));
        View bChallenge = mInflatedView.findViewById(R.id.progress_challenge_bar);
        bChallenge.setBackgroundResource(R.drawable.two_rounded_rectangle);
        nCardio = (TextView)mInflatedView.findViewById(R.id.progress_cardio_number);
        nCardio.setTypeface(FontUtils.getOpenSansSemiBold(getActivity()));
        nCardio.setTextColor(getResources().getColor(R.color.cardio_base_color));
        View bCardio = mInflatedView.findViewById(R.id.progress_cardio_bar);
        bCardio.setBackgroundResource(R.drawable.two_rounded_rectangle);
        nRecovery = (TextView)mInflatedView.findViewById(R.id.progress_recovery_number);
        nRecovery.setTypeface(FontUtils.getOpenSansSemiBold(getActivity()));
        nRecovery.setTextColor(getResources().getColor(R.color.recovery_base_color));
        View bRecovery = mInflatedView.findViewById(R.id.progress_recovery_bar);
        bRecovery.setBackgroundResource(R.drawable.two_rounded_rectangle);


        // Draws the progress rows at once from the cached day. When there is no cached day,
        // getToday's callback draws them after its fetch.
        Today tdy = Global.getToday();

        if(tdy!=null){
            ArrayList<ProgressToday> prg =  tdy.getProgress();
            setProgress(prg);

        }


        return mInflatedView;
    }

    /**
     * Maps each progress entry to its row by id: 1 is recovery, 2 is cardio, 3 is resistance and 4
     * is challenge. Entries with other ids are skipped, and a row with no entry keeps its layout
     * text. This numbering is separate from the workout category ids used by the icon and list
     * code in this class.
     */
    private void setProgress(List<ProgressToday> prg){
        for(ProgressToday p:prg){
            if(p.getId()==1){
                fillProgress(p,pRecovery,nRecovery, R.color.recovery_base_color,R.id.progress_recovery_name,R.id.progress_recovery_layout);
            }
            else if(p.getId()==2){
                fillProgress(p,pCardio,nCardio,R.color.cardio_base_color,R.id.progress_cardio_name,R.id.progress_cardio_layout);
            }
            else if(p.getId()==3){
                fillProgress(p,pResistance,nResistance,R.color.resistance_base_color,R.id.progress_resistance_name,R.id.progress_resistance_layout);
            }
            else if(p.getId()==4){
                fillProgress(p,pChallenge,nChallenge,R.color.challenge_base_color,R.id.progress_challenge_name,R.id.progress_challenge_layout);
            }

        }
    }
    /**
     * Requests the incomplete and the completed workout lists at the same time. Each callback
     * stores its array, and when the other array is also present it recomputes the icon states and
     * scales the center layout back to full size. Neither array is cleared first, so on a reload
     * the first response also redraws, using the other array's earlier contents, and the second
     * response redraws again.
     */
    private void loadCompleteAndInCompleteList(){

        mLoading.setVisibility(View.VISIBLE);
        RequestFactory.getIncompeltedWorkouts(new NetworkCallback(getActivity()) {
            @Override
            public void onSuccess(String response) {
                Gson g = new Gson();
                // Gson returns null for an empty body, which keeps the pair check below false and
                // leaves the center layout collapsed.
                inCompletedList = g.fromJson(response,SettingWorkout[].class);

                if(completedList!=null && inCompletedList!=null){
                    computeWorkoutState();
                    final ViewGroup center = (ViewGroup) mInflatedView.findViewById(R.id.manage_program_center_layout);
                    center.animate()
                            .scaleY(1.0f)
                            .scaleX(1.0f)
                            .setInterpolator(new AccelerateDecelerateInterpolator())
                            .setDuration(500)
                            .setListener(new Animator.AnimatorListener(){

                                @Override
                                public void onAnimationStart(Animator animation) {
                                }

                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    // Icons tagged 2 have no workouts and stay disabled. The
                                    // others were disabled by a list dialog while its change was
                                    // in flight and are enabled again only when the scale-up ends.
                                    if(iResistance!=null){
                                        int tag = (int) iResistance.getTag(R.id.workout_disable);
                                        if(tag != 2) {
                                            iResistance.setEnabled(true);
                                        }
                                    }
                                    if(iChallenge!=null){
                                        int tag = (int) iChallenge.getTag(R.id.workout_disable);
                                        if(tag != 2) {
                                            iChallenge.setEnabled(true);
                                        }
                                    }
                                    if(iCardio!=null){
                                        int tag = (int) iCardio.getTag(R.id.workout_disable);
                                        if(tag != 2) {
                                            iCardio.setEnabled(true);
                                        }
                                    }
                                    if(iRecovery!=null){
                                        int tag = (int) iRecovery.getTag(R.id.workout_disable);
                                        if(tag != 2) {
                                            iRecovery.setEnabled(true);
                                        }
                                    }

                                }

                                @Override
                                public void onAnimationCancel(Animator animation) { }

                                @Override
                                public void onAnimationRepeat(Animator animation) { }
                            })
                            .start();
                }


            }

            // Only this failure is reported to the activity. Either failure leaves the center
            // layout at its current scale, because the scale-up runs only once both arrays exist.
            @Override
            public void onFailure(int errorCode, String errorMessage) {
                ((SweatActivity)getActivity()).processError(errorCode,errorMessage);
                mLoading.setVisibility(View.INVISIBLE);
            }
        });

        RequestFactory.getCompletedWorkouts(new NetworkCallback(getActivity()) {
            @Override
            public void onSuccess(String response) {
                Gson g = new Gson();
                completedList = g.fromJson(response,SettingWorkout[].class);

                if(completedList!=null && inCompletedList!=null){
                    computeWorkoutState();
                    final ViewGroup center = (ViewGroup) mInflatedView.findViewById(R.id.manage_program_center_layout);
                    center.animate()
                            .scaleY(1.0f)
                            .scaleX(1.0f)
                            .setInterpolator(new AccelerateDecelerateInterpolator())
                            .setDuration(500)
                            .setListener(new Animator.AnimatorListener(){

                                @Override
                                public void onAnimationStart(Animator animation) {
                                }

                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    if(iResistance!=null){
                                        int tag = (int) iResistance.getTag(R.id.workout_disable);
                                        if(tag != 2) {
                                            iResistance.setEnabled(true);
                                        }
                                    }
                                    if(iChallenge!=null){
                                        int tag = (int) iChallenge.getTag(R.id.workout_disable);
                                        if(tag != 2) {
                                            iChallenge.setEnabled(true);
                                        }
                                    }
                                    if(iCardio!=null){
                                        int tag = (int) iCardio.getTag(R.id.workout_disable);
                                        if(tag != 2) {
                                            iCardio.setEnabled(true);
                                        }
                                    }
                                    if(iRecovery!=null){
                                        int tag = (int) iRecovery.getTag(R.id.workout_disable);
                                        if(tag != 2) {
                                            iRecovery.setEnabled(true);
                                        }
                                    }

                                }

                                @Override
                                public void onAnimationCancel(Animator animation) { }

                                @Override
                                public void onAnimationRepeat(Animator animation) { }
                            })
                            .start();
                }

            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                mLoading.setVisibility(View.INVISIBLE);
            }
        });

    }

    /**
     * Puts all four icons into their disabled image with tag 2. A category missing from both lists
     * therefore stays disabled after the scale-up animation.
     */
    private void resetState(){
        iResistance.setImageResource(R.drawable.kayla_planner_resistance_disabled);
        iResistance.setTag(R.id.workout_disable,2);
        iRecovery.setImageResource(R.drawable.kayla_planner_recovery_disabled);
        iRecovery.setTag(R.id.workout_disable,2);
        iCardio.setImageResource(R.drawable.kayla_planner_cardio_disabled);
        iCardio.setTag(R.id.workout_disable,2);
        iChallenge.setImageResource(R.drawable.kayla_planner_challenge_disabled);
        iChallenge.setTag(R.id.workout_disable,2);
    }
    /**
     * Recomputes icon images and tags from both arrays. The incomplete pass switches a category's
     * icon to its active image with tag 0, and the completed pass then sets tag 1 without touching
     * the image. A category in both lists ends with tag 1 and the active image, while a category
     * only in the completed list keeps the disabled image but gets tag 1. Ids 1, then 2 or 4, then
     * 5 or 8, then 9 map to resistance, recovery, cardio and challenge.
     */
    private void computeWorkoutState() {

        mLoading.setVisibility(View.INVISIBLE);
        resetState();

        //first iteration - incomplete
        for (int i = 0; i < inCompletedList.length; i++) {
            if (inCompletedList[i].getId() == 1) {
                iResistance.setImageResource(R.drawable.kayla_planner_resistance);
                iResistance.setTag(R.id.workout_disable,0);
                // The resistance label takes the name of the last id-1 entry seen. Because the
                // completed pass runs second, a completed entry's name replaces an incomplete one.
                resistance.setText(inCompletedList[i].getName());
            } else if ((inCompletedList[i].getId() == 2) || (inCompletedList[i].getId() == 4)) {
                iRecovery.setImageResource(R.drawable.kayla_planner_recovery);
                iRecovery.setTag(R.id.workout_disable,0);

            } else if ((inCompletedList[i].getId() == 5) || (inCompletedList[i].getId() == 8)) {
                iCardio.setImageResource(R.drawable.kayla_planner_cardio);
                iCardio.setTag(R.id.workout_disable,0);

            } else if (inCompletedList[i].getId() == 9) {
                iChallenge.setImageResource(R.drawable.kayla_planner_challenge);
                iChallenge.setTag(R.id.workout_disable,0);

            }
        }
        //second iteration - complete
        for (int i = 0; i < completedList.length; i++) {
            if (completedList[i].getId() == 1) {
                resistance.setText(completedList[i].getName());
                iResistance.setTag(R.id.workout_disable,1);

            } else if ((completedList[i].getId() == 2) || (completedList[i].getId() == 4)) {
                iRecovery.setTag(R.id.workout_disable,1);

            } else if ((completedList[i].getId() == 5) || (completedList[i].getId() == 8)) {

                iCardio.setTag(R.id.workout_disable,1);

            } else if (completedList[i].getId() == 9) {
                iChallenge.setTag(R.id.workout_disable,1);

            }
        }
    }

    /**
     * Turns mWorkout's type and week into a flat index over both program types, with the first
     * type's weeks first. Example: if weeks[0] has 4 weeks and mWorkout is in week 3 of weeks[1]'s
     * type, the index is 3 - 1 + 4 = 6. A type matching neither entry leaves mSelection unchanged.
     * Both weeks[0] and weeks[1] are read.
     */
    private void getSelectionFromWeek(WorkoutWeek[] weeks){
        if(mWorkout.getWorkout_type().equalsIgnoreCase(weeks[0].getType())){
            mSelection = mWorkout.getWeek()-1;
        }
        else if(mWorkout.getWorkout_type().equalsIgnoreCase(weeks[1].getType())){
            mSelection = mWorkout.getWeek()-1+weeks[0].getWeeks();
        }
    }
    /**
     * Inverse of getSelectionFromWeek, written into mWorkout. With 4 weeks in weeks[0], index 6
     * gives week 6 + 1 - 4 = 3 of weeks[1]'s type, and index 2 gives week 3 of weeks[0]'s type.
     * Since mWorkout is the global day object, the change also shows there.
     */
    private void getWeekFromSelection(WorkoutWeek[] weeks){

        if(mSelection  < weeks[0].getWeeks()) {
            mWorkout.setWeek(mSelection+1);
            mWorkout.setWorkout_type(weeks[0].getType());
        }
        else if(mSelection>=weeks[0].getWeeks()){
            mWorkout.setWeek(mSelection+1-weeks[0].getWeeks());
            mWorkout.setWorkout_type(weeks[1].getType());
        }
    }

    /**
     * Writes the category name and an "X of Y" counter, then replaces the row's bar view. The old
     * bar is found by the progress_bar id and removed first, so calling this again for the same
     * row swaps the bar rather than stacking a second one.
     */
    private void fillProgress(ProgressToday p, TextView t, TextView n, int color, int id,int layout_id){

        int mScreenWidth = getResources().getDisplayMetrics().widthPixels;
        t.setText(p.getName());
        n.setText(p.getCompleted() + " " + getResources().getString(R.string.of) + " " + p.getTotal());
        RelativeLayout rl = (RelativeLayout)mInflatedView.findViewById(layout_id);
        View g = rl.findViewById(R.id.progress_bar);
        if(g!=null)
            rl.removeView(g);

        View g1 = new View(getActivity());
        // Bar width is the completed share, capped at 1, of the screen width minus both side
        // margins. Example: 3 of 4 on a 1080-pixel screen with 40-pixel margins gives 0.75 × 1000
        // = 750 pixels. With a total of 0, float division gives infinity, which is capped to full
        // width, or NaN for 0 of 0, which casts to a width of 0.
        float pro = (p.getCompleted()*1.0f)/p.getTotal();
        if(pro > 1.0f){
            pro = 1.0f;
        }
        int w = (int)(pro*(mScreenWidth-getResources().getDimensionPixelSize(R.dimen.dashboard_progress_item_margin)*2));
        RelativeLayout.LayoutParams l = new RelativeLayout.LayoutParams(w,getResources().getDimensionPixelSize(R.dimen.manage_progress_bar_height));
        l.topMargin = getResources().getDimensionPixelSize(R.dimen.manage_progress_bar_top);
        l.leftMargin = getResources().getDimensionPixelSize(R.dimen.dashboard_progress_item_margin);
        // The bar sits below the row's name view and is tinted by multiplying the category color
        // into the rounded background.
        l.addRule(RelativeLayout.BELOW,id);
        g1.setId(R.id.progress_bar);
        rl.addView(g1,l);

        g1.setBackgroundResource(R.drawable.two_rounded_rectangle);
        g1.getBackground().setColorFilter(getResources().getColor(color), PorterDuff.Mode.MULTIPLY);

    }

    /**
     * Collects the workout entries for one category of the list dialogs, incomplete ones first and
     * completed ones after. The case numbers follow their own scheme: 1 takes id 1, 2 takes ids 5
     * or 8, 3 takes ids 2 or 4, and 4 takes id 9. While either array is missing the list comes
     * back empty.
     */
    private List<SettingWorkout> getWorkoutFromId(int id){

        List<SettingWorkout> mList = new ArrayList<>();

        if(inCompletedList!=null && completedList!=null) {
            for (int i = 0; i < inCompletedList.length; i++) {
                switch (id) {
                    case 1:
                        if (inCompletedList[i].getId() == 1)
                            mList.add(inCompletedList[i]);
                        break;
                    case 2:
                        if ((inCompletedList[i].getId() == 5) || (inCompletedList[i].getId() == 8))
                            mList.add(inCompletedList[i]);
                        break;
                    case 3:
                        if ((inCompletedList[i].getId() == 2) || (inCompletedList[i].getId() == 4))
                            mList.add(inCompletedList[i]);
                        break;
                    case 4:
                        if (inCompletedList[i].getId() == 9)
                            mList.add(inCompletedList[i]);
                        break;
                }
            }
            for (int i = 0; i < completedList.length; i++) {
                switch (id) {
                    case 1:
                        if (completedList[i].getId() == 1)
                            mList.add(completedList[i]);
                        break;
                    case 2:
                        if ((completedList[i].getId() == 5) || (completedList[i].getId() == 8))
                            mList.add(completedList[i]);
                        break;
                    case 3:
                        if ((completedList[i].getId() == 2) || (completedList[i].getId() == 4))
                            mList.add(completedList[i]);
                        break;
                    case 4:
                        if (completedList[i].getId() == 9)
                            mList.add(completedList[i]);
                        break;
                }
            }

            // For case 3 the comparator returns 1 whenever its first argument has id 2, which
            // moves id-4 entries ahead of id-2 entries.
            if(id==3){
                Collections.sort(mList, new Comparator<SettingWorkout>() {
                    @Override
                    public int compare(SettingWorkout s1, SettingWorkout s2) {
                        return s1.getId()==2?1:-1;
                    }
                });
            }
        }
        return mList;
    }

    /**
     * Opens a single-choice dialog listing every workout content of the category's entries, so
     * that one can be marked complete. The dialog is shown before its title, warning and adapter
     * are set. Both selection fields start at -1, so no row is highlighted and only a picked row
     * counts as a change.
     */
    private void showInCompleteList(final int id){

        FragmentManager fragmentManager = getFragmentManager();
        final SingleChoiceFragment newFragment = new SingleChoiceFragment();
        newFragment.setDialogResourc(R.layout.single_choice_medium_dialog);
        newFragment.show(fragmentManager, "incomplete_list");
        newFragment.setTitle(getString(R.string.complete_a_workout));
        newFragment.setWarning(getString(R.string.complete_message));
        mInitialSelection = -1;
        mSelection = -1;
        final LayoutInflater li =  getActivity().getLayoutInflater();
        final List<SettingWorkout> mList = getWorkoutFromId(id);
        newFragment.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                // Rows are the workout contents of all entries in mList laid end to end, and an
                // entry with null contents adds no rows. Example: entries with 2 and 3 contents
                // give 5 rows, and row 3 is the second content of the second entry.
                int count = 0;
                for(SettingWorkout s:mList){
                    List<WorkoutContent> wcs = s.getWorkout_contents();
                    count += (wcs!=null)?wcs.size():0;
                }
                return count;
            }

            @Override
            public Object getItem(int position) {
                return null;
            }

            @Override
            public long getItemId(int position) {
                return 0;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {

                if(convertView==null){
                    convertView  = li.inflate(R.layout.single_choice_dialog_item, parent, false);
                }

                // A recycled row is first reset to the plain icon and gray text and only then
                // styled if selected, so a reused view never keeps an old highlight.
                convertView.findViewById(R.id.dialog_item_button).setBackgroundResource(R.drawable.single_choice_list_icon);

                TextView t = (TextView)convertView.findViewById(R.id.dialog_item_text);
                t.setTypeface(FontUtils.getOpenSansSemiBold(getActivity()));
                t.setTextColor(getResources().getColor(R.color.gray));
                String text = "";

                // Walks the same flattening as getCount. The labeled break stops at the first
                // content whose running index equals the position.
                int index = 0;
                found:
                for(SettingWorkout s:mList){
                    List<WorkoutContent> wcs = s.getWorkout_contents();
                    if(wcs!=null) {
                        for (WorkoutContent wc : wcs) {
                            if (index == position) {
                                text = wc.getName();
                                break found;
                            }
                            index++;
                        }
                    }
                }

                t.setText(text);

                if(position==mSelection){
                    t.setTextColor(getResources().getColor(R.color.setting_red));
                    convertView.findViewById(R.id.dialog_item_button).setBackgroundResource(R.drawable.radio_button);
                    mSelectView = convertView;
                }

                return convertView;
            }
        }, mSelection);


        newFragment.setListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Clicking a new row moves the highlight to it. Clicking the highlighted row
                // clears it and sets mSelection back to -1, which the OK handler treats as no
                // change.
                if(mSelection!=position) {
                    if(mSelectView!=null) {
                        TextView t = (TextView) mSelectView.findViewById(R.id.dialog_item_text);
                        t.setTextColor(getResources().getColor(R.color.gray));
                        View i = mSelectView.findViewById(R.id.dialog_item_button);
                        i.setBackgroundResource(R.drawable.single_choice_list_icon);
                    }
                    TextView t = (TextView) view.findViewById(R.id.dialog_item_text);
                    t.setTextColor(getResources().getColor(R.color.setting_red));
                    view.findViewById(R.id.dialog_item_button).setBackgroundResource(R.drawable.radio_button);
                    mSelection = position;
                    mSelectView = view;
                }else{
                    if(mSelectView!=null) {
                        TextView t = (TextView) mSelectView.findViewById(R.id.dialog_item_text);
                        t.setTextColor(getResources().getColor(R.color.gray));
                        View i = mSelectView.findViewById(R.id.dialog_item_button);
                        i.setBackgroundResource(R.drawable.single_choice_list_icon);
                    }
                    mSelection=-1;
                    mSelectView = null;
                }

            }
        });

        newFragment.setCompleteListener(new SingleChoiceFragment.SelectionListener() {

            @Override
            public void onItemSelect() {
                // With a row picked, the center layout is collapsed and the icons disabled until
                // the lists reload or the screen is restored on dismissal.
                if(mSelection!=mInitialSelection){
                    final ViewGroup center = (ViewGroup) mInflatedView.findViewById(R.id.manage_program_center_layout);
                    center.setScaleX(0.0f);
                    center.setScaleY(0.0f);
                    if(iResistance!=null) {
                        iResistance.setEnabled(false);
                    }
                    if(iChallenge!=null) {
                        iChallenge.setEnabled(false);
                    }
                    if(iCardio!=null) {
                        iCardio.setEnabled(false);
                    }
                    if(iRecovery!=null) {
                        iRecovery.setEnabled(false);
                    }
                    int id = 0;
                    String type = "";
                    int index = 0;
                    // Finds the picked content by the same flat index as the adapter. If nothing
                    // matches, id 0 and an empty type are sent.
                    found:
                    for(SettingWorkout s:mList){
                        List<WorkoutContent> wcs = s.getWorkout_contents();
                        if(wcs!=null) {
                            for (WorkoutContent wc : wcs) {
                                if (index == mSelection) {
                                    id = wc.getId();
                                    type = wc.getType();
                                    completeName = wc.getName();
                                    break found;
                                }
                                index++;
                            }
                        }
                    }
                    // The loading dialog's dismissal decides the outcome. A failure has set
                    // mSelection back to mInitialSelection, so the center layout grows back and
                    // every icon not tagged 2 is enabled. Otherwise both lists are reloaded so
                    // that the icon states show the change.
                    mDialog = ((SweatActivity)getActivity()).showLoadingDialog("", new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {

                            if(mSelection==mInitialSelection){
                                center.animate()
                                        .scaleY(1.0f)
                                        .scaleX(1.0f)
                                        .setInterpolator(new LinearInterpolator())
                                        .setDuration(500)
                                        .setListener(new Animator.AnimatorListener(){

                                            @Override
                                            public void onAnimationStart(Animator animation) {
                                            }

                                            @Override
                                            public void onAnimationEnd(Animator animation) {
                                                if(iResistance!=null){
                                                    int tag = (int) iResistance.getTag(R.id.workout_disable);
                                                    if(tag != 2) {
                                                        iResistance.setEnabled(true);
                                                    }
                                                }
                                                if(iChallenge!=null){
                                                    int tag = (int) iChallenge.getTag(R.id.workout_disable);
                                                    if(tag != 2) {
                                                        iChallenge.setEnabled(true);
                                                    }
                                                }
                                                if(iCardio!=null){
                                                    int tag = (int) iCardio.getTag(R.id.workout_disable);
                                                    if(tag != 2) {
                                                        iCardio.setEnabled(true);
                                                    }
                                                }
                                                if(iRecovery!=null){
                                                    int tag = (int) iRecovery.getTag(R.id.workout_disable);
                                                    if(tag != 2) {
                                                        iRecovery.setEnabled(true);
                                                    }
                                                }

                                            }

                                            @Override
                                            public void onAnimationCancel(Animator animation) { }

                                            @Override
                                            public void onAnimationRepeat(Animator animation) { }
                                        })
                                        .start();
                            }else{
                                loadCompleteAndInCompleteList();
                            }
                        }
                    });

                    // On success the dashboard is flagged for refresh and the day is refetched,
                    // and getToday then passes the message to mDialog. On failure the selection is
                    // rolled back before mDialog is notified, and the dismiss handler relies on
                    // that rollback.
                    RequestFactory.setCompletedWorkout(id,type,new NetworkCallback(getActivity()) {
                        @Override
                        public void onSuccess(String response) {
                               Global.setForceDashboardRefresh(true);
                                getToday(getString(R.string.workout_manual_complete)+" "+completeName);
                        }

                        @Override
                        public void onFailure(int errorCode, String errorMessage) {
                            mSelection = mInitialSelection;

                            if(mDialog!=null){
                                mDialog.notifyFailure("");
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Counterpart of showInCompleteList for resetting a completed workout. It uses the same
     * category entries, the same flattened rows, and the same collapse, request and dismissal
     * flow, but with reset titles and a setIncompletedWorkout request.
     */
    private void showCompleteList(int id){

        FragmentManager fragmentManager = getFragmentManager();
        final SingleChoiceFragment newFragment = new SingleChoiceFragment();
        newFragment.setDialogResourc(R.layout.single_choice_medium_dialog);
        newFragment.show(fragmentManager, "complete_list");
        newFragment.setTitle(getString(R.string.reset_a_workout));
        newFragment.setWarning(getString(R.string.incomplete_message));

        mInitialSelection = -1;
        mSelection = -1;
        final LayoutInflater li =  getActivity().getLayoutInflater();
        final List<SettingWorkout> mList = getWorkoutFromId(id);

        newFragment.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                int count = 0;
                for(SettingWorkout s:mList){
                    List<WorkoutContent> wcs = s.getWorkout_contents();
                    count+=(wcs!=null)?wcs.size():0;
                }
                return count;
            }

            @Override
            public Object getItem(int position) {
                return null;
            }

            @Override
            public long getItemId(int position) {
                return 0;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {

                if(convertView==null){
                    convertView  = li.inflate(R.layout.single_choice_dialog_item, parent, false);
                }

                convertView.findViewById(R.id.dialog_item_button).setBackgroundResource(R.drawable.single_choice_list_icon);

                TextView t = (TextView)convertView.findViewById(R.id.dialog_item_text);
                t.setTypeface(FontUtils.getOpenSansSemiBold(getActivity()));
                t.setTextColor(getResources().getColor(R.color.gray));
                String text = "";


                    // There is no labeled break here, so the loop runs to the end. Only one
                    // content has a running index equal to the position, so the text is the same
                    // as in the complete-list dialog.
                    int index = 0;
                    for(SettingWorkout s:mList){
                        List<WorkoutContent> wcs = s.getWorkout_contents();
                        if(wcs!=null){
                            for(WorkoutContent wc: wcs){
                                if(index==position){
                                    text = wc.getName();
                                }
                                index++;
                            }
                        }
                    }

                t.setText(text);

                if(position==mSelection){
                    t.setTextColor(getResources().getColor(R.color.setting_red));
                    convertView.findViewById(R.id.dialog_item_button).setBackgroundResource(R.drawable.radio_button);
                    mSelectView = convertView;
                }

                return convertView;
            }
        }, mSelection);


        newFragment.setListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                if(mSelection!=position) {
                    if(mSelectView!=null) {
                        TextView t = (TextView) mSelectView.findViewById(R.id.dialog_item_text);
                        t.setTextColor(getResources().getColor(R.color.gray));
                        View i = mSelectView.findViewById(R.id.dialog_item_button);
                        i.setBackgroundResource(R.drawable.single_choice_list_icon);
                    }
                    TextView t = (TextView) view.findViewById(R.id.dialog_item_text);
                    t.setTextColor(getResources().getColor(R.color.setting_red));
                    view.findViewById(R.id.dialog_item_button).setBackgroundResource(R.drawable.radio_button);
                    mSelection = position;
                    mSelectView = view;
                }else{
                    if(mSelectView!=null) {
                        TextView t = (TextView) mSelectView.findViewById(R.id.dialog_item_text);
                        t.setTextColor(getResources().getColor(R.color.gray));
                        View i = mSelectView.findViewById(R.id.dialog_item_button);
                        i.setBackgroundResource(R.drawable.single_choice_list_icon);
                    }
                    mSelection=-1;
                }
            }
        });

        newFragment.setCompleteListener(new SingleChoiceFragment.SelectionListener() {

            @Override
            public void onItemSelect() {
                if(mSelection!=mInitialSelection){

                    final ViewGroup center = (ViewGroup) mInflatedView.findViewById(R.id.manage_program_center_layout);
                    center.setScaleX(0.0f);
                    center.setScaleY(0.0f);

                    if(iResistance!=null) {
                        iResistance.setEnabled(false);
                    }
                    if(iChallenge!=null) {
                        iChallenge.setEnabled(false);
                    }
                    if(iCardio!=null) {
                        iCardio.setEnabled(false);
                    }
                    if(iRecovery!=null) {
                        iRecovery.setEnabled(false);
                    }

                    int id = 0;
                    String type = "";

                        int index = 0;
                        found:
                        for(SettingWorkout s:mList){
                            List<WorkoutContent> wcs = s.getWorkout_contents();
                            if(wcs!=null){
                                for(WorkoutContent wc: wcs){
                                    if(index==mSelection){
                                        id = wc.getId();
                                        type = wc.getType();
                                        completeName = wc.getName();
                                        break found;
                                    }
                                    index++;
                                }
                            }
                        }

                    mDialog = ((SweatActivity)getActivity()).showLoadingDialog("", new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {

                            if(mSelection==mInitialSelection){
                                center.animate()
                                        .scaleY(1.0f)
                                        .scaleX(1.0f)
                                        .setInterpolator(new LinearInterpolator())
                                        .setDuration(500)
                                        .setListener(new Animator.AnimatorListener(){

                                            @Override
                                            public void onAnimationStart(Animator animation) {
                                            }

                                            @Override
                                            public void onAnimationEnd(Animator animation) {
                                                if(iResistance!=null){
                                                    int tag = (int) iResistance.getTag(R.id.workout_disable);
                                                    if(tag != 2) {
                                                        iResistance.setEnabled(true);
                                                    }
                                                }
                                                if(iChallenge!=null){
                                                    int tag = (int) iChallenge.getTag(R.id.workout_disable);
                                                    if(tag != 2) {
                                                        iChallenge.setEnabled(true);
                                                    }
                                                }
                                                if(iCardio!=null){
                                                    int tag = (int) iCardio.getTag(R.id.workout_disable);
                                                    if(tag != 2) {
                                                        iCardio.setEnabled(true);
                                                    }
                                                }
                                                if(iRecovery!=null){
                                                    int tag = (int) iRecovery.getTag(R.id.workout_disable);
                                                    if(tag != 2) {
                                                        iRecovery.setEnabled(true);
                                                    }
                                                }

                                            }

                                            @Override
                                            public void onAnimationCancel(Animator animation) { }

                                            @Override
                                            public void onAnimationRepeat(Animator animation) { }
                                        })
                                        .start();
                            }else{
                                loadCompleteAndInCompleteList();
                            }
                        }
                    });

                    // Success flags the dashboard and refetches the day with the reset message.
                    // Failure rolls the selection back and passes the same message to
                    // notifyFailure.
                    RequestFactory.setIncompletedWorkout(id,type,new NetworkCallback(getActivity()) {
                        @Override
                        public void onSuccess(String response) {
                            Global.setForceDashboardRefresh(true);
                            getToday(getString(R.string.workout_reset_complete)+" "+completeName);
                        }

                        @Override
                        public void onFailure(int errorCode, String errorMessage) {
                            mSelection = mInitialSelection;
                            if(mDialog!=null){
                                mDialog.notifyFailure(getString(R.string.workout_reset_complete)+" "+completeName);
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Fetches the day, merges its categories with reOrganizeWorkout, stores the result in Global
     * and redraws the progress rows and the progress title. Nothing is applied unless the fragment
     * is resumed, so a response that arrives while it is paused is dropped. msg becomes the
     * success text of the current mDialog, and callers passing an empty string still notify a
     * dialog left over from an earlier action.
     */
    private void getToday(final String msg){
        RequestFactory.getToday(new NetworkCallback(getActivity()) {
            @Override
            public void onSuccess(String response) {
                if(isResumed()) {
                    Gson g = new Gson();
                    Today t = g.fromJson(response, Today.class);
                    reOrganizeWorkout(t);
                    Global.setToday(t);
                    // Rows are drawn before mWorkout is reassigned, and both read the object just
                    // stored in Global.
                    setProgress(Global.getToday().getProgress());
                    mWorkout = Global.getToday();
                    if(mInflatedView!=null) {
                        TextView title = (TextView)mInflatedView.findViewById(R.id.manage_program_progress_title);
                        title.setTypeface(FontUtils.getBebasNeueBold(getActivity()));
                        String s = "";
                        if(mWorkout!=null) {
                            if (mWorkout.getWorkout_type().equalsIgnoreCase("standard")) {
                                s = getString(R.string.week) + " " + mWorkout.getWeek() + " " + getResources().getString(R.string.goals);
                            } else if (mWorkout.getWorkout_type().equalsIgnoreCase("training")) {
                                s = getString(R.string.beginner_training) + " " + getString(R.string.week) + " " + mWorkout.getWeek() + " " + getResources().getString(R.string.goals);
                            } else if (Global.getToday().getWorkout_type().equalsIgnoreCase("introduction")) {
                                s = getString(R.string.introduction_week);
                            }
                        }
                        if(title!= null) {
                            title.setText(s);
                        }
                    }

                    if(mDialog!=null){
                        mDialog.notifySuccess(msg);
                    }
                }
            }

            // A failure is only reported, and the cached day and any open loading dialog are left
            // as they are.
            @Override
            public void onFailure(int errorCode, String errorMessage) {
                ((SweatActivity)getActivity()).processError(errorCode,errorMessage);

            }
        });
    }

    /**
     * Opens a week picker covering both program types end to end, then posts the chosen week. It
     * calls resetWeek when reset is true and selectWeek otherwise. Nothing happens while mWorkout
     * is null.
     */
    private void showWeekList(final boolean reset){

        if(mWorkout!=null){
            FragmentManager fragmentManager = getFragmentManager();
            final SingleChoiceFragment newFragment = new SingleChoiceFragment();
            newFragment.show(fragmentManager, "setting_week_list");
            newFragment.setTitle(getString(R.string.select_your_week));
            // The dialog is shown before the week list arrives. A failed fetch reports the error
            // and closes the dialog.
            RequestFactory.getWorkouts(new NetworkCallback(getActivity()) {
                @Override
                public void onSuccess(String response) {
                    Gson g = new Gson();
                    final WorkoutWeek []weeks  = g.fromJson(response, WorkoutWeek[].class);
                    getSelectionFromWeek(weeks);
                    // The starting index is saved after mapping, so that a failed post can restore
                    // the week that was shown.
                    mInitialSelection = mSelection;

                    final LayoutInflater li =  getActivity().getLayoutInflater();
                    newFragment.setAdapter(new BaseAdapter() {
                        @Override
                        public int getCount() {
                            // Example: 4 weeks in the first type and 12 in the second give 16
                            // rows. Row 5 reads as the second type's name with week 5 + 1 - 4 = 2.
                            return weeks[0].getWeeks()+weeks[1].getWeeks();
                        }

                        @Override
                        public Object getItem(int position) {
                            return null;
                        }

                        @Override
                        public long getItemId(int position) {
                            return 0;
                        }

                        @Override
                        public View getView(int position, View convertView, ViewGroup parent) {

                            if(convertView==null){
                                convertView  = li.inflate(R.layout.single_choice_dialog_item, parent, false);
                            }

                            convertView.findViewById(R.id.dialog_item_button).setBackgroundResource(R.drawable.single_choice_list_icon);


                            TextView t = (TextView)convertView.findViewById(R.id.dialog_item_text);
                            t.setTypeface(FontUtils.getOpenSansSemiBold(getActivity()));
                            t.setTextColor(getResources().getColor(R.color.gray));

                            String text;

                            if(position<weeks[0].getWeeks()) {
                                text = weeks[0].getName() + " " + getString(R.string.week) + " " + (position + 1);
                            }else{
                                text = weeks[1].getName() + " " + getString(R.string.week) + " " + (position +1 - weeks[0].getWeeks());
                            }
                            t.setText(text);
                            if(position==mSelection){
                                t.setTextColor(getResources().getColor(R.color.setting_red));
                                convertView.findViewById(R.id.dialog_item_button).setBackgroundResource(R.drawable.radio_button);
                                mSelectView = convertView;
                            }

                            return convertView;
                        }
                    }, mSelection);


                    newFragment.setListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                            // Unlike the workout lists, clicking the highlighted row here keeps it
                            // selected, so mSelection never returns to -1 after a click.
                            if(mSelectView!=null) {
                                TextView t = (TextView) mSelectView.findViewById(R.id.dialog_item_text);
                                t.setTextColor(getResources().getColor(R.color.gray));
                                View i = mSelectView.findViewById(R.id.dialog_item_button);
                                i.setBackgroundResource(R.drawable.single_choice_list_icon);
                            }

                            TextView t = (TextView) view.findViewById(R.id.dialog_item_text);
                            t.setTextColor(getResources().getColor(R.color.setting_red));
                            view.findViewById(R.id.dialog_item_button).setBackgroundResource(R.drawable.radio_button);
                            mSelection = position;
                            mSelectView = view;
                        }
                    });

                    newFragment.setCompleteListener(new SingleChoiceFragment.SelectionListener() {

                        @Override
                        public void onItemSelect() {

                            // Writes the choice into mWorkout before the request, so the request
                            // and the success message use the new type and week.
                            getWeekFromSelection(weeks);

                            // Every dismissal, after success or failure, flags the dashboard and
                            // starts TodayActivity in a fresh task, which clears this screen.
                            final SweatDialogFragment d = ((SweatActivity)getActivity()).showLoadingDialog("", new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    Global.setForceDashboardRefresh(true);
                                    startActivity(new Intent(getActivity(),TodayActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                                }
                            });

                            if(!reset) {
                                RequestFactory.selectWeek(mWorkout.getWorkout_type(), mWorkout.getWeek(), new NetworkCallback(getActivity()) {
                                    @Override
                                    public void onSuccess(String response) {
                                        if (d != null) {
                                            d.notifySuccess(getString(R.string.change_program_success) + " " + getString(R.string.week) + mWorkout.getWeek());
                                        }
                                    }

                                    @Override
                                    public void onFailure(int errorCode, String errorMessage) {
                                        // Rolls mSelection back and applies it again, so mWorkout
                                        // and the global day object return to the week shown
                                        // before the change.
                                        mSelection = mInitialSelection;
                                        getWeekFromSelection(weeks);
                                        if (d != null) {
                                            d.notifyFailure(errorMessage);
                                        }
                                    }
                                });
                            }else{
                                RequestFactory.resetWeek(mWorkout.getWorkout_type(), mWorkout.getWeek(), new NetworkCallback(getActivity()) {
                                    @Override
                                    public void onSuccess(String response) {
                                        if (d != null) {
                                            d.notifySuccess(getString(R.string.workout_reset_complete) + " " + getString(R.string.week) + mWorkout.getWeek());
                                        }
                                    }
                                    @Override
                                    public void onFailure(int errorCode, String errorMessage) {
                                        mSelection = mInitialSelection;
                                        getWeekFromSelection(weeks);
                                        if (d != null) {
                                            d.notifyFailure(errorMessage);
                                        }
                                    }
                                });

                            }

                        }
                    });
                }

                @Override
                public void onFailure(int errorCode, String errorMessage) {
                    ((SweatActivity)getActivity()).processError(errorCode,errorMessage);
                    newFragment.dismissAllowingStateLoss();
                }
            });


        }
    }

    /**
     * Rewrites the day's category list in place. It marks contents so that they stay
     * distinguishable after a merge, merges ids 2 and 4 into one category when both are present,
     * and merges ids 5 and 8 in the same way. It then sorts the list. A lone id 2, 4, 5 or 8 keeps
     * its own category and is only marked.
     */
    private void reOrganizeWorkout(Today t){
        ArrayList<CategoryToday> categories = t.getCategories();
        boolean rest = false;
        boolean rehab = false;
        boolean liss = false;
        boolean hiit = false;

        // The id-2 category gets sub_type 2 on its first content only, which needs a non-empty
        // list. Every id-4 content gets sub_type 1. This marking happens whether or not a merge
        // follows.
        for(int i=0;i<categories.size();i++){
            if(categories.get(i).getId()==2){
                categories.get(i).getWorkout_contents().get(0).setSub_type(2);
                rest = true;
            }
            if(categories.get(i).getId()==4){
                for(WorkoutContent content :categories.get(i).getWorkout_contents() ){
                    content.setSub_type(1);
                }
                rehab = true;
            }
            if(categories.get(i).getId()==5){
                   liss = true;
            }
            if(categories.get(i).getId()==8){
                hiit = true;
            }
        }

        CategoryToday c1 = null;
        CategoryToday c2 = null;
        // The first matching category is swapped in place for a new merged one. Each later match
        // is removed and i is stepped back, so the element that slid into its slot is still
        // checked. Example: ids [1, 2, 5, 4, 8] become [1, merged 2, merged 5]. The merged entries
        // are never revisited, because the step back only lands on an index already passed.
        for(int i=0;i<categories.size();i++){
            if(((categories.get(i).getId()==2)||(categories.get(i).getId()==4)) && rest && rehab){
                CategoryToday c = categories.get(i);
                categories.remove(i);
                if(c1==null) {
                    c1 = new CategoryToday();
                    categories.add(i, c1);
                }else{
                    i--;
                }
                newCategory(c1, c);

            }else if(((categories.get(i).getId()==5)||(categories.get(i).getId()==8)) && hiit && liss){
                CategoryToday c = categories.get(i);
                categories.remove(i);
                if(c2==null) {
                    c2 = new CategoryToday();
                    categories.add(i, c2);
                }else{
                    i--;
                }
                newCategory(c2,c);

            }
        }


        // The comparator only looks at a few id pairs. Id 9 on the left sorts after and id 1 on
        // the left sorts before, while ids 5 and 2 are ordered against each other and against 1
        // and 9. All other pairs compare as equal.
        Collections.sort(categories, new Comparator<CategoryToday>() {
            public int compare(CategoryToday lhs, CategoryToday rhs) {
                if (lhs.getId() == 9)
                    return 1;
                else if (lhs.getId() == 1)
                    return -1;
                else if ((lhs.getId() == 5) && ((rhs.getId() == 2) || (rhs.getId() == 9))) {
                    return -1;
                } else if ((lhs.getId() == 5) && (rhs.getId() == 1)) {
                    return 1;
                } else if ((lhs.getId() == 2) && ((rhs.getId() == 5) || (rhs.getId() == 1))) {
                    return 1;
                } else if ((lhs.getId() == 2) && (rhs.getId() == 9)) {
                    return -1;
                }
                return 0;
            }
        });

    }

    /**
     * Folds source c1 into the merged category c. Completed state, completed name and the min and
     * max times are copied from each source, so the last source merged wins. workout_left is
     * summed across sources and contents are appended. Recovery sources give the recovery name and
     * id 2, and cardio sources give the cardio name and id 5.
     */
    private void newCategory(CategoryToday c, CategoryToday c1){
        c.setCompleted(c1.getCompleted());
        c.setCompleted_name(c1.getCompleted_name());
        if((c1.getId()==2)||(c1.getId()==4)){
            c.setName(getString(R.string.recovery));
            c.setId(2);
        }else if((c1.getId()==5)||(c1.getId()==8)){
            c.setName(getString(R.string.cardio));
            // Before cardio contents are merged, each is stamped with its source's time range and
            // its source id, 5 or 8, as focus id, because the merged category keeps only one range
            // and one id.
            fillWorkoutContents(c1);
            c.setId(5);
        }
        c.setMax_time(c1.getMax_time());
        c.setMin_time(c1.getMin_time());
        c.setWorkout_left(c.getWorkout_left()+c1.getWorkout_left());
        // On the first merge c takes the source's own list object, so the contents of later
        // sources are appended into that same list.
        if(c.getWorkout_contents()==null){
            c.setWorkout_contents(c1.getWorkout_contents());
        }else{
            c.getWorkout_contents().addAll(c1.getWorkout_contents());
        }
    }

    /**
     * Copies the category's min and max time and its id onto each of its contents. A null or empty
     * list is left alone.
     */
    private void fillWorkoutContents(CategoryToday c){
        ArrayList<WorkoutContent> workoutContents = c.getWorkout_contents();
        if(workoutContents!=null&&!workoutContents.isEmpty()) {
            for(WorkoutContent w:workoutContents){
                w.setMax_time(c.getMax_time());
                w.setMin_time(c.getMin_time());
                w.setFocus_id(c.getId());
            }
        }
    }





    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Refetches the day only when Global reports that the workout changed, with an empty message
     * for any loading dialog.
     */
    public void refresh(){
        if(Global.isWorkoutChanged(getActivity())) {
            getToday("");
        }
    }
}
