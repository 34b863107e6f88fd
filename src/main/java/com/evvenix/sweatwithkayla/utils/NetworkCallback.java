/*
 * Turns each Retrofit response into one outcome for the subclass: onResult with the body on
 * success, or handleError with an ApiError whose code is chosen from the HTTP status and the error
 * body. Before onResult, a successful response has its USER_TRIAL and USER_EXPIRED headers read to
 * update the subscription state. stopListening and resumeListening let the owner pause delivery: a
 * response that arrives while paused is kept and handed over on resume, and the delivered flag
 * stops a later path from handing a result over again. Transport failures are re-sent on a clone
 * of the call until maxRetries attempts have failed, and then reported as error 5000.
 */
package com.evvenix.sweatwithkayla.utils;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.evvenix.sweatwithkayla.Global;
import com.evvenix.sweatwithkayla.SweatActivity;
import com.evvenix.sweatwithkayla.fragment.BaseFragment;
import com.evvenix.sweatwithkayla.entities.activeworkout.AppEvent;
import com.evvenix.sweatwithkayla.analytics.events.EventLogger;
import com.evvenix.sweatwithkayla.entities.ApiError;
import com.evvenix.sweatwithkayla.entities.ApiErrorArrayMessage;

import java.io.IOException;

import okhttp3.Headers;

import org.json.JSONArray;
import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class NetworkCallback<T> implements Callback<T> {
    private static final String TAG = NetworkCallback.class.getSimpleName();


    private static Gson sGson = new Gson();
    /**
     * Failures counted so far; onFailure compares it with maxRetries.
     */
    private int retry;
    /**
     * Total attempts, the first one included, before onFailure gives up; the default of 3 allows
     * two re-sends.
     */
    private int maxRetries = 3;
    /**
     * Set by stopListening; while true, responses are stored rather than delivered, and failures
     * are dropped.
     */
    private boolean cancel = false;
    private boolean delivered = false;
    /**
     * The response kept while paused, so resumeListening can deliver it later.
     */
    private Response<T> response;

    /**
     * Registers this callback with the activity when one is given; with a null activity the
     * callback is simply not registered.
     */
    public NetworkCallback(SweatActivity activity) {
        if (activity != null) {
            activity.registerNetworkCallbacks(this);
        }
    }

    /**
     * For a fragment: the call follows its activity's network callbacks (none while the fragment
     * is detached).
     */
    public NetworkCallback(BaseFragment fragment) {
        this(fragment == null ? null : fragment.getSweatActivity());
    }

    /**
     * Like the one-argument constructor, but sets the attempt limit used by onFailure; 0 or 1
     * reports the error on the very first failure.
     */
    public NetworkCallback(SweatActivity activity, int retry) {
        if (activity != null) {
            activity.registerNetworkCallbacks(this);
        }
        maxRetries = retry;
    }

    public void stopListening() {
        cancel = true;
    }


    /**
     * Clears the pause and, if nothing has been delivered yet and a response arrived meanwhile,
     * delivers it at once on the caller's thread.
     */
    public void resumeListening() {
        cancel = false;
        if (!delivered) {
            if (response != null) {
                deliverResult(response);
            }
        }
    }

    /**
     * Hands the response to onResult or to handleError and then marks the callback as delivered; a
     * null response is reported as error 5000.
     */
    private void deliverResult(Response<T> response) {

        if (response != null) {
            if (response.isSuccessful()) {
                Headers headers = response.headers();
                // subscription state is sent back in the response headers
                if (headers != null) {
                    String userInTrial = headers.get("USER_TRIAL");
                    String userExpired = headers.get("USER_EXPIRED");
                    boolean inTrial = false;
                    boolean expired = false;
                    // Only the exact string "true" sets a flag; a missing or empty header, or
                    // "TRUE", leaves it false.
                    if (!TextUtils.isEmpty(userInTrial)) {
                        inTrial = userInTrial.equals("true");
                    }
                    if (!TextUtils.isEmpty(userExpired)) {
                        expired = userExpired.equals("true");
                    }

                    // Both flags true reports flag 0 and expired alone reports flag 1; a response
                    // that is not expired clears the stored expiry, e.g. USER_TRIAL=true with
                    // USER_EXPIRED absent gives setAccountExpired(false).
                    if (inTrial && expired) {
                        onSubscriptionExpired(0);
                    } else if (expired) {
                        onSubscriptionExpired(1);
                    } else if (!expired) {
                        Global.setAccountExpired(false);
                    }

                    // Subclasses see the headers only after the subscription state has been
                    // updated.
                    onHeaderResult(headers);
                }
                if (response.body() != null) {
                    onResult(response.body());
                } else {
                    onResult(null);
                }
            } else {
                // Reading the error body can throw IOException; that case and a JSON problem both
                // fall back to the generic 5000 error.
                try {
                    handleLogicError(response.code(), response.errorBody().string());
                } catch (JSONException e) {
                    ApiError error = new ApiError();
                    error.setCode(5000);
                    handleError(error);
                } catch (IOException e) {
                    ApiError error = new ApiError();
                    error.setCode(5000);
                    handleError(error);
                }
            }
        } else {
            ApiError error = new ApiError();
            error.setCode(5000);
            handleError(error);
        }

        delivered = true;

    }

    /**
     * Runs for every response, paused or not: a non-2xx status is first logged as an API failure
     * event, and the request URL is queued for removal from the in-flight GET list.
     */
    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        Log.i(TAG, "onResponse");
        if (!response.isSuccessful()) {
            // Logging errors are swallowed so they cannot keep the response from being handled.
            try {
                EventLogger.log(new AppEvent.Builder("SWKAppEventNameAPIFailure")
                        .addField("SWKAppEventParameterStatus", response.code())
                        .addField("SWKAppEventParameterURL", call.request().url().toString())
                        .build());
            } catch (Exception e) {}
        }
        NetworkUtils.removeApiCall(call.request());
        // While paused, the response is kept for resumeListening, and the subclass only gets the
        // body through onBackgroundResult (null for an error status) followed by handleCancel.
        if (cancel) {
            this.response = response;
            onBackgroundResult(response.body());
            handleCancel();
        } else if (!delivered) {
            deliverResult(response);
        }

    }

    /**
     * A failure while paused is dropped: no retry, no error and nothing stored for resume.
     * Otherwise each failure counts one; with maxRetries 3, the first and second failures re-send
     * a clone of the call (a Retrofit call can be enqueued only once), and the third reports error
     * 5000.
     */
    @Override
    public void onFailure(Call<T> call, Throwable t) {
        Log.i(TAG, "onFailure: " + t.getMessage());
        NetworkUtils.removeApiCall(call.request());
        if (!cancel) {
            retry++;
            if (retry < maxRetries) {
                // retry
                call.clone().enqueue(this);
            } else {
                ApiError error = new ApiError();
                error.setCode(5000);
                handleError(error);
                delivered = true;
            }
        }

    }

    /**
     * Maps an error status and its body to an ApiError code and ends in handleError from the
     * finally block. For 401 and 403, the code parsed from the body stays unless the type matches
     * a known name; 404 and 500 fall back to 5000; any other status gives plain 5000. A body that
     * Gson or org.json cannot parse also gives 5000, because the outer catch replaces the error.
     */
    private void handleLogicError(int code, String json) throws JSONException {
        ApiError error = null;
        try {
            switch (code) {
                case 401:
                    // expired token or invalid
                    error = parseApiError(json);
                    if ("Expired".equals(error.getType())) {
                        error.setCode(5003);
                    } else if ("Unauthorised".equals(error.getType())) {
                        error.setCode(5002);
                    }

                    break;
                case 403:
                    // programme already started
                    error = parseApiError(json);
                    if ("UserAlreadyStarted".equalsIgnoreCase(error.getType())) {
                        error.setCode(5006);
                    }
                    break;
                case 404:
                    error = parseApiError(json);

                    if ("WorkoutNotSelectException".equalsIgnoreCase(error.getType())) {
                        error.setCode(5001);
                    } else if ("WorkoutWeekCompleted".equalsIgnoreCase(error.getType())) {
                        error.setCode(5005);
                    } else {
                        error.setCode(5000);
                    }
                    break;
                case 500:
                    error = parseApiError(json);
                    error.setCode(5000);
                    if ("WorkoutWeekCompleted".equalsIgnoreCase(error.getType())) {
                        error.setCode(5005);
                    } else {
                        error.setCode(5000);
                    }
                    break;
                // Tries the structured validation message first; if the body is not that shape, a
                // JSON array of strings becomes one line per string, e.g. ["a","b"] gives
                // "a\nb\n". An empty body gives 5000 instead of 5004.
                case 422:
                    //contains validation errors format this nicely
                    error = new ApiError();
                    error.setCode(5004);
                    try {
                        ApiErrorArrayMessage errorMessage = sGson.fromJson(json, ApiErrorArrayMessage.class);
                        if (errorMessage == null) {
                            // an empty body
                            error.setCode(5000);
                        } else {
                            error.setMessage(errorMessage.getCompiledMessage());
                        }
                    } catch (JsonSyntaxException e) {
                        JSONArray array = new JSONArray(json);
                        StringBuilder stringBuilder = new StringBuilder();
                        for (int d = 0; d < array.length(); d++) {
                            stringBuilder.append(array.getString(d)).append("\n");
                        }
                        error.setMessage(stringBuilder.toString());
                    }
                    break;
                default:
                    error = new ApiError();
                    error.setCode(5000);
                    break;

            }
        } catch (JsonSyntaxException | JSONException e) {
            error = new ApiError();
            error.setCode(5000);
        } finally {
            handleError(error);
        }
    }

    /**
     * Gson returns null for an empty body; that becomes a 5000 error so callers can read its type
     * without a null check.
     */
    private static ApiError parseApiError(String json) {
        ApiError error = sGson.fromJson(json, ApiError.class);
        if (error == null) {
            error = new ApiError();
            error.setCode(5000);
        }
        return error;
    }

    public abstract void onResult(T result);

    /**
     * Called with the headers of a successful response, before onResult.
     */
    public void onHeaderResult(Headers headers) {}

    /**
     * Called instead of onResult when the response arrives while paused.
     */
    public void onBackgroundResult(T result) {}

    public abstract void handleError(ApiError error);

    /**
     * The API reported the account as expired (flag 0: trial, 1: paid subscription). Unless a
     * subclass handles it itself, the expiry is recorded so the app's gates apply.
     */
    public void onSubscriptionExpired(int flag) {
        ApiLogicHandler.handleExpiration(flag);
    }

    public void handleCancel() {}

    /**
     * Reports the pause flag set by stopListening.
     */
    public boolean obsolete() {
        return cancel;
    }
}
