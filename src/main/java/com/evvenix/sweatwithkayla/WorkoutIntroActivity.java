/*
 * Runs a two-page onboarding flow that ends by starting the user's first workout. Page 1 asks
 * whether the user already follows the program or is new, and each answer opens a single-choice
 * dialog: a week list fetched from the server, or a yes/no question. Confirming the dialog fills
 * mType, mWeek and mWeekIndex and slides page 2 in, where Continue fades the page, sends
 * startWorkout and then getToday, stores the results globally and finishes with RESULT_OK.
 * mPageIndex, mNew, mWeek, mType and mWeekIndex survive recreation through the saved-state bundle;
 * the dialog's selection state does not.
 */
package com.evvenix.sweatwithkayla;

import android.animation.Animator;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.appcompat.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.evvenix.sweatwithkayla.entities.Today;
import com.evvenix.sweatwithkayla.entities.WorkoutWeek;
import com.evvenix.sweatwithkayla.fragment.SingleChoiceFragment;
import com.evvenix.sweatwithkayla.requests.RequestFactory;
import com.evvenix.sweatwithkayla.utils.FontUtils;
import com.evvenix.sweatwithkayla.utils.ImageUtils;
import com.evvenix.sweatwithkayla.utils.LogUtils;

/**
 * providing functions to guide user to start a workout
 * 1. new? bbg?
 * 2. bbg - which week?
 * 3. new - which level
 */

public class WorkoutIntroActivity extends SweatActivity {
    /**
     * Public request code; nothing in this class reads it, but proceed reports success as
     * RESULT_OK for a caller waiting on a result.
     */
    public final static int INTRO_REQUEST = 1004;
    
    /**
     * Either "training" or "standard", chosen in the dialogs and sent to startWorkout; it stays
     * null on a fresh start until a dialog is confirmed.
     */
    private String mType;
    /**
     * Sent to startWorkout; the yes/no dialog sets it to 0, the week list to the 1-based week
     * number within the chosen group.
     */
    private int mWeekIndex;
    /**
     * 0 while page 1 is showing, 1 while page 2 is; it decides both the restored page positions
     * and what the Up button does.
     */
    private int mPageIndex;
    private View mPage1;
    private View mPage2;
    private TextView mBBG;
    private TextView mWeekText;
    /**
     * False for the "already a BBG girl" button, true for "new"; its inverse is the first argument
     * to startWorkout.
     */
    private boolean mNew;
    /**
     * Display text of the chosen week, shown on page 2 by updateWeekText.
     */
    private String mWeek;

    /**
     * Parsed server response behind the week list; the list reads only its first two entries.
     */
    private WorkoutWeek[] weeks;
    /**
     * Row currently highlighted in whichever dialog is open; both dialogs share it and reset it to
     * 0 on opening.
     */
    private int mSelection;
    /**
     * Row view that holds the highlight, kept so a tap can un-highlight it before highlighting the
     * new row.
     */
    private View mSelectView;

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        // These keys must match the ones onCreate reads back; a changed key silently restores its
        // default value.
        bundle.putInt("page_index", mPageIndex);
        bundle.putBoolean("new_or_old", mNew);
        bundle.putString("bbg_week", mWeek);
        bundle.putString("workout_type", mType);
        bundle.putInt("workout_week", mWeekIndex);
        super.onSaveInstanceState(bundle);
    }

    /**
     * Puts the toolbar in as the action bar with an Up arrow and lets content lay out behind the
     * status bar.
     */
    private void initSystemUI(String title) {
        Toolbar tb = (Toolbar) findViewById(R.id.workout_intro_app_bar);
        setSupportActionBar(tb);
        setTitle(title);
        tb.setTitleTextColor(Color.WHITE);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // setStatusBarColor exists only from Lollipop on, hence the version check.
            getWindow().setStatusBarColor(getResources().getColor(R.color.status_bar_dark));
        }

        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE  |
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                // On page 2, Up slides back to page 1 instead of closing the screen.
                if (mPageIndex == 1)
                    transitBackward();
                else
                    finish();
                break;

            default:
                result = super.onOptionsItemSelected(item);
                break;
        }

        return result;
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_workout_onboard);
        initSystemUI("");
        if (savedInstanceState != null) {
            mPageIndex = savedInstanceState.getInt("page_index");
            mNew = savedInstanceState.getBoolean("new_or_old");
            mWeek = savedInstanceState.getString("bbg_week");
            mType = savedInstanceState.getString("workout_type");
            mWeekIndex = savedInstanceState.getInt("workout_week");

        } else {
            // Fresh start: page 1, not new, empty week text; mType and mWeekIndex keep their field
            // defaults.
            mPageIndex = 0;
            mNew = false;
            mWeek = "";
        }

        mPage1 = findViewById(R.id.fwo_page1);
        mPage2 = findViewById(R.id.fwo_page2);

        // Pages sit side by side, one screen width apart. The hidden page is parked just off the
        // screen, page 2 to the right and page 1 to the left. Any other index leaves both pages
        // where the layout puts them.
        if (mPageIndex == 0) {
            // Page 1 takes the screen and page 2 waits one width to the right, e.g. at 1080 px on
            // a 1080-pixel-wide display.
            mPage1.setX(0);
            mPage2.setX(getResources().getDisplayMetrics().widthPixels);
        }
        else if (mPageIndex == 1) {
            mPage2.setX(0);
            mPage1.setX(-getResources().getDisplayMetrics().widthPixels);
        }

        ImageView imageView = (ImageView) mPage1.findViewById(R.id.fwo_icon);
        // The same white-tinted icon is set on both pages.
        imageView.setImageDrawable(ImageUtils.getVectorDrawable(this, getResources().getColor(R.color.white), R.drawable.kayla_intro_workouts));

        View button1 = findViewById(R.id.fwo_button1);
        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mNew must be set before setBBGState so page 2 shows the matching label.
                mNew = false;
                setBBGState();
                showWeekList();
            }
        });

        View button2 = findViewById(R.id.fwo_button2);
        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mNew = true;
                setBBGState();
                showChoose();
            }
        });

        imageView = (ImageView) mPage2.findViewById(R.id.fwo_page2_icon);
        imageView.setImageDrawable(ImageUtils.getVectorDrawable(this, getResources().getColor(R.color.white), R.drawable.kayla_intro_workouts));

        mBBG = (TextView) mPage2.findViewById(R.id.fwo_page2_bbg);
        // Runs after mBBG is found and also restores the label after recreation, since mNew may
        // have come from the bundle.
        setBBGState();
        mWeekText = (TextView) mPage2.findViewById(R.id.fwo_page2_week);
        updateWeekText();

        TextView button = (TextView) mPage2.findViewById(R.id.fwo_page2_button1);
        button.setText(R.string.scontinue);
        // Tints the button background to half white before the click listener is attached.
        ImageUtils.changeDrawableColor(this, button.getBackground(), getResources().getColor(R.color.half_white), false);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // fade the page out, then start the workout
                mPage2.animate().alpha(0f).setDuration(200).setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Starting only once the fade ends keeps the request from running while
                        // page 2 is still visible; a failed start sets the alpha back to 1.
                        proceed();
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                }).start();
            }
        });
    }

    private void setBBGState() {
        if (!mNew) {
            // Literal label for returning users; the new-user label comes from a string resource.
            mBBG.setText("I am a BBG GIRL");
        }
        else {
            mBBG.setText(R.string.new_bbg_girl);
        }
    }

    private void updateWeekText() {
        mWeekText.setText(mWeek);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public SingleChoiceFragment showSingleChoiceDialog(String title, String warining) {
        // Any dialog still open under the same tag is dismissed first, so two taps never stack two
        // dialogs.
        DialogFragment df = (DialogFragment) getSupportFragmentManager().findFragmentByTag("workout_intro_week_list");
        if (df != null) {
            LogUtils.log("SweatActivity", "old error dismiss");
            df.dismissAllowingStateLoss();
        }

        FragmentManager fragmentManager = getSupportFragmentManager();
        SingleChoiceFragment newFragment = new SingleChoiceFragment();
        // The title is set after show; the fragment receives it before its view is built, since
        // show commits asynchronously.
        newFragment.show(fragmentManager, "workout_intro_week_list");
        newFragment.setTitle(title);
        return newFragment;
    }

    private void showChoose() {
        // The warning argument is passed as an empty string and showSingleChoiceDialog does not
        // use it.
        final SingleChoiceFragment newFragment = showSingleChoiceDialog(getString(R.string.are_you_new), "");
        if (newFragment != null) {
            final LayoutInflater li = this.getLayoutInflater();
            // Two fixed rows: position 0 is "no", position 1 is "yes". mSelection is shared with
            // the week list, so it is reset here and the first row starts highlighted.
            mSelection = 0;
            mSelectView = null;
            // Both dialogs reuse the same row layout; every row is first reset to the plain grey
            // look because recycled views may still carry the highlight.
            newFragment.setAdapter(new BaseAdapter() {
                @Override
                public int getCount() {
                    return 2;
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
                    if (convertView == null) {
                        convertView = li.inflate(R.layout.single_choice_dialog_item, parent, false);
                    }
                    convertView.findViewById(R.id.dialog_item_button).setBackgroundResource(R.drawable.single_choice_list_icon);
                    TextView t = (TextView) convertView.findViewById(R.id.dialog_item_text);
                    t.setTypeface(FontUtils.getOpenSansSemiBold(WorkoutIntroActivity.this));
                    t.setTextColor(getResources().getColor(R.color.gray));
                    if (position == 0)
                        t.setText(R.string.no);
                    else 
                        t.setText(R.string.yes);

                    // Only the row at mSelection gets the red text and radio background, and its
                    // view is remembered so the next tap can clear it.
                    if (position == mSelection) {
                        t.setTextColor(getResources().getColor(R.color.setting_red));
                        convertView.findViewById(R.id.dialog_item_button).setBackgroundResource(R.drawable.radio_button);
                        mSelectView = convertView;
                    }

                    return convertView;                    
                }
            }, 0);

            newFragment.setListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Taps swap the highlight by hand on the two views instead of rebinding the
                    // whole list.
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
                public void onItemSelect() {
                    // Yes (row 1) gives type "standard" with the training week 1 label; no (row 0)
                    // gives type "training" with the BBG week 1 label; both set week index 0.
                    if (mSelection == 1) {
                        mType = "standard";
                        mWeek = getString(R.string.training_week_1);
                        mWeekIndex = 0;
                    }
                    else {
                        mType = "training";
                        mWeek = getString(R.string.bbg_week_1);
                        mWeekIndex = 0;
                    }
                    
                    // The week text is refreshed before the slide so page 2 arrives already filled
                    // in.
                    updateWeekText();
                    transitForward();
                }
            });
        }
    }

    private void showWeekList() {
        final SingleChoiceFragment newFragment = showSingleChoiceDialog(getString(R.string.select_your_week), "");
        if (newFragment != null) {
            mSelection = 0;
            mSelectView = null;

            // The adapter is only attached after the workouts request succeeds, so the dialog
            // shows no rows while it loads, and on failure the dialog is simply dismissed.
            RequestFactory.getWorkouts(new NetworkCallback(this) {
                @Override
                public void onSuccess(String response) {
                    Gson g = new Gson();
                    weeks = g.fromJson(response, WorkoutWeek[].class);
    
                    final LayoutInflater li = WorkoutIntroActivity.this.getLayoutInflater();
                    newFragment.setAdapter(new BaseAdapter() {
                        @Override
                        public int getCount() {
                            // The list is both groups back to back and expects at least two
                            // entries: with 12 weeks in each the dialog shows 24 rows.
                            return weeks[0].getWeeks() + weeks[1].getWeeks();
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
                            if (convertView == null) {
                                convertView = li.inflate(R.layout.single_choice_dialog_item, parent, false);
                            }
                            convertView.findViewById(R.id.dialog_item_button).setBackgroundResource(R.drawable.single_choice_list_icon);
                            TextView t = (TextView) convertView.findViewById(R.id.dialog_item_text);
                            t.setTypeface(FontUtils.getOpenSansSemiBold(WorkoutIntroActivity.this));
                            t.setTextColor(getResources().getColor(R.color.gray));
                            String text;
                            // Row positions below the first group's length belong to it; later
                            // positions are renumbered from 1 for the second group, e.g. position
                            // 13 with 12 first-group weeks reads as the second group's week 2.
                            if (position < weeks[0].getWeeks()) {
                                text = weeks[0].getName() + " " + getString(R.string.week) + " " + (position + 1);
                            }
                            else {
                                text = weeks[1].getName() + " " + getString(R.string.week) + " " + (position + 1 - weeks[0].getWeeks());
                            }
                            t.setText(text);
                            
                            if (position == mSelection) {
                                t.setTextColor(getResources().getColor(R.color.setting_red));
                                convertView.findViewById(R.id.dialog_item_button).setBackgroundResource(R.drawable.radio_button);
                                mSelectView = convertView;
                            }
                            
                            return convertView;
                        }
                    }, 0);
    
                    newFragment.setListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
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
                        public void onItemSelect() {
                            int week;
                            // Same split as getView: with 12 weeks in the first group, row 0 gives
                            // week 1 and type "training", while row 13 gives week 2 and type
                            // "standard"; mWeekIndex takes that 1-based number.
                            if (mSelection < weeks[0].getWeeks()) {
                                week = mSelection + 1;
                                // Unlike the row label, the stored week text is the group name
                                // plus the number without the word for week.
                                mWeek = weeks[0].getName() + " " + week;
                                mType = "training";
                            }
                            else {
                                week = mSelection + 1 - weeks[0].getWeeks();
                                mWeek = weeks[1].getName() + " " + week;
                                mType = "standard";
                            }
                            mWeekIndex = week;
                            
                            updateWeekText();
                            transitForward();
                        }
                    });
                }

                @Override
                public void onFailure(int errorCode, String message) {
                    // On a failed fetch the empty dialog is closed and the user stays on page 1.
                    newFragment.dismissAllowingStateLoss();
                }
            });
        }
    }

    private void transitForward() {
        // With the placements onCreate and these two methods set, page 1 stays left of page 2, so
        // the slide runs in either direction; mPageIndex is updated either way.
        if (mPage1.getX() < mPage2.getX()) {
            // Page 1 moves one screen width to the left while page 2 takes its place at 0.
            mPage1.animate().x(-getResources().getDisplayMetrics().widthPixels).start();
            mPage2.animate().x(0).start();
        }

        mPageIndex = 1;
    }

    private void transitBackward() {
        if (mPage1.getX() < mPage2.getX()) {
            // Mirror of transitForward: page 2 slides back off to the right and page 1 returns to
            // 0.
            mPage2.animate().x(getResources().getDisplayMetrics().widthPixels).start();
            mPage1.animate().x(0).start();
        }

        mPageIndex = 0;
    }

    private void proceed() {
        final ProgressBar l = (ProgressBar) findViewById(R.id.workout_intro_loading);
        // The spinner is tinted white and shown for the whole two-request chain.
        ImageUtils.changeDrawableColor(this, l.getIndeterminateDrawable(), Color.WHITE, false);
        l.setVisibility(View.VISIBLE);
        // Two requests run in sequence: startWorkout first, and only on its success getToday to
        // fetch the day that was just set up.
        RequestFactory.startWorkout(!mNew, mType, mWeekIndex, new NetworkCallback(this) {
            @Override
            public void onSuccess(String response) {
                // Skips the second request if the user has already left the screen.
                if (!isFinishing()) {
                    RequestFactory.getToday(new NetworkCallback(WorkoutIntroActivity.this) {

                        @Override
                        public void onSuccess(String response) {
                            if (!isFinishing()) {
                                l.setVisibility(View.INVISIBLE);
                                Gson g = new Gson();
                                // The user's step, today's data and the onboarding flag are all
                                // set before RESULT_OK, so the caller finds them in place once
                                // this screen finishes.
                                Global.getUser().setCurrent_step("started");
                                Global.setToday(g.fromJson(response, Today.class));
                                Global.setOnboardWorkout(WorkoutIntroActivity.this, true);
                                setResult(RESULT_OK);
                                finish();
                            }
                        }

                        @Override
                        public void onFailure(int code, String errorCode) {
                            // The spinner is hidden here but the page's alpha is left as the fade
                            // put it.
                            l.setVisibility(View.INVISIBLE);
                            processError(code, errorCode);
                        }
                    });
                }
            }

            @Override
            public void onFailure(int errorCode, String message) {
                l.setVisibility(View.INVISIBLE);
                // The Continue tap faded page 2 to 0, so it is made visible again before the error
                // is shown.
                mPage2.setAlpha(1f);
                processError(errorCode, message);
            }
        });
    }
}
