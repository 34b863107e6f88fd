/*
 * Runs the Manage my program screen: a one-row table naming the current program week, four
 * category icons that open the completion dialog, and one progress bar per category built from the
 * cached Today record. Tapping the row loads the program's week groups and shows them as one flat
 * list. The chosen week is then sent to the server, and TodayActivity starts in a cleared task.
 * When the completion dialog marks workouts done or reset, ProgramCompletion sends the changes.
 * getToday then refetches Today, merges and reorders its categories, stores it in Global and
 * redraws the bars. mSelection and mWorkout are shared between the week list and its callbacks.
 */
package com.evvenix.sweatwithkayla;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import androidx.appcompat.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.evvenix.sweatwithkayla.entities.CategoryToday;
import com.evvenix.sweatwithkayla.entities.ProgressToday;
import com.evvenix.sweatwithkayla.entities.Today;
import com.evvenix.sweatwithkayla.entities.User;
import com.evvenix.sweatwithkayla.entities.WorkoutContent;
import com.evvenix.sweatwithkayla.entities.WorkoutWeek;
import com.evvenix.sweatwithkayla.entities.dashboard.Category;
import com.evvenix.sweatwithkayla.entities.dashboard.WorkoutSummary;
import com.evvenix.sweatwithkayla.fragment.SingleChoiceFragment;
import com.evvenix.sweatwithkayla.fragment.SweatDialogFragment;
import com.evvenix.sweatwithkayla.fragment.WorkoutCompleteDialog;
import com.evvenix.sweatwithkayla.requests.RequestFactory;
import com.evvenix.sweatwithkayla.ui.widget.TableView;
import com.evvenix.sweatwithkayla.ui.widget.TableViewAdapter;
import com.evvenix.sweatwithkayla.utils.FontUtils;
import com.evvenix.sweatwithkayla.utils.LocaleUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ManageProgramActivity extends SweatActivity{

    /**
     * Today record read from Global at creation; the week list writes the chosen week and type
     * into it before they are sent, and rolls them back on failure.
     */
    private Today mWorkout;
    private TextView nResistance;
    private TextView nCardio;
    private TextView nRecovery;
    private TextView nChallenge;
    private TextView pResistance;
    private TextView pCardio;
    private TextView pRecovery;
    private TextView pChallenge;
    private SweatDialogFragment mDialog;
    private TableView program;
    private User mUser;
    /**
     * Row view currently drawn as chosen, kept so the next tap can draw it back as unchosen.
     */
    private View mSelectView;
    /**
     * Index of the chosen week in the flat list, where the first group's weeks come first and the
     * second group's follow.
     */
    private int mSelection;
    /**
     * Index held when the week list opened, restored if the server rejects the change.
     */
    private int mInitialSelection;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean b;
        // The toolbar's up arrow closes this screen; every other item goes to the base class.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();

                b = true;
                break;
            default:
                b = super.onOptionsItemSelected(item);
                break;
        }

        return b;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_program);
        mUser = Global.getUser();
        mWorkout = Global.getToday();
        // Without a user or a Today record the screen keeps its bare layout: no listeners are set
        // and no progress is drawn.
        if(mUser == null || mWorkout == null)
            return;
        Toolbar t = (Toolbar)findViewById(R.id.manage_program_tool_bar);
        setSupportActionBar(t);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        TextView tv = (TextView) findViewById(R.id.manage_toolbar_title);
        tv.setText(getString(R.string.manage_my_program));
        // The completion dialog names the categories by code name; it reports the rows ticked and left
        // to this screen, which redraws its progress rows.
        final ProgramCompletion completion = new ProgramCompletion(this, () -> getToday(""));
        // The challenge icon passes the shared Category constant while the other three pass
        // literal codes; all four share the one ProgramCompletion.
        ImageView resist = (ImageView)findViewById(R.id.manage_program_resistance);
        resist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WorkoutCompleteDialog.popUp(ManageProgramActivity.this.getSupportFragmentManager(), "resistance", completion);
            }
        });
        ImageView cardioI = (ImageView)findViewById(R.id.manage_program_cardio);
        cardioI.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WorkoutCompleteDialog.popUp(ManageProgramActivity.this.getSupportFragmentManager(), "cardio", completion);
            }
        });
        ImageView recover = (ImageView)findViewById(R.id.manage_program_recovery);
        recover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WorkoutCompleteDialog.popUp(ManageProgramActivity.this.getSupportFragmentManager(), "recovery", completion);
            }
        });
        ImageView challengeI = (ImageView) findViewById(R.id.manage_program_challenge);
        challengeI.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WorkoutCompleteDialog.popUp(ManageProgramActivity.this.getSupportFragmentManager(), Category.CODE_CHALLENGE, completion);
            }
        });

        program = (TableView) findViewById(R.id.manage_program_selector);
        program.setItemHeight(getResources().getDimensionPixelSize(R.dimen.setting_item_height));
        program.setTitleLeft(getResources().getDimensionPixelSize(R.dimen.setting_item_left));
        program.setRightMargin(getResources().getDimensionPixelSize(R.dimen.setting_item_left));
        // Only the table's single row is clickable; tapping it opens the week list in change mode
        // (false), never reset mode.
        program.setOnTableClickListener(new TableView.OnTableItemClickListener() {
            @Override
            public void onTableItemClick(int position) {
                showWeekList(false);
            }

            @Override
            public void onSwitchChange(int position, boolean on) {

            }
        });
        // A one-row table: the program title on the left and the current week label as dim text on
        // the right.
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
                boolean b;
                switch (position){
                    case 0:
                        b = true;
                        break;
                    default:
                        b = false;
                        break;
                }
                return b;
            }

            @Override
            public String getTitle(int position) {
                String s;
                switch (position){
                    case 0:
                        s = getString(R.string.program);
                        break;
                    default:
                        s = "";
                        break;
                }
                return s;
            }

            @Override
            public Content getDimContent(int position) {
                Content c = new Content();
                switch (position){
                    case 0:
                        String s = "";
                        // The label depends on workout type. Standard gives the week word and
                        // number, training prefixes the beginner training label, and introduction
                        // shows the fixed introduction label. Any other type leaves the label
                        // empty.
                        if(mWorkout.getWorkout_type().equalsIgnoreCase("standard")){
                            s = getString(R.string.week)+" "+mWorkout.getWeek();
                        }
                        else if(mWorkout.getWorkout_type().equalsIgnoreCase("training")){
                            String week = getString(R.string.week);
                            // Under the nl locale the week word is lowercased after the beginner
                            // training label.
                            if(LocaleUtils.getLocale(ManageProgramActivity.this).equalsIgnoreCase("nl")){
                                week = week.toLowerCase();
                            }
                            s = getString(R.string.beginner_training)+" "+week+" "+mWorkout.getWeek();
                        }
                        else if(mWorkout.getWorkout_type().equalsIgnoreCase("introduction")){
                            s = getString(R.string.introduction_week);
                        }
                        c.dim = s;
                        break;
                }
                // Font and size are set for every position, though only position 0 gets text.
                c.typeface = FontUtils.getOpenSansSemiBold(ManageProgramActivity.this);
                c.size = ManageProgramActivity.this.getResources().getDimensionPixelSize(R.dimen.login_button_small);
                return c;
            }
        });

        Today tdy = Global.getToday();
        TextView titleView = (TextView) findViewById(R.id.manage_program_progress_title);
        titleView.setTypeface(FontUtils.getBebasNeueBold(this));
        String title = "";
        // The heading follows the same three workout types, adding the goals word for standard and
        // training; any other type leaves it blank.
        if(mWorkout.getWorkout_type().equalsIgnoreCase("standard")){
            title = getString(R.string.week)+" "+mWorkout.getWeek()+" "+getResources().getString(R.string.goals);
        }
        else if(mWorkout.getWorkout_type().equalsIgnoreCase("training")){
            title = getString(R.string.beginner_training)+" "+getString(R.string.week)+" "+mWorkout.getWeek()+" "+getResources().getString(R.string.goals);
        }
        else if(Global.getToday().getWorkout_type().equalsIgnoreCase("introduction")){
            title = getString(R.string.introduction_week);
        }
        titleView.setText(title);
        ArrayList<ProgressToday> prg = tdy.getProgress();

        // Name and count labels take each category's base colour, the same colour that later tints
        // that category's bar.
        pResistance = (TextView)findViewById(R.id.progress_resistance_name);
        pResistance.setTypeface(FontUtils.getOpenSansBold(this));
        pResistance.setTextColor(getResources().getColor(R.color.resistance_base_color));
        pCardio = (TextView)findViewById(R.id.progress_cardio_name);
        pCardio.setTypeface(FontUtils.getOpenSansBold(this));
        pCardio.setTextColor(getResources().getColor(R.color.cardio_base_color));
        pRecovery = (TextView)findViewById(R.id.progress_recovery_name);
        pRecovery.setTypeface(FontUtils.getOpenSansBold(this));
        pRecovery.setTextColor(getResources().getColor(R.color.recovery_base_color));
        pChallenge = (TextView)findViewById(R.id.progress_challenge_name);
        pChallenge.setTypeface(FontUtils.getOpenSansBold(this));
        pChallenge.setTextColor(getResources().getColor(R.color.challenge_base_color));

        nResistance = (TextView)findViewById(R.id.progress_resistance_number);
        nResistance.setTypeface(FontUtils.getOpenSansSemiBold(this));
        nResistance.setTextColor(getResources().getColor(R.color.resistance_base_color));
        View bResistance = findViewById(R.id.progress_resistance_bar);
        bResistance.setBackgroundResource(R.drawable.two_rounded_rectangle);
        nChallenge = (TextView)findViewById(R.id.progress_challenge_number);
        nChallenge.setTypeface(FontUtils.getOpenSansSemiBold(this));
        nChallenge.setTextColor(getResources().getColor(R.color.challenge_base_color));
        View bChallenge = findViewById(R.id.progress_challenge_bar);
        bChallenge.setBackgroundResource(R.drawable.two_rounded_rectangle);
        nCardio = (TextView)findViewById(R.id.progress_cardio_number);
        nCardio.setTypeface(FontUtils.getOpenSansSemiBold(this));
        nCardio.setTextColor(getResources().getColor(R.color.cardio_base_color));
        View bCardio = findViewById(R.id.progress_cardio_bar);
        bCardio.setBackgroundResource(R.drawable.two_rounded_rectangle);
        nRecovery = (TextView)findViewById(R.id.progress_recovery_number);
        nRecovery.setTypeface(FontUtils.getOpenSansSemiBold(this));
        nRecovery.setTextColor(getResources().getColor(R.color.recovery_base_color));
        View bRecovery = findViewById(R.id.progress_recovery_bar);
        bRecovery.setBackgroundResource(R.drawable.two_rounded_rectangle);

        setProgress(prg);

    }
    /**
     * Routes each progress entry to its row by id: 1 recovery, 2 cardio, 3 resistance, 4
     * challenge. Entries with other ids are ignored, and a row with no entry keeps its layout text
     * and gets no bar.
     */
    private void setProgress(List<ProgressToday> prg){
        for (ProgressToday p:prg) {
            if(p.getId() == 1){
                fillProgress(p, pRecovery, nRecovery, R.color.recovery_base_color, R.id.progress_recovery_name, R.id.progress_recovery_layout);
            }
            else if(p.getId() == 2){
                fillProgress(p, pCardio, nCardio, R.color.cardio_base_color, R.id.progress_cardio_name, R.id.progress_cardio_layout);
            }
            else if(p.getId() == 3){
                fillProgress(p, pResistance, nResistance, R.color.resistance_base_color, R.id.progress_resistance_name, R.id.progress_resistance_layout);
            }
            else if(p.getId() == 4) {
                fillProgress(p, pChallenge, nChallenge, R.color.challenge_base_color, R.id.progress_challenge_name, R.id.progress_challenge_layout);
            }
        }
    }

    /**
     * Only defers to the base class; nothing is refreshed on resume here.
     */
    public void onResumeFragments(){
        super.onResumeFragments();

    }
    /**
     * Turns the Today record's type and week into a flat list index. Example: if weeks[0] has 4
     * weeks and today is week 3 of weeks[1]'s type, the index is 3 - 1 + 4 = 6. The array needs at
     * least two groups; if the type matches neither, mSelection keeps its old value.
     */
    private void getSelectionFromWeek(WorkoutWeek[] weeks){
        if(mWorkout.getWorkout_type().equalsIgnoreCase(weeks[0].getType())){
            mSelection = mWorkout.getWeek() - 1;
        }
        else if(mWorkout.getWorkout_type().equalsIgnoreCase(weeks[1].getType())){
            mSelection = mWorkout.getWeek() - 1+weeks[0].getWeeks();
        }
    }
    /**
     * Inverse of getSelectionFromWeek, written into mWorkout. With a 4-week first group, index 2
     * gives week 3 of that group's type and index 6 gives week 3 of the second group's type.
     */
    private void getWeekFromSelection(WorkoutWeek[] weeks){
        if(mSelection < weeks[0].getWeeks()){
            mWorkout.setWeek(mSelection + 1);
            mWorkout.setWorkout_type(weeks[0].getType());
        }
        else if(mSelection >= weeks[0].getWeeks()){
            mWorkout.setWeek(mSelection+1 - weeks[0].getWeeks());
            mWorkout.setWorkout_type(weeks[1].getType());
        }
    }
    /**
     * Fills one progress row: name, a localized completed-of-total count, and a bar whose width is
     * the row's inner width times completed/total. Example: a 1080 px screen with a 40 px margin
     * and 2 of 4 done gives (1080 - 80) × 0.5 = 500 px.
     */
    private void fillProgress(ProgressToday p, TextView t, TextView n, int color, int id, int layout_id){
        int mScreenWidth = getResources().getDisplayMetrics().widthPixels;
        t.setText(p.getName());
        n.setText(p.getCompleted() + " " + getResources().getString(R.string.of) + " " + p.getTotal());
        // A bar from an earlier call carries the progress_bar id and is removed first, so redraws
        // replace it instead of stacking.
        RelativeLayout rl = (RelativeLayout) findViewById(layout_id);
        View g = rl.findViewById(R.id.progress_bar);
        if(g != null)
            rl.removeView(g);
        View progressBar = new View(this);
        // The ratio is capped at 1 so extra completions don't overrun the row. With a total of 0
        // the float division gives infinity, which is capped to 1, or NaN for 0 of 0, which fails
        // the cap test and casts to a zero width.
        float pro = p.getCompleted()*1.0f/p.getTotal();
        if(pro > 1)
            pro = 1;
        int w = (int)((mScreenWidth - getResources().getDimensionPixelSize(R.dimen.dashboard_progress_item_margin)*2)*pro);
        RelativeLayout.LayoutParams l = new RelativeLayout.LayoutParams(w, getResources().getDimensionPixelSize(R.dimen.manage_progress_bar_height));
        l.topMargin = getResources().getDimensionPixelSize(R.dimen.manage_progress_bar_top);
        l.leftMargin = getResources().getDimensionPixelSize(R.dimen.dashboard_progress_item_margin);
        // The bar sits under the name label given by id, indented by the margin that is subtracted
        // twice from the width.
        l.addRule(RelativeLayout.BELOW, id);
        progressBar.setId(R.id.progress_bar);
        rl.addView(progressBar, l);
        progressBar.setBackgroundResource(R.drawable.two_rounded_rectangle);
        progressBar.getBackground().setColorFilter(getResources().getColor(color), PorterDuff.Mode.MULTIPLY);
    }

    /**
     * The completion dialog's answer on a Manage my program screen (this one, or the legacy hub's
     * planner page): it marks workouts complete or resets them, then has the screen redraw its
     * progress rows.
     */
    public static class ProgramCompletion implements WorkoutCompleteDialog.WorkoutCompleteListener {
        /**
         * Activity that reports request errors and whose context the network callbacks use.
         */
        private final SweatActivity screen;
        /**
         * Run once after every request sent by one updateWorkouts call has answered.
         */
        private final Runnable redraw;

        public ProgramCompletion(SweatActivity screen, Runnable redraw) {
            this.screen = screen;
            this.redraw = redraw;
        }

        /**
         * Continue on a list: each ticked workout not yet done is marked complete and each done one
         * left unticked is reset.
         */
        @Override
        public void finishedStandardWorkout(ArrayList<WorkoutSummary> workouts, List<Boolean> resets) {
            // workouts and resets are parallel lists read by index, so resets must be at least as
            // long as workouts; a true flag means ticked. A ticked workout already done, or an
            // unticked one not done, sends nothing.
            ArrayList<WorkoutSummary> complete = new ArrayList<>();
            ArrayList<WorkoutSummary> reset = new ArrayList<>();
            for (int i = 0; i < workouts.size(); i++) {
                if (resets.get(i) && !workouts.get(i).isCompleted()) {
                    complete.add(workouts.get(i));
                } else if (!resets.get(i) && workouts.get(i).isCompleted()) {
                    reset.add(workouts.get(i));
                }
            }
            updateWorkouts(complete, reset);
        }

        /**
         * The cardio counts chosen with the arrows: e.g. LISS 1 of 3 raised to 2 marks one more LISS
         * session complete, lowered to 0 resets the done one.
         */
        @Override
        public void finishedCardioWorkout(ArrayList<WorkoutSummary> liss, ArrayList<WorkoutSummary> hiit, int resetLiss, int resetHiit) {
            ArrayList<WorkoutSummary> complete = new ArrayList<>();
            ArrayList<WorkoutSummary> reset = new ArrayList<>();
            // LISS and HIIT are picked separately but sent as one batch, so the screen redraws
            // once for both.
            pickCardio(liss, resetLiss, complete, reset);
            pickCardio(hiit, resetHiit, complete, reset);
            updateWorkouts(complete, reset);
        }

        /** Picks sessions to complete or reset until count of them are done. */
        private void pickCardio(List<WorkoutSummary> sessions, int count, List<WorkoutSummary> complete, List<WorkoutSummary> reset) {
            // First counts the sessions already done, then walks the list in order. Example: with
            // three sessions, only the second done, and a count of 2, the first is added to
            // complete and done reaches 2. With a count of 0, the first is skipped as not done and
            // the second is reset, bringing done to 0.
            int done = 0;
            for (WorkoutSummary w : sessions) {
                done += w.isCompleted() ? 1 : 0;
            }
            for (WorkoutSummary w : sessions) {
                if (!w.isCompleted() && done < count) {
                    complete.add(w);
                    done++;
                } else if (w.isCompleted() && done > count) {
                    reset.add(w);
                    done--;
                }
            }
        }

        /**
         * Sends the completions and resets, then redraws once the server has answered them all.
         * The dialog loads its dashboard again the next time, with the new state.
         */
        private void updateWorkouts(List<WorkoutSummary> complete, List<WorkoutSummary> reset) {
            // Nothing changed: no request, no redraw, and the held dashboard stays.
            if (complete.isEmpty() && reset.isEmpty()) {
                return;
            }
            // Drops the held dashboard before sending, so its next reader must load it again.
            Global.setDashboard(null);
            // A one-element array lets the shared callback count down answers. Success and failure
            // both count, so the redraw runs once, when the last answer arrives, even if some
            // requests failed.
            final int[] left = {complete.size() + reset.size()};
            NetworkCallback callback = new NetworkCallback(screen) {
                @Override
                public void onSuccess(String response) {
                    // Each success also flags that the dashboard must be refreshed.
                    Global.setForceDashboardRefresh(true);
                    if (--left[0] == 0) {
                        redraw.run();
                    }
                }

                @Override
                public void onFailure(int code, String errorCode) {
                    screen.processError(code, errorCode);
                    if (--left[0] == 0) {
                        redraw.run();
                    }
                }
            };
            // All requests use the workout type of the Today record in Global, and each summary id
            // is cast to int.
            String type = Global.getToday().getWorkout_type();
            for (WorkoutSummary w : complete) {
                RequestFactory.setCompletedWorkout((int) w.getId(), type, callback);
            }
            for (WorkoutSummary w : reset) {
                RequestFactory.setIncompletedWorkout((int) w.getId(), type, callback);
            }
        }
    }

    /**
     * Refetches today's program. On success it clears the changed flag, merges and reorders the
     * categories, stores the result in Global and redraws the progress rows from it; msg goes to
     * mDialog only when one is set. On failure processError reports it and nothing is redrawn.
     */
    private void getToday(final String msg){
        RequestFactory.getToday(new NetworkCallback(this) {
            @Override
            public void onSuccess(String response) {
                Gson g = new Gson();
                Global.setManageWorkoutChanged(ManageProgramActivity.this, false);
                Today t = g.fromJson(response, Today.class);
                reOrganizeWorkout(t);
                Global.setToday(t);
                setProgress(Global.getToday().getProgress());
                if(mDialog != null)
                    mDialog.notifySuccess(msg);
            }

            @Override
            public void onFailure(int code, String errorCode) {
                processError(code, errorCode);
            }
        });
    }
    /**
     * Opens the week picker at once with its title, then fills it when the program's week groups
     * arrive. reset decides whether confirming sends a week change or a week reset.
     */
    private void showWeekList(boolean reset){
        FragmentManager fragmentManager = getSupportFragmentManager();
        final SingleChoiceFragment newFragment = new SingleChoiceFragment();
        newFragment.show(fragmentManager, "setting_week_list");
        newFragment.setTitle(getString(R.string.select_your_week));
        RequestFactory.getWorkouts(new NetworkCallback(this) {
            @Override
            public void onSuccess(String response) {
                Gson g = new Gson();
                // Only the first two groups are read, and both must exist.
                final WorkoutWeek[] weeks = g.fromJson(response, WorkoutWeek[].class);
                getSelectionFromWeek(weeks);
                // Kept so a failed request can roll the choice back.
                mInitialSelection = mSelection;
                // If the activity is finishing when the answer arrives, the picker is left
                // unfilled.
                if(!isFinishing()) {
                    final LayoutInflater li = getLayoutInflater();
                    newFragment.setAdapter(new BaseAdapter() {
                        @Override
                        public int getCount() {
                            // One row per week across both groups.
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
                            // Rows are recycled, so each is first drawn as unchosen and only the
                            // row at mSelection is drawn chosen.
                            if(convertView == null){
                                convertView = li.inflate(R.layout.single_choice_dialog_item, parent, false);
                            }
                            convertView.findViewById(R.id.dialog_item_button).setBackgroundResource(R.drawable.single_choice_list_icon);
                            TextView t = (TextView)convertView.findViewById(R.id.dialog_item_text);
                            t.setTypeface(FontUtils.getOpenSansSemiBold(ManageProgramActivity.this));
                            t.setTextColor(getResources().getColor(R.color.gray));
                            String text;
                            // Positions below the first group's size are its weeks; later ones
                            // restart numbering for the second group. Example: with 4 weeks in the
                            // first group, position 5 reads as the second group's week 2.
                            if(position < weeks[0].getWeeks()){
                                text = weeks[0].getName()+" "+getString(R.string.week)+" "+(position + 1);
                            }
                            else {
                                text = weeks[1].getName()+" "+getString(R.string.week)+" "+(position + 1-weeks[0].getWeeks());
                            }
                            t.setText(text);
                            if(position == mSelection) {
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
                            // Draws the last chosen row back as unchosen, then the tapped row as
                            // chosen; only mSelection changes here, mWorkout waits for
                            // confirmation.
                            if (mSelectView != null) {
                                TextView t = (TextView) mSelectView.findViewById(R.id.dialog_item_text);
                                t.setTextColor(getResources().getColor(R.color.gray));
                                mSelectView.findViewById(R.id.dialog_item_button).setBackgroundResource(R.drawable.single_choice_list_icon);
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
                            // Confirming writes the chosen week and type into mWorkout before the
                            // request reads them.
                            getWeekFromSelection(weeks);
                            // Whether the request succeeds or fails, dismissing this dialog forces
                            // a dashboard refresh, drops the held dashboard the tiles list, and
                            // restarts TodayActivity in a cleared task.
                            final SweatDialogFragment d = showLoadingDialog("", new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialogInterface) {
                                    Global.setForceDashboardRefresh(true);
                                    Global.setDashboard(null);
                                    startActivity(new Intent(ManageProgramActivity.this, TodayActivity.class)
                                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                                }
                            });
                            // Change mode selects the chosen week; reset mode resets that same
                            // week.
                            if(!reset) {
                                RequestFactory.selectWeek(mWorkout.getWorkout_type(), mWorkout.getWeek(), new NetworkCallback(ManageProgramActivity.this) {
                                    @Override
                                    public void onSuccess(String response) {
                                        if (!isFinishing()) {
                                            if(d != null)
                                                d.notifySuccess(getString(R.string.change_program_success)+" "+getString(R.string.week)+mWorkout.getWeek());
                                        }
                                    }

                                    @Override
                                    public void onFailure(int errorCode, String message) {
                                        // A rejected change puts back the index held when the list
                                        // opened and rewrites mWorkout from it, so mWorkout holds
                                        // the earlier week again.
                                        mSelection = mInitialSelection;
                                        getWeekFromSelection(weeks);
                                        if (!isFinishing()) {
                                            if(d != null)
                                                d.notifyFailure(message);
                                        }
                                    }
                                });
                            }
                            else {
                                RequestFactory.resetWeek(mWorkout.getWorkout_type(), mWorkout.getWeek(), new NetworkCallback(ManageProgramActivity.this) {
                                    @Override
                                    public void onSuccess(String response) {
                                        if (!isFinishing()) {
                                            if(d != null)
                                                d.notifySuccess(getString(R.string.workout_reset_complete)+" "+getString(R.string.week)+mWorkout.getWeek());
                                        }
                                    }

                                    @Override
                                    public void onFailure(int errorCode, String message) {
                                        mSelection = mInitialSelection;
                                        getWeekFromSelection(weeks);
                                        if (!isFinishing()) {
                                            if(d != null)
                                                d.notifyFailure(message);
                                        }
                                    }
                                });
                            }
                        }
                    });
                }
            }

            @Override
            public void onFailure(int errorCode, String message) {
                // If the week groups can't be loaded, the empty picker is closed unless the
                // activity is finishing, and the error is always reported.
                if (!isFinishing()) {
                    newFragment.dismissAllowingStateLoss();
                }
                processError(errorCode, message);
            }
        });

    }

    /**
     * Refetches Today only when the stored changed flag is set; getToday clears that flag on
     * success.
     */
    public void refresh(){
        if (Global.isWorkoutChanged(this)) {
            getToday("");
        }
    }

    /**
     * Reshapes the fetched categories in place before they are stored. Id 2 gets sub type 2 on its
     * first content, which must exist, and id 4 gets sub type 1 on every content. Then, only when
     * both 2 and 4 are present, they merge into one recovery category with id 2. Only when both 5
     * and 8 are present do those merge into one cardio category with id 5.
     */
    private void reOrganizeWorkout(Today t){
        ArrayList<CategoryToday> categories = t.getCategories();
        boolean rest = false;
        boolean rehab = false;
        boolean liss = false;
        boolean hiit = false;
        for(int i = 0; i < categories.size(); i++){
            if(categories.get(i).getId() == 2){
                categories.get(i).getWorkout_contents().get(0).setSub_type(2);
                rest = true;
            }
            if(categories.get(i).getId() == 4) {
                for(WorkoutContent c:categories.get(i).getWorkout_contents()){
                    c.setSub_type(1);
                }
                rehab = true;
            }
            if(categories.get(i).getId() == 5){
                liss = true;
            }
            if(categories.get(i).getId() == 8){
                hiit = true;
            }
        }
        CategoryToday c1 = null;
        CategoryToday c2 = null;
        // The first member of a pair is swapped for a new merged category at its index. Later
        // members are removed and i steps back so the shifted next item isn't skipped. Example:
        // ids [1, 2, 5, 4, 8] become [1, recovery, cardio].
        for(int i = 0; i < categories.size(); i++){
            if( (categories.get(i).getId() == 2 || categories.get(i).getId() == 4) && rest && rehab){
                CategoryToday c = categories.get(i);
                categories.remove(i);
                if(c1 == null){
                    c1  = new CategoryToday();
                    categories.add(i, c1);
                }
                else{
                    i--;
                }
                newCategory(c1, c);
            }
            else if( (categories.get(i).getId() == 5 || categories.get(i).getId() == 8) && hiit && liss){
                CategoryToday c = categories.get(i);
                categories.remove(i);
                if(c2 == null){
                    c2  = new CategoryToday();
                    categories.add(i, c2);
                }
                else{
                    i--;
                }
                newCategory(c2, c);
            }
        }

        // Order: id 1 first, then 5, then other ids, then 2, and id 9 last.
        Collections.sort(categories, new Comparator<CategoryToday>() {
            @Override
            public int compare(CategoryToday lhs, CategoryToday rhs) {
                // Collections.sort is stable, so categories of equal rank keep their fetched
                // order; the example above sorts to [1, cardio, recovery].
                return rank(lhs) - rank(rhs);
            }

            private int rank(CategoryToday c) {
                if (c.getId() == 1) return 0;
                if (c.getId() == 5) return 1;
                if (c.getId() == 2) return 3;
                if (c.getId() == 9) return 4;
                return 2;
            }
        });
    }
    /**
     * Folds source c1 into merged category c. Completion, completion name and min and max time are
     * overwritten, so the last source merged wins, while workout_left is summed. Contents are
     * joined in loop order: the first source's own list becomes the merged list and later ones are
     * appended to it.
     */
    private void newCategory(CategoryToday c, CategoryToday c1){
        c.setCompleted(c1.getCompleted());
        c.setCompleted_name(c1.getCompleted_name());
        if(c1.getId() == 2 || c1.getId() == 4){
            c.setName(getString(R.string.recovery));
            c.setId(2);
        }
        else if(c1.getId() == 5 || c1.getId() == 8){
            c.setName(getString(R.string.cardio));
            // Before a cardio source joins, its sessions are stamped with its own times and its id
            // as focus, so after the merge each still shows whether it came from id 5 or 8.
            fillWorkoutContents(c1);
            c.setId(5);
        }
        c.setMax_time(c1.getMax_time());
        c.setMin_time(c1.getMin_time());
        c.setWorkout_left(c.getWorkout_left()+c1.getWorkout_left());
        if(c.getWorkout_contents() == null){
            c.setWorkout_contents(c1.getWorkout_contents());
        }
        else {
            c.getWorkout_contents().addAll(c1.getWorkout_contents());
        }
    }
    /**
     * Copies the category's min and max time onto each of its contents and sets their focus id to
     * the category id; a null or empty list is left alone.
     */
    private void fillWorkoutContents(CategoryToday c){
        ArrayList<WorkoutContent> workoutContents = c.getWorkout_contents();
        if(workoutContents != null && !workoutContents.isEmpty()) {
            for (WorkoutContent w : workoutContents) {
                w.setMax_time(c.getMax_time());
                w.setMin_time(c.getMin_time());
                w.setFocus_id(c.getId());
            }
        }
    }
}
