/*
 * Shows a pre-workout screen in one of two modes, chosen by the integer "workout_id" extra. A
 * value of -1 gives a rest screen whose start button opens CompleteActivity and closes this one.
 * Any other value, including 0 when the extra is missing, fetches a rehab workout by that id
 * through RequestFactory.getRehabs. In rehab mode, initRehabUI first disables the start button and
 * shows a spinner. The success callback then parses the JSON into a Workout, stores it with
 * Global.setWork, reveals the settings icon and wires start to open CountdownActivity. On resume,
 * a first-time tour popup is posted after a short delay unless the screen is in rest mode, and
 * dismissing either error dialog closes the activity.
 */
package com.evvenix.sweatwithkayla;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import androidx.appcompat.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.evvenix.sweatwithkayla.entities.First;
import com.evvenix.sweatwithkayla.entities.Workout;
import com.evvenix.sweatwithkayla.fragment.SweatPopupFragment;
import com.evvenix.sweatwithkayla.fragment.WorkoutSettingFragment;
import com.evvenix.sweatwithkayla.requests.RequestFactory;
import com.evvenix.sweatwithkayla.utils.FontUtils;

public class RehabActivity extends SweatActivity {

    /**
     * Assigned only in the rehab branch of onCreate, so it stays null in rest mode, where nothing
     * reads it.
     */
    private ProgressBar mProgress;
    /**
     * Set true only when the id is -1; onSuccess and onResumeFragments read it to skip rehab-only
     * work.
     */
    private boolean mRest;
    private Workout mWorkout;
    /**
     * Assigned only by initRehabUI. initRestUI uses a local variable for the same view, so in rest
     * mode this field stays null and onSuccess skips wiring it.
     */
    private TextView start;
    private int color;
    /**
     * Rest screen body text; it is loaded in onCreate before initRestUI reads it.
     */
    private String rest;
    /**
     * Created with the activity and used to delay the first-time tour popup.
     */
    private Handler mHandler = new Handler();

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;

        // The toolbar's up arrow simply closes this screen, and every other item is left to the
        // superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }

        return result;
    }


    /**
     * Makes the dark toolbar the support action bar with an up arrow and no built-in title, since
     * rehab_title shows the heading instead. Tinting the status bar is limited to Lollipop and
     * later, where setStatusBarColor exists, and the layout flags let content extend under the
     * status bar.
     */
    private void initSystemUI() {
        Toolbar tb = (Toolbar) findViewById(R.id.rehab_app_bar);
        tb.setBackgroundColor(getResources().getColor(R.color.app_bar_dark));
        setSupportActionBar(tb);
        tb.setTitleTextColor(Color.WHITE);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.status_bar_dark));
        }
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE|View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }


    @Override
    protected void onNetworkErrorDialogDismiss() {
        finish();
    }

    @Override
    protected void onErrorDialogDismiss() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rehab);
        int id = getIntent().getIntExtra("workout_id", 0);
        // Resets the shared circuit index in Global to 0 each time this screen is created.
        Global.setCircuit(0);
        initSystemUI();
        color = getResources().getColor(R.color.recoveryTopColor);
        rest = getResources().getString(R.string.rest_tour_content3);
        // The settings icon starts hidden and disabled, and only onSuccess reveals it, so the
        // settings popup cannot open before a workout has loaded; the click also requires
        // isShown().
        final TextView setting = (TextView) findViewById(R.id.rehab_toolbar_setting);
        setting.setText("\uf013");
        setting.setTypeface(FontUtils.getFontAwesome(this));
        setting.setVisibility(View.GONE);
        setting.setEnabled(false);
        setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShown()) WorkoutSettingFragment.popUp(getSupportFragmentManager(), 3);
            }
        });
        TextView title = (TextView) findViewById(R.id.rehab_title);
        if (id == -1){
            mRest = true;
            title.setText(getString(R.string.rest));
            initRestUI();
        } else {
            // The request is issued before the rehab views are prepared below, and the callback
            // fills them in once the response arrives.
            RequestFactory.getRehabs(id, new NetworkCallback(this) {

                @Override
                public void onSuccess(String response) {
                    if (!mRest) {
                        setting.setEnabled(true);
                        setting.setVisibility(View.VISIBLE);
                        Gson gson = new Gson();
                        // The parsed workout is stored in Global so that the start click and
                        // startComplete can read it back later.
                        mWorkout = gson.fromJson(response, Workout.class);
                        Global.setWork(mWorkout);
                        // Skips wiring when the start field has not been assigned, which is always
                        // the case in rest mode.
                        if (start != null) {
                            start.setEnabled(true);
                            mProgress.setVisibility(View.INVISIBLE);
                            start.setTypeface(FontUtils.getBebasNeueBold(RehabActivity.this));
                            start.setText(getString(R.string.start).toUpperCase());
                            start.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Opens the countdown with count_down 10, circuit 0, last true
                                    // and type 3. The workout id is added only if Global still
                                    // holds a workout at click time, not at load time.
                                    Intent mIntent = new Intent(RehabActivity.this, CountdownActivity.class);
                                    mIntent.putExtra("count_down", 10);
                                    mIntent.putExtra("circuit", 0);
                                    mIntent.putExtra("last", true);
                                    mIntent.putExtra("type", 3);
                                    if (Global.getWork() != null) {
                                        mIntent.putExtra("id", Global.getWork().getId());
                                    }
                                    startActivity(mIntent);
                                }
                            });
                        }
                    }
                }

                @Override
                public void onFailure(int statusCode, String response) {
                    // Errors that arrive while the activity is finishing are dropped; otherwise
                    // they go to SweatActivity's processError.
                    if (!isFinishing()) processError(statusCode, response);
                }
            });
            title.setText(getString(R.string.rehabilitation));
            // mProgress must be assigned before initRehabUI runs, because that method sets its
            // visibility.
            mProgress = (ProgressBar) findViewById(R.id.rehab_loading);
            initRehabUI();
        }
    }


    @Override
    public void onResumeFragments() {
        super.onResumeFragments();
        // The tour shows only when the first-run record exists, the screen is not in rest mode and
        // the first-rehab flag is still set.
        if (Global.getFirst() != null &&
            !mRest &&
            Global.getFirst().getFirstRehab()) {
            // The popup is posted 500 ms later, and isShown() is checked again at run time because
            // the screen may have been hidden in the meantime.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    String html = "";
                    String content1 = getString(R.string.rehab_tour_content1);
                    String content2 = getString(R.string.rehab_tour_content2);
                    html += "<p>" + content1 + "</p>";
                    html += "<p>" + content2 + "</p>";
                    if (isShown()) {
                        SweatPopupFragment.popUp(getSupportFragmentManager(),
                                4, getTitle().toString(), html, false);
                        // Clears the flag and saves the record only after the popup was actually
                        // shown, so later resumes skip the tour.
                        Global.getFirst().setFirstRehab(false);
                        Global.getFirst();
                        First.save(RehabActivity.this);
                    }
                }
            }, 500);
        }
    }


    /**
     * Rest layout: the first text line is hidden and the second shows the rest text. Global's
     * workout is cleared so later checks see none. Start opens CompleteActivity named with the
     * upper-cased rest string and type 3, then finishes so that Back does not return here.
     */
    private void initRestUI() {
        TextView watch = (TextView) findViewById(R.id.rehab_watch);
        watch.setTypeface(FontUtils.getIcommon(this));
        watch.setText("\ue8b1");
        TextView text1 = (TextView) findViewById(R.id.rehab_text1);
        text1.setTypeface(FontUtils.getBebasNeueRegular(this));
        text1.setVisibility(View.GONE);
        TextView text2 = (TextView) findViewById(R.id.rehab_text2);
        text2.setTypeface(FontUtils.getOpenSansRegular(this));
        if (mRest) text2.setText(rest);
        Global.setWork(null);
        TextView start = (TextView) findViewById(R.id.rehab_start);
        start.setTypeface(FontUtils.getBebasNeueBold(this));
        start.setText(getString(R.string.start).toUpperCase());
        start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(RehabActivity.this, CompleteActivity.class)
                        .putExtra("name", getString(R.string.rest).toUpperCase())
                        .putExtra("type", 3));
                finish();
            }
        });
    }


    /**
     * The start button stays disabled and the spinner visible until onSuccess enables start and
     * hides the spinner.
     */
    private void initRehabUI() {
        TextView watch = (TextView) findViewById(R.id.rehab_watch);
        watch.setTypeface(FontUtils.getIcommon(this));
        watch.setText("\ue764");
        TextView text1 = (TextView) findViewById(R.id.rehab_text1);
        text1.setTypeface(FontUtils.getBebasNeueRegular(this));
        text1.setVisibility(View.VISIBLE);
        TextView text2 = (TextView) findViewById(R.id.rehab_text2);
        text2.setTypeface(FontUtils.getOpenSansRegular(this));
        start = (TextView) findViewById(R.id.rehab_start);
        start.setEnabled(false);
        mProgress.setVisibility(View.VISIBLE);
    }


    /**
     * Opens CompleteActivity named after Global's workout and then closes this screen; it does
     * nothing when no workout is stored, as after initRestUI cleared it.
     */
    private void startComplete() {
        Workout w = Global.getWork();
        if (w != null) {
            startActivity(new Intent(this, CompleteActivity.class)
                    .putExtra("name", w.getName())
                    .putExtra("type", 3));
            finish();
        }
    }

}
