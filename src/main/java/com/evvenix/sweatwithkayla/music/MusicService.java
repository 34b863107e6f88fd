/*
 * Connects a Spotify account and reads its playlists and their tracks from the Spotify Web API for
 * the workout music player. Every public network job runs on one single-thread executor, so jobs
 * run one at a time in the order they are submitted, and each outcome is posted to a
 * ResultCallback on the main thread. The tokens live only in Global: connect and refreshToken
 * store them through saveToken, and request reads the access token on each call. When a request
 * fails, get renews the token once and repeats that request.
 */
package com.evvenix.sweatwithkayla.music;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.evvenix.sweatwithkayla.Global;
import com.evvenix.sweatwithkayla.entities.SpotifyToken;
import com.evvenix.sweatwithkayla.entities.music.SweatPlaylist;
import com.evvenix.sweatwithkayla.entities.music.SweatTrack;
import com.evvenix.sweatwithkayla.network.Apis;
import com.evvenix.sweatwithkayla.utils.NetworkUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Call;

/**
 * The user's Spotify account, as the source of workout music. The app's API swaps the
 * authorisation code for tokens (Apis.Spotify), which are kept in Global; the user's playlists
 * and their tracks are then read from the Spotify Web API with the access token, which is renewed
 * through the app's API when it has expired.
 */
public class MusicService {

    /**
     * Results and failures arrive through these two methods, always posted on the main thread by
     * post.
     */
    public interface ResultCallback<T> {
        void onResult(T result);

        void onError();
    }

    private static final String WEB_API = "https://api.spotify.com";
    private static final String ACCOUNTS = "https://accounts.spotify.com";
    /**
     * Sent as one space-separated "scope" value; the Uri builder percent-encodes the spaces.
     */
    private static final String SCOPES = "playlist-read-private playlist-read-collaborative user-read-private";

    /**
     * Created lazily by getService and kept for the life of the process.
     */
    private static MusicService service;

    /**
     * A single OkHttpClient serves every Web API request.
     */
    private final OkHttpClient client = new OkHttpClient();
    /**
     * One worker thread keeps the blocking calls off the main thread and runs jobs in order, so a
     * load queued behind a token refresh uses the renewed token.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Bound to the main looper, so callbacks can touch views.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private MusicService() {
    }

    /**
     * Synchronized, so two threads calling at once on first use still share one instance.
     */
    public static synchronized MusicService getService() {
        if (service == null) {
            service = new MusicService();
        }
        return service;
    }

    /**
     * True until the user has connected a Spotify account.
     */
    public boolean isLoggedOut() {
        // Null or empty both count as logged out, so the empty strings written by disconnect make
        // this true.
        return TextUtils.isEmpty(Global.getSpotifyAccessToken());
    }

    /**
     * The Spotify page where the user allows the app to read their playlists; it comes back to
     * redirectUri with a "code" parameter.
     */
    public Uri getAuthorizationUri(String clientId, String redirectUri) {
        // The query carries the client id, response_type=code, the redirect URI and SCOPES, so the
        // user returns with a one-time code that connect exchanges.
        return Uri.parse(Global.getApiUrl(ACCOUNTS) + "/authorize").buildUpon()
                .appendQueryParameter("client_id", clientId)
                .appendQueryParameter("response_type", "code")
                .appendQueryParameter("redirect_uri", redirectUri)
                .appendQueryParameter("scope", SCOPES)
                .build();
    }

    /**
     * Swaps the authorisation code for tokens through the app's API and keeps them.
     */
    public void connect(String code, ResultCallback<Boolean> callback) {
        // The Retrofit call is synchronous and must not run on the main thread.
        executor.execute(() -> {
            // execute gives null for a non-2xx answer, an I/O failure or a runtime exception, so
            // all of these end in onError.
            SpotifyToken token = execute(NetworkUtils.getRetrofit().create(Apis.Spotify.class).getSpotifyToken(code));
            // An answer without an access token counts as a failure, and nothing is stored.
            if (token == null || TextUtils.isEmpty(token.getAccessToken())) {
                post(callback::onError);
                return;
            }
            // The tokens are saved before onResult is posted, so isLoggedOut is already false when
            // the callback runs.
            saveToken(token);
            post(() -> callback.onResult(true));
        });
    }

    /**
     * Forgets the account's tokens and the chosen playlist.
     */
    public void disconnect() {
        // With the access token empty, request returns null without any network call; with the
        // refresh token empty, get cannot renew.
        Global.setSpotifyAccessToken("");
        Global.setSpotifyRefreshToken("");
        Global.setSpotifyTokenType("");
    }

    /**
     * The user's own and followed playlists.
     */
    public void loadPlaylists(ResultCallback<List<SweatPlaylist>> callback) {
        executor.execute(() -> {
            // Only one page of at most 50 playlists is requested.
            JsonObject page = get(Global.getApiUrl(WEB_API) + "/v1/me/playlists?limit=50");
            // Null covers no token, a refresh that failed, a non-2xx answer and a body that is not
            // a JSON object.
            if (page == null) {
                post(callback::onError);
                return;
            }
            List<SweatPlaylist> playlists = new ArrayList<>();
            // array returns an empty array when "items" is absent, so the result is an empty list
            // rather than an error.
            for (JsonElement element : array(page, "items")) {
                JsonObject item = element.getAsJsonObject();
                SweatPlaylist playlist = new SweatPlaylist();
                playlist.id = string(item, "id");
                playlist.title = string(item, "name");
                playlist.uri = string(item, "uri");
                playlist.image = firstImage(item);
                playlists.add(playlist);
            }
            post(() -> callback.onResult(playlists));
        });
    }

    /**
     * The playable tracks of playlist, in order. Spotify's 30 second previews are what the app can
     * play itself, so tracks without one are left out.
     */
    public void loadTracks(SweatPlaylist playlist, ResultCallback<List<SweatTrack>> callback) {
        executor.execute(() -> {
            // The id is percent-encoded for the path, and only the first page of up to 100 entries
            // is read.
            JsonObject page = get(Global.getApiUrl(WEB_API) + "/v1/playlists/" + Uri.encode(playlist.id) + "/tracks?limit=100");
            if (page == null) {
                post(callback::onError);
                return;
            }
            List<SweatTrack> tracks = new ArrayList<>();
            for (JsonElement element : array(page, "items")) {
                JsonObject item = element.getAsJsonObject();
                // Entries whose "track" is missing or is not an object, such as JSON null, are
                // skipped.
                if (!item.has("track") || !item.get("track").isJsonObject()) {
                    continue;
                }
                JsonObject trackJson = item.getAsJsonObject("track");
                SweatTrack track = new SweatTrack();
                track.id = string(trackJson, "id");
                track.title = string(trackJson, "name");
                JsonArray artists = array(trackJson, "artists");
                // Only the first artist is kept; a track with no artists gets a null artist.
                track.artist = artists.size() > 0 ? string(artists.get(0).getAsJsonObject(), "name") : null;
                // uri holds the preview URL, not the Spotify URI; tracks where this is null or
                // empty are dropped below.
                track.uri = string(trackJson, "preview_url");
                if (!TextUtils.isEmpty(track.uri)) {
                    tracks.add(track);
                }
            }
            post(() -> callback.onResult(tracks));
        });
    }

    /**
     * Any failure triggers a refresh, not only an expired token. For example, a 500 answer leads
     * to a refresh; if the refresh succeeds the request runs a second time, and that result stands
     * even if it is null.
     */
    private JsonObject get(String url) {
        JsonObject result = request(url);
        if (result == null && refreshToken()) {
            result = request(url);
        }
        return result;
    }

    private JsonObject request(String url) {
        // The token is read on every call, so a token saved by refreshToken is used on the retry.
        String accessToken = Global.getSpotifyAccessToken();
        if (TextUtils.isEmpty(accessToken)) {
            return null;
        }
        Request request = new Request.Builder()
                .url(url)
                .header("Authorization", "Bearer " + accessToken)
                .build();
        // try-with-resources closes the response; the body string can be read only once.
        try (Response response = client.newCall(request).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                return null;
            }
            // A JSON array or primitive makes getAsJsonObject throw IllegalStateException, which
            // is caught below as a RuntimeException.
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    /**
     * Renews through the app's API. It returns false when no refresh token is stored or when the
     * answer lacks an access token, and the stored tokens are then left as they were.
     */
    private boolean refreshToken() {
        String refreshToken = Global.getSpotifyRefreshToken();
        if (TextUtils.isEmpty(refreshToken)) {
            return false;
        }
        SpotifyToken token = execute(NetworkUtils.getRetrofit().create(Apis.Spotify.class).refreshSpotifyToken(refreshToken));
        if (token == null || TextUtils.isEmpty(token.getAccessToken())) {
            return false;
        }
        saveToken(token);
        return true;
    }

    /**
     * The access token and the token type are overwritten on every save.
     */
    private static void saveToken(SpotifyToken token) {
        Global.setSpotifyAccessToken(token.getAccessToken());
        Global.setSpotifyTokenType(token.getTokenType());
        // A refresh answer may leave the refresh token out, in which case the old one stays valid.
        if (!TextUtils.isEmpty(token.getRefreshToken())) {
            Global.setSpotifyRefreshToken(token.getRefreshToken());
        }
    }

    /**
     * Blocks the calling thread, so it is only used inside executor jobs.
     */
    private static <T> T execute(Call<T> call) {
        try {
            retrofit2.Response<T> response = call.execute();
            // A successful answer can still have a null body, which callers treat like a failure.
            return response.isSuccessful() ? response.body() : null;
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    private void post(Runnable runnable) {
        mainHandler.post(runnable);
    }

    /**
     * Never returns null, so loops over a missing or mistyped field simply do nothing.
     */
    private static JsonArray array(JsonObject object, String name) {
        JsonElement element = object.get(name);
        return element != null && element.isJsonArray() ? element.getAsJsonArray() : new JsonArray();
    }

    /**
     * Returns null for a missing field, JSON null, an object or an array; a number comes back as
     * its text.
     */
    private static String string(JsonObject object, String name) {
        JsonElement element = object.get(name);
        return element != null && element.isJsonPrimitive() ? element.getAsString() : null;
    }

    /**
     * Takes the "url" of the first entry in "images", or null when the list is empty.
     */
    private static String firstImage(JsonObject object) {
        JsonArray images = array(object, "images");
        return images.size() > 0 ? string(images.get(0).getAsJsonObject(), "url") : null;
    }
}
