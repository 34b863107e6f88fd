package com.evvenix.sweatwithkayla.analytics.events;

import android.os.Bundle;
import android.util.Log;

import com.evvenix.sweatwithkayla.analytics.EmarsysHelper;
import com.evvenix.sweatwithkayla.entities.User;
import com.evvenix.sweatwithkayla.entities.activeworkout.AppEvent;
import com.evvenix.sweatwithkayla.globals.GlobalApp;
import com.evvenix.sweatwithkayla.globals.GlobalUser;
import com.evvenix.sweatwithkayla.network.Apis;
import com.evvenix.sweatwithkayla.utils.NetworkUtils;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.reactiveandroid.query.Select;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Entry point for analytics. App events go to the analytics services (Firebase Analytics and
 * Emarsys) and, when asked, into the queue of user events that is sent to the API
 * (POST user-events); plain names and {@link Event}s only go into that queue.
 */
public class EventLogger {

    private static final String TAG = EventLogger.class.getSimpleName();

    private static final String SCREEN_VIEW_EVENT_NAME = "SWKAppEventNameScreenView";
    private static final String SCREEN_VIEW_PARAMETER = "SWKAppEventParameterScreenName";

    /**
     * Firebase Analytics allows at most 40 characters in an event name and 100 in a string value.
     */
    private static final int FIREBASE_MAX_NAME_LENGTH = 40;
    private static final int FIREBASE_MAX_VALUE_LENGTH = 100;

    private static boolean sFlushing = false;

    /**
     * Queues an event with only a name for the API and sends the queue.
     */
    public static void log(String eventName) {
        log(new Event.Builder(eventName).build());
    }

    /**
     * The event was queued when it was built; this sends the queue.
     */
    public static void log(Event event) {
        Log.d(TAG, "queued " + event);
        flush();
    }

    public static void log(AppEvent appEvent) {
        log(appEvent, false, true);
    }

    /**
     * @param sendToBackend also queue the event for the API
     */
    public static void log(AppEvent appEvent, boolean sendToBackend) {
        log(appEvent, sendToBackend, true);
    }

    /**
     * @param sendToBackend    also queue the event for the API
     * @param sendToAnalytics  report the event to the analytics services
     */
    public static void log(AppEvent appEvent, boolean sendToBackend, boolean sendToAnalytics) {
        if (appEvent.requiresLogin() && !isLoggedIn()) {
            Log.d(TAG, "dropped, no user signed in: " + appEvent.getName());
            return;
        }
        Log.d(TAG, appEvent.toString());
        if (sendToAnalytics) {
            logToFirebase(appEvent);
            EmarsysHelper.trackAppEvent(appEvent.getName(), appEvent.getParameters());
        }
        if (sendToBackend) {
            queueForBackend(appEvent);
        }
    }

    public static void logEvent(AppEvent appEvent, boolean sendToBackend) {
        log(appEvent, sendToBackend);
    }

    public static void logEvent(String eventName, boolean sendToBackend) {
        log(new AppEvent.Builder(eventName).build(), sendToBackend);
    }

    public static void logScreenView(String screenName, boolean sendToBackend) {
        log(new AppEvent.Builder(SCREEN_VIEW_EVENT_NAME)
                .addField(SCREEN_VIEW_PARAMETER, screenName)
                .build(), sendToBackend);
    }

    /**
     * Only the API receives the event; the analytics services do not.
     */
    public static void logForBackend(AppEvent appEvent) {
        log(appEvent, true, false);
    }

    /**
     * Sends every queued user event that has not been sent yet. The events are marked SENDING
     * while the request runs, SENT when it succeeds and NOT_SENT again when it fails, so a later
     * flush retries them.
     */
    public static void flush() {
        send(NetworkUtils.getExposedOnlyRetrofit());
    }

    /**
     * Like {@link #flush()}, but the request carries the given user's credentials, so the queue
     * still reaches the API when the user is signed out while it is in flight.
     */
    public static void flushWithTempCredential(User user) {
        final String userId = String.valueOf(user.getId());
        final String accessToken = user.getAccess_token();
        Retrofit retrofit = NetworkUtils.getExposedOnlyRetrofit();
        OkHttpClient client = ((OkHttpClient) retrofit.callFactory()).newBuilder()
                .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                        .header("X-USER-ID", userId)
                        .header("X-USER-ACCESS-TOKEN", accessToken)
                        .build()))
                .build();
        send(retrofit.newBuilder().client(client).build());
    }

    private static void send(Retrofit retrofit) {
        final List<Event> events;
        synchronized (EventLogger.class) {
            if (sFlushing) {
                return;
            }
            events = getEventsToSend();
            if (events.isEmpty()) {
                return;
            }
            sFlushing = true;
            setStatus(events, Event.Status.SENDING);
        }
        Call<Void> call = retrofit.create(Apis.UserEvents.class).createUserEvents(new UserEvents(events));
        call.enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                synchronized (EventLogger.class) {
                    setStatus(events, response.isSuccessful() ? Event.Status.SENT : Event.Status.NOT_SENT);
                    sFlushing = false;
                }
                if (!response.isSuccessful()) {
                    Log.w(TAG, "user events rejected: " + response.code());
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                synchronized (EventLogger.class) {
                    setStatus(events, Event.Status.NOT_SENT);
                    sFlushing = false;
                }
                Log.w(TAG, "user events not sent: " + t.getMessage());
            }
        });
    }

    static List<Event> getUnsentEvents() {
        List<Event> unsent = new ArrayList<>();
        for (Event event : Select.from(Event.class).fetch()) {
            if (event.getStatus() == Event.Status.NOT_SENT) {
                unsent.add(event);
            }
        }
        return unsent;
    }

    /**
     * Called only while no flush is running, so events still marked SENDING were left by a
     * request that never finished (e.g. the process ended) and are sent again.
     */
    private static List<Event> getEventsToSend() {
        List<Event> pending = new ArrayList<>();
        for (Event event : Select.from(Event.class).fetch()) {
            if (event.getStatus() == Event.Status.NOT_SENT || event.getStatus() == Event.Status.SENDING) {
                pending.add(event);
            }
        }
        return pending;
    }

    private static void setStatus(List<Event> events, Event.Status status) {
        for (Event event : events) {
            event.setStatus(status);
            event.save();
        }
    }

    private static void queueForBackend(AppEvent appEvent) {
        Event.Builder builder = new Event.Builder(appEvent.getName()).setTime(appEvent.getLogTimeSeconds());
        for (Map.Entry<String, Object> field : appEvent.getParameters().entrySet()) {
            Object value = field.getValue();
            if (value instanceof Integer) {
                builder.addField(field.getKey(), (int) (Integer) value);
            } else if (value instanceof Long) {
                builder.addField(field.getKey(), (long) (Long) value);
            } else if (value instanceof Float) {
                builder.addField(field.getKey(), (float) (Float) value);
            } else if (value instanceof Double) {
                builder.addField(field.getKey(), (double) (Double) value);
            } else if (value instanceof Boolean) {
                builder.addField(field.getKey(), (boolean) (Boolean) value);
            } else {
                builder.addField(field.getKey(), String.valueOf(value));
            }
        }
        log(builder.build());
    }

    private static void logToFirebase(AppEvent appEvent) {
        FirebaseAnalytics firebaseAnalytics = GlobalApp.getFirebaseAnalytics();
        if (firebaseAnalytics == null) {
            return;
        }
        Bundle bundle = new Bundle();
        for (Map.Entry<String, Object> field : appEvent.getParameters().entrySet()) {
            String key = firebaseName(field.getKey());
            Object value = field.getValue();
            if (value instanceof Integer || value instanceof Long) {
                bundle.putLong(key, ((Number) value).longValue());
            } else if (value instanceof Float || value instanceof Double) {
                bundle.putDouble(key, ((Number) value).doubleValue());
            } else {
                String text = String.valueOf(value);
                bundle.putString(key, text.length() > FIREBASE_MAX_VALUE_LENGTH ? text.substring(0, FIREBASE_MAX_VALUE_LENGTH) : text);
            }
        }
        firebaseAnalytics.logEvent(firebaseName(appEvent.getName()), bundle);
    }

    /**
     * Firebase names hold only letters, digits and underscores, and at most 40 characters.
     */
    private static String firebaseName(String name) {
        String cleaned = name.replaceAll("[^A-Za-z0-9_]", "_");
        return cleaned.length() > FIREBASE_MAX_NAME_LENGTH ? cleaned.substring(0, FIREBASE_MAX_NAME_LENGTH) : cleaned;
    }

    private static boolean isLoggedIn() {
        User user = GlobalUser.getUser();
        return user != null && user.getId() > 0;
    }
}
