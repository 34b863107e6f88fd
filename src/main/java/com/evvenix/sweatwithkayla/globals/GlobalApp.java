/*
 * Keeps app-wide state in static fields and in one EncryptedSharedPreferences store, mostly
 * through small get, set, mark and clear methods that each touch one or a few keys. initialize
 * must run before anything else: it keeps the application context, creates the store that almost
 * every other method reads or writes, sets up Subscription, WorkoutConstants and Settings, and
 * bumps a launch count. Deeplink targets, referral attributions and onboarding flags are written
 * by one part of the app and later read back and cleared by another, so the store hands them
 * between screens. A few methods also mirror a stored value into a static field or log it through
 * Timber.
 */
package com.evvenix.sweatwithkayla.globals;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.appsflyer.AppsFlyerLib;
import com.evvenix.sweatwithkayla.Global;

import timber.log.Timber;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.evvenix.sweatwithkayla.entities.Settings;
import com.evvenix.sweatwithkayla.entities.subscription.Subscription;
import com.evvenix.sweatwithkayla.experiment.sharingworkout.model.SharingWorkoutReferralAttribution;
import com.evvenix.sweatwithkayla.referrals.ReferralAttribution;
import com.evvenix.sweatwithkayla.utils.EncryptedSharedPreferences;
import com.evvenix.sweatwithkayla.workout.newactiveworkout.WorkoutConstants;

import java.util.Calendar;

public class GlobalApp {

    /**
     * Mirror of the push-notification flag; enablePushNotifications and isPushNotificationEnabled
     * both write it alongside the stored value.
     */
    private static boolean sPushNotification;
    /**
     * Built once in initialize; getSettings throws while it is still null.
     */
    private static Settings sSettings;
    /**
     * Set to true by requestActivityInsightsRefresh; no method in this class sets it back to
     * false.
     */
    private static boolean sActivityInsightsRefreshRequired;

    /**
     * Key names for the shared store follow; each getter passes its own fallback, which is
     * returned while the key has never been written.
     */
    public static final String FIREBASE_INSTANCE_ID = "firebase_instance_id";
    private static final String PREFS_DEVICE_ID = "devie_id";
    private static final String PREFS_DONT_SEND_PURCHASE_RECEIPT = "force_dont_send_purchase_receipt";
    public static final String PREFS_GLOBAL_APP_LAUNCH_COUNT = "appLaunches ";
    private static final String PREFS_FORCE_CAST_FOR_ALL_LONG_FORM = "force_cast_for_long_form";
    private static final String PREFS_FORCE_REFERRALS_COUNT = "force_referrals_count";
    private static final String PREFS_FORCE_REFERRALS_ELIGIBILITY = "force_referrals_eligibility";
    private static final String PREFS_FORCE_EXPIRED_USER = "force_expired_user";
    private static final String PREFS_FORCE_OTG_USER = "force_otg_user";
    private static final String PREFS_FORCE_OTG_EXPIRED_USER = "force_otg_expired_user";
    private static final String PREFS_VERSION_CODE = "version_code";
    private static final String APP_LAUNCH_COUNTER = "app_launch_counter";
    private static final String GSC_SEEN_GOALS = "gsc_seen_goals";
    private static final String GSC_SEEN_COMMUNITY = "gsc_seen_community";
    private static final String GSC_SEEN_PROGRAMS = "gsc_seen_programs";
    private static final String GSC_SEEN_TUTORIAL = "gsc_seen_tutorial";
    private static final String PREFS_PUSH_TOKEN = "push_token";
    private static final String PREFS_ENVIRONMENT = "environment";
    private static final String PREFS_PUSH_NOTIFICATIONS = "push_notification";
    private static final String PREFS_FORCE_EXERCISE_TIME = "force_exercise_time";
    private static final String PREFS_GOOGLE_FIT_CONNECTED = "google_fit_connected";
    private static final String PREFS_KEY_PAYWALL_POSITIONING_TYPE = "paywall_positioning_type";
    private static final String PAYWALL_POSITIONING_TYPE_BROWSE = "browse";
    private static final String PREFS_KEY_APP_OVERVIEW_EVENT_LOGGED = "app_overview_event_logged";

    public static final String AA_GUEST_TEST = "AA_GUEST_TEST";
    public static final String AA_GUEST_TEST_OVERRIDE = "AA_GUEST_TEST_OVERRIDE";
    public static final String ANDROID_TYPE = "android";

    private static final String PREFS_KEY_LAST_LOGGED_IN_EMAIL = "last_logged_in_email";
    private static final String PREFS_KEY_CONSENT_TO_COLLECT_PREGNANCY_DATA = "consent_to_collect_pregnancy_data";
    private static final String PREFS_KEY_FIRST_TIME_REACH_THREE_REFERRALS = "first_time_reach_three_referrals";
    private static final String PREFS_KEY_AGE_TERM_ACCEPTED = "age_term_accepted";
    private static final String PREFS_KEY_TRAINER_ATTRIBUTION = "trainer_attribution";
    private static final String PREFS_KEY_USER_COUNTRY_CODE = "user_country_code";
    private static final String PREFS_KEY_USER_REGION_CODE = "user_region_code";
    private static final String PREFS_KEY_SHARING_WORKOUT_WORKOUT_ID = "sharing_workout_workout_id";
    private static final String PREFS_KEY_SHARING_WORKOUT_REFERRER_ID = "sharing_workout_referrer_id";
    private static final String PREFS_KEY_SHARING_WORKOUT_REFERRAL_LINK = "sharing_workout_referral_link";
    private static final String PREFS_DEEPLINK_CHALLENGE_PROGRAM_ID = "deeplink_challenge_program_id";
    private static final String PREFS_DEEPLINK_CHALLENGE_PROGRAM_FOR_AFTER_SUBSCRIPTION_PURCHASE = "deeplink_challenge_program_id_for_after_subscription_purchase";
    private static final String PREFS_DEEPLINK_PROGRAM_ID = "deeplink_program_id";
    private static final String PREFS_DEEPLINK_PROGRAM_CODE_NAME = "deeplink_program_code_name";
    private static final String PREFS_DEEPLINK_RECIPE_COLLECTION_ID = "deeplink_recipe_collection_id";
    private static final String PREFS_DEEPLINK_RECIPE_ID = "deeplink_recipe_id";
    private static final String PREFS_KEY_APP_MINIMISED_TIME = "app_minimised_time";
    private static final String PREFS_DEEPLINK_WORKOUT_SERIES_GUID = "deeplink_workout_series_guid";
    private static final String PREFS_KEY_ONBOARDING_DEEPLINK_TRAINER_ID = "onboarding_trainer_id";
    private static final String PREFS_KEY_AD_ID = "advertising_id";
    private static final String PREFS_KEY_AD_ID_ENABLED = "advertising_id_enabled";
    private static final String PREFS_KEY_SKIPPED_UPDATE_VERSION = "skipped_update_version";
    private static final String PREFS_KEY_AVAILABLE_UPDATE_VERSION = "available_update_version";
    private static final String PREFS_KEY_PLAY_STORE_COUNTRY_CODE = "play_store_country_code";
    private static final String PREFS_KEY_LAST_SEEN_CS_PAYWALL_FOR_EXPIRED_YEAR = "last_seen_cs_paywall_for_expired";
    private static final String PREFS_ALWAYS_AS_TRIAL_USER = "always_as_trial_user";
    private static final String PREFS_KEY_ACCOUNT_AGNOSTIC_PAYWALL_TYPE = "account_agnostic_paywall_type";
    // Welcome to Sweat intro video A/B test
    public static final String AB_TEST_WELCOME_TO_SWEAT_INTRO_VIDEO = "android_wts_test";
    public static final String AB_TEST_WELCOME_TO_SWEAT_INTRO_VIDEO_CONTROL = "WTS_CONTROL";
    public static final String AB_TEST_WELCOME_TO_SWEAT_INTRO_VIDEO_TEST = "WTS_TEST";
    public static final String AB_TEST_WELCOME_TO_SWEAT_INTRO_VIDEO_TEST_DATA = "WTS_TEST_DATA";

    private static final String PREFS_KEY_REFERRAL_ATTRIBUTED = "referral_attributed";
    private static final String PREFS_KEY_REFERRAL_PRODUCT = "referral_product";
    private static final String PREFS_KEY_TRAIN_WITH_FRIENDS_REFERRAL_SOURCE = "train_with_friends_referral_source";
    private static final String PREFS_KEY_TRAIN_WITH_FRIENDS_REFERRER_ID = "train_with_friends_referrer_id";
    private static final String PREFS_KEY_TRAIN_WITH_FRIENDS_REFERRER_NAME = "train_with_friends_referrer_name";
    private static final String PREFS_KEY_TRAIN_WITH_FRIENDS_REFERRAL_LINK = "train_with_friends_shortlink";
    private static final String PREFS_KEY_TRAIN_WITH_FRIENDS_PENDING_SOURCE = "train_with_friends_pending_source";
    private static final String PREFS_KEY_TRAIN_WITH_FRIENDS_REFERRAL_SIGNUP = "train_with_friends_referral_signup";
    /**
     * Planner key whose getter falls back to true, so the timeline view is shown until it is
     * turned off.
     */
    private static final String PLANNER_SHOW_TIMELINE_VIEW = "show_timeline_view";
    public static final String TRAIN_WITH_FRIENDS_TAG = "train_with_friends_tag";
    public static final String KAYLA_SUPPORT_URL = "https://help-center.example/hc/en-us";

    /**
     * Set in initialize; null before that, which is why getFirebaseAnalytics checks it.
     */
    static Context sApplicationContext;
    /**
     * Created in initialize; every accessor below dereferences it, so calling one before
     * initialize fails with a NullPointerException.
     */
    static EncryptedSharedPreferences sDefaultSharedPreferences;

    /**
     * Cache of the stored device id; getDeviceId refreshes it from the store on every call and
     * setDeviceId writes both.
     */
    private static String sDeviceId;

    /**
     * Getting-started flags fall back to false, and the mark methods only ever write true, so
     * nothing in this class clears them once set.
     */
    public static boolean isGscSeenPrograms() {
        return sDefaultSharedPreferences.getBoolean(GSC_SEEN_PROGRAMS, false);
    }

    public static void markProgramsSeen() {
        sDefaultSharedPreferences.edit().putBoolean(GSC_SEEN_PROGRAMS, true).apply();
    }

    public static boolean isGscSeenTutorial() {
        return sDefaultSharedPreferences.getBoolean(GSC_SEEN_TUTORIAL, false);
    }

    public static void markTutorialSeen() {
        sDefaultSharedPreferences.edit().putBoolean(GSC_SEEN_TUTORIAL, true).apply();
    }

    /**
     * The getting-started checklist's tutorials item: same as markTutorialSeen.
     */
    public static void onTutorialsOpened() {
        markTutorialSeen();
    }

    /**
     * Whether the app overview's viewed-or-skipped event has been logged once; the getter and the
     * setter name the same flag.
     */
    public static boolean getAppOverViewSkippedEventLogged() {
        return sDefaultSharedPreferences.getBoolean(PREFS_KEY_APP_OVERVIEW_EVENT_LOGGED, false);
    }

    /**
     * Writes the same key that getAppOverViewSkippedEventLogged reads.
     */
    public static void setAppOverViewViewedEventLogged(boolean logged) {
        sDefaultSharedPreferences.edit().putBoolean(PREFS_KEY_APP_OVERVIEW_EVENT_LOGGED, logged).apply();
    }

    public static EncryptedSharedPreferences getSharedPreferences() {
        return sDefaultSharedPreferences;
    }

    /**
     * The same store as getSharedPreferences.
     */
    public static EncryptedSharedPreferences getGlobalSharedPreferences() {
        return sDefaultSharedPreferences;
    }

    /**
     * False until a Google Fit sign-in has been recorded with setGoogleFitConnected.
     */
    public static boolean getGoogleFitConnected() {
        return sDefaultSharedPreferences.getBoolean(PREFS_GOOGLE_FIT_CONNECTED, false);
    }

    /**
     * Only records the flag; no Google Fit call is made here.
     */
    public static void setGoogleFitConnected(boolean connected) {
        sDefaultSharedPreferences.edit().putBoolean(PREFS_GOOGLE_FIT_CONNECTED, connected).apply();
    }

    /**
     * The API server the developer menu shows as chosen: the stored choice, or else the server the
     * app talks to (Global.getApiUrl with the code's address).
     */
    public static String getEnvironment() {
        return sDefaultSharedPreferences.getString(PREFS_ENVIRONMENT, Global.getApiUrl(Global.DOMAIN));
    }

    /**
     * Stored for the next start of the app.
     */
    public static void setEnvironment(String environment) {
        // Only the stored string changes; getEnvironment returns it from now on, and isDevBuild
        // and isStagingBuild follow it.
        sDefaultSharedPreferences.edit().putString(PREFS_ENVIRONMENT, environment).apply();
    }

    public static boolean isDevBuild() {
        // Plain substring test on the environment string, so any server address containing "dev"
        // counts, with no check of host or scheme.
        return getEnvironment().contains("dev");
    }

    public static boolean isStagingBuild() {
        // Same substring test as isDevBuild, so both can be true for an address that contains both
        // words.
        return getEnvironment().contains("staging");
    }

    /**
     * The installed version name; "" when the package can't be read.
     */
    public static String getAppVersion() {
        try {
            // Asks the PackageManager for this app's own package with no flags, which is enough to
            // read versionName.
            String versionName = sApplicationContext.getPackageManager()
                    .getPackageInfo(sApplicationContext.getPackageName(), 0).versionName;
            // versionName can be null in the package info, so callers always get a non-null
            // string.
            return versionName == null ? "" : versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * The device's AppsFlyer id; may be null or empty before AppsFlyer has one.
     */
    public static String getAppsFlyerId() {
        // Asked fresh from the AppsFlyer singleton each time; nothing is cached or stored here.
        return AppsFlyerLib.getInstance().getAppsFlyerUID(sApplicationContext);
    }

    /**
     * Same as getOnboardingTrainerId.
     */
    public static long getOnboardingDeeplinkTrainerId() {
        return getOnboardingTrainerId();
    }

    /**
     * True only when the paywall is to be placed as the "browse" variant (the user may go into the
     * app without buying); false while no positioning type was stored.
     */
    public static boolean isPaywallPositioningTypeBrowse() {
        return PAYWALL_POSITIONING_TYPE_BROWSE.equalsIgnoreCase(
                sDefaultSharedPreferences.getString(PREFS_KEY_PAYWALL_POSITIONING_TYPE, ""));
    }

    public static void setLastLoggedInEmail(final String email) {
        // A null email is ignored, so the previous stored email stays in place rather than being
        // cleared.
        if (email != null) {
            sDefaultSharedPreferences.edit().putString(PREFS_KEY_LAST_LOGGED_IN_EMAIL, email).apply();
        }
    }

    public static String getLastLoggedInEmail() {
        // Falls back to "" when no email was ever stored.
        return sDefaultSharedPreferences.getString(PREFS_KEY_LAST_LOGGED_IN_EMAIL, "");
    }

    public static void incrementAppLaunchCounter() {
        // Read-modify-write of a counter kept under its own key, separate from the one initialize
        // bumps; a stored 4 becomes 5, and a missing value counts as 0 and becomes 1.
        int count = sDefaultSharedPreferences.getInt(APP_LAUNCH_COUNTER, 0);
        EncryptedSharedPreferences.Editor editor = sDefaultSharedPreferences.new Editor();
        editor.putInt(APP_LAUNCH_COUNTER, count + 1);
        editor.apply();
    }

    public static long getOnboardingTrainerId() {
        // -1 means no trainer id is stored; clearOnboardingTrainerId removes the key, which brings
        // the value back to -1.
        return sDefaultSharedPreferences.getLong(PREFS_KEY_ONBOARDING_DEEPLINK_TRAINER_ID, -1L);
    }

    public static void setOnboardingTrainerId(final long trainerId) {
        EncryptedSharedPreferences.Editor editor = sDefaultSharedPreferences.new Editor();
        editor.putLong(PREFS_KEY_ONBOARDING_DEEPLINK_TRAINER_ID, trainerId);
        editor.apply();
    }

    public static String getTrainWithFriendsPendingSource() {
        // Falls back to "" when no source is pending.
        return sDefaultSharedPreferences.getString(PREFS_KEY_TRAIN_WITH_FRIENDS_PENDING_SOURCE, "");
    }

    public static void setTrainWithFriendsPendingSource(final String source) {
        // Writes the source as given, null included; this method does no check.
        sDefaultSharedPreferences.edit().putString(PREFS_KEY_TRAIN_WITH_FRIENDS_PENDING_SOURCE, source).apply();
    }

    public static boolean isShowTimelineView() {
        // Falls back to true, so the timeline view is shown until setShowTimelineView(false) is
        // stored.
        return sDefaultSharedPreferences.getBoolean(PLANNER_SHOW_TIMELINE_VIEW, true);
    }

    public static void setShowTimelineView(boolean showTimelineView) {
        sDefaultSharedPreferences.edit().putBoolean(PLANNER_SHOW_TIMELINE_VIEW, showTimelineView).apply();
    }

    public static String getPlayStoreCountryCode() {
        return sDefaultSharedPreferences.getString(PREFS_KEY_PLAY_STORE_COUNTRY_CODE, "");
    }

    public static void setPlayStoreCountryCode(String countryCode) {
        sDefaultSharedPreferences.edit().putString(PREFS_KEY_PLAY_STORE_COUNTRY_CODE, countryCode).apply();
    }

    public static int getForceReferralsCount() {
        // Falls back to 0 while no forced count has been stored.
        return sDefaultSharedPreferences.getInt(PREFS_FORCE_REFERRALS_COUNT, 0);
    }

    public static void enablePushNotifications() {
        // Updates the in-memory mirror and the stored flag together so both agree.
        sPushNotification = true;
        sDefaultSharedPreferences.edit().putBoolean(PREFS_PUSH_NOTIFICATIONS, true).apply();
    }

    public static boolean isForceReferralsEligibility() {
        // Falls back to false, so referral eligibility is not forced unless the flag is stored.
        return sDefaultSharedPreferences.getBoolean(PREFS_FORCE_REFERRALS_ELIGIBILITY, false);
    }

    public static void setPushToken(String token) {
        // Stores the token as given; getPushToken returns "" until one is stored.
        sDefaultSharedPreferences.edit().putString(PREFS_PUSH_TOKEN, token).apply();
    }

    public static boolean isPushNotificationEnabled() {
        // Reads the stored flag, falling back to true, and also copies it into sPushNotification
        // as a side effect of the read.
        return sPushNotification = sDefaultSharedPreferences.getBoolean(PREFS_PUSH_NOTIFICATIONS, true);
    }

    public static void markFirstTimeReachThreeReferrals() {
        // Only ever writes true; isFirstTimeReachThreeReferrals falls back to false until this
        // runs.
        sDefaultSharedPreferences.edit().putBoolean(PREFS_KEY_FIRST_TIME_REACH_THREE_REFERRALS, true).apply();
    }

    public static boolean isFirstTimeReachThreeReferrals() {
        return sDefaultSharedPreferences.getBoolean(PREFS_KEY_FIRST_TIME_REACH_THREE_REFERRALS, false);
    }

    public static String getPushToken() {
        return sDefaultSharedPreferences.getString(PREFS_PUSH_TOKEN, "");
    }

    public static void setReferralAttributed(boolean isAttributed) {
        // Overwrites the attribution flag with the given value.
        sDefaultSharedPreferences.edit().putBoolean(PREFS_KEY_REFERRAL_ATTRIBUTED, isAttributed).apply();
    }

    public static boolean isReferralAttributed() {
        // Falls back to true, so a user with no stored flag is treated as already attributed.
        return sDefaultSharedPreferences.getBoolean(PREFS_KEY_REFERRAL_ATTRIBUTED, true);
    }

    public static ReferralAttribution getReferralAttribution() {
        // Builds the attribution from four separate keys, each falling back to "", so a
        // never-saved attribution comes back with all fields empty rather than as null; the
        // constructor takes source, referrer name, referrer id, then link.
        return new ReferralAttribution(
            sDefaultSharedPreferences.getString(PREFS_KEY_TRAIN_WITH_FRIENDS_REFERRAL_SOURCE, ""),
            sDefaultSharedPreferences.getString(PREFS_KEY_TRAIN_WITH_FRIENDS_REFERRER_NAME, ""),
            sDefaultSharedPreferences.getString(PREFS_KEY_TRAIN_WITH_FRIENDS_REFERRER_ID, ""),
            sDefaultSharedPreferences.getString(PREFS_KEY_TRAIN_WITH_FRIENDS_REFERRAL_LINK, ""));
    }

    public static void saveReferralAttribution(ReferralAttribution referralAttribution) {
        // All four fields are put on one editor and applied together; the argument must not be
        // null, since each getter is called on it.
        EncryptedSharedPreferences.Editor editor = sDefaultSharedPreferences.edit();
        editor.putString(PREFS_KEY_TRAIN_WITH_FRIENDS_REFERRER_ID, referralAttribution.getReferrerId());
        editor.putString(PREFS_KEY_TRAIN_WITH_FRIENDS_REFERRER_NAME, referralAttribution.getReferrerName());
        editor.putString(PREFS_KEY_TRAIN_WITH_FRIENDS_REFERRAL_SOURCE, referralAttribution.getReferralSource());
        editor.putString(PREFS_KEY_TRAIN_WITH_FRIENDS_REFERRAL_LINK, referralAttribution.getShortlink());
        editor.apply();
    }

    public static String getReferralProduct() {
        return sDefaultSharedPreferences.getString(PREFS_KEY_REFERRAL_PRODUCT, "");
    }

    public static void setReferralProduct(String product) {
        // Stores the product string as given; getReferralProduct falls back to "".
        sDefaultSharedPreferences.edit().putString(PREFS_KEY_REFERRAL_PRODUCT, product).apply();
    }

    public static Settings getSettings() {
        // Guards against use before initialize by throwing with a message rather than returning
        // null.
        if (sSettings == null) {
            throw new NullPointerException("Please call init() with application context first");
        }

        return sSettings;
    }

    /**
     * Same as getSettings.
     */
    public static Settings getSetting() {
        return getSettings();
    }

    public static void setTrainWithFriendsReferralSignup(boolean signup) {
        // Writes the signup flag as given; isTrainWithFriendsReferralSignup falls back to false.
        sDefaultSharedPreferences.edit().putBoolean(PREFS_KEY_TRAIN_WITH_FRIENDS_REFERRAL_SIGNUP, signup).apply();
    }

    public static boolean isTrainWithFriendsReferralSignup() {
        return sDefaultSharedPreferences.getBoolean(PREFS_KEY_TRAIN_WITH_FRIENDS_REFERRAL_SIGNUP, false);
    }

    public static SharingWorkoutReferralAttribution getSharingWorkoutReferralAttribution() {
        // Reads the workout id, referrer id and link, each falling back to "";
        // clearSharingWorkoutReferral writes "" to the same keys, so a cleared attribution reads
        // the same as one never saved.
        return new SharingWorkoutReferralAttribution(
            sDefaultSharedPreferences.getString(PREFS_KEY_SHARING_WORKOUT_WORKOUT_ID, ""),
            sDefaultSharedPreferences.getString(PREFS_KEY_SHARING_WORKOUT_REFERRER_ID, ""),
            sDefaultSharedPreferences.getString(PREFS_KEY_SHARING_WORKOUT_REFERRAL_LINK, ""));
    }

    public static void setLastSeenCsPaywallForExpired() {
        // Only the calendar year of the current time in the default time zone is stored, so the
        // paywall check below works per year rather than per day.
        int year = Calendar.getInstance().get(Calendar.YEAR);
        EncryptedSharedPreferences.Editor editor = sDefaultSharedPreferences.edit();
        editor.putInt(PREFS_KEY_LAST_SEEN_CS_PAYWALL_FOR_EXPIRED_YEAR, year);
        editor.apply();
    }

    public static int getSkippedUpdateVersion() {
        // 0 means no update version has been skipped.
        return sDefaultSharedPreferences.getInt(PREFS_KEY_SKIPPED_UPDATE_VERSION, 0);
    }

    public static void saveSharingWorkoutReferralAttribution(SharingWorkoutReferralAttribution sharingWorkoutReferralAttribution) {
        // Writes the three fields from the given attribution with one editor and one apply; the
        // argument must not be null.
        EncryptedSharedPreferences.Editor editor = sDefaultSharedPreferences.edit();
        editor.putString(PREFS_KEY_SHARING_WORKOUT_WORKOUT_ID, sharingWorkoutReferralAttribution.getWorkoutId());
        editor.putString(PREFS_KEY_SHARING_WORKOUT_REFERRER_ID, sharingWorkoutReferralAttribution.getReferrerId());
        editor.putString(PREFS_KEY_SHARING_WORKOUT_REFERRAL_LINK, sharingWorkoutReferralAttribution.getReferralLink());
        editor.apply();
    }

    public static String getTrainerAttribution() {
        // Falls back to null, not "", so callers must null-check; clearTrainerAttribution also
        // writes null.
        return sDefaultSharedPreferences.getString(PREFS_KEY_TRAINER_ATTRIBUTION, null);
    }

    public static void setSkippedUpdateVersion(int skippedVersion) {
        // Overwrites any previously skipped version with this one.
        EncryptedSharedPreferences.Editor editor = sDefaultSharedPreferences.new Editor();
        editor.putInt(PREFS_KEY_SKIPPED_UPDATE_VERSION, skippedVersion);
        editor.apply();
    }

    public static String getUserCountryCode() {
        // Falls back to "" until saveUserCountryAndRegion stores a country.
        return sDefaultSharedPreferences.getString(PREFS_KEY_USER_COUNTRY_CODE, "");
    }

    public static void clearTrainerAttribution() {
        // Stores null under the key rather than removing it, so the getter returns null either
        // way.
        sDefaultSharedPreferences.edit().putString(PREFS_KEY_TRAINER_ATTRIBUTION, null).apply();
    }

    public static String getUserRegionCode() {
        return sDefaultSharedPreferences.getString(PREFS_KEY_USER_REGION_CODE, "");
    }

    public static void saveUserCountryAndRegion(String countryCode, String regionCode) {
        // A null or empty country code skips the whole write, so the region is never stored on its
        // own; a non-empty country is saved with whatever region came with it, null or empty
        // included.
        if (!TextUtils.isEmpty(countryCode)) {
            EncryptedSharedPreferences.Editor editor = sDefaultSharedPreferences.new Editor();
            editor.putString(PREFS_KEY_USER_COUNTRY_CODE, countryCode);
            editor.putString(PREFS_KEY_USER_REGION_CODE, regionCode);
            editor.apply();
        }
    }

    public static int getVersionCode() {
        // Falls back to 0 until markVersionCodeCurrent has run.
        return sDefaultSharedPreferences.getInt(PREFS_VERSION_CODE, 0);
    }

    /**
     * The cached value of the Welcome to Sweat intro video A/B test (WTS_CONTROL or WTS_TEST); ""
     * while none is cached.
     */
    public static String getWelcomeToSweatABTest() {
        return sDefaultSharedPreferences.getString(AB_TEST_WELCOME_TO_SWEAT_INTRO_VIDEO, "");
    }

    public static void setWelcomeToSweatABTest(String value) {
        // Stores the value as given; isWelcomeToSweatIntroVideoABTest compares it by exact,
        // case-sensitive equality.
        sDefaultSharedPreferences.edit().putString(AB_TEST_WELCOME_TO_SWEAT_INTRO_VIDEO, value).apply();
    }

    /**
     * True only when the cached test value puts the user in the test group.
     */
    public static boolean isWelcomeToSweatIntroVideoABTest() {
        // Constant-first equals, so an empty or unknown value is simply false.
        return AB_TEST_WELCOME_TO_SWEAT_INTRO_VIDEO_TEST.equals(getWelcomeToSweatABTest());
    }

    /**
     * Same as getWtsTestData.
     */
    public static String getWelcomeToSweatABTestData() {
        return getWtsTestData();
    }

    public static void setWelcomeToSweatABTestData(String testData) {
        // Delegates to setWtsTestData, so both names write the same key.
        setWtsTestData(testData);
    }

    public static void setWtsTestData(String testData) {
        // Overwrites any earlier test data under the shared key.
        sDefaultSharedPreferences.edit().putString(AB_TEST_WELCOME_TO_SWEAT_INTRO_VIDEO_TEST_DATA, testData).apply();
    }

    public static String getWtsTestData() {
        // Falls back to the text "[]" rather than "" when no test data is stored.
        return sDefaultSharedPreferences.getString(AB_TEST_WELCOME_TO_SWEAT_INTRO_VIDEO_TEST_DATA, "[]");
    }

    public static boolean shouldShowCsPaywallForExpired() {
        // -1 is the fallback meaning the paywall was never recorded as seen, so it is shown.
        int lastSeenYear = sDefaultSharedPreferences.getInt(PREFS_KEY_LAST_SEEN_CS_PAYWALL_FOR_EXPIRED_YEAR, -1);
        if (lastSeenYear == -1) {
            return true;
        }

        // Compares calendar years only: if year Y was stored by setLastSeenCsPaywallForExpired,
        // this stays false for the rest of Y and turns true from Y+1 on.
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        return currentYear > lastSeenYear;
    }

    public static boolean isAgeTermAccepted() {
        // Falls back to false, so the age term counts as not accepted until
        // setAgeTermAccepted(true) is stored.
        return sDefaultSharedPreferences.getBoolean(PREFS_KEY_AGE_TERM_ACCEPTED, false);
    }

    public static void setConsentToCollectPregnancyData(boolean isConsent) {
        // Overwrites the consent flag with the given value.
        sDefaultSharedPreferences.edit().putBoolean(PREFS_KEY_CONSENT_TO_COLLECT_PREGNANCY_DATA, isConsent).apply();
    }

    public static boolean isConsentToCollectPregnancyData() {
        // Falls back to false, so consent is off until it has been stored as true.
        return sDefaultSharedPreferences.getBoolean(PREFS_KEY_CONSENT_TO_COLLECT_PREGNANCY_DATA, false);
    }

    public static void initialize(Context context) {
        // The context and store must be set before the rest, since Settings is built from
        // sApplicationContext and every accessor here uses the store.
        sApplicationContext = context;
        sDefaultSharedPreferences = EncryptedSharedPreferences.create(context);
        Subscription.init(context);
        WorkoutConstants.init(context);
        // After this, getSettings stops throwing.
        sSettings = new Settings(sApplicationContext);

        EncryptedSharedPreferences.Editor editor = sDefaultSharedPreferences.edit();
        // Each initialize call adds one to this launch count; a stored 0 or a missing value
        // becomes 1, a stored 7 becomes 8. This key is separate from APP_LAUNCH_COUNTER.
        editor.putInt(PREFS_GLOBAL_APP_LAUNCH_COUNT, sDefaultSharedPreferences.getInt(PREFS_GLOBAL_APP_LAUNCH_COUNT, 0) + 1);
        editor.apply();
    }

    public static void clearDeeplinkChallengeProgramIdAfterPurchase() {
        EncryptedSharedPreferences.Editor editor = sDefaultSharedPreferences.new Editor();
        editor.remove(PREFS_DEEPLINK_CHALLENGE_PROGRAM_FOR_AFTER_SUBSCRIPTION_PURCHASE);
        // Removes the pending challenge program id kept for after a purchase;
        // applyPendingChallengeDeeplink calls this once the id has been moved.
        editor.commit();
    }

    public static boolean isAccountAgnosticGuestTest() {
        // Falls back to "" while no paywall type is stored, which matches neither constant.
        String paywallType = sDefaultSharedPreferences.getString(PREFS_KEY_ACCOUNT_AGNOSTIC_PAYWALL_TYPE, "");
        // Case-insensitive match against either the test value or its override, so "aa_guest_test"
        // also returns true.
        return AA_GUEST_TEST.equalsIgnoreCase(paywallType) || AA_GUEST_TEST_OVERRIDE.equalsIgnoreCase(paywallType);
    }

    public static void clearDeeplinkChallengeProgramId() {
        EncryptedSharedPreferences.Editor editor = sDefaultSharedPreferences.new Editor();
        editor.remove(PREFS_DEEPLINK_CHALLENGE_PROGRAM_ID);
        // After removal, getDeeplinkChallengeProgramId returns -1 again.
        editor.commit();
    }

    public static boolean isForceCastForLongForm() {
        // Falls back to false, so casting is not forced unless the flag is stored.
        return sDefaultSharedPreferences.getBoolean(PREFS_FORCE_CAST_FOR_ALL_LONG_FORM, false);
    }

    public static void clearDeeplinkProgram() {
        // Removes the program id and its code name together, so the getters fall back to -1 and ""
        // at the same time.
        EncryptedSharedPreferences.Editor editor = sDefaultSharedPreferences.new Editor();
        editor.remove(PREFS_DEEPLINK_PROGRAM_ID);
        editor.remove(PREFS_DEEPLINK_PROGRAM_CODE_NAME);
        editor.apply();
    }

    public static void clearDeeplinkRecipeCollectionId() {
        // After removal the getter returns null again.
        EncryptedSharedPreferences.Editor editor = sDefaultSharedPreferences.new Editor();
        editor.remove(PREFS_DEEPLINK_RECIPE_COLLECTION_ID);
        editor.apply();
    }

    public static void clearDeeplinkRecipeId() {
        // After removal the getter returns null again.
        EncryptedSharedPreferences.Editor editor = sDefaultSharedPreferences.new Editor();
        editor.remove(PREFS_DEEPLINK_RECIPE_ID);
        editor.apply();
    }

    public static void clearAppMinimisedTime() {
        // Removes the stored time that setAppMinimisedTime writes.
        EncryptedSharedPreferences.Editor editor = sDefaultSharedPreferences.new Editor();
        editor.remove(PREFS_KEY_APP_MINIMISED_TIME);
        editor.apply();
    }

    public static void clearDeeplinkWorkoutSeriesGuid() {
        // After removal getDeeplinkWorkoutSeriesGuid returns null again.
        EncryptedSharedPreferences.Editor editor = sDefaultSharedPreferences.new Editor();
        editor.remove(PREFS_DEEPLINK_WORKOUT_SERIES_GUID);
        editor.commit();
    }

    public static void applyPendingChallengeDeeplink() {
        // Moves a challenge program id saved for after a purchase into the live challenge deeplink
        // key. Only positive ids count: a stored 42 becomes the challenge program id and the
        // pending key is then removed, while a missing key (-1) or 0 leaves both keys untouched.
        long deeplinkProgramIdAfterSubscription = sDefaultSharedPreferences.getLong(PREFS_DEEPLINK_CHALLENGE_PROGRAM_FOR_AFTER_SUBSCRIPTION_PURCHASE, -1L);
        if (deeplinkProgramIdAfterSubscription > 0) {
            GlobalApp.setDeeplinkChallengeProgramId(
                sDefaultSharedPreferences.getLong(PREFS_DEEPLINK_CHALLENGE_PROGRAM_FOR_AFTER_SUBSCRIPTION_PURCHASE, -1L));
            // Removing the pending id after copying it means a second call does nothing.
            GlobalApp.clearDeeplinkChallengeProgramIdAfterPurchase();
        }
    }

    public static void clearOnboardingTrainerId() {
        // After removal getOnboardingTrainerId returns -1 again.
        EncryptedSharedPreferences.Editor editor = sDefaultSharedPreferences.new Editor();
        editor.remove(PREFS_KEY_ONBOARDING_DEEPLINK_TRAINER_ID);
        editor.apply();
    }

    public static void markVersionCodeCurrent() {
        // Writes the fixed value 4978 every time, whatever build is running; getVersionCode
        // returns it from then on.
        EncryptedSharedPreferences.Editor editor = sDefaultSharedPreferences.new Editor();
        editor.putInt(PREFS_VERSION_CODE, 4978);
        editor.apply();
    }

    public static void clearSharingWorkoutReferral() {
        // Writes "" instead of removing the keys, which gives the same reads as the getter's own
        // fallbacks.
        EncryptedSharedPreferences.Editor editor = sDefaultSharedPreferences.new Editor();
        editor.putString(PREFS_KEY_SHARING_WORKOUT_WORKOUT_ID, "");
        editor.putString(PREFS_KEY_SHARING_WORKOUT_REFERRER_ID, "");
        editor.putString(PREFS_KEY_SHARING_WORKOUT_REFERRAL_LINK, "");
        editor.apply();
    }

    public static void requestActivityInsightsRefresh() {
        // Only raises the flag; no refresh happens in this class.
        sActivityInsightsRefreshRequired = true;
    }

    public static String getAdvertisingId() {
        // Falls back to "" until setAdvertisingId stores an id.
        return sDefaultSharedPreferences.getString(PREFS_KEY_AD_ID, "");
    }

    public static void setAdvertisingId(String advertisingId) {
        // Stores the id as given; whether it is used depends on isAdvertisingIdEnabled.
        sDefaultSharedPreferences.edit().putString(PREFS_KEY_AD_ID, advertisingId).apply();
    }

    public static boolean isAdvertisingIdEnabled() {
        // Falls back to true, so the advertising id counts as enabled until it is stored as false.
        return sDefaultSharedPreferences.getBoolean(PREFS_KEY_AD_ID_ENABLED, true);
    }

    public static void setAdvertisingIdEnabled(boolean enabled) {
        sDefaultSharedPreferences.edit().putBoolean(PREFS_KEY_AD_ID_ENABLED, enabled).apply();
    }

    public static Context getApplicationContext() {
        // Null before initialize has run.
        return sApplicationContext;
    }

    public static void setAgeTermAccepted(boolean isAged) {
        sDefaultSharedPreferences.edit().putBoolean(PREFS_KEY_AGE_TERM_ACCEPTED, isAged).apply();
    }

    public static String getAndroidId() {
        // The literal "android_id" is used as the key both here and in setAndroidId, so the two
        // must keep matching.
        return sDefaultSharedPreferences.getString("android_id", "");
    }

    public static void setAppMinimisedTime(long time) {
        // Overwrites any earlier minimised time; clearAppMinimisedTime removes it.
        EncryptedSharedPreferences.Editor editor = sDefaultSharedPreferences.new Editor();
        editor.putLong(PREFS_KEY_APP_MINIMISED_TIME, time);
        editor.apply();
    }

    public static int getAvailableUpdateVersion() {
        // 0 means no available update version is stored.
        return sDefaultSharedPreferences.getInt(PREFS_KEY_AVAILABLE_UPDATE_VERSION, 0);
    }

    public static void setAndroidId(String androidId) {
        // Logs the id through Timber at debug level before storing it under the same literal key
        // the getter reads.
        Object[] logArgs = {androidId};
        Timber.d("Android id: %s", logArgs);
        sDefaultSharedPreferences.edit().putString("android_id", androidId).apply();
    }

    public static long getDeeplinkChallengeProgramId() {
        // -1 means no challenge program deeplink is waiting.
        return sDefaultSharedPreferences.getLong(PREFS_DEEPLINK_CHALLENGE_PROGRAM_ID, -1L);
    }

    public static void setAvailableUpdateVersion(int version) {
        // Overwrites any earlier available version.
        EncryptedSharedPreferences.Editor editor = sDefaultSharedPreferences.new Editor();
        editor.putInt(PREFS_KEY_AVAILABLE_UPDATE_VERSION, version);
        editor.apply();
    }

    public static String getDeeplinkProgramCodeName() {
        // Falls back to "" while no code name is stored; clearDeeplinkProgram removes it along
        // with the program id.
        return sDefaultSharedPreferences.getString(PREFS_DEEPLINK_PROGRAM_CODE_NAME, "");
    }

    public static long getDeeplinkProgramId() {
        // -1 means no program deeplink is waiting.
        return sDefaultSharedPreferences.getLong(PREFS_DEEPLINK_PROGRAM_ID, -1L);
    }

    public static void setDeeplinkChallengeProgramIdAfterPurchase(long deeplinkChallengeProgramId) {
        // Saved under a separate key so the id stays pending until applyPendingChallengeDeeplink
        // moves it into the live challenge key.
        EncryptedSharedPreferences.Editor editor = sDefaultSharedPreferences.new Editor();
        editor.putLong(PREFS_DEEPLINK_CHALLENGE_PROGRAM_FOR_AFTER_SUBSCRIPTION_PURCHASE, deeplinkChallengeProgramId);
        editor.commit();
    }

    public static String getDeeplinkRecipeCollectionId() {
        // Falls back to null, not "", so callers must null-check.
        return sDefaultSharedPreferences.getString(PREFS_DEEPLINK_RECIPE_COLLECTION_ID, null);
    }

    public static void setDeeplinkChallengeProgramId(long deeplinkProgramId) {
        // Writes the live challenge id that getDeeplinkChallengeProgramId reads;
        // applyPendingChallengeDeeplink also calls this.
        EncryptedSharedPreferences.Editor editor = sDefaultSharedPreferences.new Editor();
        editor.putLong(PREFS_DEEPLINK_CHALLENGE_PROGRAM_ID, deeplinkProgramId);
        editor.commit();
    }

    public static String getDeeplinkRecipeId() {
        // Falls back to null, not "", so callers must null-check.
        return sDefaultSharedPreferences.getString(PREFS_DEEPLINK_RECIPE_ID, null);
    }

    public static void setDeeplinkProgramCodeName(String codeName) {
        // Stored apart from the program id; setDeeplinkProgramId writes that one on its own.
        sDefaultSharedPreferences.edit().putString(PREFS_DEEPLINK_PROGRAM_CODE_NAME, codeName).apply();
    }

    public static String getDeeplinkWorkoutSeriesGuid() {
        // Falls back to null while no series guid is waiting.
        return sDefaultSharedPreferences.getString(PREFS_DEEPLINK_WORKOUT_SERIES_GUID, null);
    }

    public static void setDeeplinkProgramId(long deeplinkProgramId) {
        // Overwrites any earlier program id; clearDeeplinkProgram removes it along with the code
        // name.
        EncryptedSharedPreferences.Editor editor = sDefaultSharedPreferences.new Editor();
        editor.putLong(PREFS_DEEPLINK_PROGRAM_ID, deeplinkProgramId);
        editor.apply();
    }

    public static String getDeviceId() {
        // Refreshes the cached field from the store on every call, falling back to "" when no id
        // was stored.
        sDeviceId = sDefaultSharedPreferences.getString(PREFS_DEVICE_ID, "");
        return sDeviceId;
    }

    public static void setDeeplinkRecipeCollectionId(String recipeCollectionId) {
        // Stores the id as given; clearDeeplinkRecipeCollectionId removes it.
        sDefaultSharedPreferences.edit().putString(PREFS_DEEPLINK_RECIPE_COLLECTION_ID, recipeCollectionId).apply();
    }

    public static boolean isForceDontSendPurchaseReceipt() {
        // Falls back to false, so receipts are not held back unless the flag is stored.
        return sDefaultSharedPreferences.getBoolean(PREFS_DONT_SEND_PURCHASE_RECEIPT, false);
    }

    public static void setDeeplinkRecipeId(String recipeId) {
        // Stores the id as given; clearDeeplinkRecipeId removes it.
        sDefaultSharedPreferences.edit().putString(PREFS_DEEPLINK_RECIPE_ID, recipeId).apply();
    }

    public static FirebaseAnalytics getFirebaseAnalytics() {
        // Returns null before initialize has set the context; after that the instance comes from
        // FirebaseAnalytics.getInstance with the application context.
        if (sApplicationContext != null) {
            return FirebaseAnalytics.getInstance(sApplicationContext);
        }
        return null;
    }

    public static void setDeeplinkWorkoutSeriesGuid(String deeplinkWorkoutSeriesGuid) {
        // Overwrites any earlier guid; clearDeeplinkWorkoutSeriesGuid removes it.
        EncryptedSharedPreferences.Editor editor = sDefaultSharedPreferences.new Editor();
        editor.putString(PREFS_DEEPLINK_WORKOUT_SERIES_GUID, deeplinkWorkoutSeriesGuid);
        editor.commit();
    }

    public static String getFirebaseInstanceId() {
        // The key is the public FIREBASE_INSTANCE_ID constant; falls back to "".
        return sDefaultSharedPreferences.getString(FIREBASE_INSTANCE_ID, "");
    }

    public static void setDeviceId(String deviceId) {
        // Updates the cached field and the store together.
        sDeviceId = deviceId;
        sDefaultSharedPreferences.edit().putString(PREFS_DEVICE_ID, deviceId).apply();
    }

    public static boolean isForceOtgExpiredUser() {
        // Falls back to false, so the expired OTG state is not forced unless the flag is stored.
        return sDefaultSharedPreferences.getBoolean(PREFS_FORCE_OTG_EXPIRED_USER, false);
    }

    public static void setFirebaseInstanceId(String firebaseInstanceId) {
        // Logs the key name and the value through Timber at debug level, then stores the value
        // under that same key.
        Object[] logArgs = {FIREBASE_INSTANCE_ID, firebaseInstanceId};
        Timber.d("%s: %s", logArgs);
        sDefaultSharedPreferences.edit().putString(FIREBASE_INSTANCE_ID, firebaseInstanceId).apply();
    }

    public static boolean isGscSeenCommunity() {
        return sDefaultSharedPreferences.getBoolean(GSC_SEEN_COMMUNITY, false);
    }

    public static void markCommunitySeen() {
        // Only ever writes true; isGscSeenCommunity falls back to false until this runs.
        sDefaultSharedPreferences.edit().putBoolean(GSC_SEEN_COMMUNITY, true).apply();
    }

    public static boolean isGscSeenGoals() {
        return sDefaultSharedPreferences.getBoolean(GSC_SEEN_GOALS, false);
    }

    public static void markGoalsSeen() {
        // Only ever writes true; isGscSeenGoals falls back to false until this runs.
        sDefaultSharedPreferences.edit().putBoolean(GSC_SEEN_GOALS, true).apply();
    }
}
