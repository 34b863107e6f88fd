// Stand-in for the app's REST API server: one member account (credentials, profile, program, subscriptions and
// everything the client stored), kept in memory.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

final class Account {
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final int ITERATIONS = 20_000;

    final long id;
    final long createdAt;
    String email;
    /** "pbkdf2$iterations$salt$hash" (base64), or null for guest and Facebook-only accounts. */
    String passwordHash;
    String facebookKey;
    /** email, facebook or guest */
    String signUpType;
    /** The user fields the client reads and writes (first_name, dob, current_step, ...). */
    final JsonObject profile = new JsonObject();
    /** sha-256 of each issued access token, with its expiry in ms. */
    final Map<String, Long> tokens = new HashMap<>();

    /** Subscription records, oldest first; the last one is the current one. */
    final List<JsonObject> subscriptions = new ArrayList<>();
    boolean freeTrialStarted;

    Long programId;
    Long phaseId;
    int week;
    boolean programAgnostic;
    long programStartedAt;

    /** What the client stored, by collection name (sessions, planner_events, favourites, ...). */
    final Map<String, JsonArray> lists = new LinkedHashMap<>();
    /** Keyed client state (ab tests, survey answers, metric goals, week welcome, ...). */
    final Map<String, JsonObject> maps = new LinkedHashMap<>();

    Account(long id, long createdAt) {
        this.id = id;
        this.createdAt = createdAt;
    }

    JsonArray list(String name) {
        return lists.computeIfAbsent(name, k -> new JsonArray());
    }

    JsonObject map(String name) {
        return maps.computeIfAbsent(name, k -> new JsonObject());
    }

    String currentStep() {
        return profile.has("current_step") ? profile.get("current_step").getAsString() : null;
    }

    void setPassword(String password) {
        byte[] salt = new byte[16];
        RANDOM.nextBytes(salt);
        passwordHash = "pbkdf2$" + ITERATIONS + "$" + b64(salt) + "$" + b64(pbkdf2(password, salt, ITERATIONS));
    }

    boolean checkPassword(String password) {
        if (passwordHash == null || password == null) {
            return false;
        }
        String[] p = passwordHash.split("\\$");
        byte[] expected = Base64.getDecoder().decode(p[3]);
        byte[] actual = pbkdf2(password, Base64.getDecoder().decode(p[2]), Integer.parseInt(p[1]));
        return MessageDigest.isEqual(expected, actual);
    }

    /** Issues a new access token valid until the given time; only its hash is kept. */
    String issueToken(long expiresAt) {
        byte[] raw = new byte[32];
        RANDOM.nextBytes(raw);
        String token = Base64.getUrlEncoder().withoutPadding().encodeToString(raw);
        tokens.put(sha256(token), expiresAt);
        return token;
    }

    /** Expiry of the token in ms, or null when this account never issued it. */
    Long tokenExpiry(String token) {
        return token == null ? null : tokens.get(sha256(token));
    }

    static String sha256(String s) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : d) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] pbkdf2(String password, byte[] salt, int iterations) {
        try {
            PBEKeySpec spec = new PBEKeySpec(password.toCharArray(), salt, iterations, 256);
            return SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(spec).getEncoded();
        } catch (NoSuchAlgorithmException | InvalidKeySpecException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String b64(byte[] b) {
        return Base64.getEncoder().encodeToString(b);
    }
}
