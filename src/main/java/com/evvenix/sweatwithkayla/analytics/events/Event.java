/*
 * Stores analytics events as rows of the user_events table and names the JSON fields used to send
 * them. Builder gathers a name, time and custom fields, and its build call runs a constructor that
 * marks the event NOT_SENT and saves it at once, so every built event is already stored. setStatus
 * lets other code move it on to SENDING and SENT.
 */
package com.evvenix.sweatwithkayla.analytics.events;

import android.util.Log;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.evvenix.sweatwithkayla.network.Apis;
import com.evvenix.sweatwithkayla.utils.DateTimeUtils;
import com.evvenix.sweatwithkayla.utils.NetworkUtils;
import com.evvenix.sweatwithkayla.utils.database.SweatDatabase;
import com.reactiveandroid.Model;
import com.reactiveandroid.annotation.Column;
import com.reactiveandroid.annotation.PrimaryKey;
import com.reactiveandroid.annotation.Table;
import com.reactiveandroid.query.Select;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@Table(name = "user_events", database = SweatDatabase.class)
public class Event extends Model {

    public enum Status {
        NOT_SENT,
        SENDING,
        SENT
    }

    private static final String TAG = Event.class.getSimpleName();

    /**
     * Row key kept in the Id column by the ORM; in this class it appears only in toString.
     */
    @PrimaryKey(name = "Id")
    private Long id;

    @Column
    @SerializedName("swk_event_name")
    @Expose
    private String eventName;

    /**
     * Sent as swk_custom_field; when added through Builder, its values are boxed String, int,
     * float, double, long or boolean.
     */
    @Column
    @SerializedName("swk_custom_field")
    @Expose
    private HashMap<String, Object> eventCustomFields;

    @Column
    @SerializedName("swk_log_time")
    @Expose
    private long logTimeSeconds;

    @Column
    private Status status;

    public Event() { }

    /**
     * Starts with an empty custom-field map, so getEventCustomFields is not null for events made
     * here.
     */
    Event(String eventName, long logTimeSeconds) {
        this(eventName, logTimeSeconds, new HashMap<String, Object>());
    }

    /**
     * Keeps the caller's map itself, not a copy, so later Builder.addField calls still change this
     * event's in-memory fields; save() runs last so the row gets all values and NOT_SENT.
     */
    Event(String eventName, long logTimeSeconds, @NotNull HashMap<String, Object> eventCustomFields) {
        this.eventName = eventName;
        this.logTimeSeconds = logTimeSeconds;
        this.eventCustomFields = eventCustomFields;
        this.status = Status.NOT_SENT;
        save();
    }

    public String getEventName() {
        return eventName;
    }

    public Map<String, Object> getEventCustomFields() {
        return eventCustomFields;
    }

    public long getLogTimeSeconds() {
        return logTimeSeconds;
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return "Event{" +
                "id=" + id +
                ", eventName='" + eventName + '\'' +
                ", eventCustomFields=" + eventCustomFields +
                ", logTimeSeconds=" + logTimeSeconds +
                ", status=" + status +
                '}';
    }

    /**
     * Logs several events by name and one built with four fields, then fetches every stored Event
     * row and logs its name, time, status and fields.
     */
    public static void test() {
        EventLogger.log("SamTestLog");
        EventLogger.log("SamTestLog2");
        EventLogger.log("SamTestLog3");

        Event event = new Builder("SamTestBuilder")
                .addField("Age", 10)
                .addField("Sex", "Male")
                .addField("Height", 172.5)
                .addField("Weight", 72.5)
                .setTime(DateTimeUtils.getCurrentTimeSeconds())
                .build();
        EventLogger.log(event);
        EventLogger.log("SamTestLog2");
        EventLogger.log("SamTestLog3");

        List<Event> events = Select.from(Event.class).fetch();
        for (Event event1 : events) {
            Log.i(TAG, String.format("EventName: %s, LogTime: %d, Status: %s, CustomFields: %s",
                    event1.eventName,  event1.logTimeSeconds, event1.status.name(), event1.eventCustomFields.toString()));
        }
    }

    /**
     * Posts the UserEvents payload asynchronously through the shared Retrofit instance; the
     * callbacks only log the HTTP code or failure message and change no event status.
     */
    public static void testGeneratePayload() {
        Apis.UserEvents userEventApi = NetworkUtils.getRetrofit().create(Apis.UserEvents.class);
        Call<Void> call = userEventApi.createUserEvents(UserEvents.getUserEvents());
        call.enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                Log.i(TAG, "onResponse: " + response.code());
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                Log.i(TAG, "onFailure: " + t.getMessage());
            }
        });
    }


    /**
     * Each addField overload writes into one shared map and returns the builder for chaining; a
     * repeated key replaces the earlier value.
     */
    public static class Builder {

        private final String eventName;

        private long eventTime = 0L;
        private HashMap<String, Object> customFields = new HashMap<>();

        public Builder(String eventName) {
            this.eventName = eventName;
        }

        public Builder addField(String key, String value) {
            customFields.put(key, value);
            return this;
        }

        public Builder addField(String key, int value) {
            customFields.put(key, value);
            return this;
        }

        public Builder addField(String key, float value) {
            customFields.put(key, value);
            return this;
        }

        public Builder addField(String key, double value) {
            customFields.put(key, value);
            return this;
        }

        public Builder addField(String key, long value) {
            customFields.put(key, value);
            return this;
        }

        public Builder addField(String key, boolean value) {
            customFields.put(key, value);
            return this;
        }

        public Builder setTime(long logTimeSeconds) {
            this.eventTime = logTimeSeconds;
            return this;
        }

        public Event build() {
            // A time of 0 means none was set, so the current time is used
            long eventTime = (this.eventTime == 0) ? DateTimeUtils.getCurrentTimeSeconds() : this.eventTime;
            return new Event(eventName, eventTime, customFields);
        }

    }

}
