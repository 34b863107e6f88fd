/*
 * Builds and hands out the Retrofit instances and the GraphQL client used for the app's API, and
 * keeps a list of GET URLs currently in flight. init must run first. It makes an OkHttp client
 * whose interceptor adds the User-Agent and either credentials or a locale parameter and records
 * each GET URL, and then three Retrofit builders that differ in base URL and in which fields Gson
 * reads or writes. The getters build a fresh Retrofit from those builders each time. In-flight
 * tracking uses three lists: the interceptor appends to adds, NetworkCallback appends finished
 * calls to removes, and isApiCallinAir folds both into urls before checking a request.
 */
package com.evvenix.sweatwithkayla.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.apollographql.apollo.ApolloClient;
import com.apollographql.apollo.network.OkHttpExtensionsKt;
import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.GsonBuilder;
import com.evvenix.sweatwithkayla.Global;
import com.evvenix.sweatwithkayla.entities.activeworkout.activity.Exercise;
import com.evvenix.sweatwithkayla.entities.activeworkout.activity.WorkoutActivity;
import com.evvenix.sweatwithkayla.entities.activeworkout.activity.WorkoutResult;
import com.evvenix.sweatwithkayla.entities.activeworkout.activity.WorkoutReward;
import com.evvenix.sweatwithkayla.entities.activeworkout.activity.volume.ExerciseVolume;
import com.evvenix.sweatwithkayla.entities.activeworkout.asset.Asset;
import com.evvenix.sweatwithkayla.entities.activeworkout.equipment.Equipment;
import com.evvenix.sweatwithkayla.entities.activeworkout.phase.PhaseBehaviour;
import com.evvenix.sweatwithkayla.entities.activeworkout.phase.PhaseCompletion;
import com.evvenix.sweatwithkayla.entities.activeworkout.session.WorkoutActivitySession;
import com.evvenix.sweatwithkayla.requests.RequestFactory;
import com.evvenix.sweatwithkayla.utils.livedatanetwork.LiveDataCallAdapterFactory;

import java.io.IOException;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class NetworkUtils {
    public static final boolean API_LOGGING = false;
    private static final boolean ENABLE_CACHE = false;
    private static final String USER_AGENT = RequestFactory.validateAgent();
    /**
     * Default base URLs; each is passed through Global.getApiUrl whenever a builder or Retrofit is
     * set up.
     */
    private static final String API_URL = "https://api.fitness-app.example";
    private static final String STATIC_API_URL = "https://static.fitness-app.example";
    /**
     * The three builders are set only by init, and each keeps the OkHttp client made there.
     */
    private static Retrofit.Builder BUILDER;
    private static Retrofit.Builder EXPOSE_ONLY_BUILDER;
    private static Retrofit.Builder STATIC_API_BUILDER;
    private static ApolloClient sFANApolloClient;

    /**
     * GET URLs counted as in flight; only isApiCallinAir and clearCalllist change it directly.
     */
    private static ArrayList<String> urls = new ArrayList<>();
    /**
     * URLs added by the interceptor as requests go out, guarded by the list's own lock and merged
     * into urls at the next check.
     */
    private static ArrayList<String> adds = new ArrayList<>();
    /**
     * URLs of finished calls, queued by removeApiCall and merged into urls at the next check.
     */
    private static ArrayList<String> removes = new ArrayList<>();

    /**
     * Non-GET requests are never reported as in flight. Pending adds are merged before pending
     * removes, so a call that started and finished since the last check is not counted; the match
     * is on the full URL string, query included.
     */
    public static boolean isApiCallinAir(Request request) {

        if (request.method().equals("GET")) {
            if (!adds.isEmpty()) {
                synchronized (adds) {
                    urls.addAll(adds);
                    adds.clear();
                }
            }
            if (!removes.isEmpty()) {
                synchronized (removes) {
                    urls.removeAll(removes);
                    removes.clear();
                }
            }


            for (String url : urls) {
                if (url != null && url.equals(request.url().toString())) {
                    return true;
                }
            }

        }
        return false;
    }

    /**
     * Queues the URL only; it leaves urls at the next isApiCallinAir check, not at once.
     */
    public static void removeApiCall(Request request) {

        if (request.method().equals("GET")) {
            synchronized (removes) {
                removes.add(request.url().toString());
            }
        }
    }

    /**
     * Creates our http client using our interceptor
     * Excludes annotated fields from <code>getRetrofit()</code> that match the
     * <code>@SkipSerialisation</code> or <code>@SkipExport</code> annotation
     *
     * @param context application context
     */
    public static void init(final Context context) {

        OkHttpClient.Builder okHttpClient = new OkHttpClient.Builder();
        // Every request from the clients built in init passes through here and is rebuilt with
        // extra headers before it is sent.
        okHttpClient.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request original = chain.request();

                // Request customization: add request headers
                Request.Builder requestBuilder = original.newBuilder()
                        .header("User-Agent", USER_AGENT);
                // The URL is recorded before the locale parameter below can be added, so it
                // matches the URL that NetworkCallback later removes, which comes from
                // call.request().
                if (original.method().equals("GET")) {
                    String url = original.url().toString();
                    if (url != null) {
                        synchronized (adds) {
                            adds.add(url);
                        }
                    }
                }
                // Credentials are chosen in order: the signed-in user's id and token when the
                // token is non-empty, otherwise the temporary id and token, otherwise no
                // credentials and a locale query parameter instead.
                if (Global.getUser() != null && Global.getUser().getAccess_token() != null && !Global.getUser().getAccess_token().isEmpty() && !Long.valueOf(Global.getUser().getId()).toString().isEmpty()) {
                    requestBuilder.header("X-USER-ID", Long.valueOf(Global.getUser().getId()).toString());
                    requestBuilder.header("X-USER-ACCESS-TOKEN", Global.getUser().getAccess_token());
                } else if (Global.hasTempDetails()) {
                    requestBuilder.header("X-USER-ID", Global.getTempUserId());
                    requestBuilder.header("X-USER-ACCESS-TOKEN", Global.getTempUserToken());
                } else {
                    HttpUrl originalUrl = original.url();
                    HttpUrl urlModified = originalUrl.newBuilder().addQueryParameter("locale", LocaleUtils.getSystemLocaleForBackend()).build();
                    requestBuilder.url(urlModified);
                }

                requestBuilder.method(original.method(), original.body());
                return chain.proceed(requestBuilder.build());
            }
        });

        // Both timeouts are 60 seconds; this builder, interceptor included, backs every client
        // made below.
        okHttpClient.readTimeout(60, TimeUnit.SECONDS);
        okHttpClient.connectTimeout(60, TimeUnit.SECONDS);

        // Main API builder: Gson skips final, transient and static fields both ways, and when
        // writing it also skips fields marked SkipSerialisation or SkipExport. Each build() of the
        // OkHttp builder gives a separate client with the same settings.
        BUILDER = new Retrofit.Builder()
                .baseUrl(Global.getApiUrl(API_URL))
                .client(okHttpClient.build())
                .addCallAdapterFactory(new LiveDataCallAdapterFactory())
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder()
                        .excludeFieldsWithModifiers(Modifier.FINAL, Modifier.TRANSIENT, Modifier.STATIC)
                        .addSerializationExclusionStrategy(new ExclusionStrategy() {
                            @Override
                            public boolean shouldSkipField(FieldAttributes f) {
                                return f.getAnnotation(SkipSerialisation.class) != null || f.getAnnotation(SkipExport.class) != null;
                            }

                            @Override
                            public boolean shouldSkipClass(Class<?> clazz) {
                                return false;
                            }
                        })
                        .registerTypeAdapter(Asset.class, new Asset.AssetDeserializer())
                        .registerTypeAdapter(Equipment.class, new Equipment.EquipmentDeserializer())
                        .registerTypeAdapter(Equipment.class, new Equipment.EquipmentSerializer())
                        .registerTypeAdapter(PhaseCompletion.class, new PhaseCompletion.PhaseCompletionDeserializer())
                        .registerTypeAdapter(PhaseBehaviour.class, new PhaseBehaviour.PhaseBehaviourDeserializer())
                        .registerTypeAdapter(ExerciseVolume.class, new ExerciseVolume.ExerciseVolumeDeserializer())
                        .registerTypeAdapter(Exercise.class, new Exercise.ExerciseDeserializer())
                        .registerTypeAdapter(WorkoutActivity.class, new WorkoutActivity.WorkoutActivityDeserializer())
                        .registerTypeAdapter(WorkoutResult.class, new WorkoutReward.WorkoutRewardDeserializer())
                        .registerTypeAdapter(WorkoutReward.class, new WorkoutReward.WorkoutRewardDeserializer())
                        .registerTypeAdapter(WorkoutActivitySession.class, new WorkoutActivitySession.WorkoutActivitySessionRemoteSerializer())
                        .create()));

        // Same server and type adapters, but Gson reads and writes only fields marked @Expose, and
        // the SkipSerialisation and SkipExport annotations play no part.
        EXPOSE_ONLY_BUILDER = new Retrofit.Builder()
                .baseUrl(Global.getApiUrl(API_URL))
                .client(okHttpClient.build())
                .addCallAdapterFactory(new LiveDataCallAdapterFactory())
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder()
                        .excludeFieldsWithoutExposeAnnotation()
                        .registerTypeAdapter(Asset.class, new Asset.AssetDeserializer())
                        .registerTypeAdapter(Equipment.class, new Equipment.EquipmentDeserializer())
                        .registerTypeAdapter(Equipment.class, new Equipment.EquipmentSerializer())
                        .registerTypeAdapter(PhaseCompletion.class, new PhaseCompletion.PhaseCompletionDeserializer())
                        .registerTypeAdapter(PhaseBehaviour.class, new PhaseBehaviour.PhaseBehaviourDeserializer())
                        .registerTypeAdapter(ExerciseVolume.class, new ExerciseVolume.ExerciseVolumeDeserializer())
                        .registerTypeAdapter(Exercise.class, new Exercise.ExerciseDeserializer())
                        .registerTypeAdapter(WorkoutActivity.class, new WorkoutActivity.WorkoutActivityDeserializer())
                        .registerTypeAdapter(WorkoutResult.class, new WorkoutReward.WorkoutRewardDeserializer())
                        .registerTypeAdapter(WorkoutReward.class, new WorkoutReward.WorkoutRewardDeserializer())
                        .registerTypeAdapter(WorkoutActivitySession.class, new WorkoutActivitySession.WorkoutActivitySessionRemoteSerializer())
                        .create()));

        // Builder for the static-content server: like the main builder, except that only
        // SkipSerialisation is skipped when writing, so SkipExport fields are sent.
        STATIC_API_BUILDER = new Retrofit.Builder()
                .baseUrl(Global.getApiUrl(STATIC_API_URL))
                .client(okHttpClient.build())
                .addCallAdapterFactory(new LiveDataCallAdapterFactory())
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder()
                        .excludeFieldsWithModifiers(Modifier.FINAL, Modifier.TRANSIENT, Modifier.STATIC)
                        .addSerializationExclusionStrategy(new ExclusionStrategy() {
                            @Override
                            public boolean shouldSkipField(FieldAttributes f) {
                                return f.getAnnotation(SkipSerialisation.class) != null;
                            }

                            @Override
                            public boolean shouldSkipClass(Class<?> clazz) {
                                return false;
                            }
                        })
                        .registerTypeAdapter(Asset.class, new Asset.AssetDeserializer())
                        .registerTypeAdapter(Equipment.class, new Equipment.EquipmentDeserializer())
                        .registerTypeAdapter(Equipment.class, new Equipment.EquipmentSerializer())
                        .registerTypeAdapter(PhaseCompletion.class, new PhaseCompletion.PhaseCompletionDeserializer())
                        .registerTypeAdapter(PhaseBehaviour.class, new PhaseBehaviour.PhaseBehaviourDeserializer())
                        .registerTypeAdapter(ExerciseVolume.class, new ExerciseVolume.ExerciseVolumeDeserializer())
                        .registerTypeAdapter(Exercise.class, new Exercise.ExerciseDeserializer())
                        .registerTypeAdapter(WorkoutActivity.class, new WorkoutActivity.WorkoutActivityDeserializer())
                        .registerTypeAdapter(WorkoutResult.class, new WorkoutReward.WorkoutRewardDeserializer())
                        .registerTypeAdapter(WorkoutReward.class, new WorkoutReward.WorkoutRewardDeserializer())
                        .registerTypeAdapter(WorkoutActivitySession.class, new WorkoutActivitySession.WorkoutActivitySessionRemoteSerializer())
                        .create()));
    }


    /**
     * init must have run first, or BUILDER is null. This and the two getters below build a new
     * Retrofit on every call, on the API server the setting names at that time
     * (Global.getApiUrl).
     */
    public static Retrofit getRetrofit() {
        return BUILDER.baseUrl(Global.getApiUrl(API_URL)).build();
    }

    public static Retrofit getExposedOnlyRetrofit() {
        return EXPOSE_ONLY_BUILDER.baseUrl(Global.getApiUrl(API_URL)).build();
    }

    public static Retrofit getStaticApiRetrofit() {
        return STATIC_API_BUILDER.baseUrl(Global.getApiUrl(STATIC_API_URL)).build();
    }

    /**
     * The same as getRetrofit.
     */
    public static Retrofit getInstance() {
        return getRetrofit();
    }

    /**
     * Another name for getRetrofit.
     */
    public static Retrofit getClient() {
        return getRetrofit();
    }

    /**
     * Another name for getRetrofit.
     */
    public static Retrofit getApiClient() {
        return getRetrofit();
    }

    /**
     * Form fields in the API's nested form: keys[i] of object objectNames[i] (or of the last
     * object name when there are fewer) becomes "object[key]", so {"user"}, {"unit_system_id"},
     * {"2"} gives user[unit_system_id]=2.
     */
    public static Map<String, String> createFormUrlEncodedMap(String[] objectNames, String[] keys, String[] values) {
        Map<String, String> fields = new HashMap<>();
        // Pairs stop at the shorter of keys and values, so extra keys or values are dropped; a
        // repeated field name keeps the later value.
        for (int i = 0; i < keys.length && i < values.length; i++) {
            // An empty objectNames array leaves keys bare, e.g. {}, {"email"}, {"x"} gives
            // email=x; indexes past the end of objectNames reuse the last name.
            String objectName = objectNames.length == 0 ? null : objectNames[Math.min(i, objectNames.length - 1)];
            fields.put(objectName == null ? keys[i] : objectName + "[" + keys[i] + "]", values[i]);
        }
        return fields;
    }

    /**
     * A bare client for any base URL, with no interceptor: no User-Agent, credentials, locale or
     * in-flight tracking. It uses default Gson settings and no LiveData call adapter, and a new
     * OkHttp client is built on every call.
     */
    public static Retrofit getRetrofit(String url) {

        OkHttpClient.Builder okHttpClient = new OkHttpClient.Builder();
        okHttpClient.readTimeout(60, TimeUnit.SECONDS);
        okHttpClient.connectTimeout(60, TimeUnit.SECONDS);
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(url)
                .client(okHttpClient.build())
                .addConverterFactory(GsonConverterFactory.create());

        return builder.build();
    }

    /**
     * Looks only at the active network: true also while that network is still connecting, false
     * when there is none.
     */
    public static boolean isInternetConnected(Context context) {
        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }

    /**
     * The food-and-nutrition GraphQL client: POSTs to /graphql on the API server, with the
     * credentials and User-Agent of getRetrofit(). Built once, after init.
     */
    public static synchronized ApolloClient getFANApolloClient() {
        // Built on first use and then kept, so a later change to the API URL or a later init does
        // not reach it. The cast holds because getRetrofit's call factory is the OkHttpClient that
        // init set on BUILDER.
        if (sFANApolloClient == null) {
            ApolloClient.Builder builder = new ApolloClient.Builder()
                    .serverUrl(Global.getApiUrl(API_URL) + "/graphql");
            sFANApolloClient = OkHttpExtensionsKt.okHttpClient(builder, (OkHttpClient) getRetrofit().callFactory()).build();
        }
        return sFANApolloClient;
    }

    /**
     * Same as isInternetConnected.
     */
    public static boolean isNetworkAvailable(Context context) {
        return isInternetConnected(context);
    }

    /**
     * Empties only urls; URLs still pending in adds or removes are applied at the next
     * isApiCallinAir, so a GET sent just before this can show up again.
     */
    public static void clearCalllist() {
        urls.clear();
    }
}
