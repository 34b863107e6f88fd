/*
 * Builds and sends the app's HTTP requests over one shared OkHttp client, which init creates and
 * every request path then uses. Methods that take a NetworkCallback build a Request through the
 * private get, post, put and delete helpers and pass it to call, which enqueues it asynchronously.
 * Methods that throw Exception build a Request with the create*Request helpers and run it blocking
 * through executeAndParseResponse. That method turns the body into the requested type, or throws
 * an ApiErrorException produced by throwError. The shared builders read the signed-in user from
 * Global: with an access token they send the X-USER-ID and X-USER-ACCESS-TOKEN headers, otherwise
 * they append a locale query parameter. Blocking calls also copy the server Date and the trial and
 * expiry headers back into Global, and downloadFileByOkio streams a file to disk as an Observable
 * of progress percentages.
 */
package com.evvenix.sweatwithkayla.requests;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.StrictMode;
import android.text.TextUtils;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.evvenix.sweatwithkayla.Global;
import com.evvenix.sweatwithkayla.NetworkCallback;
import com.evvenix.sweatwithkayla.entities.ApiError;
import com.evvenix.sweatwithkayla.entities.ApiErrorArrayMessage;
import com.evvenix.sweatwithkayla.entities.ApiErrorException;
import com.evvenix.sweatwithkayla.entities.Echo;
import com.evvenix.sweatwithkayla.entities.LissType;
import com.evvenix.sweatwithkayla.entities.Program;
import com.evvenix.sweatwithkayla.entities.Survey;
import com.evvenix.sweatwithkayla.entities.User;
import com.evvenix.sweatwithkayla.utils.LocaleUtils;
import com.evvenix.sweatwithkayla.utils.LocationUtils;
import com.evvenix.sweatwithkayla.utils.LogUtils;
import com.evvenix.sweatwithkayla.utils.WeatherUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.Util;
import okhttp3.logging.HttpLoggingInterceptor;

import okio.Buffer;
import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Every member is static, so the class is never instantiated. Its shared mutable state is sClient,
 * set once by init and read by every request, async or blocking.
 */
public class RequestFactory {
    /**
     * Path of the step log endpoint, joined after the v8 API prefix in logSteps; it is the only
     * public path constant.
     */
    public static final String STEP_LOG_URL = "step-log";
    private static final String TAG = RequestFactory.class.getSimpleName();
    /**
     * SimpleDateFormat is not thread-safe, so storeServerDate parses only inside a block
     * synchronized on this instance. The US locale keeps the English day and month names of the
     * HTTP Date header matching whatever language the device uses.
     */
    private static final SimpleDateFormat HEADER_DATE_FORMAT = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US);
    /**
     * Content type of the PNG part in both profile picture uploads and in processUserEmailDetail.
     */
    private static final MediaType MEDIA_TYPE_PNG = MediaType.parse("image/png");
    private static final String USER_URL = "user";
    private static final String DEVICE_URL = "user-devices";
    private static final String FACEBOOK_URL = "facebook/login";
    private static final String CHECK_UPDATE = "android/latest-release";
    private static final String IP_LOOKUP_API_KEY = "YOUR_IP_API_KEY";
    private static final String WEATHER_API_KEY = "YOUR_OPENWEATHERMAP_APP_ID";
    /**
     * These paths end in a slash so an id can be appended directly; for example getPolicy(3)
     * requests "contents/3".
     */
    private static final String POLICY_URL = "contents/";
    private static final String SURVEY_URL = "surveys/";
    private static final String CAT_DES_URL = "categories/";
    private static final String WATER_URL = "water-log";
    private static final String USER_ACTIVITY = "user-activity";
    private static final String USER_ACTIVITY_TYPE = "user-activity-types";
    private static final String LISS_TYPES = "liss-types";
    private static final String TRAINER_PROGRAMS = "trainer-programs";
    private static final String TRAINER_PROGRAM = "trainer-program";
    private static final String USER_PROFILE_URL = "user/profile-image";
    /**
     * Null until init runs. Any request made before that calls newCall on null and fails with a
     * NullPointerException. The one instance is shared by the blocking and enqueued paths, so they
     * share its connection pool and disk cache.
     */
    private static OkHttpClient sClient;
    /**
     * Shared Gson instance, used for success bodies of POJO types and for the error bodies parsed
     * in throwError; Gson instances can be used from several threads.
     */
    private static Gson sGson = new Gson();
    private static final String ECHO_URL = "workout-echo";
    /**
     * getEcho appends the content id to this query, so id 42 gives
     * "workout-echo?workout_content_id=42".
     */
    private static final String GET_ECHO_URL = ECHO_URL + "?workout_content_id=";
    private static final String FOOD_CATEGORY_URL = "food-categories";
    private static final String RECIPE_URL = "foods";
    private static final String SHOPPING_LIST_URL = "foods/shopping-list";
    private static final String APP_RATINGS = "app-ratings";
    private static final String APP_RATINGS_POPUP = "app-ratings/popup";
    private static final String DEEP_LINK_URL = "campaign-deep-link";
    private static final String EMAIL_LOGIN_URL = "email/login";
    private static final String FORGOT_PASSWORD_URL = "user/forgot-password";
    private static final String AB_TEST_URL = "ab-tests/";
    private static final String TODAY_URL = "user/today";
    private static final String WORKOUT_CONTENTS_URL = "workout-contents";
    private static final String REHABS_URL = "rehabs/";
    private static final String ANDROID_RECEIPT_URL = "android-receipt";
    private static final String EMAIL_DETAILS_URL = "user/email-details";
    private static final String FREE_TRIAL_URL = "start-free-trial";
    private static final String FREEMIUM_URL = "user/freemium";
    private static final String CANCEL_ACCOUNT_URL = "user/cancel-account";

    /**
     * Blocking variant: it returns the "image_url" field of the JSON response, or null for a null
     * bitmap without sending anything. It must run off the main thread because
     * executeAndParseResponse blocks.
     */
    public static String setUserProfileImage(Bitmap bitmap) throws Exception {
        if (bitmap == null) {
            return null;
        }
        RequestBody body;
        {
            final ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // PNG is lossless, so Android ignores the quality value of 90 for this format; the
            // whole bitmap is held in memory as bytes.
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, baos);
            final byte[] bytes = baos.toByteArray();
            // A multipart form with a single part named "image", sent under the file name
            // profile.png.
            body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("image", "profile.png", RequestBody.create(MEDIA_TYPE_PNG, bytes))
                    .build();
        }
        final Request request = createPostRequest(Global.getDomainUrl() + USER_PROFILE_URL, body);
        // The body is read as a String and then parsed here. A non-2xx status throws earlier in
        // executeAndParseResponse, and a response without "image_url" throws a JSONException from
        // getString.
        String result = executeAndParseResponse(request, String.class);
        return new JSONObject(result).getString("image_url");
    }

    /**
     * With a signed-in user the request is built here with the user's locale as the hl parameter.
     * Without one it goes through get with absoluteUrl true, which appends the system locale as
     * "?locale=" instead.
     */
    public static void getBook(String id, NetworkCallback callback) {
        String bookUrl;
        if (Global.getUser() != null) {
            // The id is concatenated into the path as given, and this request carries only the
            // User-Agent header.
            bookUrl = "https://www.googleapis.com/books/v1/volumes/" + id + "?" + "hl=" + (Global.getUser().getLocale());
            call(callback, new Request.Builder()
                    .header("User-Agent", RequestFactory.validateAgent())
                    .url(bookUrl)
                    .build());
            return;
        } else {
            bookUrl = "https://www.googleapis.com/books/v1/volumes/" + id;
        }
        get(bookUrl, callback, true);
    }

    public static Survey getSurvey(String surveyId) throws Exception {

        // The URL is already absolute, so createGetRequest adds no "/api/v1/" prefix; false leaves
        // normal cache behaviour.
        final Request request = createGetRequest(Global.getApiUrl("https://api.sweat.com") + "/api/v1/surveys/" + surveyId, false);
        return executeAndParseResponse(request, Survey.class);
    }

    /**
     * Builds its request inline and always sends both auth headers, so Global.getUser() must be
     * non-null here; its getters are called without a null check.
     */
    public static Void postSurvey(String surveyId, long optionId, String targetType, String targetId) throws Exception {

        LogUtils.log("SURVEY", "post survey id " + surveyId + " with selected option " + optionId +
                " target type is " + targetType + " and targetId " + targetId);

        // The bracketed keys nest the fields under "survey"; the trailing "[]" sends the one
        // option id as a one-element array.
        final FormBody.Builder body = new FormBody.Builder()
                .add("survey[target_type]", targetType)
                .add("survey[target_id]", targetId)
                .add("survey[survey_option_ids][]", String.valueOf(optionId));

        final Request request = new Request.Builder()
                .header("X-USER-ID", Long.valueOf(Global.getUser().getId()).toString())
                .header("X-USER-ACCESS-TOKEN", Global.getUser().getAccess_token())
                .header("User-Agent", RequestFactory.validateAgent())
                .url(Global.getApiUrl("https://api.sweat.com") + "/api/v1/surveys/" + surveyId)
                .post(body.build())
                .build();

        return executeAndParseResponse(request, Void.class);
    }

    /**
     * Creates a scheduled workout with a fixed user_activity_type_id of 5. alertTime, week and day
     * are sent as their decimal strings.
     */
    public static void createUserWorkout(long alertTime, int week, int day, long workoutId, String calendarId, NetworkCallback callback) {
        final FormBody.Builder body = new FormBody.Builder()
                .add("user_activity[alert_time]", String.valueOf(alertTime))
                .add("user_activity[week]", String.valueOf(week))
                .add("user_activity[day]", String.valueOf(day))
                .add("user_activity[workout_content_id]", String.valueOf(workoutId))
                .add("user_activity[user_activity_type_id]", String.valueOf(5));
        // TextUtils.isEmpty treats null and "" alike, so either one leaves calendar_id out of the
        // form.
        if (!TextUtils.isEmpty(calendarId)) {
            body.add("user_activity[calendar_id]", calendarId);
        }

        post(Global.getApiUrl("https://api.sweat.com") + "/api/v8/" + USER_ACTIVITY, body.build(), callback);
    }

    /**
     * Deletes by id, carried in the form body of the DELETE rather than in the path.
     */
    public static void deleteUserWorkout(long id, NetworkCallback callback) {
        final FormBody.Builder body = new FormBody.Builder()
                .add("user_activity[id]", String.valueOf(id));
        delete(Global.getApiUrl("https://api.sweat.com") + "/api/v8/" + USER_ACTIVITY, body.build(), callback);
    }

    /**
     * The id argument goes out as user_activity[focus_id]; no user_activity[id] field is sent,
     * unlike updateUserWorkout.
     */
    public static void updateUserWorkoutTemplate(long alertTime, int week, int day, long workoutContentId, long id, NetworkCallback callback) {
        final FormBody.Builder body = new FormBody.Builder()
                .add("user_activity[alert_time]", String.valueOf(alertTime))
                .add("user_activity[week]", String.valueOf(week))
                .add("user_activity[day]", String.valueOf(day))
                .add("user_activity[workout_content_id]", String.valueOf(workoutContentId))
                .add("user_activity[focus_id]", String.valueOf(id))
                .add("user_activity[user_activity_type_id]", String.valueOf(5));

        // absoluteUrl true makes createPutRequest use this URL unchanged, with no domain prefix.
        // Without a token it then adds no locale parameter either.
        put(Global.getApiUrl("https://api.sweat.com") + "/api/v8/" + USER_ACTIVITY, body.build(), callback, true);
    }

    /**
     * Identifies the activity by content id, week, day and type id instead of an activity id, and
     * sends the type id passed in rather than a fixed value.
     */
    public static void deleteUserWorkoutTemplateWithoutId(long userActivityTypeId, int week, int day, long workoutContentId, NetworkCallback callback) {
        final FormBody.Builder body = new FormBody.Builder()
                .add("user_activity[workout_content_id]", String.valueOf(workoutContentId))
                .add("user_activity[week]", String.valueOf(week))
                .add("user_activity[day]", String.valueOf(day))
                .add("user_activity[user_activity_type_id]", String.valueOf(userActivityTypeId));

        delete(Global.getApiUrl("https://api.sweat.com") + "/api/v8/" + USER_ACTIVITY, body.build(), callback);
    }

    /**
     * Updates an existing scheduled workout found by user_activity[id], with the type again fixed
     * at 5.
     */
    public static void updateUserWorkout(long alertTime, int week, int day, long id, long workoutContentId, long focusId, NetworkCallback callback) {
        final FormBody.Builder body = new FormBody.Builder()
                .add("user_activity[alert_time]", String.valueOf(alertTime))
                .add("user_activity[week]", String.valueOf(week))
                .add("user_activity[day]", String.valueOf(day))
                .add("user_activity[id]", String.valueOf(id))
                .add("user_activity[workout_content_id]", String.valueOf(workoutContentId))
                .add("user_activity[user_activity_type_id]", String.valueOf(5));

        // A focusId of 0 stands for no focus, and the field is then left out.
        if (focusId != 0) {
            body.add("user_activity[focus_id]", String.valueOf(focusId));
        }

        put(Global.getApiUrl("https://api.sweat.com") + "/api/v8/" + USER_ACTIVITY, body.build(), callback, true);
    }

    /**
     * Creates a general activity from a start time string and a recurrence (type and day) rather
     * than an alert time. Like createUserWorkout, it adds calendar_id only when non-empty.
     */
    public static void createUserActivity(String startTime, int week, int day, String recurringType, int recurringDay,
                                          long userActivityTypeId, String calendarId, NetworkCallback callback) {
        final FormBody.Builder body = new FormBody.Builder()
                .add("user_activity[start_time]", startTime)
                .add("user_activity[week]", String.valueOf(week))
                .add("user_activity[day]", String.valueOf(day))
                .add("user_activity[user_activity_type_id]", String.valueOf(userActivityTypeId))
                .add("user_activity[recurring_type]", recurringType)
                .add("user_activity[recurring_day]", String.valueOf(recurringDay));

        if (!TextUtils.isEmpty(calendarId)) {
            body.add("user_activity[calendar_id]", calendarId);
        }

        post(Global.getApiUrl("https://api.sweat.com") + "/api/v8/" + USER_ACTIVITY, body.build(), callback);
    }

    /**
     * Sends the same recurrence fields plus the id for a PUT; no calendar_id is sent on update.
     */
    public static void updateUserActivity(String startTime, int week, int day, String recurringType, int recurringDay,
                                          long id, long userActivityTypeId, NetworkCallback callback) {
        final FormBody.Builder body = new FormBody.Builder()
                .add("user_activity[id]", String.valueOf(id))
                .add("user_activity[week]", String.valueOf(week))
                .add("user_activity[day]", String.valueOf(day))
                .add("user_activity[start_time]", startTime)
                .add("user_activity[user_activity_type_id]", String.valueOf(userActivityTypeId))
                .add("user_activity[recurring_type]", recurringType)
                .add("user_activity[recurring_day]", String.valueOf(recurringDay));

        put(Global.getApiUrl("https://api.sweat.com") + "/api/v8/" + USER_ACTIVITY, body.build(), callback, true);
    }

    /**
     * Goes through get(url, callback), so the path is relative to the v1 domain URL and the normal
     * cache rules apply.
     */
    public static void getCategoryDescription(int id, NetworkCallback callback) {
        get(CAT_DES_URL + id, callback);
    }

    /**
     * Blocking; the path becomes "/api/v1/workout-echo?workout_content_id=<id>", and
     * createGetRequest then joins any locale parameter with "&".
     */
    public static Echo getEcho(long workoutContentId) throws Exception {
        final String query = GET_ECHO_URL + workoutContentId;
        final Request request = RequestFactory.createGetRequest(Global.getApiUrl("https://api.sweat.com") + "/api/v1/" + query, false);
        return executeAndParseResponse(request, Echo.class);
    }

    /**
     * Void result: success returns null and any non-2xx status throws, so the caller only learns
     * whether the post worked.
     */
    public static Void sendDeepLink(String deepLink) throws Exception {

        FormBody.Builder builder = new FormBody.Builder()
                .add("deferlink_source", deepLink);

       Request request = createPostRequest(Global.getApiUrl("https://api.sweat.com") + "/api/v6/" + DEEP_LINK_URL,
                builder.build());

        return executeAndParseResponse(request, Void.class);
    }

    /**
     * Relative v1 path, for example "contents/7" for id 7, answered through the callback.
     */
    public static void getPolicy(int id, NetworkCallback callback) {
        get(POLICY_URL + id, callback);
    }

    public static void getFoodCategories(NetworkCallback callback) {
        get(FOOD_CATEGORY_URL, callback);
    }

    /**
     * These recipe paths use the v8 prefix; the week form, "foods?week=2", already has a query, so
     * get joins any locale parameter with "&".
     */
    public static void getRecipe(int recipeId, NetworkCallback callback) {
        get(RECIPE_URL + "/" + recipeId, "/api/v8/", callback);
    }

    public static void getFoodWeekly(int week, NetworkCallback callback) {
        get(RECIPE_URL + "?week=" + week, "/api/v8/", callback);
    }

    public static void getShoppingList(int week, NetworkCallback callback) {
        get(SHOPPING_LIST_URL + "?week=" + week, "/api/v8/", callback);
    }

    /**
     * Relative path under the given API version, without cache bypass.
     */
    private static void get(String url, String apiVersionStr, NetworkCallback callback) {
        get(url, apiVersionStr, callback, false, false);
    }

    /**
     * Uses the v1 prefix; absoluteUrl true sends url as the full address.
     */
    private static void get(String url, NetworkCallback callback, boolean absoluteUrl) {
        get(url, "/api/v1/", callback, absoluteUrl, false);
    }

    /**
     * Central builder for the async GETs. It picks headers from the signed-in state: no user means
     * no headers at all, a user with a token gets the auth headers, and a user without a token
     * gets only User-Agent plus the locale. ignoreCache adds a no-cache directive. absoluteUrl
     * skips the domain prefix, and with a user present an absolute URL never gets the locale
     * parameter.
     */
    private static void get(String url, String apiVersionStr, NetworkCallback callback, boolean absoluteUrl, boolean ignoreCache) {
        // The locale parameter is joined with "&" when the path already has a query, so
        // "foods?week=3" becomes "foods?week=3&locale=..." while "user" becomes "user?locale=...".
        String condition = "?";
        if (url.contains("?")) {
            condition = "&";
        }
        final Request request;
        // Anonymous requests carry no User-Agent header here, unlike every branch that has a user.
        if (Global.getUser() == null) {
            if (absoluteUrl) {
                request = new Request.Builder()
                        .url(url + condition + "locale=" + LocaleUtils.getSystemLocaleForBackend())
                        .build();
            } else {
                request = new Request.Builder()
                        .url(Global.getDomainUrl(apiVersionStr) + url + condition + "locale=" + LocaleUtils.getSystemLocaleForBackend())
                        .build();
            }

        } else {
            if (ignoreCache) {
                 // Only the token can make this check fail, because a long's decimal form always
                 // has at least one digit. CacheControl.noCache makes OkHttp revalidate with the
                 // server rather than answer from the disk cache.
                 request = !TextUtils.isEmpty(Global.getUser().getAccess_token()) && !TextUtils.isEmpty(Long.valueOf(Global.getUser().getId()).toString()) ?
                        new Request.Builder()
                                .header("X-USER-ID", Long.valueOf(Global.getUser().getId()).toString())
                                .header("X-USER-ACCESS-TOKEN", Global.getUser().getAccess_token())
                                .cacheControl(new CacheControl.Builder().noCache().build())
                                .header("User-Agent", RequestFactory.validateAgent())
                                .url(absoluteUrl ? url : Global.getDomainUrl(apiVersionStr) + url)
                                .build() : new Request.Builder()
                                .cacheControl(new CacheControl.Builder().noCache().build())
                                .header("User-Agent", RequestFactory.validateAgent())
                                .url(absoluteUrl ? url : (Global.getDomainUrl(apiVersionStr) + url + condition + "locale=" + LocaleUtils.getSystemLocaleForBackend()))
                                .build();
            } else {
                // Same choice as above without the no-cache directive, so a stored response may
                // answer the request.
                request = !TextUtils.isEmpty(Global.getUser().getAccess_token()) && !TextUtils.isEmpty(Long.valueOf(Global.getUser().getId()).toString()) ?
                        new Request.Builder()
                                .header("X-USER-ID", Long.valueOf(Global.getUser().getId()).toString())
                                .header("X-USER-ACCESS-TOKEN", Global.getUser().getAccess_token())
                                .header("User-Agent", RequestFactory.validateAgent())
                                .url(absoluteUrl ? url : Global.getDomainUrl(apiVersionStr) + url)
                                .build() : new Request.Builder()
                                .header("User-Agent", RequestFactory.validateAgent())
                                .url(absoluteUrl ? url : (Global.getDomainUrl(apiVersionStr) + url + condition + "locale=" + LocaleUtils.getSystemLocaleForBackend()))
                                .build();
            }
        }
        // call hands the request to OkHttp asynchronously; the callback fires later on an OkHttp
        // background thread.
        call(callback, request);
    }

    /**
     * The shortest form: a relative v1 path with default caching.
     */
    private static void get(String url, NetworkCallback callback) {
        get(url, callback, false);
    }

    /**
     * The key is wrapped as a form field, so "first_name" becomes "user[first_name]". The device
     * id is attached only when a callback is given; a null callback sends just the one field.
     */
    public static void saveUser(String key, String value, NetworkCallback callback) {
        final FormBody.Builder builder = new FormBody.Builder().add("user[" + key + "]", value);
        if (callback != null) {

            final String androidId = Global.getAndroidId();
            if (!TextUtils.isEmpty(androidId)) {
                builder.add("user[android_apps_flyer_id]", androidId);
            }
        }
        // A relative PUT under v11 to "user"; a null callback is replaced with a no-op in call.
        put("/api/v11/", USER_URL, builder.build(), callback);
    }

    /**
     * Several user fields in one update; the keys are the form field names as sent, such as
     * "user[first_name]". The device id is added as in saveUser(key, value, callback).
     */
    public static void saveUser(HashMap<String, String> params, NetworkCallback callback) {
        // Entries are added in the HashMap's iteration order, which is unspecified, so the form
        // field order can vary between calls.
        final FormBody.Builder builder = new FormBody.Builder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            builder.add(param.getKey(), param.getValue());
        }
        if (callback != null) {

            final String androidId = Global.getAndroidId();
            if (!TextUtils.isEmpty(androidId)) {
                builder.add("user[android_apps_flyer_id]", androidId);
            }
        }
        put("/api/v11/", USER_URL, builder.build(), callback);
    }

    /**
     * Blocking variant that always attaches the device id when Global has one, and returns the
     * User parsed from the response.
     */
    public static User saveUser(String key, String value) throws Exception {
        final FormBody.Builder builder = new FormBody.Builder().add("user[" + key + "]", value);
        final String androidId = Global.getAndroidId();
        if (!TextUtils.isEmpty(androidId)) {
            builder.add("user[android_apps_flyer_id]", androidId);
        }
        // Relative to the v11 domain URL, with absoluteUrl false.
        final Request request = createPutRequest("/api/v11/", USER_URL, builder.build(), false);
        return executeAndParseResponse(request, User.class);
    }

    /**
     * A third-party request with no app headers. Its plain http host differs from the app domain,
     * so isApiResponse is false and its headers never touch Global's flags.
     */
    public static LocationUtils.IPLocationModel getIpLocation() throws Exception {
        final Request request = new Request.Builder().url("http://pro.ip-api.com/json/?key=" + IP_LOOKUP_API_KEY).build();
        return executeAndParseResponse(request, LocationUtils.IPLocationModel.class);
    }

    /**
     * get weather infomation.
     *
     * @param longitude Longitude position.
     * @param latitude  Latitude position.
     * @param unit      Using the format parameter in order to get result of in needed format.
     * @param lang      You can use lang parameter in order to get output in your language.
     * @return Return weather model.
     * @throws Exception
     */
    public static WeatherUtils.WeatherModel lookupWeatherByLocation(String longitude, String latitude, String unit, String lang)
            throws Exception {
        // Both coordinates are rounded to two decimals before they go into the URL.
        final String lng;
        final String lat;
        if (longitude != null && latitude != null) {
            // HALF_UP rounding via BigDecimal: "151.209312" becomes 151.21, and Float.toString
            // prints "151.21". A non-numeric string throws NumberFormatException from parseDouble.
            lng = Float.toString(BigDecimal.valueOf(Double.parseDouble(longitude))
                    .setScale(2, RoundingMode.HALF_UP)
                    .floatValue());
            lat = Float.toString(BigDecimal.valueOf(Double.parseDouble(latitude))
                    .setScale(2, RoundingMode.HALF_UP)
                    .floatValue());
        } else {
            // Either coordinate being null fails before any request is made.
            throw new IllegalArgumentException("lon or lat is null");
        }
        // Unit, language and coordinates are concatenated into the query as given, then parsed
        // into an HttpUrl by Request.Builder.
        final String url = "http://api.openweathermap.org/data/2.5/weather?lat=" + lat + "&lon=" + lng + "&units=" + unit +
                "&lang=" + lang + "&" + "APPID=" + WEATHER_API_KEY;
        final Request request = new Request.Builder().url(url).build();
        return executeAndParseResponse(request, WeatherUtils.WeatherModel.class);
    }

    /**
     * Same weather endpoint queried by city name, with the name placed unencoded in the q
     * parameter.
     */
    public static WeatherUtils.WeatherModel lookupWeatherByCity(String city, String unit, String lang) throws Exception {
        final String url = "http://api.openweathermap.org/data/2.5/weather?q=" + city + "&units=" + unit +
                "&lang=" + lang + "&" + "APPID=" + WEATHER_API_KEY;
        final Request request = new Request.Builder().url(url).build();
        return executeAndParseResponse(request, WeatherUtils.WeatherModel.class);
    }

    /**
     * Valid responseType are:
     * Void: return null
     * String: return response.body().string();
     * JSONObject: return new JSONObject(response.body().string());
     * Gson compat POJOs.
     *
     * @param request
     * @param responseType
     * @param <T>
     * @return
     * @throws Exception
     */
    private static <T> T executeAndParseResponse(Request request, Class<T> responseType) throws Exception {
        // Marks this method to StrictMode as a slow call. The method blocks the calling thread
        // until the response arrives, so it belongs on a background thread.
        StrictMode.noteSlowCall("executeAndParseResponse");
        // Checked before the request so that a null type fails without any network traffic.
        if (responseType == null) {
            throw new NullPointerException("responseType is null");
        }
        Response response = null;
        ResponseBody body = null;
        try {
            // Runs synchronously through the same client as the async path, so it gets the same
            // cache, interceptors and 30-second timeouts.
            response = sClient.newCall(request).execute();
            body = response.body();
            // Called before the status check, but storeServerDate itself returns early for
            // unsuccessful responses.
            storeServerDate(response);
            if (!response.isSuccessful()) {
                // throwError never returns normally, so a non-2xx response always leaves this
                // method by an exception.
                throwError(response, body);
            } else {
                // Dispatches on the requested type: Void returns null without reading the body,
                // String and JSONObject read the whole body, and any other class, arrays included,
                // is streamed through Gson. The reads happen before the finally block closes the
                // body.
                if (responseType.equals(Void.class)) {
                    return null;

                } else if (responseType.equals(String.class)) {
                    //noinspection unchecked
                    return (T) body.string();

                } else if (responseType.equals(JSONObject.class)) {
                    //noinspection unchecked
                    return (T) new JSONObject(body.string());

                } else {
                    // gson compat class
                    return sGson.fromJson(body.charStream(), responseType);
                }
            }

        } finally {
            // Runs after success and after throwError throws alike, so the account flags update
            // even from error responses of the app's API.
            if (response != null && isApiResponse(response)) {
                Headers headers = response.headers();
                if (headers != null) {
                    String trialStr = headers.get("USER_TRIAL");
                    String accountExpired = headers.get("USER_EXPIRED");
                    // Only "true" changes anything, and it only turns the gate on; nothing here
                    // ever sets it back to false.
                    if (!TextUtils.isEmpty(trialStr) && trialStr.equals("true")) {
                        Global.setOpengate(true);
                    }
                    // "true" and "false" set the expired flag either way; any other non-empty
                    // value leaves it as it was.
                    if (!TextUtils.isEmpty(accountExpired)) {
                        if (accountExpired.equals("true")) {
                            Global.setAccountExpired(true);
                        } else if (accountExpired.equals("false")) {
                            Global.setAccountExpired(false);
                        }
                    }
                }
            }
            // Closing the body releases the connection, including after a String or JSON read or a
            // thrown error.
            if (body != null) {
                body.close();
            }
        }

        // Java requires a return here; every path above already returns or throws.
        return null;
    }

    /**
     * Decides whether a response is from the app's own API and so may set Global's flags. Any
     * https URL counts. A plain http URL counts only when its host equals, ignoring case, the host
     * of Global.getDomainUrl(), and an unparsable domain URL gives false.
     */
    private static boolean isApiResponse(Response response) {
        final HttpUrl url = response.request().url();
        if (url.isHttps()) {
            return true;
        }
        final HttpUrl domain = HttpUrl.parse(Global.getDomainUrl());
        return domain != null && domain.host().equalsIgnoreCase(url.host());
    }

    /**
     * Turns an error response into an ApiErrorException. The exception carries the message, a
     * result code and the HTTP status, and one analytics event is logged per call.
     */
    private static void throwError(Response response, ResponseBody body) throws Exception {
        final int status = response.code();

        // The event collects the URL, method and status line here; the error type is added and the
        // event logged in the finally block, so it is sent whichever exception leaves.
        final CustomEvent event = new CustomEvent("DEV: API Error");
        event.putCustomAttribute("url", response.request().url().toString());
        event.putCustomAttribute("http-method", response.request().method());
        event.putCustomAttribute("http-status", response.code() + " " + response.message());

        // Stays "unknown" when the body cannot be parsed or the status has no case below.
        String type = "unknown";
        try {
            switch (status) {
                // Gson returns null for an empty body, which gives an exception with an empty
                // message; otherwise the server's message is passed on with result code 0.
                case 500:
                    final ApiError apiError = RequestFactory.sGson.fromJson(body.string(), ApiError.class);
                    if (apiError == null) {
                        throw new ApiErrorException("", 0, status);
                    }
                    type = apiError.getType();
                    throw new ApiErrorException(apiError.getMessage(), 0, status);
                // The body is read once into json so the fallback parse below can reuse it; a body
                // stream can be consumed only once.
                case 422:
                    String json = body.string();
                    try {
                        final ApiErrorArrayMessage message = RequestFactory.sGson.fromJson(json, ApiErrorArrayMessage.class);
                        type = message.getType();
                        throw new ApiErrorException(message.getCompiledMessage(), 0, status);
                    } catch (JsonSyntaxException serializationError) {
                        // the API doesn't always send a struct; if it cannot be parsed as one,
                        // treat it as an array of strings instead
                        final JSONArray errors = new JSONArray(json);
                        // The string entries are joined with a newline after each one, so ["Email
                        // taken","Too short"] becomes "Email taken\nToo short\n". A body that is
                        // not a JSON array throws a JSONException.
                        final StringBuilder messages = new StringBuilder();
                        for (int i = 0, size = errors.length(); i < size; i++) {
                            messages.append(errors.getString(i)).append("\n");
                        }
                        throw new ApiErrorException(messages.toString(), 0, status);
                    }

                // Maps the server's error type to a result code: "Expired" gives 1, "Unauthorised"
                // gives 2 and anything else gives 0. The comparisons are exact and case-sensitive.
                case 401:
                    final ApiError error = RequestFactory.sGson.fromJson(body.string(), ApiError.class);
                    type = error.getType();
                    int resultCode;
                    if ("Expired".equals(error.getType())) {
                        resultCode = 1;
                    } else if ("Unauthorised".equals(error.getType())) {
                        resultCode = 2;
                    } else {
                        resultCode = 0;
                    }
                    throw new ApiErrorException(error.getMessage(), resultCode, status);

                // A "WorkoutNotSelectException" type, matched ignoring case, gives result code -2
                // and an empty message; any other 404 type is reported as a separate analytics
                // event.
                case 404:
                    final ApiError parsed = RequestFactory.sGson.fromJson(body.string(), ApiError.class);
                    type = parsed.getType();
                    if ("WorkoutNotSelectException".equalsIgnoreCase(parsed.getType())) {
                        throw new ApiErrorException("", -2, status);

                    } else {
                        final CustomEvent customEvent = new CustomEvent("DEV: http status 404 for unexpected type");
                        customEvent.putCustomAttribute("type", type);
                        Answers.getInstance().logCustom(customEvent);
                        throw new ApiErrorException("", 0, status);
                    }
                // Other statuses keep the type "unknown" and give an empty message with code 0.
                default:
                    throw new ApiErrorException("", 0, status);
            }

        } catch (JsonSyntaxException e) {
            // Reached when the 500, 401 or 404 bodies are not valid JSON for ApiError; the 422
            // case handles its own parse failure above.
            throw new ApiErrorException("", 0, status);

        } finally {
            // Logs the general API error event with the type found, whether or not a parse
            // succeeded.
            event.putCustomAttribute("server-error-type", type);
            Answers.getInstance().logCustom(event);
        }
    }

    /**
     * Records the server's clock from the Date header of successful responses only. A missing
     * header leaves the stored date unchanged.
     */
    private static void storeServerDate(Response response) {
        if (!response.isSuccessful()) {
            return;
        }

        final String date = response.header("Date");
        if (date != null) {
            try {
                // Serialises access to the shared formatter across the blocking calls of different
                // threads.
                synchronized (HEADER_DATE_FORMAT) {
                    Global.setServerDate(HEADER_DATE_FORMAT.parse(date));
                }
            } catch (ParseException e) {
                // An unparsable Date header is reported to Crashlytics and the previously stored
                // server date is kept.
                Crashlytics.logException(e);
            }
        }
    }

    /**
     * Relative path under the v1 prefix.
     */
    private static void put(String url, RequestBody body, NetworkCallback callback) {
        put(url, body, callback, false);
    }

    /**
     * Relative under v1 unless absoluteUrl is true, in which case the URL is used unchanged.
     */
    private static void put(String url, RequestBody body
            , NetworkCallback callback, boolean absoluteUrl) {
        call(callback, createPutRequest(url, body, absoluteUrl));
    }

    /**
     * Relative path under the given API version, never absolute.
     */
    private static void put(String apiVersionStr, String url, RequestBody body, NetworkCallback callback) {
        call(callback, createPutRequest(apiVersionStr, url, body, false));
    }

    /**
     * Normal caching, no bypass.
     */
    private static Request createGetRequest(String url) {
        return createGetRequest(url, false);
    }

    /**
     * Blocking counterpart of the async get. A URL not starting with "http", which also covers
     * "https", is treated as a v1 path.
     */
    private static Request createGetRequest(String url, boolean ignoreCache) {
        if (!url.startsWith("http")) {
            url = Global.getApiUrl("https://api.sweat.com") + "/api/v1/" + url;
        }
        String condition = "?";
        if (url.contains("?")) {
            condition = "&";
        }
        // The user, token and id are read from Global at the moment of building, so a sign-in or
        // sign-out between calls changes the headers of later requests.
        boolean nullOrEmptyToken = Global.getUser() == null
                || TextUtils.isEmpty(Global.getUser().getAccess_token())
                || TextUtils.isEmpty(Long.valueOf(Global.getUser().getId()).toString());
        Request.Builder builder = new Request.Builder();
        if (nullOrEmptyToken) {
            // Anonymous and token-less requests identify their language by the query parameter;
            // requests with auth headers send no locale.
            url += condition + "locale=" + LocaleUtils.getSystemLocaleForBackend();
        } else {
            builder.header("X-USER-ID", Long.valueOf(Global.getUser().getId()).toString())
                    .header("X-USER-ACCESS-TOKEN", Global.getUser().getAccess_token());
        }

        builder.header("User-Agent", RequestFactory.validateAgent());
        builder.url(url);

        // Forces revalidation with the server instead of a cached answer.
        if (ignoreCache) {
            builder.cacheControl(new CacheControl.Builder().noCache().build());
        }

        return builder.build();
    }

    /**
     * The URL must be absolute. The locale is always joined with "?", so a URL that already has a
     * query would get a second "?".
     */
    private static Request createPostRequest(String url, RequestBody body) {
        if (Global.getUser() == null) {
            return new Request.Builder()
                    .header("User-Agent", RequestFactory.validateAgent())
                    .url(url + "?locale=" + LocaleUtils.getSystemLocaleForBackend())
                    .post(body)
                    .build();
        } else {
            // As in the other builders, only an empty token makes this true.
            boolean nullOrEmptyToken = TextUtils.isEmpty(Global.getUser().getAccess_token())
                    || TextUtils.isEmpty(Long.valueOf(Global.getUser().getId()).toString());
            return nullOrEmptyToken ? new Request.Builder()
                    .header("User-Agent", RequestFactory.validateAgent())
                    .url(url + "?locale=" + LocaleUtils.getSystemLocaleForBackend())
                    .post(body)
                    .build() : new Request.Builder()
                    .header("X-USER-ID", Long.valueOf(Global.getUser().getId()).toString())
                    .header("X-USER-ACCESS-TOKEN", Global.getUser().getAccess_token())
                    .header("User-Agent", RequestFactory.validateAgent())
                    .url(url)
                    .post(body)
                    .build();

        }
    }

    /**
     * Defaults to the v1 prefix.
     */
    private static Request createPutRequest(String url, RequestBody body, boolean absoluteUrl) {

        return createPutRequest("/api/v1/", url, body, absoluteUrl);
    }

    /**
     * Without a user the URL is always domain-prefixed with the locale added, whatever absoluteUrl
     * says. With a user, absoluteUrl picks between the raw URL and the domain-prefixed one, and
     * only the token-less relative case adds the locale.
     */
    private static Request createPutRequest(String apiVersionStr, String url, RequestBody body, boolean absoluteUrl) {

        if (Global.getUser() == null) {
            return new Request.Builder()
                    .header("User-Agent", RequestFactory.validateAgent())
                    .url(Global.getDomainUrl(apiVersionStr) + url + "?locale=" + LocaleUtils.getSystemLocaleForBackend())
                    .put(body)
                    .build();
        } else {

            boolean nullOrEmptyToken = TextUtils.isEmpty(Global.getUser().getAccess_token())
                    || TextUtils.isEmpty(Long.valueOf(Global.getUser().getId()).toString());

            if (nullOrEmptyToken) {

                if (absoluteUrl) {
                    return new Request.Builder()
                            .header("User-Agent", RequestFactory.validateAgent())
                            .url(url)
                            .put(body)
                            .build();
                } else {
                    return new Request.Builder()
                            .header("User-Agent", RequestFactory.validateAgent())
                            .url(Global.getDomainUrl(apiVersionStr) + url + "?locale=" + LocaleUtils.getSystemLocaleForBackend())
                            .put(body)
                            .build();
                }

            } else {

                if (absoluteUrl) {
                    return new Request.Builder()
                            .header("X-USER-ID", Long.valueOf(Global.getUser().getId()).toString())
                            .header("X-USER-ACCESS-TOKEN", Global.getUser().getAccess_token())
                            .header("User-Agent", RequestFactory.validateAgent())
                            .url(url)
                            .put(body)
                            .build();
                } else {

                    return new Request.Builder()
                            .header("X-USER-ID", Long.valueOf(Global.getUser().getId()).toString())
                            .header("X-USER-ACCESS-TOKEN", Global.getUser().getAccess_token())
                            .header("User-Agent", RequestFactory.validateAgent())
                            .url(Global.getDomainUrl(apiVersionStr) + url)
                            .put(body)
                            .build();
                }
            }
        }
    }

    /**
     * Public blocking-path builder with the same header rules as createPostRequest. The body is
     * sent with the DELETE.
     */
    public static Request createDeleteRequest(final String url, final RequestBody body) {

        if (Global.getUser() == null) {
            return new Request.Builder()
                    .header("User-Agent", RequestFactory.validateAgent())
                    .url(url + "?locale=" + LocaleUtils.getSystemLocaleForBackend())
                    .delete(body)
                    .build();
        } else {
            boolean nullOrEmptyToken = TextUtils.isEmpty(Global.getUser().getAccess_token())
                    || TextUtils.isEmpty(Long.valueOf(Global.getUser().getId()).toString());
            return nullOrEmptyToken ? new Request.Builder()
                    .header("User-Agent", RequestFactory.validateAgent())
                    .url(url + "?locale=" + LocaleUtils.getSystemLocaleForBackend())
                    .delete(body)
                    .build() : new Request.Builder()
                    .header("X-USER-ID", Long.valueOf(Global.getUser().getId()).toString())
                    .header("X-USER-ACCESS-TOKEN", Global.getUser().getAccess_token())
                    .header("User-Agent", RequestFactory.validateAgent())
                    .url(url)
                    .delete(body)
                    .build();

        }
    }

    /**
     * The echo text goes in a top-level "body" field next to the nested workout_content_id, posted
     * to the default domain URL.
     */
    public static void createEcho(long workoutContentId, String body, NetworkCallback callback) {
        final FormBody formBody = new FormBody.Builder()
                .add("workout_echo[workout_content_id]", String.valueOf(workoutContentId))
                .add("body", body).build();
        RequestFactory.post(Global.getDomainUrl() + ECHO_URL, formBody, callback);
    }

    /**
     * Blocking Facebook sign-in returning the parsed User. The ad id from Global is sent as
     * idfa_token, and "android_user" is always "true".
     */
    public static User facebookLoginRequest(String facebookToken, String locale, String country, String timeZone) throws Exception {
        final FormBody body = new FormBody.Builder()
                .add("facebook_token", facebookToken)
                .add("country", country)
                .add("time_zone", timeZone)
                .add("android_user", "true")
                .add("idfa_token", Global.getAdId())
                .add("locale", locale)
                .build();

        final Request request = createPostRequest(Global.getApiUrl("https://api.sweat.com") + "/api/v1/" + FACEBOOK_URL, body);
        return executeAndParseResponse(request, User.class);
    }

    /**
     * Registers the push token and returns the raw JSON response. A null token returns null
     * without any request, while an empty token is still sent.
     */
    public static JSONObject uploadToken(String token) throws Exception {

        if (token == null) {
            return null;
        }

        final FormBody body = new FormBody.Builder()
                .add("user_device[device_type]", "android")
                .add("user_device[device_token]", token).build();

        final Request request = createPostRequest(Global.getApiUrl("https://api.sweat.com") + "/api/v1/" + DEVICE_URL, body);
        return executeAndParseResponse(request, JSONObject.class);
    }

    /**
     * Callback variant; a null token returns without calling the callback, so the caller gets no
     * answer at all.
     */
    public static void uploadToken(String token, NetworkCallback callback) {
        if (token == null) {
            return;
        }
        final FormBody body = new FormBody.Builder()
                .add("user_device[device_type]", "android")
                .add("user_device[device_token]", token).build();
        post(Global.getDomainUrl() + DEVICE_URL, body, callback);
    }

    /**
     * The token is placed in the path, as in "user-devices/<token>", for a PUT under v1. An empty
     * or null token returns null without a request.
     */
    public static Void uploadDeviceId(String token) throws Exception {

        if (TextUtils.isEmpty(token)) {
            return null;
        }

        final FormBody body = new FormBody.Builder()
                .add("user_device[device_type]", "android").build();

        final Request request = createPutRequest(DEVICE_URL + "/" + token, body, false);
        return executeAndParseResponse(request, Void.class);
    }

    /**
     * Callback variant of the same PUT; an empty token skips both the request and the callback.
     */
    public static void uploadDeviceId(String token, NetworkCallback callback) {
        if (TextUtils.isEmpty(token)) {
            return;
        }
        final FormBody body = new FormBody.Builder()
                .add("user_device[device_type]", "android").build();
        put(DEVICE_URL + "/" + token, body, callback);
    }

    /**
     * Disconnects the device with a DELETE to "user-devices/<token>/disconnect"; empty tokens are
     * skipped.
     */
    public static Void removeDeviceId(String token) throws Exception {

        if (TextUtils.isEmpty(token)) {
            return null;
        }

        final FormBody body = new FormBody.Builder()
                .add("user_device[device_type]", "android").build();

        final Request request = createDeleteRequest(Global.getApiUrl("https://api.sweat.com") + "/api/v1/" + DEVICE_URL + '/' + token + "/disconnect", body);
        return executeAndParseResponse(request, Void.class);
    }

    public static void removeDeviceId(String token, NetworkCallback callback) {
        if (TextUtils.isEmpty(token)) {
            return;
        }
        final FormBody body = new FormBody.Builder()
                .add("user_device[device_type]", "android").build();
        delete(Global.getDomainUrl() + DEVICE_URL + '/' + token + "/disconnect", body, callback);
    }

    /**
     * Posts credentials as a form to the v5 login endpoint. The callback receives the raw
     * response, and post adds no auth headers while no user is set.
     */
    public static void emailLoginRequest(String email, String password, String country, String timeZone,
                                         String locale, NetworkCallback callback) {
        final FormBody body = new FormBody.Builder()
                .add("email", email)
                .add("password", password)
                .add("country", country)
                .add("time_zone", timeZone)
                .add("locale", locale)
                .add("android_user", "true")
                .build();
        post(Global.getDomainUrl("/api/v5/") + EMAIL_LOGIN_URL, body, callback);
    }

    /**
     * The same form as the blocking variant, answered through the callback.
     */
    public static void facebookLoginRequest(String facebookToken, String locale, String country, String timeZone,
                                            NetworkCallback callback) {
        final FormBody body = new FormBody.Builder()
                .add("facebook_token", facebookToken)
                .add("country", country)
                .add("time_zone", timeZone)
                .add("android_user", "true")
                .add("idfa_token", Global.getAdId())
                .add("locale", locale)
                .build();
        // Uses the default domain URL from Global.getDomainUrl(), whereas the blocking variant
        // builds its URL from the API URL plus "/api/v1/".
        post(Global.getDomainUrl() + FACEBOOK_URL, body, callback);
    }

    /**
     * Posts only the email address.
     */
    public static void postForgot(String email, NetworkCallback callback) {
        final FormBody body = new FormBody.Builder().add("email", email).build();
        post(Global.getDomainUrl() + FORGOT_PASSWORD_URL, body, callback);
    }

    /**
     * The assignment for the A/B test; an empty condition is left out.
     */
    public static void checkAbTest(String abTestId, String condition, NetworkCallback callback) {
        get(AB_TEST_URL + abTestId + (TextUtils.isEmpty(condition) ? "" : "?condition=" + condition), callback);
    }

    /**
     * The user's day: the workout type, week and day of the program and today's progress.
     */
    public static void getToday(NetworkCallback callback) {
        get(TODAY_URL, "/api/v1/", callback, false, true);
    }

    /**
     * Reads the user from v11 with the cache bypassed, so it always asks the server.
     */
    public static void getUser(NetworkCallback callback) {
        get(USER_URL, "/api/v11/", callback, false, true);
    }

    /**
     * The weeks of the user's program with their workouts.
     */
    public static void getWorkouts(NetworkCallback callback) {
        get(WORKOUT_CONTENTS_URL, callback);
    }

    /**
     * Fetches one workout by id from the v1 workout contents path.
     */
    public static void getWorkouts(int workoutId, NetworkCallback callback) {
        get(WORKOUT_CONTENTS_URL + "/" + workoutId, callback);
    }

    /**
     * Tells the server the user opened the workout.
     */
    public static void initiateWorkout(long workoutId, NetworkCallback callback) {
        // An empty form still gives the POST a body, which OkHttp requires for this method.
        post(Global.getDomainUrl() + WORKOUT_CONTENTS_URL + "/" + workoutId + "/initiate",
                new FormBody.Builder().build(), callback);
    }

    /**
     * Marks the workout completed for the given user activity.
     */
    public static void completedWorkout(int workoutId, int userActivityId, NetworkCallback callback) {
        final FormBody body = new FormBody.Builder()
                .add("user_activity_id", String.valueOf(userActivityId))
                .build();
        post(Global.getDomainUrl() + WORKOUT_CONTENTS_URL + "/" + workoutId + "/complete", body, callback);
    }

    /**
     * Like completedWorkout, with the LISS activity id added to the form.
     */
    public static void completedLissWorkout(int workoutId, int lissActivityId, int userActivityId, NetworkCallback callback) {
        final FormBody body = new FormBody.Builder()
                .add("liss_activity_id", String.valueOf(lissActivityId))
                .add("user_activity_id", String.valueOf(userActivityId))
                .build();
        post(Global.getDomainUrl() + WORKOUT_CONTENTS_URL + "/" + workoutId + "/complete", body, callback);
    }

    /**
     * Cache bypassed so that completion status reflects the server immediately.
     */
    public static void getCompletedWorkouts(NetworkCallback callback) {
        get(WORKOUT_CONTENTS_URL + "/completed", "/api/v1/", callback, false, true);
    }

    /**
     * Same fresh fetch for workouts not yet done.
     */
    public static void getIncompeltedWorkouts(NetworkCallback callback) {
        get(WORKOUT_CONTENTS_URL + "/incompleted", "/api/v1/", callback, false, true);
    }

    /**
     * Marks the workout done by hand.
     */
    public static void setCompletedWorkout(int workoutId, String type, NetworkCallback callback) {
        final FormBody body = new FormBody.Builder().add("workout_type", type).build();
        // A relative PUT under v1; the type is sent as workout_type.
        put(WORKOUT_CONTENTS_URL + "/" + workoutId + "/completed", body, callback);
    }

    /**
     * Reverse of setCompletedWorkout, sent to the "/incompleted" path.
     */
    public static void setIncompletedWorkout(int workoutId, String type, NetworkCallback callback) {
        final FormBody body = new FormBody.Builder().add("workout_type", type).build();
        put(WORKOUT_CONTENTS_URL + "/" + workoutId + "/incompleted", body, callback);
    }

    /**
     * The rehab path already ends in a slash, so the id is appended directly.
     */
    public static void getRehabs(int workoutId, NetworkCallback callback) {
        get(REHABS_URL + workoutId, callback);
    }

    /**
     * Starts the program of the type at the week; existing keeps the user's progress.
     */
    public static void startWorkout(boolean existing, String workoutType, int week, NetworkCallback callback) {
        // The boolean is sent as "true" or "false", and the week as its decimal string.
        final FormBody body = new FormBody.Builder()
                .add("workout[existing]", String.valueOf(existing))
                .add("workout[workout_type]", workoutType)
                .add("workout[week]", String.valueOf(week))
                .build();
        post(Global.getDomainUrl("/api/v8/") + TRAINER_PROGRAMS, body, callback);
    }

    /**
     * A PUT to the v8 trainer program with just type and week; resetWeek sends the same fields
     * plus reset.
     */
    public static void selectWeek(String workoutType, int week, NetworkCallback callback) {
        final FormBody body = new FormBody.Builder()
                .add("workout[workout_type]", workoutType)
                .add("workout[week]", String.valueOf(week))
                .build();
        put("/api/v8/", TRAINER_PROGRAM, body, callback);
    }

    /**
     * Moves to the week with all its workouts marked not done.
     */
    public static void resetWeek(String workoutType, int week, NetworkCallback callback) {
        // The reset flag is the only difference from selectWeek.
        final FormBody body = new FormBody.Builder()
                .add("workout[workout_type]", workoutType)
                .add("workout[week]", String.valueOf(week))
                .add("workout[reset]", "true")
                .build();
        put("/api/v8/", TRAINER_PROGRAM, body, callback);
    }

    /**
     * Sends the Play purchase (product id and purchase token) for the server to verify.
     */
    public static void uploadReceipt(String productId, String purchaseToken, NetworkCallback callback) {
        // The product id goes in the subscription_id field, next to the purchase token.
        final FormBody body = new FormBody.Builder()
                .add("android_receipt[subscription_id]", productId)
                .add("android_receipt[token]", purchaseToken)
                .build();
        post(Global.getDomainUrl("/api/v8/") + ANDROID_RECEIPT_URL, body, callback);
    }

    /**
     * The purchase data of a test purchase, sent to the debug receipt endpoint.
     */
    public static void uploadReceiptForDebug(String purchaseData, NetworkCallback callback) {
        // Sends the raw purchase data to the "/debug" path of the receipt endpoint.
        final FormBody body = new FormBody.Builder()
                .add("android_receipt[data]", purchaseData)
                .build();
        post(Global.getDomainUrl("/api/v8/") + ANDROID_RECEIPT_URL + "/debug", body, callback);
    }

    /**
     * The weight is formatted by String.valueOf(float), so 62.5f is sent as "62.5". The device id
     * is added when Global has one.
     */
    public static void saveEmailAndTimezone(String email, String timeZone, int heightCm, float weightKg,
                                            int foodCategoryId, NetworkCallback callback) {
        final FormBody.Builder builder = new FormBody.Builder()
                .add("user[email]", email)
                .add("user[time_zone]", timeZone)
                .add("user[height_cm]", String.valueOf(heightCm))
                .add("user[weight_kg]", String.valueOf(weightKg))
                .add("user[food_category_id]", String.valueOf(foodCategoryId));
        final String androidId = Global.getAndroidId();
        if (!TextUtils.isEmpty(androidId)) {
            builder.add("user[android_apps_flyer_id]", androidId);
        }
        put("/api/v11/", USER_URL, builder.build(), callback);
    }

    /**
     * Saves the signed-up user's details: the fields of Global's user and, when there is one,
     * the profile picture.
     */
    public static void processUserEmailDetail(Bitmap profileBitmap, NetworkCallback callback) {
        // Reads Global's user once. A null user sends only the time zone and, if given, the image.
        final User user = Global.getUser();
        final MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (user != null) {
            // Email is skipped when null; height and weight are always sent when there is a user.
            if (user.getEmail() != null) {
                builder.addFormDataPart("user[email]", user.getEmail());
            }
            builder.addFormDataPart("user[height_cm]", String.valueOf(user.getHeight_cm()));
            builder.addFormDataPart("user[weight_kg]", String.valueOf(user.getWeight_kg()));
        }
        if (profileBitmap != null) {
            final ByteArrayOutputStream baos = new ByteArrayOutputStream();
            profileBitmap.compress(Bitmap.CompressFormat.PNG, 90, baos);
            builder.addFormDataPart("image", "profile.png", RequestBody.create(MEDIA_TYPE_PNG, baos.toByteArray()));
        }
        // The device's default time zone ID, for example "Europe/London", is sent whether or not a
        // user exists.
        builder.addFormDataPart("user[time_zone]", java.util.TimeZone.getDefault().getID());
        // A multipart POST to the v2 email-details endpoint, so the image and text fields travel
        // together.
        post(Global.getDomainUrl("/api/v2/") + EMAIL_DETAILS_URL, builder.build(), callback);
    }

    public static void setUserStartFreeTrialUrl(NetworkCallback callback) {
        // An empty form gives the POST its required body.
        post(Global.getDomainUrl("/api/v8/") + FREE_TRIAL_URL, new FormBody.Builder().build(), callback);
    }

    /**
     * The user goes on with the free features after the trial.
     */
    public static void sendFreemium(NetworkCallback callback) {
        post(Global.getDomainUrl() + FREEMIUM_URL, new FormBody.Builder().build(), callback);
    }

    /**
     * Cancels the account's subscription, with the reason picked in the survey.
     */
    public static void cancelAccount(int reason, NetworkCallback callback) {
        // The reason is sent as its decimal string.
        final FormBody body = new FormBody.Builder().add("reason", String.valueOf(reason)).build();
        post(Global.getDomainUrl() + CANCEL_ACCOUNT_URL, body, callback);
    }

    /**
     * The same upload as the blocking variant, answered through the callback.
     */
    public static void setUserProfileImage(Bitmap bitmap, NetworkCallback callback) {
        // A null bitmap returns without calling the callback.
        if (bitmap == null) {
            return;
        }
        final ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 90, baos);
        final RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("image", "profile.png", RequestBody.create(MEDIA_TYPE_PNG, baos.toByteArray()))
                .build();
        post(Global.getDomainUrl() + USER_PROFILE_URL, body, callback);
    }

    /**
     * Async list of LISS types from v8; getLissTypes() below is the blocking form.
     */
    public static void getLissTypes(NetworkCallback callback) {
        get(LISS_TYPES, "/api/v8/", callback);
    }

    /**
     * Builds the User-Agent from a fixed app version string plus the SDK level and device model,
     * and recomputes it on every request.
     */
    public static String validateAgent() {

        String raw = "Sweat/5.0.0 2426 (Android:" + Build.VERSION.SDK_INT + " ; " + Build.MODEL + ")";
        final StringBuilder sb = new StringBuilder();
        // keep printable ASCII only, as header values must not contain control or non-ASCII characters
        for (int i = 0, sz = raw.length(); i < sz; i++) {
            final char c = raw.charAt(i);
            // Keeps characters 0x20 through 0x7E. A device model with a tab or an accented letter
            // loses just those characters, while "Pixel 3" passes unchanged.
            if (c > 0x1f && c < 127) {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * The async twin of createDeleteRequest with the same header rules; the result goes through
     * call.
     */
    private static void delete(String url, RequestBody body, NetworkCallback callback) {
        final Request request;
        if (Global.getUser() == null) {
            request = new Request.Builder()
                    .header("User-Agent", RequestFactory.validateAgent())
                    .url(url + "?locale=" + LocaleUtils.getSystemLocaleForBackend())
                    .delete(body)
                    .build();
        } else {

            boolean nullOrEmptyToken = TextUtils.isEmpty(Global.getUser().getAccess_token())
                    || TextUtils.isEmpty(Long.valueOf(Global.getUser().getId()).toString());

            request = nullOrEmptyToken ? new Request.Builder()
                    .header("User-Agent", RequestFactory.validateAgent())
                    .url(url + "?locale=" + LocaleUtils.getSystemLocaleForBackend())
                    .delete(body)
                    .build() : new Request.Builder()
                    .header("X-USER-ID", Long.valueOf(Global.getUser().getId()).toString())
                    .header("X-USER-ACCESS-TOKEN", Global.getUser().getAccess_token())
                    .header("User-Agent", RequestFactory.validateAgent())
                    .url(url)
                    .delete(body)
                    .build();
        }
        call(callback, request);
    }

    /**
     * Async POST with an absolute URL; header rules match createPostRequest.
     */
    private static void post(String url, RequestBody body, NetworkCallback callback) {
        final Request request;

        if (Global.getUser() != null) {
            // Logs the user id, or the absence of a user, before each POST.
            LogUtils.log("NETWORK", "X-USER-ID: " + Global.getUser().getId());
        } else {
            LogUtils.log("NETWORK", "User is null");
        }

        if (Global.getUser() == null) {
            request = new Request.Builder()
                    .header("User-Agent", RequestFactory.validateAgent())
                    .url(url + "?locale=" + LocaleUtils.getSystemLocaleForBackend())
                    .post(body)
                    .build();
        } else {

            boolean nullOrEmptyToken = TextUtils.isEmpty(Global.getUser().getAccess_token())
                    || TextUtils.isEmpty(Long.valueOf(Global.getUser().getId()).toString());
            request = nullOrEmptyToken ? new Request.Builder()
                    .header("User-Agent", RequestFactory.validateAgent())
                    .url(url + "?locale=" + LocaleUtils.getSystemLocaleForBackend())
                    .post(body)
                    .build() : new Request.Builder()
                    .header("X-USER-ID", Long.valueOf(Global.getUser().getId()).toString())
                    .header("X-USER-ACCESS-TOKEN", Global.getUser().getAccess_token())
                    .header("User-Agent", RequestFactory.validateAgent())
                    .url(url)
                    .post(body)
                    .build();
        }
        call(callback, request);
    }

    /**
     * Fire and forget: the result and any failure are dropped by the empty callback.
     */
    public static void waterMl(float ml) {
        final FormBody body = new FormBody.Builder().add("ml", String.valueOf(ml)).build();
        post(Global.getApiUrl("https://api.sweat.com") + "/api/v8/" + WATER_URL, body, new NetworkCallback(null) {
            @Override
            public void onSuccess(String data) {

            }

            @Override
            public void onFailure(int status, String message) {

            }
        });
    }

    /**
     * The time is sent as its decimal string in log_on.
     */
    public static void logSteps(int steps, int goalSteps, long time, NetworkCallback callback) {
        final FormBody body = new FormBody.Builder().add("steps", String.valueOf(steps))
                .add("goal_steps", String.valueOf(goalSteps))
                .add("log_on", String.valueOf(time))
                .build();
        post(Global.getApiUrl("https://api.sweat.com") + "/api/v8/" + STEP_LOG_URL, body, callback);
    }

    /**
     * Same path as rmFavorite; POST adds the favourite and DELETE removes it.
     */
    public static void addFavorite(int recipeId, NetworkCallback callback) {
        final FormBody body = new FormBody.Builder().build();
        post(Global.getDomainUrl("/api/v8/") + RECIPE_URL + "/" + recipeId + "/favourite", body, callback);
    }

    public static void rmFavorite(int recipeId, NetworkCallback callback) {
        final FormBody body = new FormBody.Builder().build();
        delete(Global.getDomainUrl("/api/v8/") + RECIPE_URL + "/" + recipeId + "/favourite", body, callback);
    }

    /**
     * Blocking; a Void result returns null on success and throws on error.
     */
    public static Void rateAppPopup() throws Exception {
        final FormBody body = new FormBody.Builder().build();
        Request request = createPostRequest(Global.getApiUrl("https://api.sweat.com") + "/api/v8/" + APP_RATINGS_POPUP, body);
        return executeAndParseResponse(request, Void.class);
    }

    /**
     * A null comment leaves the "body" field out, so only the rating is sent.
     */
    public static Void sendAppRating(int rate, String comment) throws Exception {
        final FormBody.Builder body = new FormBody.Builder().add("rating", String.valueOf(rate));
        if (comment != null) {
            body.add("body", comment);
        }
        Request request = createPostRequest(Global.getApiUrl("https://api.sweat.com") + "/api/v8/" + APP_RATINGS, body.build());
        return executeAndParseResponse(request, Void.class);
    }

    /**
     * Gson parses the JSON array straight into LissType[]; the relative "/api/v8/" path is joined
     * to the API URL before createGetRequest.
     */
    public static LissType[] getLissTypes() throws Exception {
        final Request request = RequestFactory.createGetRequest(Global.getApiUrl("https://api.sweat.com") + "/api/v8/" + LISS_TYPES);
        return RequestFactory.executeAndParseResponse(request, LissType[].class);
    }

    /**
     * Same pattern under v11 for the program list.
     */
    public static Program[] getTrainerPrograms() throws Exception {
        final Request request = RequestFactory.createGetRequest(Global.getApiUrl("https://api.sweat.com") + "/api/v11/" + TRAINER_PROGRAMS);
        return RequestFactory.executeAndParseResponse(request, Program[].class);
    }

    /**
     * Cache bypassed so a just-changed favourite shows at once.
     */
    public static void getFavorite(NetworkCallback callback) {
        get(RECIPE_URL + "/favourites", "/api/v8/", callback, false, true);
    }

    /**
     * Moves the user to another workout group with a v8 PUT; the week and workout overload below
     * sends those two fields instead.
     */
    public static Void updateTrainerPrograms(long workoutGroupId) throws Exception {
        final FormBody.Builder body = new FormBody.Builder().add("workout[workout_group_id]", String.valueOf(workoutGroupId));
        Request request = createPutRequest("/api/v8/", TRAINER_PROGRAM, body.build(), false);
        return executeAndParseResponse(request, Void.class);
    }

    public static Void updateTrainerPrograms(int week, long workoutId) throws Exception {
        final FormBody.Builder body = new FormBody.Builder()
                .add("workout[week]", String.valueOf(week))
                .add("workout[workout_id]", String.valueOf(workoutId));
        Request request = createPutRequest("/api/v8/", TRAINER_PROGRAM, body.build(), false);
        return executeAndParseResponse(request, Void.class);
    }

    /**
     * Hands every async request to OkHttp. A null request reports -1 with an empty message to the
     * callback, if there is one.
     */
    private static void call(NetworkCallback callback, Request request) {
        if (request == null) {
            if (callback != null) {
                callback.onFailure(-1, "");
            }
            return;
        }
        final HttpUrl url = request.url();
        if (url == null) {
            if (callback != null) {
                callback.onFailure(-1, "");
            }
            return;
        }

        // A no-op callback is substituted because enqueue needs one; NetworkCallback is passed to
        // enqueue, so it is OkHttp's Callback type.
        if (callback == null) {
            callback = new NetworkCallback(null) {
                @Override
                public void onSuccess(String data) {

                }

                @Override
                public void onFailure(int status, String message) {

                }
            };
        }

        // Enqueued on OkHttp's dispatcher, so the callback runs on a background thread, not the
        // main thread.
        final Call call = sClient.newCall(request);
        call.enqueue(callback);
    }

    /**
     * Creates the client once. Later calls do nothing, even with another Context, and the Context
     * is kept by the interceptor for its connectivity checks.
     */
    public static void init(final Context context) {
        if (sClient == null) {
            HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
            interceptor.setLevel(HttpLoggingInterceptor.Level.NONE);

            // Disk cache of 10 * 1024 * 1024 = 10485760 bytes under the app's files directory,
            // with 30-second connect and read timeouts. The logging interceptor is set to level
            // NONE.
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .cache(new Cache(new File(context.getFilesDir() + "/requests/"), 10 * 1024 * 1024))
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .addInterceptor(interceptor)
                    .addNetworkInterceptor(new Interceptor() {
                        @Override
                        public Response intercept(Chain chain) throws IOException {
                            Request request = chain.request();
                            // A network interceptor runs only for responses fetched from the
                            // network. Here it replaces their caching headers so the disk cache
                            // stores them; 2419200 seconds is 28 days (2419200 / 86400).
                            String cacheHeaderValue = isNetworkConnectionAvailable(context)
                                    ? "public, max-age=2419200" //force every request cache for 28 days
                                    : "public, only-if-cached, max-stale=2419200";

                            okhttp3.Response originalResponse = chain.proceed(request.newBuilder().build());
                            return originalResponse.newBuilder()
                                    .removeHeader("Pragma")
                                    .removeHeader("Cache-Control")
                                    .header("Cache-Control", cacheHeaderValue)
                                    .build();
                        }
                    });

            sClient = builder.build();
            // Evicting right after creation means the disk cache starts empty each time the client
            // is built.
            clearCache();
        }
    }

    /**
     * Removes every cached response. It needs init to have run, since it reads sClient's cache
     * directly.
     */
    public static void clearCache() {
        try {
            sClient.cache().evictAll();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Counts CONNECTING as available, so a network still coming up counts as online; no active
     * network at all gives false.
     */
    static boolean isNetworkConnectionAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        if (networkInfo == null) {
            return false;
        }

        NetworkInfo.State networkState = networkInfo.getState();
        return networkState == NetworkInfo.State.CONNECTED || networkState == NetworkInfo.State.CONNECTING;
    }

    /**
     * Async list of activity types from v8.
     */
    public static void getUserActivityTypes(NetworkCallback callback) {
        get(USER_ACTIVITY_TYPE, "/api/v8/", callback);
    }

    /**
     * Async check for a newer Android release, via v8.
     */
    public static void checkUpdate(NetworkCallback callback) {
        get(CHECK_UPDATE, "/api/v8/", callback);
    }

    /**
     * Downloads url to destinationFile on the io scheduler and emits progress as a percentage on
     * the main thread. No app headers are sent, but the shared client's cache and interceptors
     * apply.
     */
    public static Observable<Integer> downloadFileByOkio(final String url, final File destinationFile) {
        return Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(@io.reactivex.annotations.NonNull ObservableEmitter<Integer> e) throws Exception {
                BufferedSource bufferedSource = null;
                BufferedSink bufferedSink = null;
                try {

                    final Request request = new Request.Builder().url(url).build();
                    // Blocks the io thread; a non-2xx status closes the response and becomes an
                    // IOException, which goes to onError below.
                    final Response response = sClient.newCall(request).execute();
                    if (!response.isSuccessful()) {
                        response.close();
                        throw new IOException("HTTP " + response.code());
                    }
                    final ResponseBody body = response.body();
                    // contentLength is -1 when the server does not send a length; progress is then
                    // never emitted, but the file is still written.
                    final long totalSize = body.contentLength();
                    bufferedSource = body.source();

                    bufferedSink = Okio.buffer(Okio.sink(destinationFile));
                    Buffer sink = bufferedSink.buffer();

                    long totalRead = 0;
                    long read = 0;
                    // Reads in chunks of at most 8 * 1024 = 8192 bytes.
                    long bufferSize = 8 * 1024;
                    while ((read = bufferedSource.read(sink, bufferSize)) != -1) {
                        // emit pushes each chunk to the file, so at most about one chunk sits in
                        // memory.
                        bufferedSink.emit();
                        totalRead += read;
                        if (totalSize > 0) {
                            // For example 4096 bytes read of 16384 gives 4096 * 100 / 16384 = 25.
                            // Multiplying in long keeps large files from overflowing before the
                            // division.
                            e.onNext((int) ((totalRead * 100) / totalSize));
                        }
                    }

                    bufferedSink.flush();
                } catch (IOException error) {
                    error.printStackTrace();
                    // IOExceptions end the stream with an error; other exception types propagate
                    // out of subscribe.
                    e.onError(error);
                } finally {
                    // Closing the source also closes the response body and releases the
                    // connection.
                    Util.closeQuietly(bufferedSink);
                    Util.closeQuietly(bufferedSource);
                }
                // After onError this has no effect, because an Observable delivers at most one
                // terminal event.
                e.onComplete();
            }
        })
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
