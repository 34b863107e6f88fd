// Stand-in for the app's REST API server: the rest of the content and logs (food categories and the shopping
// list, water and step logs, app ratings, LISS types, surveys and answers, community events, referrals, progress
// photos, workout encouragement messages, location, policy contents, category descriptions, the latest release),
// and the Google Books volumes the ebooks screen reads.
package stubs.server;

import static stubs.server.ApiServer.Auth.OPTIONAL;
import static stubs.server.ApiServer.Auth.REQUIRED;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;


final class ContentApi {
    private ContentApi() {
    }

    static void register(ApiServer s, Store store) {
        s.route("GET", "/api/*/food-categories", OPTIONAL, c -> WorkoutApi.copy(store.content("food_categories")));
        s.route("GET", "/api/*/liss-types", OPTIONAL, c -> WorkoutApi.copy(store.content("liss_types")));
        s.route("GET", "/api/*/android/latest-release", OPTIONAL, c -> store.data.get("latest_release").deepCopy());
        s.route("GET", "/api/*/location", OPTIONAL, c -> store.data.get("location").deepCopy());

        s.route("GET", "/api/*/contents/{id}", OPTIONAL, c -> {
            JsonObject content = store.findBy("contents", "code_name", c.var("id"));
            if (content == null) {
                content = store.require("contents", c.longVar("id"));
            }
            return content.deepCopy();
        });

        s.route("GET", "/api/*/categories/{id}", OPTIONAL, c -> store.require("categories", c.longVar("id")).deepCopy());

        // Google Books' volume lookup, for the app's ebooks (served from the data file's books by volume id)
        s.route("GET", "/books/v1/volumes/{id}", OPTIONAL, c -> {
            JsonObject book = store.findBy("books", "id", c.var("id"));
            if (book == null) {
                throw ApiException.notFound("No volume " + c.var("id"));
            }
            return book.deepCopy();
        });

        // ---- shopping list ----

        s.route("GET", "/api/*/purchased-ingredients", REQUIRED, c -> purchased(c.account, week(c)));
        s.route("POST", "/api/*/purchased-ingredients", REQUIRED, c -> {
            JsonArray bought = purchased(c.account, week(c));
            for (String id : c.params("ingredient_ids[]")) {
                JsonElement v = new com.google.gson.JsonPrimitive(Integer.parseInt(id));
                if (!bought.contains(v)) {
                    bought.add(v);
                }
            }
            return bought.deepCopy();
        });
        s.route("DELETE", "/api/*/purchased-ingredients", REQUIRED, c -> {
            JsonArray bought = purchased(c.account, week(c));
            for (String id : c.params("ingredient_ids[]")) {
                bought.remove(new com.google.gson.JsonPrimitive(Integer.parseInt(id)));
            }
            return bought.deepCopy();
        });

        // ---- logs ----

        s.route("POST", "/api/*/water-log", REQUIRED, c -> {
            Integer ml = c.intParam("ml");
            if (ml == null || ml < 0) {
                throw ApiException.invalid("Ml must be a positive number");
            }
            JsonObject log = new JsonObject();
            log.addProperty("ml", ml);
            log.addProperty("logged_at", store.now() / 1000);
            c.account.list("water_log").add(log);
            return null;
        });

        ApiServer.Handler steps = c -> {
            Integer count = c.intParam("steps");
            if (count == null || count < 0) {
                throw ApiException.invalid("Steps must be a positive number");
            }
            JsonObject log = new JsonObject();
            log.addProperty("steps", count);
            Integer goal = c.intParam("goal_steps");
            if (goal != null) {
                log.addProperty("goal_steps", goal);
            }
            log.addProperty("log_on", c.param("log_on") != null ? c.param("log_on") : String.valueOf(store.now() / 1000));
            c.account.list("steps_log").add(log);
            return null;
        };
        s.route("POST", "/api/*/steps-log", REQUIRED, steps);
        s.route("POST", "/api/*/step-log", REQUIRED, steps);

        s.route("POST", "/api/*/app-ratings", REQUIRED, c -> {
            Integer rating = c.intParam("rating");
            if (rating == null || rating < 1 || rating > 5) {
                throw ApiException.invalid("Rating must be between 1 and 5");
            }
            JsonObject r = new JsonObject();
            r.addProperty("rating", rating);
            r.addProperty("body", c.param("body"));
            c.account.list("app_ratings").add(r);
            return null;
        });
        s.route("POST", "/api/*/app-ratings/popup", REQUIRED, c -> {
            c.account.map("flags").addProperty("rating_popup_shown_at", store.now() / 1000);
            return null;
        });

        // ---- surveys ----

        s.route("GET", "/api/*/surveys/answers", REQUIRED, c -> {
            JsonObject answers = new JsonObject();
            JsonObject stored = c.account.map("survey_answers");
            for (String key : c.params("surveys[]")) {
                if (stored.has(key)) {
                    answers.add(key, stored.getAsJsonObject(key).get("survey_option_ids").deepCopy());
                }
            }
            JsonObject o = new JsonObject();
            o.add("surveys", answers);
            return o;
        });

        s.route("GET", "/api/*/surveys", REQUIRED, c -> {
            JsonArray out = new JsonArray();
            for (String key : c.params("surveys[]")) {
                JsonObject survey = store.findBy("surveys", "code_name", key);
                if (survey != null) {
                    out.add(survey.deepCopy());
                }
            }
            return out;
        });

        s.route("POST", "/api/*/surveys", REQUIRED, c -> {
            JsonObject body = c.jsonObject();
            if (!body.has("surveys") || !body.get("surveys").isJsonObject()) {
                throw ApiException.invalid("Surveys can't be blank");
            }
            JsonObject answers = new JsonObject();
            for (java.util.Map.Entry<String, JsonElement> e : body.getAsJsonObject("surveys").entrySet()) {
                JsonObject survey = survey(store, e.getKey());
                JsonArray chosen = new JsonArray();
                for (JsonElement id : e.getValue().getAsJsonArray()) {
                    chosen.add(option(survey, id.getAsString()));
                }
                JsonObject answer = new JsonObject();
                answer.add("survey", survey.get("code_name"));
                answer.add("survey_option_ids", chosen);
                answers.add(survey.get("code_name").getAsString(), answer);
            }
            for (java.util.Map.Entry<String, JsonElement> e : answers.entrySet()) {
                c.account.map("survey_answers").add(e.getKey(), e.getValue());
            }
            return null;
        });

        s.route("GET", "/api/*/surveys/{id}", REQUIRED, c -> survey(store, c.var("id")).deepCopy());

        s.route("POST", "/api/*/surveys/{id}", REQUIRED, c -> {
            JsonObject survey = survey(store, c.var("id"));
            JsonArray chosen = new JsonArray();
            for (String id : c.params("survey[survey_option_ids][]")) {
                chosen.add(option(survey, id));
            }
            String custom = c.param("survey[body]");
            if (chosen.isEmpty() && custom == null) {
                throw ApiException.invalid("Choose an answer");
            }
            if (custom != null && !survey.get("allow_custom_answer").getAsBoolean()) {
                throw ApiException.invalid("This survey takes no written answer");
            }
            JsonObject answer = new JsonObject();
            answer.add("survey", survey.get("code_name"));
            answer.add("survey_option_ids", chosen);
            if (custom != null) {
                answer.addProperty("body", custom);
            }
            for (String f : new String[] {"target_id", "target_type"}) {
                String v = c.param("survey[" + f + "]");
                if (v != null) {
                    answer.addProperty(f, v);
                }
            }
            c.account.map("survey_answers").add(survey.get("code_name").getAsString(), answer);
            return null;
        });

        // ---- community events ----

        s.route("GET", "/api/*/community-events/current", REQUIRED, c -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : store.content("community_events")) {
                // an event that has ended stays current for a member who took part until she completes it
                JsonObject entry = c.account.map("community_events").getAsJsonObject(e.getAsJsonObject().get("id").getAsString());
                if (e.getAsJsonObject().get("end_date").getAsLong() * 1000 > store.now()
                        || entry != null && !entry.get("completed").getAsBoolean()) {
                    out.add(event(store, c.account, e.getAsJsonObject()));
                }
            }
            return out;
        });

        s.route("GET", "/api/*/community-events/{id}/programs", REQUIRED, c -> {
            JsonObject event = store.require("community_events", c.longVar("id"));
            JsonArray out = new JsonArray();
            for (JsonElement id : event.getAsJsonArray("program_ids")) {
                out.add(store.programJson(store.require("programs", id.getAsLong())));
            }
            return out;
        });

        s.route("POST", "/api/*/community-events/{id}/participate", REQUIRED, c -> {
            JsonObject event = store.require("community_events", c.longVar("id"));
            JsonObject joined = c.account.map("community_events");
            JsonObject entry = new JsonObject();
            entry.addProperty("joined_at", store.now() / 1000);
            entry.addProperty("completed", false);
            if (c.json != null && c.json.isJsonObject()) {
                entry.add("body", c.json.deepCopy());
            }
            continueAt(store, c);
            joined.add(c.var("id"), entry);
            return event(store, c.account, event);
        });

        // quitting, or resetting (leaving the event's program for another), ends the participation
        for (String leave : new String[] {"quit", "reset"}) {
            s.route("POST", "/api/*/community-events/{id}/" + leave, REQUIRED, c -> {
                store.require("community_events", c.longVar("id"));
                if (c.account.map("community_events").remove(c.var("id")) == null) {
                    throw ApiException.notFound("Not taking part in event " + c.var("id"));
                }
                continueAt(store, c);
                return null;
            });
        }

        s.route("POST", "/api/*/community-events/{id}/complete", REQUIRED, c -> {
            store.require("community_events", c.longVar("id"));
            JsonObject entry = c.account.map("community_events").getAsJsonObject(c.var("id"));
            if (entry == null) {
                throw ApiException.notFound("Not taking part in event " + c.var("id"));
            }
            entry.addProperty("completed", true);
            entry.addProperty("completed_at", store.now() / 1000);
            continueAt(store, c);
            return null;
        });

        // ---- referrals ----

        s.route("GET", "/api/*/referrals", REQUIRED, c -> referrals(store, c.account));

        s.route("POST", "/api/*/referrals/read", REQUIRED, c -> {
            JsonObject read = c.account.map("referrals_read");
            for (String id : c.params("referral_ids[]")) {
                read.addProperty(id, true);
            }
            return referrals(store, c.account);
        });

        s.route("POST", "/api/*/referrals", REQUIRED, c -> {
            JsonObject bundle = c.jsonObject();
            Account referrer = null;
            for (String key : new String[] {"referrer_id", "referrer_user_id", "user_id"}) {
                if (bundle.has(key) && bundle.get(key).isJsonPrimitive()) {
                    referrer = store.account(bundle.get(key).getAsString());
                }
            }
            if (referrer == null || referrer == c.account) {
                throw ApiException.notFound("No referring member in " + bundle);
            }
            JsonObject referral = new JsonObject();
            referral.addProperty("id", store.nextId());
            referral.addProperty("referee_id", c.account.id);
            referral.add("referee_name", c.account.profile.get("first_name"));
            referral.addProperty("referee_image_url", c.account.profile.has("profile_image")
                    ? c.account.profile.get("profile_image").getAsString() : "");
            referral.addProperty("attribution_date", store.now() / 1000);
            if (c.headers.getFirst("X-SOURCE") != null) {
                referral.addProperty("source", c.headers.getFirst("X-SOURCE"));
            }
            referrer.list("referrals").add(referral);
            c.account.map("flags").add("referred_by", bundle.deepCopy());
            return null;
        });

        // ---- progress photos ----

        s.route("GET", "/api/*/progress-photos", REQUIRED, c -> {
            JsonArray photos = c.account.list("progress_photos");
            JsonArray newestFirst = new JsonArray();
            for (int i = photos.size() - 1; i >= 0; i--) {
                newestFirst.add(photos.get(i).deepCopy());
            }
            return c.page(newestFirst);
        });

        s.route("POST", "/api/*/progress-photos", REQUIRED, c -> {
            if (c.files.isEmpty()) {
                throw ApiException.invalid("Image can't be blank");
            }
            JsonObject photo = new JsonObject();
            long id = store.nextId();
            photo.addProperty("id", id);
            photo.addProperty("image_url", store.data.getAsJsonObject("settings").get("progress_photo_url").getAsString());
            String weight = c.param("progress_photo[weight_kg]");
            if (weight != null) {
                try {
                    photo.addProperty("weight_kg", Double.parseDouble(weight));
                } catch (NumberFormatException e) {
                    throw ApiException.invalid("Weight is not a number");
                }
            }
            Integer week = c.intParam("progress_photo[week]");
            if (week != null) {
                photo.addProperty("week", week);
            }
            photo.addProperty("creation_date_string", c.param("progress_photo[creation_date_string]"));
            photo.addProperty("created_at", store.now() / 1000);
            c.account.list("progress_photos").add(photo);
            return null;
        });

        s.route("DELETE", "/api/*/progress-photos/{id}", REQUIRED, c -> {
            long id = c.longVar("id");
            JsonArray photos = c.account.list("progress_photos");
            for (JsonElement e : photos) {
                if (e.getAsJsonObject().get("id").getAsLong() == id) {
                    photos.remove(e);
                    return null;
                }
            }
            throw ApiException.notFound("No progress photo " + id);
        });

        // ---- encouragement messages members leave on a workout, read by everyone ----

        s.route("GET", "/api/*/workout-echo", REQUIRED, c -> {
            Long content = c.longParam("workout_content_id");
            JsonArray out = new JsonArray();
            for (JsonElement e : store.shared("workout_echoes")) {
                if (content == null || e.getAsJsonObject().get("workout_content_id").getAsLong() == content) {
                    out.add(e.deepCopy());
                }
            }
            return out;
        });

        s.route("POST", "/api/*/workout-echo", REQUIRED, c -> {
            Long content = c.longParam("workout_echo[workout_content_id]");
            String body = c.param("body", "workout_echo[body]");
            if (content == null || body == null) {
                throw ApiException.invalid("Workout and message can't be blank");
            }
            JsonObject echo = new JsonObject();
            echo.addProperty("id", store.nextId());
            echo.addProperty("workout_content_id", content);
            echo.addProperty("body", body);
            echo.addProperty("user_id", c.account.id);
            echo.addProperty("username", c.account.profile.has("first_name")
                    ? c.account.profile.get("first_name").getAsString() : "Member " + c.account.id);
            echo.add("country", c.account.profile.get("country"));
            echo.addProperty("created_at", store.now() / 1000);
            store.shared("workout_echoes").add(echo);
            return echo.deepCopy();
        });
    }

    private static int week(ApiCall c) throws ApiException {
        Integer week = c.intParam("week");
        if (week == null) {
            throw ApiException.invalid("Week can't be blank");
        }
        return week;
    }

    private static JsonArray purchased(Account a, int week) {
        JsonObject weeks = a.map("purchased_ingredients");
        String key = String.valueOf(week);
        if (!weeks.has(key)) {
            weeks.add(key, new JsonArray());
        }
        return weeks.getAsJsonArray(key);
    }

    private static JsonObject survey(Store store, String idOrCode) throws ApiException {
        JsonObject survey = store.findBy("surveys", "code_name", idOrCode);
        if (survey == null && idOrCode.matches("\\d+")) {
            survey = store.find("surveys", Long.parseLong(idOrCode));
        }
        if (survey == null) {
            throw ApiException.notFound("No survey " + idOrCode);
        }
        return survey;
    }

    /** The id of one of the survey's options; 422 for any other value. */
    private static long option(JsonObject survey, String id) throws ApiException {
        for (JsonElement o : survey.getAsJsonArray("survey_options")) {
            if (o.getAsJsonObject().get("id").getAsString().equals(id.trim())) {
                return o.getAsJsonObject().get("id").getAsLong();
            }
        }
        throw ApiException.invalid("Survey option " + id + " is not part of " + survey.get("code_name").getAsString());
    }

    /** A body naming a phase_id (and start_week) says where the member's program goes on: in the event when joining, after it when leaving. */
    private static void continueAt(Store store, ApiCall c) throws ApiException {
        if (c.json != null && c.json.isJsonObject() && c.json.getAsJsonObject().has("phase_id")) {
            JsonObject body = c.json.getAsJsonObject();
            if (!store.startProgram(c.account, body.get("phase_id").getAsLong(),
                    body.has("start_week") ? body.get("start_week").getAsInt() : 1)) {
                throw ApiException.notFound("No phase " + body.get("phase_id"));
            }
        }
    }

    private static JsonObject event(Store store, Account a, JsonObject event) {
        JsonObject e = event.deepCopy();
        JsonObject entry = a.map("community_events").getAsJsonObject(event.get("id").getAsString());
        e.remove("program_ids");
        e.addProperty("member_participating", entry != null);
        return e;
    }

    private static JsonArray referrals(Store store, Account a) {
        JsonObject read = a.map("referrals_read");
        JsonArray out = new JsonArray();
        for (JsonElement e : a.list("referrals")) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            o.addProperty("read", read.has(o.get("id").getAsString()));
            out.add(o);
        }
        return out;
    }
}
