/*
 * Runs an eight-second countdown before the workout screen while it caches the workout's audio cue
 * files and fetches an echo message to show. onCreate checks the shared ActiveWorkoutSession and
 * reads the contents id and audio cues from the intent. It then starts cue caching and sends the
 * echo request through initUI. onResumeFragments starts the one-second timer, and its last tick
 * logs whether caching finished and opens ActiveWorkoutActivity. Cache callbacks remove finished
 * URLs from audioCueAssets under the activity's lock, and the last removal logs the failure count
 * and duration.
 */
package com.evvenix.sweatwithkayla.workout.activeworkout;

import android.animation.Animator;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.SweatActivity;
import com.evvenix.sweatwithkayla.entities.activeworkout.AppEvent;
import com.evvenix.sweatwithkayla.analytics.events.EventLogger;
import com.evvenix.sweatwithkayla.entities.ApiError;
import com.evvenix.sweatwithkayla.entities.AudioCue;
import com.evvenix.sweatwithkayla.entities.Echo;
import com.evvenix.sweatwithkayla.ui.widget.TwinkleBackground;
import com.evvenix.sweatwithkayla.network.Apis;
import com.evvenix.sweatwithkayla.utils.LocaleUtils;
import com.evvenix.sweatwithkayla.utils.NetworkCallback;
import com.evvenix.sweatwithkayla.utils.ParcelableUtils;
import com.evvenix.sweatwithkayla.utils.StringUtils;
import com.evvenix.sweatwithkayla.workout.VideoCache;
import com.evvenix.sweatwithkayla.workout.WorkoutTimer;

import java.util.ArrayList;

public class ActiveWorkoutStartActivity extends SweatActivity {
    /**
     * Intent extra keys: the contents id is read as a long, and the cues as a parcelable list
     * unwrapped through ParcelableUtils.
     */
    public static final String EXTRA_WORKOUT_CONTENTS_ID = "workout_contents_id";
    public static final String EXTRA_AUDIO_CUES = "audio_cues";
    private static final String TAG = ActiveWorkoutStartActivity.class.getSimpleName();

    @BindView(R.id.echo_sweat)
    protected ImageView mEchoSweat;

    @BindView(R.id.countdown_layout)
    protected View mCountDownLayout;

    @BindView(R.id.countdown_number)
    protected TextView mNumber;

    @BindView(R.id.countdown_ready)
    protected TextView mReady;


    @BindView(R.id.echo_kayla)
    protected ImageView iv;

    @BindView(R.id.echo_kayla_said)
    protected TextView name;

    @BindView(R.id.echo_kayla_say)
    protected TextView said;

    @BindView(R.id.echo_name)
    protected TextView user_name;

    @BindView(R.id.echo_say)
    protected TextView user_said;

    @BindView(R.id.echo_from)
    protected TextView from;


    @BindView(R.id.twinkle_background)
    protected TwinkleBackground twinkleView;

    private Unbinder unBind;
    private WorkoutTimer mTimer;
    /**
     * Seconds left on screen. It is set to 8 in onCreate and lowered by one on each tick, and the
     * activity moves on when it reaches 0.
     */
    private int mLeft;

    /**
     * Becomes true once every cue URL has either downloaded or failed, or at once when there are
     * no cues. Its value at countdown end is logged as whether caching finished before the
     * workout.
     */
    boolean audioCuesLoaded = false;
    long audioCuesStartTime = 0;
    /**
     * URLs still waiting for a cache callback; an entry is removed whether its download succeeds
     * or fails.
     */
    ArrayList<String> audioCueAssets;
    /**
     * Failed downloads in the current batch, sent with the completion event.
     */
    int failedAudioCuesCount = 0;

    /**
     * Holds -1 when the intent has no contents id extra.
     */
    long workoutContentsId = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_workout_start);

        // The session check runs on a fresh start and after a restore alike.
        if (!ActiveWorkoutSession.getInstance().isAvailable()) {
            restartToDashboard(false);
            finish();
            return;
        }

        // Binding happens only after the session check passes, and initUI below relies on these
        // views and on mLeft being set first.
        unBind = ButterKnife.bind(this);
        mLeft = 8;
        mTimer = new WorkoutTimer();

        workoutContentsId = getIntent().getLongExtra(EXTRA_WORKOUT_CONTENTS_ID, -1);

        // A null or empty cue list marks cues as loaded right away, so the countdown-end event
        // reports them as done.
        ArrayList<AudioCue> audioCues = ParcelableUtils.unWrap(getIntent().getParcelableArrayListExtra(EXTRA_AUDIO_CUES));
        if(audioCues != null && !audioCues.isEmpty()){
            loadAudioCues(audioCues);
        }else {
            audioCuesLoaded = true;
        }
        initUI();
    }

    @Override
    public void onResumeFragments() {
        super.onResumeFragments();
        // The timer runs only between resume and pause. initUI runs once from onCreate, and the
        // tick keeps the shown number current.
        mTimer.start();
        // The listener is set on every resume, and mLeft is not reset, so a paused countdown
        // resumes from the value it had. From 8, the eighth tick brings mLeft to 0.
        mTimer.setMainTimerListener(new WorkoutTimer.MainTimerListener() {
            @Override
            public void oneSecTick() {
                mNumber.setText(--mLeft + "");
                if (mLeft == 0) {

                    // Logs audioCuesLoaded as it stands at this moment, so it is false when some
                    // downloads have not yet called back.
                    EventLogger.log(
                            new AppEvent.Builder("SWKAppEventNameAudioCuesCaching")
                                    .addField("SWKAppEventParameterWorkoutContentsId", workoutContentsId)
                                    .addField("SWKAppEventParameterDoneBeforeWorkout", audioCuesLoaded)
                                    .build());

                    Intent i = new Intent(ActiveWorkoutStartActivity.this, ActiveWorkoutActivity.class);
                    startActivity(i);
                    overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                    // Finishing removes the countdown from the back stack, so returning from the
                    // workout does not land here.
                    finish();
                }
            }
        });
    }

    /**
     * Resets the countdown scale, colours the number with the current workout's colour resource
     * and shows the starting value. It then asks for an echo, passing the warm-up type only when
     * the session has one.
     */
    private void initUI() {
        mCountDownLayout.setScaleX(1.f);
        mCountDownLayout.setScaleY(1.f);
        int color = getResources().getColor(ActiveWorkoutSession.getInstance().getCurrentWorkout().getColorResId());
        mNumber.setTextColor(color);

        mNumber.setText(mLeft + "");

        String warmupType = ActiveWorkoutSession.getInstance().getWarmupType();
        Log.d(TAG, "warmup type is : " + warmupType);
        // TextUtils.isEmpty treats both null and "" as no warm-up type, and that case uses the
        // one-argument getEcho.
        if(TextUtils.isEmpty(warmupType)){
            getRetrofit().create(Apis.UserWorkoutProgram.class)
                    .getEcho(workoutContentsId)
                    .enqueue(new NetworkCallback<Echo>(this) {
                @Override
                public void onResult(Echo result) {
                    showEcho(result);
                }

                // Errors and an expired subscription are ignored here, so the countdown just
                // continues without an echo.
                @Override
                public void handleError(ApiError error) {

                }

                @Override
                public void onSubscriptionExpired(int httpErrorCode) {

                }
            });
        }else{
            getRetrofit().create(Apis.UserWorkoutProgram.class)
                    .getEcho(workoutContentsId, warmupType)
                    .enqueue(new NetworkCallback<Echo>(this) {
                        @Override
                        public void onResult(Echo result) {
                            showEcho(result);
                        }

                        @Override
                        public void handleError(ApiError error) {

                        }

                        @Override
                        public void onSubscriptionExpired(int httpErrorCode) {

                        }
                    });
        }
    }

    /**
     * Both layouts move the countdown down by the countdown_y_distance dimension over 500 ms. A
     * null echo leaves the screen unchanged.
     */
    private void showEcho(Echo echo) {
        int y = getResources().getDimensionPixelSize(R.dimen.countdown_y_distance);
        if(echo == null)
            return;

        EventLogger.log("Echo");
        // The isIs_kayla_message branch slides the twinkle background down along with the
        // countdown, fills the name and message in white and switches the number to sweat_pink.
        if(echo.isIs_kayla_message()){
            twinkleView.setVisibility(View.VISIBLE);
            twinkleView.animate()
                    .translationYBy(y)
                    .setListener(null)
                    .setDuration(500)
                    .start();

            name.setText(StringUtils.capitaliseWords(getString(R.string.kayla_said)));
            name.setTextColor(Color.WHITE);
            said.setText(echo.getBody());
            said.setTextColor(Color.WHITE);

            final int color = getResources().getColor(R.color.sweat_pink);
            mNumber.setTextColor(color);

            mCountDownLayout.animate()
                    .translationYBy(y)
                    .setDuration(500)
                    .setListener(null)
                    .start();

            // The scale-up starts after a 500 ms delay, which is when the two 500 ms slides end.
            // It grows the twinkle view to 100 times its size.
            twinkleView.animate().scaleX(100.f).scaleY(100.f).setDuration(200).setStartDelay(500).setListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // The reveal runs only while isShown() is true. It shows the second twinkle
                    // background in the same pink and raises the image and both texts to full
                    // alpha.
                    if(isShown()){
                        if(animation.getStartDelay() == 500){
                            final TwinkleBackground background1 = (TwinkleBackground) findViewById(R.id.twinkle_background1);
                            background1.setDrop(false, color);
                            background1.setVisibility(View.VISIBLE);
                            iv.setAlpha(1.f);
                            name.setAlpha(1.f);
                            said.setAlpha(1.f);
                        }else{
                            mCountDownLayout.bringToFront();
                            mNumber.setTextColor(Color.WHITE);
                            TextView txt = (TextView)findViewById(R.id.countdown_ready);
                            txt.setTextColor(Color.WHITE);
                        }
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            }).start();
        }else{
            // For another user's echo, the sweat icon is tinted sweat_pink. The header is the
            // username, a space and the lowercased said string passed through capitalizeString,
            // with a trailing comma except in French or Italian.
            mEchoSweat.getDrawable().setColorFilter(new PorterDuffColorFilter(getResources().getColor(R.color.sweat_pink), PorterDuff.Mode.SRC_IN));
            user_name.setText(echo.getUsername() + " " + StringUtils.capitalizeString(getString(R.string.said).toLowerCase()) + (LocaleUtils.isFrench() || LocaleUtils.isItalian() ? "" : ","));
            user_said.setText(echo.getBody());
            from.setText(echo.getCountry());

            mReady.setTextColor(getResources().getColor(R.color.sweat_black));

            mCountDownLayout.animate()
                    .translationYBy(y)
                    .setListener(null)
                    .setDuration(500)
                    .start();


            // alphaBy(1) fades in from the current alpha. The 0, 200, 400 and 600 ms delays show
            // the icon, name, message and country one after another.
            mEchoSweat.animate()
                    .alphaBy(1.f)
                    .setDuration(500).start();

            user_name.animate()
                    .alphaBy(1.f)
                    .setDuration(500)
                    .setStartDelay(200)
                    .start();
            user_said.animate().
                    alphaBy(1.f)
                    .setDuration(500)
                    .setStartDelay(400)
                    .start();
            from.animate().alphaBy(1.f).setDuration(500).setStartDelay(600).start();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The timer only runs between resume and pause; mLeft keeps its value for the next resume.
        mTimer.stop();
    }

    /**
     * Back is ignored, so the countdown can only end by reaching zero.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Load AudioCues for current workout
     */
    private void loadAudioCues(ArrayList<AudioCue> audioCueList){
        failedAudioCuesCount = 0;
        audioCueAssets = new ArrayList<>();

        for(AudioCue audioCue : audioCueList){
            if (audioCue.getAsset() == null) {
                continue;//skip this audioCue
            }
            audioCueAssets.add(audioCue.getAsset());
            if(audioCue.isAlternate() && (audioCue.getAlternateAsset() != null)){
                audioCueAssets.add(audioCue.getAlternateAsset());
            }
        }

        VideoCache.CacheListener cacheListener = new VideoCache.CacheListener() {
            @Override
            public void onError(String downloadUrl, Throwable error) {
                Log.i("AudioCuesDownloading", String.format("Download Failed URL: %s, Error: %s", downloadUrl, error.getMessage()));
                failedAudioCuesCount++;
                audioCueLoaded(downloadUrl);
            }

            @Override
            public void onComplete(String downloadUrl, String cachePath) {
                Log.i("AudioCuesDownloading", String.format("Download Complete URL: %s, Path: %s", downloadUrl, cachePath));
                audioCueLoaded(downloadUrl);
            }
        };

        // The start time is recorded before any download starts, so the logged duration covers the
        // whole batch.
        audioCuesStartTime = System.currentTimeMillis();
        VideoCache cache = VideoCache.getInstance(this);
        // Iterates over a copy because callbacks remove entries from audioCueAssets; a callback
        // that runs during this loop then does not disturb the iteration.
        for(String audioCueAsset : new ArrayList<>(audioCueAssets)){
            Log.i("AudioCuesDownloading", "Downloading: " + audioCueAsset);
            cache.cache(audioCueAsset, cacheListener);
        }
    }

    /**
     * Called when download complete/fail
     */
    private synchronized void audioCueLoaded(String audioAsset){
        // A URL that is absent, or already removed by an earlier callback, is ignored, so the
        // completion event is logged at most once per batch.
        if(!audioCueAssets.contains(audioAsset))
            return;
        // Removes every copy of a duplicated URL. For the list [a, a, b], the first callback for a
        // removes both copies, the second callback for a returns early, and b then empties the
        // list.
        while(audioCueAssets.contains(audioAsset))
            audioCueAssets.remove(audioAsset);
        audioCuesLoaded = audioCueAssets.isEmpty();

        if(audioCuesLoaded){
            long diff = System.currentTimeMillis() - audioCuesStartTime;
            // Whole seconds, truncated: 2999 ms is logged as 2, while the log line below prints
            // the exact milliseconds.
            long duration = diff / 1000;

            EventLogger.log(
                    new AppEvent.Builder("SWKAppEventNameAudioCuesCaching")
                            .addField("SWKAppEventParameterWorkoutContentsId", workoutContentsId)
                            .addField("SWKAppEventParameterFailureCount", failedAudioCuesCount)
                            .addField("SWKAppEventParameterDuration", duration)
                            .build());

            Log.i("AudioCuesDownloading", "TimeTaken (ms) :" + diff);
        }
    }

    @Override
    protected boolean isDeeplinkHandler() {
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // not bound when onCreate finished early
        if (unBind != null) {
            unBind.unbind();
        }
    }
}
