/*
 * Keeps the app's process-wide state in static fields and accessors. It declares constants for API
 * paths, workout type ids, A/B test values and preference keys, and its getters and setters read
 * and write the default SharedPreferences or hold objects in memory. init must run first with the
 * application context, because nearly every accessor goes through the preferences it opens and
 * several file helpers use its context. The user, workouts, sessions, 1RM results and the selected
 * playlist are cached in static fields and persisted through DataKeeper, then reloaded lazily
 * while a field is null. Dashboard, user and community-event changes fan out to registered
 * listener lists, skipping the listener that made the change.
 */
package com.evvenix.sweatwithkayla;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.facebook.login.LoginManager;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.reflect.TypeToken;
import com.evvenix.sweatwithkayla.analytics.events.EventLogger;
import com.evvenix.sweatwithkayla.dashboard.DashboardConstants;
import com.evvenix.sweatwithkayla.entities.CommunityEvent;
import com.evvenix.sweatwithkayla.entities.First;
import com.evvenix.sweatwithkayla.entities.PlannerWorkoutActivity;
import com.evvenix.sweatwithkayla.entities.Program;
import com.evvenix.sweatwithkayla.entities.Settings;
import com.evvenix.sweatwithkayla.entities.User;
import com.evvenix.sweatwithkayla.entities.UserActivityType;
import com.evvenix.sweatwithkayla.entities.Workout;
import com.evvenix.sweatwithkayla.entities.activeworkout.result.AssessmentResult1RM;
import com.evvenix.sweatwithkayla.entities.activeworkout.session.WorkoutSession;
import com.evvenix.sweatwithkayla.entities.dashboard.Dashboard;
import com.evvenix.sweatwithkayla.entities.music.SweatPlaylist;
import com.evvenix.sweatwithkayla.entities.music.SweatTrack;
import com.evvenix.sweatwithkayla.entities.subscription.Subscription;
import com.evvenix.sweatwithkayla.login.PaymentConstants;
import com.evvenix.sweatwithkayla.requests.RequestFactory;
import com.evvenix.sweatwithkayla.utils.CalendarUtils;
import com.evvenix.sweatwithkayla.utils.DataKeeper;
import com.evvenix.sweatwithkayla.utils.DateTimeUtils;
import com.evvenix.sweatwithkayla.entities.Today;
import com.evvenix.sweatwithkayla.utils.LocationUtils;
import com.evvenix.sweatwithkayla.utils.LogUtils;
import com.evvenix.sweatwithkayla.workout.newactiveworkout.WorkoutConstants;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * All members are static, so state here lasts for the whole process and is shared by every caller.
 * The unchecked suppression covers casts such as the DataKeeper result in
 * getOneRmAssessmentResult.
 */
@SuppressWarnings("unchecked")
public class Global {
    // status code
    public static final String CURRENT_STEP_STARTED = "started";
    /**
     * These and CURRENT_STEP_STARTED are plain strings, so callers must compare them with equals
     * rather than by reference.
     */
    public static final String CURRENT_STEP_DETAILS = "details";
    public static final String CURRENT_STEP_PAYMENT = "payment";
    public static final String CURRENT_STEP_COMPLETE = "complete";
    public static final String CURRENT_STEP_CANCEL = "cancel";

    // static url
    public static final String DOMAIN = "https://api.fitapp.example";

    /**
     * System property naming the API server every API URL goes to (scheme, host and port, e.g.
     * "http://127.0.0.1:8080/"). Unset, each place keeps the server it names itself.
     */
    public static final String API_URL_PROPERTY = "app.api.url";

    public static final String API_V10 = "/api/v10/";
    public static final String API_V3 = "/api/v3/";
    public static final String API_V4 = "/api/v4/";
    public static final String API_V5 = "/api/v5/";
    public static final String API_V6 = "/api/v6/";
    public static final String API_V7 = "/api/v7/";
    public static final String API_V1 = "/api/v1/";
    public static final String API_V2 = "/api/v2/";
    public static final String API_V8 = "/api/v8/";
    public static final String API_V11 = "/api/v11/";

    public static final String ANDROID_TYPE = "android";

    // username detail
    private static final String PREFS_EVER_LOGIN = "ever_login";
    /**
     * Labels returned by getSignupType; FACEBOOK is also what getRegistrationType returns when no
     * registration type has been stored.
     */
    public static final String FACEBOOK = "Facebook";
    public static final String EMAIL = "Email";
    public static final String FREETRIAL_HEADER = "USER_TRIAL";
    public static final String PAYWALL_HEADER = "USER_EXPIRED";

    public static final int TYPE_FREETRIAL_EXPIRED = 0;
    public static final int TYPE_USER_EXPIRED = 1;

    // workout type ids
    public static final int RESISTANCE_ID = 1;
    /**
     * The ids skip 3, 6 and 7, so treat them as keys to compare, not as indices into an array.
     */
    public static final int REST_ID = 2;
    public static final int REHAB_ID = 4;
    public static final int LISS_ID = 5;
    public static final int HIIT_ID = 8;
    public static final int CHALLENGE_ID = 9;

    // program variation
    private static final String PREFS_CTA_PAYWALL_VARIANT_ID = "cta_paywall_variant_id";
    private static final String PREFS_CTA_PAYWALL_VARIANT_VALUE = "cta_paywall_variant_value";

    /**
     * Preference keys behind getPushNotification and getPopup.
     */
    private static final String PREFS_PUSH_NOTIFICATIONS = "push_notification";
    private static final String PREFS_POPUP_FOR_NOTIFICATIONS = "popup_for_notification";

    /**
     * A/B test values, compared as strings. The active-workout test is stored under the key
     * AB_TEST_ACTIVE_WORKOUT and takes one of the four values below; see setActiveWorkout.
     */
    public static final String AB_TEST_OTG_OPENGATE = "open_the_gates";
    public static final String AB_TEST_OTG_NORMAL = "normal";
    public static final String AB_TEST_PREMIUM = "payment_trial";
    public static final String AB_TEST_FREE_TRIAL_FREEMIUM = "no_payment_trial";
    public static final String AB_TEST_ACTIVE_WORKOUT = "android_active_workout";

    /**
     * The two override values always overwrite the stored choice. The plain old and new values are
     * stored only when nothing is stored yet.
     */
    public static final String AB_TEST_ACTIVE_WORKOUT_OLD_OVERRIDE = "old_override";
    public static final String AB_TEST_ACTIVE_WORKOUT_OLD = "old";
    public static final String AB_TEST_ACTIVE_WORKOUT_NEW_OVERRIDE = "new_override";
    public static final String AB_TEST_ACTIVE_WORKOUT_NEW = "new";
    /**
     * NEW_ACTIVE_WORKOUT, NEW_ACTIVE_WORKOUT_SESSION and ONE_RM_RESULTS double as the DataKeeper
     * keys of the cached objects of the same name.
     */
    public static final String NEW_ACTIVE_WORKOUT = "new_active_workout";
    public static final String NEW_ACTIVE_WORKOUT_SESSION = "new_active_workout_session";
    public static final String ONE_RM_RESULTS = "one_rm_results";
    private static final String EVENT_BANNER_EXPANDED = "event_banner_expanded";

    // name of shared preference
    private static final String PREFS_VERSION_CODE = "version_code";
    /**
     * Each key below names one entry in the default SharedPreferences. Changing a key's value
     * orphans whatever is already stored under the old name, so existing installs would silently
     * fall back to the getter's default.
     */
    private static final String PREFS_UNSENT_RECEIPT = "unsent_receipt";
    private static final String PREFS_REFRESH_DASHBOARD = "refresh_dashboard";
    private static final String PREFS_DASHBOARD_TOOLTIP = "dashboard_tooltip";
    private static final String PREFS_FOOD_TOOLTIP = "food_tooltip";
    private static final String PREFS_RECIPE_TOOLTIP = "recipe_tooltip";
    private static final String PREFS_SHOPPING_LIST_TOOLTIP = "_tooltip";
    private static final String PREFS_REFRESH_FOOD = "refresh_food";
    private static final String PREFS_REGISTRATION_TYPE = "registration_type";
    private static final String PREFS_CHALLENGE_TIME = "challenge_time";
    private static final String PREFS_OTHER_CHALLENGE_TIME = "other_challenge_time";
    private static final String PREFS_DEVICE_ID = "devie_id";
    private static final String PREFS_COUNTRY_CODE = "country_code";
    private static final String PREFS_CAMERA_SILHOUETTE = "camera_silhouette";
    private static final String PREFS_CAMERA_FLASH = "camera_flash_setting";
    private static final String PREFS_CAMERA_TIMER = "camera_timer";
    private static final String PREFS_CAMERA_FRONT_CAMERA = "camera_front_back";
    private static final String PREFS_UPLOAD_PROGRESS_ALLOWED = "upload_progress_allowed";
    private static final String PREFS_SHOW_WORKOUT_OVERVIEW_TOOLTIP = "show_workout_overview_tooltip";
    private static final String PREFS_SHOW_WORKOUT_RESISTANCE_TOOLTIP = "show_workout_resistance_tooltip";
    private static final String PREFS_SHOW_WORKOUT_TOOLTIP = "show_workout_tooltip";
    private static final String PREFS_SHOW_WARMUP_TOOLTIP = "show_warmup_tooltip";
    private static final String PREFS_SHOW_BURNOUT_TOOLTIP = "show_burnout_tooltip";
    private static final String PREFS_SHOW_COOLDOWN_TOOLTIP = "show_cooldown_tooltip";
    private static final String PREFS_SHOW_WORKOUT_CHALLENGE_TOOLTIP = "show_workout_challenge_tooltip";
    private static final String PREFS_SHOW_WORKOUT_RECOVERY_TOOLTIP = "show_workout_recovery_tooltip";
    private static final String PREFS_SHOW_AUDIO_CUE_INTRODUCTION = "show_audio_cues_intro";
    private static final String PREFS_WORKOUT_AS_LIST = "workout_view_as_list";
    private static final String PREF_KEY_ACCOUNT_EXPIRED = "account_expired";
    private static final String PREFS_KEY_30_DAY_FREE_TRIAL = "30_day_free_trial";
    private static final String PREFS_TRIAL_PERIOD_VALUE = "trial_period_value_v2";
    private static final String PREFS_14_DAY_TRIAL_PERIOD = "14_day_trial_period";
    private static final String PREFS_OPEN_GATES = "opengate";
    private static final String PREFS_KEY_30_DAY_FREE_INVITER = "30_day_free_inviter";
    private static final String PREFS_KEY_TRAINER_ATTRIBUTION = "trainer_attribution";
    private static final String PREFS_PAYMENT_UPGRADE_LAST_SHOWN = "payment_upgrade_last_shown";
    private static final String PREFS_TEMP_TOKEN = "temp_user_token";
    private static final String PREFS_TEMP_USER_ID = "temp_user_id";
    /**
     * Public so other classes can read these keys directly. The two workout-session keys hold what
     * setProgramId and setWorkoutType write.
     */
    public static final String PREFS_KEY_APP_MINIMISED_TIME = "app_minimised_time";
    public static final String PREFS_KEY_WORKOUT_SESSION_PROGRAM_ID = "workoutsession_programid";
    public static final String PREFS_KEY_WORKOUT_SESSION_WORKOUT_TYPE = "workoutsession_workout_type";
    private static final String PREFS_KEY_CURRENT_ONLINE_VERSION = "current_online_version";
    private static final String PREFS_KEY_SKIPPED_ONLINE_VERSION = "skipped_online_version";
    private static final String PREFS_KEY_LAST_SHOWN_ONE_RM_POPUP = "last_shown_one_rm_popop";
    private static final String PREFS_KEY_LAST_ONERM_BANNER = "last_onerm_banner";
    private static final String PREFS_INITIAL_ONE_RM_POPUP = "show_initial_1rm_popup";
    private static final String PREFS_KEY_LAST_WORKOUT_COMPLETE_COUNT = "last_workout_complete_count";
    private static final String PREFS_KEY_LAST_COMPLETE_WORKOUT_TIME = "last_complete_workout_time";
    private static final String PREFS_KEY_DASHBOARD_LAST_UPDATED_TIME = "dashboard_last_updated";
    private static final String PREFS_KEY_NEW_TODAY_LAST_UPDATED = "new_today_last_updated";
    private static final String PREFS_KEY_SPOTIFY_TOKEN_TYPE = "spotify_token_type";
    private static final String PREFS_KEY_SPOTIFY_REFRESH_TOKEN = "spotify_refresh_token";
    private static final String PREFS_KEY_SPOTIFY_ACCESS_TOKEN = "spotify_access_token";
    private static final String PREFS_MUSIC_PLAYER_SHUFFLE = "music_player_shuffle";
    private static final String PREFS_MUSIC_VOLUME_BEFORE_DUCKING = "music_volume_before_ducking";
    private static final String PREFS_MUSIC_DUCKING = "music_ducking";
    private static final String SELECTED_PLAYLIST = "selected_playlist";
    private static final String PAUSED_TRACK = "paused_track";
    private static final String WATER_GOAL_TROPHY_SHOWN_DATE = "water_goal_trophy_shown_date";
    private static final String STEPS_GOAL_TROPHY_SHOWN_DATE = "steps_goal_trophy_shown_date";
    // 15 minutes
    private static final long NEW_TODAY_REFRESH_INTERVAL = 15 * 60 * 1000L;

    // data keeper keys
    private static final String USER = "user";
    /**
     * Keys for objects kept through DataKeeper rather than in the preferences: USER backs getUser
     * and setUser, WORK backs getWork and setWork.
     */
    private static final String WORK = "work";
    private static final String DASHBOARD = "dash";

    /**
     * Compile-time switch returned as is by isFreemium.
     */
    private static final boolean ENABLE_FREEMIUM = false;
    private static final boolean TEST_12_WK_LOGO = false;

    // url
    public static final String JOIN_SWEAT_HOST = "https://join.fitapp.example/";
    public static final String SWEAT_HOST = "https://www.fitapp.example/";
    public static final String KAYLA_SUPPORT_URL = "https://support.fitapp.example/hc/en-us";
    public static final String PAYPAL_BILLING_ISSUE_FIX_LINK = "https://www.paypal.com/myaccount/wallet/";

    public static final String DEEPLINK_TRAINER_CAMPAIGN_PATH = "campaign";

    // folder
    public static final String SHARE_FOLDER = "/Avery Fitness/";
    /**
     * The folder names are joined to a parent with new File(parent, name). File normalises the
     * name, so its leading and trailing slashes don't change the path that results.
     */
    public static final String TEMP_FOLDER = "/AveryTemp/";
    public static final String CAMERA_FOLDER = "/DCIM/Camera/";
    public static final String EXTERNAL_SHARE_FOLDER = "/FitApp/";

    public static final String GCM_SENDER_ID = "YOUR_GCM_SENDER_ID";

    /**
     * Cache for customHttpAgent; it stays empty until the first call builds the string.
     */
    private static String agent;
    public static final String EBOOK1 = "ilW-CwAAQBAJ";
    public static final String EBOOK2 = "C1y-CwAAQBAJ";
    public static final String WORKOUT_ARGUMENT = "argument";
    // 1 day
    private static final long PAYMENT_UPGRADE_MAX_SHOW = 24L * 60L * 60L * 1000L;

    private static final boolean DEBUG_PAYWALL_A = false;
    private static final boolean DEBUG_PAYWALL_B = false;
    private static final String DEBUG_PAYWALL = "";

    public static final String AFTER = "\ueb0b";
    public static final String AWESOME = "\uebdd";
    public static final String BEFORE = "\ueb0a";
    public static final String CAMERA = "\ue807";
    public static final String CAMERAL_ROLL = "\ueafc";
    public static final String CIRCLE = "\uf1db";
    public static final String CLOCK = "\uf017";
    public static final String COOK = "\ueb7b";
    public static final String DELETE = "\ue6b0";
    public static final String DOWN = "\uf107";
    public static final String FINISH_INDICATOR = "\uf05d";
    public static final String FINISH_SELECT_INDICATOR = "\uf058";
    public static final String FLASH = "\ue816";
    public static final String FLASH_AUTO = "\ue819";
    public static final String FLASH_OFF = "\ue81b";
    public static final String FOOD_FAVOR = "\uf005";
    public static final String FORK = "\ueb8c";
    public static final String INVITE_STAR = "\uf005";
    public static final String LEFT = "\uf104";
    public static final String REST = "\ue8b1";
    public static final String RIGHT = "\uf105";
    public static final String SAD_FACE = "\uebf0";
    public final static String SETTING = "\uf013";
    public static final String SOLID_CIRCLE = "\uf111";
    public static final String TICK = "\ue672";
    public static final String TIME = "\ue711";
    public static final String TIMER = "\ue712";
    public static final String TRASH = "\uf014";
    public final static String TROPHY = "\uf091";

    public static final String UP = "\uf106";
    public static final String WATCH = "\ue764";
    public static final String WEEKLY = "weekly";

    /**
     * Uses the long date style of the default locale, picked up when the class loads, and is
     * shared by every caller of this field.
     */
    public static final DateFormat UI_DATE_FORMAT = SimpleDateFormat.getDateInstance(DateFormat.LONG);

    /**
     * Captured by init. The folder helpers, getFirst and getFirebaseAnalytics read it, so they
     * depend on init having run.
     */
    private static Context mApplicationContext;
    // data boolean
    private static boolean mShare;
    private static boolean mProgress;
    private static boolean mInsertImage;
    private static String mRegistrationType;

    // ab test
    private static ArrayList<String> mAbTestIds;
    /**
     * In-memory flags. save() writes each of them to the preferences only while it is true.
     */
    private static boolean mUploadReceiptSuccess = false;
    private static boolean mFreemiumTrialExpiredPopupShown = false;
    private static boolean mNewSignUpTrial = false;

    private static boolean mForceRefresh;

    // make drawable in public
    private static Bitmap mLastImage;
    private static Bitmap mProfileBitmap;

    /**
     * Planner data lives only in memory and is gone once the process ends.
     */
    private static PlannerWorkoutActivity[] plannerWorkouts;
    private static UserActivityType[] activityTypes;

    private static boolean init;

    private static ArrayList<Integer>[] mBoughts;
    private static ArrayList<Integer>[] mOriginalBoughts;
    private static ArrayList<Integer>[] mUnBoughts;
    private static LocationUtils.IPLocationModel mIPLocation;

    /**
     * mWork, sNewActiveWorkout, sNewActiveWorkoutSession and sOneRmResults are caches: a null
     * field means the next get reads DataKeeper, not that there is no value. sDashboard and
     * sCommunityEvents live only in memory.
     */
    private static Workout mWork;
    private static Dashboard sDashboard;
    private static com.evvenix.sweatwithkayla.entities.activeworkout.Workout sNewActiveWorkout;
    private static WorkoutSession sNewActiveWorkoutSession;
    private static ArrayList<AssessmentResult1RM> sOneRmResults;
    private static ArrayList<CommunityEvent> sCommunityEvents;

    public static final boolean PHOTOS_MOVE_OPPOSITE_TESTING_HACK = false;

    /**
     * pushNotification and deviceId mirror their preference entries and are overwritten on each
     * get. deviceToken and mIsFacebook are held only in memory.
     */
    private static boolean pushNotification;
    private static String deviceToken;
    private static String deviceId;
    private static boolean mIsFacebook;

    /**
     * Fired by setCommunityEvents with no arguments, so a listener reads the new data through
     * getCommunityEvent.
     */
    public interface CommunityEventsUpdatedListener {
        public void onCommunityEventsChanged();
    }

    /**
     * The list is public, but addCommunityEventsUpdatedListener and
     * removeCommunityEventsUpdatedListener keep each listener in it at most once.
     */
    public static ArrayList<CommunityEventsUpdatedListener> communityEventsUpdatedListeners = new ArrayList<>();

    /**
     * These ints are not final, so any caller can reassign them at runtime.
     */
    public static int RESISTANCE_PINK_COLOR = 1;
    public static int RESISTANCE_BLUE_COLOR = 1;
    public static int CHALLENGE_COLOR = 9;
    public static int CARDIO_COLOR = 8;
    public static int REHAB_COLOR = 5;
    /**
     * Stays null until some caller assigns a map.
     */
    public static HashMap<String, String> BOOKS = null;

    /**
     * Returns the stored array itself, which is null until setAllTrainerPrograms runs.
     */
    public static Program[] getAllTrainerPrograms() {
        return allTrainerPrograms;
    }

    public static void setAllTrainerPrograms(Program[] allTrainerPrograms) {
        Global.allTrainerPrograms = allTrainerPrograms;
    }

    private static Program[] allTrainerPrograms;
    // static method
    public static String getDomainUrl(String separate) {
        return getApiUrl(DOMAIN) + separate;
    }

    public static String getDomainUrl() {
        // Same result as getDomainUrl(API_V1).
        return getApiUrl(DOMAIN) + API_V1;
    }

    /**
     * The API server set by API_URL_PROPERTY, without a trailing slash, or codeUrl when the
     * property is unset. Read on every call, so it can be set any time before the first request.
     */
    public static String getApiUrl(String codeUrl) {
        String url = System.getProperty(API_URL_PROPERTY);
        // A blank or whitespace-only value counts as unset, so setting the property to " " keeps
        // codeUrl.
        if (url == null || url.trim().isEmpty()) {
            return codeUrl;
        }
        url = url.trim();
        return url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
    }

    // ------------------------------- methods --------------------------------

    public static int getVersionCode() {
        // Returns 0 when no version code has been saved yet.
        return mDefaultSharedPreferences.getInt(PREFS_VERSION_CODE, 0);
    }

    public static void saveVersionCode(int version) {
        mDefaultSharedPreferences.edit()
                .putInt(PREFS_VERSION_CODE, version)
                .apply();
    }

    public static boolean hasTempDetails() {
        // True only when both the temp id and the token are stored and non-empty; an empty string
        // counts as missing. The two getters below return null only when the key is absent.
        return !mDefaultSharedPreferences.getString(PREFS_TEMP_USER_ID, "").isEmpty()
                && !mDefaultSharedPreferences.getString(PREFS_TEMP_TOKEN, "").isEmpty();
    }

    public static String getTempUserId() {
        return mDefaultSharedPreferences.getString(PREFS_TEMP_USER_ID, null);
    }

    public static String getTempUserToken() {
        return mDefaultSharedPreferences.getString(PREFS_TEMP_TOKEN, null);
    }

    public static void setTempUserDetails(String userId, String token) {
        // Both values go through one editor, so they are applied together.
        mDefaultSharedPreferences.edit()
                .putString(PREFS_TEMP_USER_ID, userId)
                .putString(PREFS_TEMP_TOKEN, token)
                .apply();
    }

    public static void clearTempUserDetails() {
        mDefaultSharedPreferences.edit()
                .remove(PREFS_TEMP_USER_ID)
                .remove(PREFS_TEMP_TOKEN)
                .remove(PREFS_TEMP_TOKEN)
                .apply();
    }

    public static boolean requiresMovingPhotos() {
        // Checks the same internal folder that getOldPhotosFolder uses, without creating it.
        // Returns true only when the folder exists and holds at least one entry, files or folders
        // alike.
        File oldFolder = new File(mApplicationContext.getFilesDir(), "/Avery Fitness/");
        return oldFolder.exists() && oldFolder.listFiles().length != 0;
    }

    private static File oldShareFolder;
    public static File getOldPhotosFolder() {
        // Built on the first call and cached for the process. mkdirs runs only then, so a folder
        // deleted later is not recreated until the process restarts.
        if (oldShareFolder == null) {
            File oldShareFolder = new File(mApplicationContext.getFilesDir(), "/Avery Fitness/");
            if (!oldShareFolder.exists()) {
                oldShareFolder.mkdirs();
            }
            Global.oldShareFolder = oldShareFolder;
            return Global.oldShareFolder;
        } else {
            return oldShareFolder;
        }
    }

    private static File publicShareFolder;
    public static File getPublicPhotosFolder() {

        if (publicShareFolder == null) {
            // Lives inside the shared DCIM directory of external storage rather than the app's
            // private files, so other apps and the gallery can see what is written there.
            File publicShareFolder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), EXTERNAL_SHARE_FOLDER);
            if (!publicShareFolder.exists()) {
                publicShareFolder.mkdirs();
            }
            Global.publicShareFolder = publicShareFolder;
            return Global.publicShareFolder;
        } else {
            return publicShareFolder;
        }
    }

    public static String getPublicPhotosPath() {
        // File.getPath() has no trailing separator, so one is added and callers can append a file
        // name directly.
        return getPublicPhotosFolder().getPath() + "/";
    }

    private static File tempPhotosFolder;
    public static File getTempPhotosFolder() {
        if (tempPhotosFolder == null) {
            // App-private temp folder inside the internal files directory, created and cached the
            // same way as the other folders.
            File tempPhotosFolder = new File(mApplicationContext.getFilesDir(), TEMP_FOLDER);
            if (!tempPhotosFolder.exists()) {
                tempPhotosFolder.mkdirs();
            }
            Global.tempPhotosFolder = tempPhotosFolder;
            return Global.tempPhotosFolder;
        } else {
            return tempPhotosFolder;
        }
    }

    private static final String TAG = Global.class.getSimpleName();
    public static void setCrashlyticsUserInfo() {
        // getUser may load the user from DataKeeper. With no user, the method only logs, and any
        // values Crashlytics already holds stay in place.
        User user = getUser();
        if (user != null) {
            Crashlytics.setUserName(user.getFirst_name() + " " + user.getLast_name());
            Crashlytics.setUserIdentifier(String.valueOf(user.getId()));
            Crashlytics.setUserEmail(user.getEmail());
            LogUtils.log("GLOBAL", "setCrashlyticsUserInfo: name = " + user.getFirst_name() + " " + user.getLast_name());
            LogUtils.log("GLOBAL", "setCrashlyticsUserInfo: id = " + user.getId());
            LogUtils.log("GLOBAL", "setCrashlyticsUserInfo: email = " + user.getEmail());
        } else {
            LogUtils.log("GLOBAL", "setCrashlyticsUserInfo: null");
        }
    }

    /**
     * Notified by setDashboard. The add and remove methods are synchronized on the class.
     */
    private static ArrayList<Dashboard.OnDashboardUpdatedListener> dashboardUpdatedListeners = new ArrayList<Dashboard.OnDashboardUpdatedListener>();

    public static synchronized void addDashboardUpdatedListener(Dashboard.OnDashboardUpdatedListener listener) {
        // Removing before adding keeps each listener in the list at most once, so registering
        // twice still gives one callback per update.
        removeDashboardUpdatedListener(listener);
        dashboardUpdatedListeners.add(listener);
    }

    public static synchronized void removeDashboardUpdatedListener(Dashboard.OnDashboardUpdatedListener listener) {
        // Loops because ArrayList.remove(Object) drops only the first equal entry.
        while (dashboardUpdatedListeners.contains(listener)) {
            dashboardUpdatedListeners.remove(listener);
        }
    }

    /**
     * Replaces the shared dashboard and calls each registered listener except the one passed in,
     * compared by reference, so the screen that produced the update can skip its own callback.
     * Passing null notifies all of them. Callbacks run on the calling thread, in registration
     * order.
     */
    public static void setDashboard(Dashboard dashboard, Dashboard.OnDashboardUpdatedListener dashboardUpdatedListener) {
        sDashboard = dashboard;
        for (Dashboard.OnDashboardUpdatedListener listener : dashboardUpdatedListeners) {
            if (listener != dashboardUpdatedListener) {
                listener.onDashboardUpdated(sDashboard);
            }
        }
    }

    public static Dashboard getDashboard() {
        return sDashboard;
    }

    /**
     * Passes no listener to exclude, so every registered listener is told.
     */
    public static synchronized void setDashboard(Dashboard dashboard) {
        setDashboard(dashboard, null);
    }

    public static void saveNewActiveWorkout(com.evvenix.sweatwithkayla.entities.activeworkout.Workout workout) {
        // Memory and DataKeeper are updated together, so this process and a restored one see the
        // same workout.
        sNewActiveWorkout = workout;
        DataKeeper.save(NEW_ACTIVE_WORKOUT, workout, true);
    }

    public static com.evvenix.sweatwithkayla.entities.activeworkout.Workout getNewActiveWorkout() {
        // Reads DataKeeper only while the field is null. If nothing is stored, the field stays
        // null and the next call reads DataKeeper again.
        if (sNewActiveWorkout == null) {
            sNewActiveWorkout = DataKeeper.get(NEW_ACTIVE_WORKOUT, com.evvenix.sweatwithkayla.entities.activeworkout.Workout.class);
        }

        return sNewActiveWorkout;
    }

    public static void saveNewActiveWorkoutSession(WorkoutSession workoutSession) {
        sNewActiveWorkoutSession = workoutSession;
        DataKeeper.save(NEW_ACTIVE_WORKOUT_SESSION, workoutSession, true);
    }

    public static WorkoutSession getNewActiveWorkoutSession() {
        if (sNewActiveWorkoutSession == null) {
            // Only a session read from DataKeeper gets a workout attached below. A session set
            // through saveNewActiveWorkoutSession is returned as it was given.
            sNewActiveWorkoutSession = DataKeeper.get(NEW_ACTIVE_WORKOUT_SESSION, WorkoutSession.class);

            // attach the stored workout to the restored session
            if (sNewActiveWorkoutSession != null) {
                sNewActiveWorkoutSession.attachWorkout(getNewActiveWorkout());
            }
        }

        return sNewActiveWorkoutSession;
    }

    public static void setOneRmResults(ArrayList<AssessmentResult1RM> oneRmResults) {
        // Replaces the whole list. After a null, the next lookup reads DataKeeper again.
        sOneRmResults = oneRmResults;
        DataKeeper.save(ONE_RM_RESULTS, oneRmResults, true);
    }

    public static AssessmentResult1RM getOneRmAssessmentResult(long exerciseId) {
        if (sOneRmResults == null) {
            // The TypeToken carries the ArrayList<AssessmentResult1RM> type, which a plain Class
            // object cannot express because of type erasure. The result is then cast back to the
            // list type.
            sOneRmResults = (ArrayList<AssessmentResult1RM>) DataKeeper.get(ONE_RM_RESULTS, new TypeToken<ArrayList<AssessmentResult1RM>>(){}.getType());
        }

        if (sOneRmResults == null || sOneRmResults.isEmpty()) {
            return null;
        }

        // Linear scan that returns the first result whose 1RM exercise id matches. If two entries
        // share an id, the later one is never returned; with no match the result is null.
        for (AssessmentResult1RM result : sOneRmResults) {
            if (result.getOneRMExerciseId() == exerciseId) {
                return result;
            }
        }

        return null;
    }

    public static void addCommunityEventsUpdatedListener(CommunityEventsUpdatedListener listener) {
        // Same remove-then-add rule as the dashboard listeners: at most one entry per listener.
        removeCommunityEventsUpdatedListener(listener);
        communityEventsUpdatedListeners.add(listener);
    }

    public static void removeCommunityEventsUpdatedListener(CommunityEventsUpdatedListener listener) {
        while (communityEventsUpdatedListeners.contains(listener)) {
            communityEventsUpdatedListeners.remove(listener);
        }
    }

    public static void setCommunityEvents(ArrayList<CommunityEvent> communityEvents) {
        setCommunityEvents(communityEvents, null);
    }

    public static void setCommunityEvents(ArrayList<CommunityEvent> communityEvents, CommunityEventsUpdatedListener listenerToIgnore) {
        sCommunityEvents = communityEvents;
        for (CommunityEventsUpdatedListener listener : communityEventsUpdatedListeners) {
            // Compared by reference, so only that exact instance is skipped; passing null notifies
            // every listener.
            if (listener != listenerToIgnore) {
                listener.onCommunityEventsChanged();
            }
        }
    }

    public static CommunityEvent getCommunityEvent() {
        // Only the first event of the list is returned; a null or empty list gives null.
        if (sCommunityEvents != null && !sCommunityEvents.isEmpty()) {
            return sCommunityEvents.get(0);
        }
        return null;
    }

    /**
     * Public list; addUserUpdatedListener and removeUserUpdatedListener keep each listener in it
     * at most once.
     */
    public static ArrayList<User.OnUserUpdatedListener> userUpdatedListeners = new ArrayList<User.OnUserUpdatedListener>();

    public static synchronized void addUserUpdatedListener(User.OnUserUpdatedListener listener) {
        removeUserUpdatedListener(listener);
        userUpdatedListeners.add(listener);
    }

    public static synchronized void removeUserUpdatedListener(User.OnUserUpdatedListener listener) {
        while (userUpdatedListeners.contains(listener)) {
            userUpdatedListeners.remove(listener);
        }
    }

    private static User mUser;
    public static synchronized void setUser(User user, User.OnUserUpdatedListener onUserUpdatedListener) {
        // mUser is set before setCrashlyticsUserInfo, so that call's getUser sees the new user and
        // not the previous one.
        mUser = user;
        setCrashlyticsUserInfo();
        DataKeeper.save(USER, user, false);
        // Listeners other than onUserUpdatedListener are told only for a non-null user; setting
        // null notifies no one.
        if (user != null) {
            for (User.OnUserUpdatedListener listener:userUpdatedListeners) {
                if (listener != onUserUpdatedListener) {
                    listener.onUserUpdated();
                }
            }
        }
    }

    public static User getUser() {
        if (mUser == null) {
            // Falls back to DataKeeper while the field is null, and returns null when nothing is
            // stored there either.
            mUser = DataKeeper.get(USER, User.class);
        }
        return mUser;
    }

    public static void setUser(User user) {
        setUser(user, null);
        // After the shared path, copies the user's week and program code name into the entries
        // read by getWeek and getProgramCodeName. When the user has no program, those entries keep
        // their old values.
        if (user != null && user.getProgram() != null) {
            setWeek(user.getWeek());
            setProgramCodeName(user.getProgram().getCodeName());
        }
    }

    public static void clearUser() {
        // Clears both the memory copy and the DataKeeper entry that getUser falls back to. No
        // listener is notified.
        mUser = null;
        DataKeeper.clear(USER);
    }

    public static Workout getWork() {
        // Same lazy DataKeeper fallback as getUser, under the WORK key.
        if (mWork == null) {
            mWork = DataKeeper.get(WORK, Workout.class);
        }
        return mWork;
    }

    public static void setWork(Workout work) {
        mWork = work;
        // Memory and DataKeeper are updated together, like setUser, but no listener exists for
        // this object.
        DataKeeper.save(WORK, work, false);
    }

    public static void clearWork() {
        mWork = null;
        DataKeeper.clear(WORK);
    }

    public static Bitmap getLastImage() {
        return mLastImage;
    }


    public static void setLastImage(Bitmap bmp) {
        Global.mLastImage = bmp;
    }

    public static UserActivityType[] getPlannerType() {
        return activityTypes;
    }

    public static void setPlannerType(UserActivityType[] plannerType) {
        activityTypes = plannerType;
    }

    public static void setPlannerWorkouts(PlannerWorkoutActivity[] plannerWorkouts) {
        Global.plannerWorkouts = plannerWorkouts;
    }


    public static String getAlreadyPurchaseData() {
        // The key is a literal here rather than a constant; the getter returns "" when the key is
        // absent.
        return mDefaultSharedPreferences.getString("already_purchase_data", "");
    }

    public static void setAlreadyPurchaseData(String data) {
        mDefaultSharedPreferences.edit().putString("already_purchase_data", data).apply();
    }

    public static void setNewTodayUpdated() {
        // Stamps the current device time in milliseconds.
        setNewTodayUpdated(System.currentTimeMillis());
    }

    public static void setNewTodayUpdated(long time) {
        mDefaultSharedPreferences.edit().putLong(PREFS_KEY_NEW_TODAY_LAST_UPDATED, time).apply();
    }


    public static long getNewTodayLastUpdated() {
        // Returns 0 when never stamped, so any age check against it sees the data as old.
        return mDefaultSharedPreferences.getLong(PREFS_KEY_NEW_TODAY_LAST_UPDATED, 0);
    }

    public static boolean getShowDashboardTooltip() {
        // Each tooltip flag defaults to true, so the tooltip shows until its setter stores false.
        return mDefaultSharedPreferences.getBoolean(PREFS_DASHBOARD_TOOLTIP, true);
    }

    public static void setShowDashboardTooltip(boolean show) {
        mDefaultSharedPreferences.edit().putBoolean(PREFS_DASHBOARD_TOOLTIP, show).apply();
    }

    public static boolean showFoodTooltip() {
        return mDefaultSharedPreferences.getBoolean(PREFS_FOOD_TOOLTIP, true);
    }
    public static void setShowFoodTooltip(boolean show) {
        mDefaultSharedPreferences.edit().putBoolean(PREFS_FOOD_TOOLTIP, show).apply();
    }
    public static boolean showRecipeTooltip() {
        return mDefaultSharedPreferences.getBoolean(PREFS_RECIPE_TOOLTIP, true);
    }

    public static void setShowRecipeTooltip(boolean show) {
        mDefaultSharedPreferences.edit().putBoolean(PREFS_RECIPE_TOOLTIP, show).apply();
    }

    public static boolean showShoppingListTooltip() {
        return mDefaultSharedPreferences.getBoolean(PREFS_SHOPPING_LIST_TOOLTIP, true);
    }

    public static void setShowShoppingListTooltip(boolean show) {
        mDefaultSharedPreferences.edit().putBoolean(PREFS_SHOPPING_LIST_TOOLTIP, show).apply();
    }

    // ------------------------------ init method -----------------------------

    private static SharedPreferences mDefaultSharedPreferences;
    public static void init(Context applicationContext) {
        // Must run before nearly every other method: mDefaultSharedPreferences is null until here,
        // and almost every accessor dereferences it. The context is kept in a static field for the
        // rest of the process, which is why an application context is expected.
        mApplicationContext = applicationContext;
        // The preferences are opened before the other init calls below run.
        mDefaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(mApplicationContext);
        PaymentConstants.init(applicationContext);

        DashboardConstants.init(applicationContext);
        Subscription.init(applicationContext);
        WorkoutConstants.init(applicationContext);
        // getSetting throws until this assignment has happened.
        mSettings = new Settings(mApplicationContext);
    }

    private static Settings mSettings;
    public static Settings getSetting() {
        if (mSettings == null) {
            // Fails fast with a message instead of handing callers a null.
            throw new NullPointerException("Please call init() with application context first");
        }
        return mSettings;
    }

    // ------------------------------ getter & setter -------------------------

    /**
     * Flags whether the dashboard content should be reloaded.
     */
    public static synchronized void setForceDashboardRefresh(boolean refresh) {
        // needRefresh reads this entry with a default of true, so a fresh install reports that a
        // refresh is needed until false is stored.
        mDefaultSharedPreferences.edit()
            .putBoolean(PREFS_REFRESH_DASHBOARD, refresh)
            .apply();
    }

    public static boolean needRefresh() {
        return mDefaultSharedPreferences.getBoolean(PREFS_REFRESH_DASHBOARD, true);
    }

    public static boolean getRefreshFood() {
        // Defaults to false, unlike the dashboard flag.
        return mDefaultSharedPreferences.getBoolean(PREFS_REFRESH_FOOD, false);
    }

    public static synchronized void setRefreshFood(boolean refresh) {
        mDefaultSharedPreferences.edit()
                .putBoolean(PREFS_REFRESH_FOOD, refresh)
                .apply();
    }

    private static First first;
    public static First getFirst() {
        // Loaded once per process with the application context, which is still null if init has
        // not run.
        if (first == null) {
            first = First.load(mApplicationContext);
        }
        return first;
    }

    public static void setIsFacebook(boolean isFacebook) {
        mIsFacebook = isFacebook;
    }

    public static String getSignupType() {
        // Based only on the in-memory flag, so after a process restart it returns EMAIL until
        // setIsFacebook(true) runs again.
        if (mIsFacebook) {
            return FACEBOOK;
        } else {
            return EMAIL;
        }
    }

    public static String getRegistrationType() {
        if (mRegistrationType == null) {
            // Read from the preferences once, then served from the field; defaults to FACEBOOK
            // when nothing is stored.
            mRegistrationType = mDefaultSharedPreferences.getString(PREFS_REGISTRATION_TYPE, FACEBOOK);
        }
        return mRegistrationType;
    }

    public static void setRegistrationType(String registrationType) {
        // Updates the cache and the preferences together, so later reads agree with what is
        // stored.
        Global.mRegistrationType = registrationType;
        mDefaultSharedPreferences.edit()
                .putString(PREFS_REGISTRATION_TYPE, registrationType)
                .apply();
    }

    public static ArrayList<String> getAbTestIds() {
        // Null until addAbTestIds first runs. The list itself is returned, so a caller's changes
        // change the list that save() writes.
        return mAbTestIds;
    }

    public static boolean isUploadReceiptSuccess() {
        return mUploadReceiptSuccess;
    }

    public static void setUploadReceiptSuccess(boolean uploadReceiptSuccess) {
        Global.mUploadReceiptSuccess = uploadReceiptSuccess;
    }

    public static void setNoPayWallTrialExpiredPopupShown(boolean noPayWallTrialExpiredPopupShown) {
        // Memory only; save() persists this flag as "no_paywall_trial_expired" while it is true.
        Global.mFreemiumTrialExpiredPopupShown = noPayWallTrialExpiredPopupShown;
    }

    public static boolean isFreemiumTrialExpiredPopupShown() {
        return mFreemiumTrialExpiredPopupShown;
    }

    public static void setOnboardWorkout(boolean hasEverData) {
        // The literal key "first_workout" has no constant and no getter in this class.
        mDefaultSharedPreferences.edit().putBoolean("first_workout", hasEverData).apply();
    }

    public static void setNewSignupTrial(boolean newSignupTrial) {
        mNewSignUpTrial = newSignupTrial;
    }

    public static void save() {
        // Copies in-memory flags to the preferences. Every boolean except the logged-out flag is
        // written only while true, so turning one back to false in memory leaves an earlier stored
        // true untouched. mLoggedOutUser is written either way.
        SharedPreferences.Editor editor = mDefaultSharedPreferences.edit();
        if (mFreemiumTrialExpiredPopupShown) {
            editor.putBoolean("no_paywall_trial_expired", true);
        }
        if (mAbTestIds != null && mAbTestIds.size() > 0) {
            // setStringArrayPref opens and applies its own editor, separately from the one this
            // method applies at the end.
            setStringArrayPref("ab_test_id", mAbTestIds, mDefaultSharedPreferences);
        }
        if (mFreemium) {
            editor.putBoolean("no_paywall_trial", true);
        }
        if (mNewSignUpTrial) {
            editor.putBoolean("new_signup_trial", true);
        }
        if (mUploadReceiptSuccess) {
            editor.putBoolean("upload_receipt_success", true);
        }
        if (mIsFacebook) {
            editor.putBoolean("facebook_user", true);
        }
        editor.putBoolean("logged_out_email", mLoggedOutUser);
        editor.apply();
    }

    public static void logout(Context context) {
        // Logs out of the Facebook SDK first; an exception there is reported to Crashlytics and
        // does not stop the rest of the logout.
        if (LoginManager.getInstance() != null) {
            try {
                LoginManager.getInstance().logOut();
            } catch (Exception e) {
                Crashlytics.logException(e);
            }
        }

        // Requires a stored user, since the result is used without a null check.
        User user = getUser();
        RequestFactory.clearCache();
        // The temporary-credential flush is used only when the user still has a non-empty access
        // token and a positive id; otherwise events are flushed plainly.
        if (user.getAccess_token() != null && !user.getAccess_token().isEmpty() && user.getId() > 0) {
            EventLogger.flushWithTempCredential(user);
        } else {
            EventLogger.flush();
        }
        // Called after the flush, which reads this user's token and id.
        user.logout(context);
    }


    public static int getChallengeCompleteTime() {
        // Both challenge times read 0 when never stored.
        return mDefaultSharedPreferences.getInt(PREFS_CHALLENGE_TIME, 0);
    }

    public static void setChallengeCompleteTime(int time) {
        mDefaultSharedPreferences.edit().putInt(PREFS_CHALLENGE_TIME, time).apply();
    }

    public static int getOtherChallengeCompleteTime() {
        return mDefaultSharedPreferences.getInt(PREFS_OTHER_CHALLENGE_TIME, 0);
    }

    public static void setOtherChallengeCompleteTime(int time) {
        mDefaultSharedPreferences.edit().putInt(PREFS_OTHER_CHALLENGE_TIME, time).apply();
    }
    /**
     * The fields from here through mRepeat, plus the share, progress and insert-image flags, live
     * only in memory and are back to false or 0 after a process restart.
     */
    private static boolean mHiit;
    public static boolean getHiit() {
        return mHiit;
    }
    public static void setHiit(boolean h) {
        mHiit = h;
    }
    private static int mMax;
    public static void setMaxTime(int max) {
        mMax = max;
    }
    private static int mMin;
    public static void setMinTime(int min) {
        mMin = min;
    }

    public static int getCurrent() {
        return mCurrent;
    }

    private static int mCurrent;
    public static void setCurrent(int current) {
        mCurrent = current;
    }
    private static long mRestId;
    public static long getRestId() {
        return mRestId;
    }
    public static void setRestId(long restId) {
        mRestId = restId;
    }
    private static int mCircuit;
    public static int getCircuit() {
        return mCircuit;
    }
    public static void setCircuit(int circuit) {
        mCircuit = circuit;
    }
    private static int mRepeat;
    public static int getRepeat() {
        return mRepeat;
    }
    public static void setRepeat(int repeat) {
        mRepeat = repeat;
    }

    public static void setShare(boolean share) {
        mShare = share;
    }
    public static void setProgress(boolean progress) {
        mProgress = progress;
    }

    public static void setInsertImage(boolean insertImage) {
        mInsertImage = insertImage;
    }

    public static Bitmap getProfileImage() {
        return mProfileBitmap;
    }
    public static void setProfileImage(Bitmap profile) {
        mProfileBitmap = profile;
    }

    public static boolean getPushNotification() {
        // Re-reads the preference on every call and overwrites the field, which therefore just
        // mirrors the last read; defaults to false.
        pushNotification = mDefaultSharedPreferences.getBoolean(PREFS_PUSH_NOTIFICATIONS, false);

        return pushNotification;
    }
    public static void setPushNotification(boolean _pushNotification) {
        pushNotification = _pushNotification;

        mDefaultSharedPreferences.edit()
                .putBoolean(PREFS_PUSH_NOTIFICATIONS, pushNotification)
                .apply();
    }

    public static long getPopup() {
        // With nothing stored, returns the current time, so an elapsed-time check against it gives
        // zero rather than a large gap.
        return mDefaultSharedPreferences.getLong(PREFS_POPUP_FOR_NOTIFICATIONS, Calendar.getInstance().getTimeInMillis());
    }

    public static void setPopup(long time) {
        mDefaultSharedPreferences.edit()
                .putLong(PREFS_POPUP_FOR_NOTIFICATIONS, time)
                .apply();
    }


    public static void setDeviceToken(String _deviceToken) {
        // Held only in memory; no preference entry backs it.
        deviceToken = _deviceToken;
    }

    public static String getDeviceId() {
        // Reads the preference each time, returning "" when absent, and overwrites the field.
        deviceId = mDefaultSharedPreferences.getString(PREFS_DEVICE_ID, "");

        return deviceId;
    }

    public static void setDeviceId(String _deviceId) {
        deviceId = _deviceId;

        mDefaultSharedPreferences.edit()
                .putString(PREFS_DEVICE_ID, deviceId)
                .apply();
    }

    private static Date serverDate;
    public static Date getServerDate() {
        // Falls back to the device clock until a server date is set; a stored Date is returned as
        // is.
        return serverDate == null ? Calendar.getInstance().getTime() : serverDate;
    }

    public static void setServerDate(Date date) {
        serverDate = date;
    }

    public static void add5HoursToSubscription() {
        // Sets the user's subscription expiry to server time plus five hours, in seconds. For a
        // server time of 1,000,000,000,000 ms: (1,000,000,000,000 + 18,000,000) / 1000 =
        // 1,000,018,000 s. Requires a stored user, and no setUser call follows, so user listeners
        // are not told.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(Global.getServerDate());
        calendar.add(Calendar.HOUR_OF_DAY, 5);

        Global.getUser().setSubscription_expires_at(calendar.getTimeInMillis() / 1000);
    }

    public static boolean isMonday() {
        int today = DateTimeUtils.getTodayApiDay();

        // True only when DateTimeUtils reports API day 0.
        return today == 0;
    }

    public static boolean isAccountExpired(){
        return mDefaultSharedPreferences.getBoolean(PREF_KEY_ACCOUNT_EXPIRED, false);
    }

    public static void setAccountExpired(boolean expired) {
        // Only on the change from not expired to expired is the payment-upgrade time stamped with
        // now, before the flag is stored. That keeps shouldShowPaymentUpgrade false for the next
        // 24 hours; storing true again while already expired keeps the earlier stamp.
        if (!isAccountExpired() && expired) {
            setLastTimeShowedPaymentUpgrade(System.currentTimeMillis());
        }

        mDefaultSharedPreferences.edit()
                .putBoolean(PREF_KEY_ACCOUNT_EXPIRED, expired)
                .apply();
    }

    public static long getLastTimeShowedPaymentUpgrade() {
        return mDefaultSharedPreferences.getLong(PREFS_PAYMENT_UPGRADE_LAST_SHOWN, 0);
    }

    public static void setLastTimeShowedPaymentUpgrade(long time) {
        mDefaultSharedPreferences.edit()
                .putLong(PREFS_PAYMENT_UPGRADE_LAST_SHOWN, time)
                .apply();
    }

    public static boolean shouldShowPaymentUpgrade() {
        // Requires strictly more than 86,400,000 ms (24 × 60 × 60 × 1000). Stamped at 10:00, it is
        // still false at exactly 10:00 the next day and true one millisecond later. With no stamp
        // (0), the gap is the whole current epoch time, so it returns true.
        return (System.currentTimeMillis() - getLastTimeShowedPaymentUpgrade()) > PAYMENT_UPGRADE_MAX_SHOW;
    }

    public static String getTrialPeriodValue() {
        return mDefaultSharedPreferences.getString(PREFS_TRIAL_PERIOD_VALUE, "");
    }

    public static boolean is14DayTrial() {
        return mDefaultSharedPreferences.getBoolean(PREFS_14_DAY_TRIAL_PERIOD, false);
    }

    public static boolean isOpengate() {
        return mDefaultSharedPreferences.getBoolean(PREFS_OPEN_GATES, false);
    }

    public static void setOpengate(boolean opengate) {
        mDefaultSharedPreferences.edit()
                .putBoolean(PREFS_OPEN_GATES, opengate)
                .apply();
    }

    public static String getCTAPaywallVariantValue() {
        return mDefaultSharedPreferences.getString(PREFS_CTA_PAYWALL_VARIANT_VALUE, "");
    }

    public static String getProgramCodeName() {
        // Written by setUser(User) from the user's program; the literal is only the fallback for
        // when nothing is stored.
        return mDefaultSharedPreferences.getString("program-code", "avery");
    }

    public static void setProgramCodeName(String programCodeName) {
        mDefaultSharedPreferences.edit()
                .putString("program-code", programCodeName)
                .apply();
    }

    public static int getWeek() {
        // Returns -1 when never stored; setUser(User) keeps the entry current for users with a
        // program.
        return mDefaultSharedPreferences.getInt("week", -1);
    }

    public static void setWeek(int week) {
        mDefaultSharedPreferences.edit()
                .putInt("week", week)
                .apply();
    }

    public static int getFacebookPopup() {
        return mDefaultSharedPreferences.getInt("facebook_popup_count", 0);
    }

    public static void setFacebookPopup(int count) {
        mDefaultSharedPreferences.edit()
                .putInt("facebook_popup_count", count)
                .apply();
    }

    public static boolean getFacebookIgnore() {
        return mDefaultSharedPreferences.getBoolean("facebook_popup_ignore", false);
    }

    public static void setFacebookIgnore(boolean ignore) {
        mDefaultSharedPreferences.edit()
                .putBoolean("facebook_popup_ignore", ignore)
                .apply();
    }

    public static String getAdId() {
        return mDefaultSharedPreferences.getString("advertising_id", "");
    }

    public static void setAdId(String adId) {
        mDefaultSharedPreferences.edit()
                .putString("advertising_id", adId)
                .apply();
    }

    public static boolean getFirstProgress() {
        return mDefaultSharedPreferences.getBoolean("first_progress", true);
    }

    public static void setFirstProgress(boolean firstProgress) {
        mDefaultSharedPreferences.edit()
                .putBoolean("first_progress", firstProgress)
                .apply();
    }

    public static int getLastMissingUpdate() {
        // The missing-update version and check time default to 0 when never stored.
        return mDefaultSharedPreferences.getInt("update_last_missing_version", 0);
    }

    public static void setLastMissingUpdate(int version) {
        mDefaultSharedPreferences.edit()
                .putInt("update_last_missing_version", version)
                .apply();
    }

    public static long getLastCheckUpdateTime() {
        return mDefaultSharedPreferences.getLong("update_last_missing_time", 0);
    }

    public static void setLastCheckUpdateTime(long time) {
        mDefaultSharedPreferences.edit()
                .putLong("update_last_missing_time", time)
                .apply();
    }

    public static boolean getGoogleFitConnected() {
        return mDefaultSharedPreferences.getBoolean("google_fit_connected", false);
    }

    public static void setGoogleFitConnected(boolean connected) {
        mDefaultSharedPreferences.edit()
                .putBoolean("google_fit_connected", connected)
                .apply();
    }

    public static boolean is12WeekChallengePeriod() {
        // True only while the device clock lies strictly between two fixed instants parsed from
        // the strings below. Both are parsed in the device's default time zone, so the window
        // moves with it, and a failed parse makes the method return false.
        final String dateStart = "2018-01-15 00:00:01";
        final String dateStop = "2018-04-10 23:59:59";
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date d1 = null;
        Date d2 = null;

        try {
            d1 = format.parse(dateStart);
        } catch (Exception e) {
            Log.i("12WeekChallenge", e.getMessage());
        }

        try {
            d2 = format.parse(dateStop);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (d1 != null && d2 != null) {
            boolean in12WChallenge;
            Calendar now = Calendar.getInstance();
            Calendar era = Calendar.getInstance();
            era.setTime(d1);
            Calendar top = Calendar.getInstance();
            top.setTime(d2);

            // Calendar.after and before compare exclusively, so at exactly the start or end
            // instant the result is false.
            if (now.after(era) && now.before(top)) {
                in12WChallenge = true;
            } else {
                in12WChallenge = false;
            }

            return in12WChallenge;
        } else {
            return false;
        }
    }

    public static String getTrainerAttribution() {
        // Returns null, not "", when no attribution is stored.
        return mDefaultSharedPreferences.getString(PREFS_KEY_TRAINER_ATTRIBUTION, null);
    }

    public static void setTrainerAttribution(String value) {
        mDefaultSharedPreferences.edit()
                .putString(PREFS_KEY_TRAINER_ATTRIBUTION, value)
                .apply();
    }

    public static boolean isThirtyDayFreeTrial() {
        return mDefaultSharedPreferences.getBoolean(PREFS_KEY_30_DAY_FREE_TRIAL, false);
    }

    public static void setThirtyDayFreeTrial(boolean value) {
        mDefaultSharedPreferences.edit()
                .putBoolean(PREFS_KEY_30_DAY_FREE_TRIAL, value)
                .apply();
    }

    public static String getThirtyDayFreeInviter() {
        return mDefaultSharedPreferences.getString(PREFS_KEY_30_DAY_FREE_INVITER, null);
    }

    public static void setThirtyDayFreeInviter(String trialFreeInviter) {
        // A null inviter is ignored, so once a value is stored this setter cannot clear it.
        if (trialFreeInviter != null) {
            mDefaultSharedPreferences.edit()
                    .putString(PREFS_KEY_30_DAY_FREE_INVITER, trialFreeInviter)
                    .apply();
        }
    }

    public static String getUnsentReceipt() {
        return mDefaultSharedPreferences.getString(PREFS_UNSENT_RECEIPT, null);
    }

    public static void setUnsentReceipt(String value) {
        // TextUtils.isEmpty is true for both null and "", so neither replaces a stored receipt;
        // clearUnsentReceipt is the way to remove one.
        if (!TextUtils.isEmpty(value)) {
            mDefaultSharedPreferences.edit()
                    .putString(PREFS_UNSENT_RECEIPT, value)
                    .apply();
        }
    }

    public static void clearUnsentReceipt() {
        mDefaultSharedPreferences.edit()
                .remove(PREFS_UNSENT_RECEIPT)
                .apply();
    }

    public static FirebaseAnalytics getFirebaseAnalytics() {
        // Returns null before init, so callers must handle a missing instance.
        if (mApplicationContext != null) {
            return FirebaseAnalytics.getInstance(mApplicationContext);
        } else {
            return null;
        }
    }

    public static void setAndroidId(String androidId) {
        // The id is logged in full before it is stored.
        LogUtils.log("SETTINGS", "Setting android_id: " + androidId);
        mDefaultSharedPreferences.edit()
                .putString("android_id", androidId)
                .apply();
    }

    public static String getAndroidId() {
        return mDefaultSharedPreferences.getString("android_id", "");
    }

    public static String getCountryCode() {
        return mDefaultSharedPreferences.getString(PREFS_COUNTRY_CODE, "");
    }

    public static void setCountryCode(String countryCode) {
        mDefaultSharedPreferences.edit()
                .putString(PREFS_COUNTRY_CODE, countryCode)
                .apply();
    }

    public static void setAppMimimisedTime(long time) {
        mDefaultSharedPreferences.edit()
                .putLong(PREFS_KEY_APP_MINIMISED_TIME, time)
                .apply();
    }

    public static void removeAppMinimisedTime() {
        mDefaultSharedPreferences.edit()
                .remove(PREFS_KEY_APP_MINIMISED_TIME)
                .apply();
    }

    public static long getAppMinimisedTime() {
        // With no stored time, returns now, so the time since minimising comes out as 0. After
        // removeAppMinimisedTime, that elapsed time therefore reads as zero.
        return mDefaultSharedPreferences.getLong(PREFS_KEY_APP_MINIMISED_TIME, System.currentTimeMillis());
    }

    public static void setWorkoutType(String type) {
        mDefaultSharedPreferences.edit().putString(PREFS_KEY_WORKOUT_SESSION_WORKOUT_TYPE, type).apply();
    }

    public static String getWorkoutType() {
        return mDefaultSharedPreferences.getString(PREFS_KEY_WORKOUT_SESSION_WORKOUT_TYPE, "");
    }

    public static void setProgramId(long programId) {
        mDefaultSharedPreferences.edit().putLong(PREFS_KEY_WORKOUT_SESSION_PROGRAM_ID, programId).apply();
    }

    public static long getProgramId() {
        // Returns 0 when no program id has been stored.
        return mDefaultSharedPreferences.getLong(PREFS_KEY_WORKOUT_SESSION_PROGRAM_ID, 0);
    }

    public static boolean getFacebookDeepLink() {
        return Global.facebook_deeplink;
    }

    public static String getAppVersion() {
        // customHttpAgent builds its own copy of this version text, so the two must be changed
        // together.
        return "v5.0.0 2426";
    }

    public static void setCurrentOnlineVersionCode(String _vName) {
        mDefaultSharedPreferences.edit()
                .putString(PREFS_KEY_CURRENT_ONLINE_VERSION, _vName)
                .apply();
    }

    public static String getCurrentOnlineVersion() {
        return mDefaultSharedPreferences.getString(PREFS_KEY_CURRENT_ONLINE_VERSION, "");
    }

    public static void setSkippedOnlineVersionCode(String _vName) {
        mDefaultSharedPreferences.edit()
                .putString(PREFS_KEY_SKIPPED_ONLINE_VERSION, _vName)
                .apply();
    }

    public static String getSkippedOnlineVersion() {
        return mDefaultSharedPreferences.getString(PREFS_KEY_SKIPPED_ONLINE_VERSION, "");
    }

    public static boolean showCompleteOneRmAssessmentPopup() {
        // Decides whether to show the 1RM assessment reminder, and stamps the time when it does,
        // so each call can change stored state. The first qualifying call never shows it: with no
        // stamp it only records now. After that it returns true once DateTimeUtils reports a new
        // workout week since the stamp, then stamps again, so it fires at most once per workout
        // week.
        User user = Global.getUser();

        if (user == null) {
            return false;
        }

        Program program = user.getProgram();

        if (program == null) {
            return false;
        }

        // All three must hold: the program has an assessment, the user has no 1RM values yet, and
        // the program's week counts as normal.
        if (program.hasOneRmAssessment() && !user.hasOneRmValues() && program.isNormalWeek()) {
            long lastTimeShown = getLastShownOneRmAssessmentPopup();

            if (lastTimeShown <= 0) {
                setLastShownOneRmAssessmentPopup(System.currentTimeMillis());
                return false;
            }

            // show again once a new workout week has started
            boolean weekIsDifferent = DateTimeUtils.isNewWorkoutWeek(lastTimeShown, System.currentTimeMillis());

            if (weekIsDifferent) {
                setLastShownOneRmAssessmentPopup(System.currentTimeMillis());
                return true;
            }
        }

        return false;
    }

    public static long getLastShownOneRmAssessmentPopup() {
        return mDefaultSharedPreferences.getLong(PREFS_KEY_LAST_SHOWN_ONE_RM_POPUP, 0);
    }

    public static void setLastShownOneRmAssessmentPopup(long time) {
        mDefaultSharedPreferences.edit()
                .putLong(PREFS_KEY_LAST_SHOWN_ONE_RM_POPUP, time)
                .apply();
    }

    public static void resetLastShownOneRmAssessmentPopup() {
        // After a reset, the next qualifying check again only records the time and returns false.
        setLastShownOneRmAssessmentPopup(0);
    }

    public static void setShowInitialOneRmPopup(boolean show) {
        mDefaultSharedPreferences.edit()
                .putBoolean(PREFS_INITIAL_ONE_RM_POPUP, show)
                .apply();
    }

    public static boolean getShowInitalOneRmPopup() {
        // Defaults to true, so the initial popup shows until false is stored.
        return mDefaultSharedPreferences.getBoolean(PREFS_INITIAL_ONE_RM_POPUP, true);
    }

    public static int getLastWorkoutCompleteCount() {
        // -1 means no count has ever been recorded, which differs from a recorded 0.
        return mDefaultSharedPreferences.getInt(PREFS_KEY_LAST_WORKOUT_COMPLETE_COUNT, -1);
    }

    public static void setLastWorkoutCompleteCount(int count) {
        mDefaultSharedPreferences.edit()
                .putInt(PREFS_KEY_LAST_WORKOUT_COMPLETE_COUNT, count)
                .apply();
    }

    public static long getLastShownOneRmBanner() {
        return mDefaultSharedPreferences.getLong(PREFS_KEY_LAST_ONERM_BANNER, 0);
    }

    public static void setLastShownOneRmBanner(long time) {
        mDefaultSharedPreferences.edit()
                .putLong(PREFS_KEY_LAST_ONERM_BANNER, time)
                .apply();
    }

    public static void resetLastShownOneRmBanner() {
        // 0 is the same value a never-shown banner reads.
        setLastShownOneRmBanner(0);
    }



    public static int getLastCompleteWorkoutTime() {
        // Stored as an int, unlike the other timestamps here, which are longs.
        return mDefaultSharedPreferences.getInt(PREFS_KEY_LAST_COMPLETE_WORKOUT_TIME, 0);
    }

    public static void setLastCompleteWorkoutTime(int time) {
        mDefaultSharedPreferences.edit()
                .putInt(PREFS_KEY_LAST_COMPLETE_WORKOUT_TIME, time)
                .apply();
    }

    public static void setDashboardForceRefresh() {
        // Writing 0, the never-updated value, makes any age check treat the dashboard as stale.
        // This entry is separate from the boolean that setForceDashboardRefresh writes.
        setDashboardLastUpdatedTime(0);
    }

    public static long getDashboardLastUpdatedTime() {
        return mDefaultSharedPreferences.getLong(PREFS_KEY_DASHBOARD_LAST_UPDATED_TIME, 0);
    }

    public static void setDashboardLastUpdatedTime(long time) {
        mDefaultSharedPreferences.edit()
                .putLong(PREFS_KEY_DASHBOARD_LAST_UPDATED_TIME, time)
                .apply();
    }

    public static String getSpotifyTokenType() {
        // The music-service token type, refresh token and access token are stored separately, and
        // each reads "" when missing, so callers should test for empty rather than null.
        return mDefaultSharedPreferences.getString(PREFS_KEY_SPOTIFY_TOKEN_TYPE, "");
    }

    public static void setSpotifyTokenType(String type) {
        mDefaultSharedPreferences.edit()
                .putString(PREFS_KEY_SPOTIFY_TOKEN_TYPE, type)
                .apply();
    }

    public static String getSpotifyRefreshToken() {
        return mDefaultSharedPreferences.getString(PREFS_KEY_SPOTIFY_REFRESH_TOKEN, "");
    }

    public static void setSpotifyRefreshToken(String refreshToken) {
        mDefaultSharedPreferences.edit()
                .putString(PREFS_KEY_SPOTIFY_REFRESH_TOKEN, refreshToken)
                .apply();
    }

    public static String getSpotifyAccessToken() {
        return mDefaultSharedPreferences.getString(PREFS_KEY_SPOTIFY_ACCESS_TOKEN, "");
    }

    public static void setSpotifyAccessToken(String accessToken) {
        mDefaultSharedPreferences.edit()
                .putString(PREFS_KEY_SPOTIFY_ACCESS_TOKEN, accessToken)
                .apply();
    }

    private static SweatPlaylist selectPlaylist;

    public static void saveSelectPlaylist(SweatPlaylist selectPlaylist) {
        // Memory and DataKeeper are updated together.
        Global.selectPlaylist = selectPlaylist;
        DataKeeper.save(SELECTED_PLAYLIST, selectPlaylist, true);
    }

    public static SweatPlaylist getSelectedPlaylist() {
        // While the field is null, every call reads DataKeeper and the result is not stored back
        // in the field.
        if (Global.selectPlaylist == null) {
            return DataKeeper.get(SELECTED_PLAYLIST, SweatPlaylist.class);
        } else {
            return selectPlaylist;
        }
    }

    public static void savePausedTrack(SweatTrack track) {
        // Kept only through DataKeeper, with no memory copy, so each get reads storage.
        DataKeeper.save(PAUSED_TRACK, track, true);
    }

    public static SweatTrack getPausedTrack() {
        return DataKeeper.get(PAUSED_TRACK, SweatTrack.class);
    }

    public static void setMusicPlayerShuffle(boolean shuffle) {
        mDefaultSharedPreferences.edit().putBoolean(PREFS_MUSIC_PLAYER_SHUFFLE, shuffle).apply();
    }

    public static boolean isMusicPlayerShuffled() {
        return mDefaultSharedPreferences.getBoolean(PREFS_MUSIC_PLAYER_SHUFFLE, false);
    }

    public static void setMusicVolumeBeforeDucking(int volume) {
        mDefaultSharedPreferences.edit().putInt(PREFS_MUSIC_VOLUME_BEFORE_DUCKING, volume).apply();
    }

    public static int getMusicVolumeBeforeDucking(int defaultVolume) {
        // The caller supplies the fallback used when no volume has been stored.
        return mDefaultSharedPreferences.getInt(PREFS_MUSIC_VOLUME_BEFORE_DUCKING, defaultVolume);
    }

    public static boolean isMusicDucking() {
        return mDefaultSharedPreferences.getBoolean(PREFS_MUSIC_DUCKING, false);
    }

    public static void setMusicDucking(boolean ducking) {
        mDefaultSharedPreferences.edit().putBoolean(PREFS_MUSIC_DUCKING, ducking).apply();
    }

    public static void setWaterGoalTrophyShownToday() {
        // Stores the full timestamp; the matching check compares it with now using
        // CalendarUtils.isSameDay.
        mDefaultSharedPreferences.edit().putLong(WATER_GOAL_TROPHY_SHOWN_DATE, System.currentTimeMillis()).apply();
    }

    public static boolean hasWaterGoalTrophyShownToday() {
        // An entry that was never set reads as 0, which is compared like any other stored time.
        return CalendarUtils.isSameDay(System.currentTimeMillis(), mDefaultSharedPreferences.getLong(WATER_GOAL_TROPHY_SHOWN_DATE, 0));
    }

    public static void setStepsGoalTrophyShownToday() {
        mDefaultSharedPreferences.edit().putLong(STEPS_GOAL_TROPHY_SHOWN_DATE, System.currentTimeMillis()).apply();
    }

    public static boolean hasStepGoalTrophyShownToday() {
        return CalendarUtils.isSameDay(System.currentTimeMillis(), mDefaultSharedPreferences.getLong(STEPS_GOAL_TROPHY_SHOWN_DATE, 0));
    }

    public static boolean getEventBannerExpanded() {
        // Defaults to true, so the banner starts expanded.
        return mDefaultSharedPreferences.getBoolean(EVENT_BANNER_EXPANDED, true);
    }

    public static void setEventBannerExpanded(boolean expanded) {
        mDefaultSharedPreferences.edit().putBoolean(EVENT_BANNER_EXPANDED, expanded).apply();
    }

    public static void setActiveWorkout(String value) {
        // Maps the test value to a case number, then decides whether to store it. Override values
        // always overwrite the stored choice; plain "new" or "old" are stored only while the key
        // is absent, so the first plain assignment sticks. Example: stored "old", then "new"
        // leaves "old", while "new_override" replaces it. Unknown values map to -1 and store
        // nothing.
        int type;
        switch (value) {
            case AB_TEST_ACTIVE_WORKOUT_OLD_OVERRIDE:
                type = 3;
                break;
            case AB_TEST_ACTIVE_WORKOUT_NEW_OVERRIDE:
                type = 2;
                break;
            case AB_TEST_ACTIVE_WORKOUT_NEW:
                type = 0;
                break;
            case AB_TEST_ACTIVE_WORKOUT_OLD:
                type = 1;
                break;
            default:
                type = -1;
        }

        // The numbers only group the cases: 3 and 2 overwrite, while 1 and 0 fill an absent entry.
        switch (type) {
            case 3: // old override- always force old
            case 2: // new override- always force new
                mDefaultSharedPreferences.edit()
                        .putString(AB_TEST_ACTIVE_WORKOUT, value)
                        .apply();
                break;
            case 1: // old - check if user is new or old
            case 0: // new - check if user is new or old
                if (!mDefaultSharedPreferences.contains(AB_TEST_ACTIVE_WORKOUT)) {
                    mDefaultSharedPreferences.edit()
                            .putString(AB_TEST_ACTIVE_WORKOUT, value)
                            .apply();
                }
                break;

        }
    }


    public static boolean isNewActiveWorkout() {
        // Requires a stored user. Testers always get the new workout, whatever is stored.
        if (Global.getUser().isActiveWorkoutTester()) {
            return true;
        }

        // An absent entry defaults to "new", so users never assigned get the new workout. Only
        // "old", "old_override" or any other unrecognised value gives false.
        String mode = mDefaultSharedPreferences.getString(AB_TEST_ACTIVE_WORKOUT, AB_TEST_ACTIVE_WORKOUT_NEW);

        switch (mode) {
            case AB_TEST_ACTIVE_WORKOUT_NEW_OVERRIDE:
            case AB_TEST_ACTIVE_WORKOUT_NEW:
                return true;
            default:
                return false;
        }
    }

    public static boolean isFreemium() {
        return ENABLE_FREEMIUM;
    }

    private static boolean mFreemium = false;
    private static boolean mLoggedOutUser;
    private static boolean facebook_deeplink = false;

    public static void setStringArrayPref(String key, ArrayList<String> values, SharedPreferences sharedPreferences) {
        // Serialises the list as a JSON array string, for example ["a","b"], through its own
        // editor. An empty list writes null, which SharedPreferences treats as removing the key.
        SharedPreferences.Editor editor = sharedPreferences.edit();
        JSONArray a = new JSONArray();
        for (int i = 0; i < values.size(); i++) {
            a.put(values.get(i));
        }
        if (!values.isEmpty()) {
            editor.putString(key, a.toString());
        } else {
            editor.putString(key, null);
        }
        editor.apply();
    }

    public static ArrayList<String> getStringArrayPref(String key, SharedPreferences sharedPreferences) {
        // Returns a new list on each call. It is empty when the key is absent, and also empty when
        // the stored text is not a valid JSON array, because the constructor throws before any
        // element is added; the error is logged.
        String json = sharedPreferences.getString(key, null);
        ArrayList<String> urls = new ArrayList<String>();
        if (json != null) {
            try {
                JSONArray a = new JSONArray(json);
                for (int i = 0; i < a.length(); i++) {
                    // optString turns a non-string element into its string form instead of
                    // failing.
                    String url = a.optString(i);
                    urls.add(url);
                }
            } catch (JSONException e) {
                LogUtils.log("SETTINGS", e.getMessage());
            }
        }
        return urls;
    }

    public static boolean getCameraSilhouette() {
        return mDefaultSharedPreferences.getBoolean(PREFS_CAMERA_SILHOUETTE, false);
    }

    public static void setCameraSilhouette(boolean silhouette) {
        mDefaultSharedPreferences.edit()
                .putBoolean(PREFS_CAMERA_SILHOUETTE, silhouette)
                .apply();
    }

    public static String getCameraFlashMode() {
        // Defaults to "off" when no flash mode has been stored.
        return mDefaultSharedPreferences.getString(PREFS_CAMERA_FLASH, "off");
    }

    public static void setCameraFlashMode(String flashMode) {
        mDefaultSharedPreferences.edit()
                .putString(PREFS_CAMERA_FLASH, flashMode)
                .apply();
    }

    public static boolean getCameraUseFront() {
        return mDefaultSharedPreferences.getBoolean(PREFS_CAMERA_FRONT_CAMERA, false);
    }

    public static void setCameraUseFront(boolean isFront) {
        mDefaultSharedPreferences.edit()
                .putBoolean(PREFS_CAMERA_FRONT_CAMERA, isFront)
                .apply();
    }

    public static boolean getAllowUploadProgress() {
        return mDefaultSharedPreferences.getBoolean(PREFS_UPLOAD_PROGRESS_ALLOWED, false);
    }

    public static void setAllowUploadProgress(boolean allowed) {
        mDefaultSharedPreferences.edit()
                .putBoolean(PREFS_UPLOAD_PROGRESS_ALLOWED, allowed)
                .apply();
    }

    public static String customHttpAgent() {
        // Built once and cached in agent; the check is isEmpty, so an empty result would be
        // rebuilt on the next call. For SDK level 28 and a model "X1" the raw text ends with
        // "(Android:28 ; X1)".
        if (TextUtils.isEmpty(agent)) {
            String rawAgent = "FitApp/5.0.0 2426" +
                    " (Android:" + Build.VERSION.SDK_INT +
                    " ; " +
                    Build.MODEL +
                    ")";

            StringBuilder newAgent = new StringBuilder();
            int length = rawAgent.length();

            // keep only printable ASCII characters
            for (int i = 0; i < length; i++) {
                char c = rawAgent.charAt(i);
                // Keeps only 0x20 (space) through 0x7E (~). Control characters and non-ASCII
                // letters in a device model, such as "é", are dropped, because HTTP clients can
                // reject header values outside printable ASCII.
                if ((c > 0x1f) && (c < 0x7f)) {
                    newAgent.append(c);
                }
            }

            agent = newAgent.toString();
        }
        return agent;
    }

    public static void clearUpdatedPreferences() {
    }

    public static boolean getShowWorkoutOverviewTooltip() {
        // Each workout tooltip flag defaults to true until its setter stores false.
        return mDefaultSharedPreferences.getBoolean(PREFS_SHOW_WORKOUT_OVERVIEW_TOOLTIP, true);
    }

    public static void setShowWorkoutOverviewTooltip(boolean show) {
        mDefaultSharedPreferences.edit()
                .putBoolean(PREFS_SHOW_WORKOUT_OVERVIEW_TOOLTIP, show)
                .apply();
    }

    public static boolean getShowWorkoutResistanceTooltip() {
        return mDefaultSharedPreferences.getBoolean(PREFS_SHOW_WORKOUT_RESISTANCE_TOOLTIP, true);
    }

    public static void setShowWorkoutResistanceTooltip(boolean show) {
        mDefaultSharedPreferences.edit()
                .putBoolean(PREFS_SHOW_WORKOUT_RESISTANCE_TOOLTIP, show)
                .apply();
    }

    public static boolean getShowWorkoutTooltip() {
        return mDefaultSharedPreferences.getBoolean(PREFS_SHOW_WORKOUT_TOOLTIP, true);
    }

    public static void setShowWorkoutTooltip(boolean show) {
        mDefaultSharedPreferences.edit()
                .putBoolean(PREFS_SHOW_WORKOUT_TOOLTIP, show)
                .apply();
    }

    public static boolean getShowWarmupTooltip() {
        return mDefaultSharedPreferences.getBoolean(PREFS_SHOW_WARMUP_TOOLTIP, true);
    }

    public static void setShowWarmupTooltip(boolean show) {
        mDefaultSharedPreferences.edit()
                .putBoolean(PREFS_SHOW_WARMUP_TOOLTIP, show)
                .apply();
    }


    public static boolean getShowBurnoutTooltip() {
        return mDefaultSharedPreferences.getBoolean(PREFS_SHOW_BURNOUT_TOOLTIP, true);
    }

    public static void setShowBurnoutTooltip(boolean show) {
        mDefaultSharedPreferences.edit()
                .putBoolean(PREFS_SHOW_BURNOUT_TOOLTIP, show)
                .apply();
    }

    public static boolean getShowCooldownTooltip() {
        return mDefaultSharedPreferences.getBoolean(PREFS_SHOW_COOLDOWN_TOOLTIP, true);
    }

    public static void setShowCooldownTooltip(boolean show) {
        mDefaultSharedPreferences.edit()
                .putBoolean(PREFS_SHOW_COOLDOWN_TOOLTIP, show)
                .apply();
    }

    public static boolean getShowWorkoutChallengeTooltip() {
        return mDefaultSharedPreferences.getBoolean(PREFS_SHOW_WORKOUT_CHALLENGE_TOOLTIP, true);
    }

    public static void setShowWorkoutChallengeTooltip(boolean show) {
        mDefaultSharedPreferences.edit()
                .putBoolean(PREFS_SHOW_WORKOUT_CHALLENGE_TOOLTIP, show)
                .apply();
    }

    public static boolean getShowWorkoutRecoveryTooltip() {
        return mDefaultSharedPreferences.getBoolean(PREFS_SHOW_WORKOUT_RECOVERY_TOOLTIP, true);
    }

    public static void setShowWorkoutRecoveryTooltip(boolean show) {
        mDefaultSharedPreferences.edit()
                .putBoolean(PREFS_SHOW_WORKOUT_RECOVERY_TOOLTIP, show)
                .apply();
    }

    public static boolean getShowAudioCuesIntroduction() {
        return mDefaultSharedPreferences.getBoolean(PREFS_SHOW_AUDIO_CUE_INTRODUCTION, true);
    }

    public static void setAudioCuesIntroductionShown() {
        // Only false is ever written here, so the introduction stays hidden unless the preferences
        // are cleared.
        mDefaultSharedPreferences.edit().putBoolean(PREFS_SHOW_AUDIO_CUE_INTRODUCTION, false).apply();
    }

    public static boolean getWorkoutShowAsList() {
        // Defaults to false.
        return mDefaultSharedPreferences.getBoolean(PREFS_WORKOUT_AS_LIST, false);
    }
    public static void setWorkoutShowAsList(boolean asList) {
        mDefaultSharedPreferences.edit()
                .putBoolean(PREFS_WORKOUT_AS_LIST, asList)
                .apply();
    }

    // ------------------------- legacy dashboard state -------------------------

    private static Today mToday;
    private static int mCardioId;

    /**
     * The legacy dashboard's Today, kept in memory only; null until the dashboard loads it.
     */
    public static Today getToday() {
        return mToday;
    }

    public static void setToday(Today today) {
        // Memory only; after a process restart getToday returns null until this is called again.
        mToday = today;
    }

    public static boolean isNewSignupTrial() {
        // Reads the memory flag only, so it is false after a restart even if save() had written
        // "new_signup_trial".
        return mNewSignUpTrial;
    }

    /**
     * Same as isAccountExpired: the stored flag the API's USER_EXPIRED header sets.
     */
    public static boolean isExpiredAccount() {
        return isAccountExpired();
    }

    public static LocationUtils.IPLocationModel getIPLocation() {
        // Memory only, null until setIPLocation runs.
        return mIPLocation;
    }

    public static void setIPLocation(LocationUtils.IPLocationModel ipLocation) {
        mIPLocation = ipLocation;
    }

    public static void setInit(boolean initialised) {
        init = initialised;
    }

    /**
     * The cardio workout the legacy intro screens were opened for.
     */
    public static void setmCardioId(int cardioId) {
        mCardioId = cardioId;
    }

    /**
     * Kept in memory until save() writes it, like the other logged-out flags.
     */
    public static void setUserLoggedOut(boolean loggedOut) {
        mLoggedOutUser = loggedOut;
    }

    /**
     * Keeps the A/B test's value under a key of its own, so each test's reply keeps its value.
     */
    public static void setAbTestValue(String testName, String value) {
        // The key is built from the test name: testName "x" is stored under "ab_test_value_x".
        mDefaultSharedPreferences.edit().putString("ab_test_value_" + testName, value).apply();
    }

    /**
     * Adds an A/B test id once; save() stores the list.
     */
    public static void addAbTestIds(String id) {
        // The list is created even when id is null, so after any call getAbTestIds returns a list
        // rather than null. Duplicates are detected with equals.
        if (mAbTestIds == null) {
            mAbTestIds = new ArrayList<>();
        }
        if (id != null && !mAbTestIds.contains(id)) {
            mAbTestIds.add(id);
        }
    }

    /**
     * Forgets the data the previous member's session left in memory (her Today, dashboard and
     * workouts) before a new login is stored.
     */
    public static void clean(Context context) {
        // Only memory fields are reset. getWork, getNewActiveWorkout and
        // getNewActiveWorkoutSession reload from DataKeeper while null, so they still return what
        // was last stored unless it is cleared or overwritten. mUser, community events and
        // preference entries stay as they are.
        mToday = null;
        sDashboard = null;
        mWork = null;
        sNewActiveWorkout = null;
        sNewActiveWorkoutSession = null;
    }

    /**
     * The email of the last email login, "" when there was none.
     */
    public static String getEmail(Context context) {
        // The context is not used; the value comes from the default preferences opened in init.
        return mDefaultSharedPreferences.getString("last_login_email", "");
    }

    public static void saveEmail(String email, Context context) {
        mDefaultSharedPreferences.edit().putString("last_login_email", email).apply();
    }

    public static void setEverLogin(boolean everLogin, Context context) {
        // The key is the PREFS_EVER_LOGIN constant; no getter for it is declared in this class.
        mDefaultSharedPreferences.edit().putBoolean(PREFS_EVER_LOGIN, everLogin).apply();
    }

    /**
     * When the Facebook invite card was last shown; -1 when never.
     */
    public static long getFacebookInviteTime(Context context) {
        return mDefaultSharedPreferences.getLong("facebook_invite_time", -1);
    }

    public static void setFacebookInviteTime(long time, Context context) {
        mDefaultSharedPreferences.edit().putLong("facebook_invite_time", time).apply();
    }

    /**
     * Set when the program's workouts were changed, so the dashboard reloads Today.
     */
    public static boolean isWorkoutChanged(Context context) {
        return mDefaultSharedPreferences.getBoolean("manage_workout_changed", false);
    }

    public static void setManageWorkoutChanged(Context context, boolean changed) {
        mDefaultSharedPreferences.edit().putBoolean("manage_workout_changed", changed).apply();
    }

    /**
     * Whether the user has chosen how to see workout content (video or images); false until she
     * has.
     */
    public static boolean ifContentChosen(Context context) {
        return mDefaultSharedPreferences.getBoolean("content_chosen", false);
    }

    public static void setContentChosen(Context context, boolean chosen) {
        mDefaultSharedPreferences.edit().putBoolean("content_chosen", chosen).apply();
    }

    /**
     * The intro of each workout type shows until it has been seen once.
     */
    public static boolean ifLISSIntroNeeded(Context context) {
        // Defaults to true, so on a fresh install the intro shows until
        // setLISSIntroNeeded(context, false) stores false.
        return mDefaultSharedPreferences.getBoolean("liss_intro_needed", true);
    }

    public static void setLISSIntroNeeded(Context context, boolean needed) {
        mDefaultSharedPreferences.edit().putBoolean("liss_intro_needed", needed).apply();
    }

    public static boolean ifHIITIntroNeeded(Context context) {
        return mDefaultSharedPreferences.getBoolean("hiit_intro_needed", true);
    }

    public static void setHIITIntroNeeded(Context context, boolean needed) {
        mDefaultSharedPreferences.edit().putBoolean("hiit_intro_needed", needed).apply();
    }

    /**
     * Reads the "resistance_intro_needed" key that setResistanceIntroNeeded writes.
     */
    public static boolean ifResisatanceIntroNeeded(Context context) {
        return mDefaultSharedPreferences.getBoolean("resistance_intro_needed", true);
    }

    public static void setResistanceIntroNeeded(Context context, boolean needed) {
        mDefaultSharedPreferences.edit().putBoolean("resistance_intro_needed", needed).apply();
    }

    public static boolean ifRecoveryIntroNeeded(Context context) {
        return mDefaultSharedPreferences.getBoolean("recovery_intro_needed", true);
    }

    public static void setRecoveryIntroNeeded(Context context, boolean needed) {
        mDefaultSharedPreferences.edit().putBoolean("recovery_intro_needed", needed).apply();
    }

    // ---------- the same accessors with the Context the older screens pass ----------

    public static void save(Context context) {
        // Each overload below ignores its Context and forwards to the matching method above, so
        // every path uses the preferences opened by init; passing a Context here cannot stand in
        // for init.
        save();
    }

    public static void setOnboardWorkout(Context context, boolean hasEverData) {
        setOnboardWorkout(hasEverData);
    }

    public static boolean getPushNotification(Context context) {
        return getPushNotification();
    }

    public static void setPushNotification(boolean pushNotification, Context context) {
        setPushNotification(pushNotification);
    }

    public static String getDeviceId(Context context) {
        return getDeviceId();
    }

    public static boolean getFirstProgress(Context context) {
        return getFirstProgress();
    }

    public static long getLastCheckUpdateTime(Context context) {
        return getLastCheckUpdateTime();
    }

    public static void setLastCheckUpdateTime(Context context, long time) {
        setLastCheckUpdateTime(time);
    }

    public static int getLastMissingUpdate(Context context) {
        return getLastMissingUpdate();
    }

    public static void setLastMissingUpdate(Context context, int version) {
        setLastMissingUpdate(version);
    }

    public static int getWeek(Context context) {
        return getWeek();
    }

    /**
     * Takes the week first and the context second, unlike setLastCheckUpdateTime(Context, long),
     * whose context comes first; both simply delegate.
     */
    public static void setWeek(int week, Context context) {
        setWeek(week);
    }

    public static int getFacebookPopup(Context context) {
        return getFacebookPopup();
    }

    public static void setFacebookPopup(int count, Context context) {
        setFacebookPopup(count);
    }

    /**
     * Delegates to getFacebookIgnore(), which is false until setFacebookIgnore(true) has been
     * stored.
     */
    public static boolean getFacebookIgnore(Context context) {
        return getFacebookIgnore();
    }
}
