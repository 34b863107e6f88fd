/*
 * Shows one animated weather scene at a time. Each of the seven applyAnimation methods first calls
 * removeAllViews, then inflates its scene layout, adds it and sets looping animations on the
 * scene's images. Sun, wind, drizzle, rain and snow use view Animations set on the images. Cloud
 * and lightning use ObjectAnimators that restart each other through listeners and are recorded in
 * mAnimators. removeAllViews and onDetachedFromWindow both stop the recorded animators, so
 * starting a new scene first ends the previous scene's loops.
 */
package com.evvenix.sweatwithkayla.ui.widget;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.evvenix.sweatwithkayla.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The weather view.
 */

public class WeatherView extends RelativeLayout {

    /**
     * Used to get the inflater and to load animation resources.
     */
    private Context mContext;
    private LayoutInflater mInflater;


    /**
     * Root of the current scene, replaced by each applyAnimation call.
     */
    private RelativeLayout parentLayout;


    // Objects
    //Sun
    private ImageView sun;

    // rainy stuff
    private ImageView droplet;
    private ImageView droplet2;
    private ImageView droplet3;
    private ImageView droplet4;


    // snow
    private ImageView snowflake;
    private ImageView snowflake2;
    private ImageView snowflake3;
    private ImageView snowflake4;

    // windy
    private ImageView atmosphere1;
    private ImageView atmosphere2;
    private ImageView atmosphere3;

    // thunder
    private ImageView lightningLarge;
    private ImageView lightningSmall;

    //cloud
    private ImageView cloud;

    // The endless animators of the cloud and lightning scenes, stopped when the scene is replaced
    // or the view leaves the window.
    private final List<Animator> mAnimators = new ArrayList<>();

    public WeatherView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public WeatherView(Context context) {
        super(context);
        mContext = context;
        init();
    }

    /**
     * Only the inflater is prepared here. The view stays empty until an applyAnimation method is
     * called.
     */
    private void init() {
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Every scene change starts here, so the previous scene's property animators are stopped
     * before its views are removed.
     */
    @Override
    public void removeAllViews() {
        stopAnimators();
        super.removeAllViews();
    }

    /**
     * Loops are not restarted on reattach, so a new applyAnimation call is needed to animate
     * again.
     */
    @Override
    protected void onDetachedFromWindow() {
        stopAnimators();
        super.onDetachedFromWindow();
    }

    private void stopAnimators() {
        for (Animator animator : mAnimators) {
            // The listeners go first: cancel() ends an animator, and the loops start each other
            // from their ends.
            animator.removeAllListeners();
            animator.cancel();
        }
        mAnimators.clear();
    }

    /**
     * The sun image turns using the shared rotate resource, stretched to 40 seconds per run.
     */
    public void applyAnimationSun() {
        removeAllViews();
        parentLayout = (RelativeLayout) mInflater.inflate(R.layout.weather_sun, this, false);
        sun = (ImageView) parentLayout.findViewById(R.id.weather_sun_image);
        addView(parentLayout);


        Animation rotate = AnimationUtils.loadAnimation(mContext, R.anim.rotate);
        rotate.setDuration(40000);
        sun.setAnimation(rotate);
    }

    /**
     * Three wind images sway sideways by 10, 8 and 11 pixels, back and forth forever. Periods of
     * 2000, 2000 and 1800 ms, plus wind2's 1000 ms start offset, keep them out of step.
     */
    public void applyAnimationAtmosphere() {
        removeAllViews();
        parentLayout = (RelativeLayout) mInflater.inflate(R.layout.weather_extreme, this, false);
        atmosphere1 = (ImageView) parentLayout.findViewById(R.id.weather_wind);
        atmosphere2 = (ImageView) parentLayout.findViewById(R.id.weather_wind2);
        atmosphere3 = (ImageView) parentLayout.findViewById(R.id.weather_wind3);


        Animation wind1Animation = new TranslateAnimation(0, 10, 0, 0);


        wind1Animation.setRepeatCount(Animation.INFINITE);
        wind1Animation.setRepeatMode(Animation.REVERSE);
        wind1Animation.setDuration(2000);

        atmosphere1.setAnimation(wind1Animation);

        Animation wind3Animation = new TranslateAnimation(0, 11, 0, 0);


        wind3Animation.setRepeatCount(Animation.INFINITE);
        wind3Animation.setRepeatMode(Animation.REVERSE);
        wind3Animation.setDuration(1800);

        atmosphere3.setAnimation(wind3Animation);

        Animation wind2Animation = new TranslateAnimation(0, 8, 0, 0);


        wind2Animation.setRepeatCount(Animation.INFINITE);
        wind2Animation.setRepeatMode(Animation.REVERSE);
        wind2Animation.setDuration(2000);
        wind2Animation.setStartOffset(1000);


        atmosphere2.setAnimation(wind2Animation);


        addView(parentLayout);


    }


    public void applyAnimationDrizzle() {
        removeAllViews();
        parentLayout = (RelativeLayout) mInflater.inflate(R.layout.weather_drizzle, this, false);
        droplet = (ImageView) parentLayout.findViewById(R.id.weather_rain);
        droplet2 = (ImageView) parentLayout.findViewById(R.id.weather_rain2);

        droplet3 = (ImageView) parentLayout.findViewById(R.id.weather_rain3);
        droplet4 = (ImageView) parentLayout.findViewById(R.id.weather_rain4);

        // One Animation object is shared by droplets 2 and 4, so they fade between full and 30%
        // opacity in lockstep, 1 s each way.
        Animation animPair = new AlphaAnimation(1F, .3F);
        animPair.setRepeatCount(Animation.INFINITE);
        animPair.setRepeatMode(Animation.REVERSE);
        animPair.setDuration(1000);

        droplet2.setAnimation(animPair);
        droplet4.setAnimation(animPair);

        Animation animDrop1 = new AlphaAnimation(1F, .3F);
        animDrop1.setRepeatCount(Animation.INFINITE);
        animDrop1.setRepeatMode(Animation.REVERSE);
        animDrop1.setDuration(800);

        droplet.setAnimation(animDrop1);

        // Same 800 ms fade as droplet 1 but delayed 400 ms, half a fade, so droplets 1 and 3 pulse
        // out of step.
        Animation animDrop2 = new AlphaAnimation(1F, .3F);
        animDrop2.setRepeatCount(Animation.INFINITE);
        animDrop2.setRepeatMode(Animation.REVERSE);
        animDrop2.setDuration(800);
        animDrop2.setStartOffset(400);

        droplet3.setAnimation(animDrop2);

        addView(parentLayout);

    }

    /**
     * Timing is identical to drizzle. Only the layout and the first droplet's id differ.
     */
    public void applyAnimationRain() {
        removeAllViews();
        parentLayout = (RelativeLayout) mInflater.inflate(R.layout.weather_rain, this, false);
        droplet = (ImageView) parentLayout.findViewById(R.id.weather_rain1);
        droplet2 = (ImageView) parentLayout.findViewById(R.id.weather_rain2);

        droplet3 = (ImageView) parentLayout.findViewById(R.id.weather_rain3);
        droplet4 = (ImageView) parentLayout.findViewById(R.id.weather_rain4);

        Animation animPair = new AlphaAnimation(1F, .3F);
        animPair.setRepeatCount(Animation.INFINITE);
        animPair.setRepeatMode(Animation.REVERSE);
        animPair.setDuration(1000);

        droplet2.setAnimation(animPair);
        droplet4.setAnimation(animPair);

        Animation animDrop1 = new AlphaAnimation(1F, .3F);
        animDrop1.setRepeatCount(Animation.INFINITE);
        animDrop1.setRepeatMode(Animation.REVERSE);
        animDrop1.setDuration(800);

        droplet.setAnimation(animDrop1);

        Animation animDrop2 = new AlphaAnimation(1F, .3F);
        animDrop2.setRepeatCount(Animation.INFINITE);
        animDrop2.setRepeatMode(Animation.REVERSE);
        animDrop2.setDuration(800);
        animDrop2.setStartOffset(400);

        droplet3.setAnimation(animDrop2);

        addView(parentLayout);
    }

    public void applyAnimationSnow() {
        removeAllViews();
        parentLayout = (RelativeLayout) mInflater.inflate(R.layout.weather_snow, this, false);
        snowflake = (ImageView) parentLayout.findViewById(R.id.weather_snow1);

        snowflake2 = (ImageView) parentLayout.findViewById(R.id.weather_snow2);
        snowflake3 = (ImageView) parentLayout.findViewById(R.id.weather_snow3);
        snowflake4 = (ImageView) parentLayout.findViewById(R.id.weather_snow4);

        // Each flake loads its own copy of the rotate resource so it can have its own duration:
        // 8000 ms for flake 2, 6400 for flakes 1 and 4, 7000 for flake 3.
        Animation rotate = AnimationUtils.loadAnimation(mContext, R.anim.rotate);
        rotate.setDuration(8000);
        snowflake2.setAnimation(rotate);

        rotate = AnimationUtils.loadAnimation(mContext, R.anim.rotate);
        rotate.setDuration(6400);
        snowflake.setAnimation(rotate);
        rotate = AnimationUtils.loadAnimation(mContext, R.anim.rotate);
        rotate.setDuration(6400);
        snowflake4.setAnimation(rotate);


        rotate = AnimationUtils.loadAnimation(mContext, R.anim.rotate);
        rotate.setDuration(7000);
        snowflake3.setAnimation(rotate);

        addView(parentLayout);

    }

    /**
     * The large bolt holds for 3 s, dims to 20% in 100 ms, then comes back up in 100 ms, so it
     * flickers every 3.2 s. towards and towardsNot start each other from their ends.
     */
    public void applyAnimationLightning() {
        removeAllViews();


        parentLayout = (RelativeLayout) mInflater.inflate(R.layout.weather_lightning, this, false);

        lightningLarge = (ImageView) parentLayout.findViewById(R.id.weather_lightning_large);
        lightningSmall = (ImageView) parentLayout.findViewById(R.id.weather_lightning_small);

        addView(parentLayout);


        final ObjectAnimator towards = ObjectAnimator.ofFloat(lightningLarge, ALPHA, .2f, 1f);
        final ObjectAnimator towardsNot = ObjectAnimator.ofFloat(lightningLarge, ALPHA, 1f, .2f);

        // The small bolt's fade-out runs only on the first cycle. After that towardsSmall restarts
        // from 0 alongside the large bolt, so the small bolt blinks in from invisible each cycle.
        final ObjectAnimator towardsSmall = ObjectAnimator.ofFloat(lightningSmall, ALPHA, 0f, 1f);
        final ObjectAnimator towardsNotSmall = ObjectAnimator.ofFloat(lightningSmall, ALPHA, 1f, 0f);

        towardsNot.setStartDelay(3000);
        towardsNot.setDuration(100);

        towardsNotSmall.setStartDelay(3000);
        towardsNotSmall.setDuration(100);

        towardsNot.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                towards.start();
                towardsSmall.start();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        towardsNot.start();
        towardsNotSmall.start();

        // These durations still apply even though they are set after towardsNot.start(). towards
        // and towardsSmall first start only when towardsNot ends, at least 3.1 s later.
        towards.setDuration(100);
        towardsSmall.setDuration(100);

        towards.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                towardsNot.start();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        // Recorded so stopAnimators can break the loop; otherwise the listeners would keep
        // restarting each other after the scene is replaced.
        Collections.addAll(mAnimators, towards, towardsNot, towardsSmall, towardsNotSmall);


    }


    /**
     * The cloud slides left over 8 s, then jumps back and repeats forever. Each start and repeat
     * of the slide begins a 4 s fade-in whose end begins a 4 s fade-out, so the cloud reaches zero
     * opacity as it jumps back.
     */
    public void applyAnimationCloud() {
        removeAllViews();


        parentLayout = (RelativeLayout) mInflater.inflate(R.layout.weather_cloud, this, false);

        cloud = (ImageView) parentLayout.findViewById(R.id.weather_cloud);


        addView(parentLayout);


        final ObjectAnimator towards = ObjectAnimator.ofFloat(cloud, ALPHA, 1f, 0f);
        towards.setDuration(4000);
        final ObjectAnimator towardsNot = ObjectAnimator.ofFloat(cloud, ALPHA, 0f, 1f);
        towardsNot.setDuration(4000);


        // The first fade-in is started directly; later ones come from the slide's repeat callback.
        towardsNot.start();
        towardsNot.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                towards.start();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });


        // The negative end value moves the cloud left. getDimensionPixelOffset turns the dimension
        // into whole pixels.
        final ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(cloud, View.TRANSLATION_X,
                0f, -getResources().getDimensionPixelOffset(R.dimen.weather_cloud_travel));
        objectAnimator.setDuration(8000);
        objectAnimator.setRepeatCount(ValueAnimator.INFINITE);
        objectAnimator.setRepeatMode(ValueAnimator.RESTART);
        objectAnimator.start();
        objectAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                towardsNot.start();
            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                towardsNot.start();
            }
        });
        Collections.addAll(mAnimators, towards, towardsNot, objectAnimator);

    }


}
