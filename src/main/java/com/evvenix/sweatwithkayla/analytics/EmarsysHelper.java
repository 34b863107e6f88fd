/*
 * Sends analytics events and push setup to the Emarsys SDK through static methods only, with no
 * instance state. init configures the SDK, installs a push-open handler that relaunches the splash
 * screen with the payload's link, creates the default notification channel on Android O and later,
 * and then calls login to bind the current user and push token. Each tracking method builds a
 * string-to-string map of parameters, often read from GlobalUser, and hands it to track. track
 * stamps platform and build keys onto the map and calls Emarsys.trackCustomEvent, so tracking
 * relies on init having set up the SDK first.
 */
package com.evvenix.sweatwithkayla.analytics;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.emarsys.Emarsys;
import com.emarsys.config.EmarsysConfig;
import com.emarsys.mobileengage.api.event.EventHandler;
import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.SweatSplashActivity;
import com.evvenix.sweatwithkayla.analytics.events.EventNames;
import com.evvenix.sweatwithkayla.entities.User;
import com.evvenix.sweatwithkayla.entities.activeworkout.session.WorkoutSession;
import com.evvenix.sweatwithkayla.entities.community.Tag;
import com.evvenix.sweatwithkayla.globals.GlobalApp;
import com.evvenix.sweatwithkayla.globals.GlobalUser;
import com.evvenix.sweatwithkayla.globals.GlobalWorkout;
import com.evvenix.sweatwithkayla.planner.entities.db.PlannerEvent;
import com.evvenix.sweatwithkayla.utils.DateTimeUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static-only holder for Emarsys calls; nothing is instantiated and no fields change after class
 * load.
 */
public class EmarsysHelper implements EventNames{

    /**
     * Shared key for the price attribute in the two purchase-style events, sent next to the fb_
     * currency and content type keys.
     */
    private static final String EVENT_CONTENT_PRICE = "content_price";
    /**
     * Passed to the SDK setup as contactFieldId; login's setContact value, the numeric user id, is
     * matched against that field.
     */
    private static final int CONTACT_FIELD_ID = 6266;
    /**
     * Channel id registered in init on Android O and later.
     */
    private static final String DEFAULT_CHANNEL_ID = "ems_me_default";
    private static final String MERCHANT_ID = "YOUR_PREDICT_MERCHANT_ID";

    /**
     * The price is stringified with String.valueOf(float), so 9.99f is sent as "9.99" and a whole
     * value of 10f as "10.0".
     */
    public static void addToCart(float contentPrice, String currency, String contentType) {
        Map<String, String> attrs = new HashMap<>();
        attrs.put("fb_currency", currency);
        attrs.put("fb_content_type", contentType);
        attrs.put(EVENT_CONTENT_PRICE, String.valueOf(contentPrice));
        EmarsysHelper.track("fb_mobile_add_to_cart", attrs);

    }

    /**
     * Builds the same three attributes as addToCart and sends them under the registration event
     * name instead.
     */
    public static void completeRegistration(float contentPrice, String currency, String contentType) {
        Map<String, String> attrs = new HashMap<>();
        attrs.put("fb_currency", currency);
        attrs.put("fb_content_type", contentType);
        attrs.put(EVENT_CONTENT_PRICE, String.valueOf(contentPrice));
        EmarsysHelper.track("fb_mobile_complete_registration", attrs);
    }

    /**
     * Builds the parameter map shared by the three planner events: workout identity, program and
     * category fields, the elapsed duration passed in as timer, and when the event is scheduled.
     * The scheduled week is the caller's current week plus the number of calendar weeks until the
     * event. Callers may add more keys to the returned map before sending it, as
     * trackOnScheduledWorkoutDeleted does.
     */
    private static HashMap<String, String> createScheduleData(PlannerEvent plannerEvent, long timer, int weekForSchedulePlanning) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(plannerEvent.getScheduledDateInMilliSec());

        // Weeks between now and a future scheduled date; past dates count as no offset
        int offsetWeek;
        // Compares the starts of the calendar weeks, so the offset counts calendar-week boundaries,
        // not seven-day spans. An event scheduled for week 12 while the current week is 10 gives an
        // offset of 2.
        if (System.currentTimeMillis() < plannerEvent.getScheduledDateInMilliSec()) {
            // Both instants are normalised to midnight on the first day of their week, so the time
            // of day and the weekday inside the week have no effect on the difference.
            long scheduledWeekStart = getWeekStartMillis(calendar);
            long currentWeekStart = getWeekStartMillis(Calendar.getInstance());
            // Math.round absorbs daylight-saving shifts: two week starts 14 days apart across a
            // clock change differ by 14 days minus one hour, which divides to about 1.994 and
            // rounds to 2. A future event later in the current week gives 0.
            offsetWeek = (int) Math.round((scheduledWeekStart - currentWeekStart) / (7d * 24 * 60 * 60 * 1000));
        } else {
            // Events already in the past get no offset, so their scheduled week equals the current
            // week passed in.
            offsetWeek = 0;
        }

        HashMap<String, String> scheduledWorkoutMap = new HashMap<>();
        scheduledWorkoutMap.put("SWKAppEventParameterId", String.valueOf(plannerEvent.getWorkoutId()));
        scheduledWorkoutMap.put("SWKAppEventParameterProgram", plannerEvent.getProgramCodeName());
        scheduledWorkoutMap.put("SWKAppEventParameterProgramId", String.valueOf(plannerEvent.getProgramId()));
        scheduledWorkoutMap.put("SWKAppEventParameterCategory", plannerEvent.getCategoryCode());
        scheduledWorkoutMap.put("SWKAppEventParameterName", plannerEvent.getWorkoutName());
        // The program week is sent only for events in the user's own program; any other event
        // reports week 0.
        scheduledWorkoutMap.put("SWKAppEventParameterWeek", String.valueOf(plannerEvent.isMyProgram() ? GlobalUser.getUserCurrentWeek() : 0));
        scheduledWorkoutMap.put("SWKAppEventParameterOtherProgram", plannerEvent.isOtherWorkout() ? "Yes" : "No");
        scheduledWorkoutMap.put("SWKAppEventParameterElapsed", String.valueOf(timer));
        // Example: current week 5 and an event three calendar weeks ahead give a scheduled week of
        // 8. A past event reports 5.
        scheduledWorkoutMap.put("SWKAppEventParameterScheduledWeek", String.valueOf(weekForSchedulePlanning + offsetWeek));
        // The date and weekday come from the calendar set to the event time, not from now.
        scheduledWorkoutMap.put("SWKAppEventParameterScheduledDateTime", DateTimeUtils.DATE_TIME_ISO_8601.format(calendar.getTime()));
        scheduledWorkoutMap.put("SWKAppEventParameterScheduledWeekday", getWeekdayName(calendar.get(Calendar.DAY_OF_WEEK)));
        // The session id is stringified, so a missing boxed value would be sent as "null", while a
        // primitive zero is sent as "0".
        scheduledWorkoutMap.put("SWKAppEventParameterWorkoutSessionId", String.valueOf(plannerEvent.getWorkoutSessionId()));


        return scheduledWorkoutMap;
    }


    /**
     * Returns the duration of the active workout session, or 0 when no session is active, so the
     * elapsed parameter is always a number.
     */
    private static long getElapsedTimeString() {
        WorkoutSession workoutSession = GlobalWorkout.getNewActiveWorkoutSession();
        return workoutSession != null ? workoutSession.getCurrentWorkoutDuration() : 0;
    }

    /**
     * Clones the input so the caller's Calendar is left unchanged, then moves the copy back to
     * midnight on the locale's first day of the week.
     */
    private static long getWeekStartMillis(Calendar source) {
        Calendar weekStart = (Calendar) source.clone();
        weekStart.set(Calendar.HOUR_OF_DAY, 0);
        weekStart.set(Calendar.MINUTE, 0);
        weekStart.set(Calendar.SECOND, 0);
        weekStart.set(Calendar.MILLISECOND, 0);
        // Counts days since the week start, wrapping with +7 and %7. With Sunday as the first day,
        // a Wednesday gives (4 - 1 + 7) % 7 = 3. With Monday first, a Sunday gives (1 - 2 + 7) % 7
        // = 6.
        int daysFromWeekStart = (weekStart.get(Calendar.DAY_OF_WEEK) - weekStart.getFirstDayOfWeek() + 7) % 7;
        // Adding a negative day count through Calendar rolls month and year boundaries correctly,
        // for example from the 2nd back to the last days of the previous month.
        weekStart.add(Calendar.DAY_OF_MONTH, -daysFromWeekStart);
        return weekStart.getTimeInMillis();
    }

    /**
     * Maps Calendar.DAY_OF_WEEK values (SUNDAY = 1 to SATURDAY = 7) to lowercase English names for
     * the weekday parameter, independent of device locale.
     */
    public static String getWeekdayName(int weekday) {
        switch (weekday) {
            case Calendar.MONDAY:
                return "monday";
            case Calendar.TUESDAY:
                return "tuesday";
            case Calendar.WEDNESDAY:
                return "wednesday";
            case Calendar.THURSDAY:
                return "thursday";
            case Calendar.FRIDAY:
                return "friday";
            case Calendar.SATURDAY:
                return "saturday";
            case Calendar.SUNDAY:
                return "sunday";
            // Any value outside 1 to 7 yields an empty string rather than an exception.
            default:
                return "";
        }
    }

    /**
     * Called with the Application so the SDK and the notification channel use the application
     * context. The steps run in order: SDK setup, push handler, channel, then login, and the later
     * steps depend on setup having run.
     */
    public static void init(final Application app) {

        // The app code is read from string resources, and the contact field id links setContact
        // values in login to the right contact field.
        Emarsys.setup(new EmarsysConfig.Builder()
                .application(app)
                .mobileEngageApplicationCode(app.getString(R.string.emarsys_app_code))
                .contactFieldId(CONTACT_FIELD_ID)
                .predictMerchantId(MERCHANT_ID)
                .build());
        // Runs when the user acts on an Emarsys push. The payload's "link" becomes the intent data
        // for SweatSplashActivity, which handles routing from there.
        Emarsys.getPush().setNotificationEventHandler(new EventHandler() {
            @Override
            public void handleEvent(Context context, String s, JSONObject jsonObject) {
                // Pushes without a payload are ignored, and no activity is started.
                if (jsonObject == null) return;
                try {
                    // getString throws JSONException when "link" is absent, so a payload without a
                    // link ends in the catch block and opens nothing.
                    final String link = jsonObject.getString("link");
                    if (link != null) {
                        Intent intent = new Intent(context, SweatSplashActivity.class);
                        intent.setData(Uri.parse(link));
                        // NEW_TASK is required because the handler's context is not guaranteed to
                        // be an Activity, and Android refuses startActivity from a non-activity
                        // context without it.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                } catch (JSONException e) {
                    // A malformed or link-less payload is only logged, and the push open is
                    // otherwise dropped.
                    e.printStackTrace();
                }

            }
        });

        // Notification channels exist only from API 26. Creating one with an existing id again
        // does not add a duplicate, so repeating init is harmless here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelName = "Notifications";
            NotificationChannel notificationChannel = new NotificationChannel(DEFAULT_CHANNEL_ID, channelName, NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.setDescription("Notifications from SWEAT");
            NotificationManager notificationManager = app.getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(notificationChannel);
        }

        // Binds the stored user and push token right after setup, so a user already signed in at
        // app start is identified without further calls.
        EmarsysHelper.login();

    }

    /**
     * Sends only the three stamped keys from track, with no event-specific attributes.
     */
    public static void initiateCheckout() {
        EmarsysHelper.track("fb_mobile_initiated_checkout");
    }

    /**
     * Identifies the device to Emarsys. The contact is set only for a user with a nonzero id and a
     * non-empty access token, which leaves guests and half-loaded users anonymous. The push token
     * is forwarded on its own, even when no contact was set.
     */
    public static void login() {
        User user = GlobalUser.getUser();
        if (user != null && user.getId() != 0 && !TextUtils.isEmpty(user.getAccessToken())) {
            Emarsys.setContact(String.valueOf(user.getId()));
        }
        // Skips forwarding when no token has been stored yet. Calling login again after a token
        // arrives sends it.
        if (!TextUtils.isEmpty(GlobalApp.getPushToken()))
            Emarsys.getPush().setPushToken(GlobalApp.getPushToken());
    }

    /**
     * Convenience for events without parameters; track then creates the map.
     */
    private static void track(String eventName) {
        track(eventName, null);
    }
    /**
     * Single exit point for every event. The caller's map is modified in place: platform,
     * app_version and build_number are added, and they replace any caller values under those keys.
     * A read-only map would make put throw UnsupportedOperationException.
     */
    public static void track(String eventName, Map<String, String> properties) {
        // A null map is allowed and replaced with an empty one, so parameterless events still
        // carry the three stamped keys.
        if(properties == null) {
            properties = new HashMap<>();
        }

        // Version and build are fixed literals, not read from package info, so they change only
        // when edited here.
        properties.put("platform", "android");
        properties.put("app_version", "6.35");
        properties.put("build_number", String.valueOf(4282));

        Emarsys.trackCustomEvent(eventName, properties);
    }

    /*Event Tracking Map section*/
    public static void trackAppEvent(String eventName, Map<String, Object> serializedEventParams) {
        // Converts each value with String.valueOf, so numbers and booleans become their text form,
        // such as 3 to "3" and true to "true", and null values become "null". The input map itself
        // must be non-null.
        Map<String, String> eventParams = new HashMap<>();
        for (String key : serializedEventParams.keySet()) {
            eventParams.put(key, String.valueOf(serializedEventParams.get(key)));
        }
        EmarsysHelper.track(eventName, eventParams);
    }
    /**
     * Elapsed time and current week are read from global state when the event is sent.
     */
    public static void trackOnWorkoutScheduled(PlannerEvent plannerEvent) {
        HashMap<String, String> scheduledWorkoutMap = createScheduleData(plannerEvent, getElapsedTimeString(), GlobalUser.getUserCurrentWeek());
        EmarsysHelper.track("SWKAppEventScheduledWorkout", scheduledWorkoutMap);
    }
    /**
     * Sends the same payload as trackOnWorkoutScheduled, built from the event's new scheduled
     * time, under the rescheduled event name.
     */
    public static void trackOnWorkoutRescheduled(PlannerEvent plannerEvent) {
        HashMap<String, String> scheduledWorkoutMap = createScheduleData(plannerEvent, getElapsedTimeString(), GlobalUser.getUserCurrentWeek());
        EmarsysHelper.track("SWKAppEventRescheduledWorkout", scheduledWorkoutMap);
    }
    /**
     * Adds the deletion time next to the scheduled time, so both instants reach the event in the
     * same ISO 8601 format.
     */
    public static void trackOnScheduledWorkoutDeleted(PlannerEvent plannerEvent) {
        HashMap<String, String> scheduledWorkoutMap = createScheduleData(plannerEvent, getElapsedTimeString(), GlobalUser.getUserCurrentWeek());
        String currentDateTime = DateTimeUtils.DATE_TIME_ISO_8601.format(Calendar.getInstance().getTime());
        scheduledWorkoutMap.put("SWKAppEventParameterDateTime", currentDateTime);
        EmarsysHelper.track("SWKAppEventDeletedScheduledWorkout", scheduledWorkoutMap);
    }
    /**
     * The welcome, saved and viewed progress events, along with several later view events, all
     * send only the user's current program codename and week.
     */
    public static void trackProgressWelcomeScreenViewed() {
        Map<String, String> params = new HashMap<>();
        params.put("SWKAppEventParameterProgram", GlobalUser.getUserCurrentProgramCodename());
        params.put("SWKAppEventParameterWeek", String.valueOf(GlobalUser.getUserCurrentWeek()));
        EmarsysHelper.track("SWKAppEventProgressWelcomeScreenViewed", params);
    }
    public static void trackProgressSaved() {
        Map<String, String> params = new HashMap<>();
        params.put("SWKAppEventParameterProgram", GlobalUser.getUserCurrentProgramCodename());
        params.put("SWKAppEventParameterWeek", String.valueOf(GlobalUser.getUserCurrentWeek()));
        EmarsysHelper.track("SWKAppEventProgressSaved", params);
    }

    public static void trackProgressScreenViewed() {
        Map<String, String> params = new HashMap<>();
        params.put("SWKAppEventParameterProgram", GlobalUser.getUserCurrentProgramCodename());
        params.put("SWKAppEventParameterWeek", String.valueOf(GlobalUser.getUserCurrentWeek()));
        EmarsysHelper.track("SWKAppEventProgressScreenViewed", params);
    }


    /**
     * Same program and week pair as the progress events, plus the chosen diet under the type key.
     */
    public static void trackChangedDietPreference(String typeDiet) {
        Map<String, String> params = new HashMap<>();
        params.put("SWKAppEventParameterProgram", GlobalUser.getUserCurrentProgramCodename());
        params.put("SWKAppEventParameterWeek", String.valueOf(GlobalUser.getUserCurrentWeek()));
        params.put("SWKAppEventParameterType", typeDiet);
        EmarsysHelper.track("SWKAppEventChangedDietPreference", params);
    }

    public static void trackChangedGoalWeight() {
        Map<String, String> params = new HashMap<>();
        params.put("SWKAppEventParameterProgram", GlobalUser.getUserCurrentProgramCodename());
        params.put("SWKAppEventParameterWeek", String.valueOf(GlobalUser.getUserCurrentWeek()));
        EmarsysHelper.track("SWKAppEventChangedGoalWeight", params);
    }

    /**
     * Sends only the language code, with no program context.
     */
    public static void trackChangedLanguagePreference(String langCode) {
        Map<String, String> params = new HashMap<>();
        params.put("SWKAppEventParameterType", langCode);
        EmarsysHelper.track("SWKAppEventChangedLanguagePreference", params);
    }

    public static void trackViewFood() {
        Map<String, String> params = new HashMap<>();
        params.put("SWKAppEventParameterProgram", GlobalUser.getUserCurrentProgramCodename());
        params.put("SWKAppEventParameterWeek", String.valueOf(GlobalUser.getUserCurrentWeek()));
        EmarsysHelper.track("SWKAppEventNameViewFood", params);
    }

    public static void trackViewTimeline() {
        Map<String, String> params = new HashMap<>();
        params.put("SWKAppEventParameterProgram", GlobalUser.getUserCurrentProgramCodename());
        params.put("SWKAppEventParameterWeek", String.valueOf(GlobalUser.getUserCurrentWeek()));
        EmarsysHelper.track("SWKAppEventViewTimeline", params);
    }

    public static void trackViewPlanner() {
        Map<String, String> params = new HashMap<>();
        params.put("SWKAppEventParameterProgram", GlobalUser.getUserCurrentProgramCodename());
        params.put("SWKAppEventParameterWeek", String.valueOf(GlobalUser.getUserCurrentWeek()));
        EmarsysHelper.track("SWKAppEventViewPlanner", params);
    }

    /**
     * Week and favourite state come from the caller, not from GlobalUser, so recipes viewed
     * outside the current week report the week passed in.
     */
    public static void trackRecipe(int id, String recipeName, int userCurrentWeek, boolean isFav, String dietTitle) {
        Map<String, String> map = new HashMap<>();
        map.put("SWKAppEventParameterId", String.valueOf(id));
        map.put("SWKAppEventParameterName", recipeName);
        map.put("SWKAppEventParameterWeek", String.valueOf(userCurrentWeek));
        map.put("SWKAppEventParameterFavourite", isFav ? "Yes" : "No");
        map.put("SWKAppEventParameterType", dietTitle);
        EmarsysHelper.track("SWKAppEventNameRecipe", map);
    }

    /**
     * Mixes caller values with global ones: the program name and id come from the user's current
     * program, while the session id, category, name, week and elapsed time come from the
     * arguments. isOtherWorkout is sent as given, with no Yes or No conversion.
     */
    public static void trackViewScheduleWorkout(long workoutSessionId, String programCategoryCode, String workoutName, int weekNumber, String isOtherWorkout, long timeElapsed) {
        Map<String, String> params = new HashMap<>();
        params.put("SWKAppEventParameterId", String.valueOf(workoutSessionId));
        params.put("SWKAppEventParameterProgram", GlobalUser.getUserCurrentProgramCodename());
        params.put("SWKAppEventParameterProgramId", String.valueOf(GlobalUser.getUserCurrentProgramId()));
        params.put("SWKAppEventParameterCategory", programCategoryCode);
        params.put("SWKAppEventParameterName", workoutName);
        params.put("SWKAppEventParameterWeek", String.valueOf(weekNumber));
        params.put("SWKAppEventParameterOtherProgram", isOtherWorkout);
        params.put("SWKAppEventParameterElapsed", String.valueOf(timeElapsed));
        EmarsysHelper.track("SWKAppEventViewScheduleWorkout", params);
    }

    /**
     * Booleans are sent as "Yes" or "No", as in the other community events.
     */
    public static void trackCommentedPost(String postId, boolean imageAttachedToComment, boolean isReply) {
        Map<String, String> params = new HashMap<>();
        params.put("SWKAppEventParameterId", postId);
        params.put("SWKAppEventParameterImage", imageAttachedToComment ? "Yes" : "No");
        params.put("SWKAppEventParameterReply", isReply ? "Yes" : "No");
        EmarsysHelper.track("SWKAppEventNameCommentedPost", params);
    }

    /**
     * selectedTags must be non-null, since its size is read for the count. An empty list sends a
     * count of "0".
     */
    public static void trackCreatedForumPost(boolean imageAttachedToPost, ArrayList<Tag> selectedTags) {
        Map<String, String> params = new HashMap<>();
        params.put("SWKAppEventParameterImage", imageAttachedToPost ? "Yes" : "No");
        // The tag names are joined by Tag.getCommaSeparatedNameList into a single value.
        params.put("SWKAppEventParameterValue", Tag.getCommaSeparatedNameList(selectedTags));
        params.put("SWKAppEventParameterCount", String.valueOf(selectedTags.size()));
        EmarsysHelper.track("SWKAppEventNameCreatedForumPost", params);
    }

    public static void trackSearchedBlog(String query) {
        Map<String, String> params = new HashMap<>();
        params.put("SWKAppEventParameterTerm", query);
        EmarsysHelper.track("SWKAppEventNameSearchedBlog", params);
    }

    public static void trackSearchedEducation(String query) {
        Map<String, String> params = new HashMap<>();
        params.put("SWKAppEventParameterTerm", query);
        EmarsysHelper.track("SWKAppEventNameSearchedEducation", params);
    }

    public static void trackSearchedForum(String query) {
        Map<String, String> params = new HashMap<>();
        params.put("SWKAppEventParameterTerm", query);
        EmarsysHelper.track("SWKAppEventNameSearchedForum", params);
    }


    /**
     * The blog category is sent under the generic value key, the same key the forum tag filter
     * uses.
     */
    public static void trackFilteredByCategoryBlog(String category) {
        Map<String, String> params = new HashMap<>();
        params.put("SWKAppEventParameterValue", category);
        EmarsysHelper.track("SWKAppEventNameFilteredByCategoryBlog", params);
    }

    public static void trackFilteredByTagForum(ArrayList<Tag> filteredTags) {
        Map<String, String> params = new HashMap<>();
        params.put("SWKAppEventParameterValue", Tag.getCommaSeparatedNameList(filteredTags));
        EmarsysHelper.track("SWKAppEventNameFilteredByTagForum", params);
    }

    /**
     * timeElapsed is a boxed Long, so a null argument is sent as the text "null" instead of
     * throwing.
     */
    public static void trackEducation(long articleId, boolean isRead, Long timeElapsed) {
        Map<String, String> params = new HashMap<>();
        params.put("SWKAppEventParameterId", String.valueOf(articleId));
        params.put("SWKAppEventParameterStatus", isRead ? "Read" : "Unread");
        params.put("SWKAppEventParameterElapsed", String.valueOf(timeElapsed));
        EmarsysHelper.track("SWKAppEventNameEducation", params);
    }

    /**
     * The provider is sent under a key that matches the event name, unlike the ParameterX keys
     * used elsewhere.
     */
    public static void trackMusicProvider(String musicProvider) {
        Map<String, String> params = new HashMap<>();
        params.put("SWKAppEventNameMusicProvider", musicProvider);
        EmarsysHelper.track("SWKAppEventNameMusicProvider", params);
    }

    public static void trackForumPost(String postId) {
        Map<String, String> params = new HashMap<>();
        params.put("SWKAppEventParameterId", postId);
        EmarsysHelper.track("SWKAppEventNameForumPost", params);
    }

    public static void trackLikedForumPost(String postId, boolean liked) {
        Map<String, String> params = new HashMap<>();
        params.put("SWKAppEventParameterId", postId);
        params.put("SWKAppEventParameterLiked", liked ? "Yes" : "No");
        EmarsysHelper.track("SWKAppEventNameLikedForumPost", params);
    }

    public static void trackLikedComment(boolean liked) {
        Map<String, String> params = new HashMap<>();
        params.put("SWKAppEventParameterLiked", liked ? "Yes" : "No");
        EmarsysHelper.track("SWKAppEventNameLikedComment", params);
    }

    public static void trackFollowedPost(String postId, String postName, boolean followed) {
        Map<String, String> params = new HashMap<>();
        params.put("SWKAppEventParameterId", postId);
        params.put("SWKAppEventParameterPost", postName);
        params.put("SWKAppEventParameterFollowed", followed ? "Yes" : "No");
        EmarsysHelper.track("SWKAppEventNameFollowedPost", params);
    }

    /**
     * postName is sent under the category key. A null or empty url is replaced with "no url", so
     * the key is always present.
     */
    public static void trackBlogPost(String blogId, String postName, String url) {
        Map<String, String> params = new HashMap<>();
        params.put("SWKAppEventParameterId", blogId);
        params.put("SWKAppEventParameterCategory", postName);
        params.put("SWKAppEventParameterURL", TextUtils.isEmpty(url) ? "no url" : url);
        EmarsysHelper.track("SWKAppEventNameBlogPost", params);
    }

    public static void trackBook(String book) {
        Map<String, String> params = new HashMap<>();
        params.put("SWKAppEventParameterName", book);
        EmarsysHelper.track("SWKAppEventNameBook", params);
    }

    public static void trackMusicProviderStatus(String status) {
        Map<String, String> params = new HashMap<>();
        params.put("SWKAppEventParameterStatus", status);
        EmarsysHelper.track("SWKAppEventNameMusicProviderStatus", params);
    }

    /**
     * The subscription events share platform, day count, trial flag, billing flag and period. The
     * billing flag is sent under the key SWKAppEventNameBillingRetry, and reporting depends on
     * that exact key.
     */
    public static void trackCancelSubscription(String platform, int dayCount, boolean trialPeriod, boolean billingIssuesPeriod, String period) {
        HashMap<String, String> parameters = new HashMap<>();
        parameters.put("SWKAppEventParameterPlatform", platform);
        parameters.put("SWKAppEventParameterCount", String.valueOf(dayCount));
        parameters.put("SWKAppEventParameterTrial", trialPeriod ? "Yes" : "No");
        parameters.put("SWKAppEventNameBillingRetry", billingIssuesPeriod ? "Yes" : "No");
        parameters.put("SWKAppEventParameterPeriod", period);
        EmarsysHelper.track("SWKAppEventNameCancelSubscription", parameters);
    }

    /**
     * Adds the current and next product ids to the shared cancel fields. Upgrade and renew use the
     * same seven arguments and differ only in the event name.
     */
    public static void trackDowngradeSubscription(String platform, int dayCount, boolean trialPeriod, boolean billingIssuesPeriod, String period, String subId, String renewingSubId) {
        HashMap<String, String> parameters = new HashMap<>();
        parameters.put("SWKAppEventParameterPlatform", platform);
        parameters.put("SWKAppEventParameterCount", String.valueOf(dayCount));
        parameters.put("SWKAppEventParameterTrial", trialPeriod ? "Yes" : "No");
        parameters.put("SWKAppEventNameBillingRetry", billingIssuesPeriod ? "Yes" : "No");
        parameters.put("SWKAppEventParameterPeriod", period);
        parameters.put("SWKAppEventParameterId", subId);
        parameters.put("SWKAppEventParameterNextProductId", renewingSubId);
        EmarsysHelper.track("SWKAppEventNameDowngradeSubscription", parameters);
    }

    /**
     * Sends the screen name and remaining day count only, with none of the platform or trial
     * fields.
     */
    public static void trackExpiringSubscription(String screenName, int days){
        HashMap<String,String> parameters = new HashMap<>();
        parameters.put("SWKAppScreenName", screenName);
        parameters.put("SWKAppEventParameterCount",String.valueOf(days));
        EmarsysHelper.track("SWKAppEventNameExpiringSubscription",parameters);
    }

    public static void trackRenewSubscription(String platform, int dayCount, boolean trialPeriod, boolean billingIssuesPeriod, String period, String subId, String renewingSubId) {
        HashMap<String, String> parameters = new HashMap<>();
        parameters.put("SWKAppEventParameterPlatform", platform);
        parameters.put("SWKAppEventParameterCount", String.valueOf(dayCount));
        parameters.put("SWKAppEventParameterTrial", trialPeriod ? "Yes" : "No");
        parameters.put("SWKAppEventNameBillingRetry", billingIssuesPeriod ? "Yes" : "No");
        parameters.put("SWKAppEventParameterPeriod", period);
        parameters.put("SWKAppEventParameterId", subId);
        parameters.put("SWKAppEventParameterNextProductId", renewingSubId);
        EmarsysHelper.track("SWKAppEventNameRenewSubscription", parameters);
    }

    /**
     * Parameterless, so only the stamped platform and build keys are sent.
     */
    public static void trackSolveBillingRetry() {
        EmarsysHelper.track("SWKAppEventNameSolveBillingRetry");
    }

    public static void trackUpgradeSubscription(String platform, int dayCount, boolean trialPeriod, boolean billingIssuesPeriod, String period, String subId, String renewingSubId) {
        HashMap<String, String> parameters = new HashMap<>();
        parameters.put("SWKAppEventParameterPlatform", platform);
        parameters.put("SWKAppEventParameterCount", String.valueOf(dayCount));
        parameters.put("SWKAppEventParameterTrial", trialPeriod ? "Yes" : "No");
        parameters.put("SWKAppEventNameBillingRetry", billingIssuesPeriod ? "Yes" : "No");
        parameters.put("SWKAppEventParameterPeriod", period);
        parameters.put("SWKAppEventParameterId", subId);
        parameters.put("SWKAppEventParameterNextProductId", renewingSubId);
        EmarsysHelper.track("SWKAppEventNameUpgradeSubscription", parameters);
    }

    /**
     * Sends the given identity fields as-is, with no null or empty checks. The guest id is
     * stringified and the timestamp is passed through as text.
     */
    public static void trackGuestUpgradeAccount(long guestId, String firstName, String lastName, String email, String facebookID, String timeStamp) {
        HashMap<String, String> parameters = new HashMap<>();
        parameters.put("SWKAppEventParameterGuestId", String.valueOf(guestId));
        parameters.put("SWKAppEventParameterFirstName", firstName);
        parameters.put("SWKAppEventParameterLastName", lastName);
        parameters.put("SWKAppEventParameterEmail", email);
        parameters.put("SWKAppEventParameterFacebookId", facebookID);
        parameters.put("SWKAppEventParameterTimeStamp", timeStamp);
        EmarsysHelper.track("SWKAppEventGuestUpgradeAccount", parameters);
    }

    /**
     * The number of tries is stringified. The other three values are free text from the caller.
     */
    public static void trackHealthPermission(String statusName, String screenLocation, String screenType, int tries) {
        Map<String, String> params = new HashMap<>();
        params.put("SWKAppEventParameterHealthAction", statusName);
        params.put("SWKAppEventParameterHealthScreenLocation", screenLocation);
        params.put("SWKAppEventParameterHealthType", screenType);
        params.put("SWKAppEventParameterHealthTries", String.valueOf(tries));
        EmarsysHelper.track("SWKAppEventNameHealthPermission", params);
    }
    /**
     * Goal and value arrive already formatted as strings, so units and formatting are set by the
     * caller.
     */
    public static void trackDailyWaterGoalCompleted(String waterGoal, String waterValue){
        Map<String, String> params = new HashMap<>();
        params.put("SWKAppEventParameterGoal", waterGoal);
        params.put("SWKAppEventParameterValue", waterValue);
        EmarsysHelper.track("SWKAppEventDailyWaterGoalCompleted", params);
    }
    public static void trackDailyStepGoalCompleted(String stepGoal, String stepValue){
        Map<String, String> params = new HashMap<>();
        params.put("SWKAppEventParameterGoal", stepGoal);
        params.put("SWKAppEventParameterValue", stepValue);
        EmarsysHelper.track("SWKAppEventDailyStepGoalCompleted", params);
    }

    /**
     * Invite and refer send the same source parameter and differ only in the event name.
     */
    public static void trackInviteFriends(String entryName) {
        Map<String, String> params = new HashMap<>();
        params.put("SWKAppEventParameterSource", entryName);
        EmarsysHelper.track("SWKAppEventNameInviteFriends", params);
    }

    public static void trackReferFriends(String entryName) {
        Map<String, String> params = new HashMap<>();
        params.put("SWKAppEventParameterSource", entryName);
        EmarsysHelper.track("SWKAppEventNameReferredFriend", params);
    }
}
