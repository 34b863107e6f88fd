package com.evvenix.sweatwithkayla;

import android.app.Application;
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.evvenix.sweatwithkayla.analytics.EmarsysHelper;
import com.evvenix.sweatwithkayla.analytics.EmarsysTracking;
import com.evvenix.sweatwithkayla.analytics.events.Event;
import com.evvenix.sweatwithkayla.dashboard.DashboardConstants;
import com.evvenix.sweatwithkayla.entities.Promotion;
import com.evvenix.sweatwithkayla.entities.SweatImage;
import com.evvenix.sweatwithkayla.globals.GlobalApp;
import com.evvenix.sweatwithkayla.login.PaymentConstants;
import com.evvenix.sweatwithkayla.requests.RequestFactory;
import com.evvenix.sweatwithkayla.service.GoalsService;
import com.evvenix.sweatwithkayla.utils.ForegroundTracker;
import com.evvenix.sweatwithkayla.utils.NetworkUtils;
import com.evvenix.sweatwithkayla.utils.SweatTaskRunner;
import com.evvenix.sweatwithkayla.utils.database.SweatDatabase;
import com.evvenix.sweatwithkayla.workout.newactiveworkout.WorkoutConstants;
import com.reactiveandroid.ReActiveAndroid;
import com.reactiveandroid.ReActiveAndroidConfig;
import com.reactiveandroid.internal.database.DatabaseConfig;

/**
 * The app's Application: sets up the stores and clients before any screen runs, tracks whether
 * the app is in the background and looks up the advertising id.
 */
public class SweatApplication extends Application implements DefaultLifecycleObserver {

    /** True on screens taller than 2:1, which lay some pages out with more room at the top. */
    public static boolean IS_ULTRA_LONG_SCREEN;
    public static boolean IS_APP_IN_BACKGROUND = true;

    private final ForegroundTracker foregroundTracker = new ForegroundTracker();

    @Override
    public void onCreate() {
        super.onCreate();
        ReActiveAndroid.init(new ReActiveAndroidConfig.Builder(this)
                .addDatabaseConfigs(new DatabaseConfig.Builder(SweatDatabase.class).addModelClasses(Event.class, SweatImage.class).build())
                .build());
        // Global.init must run before any preference-backed method.
        Global.init(this);
        // The category colours that Global keeps for the older screens, which its fields only hold a place for.
        Global.RESISTANCE_PINK_COLOR = ContextCompat.getColor(this, R.color.resistance_base_color);
        Global.RESISTANCE_BLUE_COLOR = ContextCompat.getColor(this, R.color.sweat_blue);
        Global.CHALLENGE_COLOR = ContextCompat.getColor(this, R.color.challenge_base_color);
        Global.CARDIO_COLOR = ContextCompat.getColor(this, R.color.cardio_base_color);
        Global.REHAB_COLOR = ContextCompat.getColor(this, R.color.recovery_base_color);
        GlobalApp.initialize(this);
        NetworkUtils.init(this);
        RequestFactory.init(this);
        PaymentConstants.init(this);
        com.evvenix.sweatwithkayla.payment.ui.utils.PaymentConstants.init(this);
        DashboardConstants.init(this);
        WorkoutConstants.init(this);
        Promotion.init(this);
        EmarsysHelper.init(this);
        EmarsysTracking.init(this);

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        IS_ULTRA_LONG_SCREEN = Math.max(metrics.heightPixels, metrics.widthPixels) > 2 * Math.min(metrics.heightPixels, metrics.widthPixels);

        registerActivityLifecycleCallbacks(foregroundTracker);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);

        SweatTaskRunner.run(new LazyActivityCallable(this, 2), new ProfileSettingsResultCallback(this, 5));
    }

    @Override
    public void onStart(@NonNull LifecycleOwner owner) {
        IS_APP_IN_BACKGROUND = false;
        // The daily steps-goal check and steps sync are scheduled once per version of the service.
        GoalsService.onAppStarted(this);
    }

    @Override
    public void onStop(@NonNull LifecycleOwner owner) {
        IS_APP_IN_BACKGROUND = true;
    }

    public ForegroundTracker getForegroundTracker() {
        return foregroundTracker;
    }
}
