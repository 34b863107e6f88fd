/*
 * Shows the overview screen for one workout and drives its circuit-by-circuit progress. onCreate
 * reads the "argument" bundle, colours the chrome by workout type, and for types other than 2, 21
 * and 22 fetches the workout over the network before building the pager and tabs. The start button
 * launches a 10-second CountdownActivity for the first round. Later rounds go straight to
 * WorkoutActivity. When a finished round sends this activity a "complete" intent, parseIntent and
 * moveToNext switch circuits and run a 30-second on-screen countdown that calls startExercise.
 * Circuit and repeat progress is shared with other screens through Global.
 */
package com.evvenix.sweatwithkayla;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.evvenix.sweatwithkayla.entities.Circuit;
import com.evvenix.sweatwithkayla.entities.Exercise;
import com.evvenix.sweatwithkayla.entities.Workout;
import com.evvenix.sweatwithkayla.fragment.EquipmentTabFragment;
import com.evvenix.sweatwithkayla.fragment.HiitWorkoutFragment;
import com.evvenix.sweatwithkayla.fragment.LissWorkoutFragment;
import com.evvenix.sweatwithkayla.fragment.SettingsTabFragment;
import com.evvenix.sweatwithkayla.fragment.WorkoutOverviewTabFragment;
import com.evvenix.sweatwithkayla.requests.RequestFactory;
import com.evvenix.sweatwithkayla.ui.widget.NoSwipeViewPager;
import com.evvenix.sweatwithkayla.utils.FontUtils;
import com.evvenix.sweatwithkayla.utils.ImageUtils;
import com.evvenix.sweatwithkayla.utils.LogUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class WorkoutOverviewActivity extends SweatActivity
{

    private Toolbar tb;
    private AppBarLayout appBar;
    /**
     * Keys read from the "argument" bundle extra, and also written as plain extras on the intents
     * sent to WorkoutActivity and CountdownActivity.
     */
    public static  final String ARG_TYPE = "type";
    public static final String ARG_COMPLETE = "complete";
    public static final String ARG_ID = "workout_id";
    public static final String ARG_TITLE = "title";
    public static final String ARG_MAX = "max_time";
    public static final String ARG_MIN = "min_time";
    public static final String ARG_COUNTDOWN = "count_down";
    public static final String ARG_CIRCUIT = "circuit";
    public static final String ARG_USER_ACTIVITY_ID = "user_activity_id";

    private TabLayout tabLayout;
    private NoSwipeViewPager viewPager;
    private ProgressBar mProgress;
    private TextView mStart;
    private TextView mTitle;
    /**
     * Current theme colour. It is set from the workout type, swapped between pink and blue as
     * circuits alternate, and exposed to fragments through getPrimaryColor and setPrimaryColor.
     */
    private int mColor;

    private static final String TAG = "WorkoutOverview";

    /**
     * Type code from the bundle, or -1 if absent. Codes 1, 2, 3, 9, 21 and 22 get specific
     * colours, titles or fragments below.
     */
    private int mWorkoutType;
    /**
     * Passed to the overview fragment's initUI. It becomes true once the first countdown has been
     * launched from the start button.
     */
    private boolean mDisplayingCountdown = false;

    // #Countdown components
    private TextView timer;
    private Handler mHandler = new Handler();
    /**
     * Seconds remaining in the on-screen countdown. getTime formats it and each mCountDown tick
     * decrements it.
     */
    private int mLeft;
    /**
     * Circuit index mapped to how many times that circuit has been started. The start button puts
     * 1 for the first round and startExercise increments it for later ones.
     */
    private HashMap<Integer, Integer> mCircuitRepeats = new HashMap<>();
    /**
     * Set when an exercise screen is launched. moveToNext only advances if it is set, and clears
     * it so a repeated "complete" intent cannot advance twice.
     */
    private boolean mStarted = false;
    /**
     * Rounds completed so far, compared against mTotalRepeats in moveToNext. It also decides
     * whether the start button shows the first-round countdown or jumps straight to startExercise.
     */
    private int mCurrentRepeat = 0;
    /**
     * Sum of every circuit's repeat count, computed once in initUI. It stays 0 when no workout was
     * fetched.
     */
    private int mTotalRepeats;
    private View mCountDownView;
    /**
     * Gates the start button. It is false until the workout response arrives, or true immediately
     * for the types that skip the fetch.
     */
    private boolean mLoaded;
    /**
     * True while ticks are being posted. onBackPressed, onPause and onResumeFragments use it to
     * block back and to pause and resume the ticks.
     */
    private boolean mCountdownRunning;
    private int userActivityId;
    private HiitWorkoutFragment mHiitWorkoutFragment;
    private LissWorkoutFragment mLissWorkoutFragment;

    private Workout mWorkout;
    private WorkoutOverviewTabFragment mWorkoutOverviewTabFragment = new WorkoutOverviewTabFragment();

    private static final int VIDEO_TUTORIAL_REQUEST_CODE = 1;

    /**
     * Tab positions, and also the values stored as tab tags. The tab listener switches on the tag
     * rather than the position, because the second tab holds settings for types 21 and 22 but
     * equipment otherwise.
     */
    private static final int TAB_ACTIVITY = 0;
    private static final int TAB_MUSIC = 1;
    private static final int TAB_EQUIPMENT = 2;
    private static final int TAB_SETTINGS = 3;

    /**
     * One-second tick on the main-thread handler. Each tick with time left decrements mLeft,
     * redraws and reposts itself. The tick that finds mLeft at 0 launches the exercise and stops
     * reposting. Starting from 30, that takes 31 ticks, about 31 seconds.
     */
    private Runnable mCountDown = new Runnable()
    {
        @Override
        public void run()
        {
            if(mLeft == 0)
            {
                // start.
                startExercise();
                mCountdownRunning = false;
            }
            else
            {
                mLeft = mLeft - 1;
                timer.setText(getTime());
                mCountdownRunning = true;
                mHandler.postDelayed(mCountDown, 1000);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        LogUtils.log(TAG, "onCreate");

        setContentView(R.layout.activity_workout_overview);

        // Reset global settings upon a new workout.
        Global.setCircuit(0);
        Global.setRepeat(0);

        tb = (Toolbar) findViewById(R.id.overview_app_bar);
        appBar = (AppBarLayout) findViewById(R.id.overview_title_layout);
        setSupportActionBar(tb);
        tb.setTitleTextColor(Color.WHITE);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // Default theme for any type code the switch below does not list.
        mColor = Global.RESISTANCE_PINK_COLOR;

        mTitle = (TextView) tb.findViewById(R.id.resistance_toolbar_title);
        mTitle.setTypeface(FontUtils.getBebasNeueBold(WorkoutOverviewActivity.this));

        Bundle arg = getIntent().getBundleExtra("argument");
        if(arg == null)
        {
            // Without the bundle there is no workout id or type, so the screen closes.
            finish();
        }
        else
        {
            mWorkoutType = arg.getInt(ARG_TYPE, -1);

            viewPager = (NoSwipeViewPager) findViewById(R.id.tab_viewpager);
            tabLayout = (TabLayout) findViewById(R.id.overview_tab_bar);
            tabLayout.setTabMode(TabLayout.MODE_FIXED);
            tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

            mCountDownView = findViewById(R.id.overview_tab_layout);

            int id = arg.getInt(ARG_ID, 0);
            userActivityId = arg.getInt(ARG_USER_ACTIVITY_ID, -1);

            mProgress = (ProgressBar) findViewById(R.id.resistance_loading_gauge);
            mProgress.setVisibility(View.VISIBLE);

            switch(mWorkoutType)
            {
                case 1:
                    mColor = Global.RESISTANCE_PINK_COLOR;
                    break;
                // Types 2, 22 and 21 fall through to each other and all end with the cardio
                // colour.
                case 2:
                    mColor = Global.CARDIO_COLOR;
                case 22:
                    mColor = Global.CARDIO_COLOR;
                case 21:
                    mColor = Global.CARDIO_COLOR;
                    break;
                case 9:
                    mColor = Global.CHALLENGE_COLOR;
                    break;
                case 3:
                    mColor = Global.REHAB_COLOR;
                    break;
            }
            // Tints the loading spinner so it matches the chosen type colour while the fetch is
            // pending.
            ImageUtils.changeDrawableColor(this, mProgress.getIndeterminateDrawable(), mColor, false);

            // Only primaryColour is applied by doUpdateToolbarColor, so the second argument has no
            // visible effect here.
            doUpdateToolbarColor(mColor, getResources().getColor(R.color.transparent));

            mStart = (TextView) findViewById(R.id.overview_start_button);
            mStart.setTypeface(FontUtils.getBebasNeueBold(WorkoutOverviewActivity.this));

            // Slides the start button up 400 pixels from below into place over one second, and
            // keeps it there afterwards.
            TranslateAnimation animate = new TranslateAnimation(0f, 0f, 400f, 0f);
            animate.setDuration(1000);
            animate.setFillAfter(true);
            mStart.startAnimation(animate);

            // Types 2, 21 and 22 build their UI without a workout fetch. The others wait for the
            // workout JSON before building anything.
            if(mWorkoutType != 2 && mWorkoutType != 21 && mWorkoutType != 22)
            {
                // get workouts
                RequestFactory.getWorkouts(id, new NetworkCallback(this)
                {
                    @Override
                    public void onSuccess(String response)
                    {
                        // The response may arrive after the user has left, so UI work is skipped
                        // when the activity is finishing.
                        if (!isFinishing())
                        {
                            Gson g = new Gson();
                            mWorkout = g.fromJson(response, Workout.class);
                            // Attaches the scheduled-activity id from the bundle to the parsed
                            // workout, where it defaults to -1.
                            mWorkout.setUserScheduledId(userActivityId);
                            mLoaded = true;

                            // Publishes the workout so other screens and selectCircuit can reach
                            // it.
                            Global.setWork(mWorkout);

                            mProgress.setVisibility(View.GONE);
                            // initUI must run first because it needs mWorkout for the repeat total
                            // and builds the pager and tabs. parseIntent and moveToNext then touch
                            // those views.
                            initUI();
                            parseIntent();

                            downloadVideosToLocalCache();
                        }
                    }

                    @Override
                    public void onFailure(int code, String errorCode)
                    {
                        if(!isFinishing())
                            processError(code, errorCode);
                    }
                });

                // Keeps the start button inert until onSuccess sets this back to true.
                mLoaded = false;
            }
            else
            {
                mProgress.setVisibility(View.GONE);
                // These types get a dark start button instead of the type colour.
                mStart.setBackgroundColor(getResources().getColor(R.color.status_bar_dark));
                initUI();
                parseIntent();
                mLoaded = true;
            }
        }
    }

    /**
     * Returns true for every type except 21 and 22, and only when the user has not yet stored a
     * video preference.
     */
    private boolean shouldShowVideoTutorial()
    {
        return mWorkoutType != 22 &&
               mWorkoutType != 21 &&
                       !Global.getSetting().hasVideoPreference();
    }

    @Override protected void onActivityResult(
            final int requestCode, final int resultCode, final Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a cancelled result from the tutorial request closes this screen. Other results and
        // codes are ignored.
        if (requestCode == VIDEO_TUTORIAL_REQUEST_CODE && resultCode == RESULT_CANCELED)
        {
            finish();
        }
    }

    /**
     * Picks the tutorial background by type. Types other than 1, 9 and 3 fall back to the
     * challenge image.
     */
    @DrawableRes
    private int getMediaSelectionBackgroundDrawable()
    {
        switch(mWorkoutType)
        {
            case 1:
                return R.drawable.kayla_video_tutorial_resistance;

            case 9:
                return R.drawable.kayla_video_tutorial_challenge;

            case 3:
                return R.drawable.kayla_video_tutorial_recovery;
        }
        return R.drawable.kayla_video_tutorial_challenge;
    }

    private void initUI()
    {
        if (mWorkout != null)
        {
            // Adds every circuit's repeat to the running total. For example, two circuits with
            // repeat 2 each give 4 rounds before moveToNext stops.
            ArrayList<Circuit> circuits = mWorkout.getCircuits();
            for (int i = 0; i < circuits.size(); i++)
                mTotalRepeats += circuits.get(i).getRepeat();
        }

        setupViewPager(viewPager);
        setupTabIcons();

        // The listener is attached only after the pager exists, because its branches call into the
        // pager's fragments.
        mStart.setOnClickListener(startButtonListener);
    }

    /**
     * Formats mLeft as minutes:seconds, padding each part below 10 with a zero. For example, 30
     * gives "00:30" and 75 gives "01:15". Minutes are not capped, so 6000 gives "100:00".
     */
    private String getTime()
    {
        int min = mLeft / 60;
        int sec = mLeft % 60;
        return (min/10 < 1 ? "0" : "") + min + ":" + (sec/10 < 1 ? "0" : "") + sec;
    }

    @Override
    protected void onNetworkErrorDialogDismiss()
    {
        finish();
    }

    @Override
    protected void onErrorDialogDismiss()
    {
        finish();
    }

    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };


    /**
     * Checks if the app has permission to write to device storage
     * If the app does not has permission then the user will be prompted to grant permissions
     */
    public void verifyStoragePermissions()
    {
        // Check if we have write permission
        int permission = ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        if (permission != PackageManager.PERMISSION_GRANTED)
        {
            // We don't have permission so prompt the user
            ActivityCompat.requestPermissions(
                    this,
                    PERMISSIONS_STORAGE,
                    REQUEST_EXTERNAL_STORAGE
            );
        }
    }

    /**
     * Walks every exercise in every circuit and collects each video URL once, so a video used by
     * several exercises is checked and downloaded only once. A file already in the video cache is
     * only logged.
     */
    private void downloadVideosToLocalCache()
    {
        // download every exercise video that is not cached yet
        ArrayList<String> videoUrlList = new ArrayList<>();
        for (Circuit c : mWorkout.getCircuits())
        {
            for (Exercise e : c.getExercises())
            {
                String url = e.getVideo();

                if (! videoUrlList.contains(url))
                {
                    videoUrlList.add(url);

                    File file = ImageUtils.getCachedVideoFile(this, ImageUtils.getVideoFileNameFromUrl(url));
                    if (file.exists())
                    {
                        LogUtils.log("WORKOUT", "Video file is cached: " + file.getAbsolutePath());
                    }
                    else
                    {
                        LogUtils.log("WORKOUT", "Attempting to download video: " + file.getAbsolutePath());
                        ImageUtils.saveVideoToFile(this, "", url);
                    }

                }
            }
        }

        // cooldown videos are always downloaded

        if (mWorkout.getCooldown() != null)
            for (Circuit c : mWorkout.getCooldown())
            {
                for (Exercise e : c.getExercises())
                {
                    String url = e.getVideo();
                    ImageUtils.saveVideoToFile(this, "", url);

                }
            }
    }

    // #Countdown
    private void startExercise()
    {
        Intent intent = new Intent(this, WorkoutActivity.class);
        Integer repeat = mCircuitRepeats.get(Global.getCircuit());
        if(repeat == null)
            repeat = new Integer(1);
        else
            repeat++;
        mCircuitRepeats.put(Global.getCircuit(), repeat);
        Global.setRepeat(repeat);

        intent.putExtra(ARG_CIRCUIT, Global.getCircuit());
        intent.putExtra(ARG_TYPE, mWorkoutType);
        startActivity(intent);
        mStarted = true;
    }

    /**
     * Advances after a finished round. It returns false if no exercise was launched since the last
     * call, or if mCurrentRepeat has reached mTotalRepeats. Otherwise it flips the circuit between
     * 0 and 1 along with the pink or blue theme, and shows the 30-second countdown in place of the
     * tabs. For types with no fetched workout, the total is 0, so the first completion returns
     * false.
     */
    private boolean moveToNext()
    {
        if(!mStarted)
            return false;

        mStarted = false;
        mCurrentRepeat++;
        if(mCurrentRepeat >= mTotalRepeats)
        {
            return false;
        }

        if(Global.getCircuit() == 0)
        {
            Global.setCircuit(1);
            mColor = Global.RESISTANCE_BLUE_COLOR;
        }
        else
        {
            Global.setCircuit(0);
            mColor = Global.RESISTANCE_PINK_COLOR;
        }

        AlphaAnimation fadeIn = new AlphaAnimation(0, 1);
        fadeIn.setDuration(400);
        fadeIn.setStartOffset(100);
        viewPager.setAnimation(fadeIn);

        // Returns to the first page, so the circuit's own overview is visible under the countdown.
        viewPager.setCurrentItem(0);

        selectCircuit();

        TextView t = (TextView) findViewById(R.id.overview_text);
        t.setTypeface(FontUtils.getOpenSansSemiBold(this));
        t.setAllCaps(true);

        // The countdown label is looked up and styled only once, then reused on later rounds.
        if(timer == null)
        {
            timer = (TextView) findViewById(R.id.overview_get_ready);
            timer.setTypeface(FontUtils.getBebasNeueBold(this));
        }

        // Start count down.
        mLeft = 30;
        timer.setText(getTime());

        // Drops any pending tick before posting, so there is never more than one tick chain at a
        // time.
        mHandler.removeCallbacks(mCountDown);
        mCountdownRunning = true;
        mHandler.postDelayed(mCountDown, 1000);

        String circuit = getString(R.string.circuit);
        // Spanish locales prefix the circuit word with "EL ".
        if (Locale.getDefault().getLanguage().equalsIgnoreCase("es"))
        {
            circuit = "EL " + circuit;
        }

        // Circuit index 0 or 1 is shown to the user as circuit 1 or 2.
        if(Global.getCircuit() == 0)
            t.setText(circuit + " 1 " + getString(R.string.is_about_to_begin));
        else
            t.setText(circuit + " 2 " + getString(R.string.is_about_to_begin));

        tabLayout.setVisibility(View.INVISIBLE);
        mCountDownView.setVisibility(View.VISIBLE);

        // Stops page changes while the countdown covers the tabs.
        viewPager.setPagingEnabled(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        boolean result;
        switch(item.getItemId())
        {
            case android.R.id.home:
            {
                finish();
                result = true;
                break;
            }
            default:
                result =  super.onOptionsItemSelected(item);
        }
        return result;
    }

    @Override
    public void onNewIntent(Intent intent)
    {
        // Triggered when a new intent was sent for the existing activity.
        super.onNewIntent(intent);
        // Replaces the stored intent so that parseIntent and later getIntent calls read the new
        // extras instead of the launch ones.
        setIntent(intent);
        LogUtils.log(TAG, "newIntent");
        parseIntent();
    }

    /**
     * The "complete" flag may arrive as a top-level extra or inside the "argument" bundle. Either
     * way, the action bar is hidden and the next round is set up. Without the flag, nothing
     * changes.
     */
    private void parseIntent()
    {
        Bundle arg = getIntent().getBundleExtra("argument");
        if(arg == null)
        {
            if(getIntent().getBooleanExtra(ARG_COMPLETE, false))
            {
                getSupportActionBar().setDisplayHomeAsUpEnabled(false);
                getSupportActionBar().hide();
                getSupportActionBar().setHideOffset(0);

                moveToNext();
            }
        }
        else if(arg.getBoolean(ARG_COMPLETE, false))
        {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            getSupportActionBar().hide();
            getSupportActionBar().setHideOffset(0);
            moveToNext();
        }
    }

    @Override
    public void onPause()
    {
        super.onPause();
        // Cancels pending ticks, so the countdown freezes while the activity is not in the
        // foreground. mCountdownRunning stays true so that resuming can restart it.
        if(mCountdownRunning)
            mHandler.removeCallbacks(mCountDown);
    }

    @Override
    public void onResumeFragments()
    {
        super.onResumeFragments();
        // Restarts the tick chain a full second after resuming, keeping the same mLeft.
        if(mCountdownRunning)
        {
            mHandler.removeCallbacks(mCountDown);
            mHandler.postDelayed(mCountDown, 1000);
        }
    }

    @Override
    public void onBackPressed()
    {
        if(!mCountdownRunning) // Disable back press during the countdown
            super.onBackPressed();
    }

    /**
     * Page order depends on type. Type 21 gets LISS then settings, type 22 gets HIIT then
     * settings, and every other type gets overview, equipment, then settings. The page order must
     * match the tab indexes used in setupTabIcons.
     */
    private void setupViewPager(ViewPager viewPager)
    {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());

        Bundle arg = getIntent().getBundleExtra("argument");
        if(arg == null)
        {
            // Closes the screen and leaves the pager without an adapter, so setupTabIcons would
            // find no tabs.
            finish();
        }
        else
        {
            final String title = arg.getString(ARG_TITLE);
            final int minTime = arg.getInt(ARG_MIN, 0);
            final int maxTime = arg.getInt(ARG_MAX, 0);
            final int id = arg.getInt(ARG_ID, 0);
            final int userActivityId = arg.getInt(ARG_USER_ACTIVITY_ID, -1);

            switch (mWorkoutType)
            {
                case 21:
                    mLissWorkoutFragment = LissWorkoutFragment.create(title, minTime, maxTime, id, userActivityId);
                    adapter.addFragment(mLissWorkoutFragment, null);
                    break;


                case 22:
                    mHiitWorkoutFragment = HiitWorkoutFragment.create(title, minTime, maxTime, id, userActivityId);
                    adapter.addFragment(mHiitWorkoutFragment, null);
                    break;

                default:
                    adapter.addFragment(mWorkoutOverviewTabFragment, null);
                    adapter.addFragment(new EquipmentTabFragment(), null);
                    break;
            }

            // Fragment Settings is on all workouts.
            adapter.addFragment(new SettingsTabFragment(), null);

            viewPager.setAdapter(adapter);
            // A limit of 2 keeps every page of the three-page layout alive, so fragments are not
            // recreated when switching tabs.
            viewPager.setOffscreenPageLimit(2);

            tabLayout.setupWithViewPager(viewPager);
        }
    }

    /**
     * Detaches and reattaches every page from index 1 onward so they rebuild with the current
     * theme. The first page is left as it is. State-loss commits and the caught
     * IllegalStateException let this be called when the fragment manager has already saved state.
     */
    public void updateTabsTheme()
    {
        try
        {
            if (viewPager != null && viewPager.getAdapter() != null)
            {
                List<Fragment> fragments = ((ViewPagerAdapter) viewPager.getAdapter()).getFragmentList();
                for (int i = 1; i < fragments.size(); i++)
                    // Reconstruct for re-init theme
                    getSupportFragmentManager().beginTransaction().detach(fragments.get(i)).attach(fragments.get(i)).commitAllowingStateLoss();
            }
        }
        catch (IllegalStateException e) {}
    }

    /**
     * Holds fragment instances in add order. Titles are stored, but getPageTitle returns null, so
     * tabs show only the icons set in setupTabIcons.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter
    {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager)
        {
            super(manager);
        }

        @Override
        public Fragment getItem(int position)
        {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount()
        {
            return mFragmentList.size();
        }

        public void addFragment(Fragment fragment, String title)
        {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        /**
         * Variant that places the name and description under "challenge_name" and "challenge_desp"
         * in the fragment's arguments, replacing any existing arguments, before adding it.
         */
        public void addFragment(Fragment fragment, String title, String name, String description)
        {
            Bundle b = new Bundle();
            b.putString("challenge_name", name);
            b.putString("challenge_desp", description);
            fragment.setArguments(b);
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position)
        {
            return null;
        }

        public List<Fragment> getFragmentList()
        {
            return mFragmentList;
        }
    }

    private void setupTabIcons()
    {
        // Icons are tinted white. Alpha 178 out of 255 marks unselected tabs, and the listener
        // switches between 255 and 178 on selection.
        Drawable activity = getResources().getDrawable(R.drawable.kayla_activity);
        activity.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
        final Drawable equipment = getResources().getDrawable(R.drawable.kayla_dumbbell);
        equipment.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
        equipment.setAlpha(178);
        Drawable settings = getResources().getDrawable(R.drawable.kayla_settings);
        settings.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
        settings.setAlpha(178);

        tabLayout.getTabAt(TAB_ACTIVITY).setIcon(activity);
        tabLayout.getTabAt(TAB_ACTIVITY).setTag(TAB_ACTIVITY);

        mTitle.setText(getWorkoutTitle());

        if (mWorkoutType == 21 || mWorkoutType == 22)
        {
            // Index TAB_MUSIC is simply the second tab. Its tag decides the title it sets when
            // selected.
            tabLayout.getTabAt(TAB_MUSIC).setIcon(settings);
            tabLayout.getTabAt(TAB_MUSIC).setTag(TAB_SETTINGS);

        }
        else
        {
            tabLayout.getTabAt(TAB_MUSIC).setIcon(equipment);
            tabLayout.getTabAt(TAB_MUSIC).setTag(TAB_EQUIPMENT);

            tabLayout.getTabAt(TAB_EQUIPMENT).setIcon(settings);
            tabLayout.getTabAt(TAB_EQUIPMENT).setTag(TAB_SETTINGS);
        }
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tab.getIcon().setAlpha(255);
                // Switches on the tag, not the position, so the title matches the tab's content
                // whatever the layout.
                int pos = (int) tab.getTag();
                switch(pos) {
                    case TAB_ACTIVITY:
                        mTitle.setText(getWorkoutTitle());
                        break;
                    case TAB_EQUIPMENT:
                        mTitle.setText(R.string.equipment);
                        break;
                    case TAB_SETTINGS:
                        mTitle.setText(R.string.settings);
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                tab.getIcon().setAlpha(178);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab)
            {
            }
        });
    }

    /**
     * Returns the title for the type, or an empty string for unlisted types. Type 1 shows the
     * 0-based Global circuit plus one, so circuit 0 reads "Circuit 1".
     */
    @NonNull
    private String getWorkoutTitle()
    {
        String s = "";
        switch (mWorkoutType)
        {
            case 1:
                s = getString(R.string.circuit) + " " + (Global.getCircuit() + 1);
                break;
            case 21:
                s = getString(R.string.liss);
                break;
            case 22:
                s = getString(R.string.hiit);
                break;
            case 2:
                s = getString(R.string.cardio);
                break;
            case 3:
                s = getString(R.string.recovery);
                break;
            case 9:
                s = getString(R.string.challenge);
                break;
        }
        return s;
    }

    public int getPrimaryColor()
    {
        return mColor;
    }

    public void setPrimaryColor(int color)
    {
        mColor = color;
    }

    /**
     * Does nothing until the workout is loaded. Types 21 and 22 hand the start to their fragment.
     * Other types go straight to the exercise screen after the first round. The first press logs
     * the start through the API, resets the current circuit's count to 1, and opens
     * CountdownActivity with a 10-second countdown.
     */
    View.OnClickListener startButtonListener = new View.OnClickListener(){
        @Override
        public void onClick(View v)
        {
            if(mLoaded)
            {
                switch (mWorkoutType)
                {
                    case 21:
                        mLissWorkoutFragment.onStartClicked();
                        break;

                    case 22:
                        mHiitWorkoutFragment.onStartClicked();
                        break;

                    default:

                        if (mCurrentRepeat > 0)
                            startExercise();
                        else
                        {
                            // Record through the API that the user started the workout.
                            if (mWorkout != null)
                            RequestFactory.initiateWorkout(mWorkout.getId(), new NetworkCallback(WorkoutOverviewActivity.this)
                            {
                                @Override
                                public void onFailure(final int code, final String message)
                                {
                                    LogUtils.log("WORKOUT", "Initiate Workout request failed");
                                }

                                @Override
                                public void onSuccess(final String response)
                                {
                                    LogUtils.log("WORKOUT", "Initiate Workout request successful");
                                }
                            });

                            Intent intent = new Intent(WorkoutOverviewActivity.this, CountdownActivity.class);
                            int circuit = Global.getCircuit();
                            intent.putExtra(ARG_CIRCUIT, circuit);
                            Global.setCircuit(circuit);
                            mCircuitRepeats.put(circuit, new Integer(1));
                            intent.putExtra(ARG_COUNTDOWN, 10);
                            intent.putExtra(ARG_TYPE, mWorkoutType);
                            if (Global.getWork() != null)
                                intent.putExtra(ARG_ID, Global.getWork().getId());
                            Global.setRepeat(1);
                            startActivity(intent);
                            // Lets the "complete" intent that comes back after this first round
                            // advance through moveToNext.
                            mStarted = true;
                            mDisplayingCountdown = true;
                        }
                }
            }
        }
    };

    /**
     * Repaints the chrome in the current circuit colour and refreshes the overview fragment. If no
     * workout was fetched here, it falls back to the one stored in Global.
     */
    private void selectCircuit()
    {
        doUpdateToolbarColor(mColor, mColor);

        mWorkoutOverviewTabFragment.initUI(mDisplayingCountdown);

        if(mWorkout == null)
            mWorkout = Global.getWork();

    }

    private void doUpdateToolbarColor(int primaryColour, int navbarColour)
    {
        tb.setBackgroundColor(primaryColour);
        tabLayout.setBackgroundColor(primaryColour);
        mCountDownView.setBackgroundColor(primaryColour);
        appBar.setBackgroundColor(primaryColour);
        Window window = getWindow();
        // Status bar colour can only be set from API 21 onward. Older devices keep their default.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            window.setStatusBarColor(primaryColour);
        }
    }
}
