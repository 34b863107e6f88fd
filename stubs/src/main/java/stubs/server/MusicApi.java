// Stand-in for the music account behind the workout music (Spotify, which can't be had here): its sign-in's
// authorisation codes (/authorize, which the sign-in page stand-in stubs.spotify.SpotifySignInActivity reads), the
// app's API routes that swap a code or a refresh token for tokens, the two Web API reads the app makes (the
// account's playlists and a playlist's tracks, for a valid access token) and the tracks' 30-second previews as
// WAV files. The account's library is the data file's music_playlists.
package stubs.server;

import static stubs.server.ApiServer.Auth.NONE;
import static stubs.server.ApiServer.Auth.REQUIRED;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

final class MusicApi {
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final long CODE_MS = 10 * 60 * 1000L;
    private static final int TOKEN_SECONDS = 3600;
    private static final int PREVIEW_MS = 30_000;
    private static final int SAMPLE_RATE = 8000;

    /** Codes the sign-in issued, with their expiry in ms; each is swapped once. */
    private final Map<String, Long> codes = new HashMap<>();
    /** Access tokens with their expiry in ms. */
    private final Map<String, Long> accessTokens = new HashMap<>();
    private final Set<String> refreshTokens = new HashSet<>();
    private final Store store;

    private MusicApi(Store store) {
        this.store = store;
    }

    static void register(ApiServer s, Store store) {
        MusicApi music = new MusicApi(store);

        // The sign-in: the signed-in user agrees to the client's request, which comes back with a code.
        s.route("GET", "/authorize", NONE, c -> {
            c.require("client_id");
            c.require("redirect_uri");
            if (!"code".equals(c.param("response_type"))) {
                throw new ApiException(400, "unsupported_response_type", "response_type must be code");
            }
            String code = random();
            music.codes.put(code, store.now() + CODE_MS);
            JsonObject answer = new JsonObject();
            answer.addProperty("code", code);
            return answer;
        });

        s.route("POST", "/api/*/spotify-token", REQUIRED, c -> {
            Long expiry = music.codes.remove(c.require("code"));
            if (expiry == null || expiry < store.now()) {
                throw new ApiException(400, "invalid_grant", "Invalid authorization code");
            }
            String refresh = random();
            music.refreshTokens.add(refresh);
            JsonObject tokens = music.accessToken();
            tokens.addProperty("refresh_token", refresh);
            return tokens;
        });

        s.route("POST", "/api/*/spotify-refresh-token", REQUIRED, c -> {
            if (!music.refreshTokens.contains(c.require("refresh_token"))) {
                throw new ApiException(400, "invalid_grant", "Invalid refresh token");
            }
            return music.accessToken();
        });

        s.route("GET", "/v1/me/playlists", NONE, c -> {
            music.authorise(c);
            JsonArray items = new JsonArray();
            for (JsonElement e : store.content("music_playlists")) {
                JsonObject playlist = e.getAsJsonObject().deepCopy();
                JsonObject tracks = new JsonObject();
                tracks.addProperty("total", playlist.remove("tracks").getAsJsonArray().size());
                playlist.add("tracks", tracks);
                items.add(playlist);
            }
            return page(items, c);
        });

        s.route("GET", "/v1/playlists/{id}/tracks", NONE, c -> {
            music.authorise(c);
            JsonObject playlist = store.findBy("music_playlists", "id", c.var("id"));
            if (playlist == null) {
                throw ApiException.notFound("No playlist " + c.var("id"));
            }
            JsonArray items = new JsonArray();
            for (JsonElement track : playlist.getAsJsonArray("tracks")) {
                JsonObject item = new JsonObject();
                item.add("track", track.deepCopy());
                items.add(item);
            }
            return page(items, c);
        });
    }

    private JsonObject accessToken() {
        String token = random();
        accessTokens.put(token, store.now() + TOKEN_SECONDS * 1000L);
        JsonObject answer = new JsonObject();
        answer.addProperty("access_token", token);
        answer.addProperty("token_type", "Bearer");
        answer.addProperty("expires_in", TOKEN_SECONDS);
        return answer;
    }

    /** 401 unless the call carries a Bearer access token that was issued and has not expired. */
    private void authorise(ApiCall c) throws ApiException {
        String header = c.headers.getFirst("Authorization");
        Long expiry = header == null || !header.startsWith("Bearer ") ? null : accessTokens.get(header.substring(7));
        if (expiry == null || expiry < store.now()) {
            throw ApiException.unauthorised("The access token expired");
        }
    }

    /** The Web API's paging object: limit (at most 50 by default) items from offset. */
    private static JsonObject page(JsonArray all, ApiCall c) throws ApiException {
        Integer limit = c.intParam("limit");
        Integer offset = c.intParam("offset");
        int from = offset == null ? 0 : offset;
        int count = limit == null ? 50 : limit;
        JsonArray items = new JsonArray();
        for (int i = from; i < all.size() && i < from + count; i++) {
            items.add(all.get(i));
        }
        JsonObject page = new JsonObject();
        page.add("items", items);
        page.addProperty("limit", count);
        page.addProperty("offset", from);
        page.addProperty("total", all.size());
        return page;
    }

    /**
     * The preview that a track's preview_url names (media/NAME.wav): its first 30 seconds (all of a shorter track) as
     * an 8 kHz, 8-bit mono WAV of silence; null for a name no track has.
     */
    static byte[] preview(Store store, String name) {
        for (JsonElement p : store.content("music_playlists")) {
            for (JsonElement t : p.getAsJsonObject().getAsJsonArray("tracks")) {
                JsonElement url = t.getAsJsonObject().get("preview_url");
                if (url != null && url.isJsonPrimitive() && url.getAsString().endsWith("/media/" + name)) {
                    long ms = Math.min(PREVIEW_MS, t.getAsJsonObject().get("duration_ms").getAsLong());
                    return wav((int) (ms * SAMPLE_RATE / 1000));
                }
            }
        }
        return null;
    }

    private static byte[] wav(int samples) {
        ByteArrayOutputStream out = new ByteArrayOutputStream(44 + samples);
        out.writeBytes("RIFF".getBytes());
        le(out, 36 + samples);
        out.writeBytes("WAVEfmt ".getBytes());
        le(out, 16);
        out.write(1); // PCM
        out.write(0);
        out.write(1); // mono
        out.write(0);
        le(out, SAMPLE_RATE);
        le(out, SAMPLE_RATE); // bytes a second
        out.write(1); // block align
        out.write(0);
        out.write(8); // bits a sample
        out.write(0);
        out.writeBytes("data".getBytes());
        le(out, samples);
        for (int i = 0; i < samples; i++) {
            out.write(0x80); // silence
        }
        return out.toByteArray();
    }

    private static void le(ByteArrayOutputStream out, int value) {
        for (int i = 0; i < 4; i++) {
            out.write(value >> (8 * i) & 0xff);
        }
    }

    private static String random() {
        byte[] raw = new byte[24];
        RANDOM.nextBytes(raw);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(raw);
    }
}
