// Stand-in for the app's REST API server: accounts and the user record (email signup and login, guest signup,
// Facebook login, the user's fields and signup step, devices, analytics events, A/B test assignments).
package stubs.server;

import static stubs.server.ApiServer.Auth.NONE;
import static stubs.server.ApiServer.Auth.OPTIONAL;
import static stubs.server.ApiServer.Auth.REQUIRED;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

final class UserApi {
    private UserApi() {
    }

    static void register(ApiServer s, Store store) {
        s.route("POST", "/api/*/email/login", NONE, c -> {
            Account a = store.byEmail(c.param("email", "user[email]"));
            if (a == null || !a.checkPassword(c.param("password", "user[password]"))) {
                throw ApiException.invalid("Incorrect email or password");
            }
            applyClientFields(store, a, c);
            return login(store, c, a);
        });

        s.route("POST", "/api/*/email/signup", NONE, c -> {
            String email = c.require("email", "user[email]");
            String password = c.require("password", "user[password]");
            if (password.length() < 6) {
                throw ApiException.invalid("Password is too short (minimum is 6 characters)");
            }
            if (store.byEmail(email) != null) {
                throw ApiException.invalid("Email has already been taken");
            }
            Account a = store.create("email");
            store.setEmail(a, email);
            a.setPassword(password);
            applyClientFields(store, a, c);
            store.advanceFromDetails(a);
            if (!c.files.isEmpty()) {
                a.profile.addProperty("image_url", store.data.getAsJsonObject("settings")
                        .get("profile_image_url").getAsString());
            }
            return login(store, c, a);
        });

        s.route("POST", "/api/*/user/guest/signup", NONE, c -> {
            Account a = store.create("guest");
            applyClientFields(store, a, c);
            a.profile.addProperty("current_step", "payment");
            return login(store, c, a);
        });

        s.route("POST", "/api/*/facebook/login", NONE, c -> {
            String fb = c.require("facebook_token");
            Account a = store.byFacebook(fb);
            if (a == null) {
                a = store.create("facebook");
                store.linkFacebook(a, fb);
                applyClientFields(store, a, c);
                a.profile.addProperty("current_step", "payment");
            }
            return login(store, c, a);
        });

        s.route("PUT", "/api/*/user/guest/facebook", REQUIRED, c -> {
            store.linkFacebook(c.account, c.require("facebook_token"));
            c.account.signUpType = "facebook";
            return store.userJson(c.account, c.token);
        });

        s.route("POST", "/api/*/user/email-details", REQUIRED, c -> {
            store.setEmail(c.account, c.require("email", "user[email]"));
            String password = c.param("password", "user[password]");
            if (password != null) {
                if (password.length() < 6) {
                    throw ApiException.invalid("Password is too short (minimum is 6 characters)");
                }
                c.account.setPassword(password);
                c.account.signUpType = "email";
            }
            applyClientFields(store, c.account, c);
            return store.userJson(c.account, c.token);
        });

        s.route("POST", "/api/*/user/forgot-password", NONE, c -> {
            Account a = store.byEmail(c.require("email"));
            if (a != null) {
                JsonObject reset = new JsonObject();
                reset.addProperty("requested_at", store.now() / 1000);
                a.list("password_resets").add(reset);
            }
            return null;
        });

        s.route("GET", "/api/*/user", REQUIRED, c -> store.userJson(c.account, c.token));

        s.route("PUT", "/api/*/user", REQUIRED, c -> {
            applyClientFields(store, c.account, c);
            store.advanceFromDetails(c.account);
            return store.userJson(c.account, c.token);
        });

        s.route("PATCH", "/api/*/user", REQUIRED, c -> {
            applyClientFields(store, c.account, c);
            return null;
        });

        s.route("DELETE", "/api/*/user", REQUIRED, c -> {
            store.delete(c.account);
            return null;
        });

        s.route("POST", "/api/*/user/anonymise", REQUIRED, c -> {
            for (String key : new String[] {"first_name", "last_name", "dob", "image_url", "instagram", "username"}) {
                c.account.profile.remove(key);
            }
            store.setEmail(c.account, "anonymous-" + c.account.id + "@invalid.example");
            c.account.passwordHash = null;
            return null;
        });

        s.route("POST", "/api/*/user/profile-image", REQUIRED, c -> {
            if (c.rawBody.isEmpty() && c.files.isEmpty()) {
                throw ApiException.invalid("Image can't be blank");
            }
            String url = store.data.getAsJsonObject("settings").get("profile_image_url").getAsString();
            c.account.profile.addProperty("image_url", url);
            JsonObject o = new JsonObject();
            o.addProperty("image_url", url);
            return o;
        });

        s.route("POST", "/api/*/user/start-browsing", REQUIRED, c -> {
            c.account.map("flags").addProperty("browsing_started_at", store.now() / 1000);
            return null;
        });

        // ---- devices ----

        s.route("POST", "/api/*/user-devices", REQUIRED, c -> device(store, c, null));
        s.route("POST", "/api/*/user-devices/{id}", REQUIRED, c -> device(store, c, c.var("id")));
        s.route("PUT", "/api/*/user-devices/{id}", REQUIRED, c -> {
            device(store, c, c.var("id"));
            return null;
        });
        s.route("DELETE", "/api/*/user-devices/{id}/disconnect", REQUIRED, c -> {
            JsonArray devices = c.account.list("devices");
            JsonObject d = findDevice(devices, c.var("id"));
            if (d == null) {
                throw ApiException.notFound("No device " + c.var("id"));
            }
            // the device gets no more pushes; the member stays logged in (the app also calls this when push is
            // switched off)
            devices.remove(d);
            return null;
        });

        // ---- analytics events and A/B tests ----

        s.route("POST", "/api/*/user-events", OPTIONAL, c -> {
            JsonElement body = c.json;
            if (body == null) {
                throw ApiException.invalid("Events can't be blank");
            }
            if (c.account != null) {
                c.account.list("user_events").add(body);
            }
            return null;
        });

        s.route("GET", "/api/*/ab-tests/{id}", OPTIONAL, c -> {
            JsonObject test = store.data.getAsJsonObject("ab_tests").getAsJsonObject(c.var("id"));
            if (test == null) {
                throw ApiException.notFound("No A/B test " + c.var("id"));
            }
            JsonArray variants = test.getAsJsonArray("variants");
            String value;
            if (c.account == null) {
                value = variants.get(0).getAsString();
            } else {
                JsonObject assigned = c.account.map("ab_tests");
                if (!assigned.has(c.var("id"))) {
                    int pick = Math.floorMod((c.account.id + ":" + c.var("id")).hashCode(), variants.size());
                    assigned.addProperty(c.var("id"), variants.get(pick).getAsString());
                }
                value = assigned.get(c.var("id")).getAsString();
            }
            JsonObject o = new JsonObject();
            o.addProperty("code_name", c.var("id"));
            o.addProperty("value", value);
            JsonObject data = test.getAsJsonObject("data");
            o.add("data", data != null && data.has(value) ? data.get(value).deepCopy() : new JsonArray());
            return o;
        });

        s.route("PUT", "/api/*/ab-tests", REQUIRED, c -> {
            JsonObject versions = c.jsonObject();
            JsonObject reported = c.account.map("ab_test_versions");
            for (Map.Entry<String, JsonElement> e : versions.entrySet()) {
                reported.add(e.getKey(), e.getValue().deepCopy());
            }
            return null;
        });
    }

    /** Issues a new token; the answer carries the member's USER_TRIAL / USER_EXPIRED headers like any other. */
    private static JsonElement login(Store store, ApiCall c, Account a) {
        c.account = a;
        c.token = store.issueToken(a);
        return store.userJson(a, c.token);
    }

    /**
     * Copies the user fields a request carries (user[key], or plain key for the login forms) onto the account;
     * nothing changes when one of them is refused.
     */
    private static void applyClientFields(Store store, Account a, ApiCall c) throws ApiException {
        JsonObject before = a.profile.deepCopy();
        String email = a.email;
        try {
            for (Map.Entry<String, List<String>> e : c.fields.entrySet()) {
                String key = e.getKey();
                if (key.equals("email") || key.equals("password") || key.equals("user[password]")
                        || e.getValue().isEmpty()) {
                    continue;
                }
                if (key.startsWith("user[") && key.endsWith("]")) {
                    key = key.substring(5, key.length() - 1);
                }
                store.setUserField(a, key, e.getValue().get(0));
            }
        } catch (ApiException refused) {
            for (String key : a.profile.keySet().toArray(new String[0])) {
                a.profile.remove(key);
            }
            for (Map.Entry<String, JsonElement> e : before.entrySet()) {
                a.profile.add(e.getKey(), e.getValue());
            }
            if (email != null && !email.equals(a.email)) {
                store.setEmail(a, email);
            }
            throw refused;
        }
    }

    private static JsonObject findDevice(JsonArray devices, String idOrToken) {
        for (JsonElement e : devices) {
            JsonObject d = e.getAsJsonObject();
            if (d.get("id").getAsString().equals(idOrToken)
                    || (d.has("device_token") && d.get("device_token").getAsString().equals(idOrToken))) {
                return d;
            }
        }
        return null;
    }

    /** Registers (or refreshes) a device by id or push token; answers {"id": n}. */
    private static JsonObject device(Store store, ApiCall c, String idOrToken) {
        JsonArray devices = c.account.list("devices");
        JsonObject d = idOrToken == null ? null : findDevice(devices, idOrToken);
        String token = c.param("user_device[device_token]");
        if (d == null && token != null) {
            d = findDevice(devices, token);
        }
        if (d == null) {
            d = new JsonObject();
            d.addProperty("id", store.nextId());
            devices.add(d);
            if (token == null && idOrToken != null) {
                token = idOrToken;
            }
        }
        if (token != null) {
            d.addProperty("device_token", token);
        }
        for (String f : new String[] {"device_type", "hardware_id"}) {
            String v = c.param("user_device[" + f + "]");
            if (v != null) {
                d.addProperty(f, v);
            }
        }
        d.addProperty("updated_at", store.now() / 1000);
        JsonObject o = new JsonObject();
        o.addProperty("id", d.get("id").getAsLong());
        return o;
    }
}
