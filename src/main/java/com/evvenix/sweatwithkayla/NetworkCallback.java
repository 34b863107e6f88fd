/*
 * Adapts OkHttp's Callback into two abstract hooks, onSuccess(String) and onFailure(int, String),
 * and behaves differently depending on which constructor was used. With an Activity, both hooks
 * run on the UI thread, handler exceptions are caught and logged to Crashlytics, and error
 * responses are logged as analytics events before their status and body are mapped to small
 * failure codes. With a Context, the hooks run on the OkHttp callback thread and receive the raw
 * body or the raw HTTP status. Successful Activity-mode responses also pass the parsed Date header
 * to Global.setServerDate before onSuccess runs.
 */
package com.evvenix.sweatwithkayla;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.crashlytics.android.Crashlytics;
import com.google.gson.JsonParseException;
import com.evvenix.sweatwithkayla.entities.activeworkout.AppEvent;
import com.evvenix.sweatwithkayla.analytics.events.EventLogger;
import com.evvenix.sweatwithkayla.utils.LogUtils;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class NetworkCallback implements Callback {
    /**
     * Each constructor sets only one of mActivity and mContext, and the non-null one decides which
     * branch of onResponse runs.
     */
    private Activity mActivity;
    private Context mContext;
    /**
     * Matches the HTTP Date header form, for example "Tue, 15 Nov 1994 08:12:31 GMT". Locale.US
     * makes day and month names parse in English whatever the device language is.
     */
    SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US);

    public NetworkCallback(Activity activity) {
        this.mActivity = activity;
    }

    public NetworkCallback(Context context) {
        this.mContext = context;
    }

    /**
     * Returns the Context if one was given, otherwise the Activity. With the Activity constructor,
     * mContext stays null.
     */
    public Context getContext() {
        return mContext == null ? mActivity : mContext;
    }

    @Override
    public void onFailure(Call call, final IOException e) {
        // In Context mode, or once the Activity is finishing, a transport failure reaches neither
        // hook.
        if (mActivity != null && !mActivity.isFinishing()) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A code of -1 with an empty message marks a failure that has no usable server
                    // reply.
                    onFailure(-1 , "");
                }
            });
        }
    }

    @Override
    public void onResponse(Call call, final Response response) throws IOException {
        LogUtils.log("NETWORK", "onResponse: " + response);
        if (response.isSuccessful()) {
            if (mActivity != null) {
                // The body is read here, on the OkHttp thread, so the network read stays off the
                // UI thread. An OkHttp body can be consumed only once, so this string is the only
                // copy.
                final String json = response.body().string();
                String dateStr = response.header("Date");

                // When the Date header is missing, the server date is left unchanged. When it
                // fails to parse, the error is logged and the response is still delivered.
                if (dateStr != null) {
                    try {
                        Global.setServerDate(format.parse(dateStr));
                    } catch (ParseException e) {
                        Crashlytics.logException(e);
                        e.printStackTrace();
                    }
                }
                LogUtils.log("NETWORK", "response: " + json);
                mActivity.runOnUiThread(new ResponseRunnable(json, response.code()) {
                    @Override
                    public void run() {
                        // Any exception thrown by the subclass's onSuccess becomes onFailure(-1,
                        // "") instead of crashing the UI thread. The Gson and
                        // IllegalStateException catches are listed before the general one.
                        try {
                            onSuccess(mResponse);
                        }catch (JsonParseException jpe){
                            Crashlytics.logException(jpe);
                            jpe.printStackTrace();
                            onFailure(-1 , "");
                        } catch (IllegalStateException ise){
                            Crashlytics.logException(ise);
                            onFailure(-1 , "");
                        } catch (Exception exe){
                            Crashlytics.logException(exe);
                            onFailure(-1 , "");
                        }
                    }
                });

            } else if (mContext != null) {
                // This runs on the OkHttp thread, with no server-date update and no exception
                // catching around the handler.
                onSuccess(response.body().string());
            }
        } else {
            if (mActivity != null) {
                // The parameter is copied to a final local so the anonymous runnable below can
                // read the request URL.
                final Call thisCall = call;
                // The error body is also read on the OkHttp thread and passed into the runnable as
                // mResponse.
                mActivity.runOnUiThread(new ResponseRunnable(response.body().string(), response.code()) {
                    @Override
                    public void run() {
                        try {
                            // Logs the status code and request URL as an analytics event. Any
                            // exception here is swallowed so the failure callback still runs.
                            EventLogger.log(new AppEvent.Builder("SWKAppEventNameAPIFailure")
                                    .addField("SWKAppEventParameterStatus", response.code())
                                    .addField("SWKAppEventParameterURL", thisCall.request().url().toString())
                                    .build());
                        } catch (Exception e) {
                            // analytics failures are ignored
                        }

                        // Maps the HTTP status to a failure code: 401 gives 1 or 2, 404 gives -2,
                        // and 422 or 500 give 0 with a server message. A body that is not valid
                        // JSON gives 0 with an empty message.
                        switch (code) {
                            case 401:
                                try {
                                    // The object must contain both "type" and "message", or
                                    // getString throws and onFailure(0, "") follows. For example,
                                    // {"type":"expired","message":"Log in again"} gives
                                    // onFailure(1, "Log in again"), because the type comparison
                                    // ignores case.
                                    JSONObject object = new JSONObject(mResponse);
                                    String type = object.getString("type");
                                    String message = object.getString("message");

                                    if (type != null) {
                                        if ("Expired".equalsIgnoreCase(type)) {
                                            onFailure(1, message);
                                        } else if ("Unauthorised".equalsIgnoreCase(type)) {
                                            onFailure(2, message);
                                        }
                                    }
                                } catch (JSONException e) {
                                    Crashlytics.logException(e);
                                    onFailure(0, "");
                                    e.printStackTrace();
                                } catch (IllegalStateException e) {
                                    Crashlytics.logException(e);
                                    onFailure(-1, "");
                                    e.printStackTrace();
                                } catch (JsonParseException e) {
                                    Crashlytics.logException(e);
                                    onFailure(-1, "");
                                }
                                break;
                            case 404:
                                try {
                                    JSONObject object = new JSONObject(mResponse);
                                    // Only the type WorkoutNotSelectException, in any case, gives
                                    // onFailure(-2, ""). The message field is not read.
                                    String type = object.getString("type");

                                    if (!TextUtils.isEmpty(type)) {
                                        if ("WorkoutNotSelectException".equalsIgnoreCase(type)) {
                                            onFailure(-2, "");
                                        }
                                    }
                                } catch (JSONException e) {
                                    Crashlytics.logException(e);
                                    onFailure(0, "");
                                    e.printStackTrace();
                                } catch (IllegalStateException e) {
                                    Crashlytics.logException(e);
                                    onFailure(-1, "");
                                    e.printStackTrace();
                                } catch (JsonParseException e) {
                                    Crashlytics.logException(e);
                                    onFailure(-1, "");
                                }
                                break;
                            case 422:
                                try {
                                    // A 422 body must be a JSON array of strings, which are joined
                                    // one per line. For example, ["Email taken","Too short"] gives
                                    // "Email taken\nToo short\n", and an empty array gives
                                    // onFailure(0, "").
                                    JSONArray a = new JSONArray(mResponse);

                                    StringBuilder sb = new StringBuilder();
                                    for (int i = 0; i < a.length(); i++) {
                                        sb.append(a.getString(i));
                                        sb.append("\n");
                                    }
                                    onFailure(0, sb.toString());
                                } catch (JSONException e) {
                                    Crashlytics.logException(e);
                                    onFailure(0, "");
                                    e.printStackTrace();
                                } catch (IllegalStateException e) {
                                    Crashlytics.logException(e);
                                    onFailure(-1, "");
                                    e.printStackTrace();
                                } catch (JsonParseException e) {
                                    Crashlytics.logException(e);
                                    onFailure(-1, "");
                                }
                                break;
                            case 500:
                                try {
                                    JSONObject object = new JSONObject(mResponse);

                                    // A 500 body's "message" is passed on with code 0. A missing
                                    // field gives onFailure(0, "").
                                    String msg = object.getString("message");
                                    onFailure(0, msg);
                                } catch (JSONException e) {
                                    Crashlytics.logException(e);
                                    onFailure(0, "");
                                } catch (IllegalStateException e) {
                                    Crashlytics.logException(e);
                                    onFailure(-1, "");
                                } catch (JsonParseException e) {
                                    Crashlytics.logException(e);
                                    onFailure(-1, "");
                                }
                                break;
                        }
                    }
                });


            } else if (mContext != null) {
                // In Context mode the real HTTP status and raw body are passed on, so codes here
                // are statuses such as 404, not the mapped values above.
                if (response != null && response.body() != null) {
                    onFailure(response.code(), response.body().string());
                }

            }
        }
    }

    /**
     * Carries the response body and status into the anonymous UI-thread runnables above. Its own
     * run does nothing, and it is an inner class, so each instance holds a reference to its
     * NetworkCallback.
     */
    public class ResponseRunnable implements Runnable{
        protected String mResponse;
        protected int code;

        public ResponseRunnable(String response, int code){
            this.mResponse = response;
            this.code = code;
        }

        @Override
        public void run() {

        }
    }

    /**
     * In Activity mode the code is one of -2, -1, 0, 1 or 2. In Context mode it is the HTTP
     * status.
     */
    public abstract void onFailure(int code, String error);

    /**
     * Receives the whole response body as a string. It runs on the UI thread in Activity mode and
     * on the OkHttp thread in Context mode.
     */
    public abstract void onSuccess(String s);
}
