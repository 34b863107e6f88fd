// Stand-in for the app's REST API server: training (dashboard, programs and trainers, the member's program and
// week, workouts with their phases, sections and exercises, workout and assessment sessions, favourites,
// filters and search, substitutions, the planner, challenges and achievements).
package stubs.server;

import static stubs.server.ApiServer.Auth.OPTIONAL;
import static stubs.server.ApiServer.Auth.REQUIRED;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

final class WorkoutApi {
    private WorkoutApi() {
    }

    static void register(ApiServer s, Store store) {
        // ---- dashboard ----

        s.route("GET", "/api/*/workouts", REQUIRED, c -> dashboard(store, c.account));

        s.route("GET", "/api/*/user/program", REQUIRED, c -> {
            JsonArray mine = new JsonArray();
            JsonObject item = myProgramItem(store, c.account);
            // the program's week by category (as Manage my program's completion dialog reads it)
            if (item.get("type").getAsString().equals("my_program")) {
                item.add("categories", programCategories(store, c.account, store.find("programs", c.account.programId)));
            }
            mine.add(item);
            JsonObject o = new JsonObject();
            o.add("dashboard_items", mine);
            o.add("user", store.userJson(c.account, c.token));
            return o;
        });

        s.route("GET", "/api/*/in-app-messaging", REQUIRED, c -> {
            JsonArray out = new JsonArray();
            JsonObject seen = c.account.map("in_app_messages_seen");
            for (JsonElement e : store.content("in_app_messages")) {
                if (!seen.has(e.getAsJsonObject().get("id").getAsString())) {
                    out.add(e.deepCopy());
                }
            }
            return out;
        });

        s.route("GET", "/api/*/dashboard/week-welcome", REQUIRED, c -> {
            Integer week = c.intParam("week");
            int w = week == null ? Math.max(c.account.week, 1) : week;
            JsonObject o = store.data.getAsJsonObject("week_welcome").deepCopy();
            o.addProperty("week", w);
            o.addProperty("seen", c.account.map("week_welcome").has(String.valueOf(w)));
            JsonObject program = c.account.programId == null ? null : store.find("programs", c.account.programId);
            o.add("workouts", program == null ? new JsonArray()
                    : store.workoutSummaries(c.account, store.plannedWorkouts(program, w)));
            return o;
        });

        s.route("PUT", "/api/*/dashboard/week-welcome", REQUIRED, c -> {
            JsonObject body = c.jsonObject();
            int w = body.has("week") ? body.get("week").getAsInt() : Math.max(c.account.week, 1);
            c.account.map("week_welcome").add(String.valueOf(w), body.deepCopy());
            return null;
        });

        s.route("PUT", "/api/*/user-workout-week", REQUIRED, c -> {
            Integer week = c.intParam("week");
            Long phaseId = c.longParam("workout_week_group_id");
            if (week == null || phaseId == null) {
                throw ApiException.invalid("Week and workout week group can't be blank");
            }
            setWeek(store, c.account, phaseId, week);
            return null;
        });

        // ---- programs and trainers ----

        s.route("GET", "/api/*/trainer-programs", OPTIONAL, c -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : store.content("programs")) {
                out.add(store.programJson(e.getAsJsonObject()));
            }
            return out;
        });

        s.route("GET", "/api/*/trainer-programs/recommended", REQUIRED, c -> {
            // the code names of the survey answers sent (a goal, a level, a style...)
            List<String> sent = c.params("survey_option_ids[]");
            Set<String> answers = new HashSet<>();
            for (JsonElement survey : store.content("surveys")) {
                for (JsonElement o : survey.getAsJsonObject().getAsJsonArray("survey_options")) {
                    if (sent.contains(o.getAsJsonObject().get("id").getAsString())) {
                        answers.add(o.getAsJsonObject().get("code_name").getAsString());
                    }
                }
            }
            // a program fits by the answers it suits: its discipline, its levels (its own and its blocks') and its goals;
            // the programs that fit any come first, best fit first
            Map<JsonObject, Integer> fit = new LinkedHashMap<>();
            for (JsonElement e : store.content("programs")) {
                JsonObject p = e.getAsJsonObject();
                Set<String> suits = new HashSet<>(List.of(p.get("discipline").getAsString(), p.get("difficulty_level").getAsString()));
                for (JsonElement b : p.getAsJsonArray("blocks")) {
                    suits.add(b.getAsJsonObject().get("difficulty_level").getAsString());
                }
                for (JsonElement g : p.getAsJsonArray("goals")) {
                    suits.add(g.getAsString());
                }
                suits.retainAll(answers);
                fit.put(p, suits.size());
            }
            List<JsonObject> programs = new ArrayList<>(fit.keySet());
            programs.sort((a, b) -> fit.get(b) - fit.get(a));
            JsonArray rec = new JsonArray();
            JsonArray other = new JsonArray();
            for (JsonObject p : programs) {
                (fit.get(p) > 0 ? rec : other).add(store.programJson(p));
            }
            JsonObject o = new JsonObject();
            o.add("recommended", rec);
            o.add("other", other);
            return o;
        });

        s.route("GET", "/api/*/trainer-programs/{id}/equipment", OPTIONAL, c -> {
            JsonObject program = store.require("programs", c.longVar("id"));
            Set<Long> workouts = new LinkedHashSet<>();
            for (JsonElement ph : program.getAsJsonArray("blocks")) {
                for (JsonElement w : ph.getAsJsonObject().getAsJsonArray("weeks")) {
                    for (JsonElement id : w.getAsJsonObject().getAsJsonArray("workouts")) {
                        workouts.add(id.getAsLong());
                    }
                }
            }
            JsonArray out = new JsonArray();
            Set<Long> seen = new HashSet<>();
            for (Long id : workouts) {
                JsonObject w = store.find("workouts", id);
                if (w != null) {
                    for (JsonElement eq : equipmentOfWorkout(store, w)) {
                        if (seen.add(eq.getAsJsonObject().get("id").getAsLong())) {
                            out.add(eq);
                        }
                    }
                }
            }
            return out;
        });

        s.route("GET", "/api/*/trainer-programs/{id}", OPTIONAL, c -> {
            JsonObject program = store.require("programs", c.longVar("id"));
            JsonObject p = store.programJson(program);
            Integer week = c.intParam("week");
            Long phaseId = c.longParam("week_group_id");
            int w;
            if (week != null) {
                w = week;
            } else if (phaseId != null && store.block(phaseId) != null) {
                w = store.block(phaseId)[1].get("start_week").getAsInt();
            } else if (c.account != null && program.get("id").getAsLong() == nz(c.account.programId)) {
                w = Math.max(c.account.week, 1);
            } else {
                w = 1;
            }
            p.addProperty("week", w);
            p.add("workouts", store.workoutSummaries(c.account, store.plannedWorkouts(program, w)));
            // The full program (Program.workoutContents) names the week's workouts so.
            p.add("workout_contents", p.get("workouts").deepCopy());
            return p;
        });

        s.route("POST", "/api/*/trainer-programs", REQUIRED, c -> {
            Long id = c.longParam("workout[workout_id]");
            if (id == null) {
                // startProgram names the phase (workout group)
                id = c.longParam("workout[workout_group_id]");
            }
            if (id == null) {
                // selectProgram (changing program) names the trainer program by its id
                id = c.longParam("workout[trainer_id]");
            }
            String stage = c.param("workout[workout_type]");
            if (id == null && stage != null) {
                // the legacy first-workout intro starts the member's program at a week of a stage
                Integer week = c.intParam("workout[week]");
                JsonObject block = stage(store, c.account, stage);
                store.startProgram(c.account, block.get("id").getAsLong(),
                        block.get("start_week").getAsInt() + (week == null ? 1 : week) - 1);
                // she is past the first-workout screen now, as the intro records on its side
                c.account.profile.addProperty("current_step", "started");
                return null;
            }
            if (id == null) {
                // no program: the member trains without one
                c.account.programAgnostic = true;
                c.account.programId = null;
                c.account.phaseId = null;
                c.account.week = 0;
                return null;
            }
            Integer week = c.intParam("workout[week]");
            if (!store.startProgram(c.account, id, week == null ? 1 : week)) {
                throw ApiException.notFound("No program or program phase " + id);
            }
            return null;
        });

        s.route("PUT", "/api/*/trainer-program", REQUIRED, c -> {
            if (c.account.programId == null) {
                throw new ApiException(404, "WorkoutNotSelectException", "No program selected");
            }
            Long group = c.longParam("workout[workout_group_id]");
            Long id = c.longParam("workout[workout_id]");
            Integer week = c.intParam("workout[week]");
            String stage = c.param("workout[workout_type]");
            if (stage != null && week != null) {
                // the legacy week picker counts weeks within a stage (a block, by its code name)
                week = stage(store, c.account, stage).get("start_week").getAsInt() + week - 1;
            }
            if (group != null) {
                JsonObject[] found = store.block(group);
                if (found == null && week != null && group % 10 == 0) {
                    // a program's phase (Store.programJson) names the program: its block holding the week
                    found = store.blockAt(group / 10, week);
                }
                if (found == null) {
                    throw ApiException.notFound("No program block " + group);
                }
                setWeek(store, c.account, found[1].get("id").getAsLong(), found[1].get("start_week").getAsInt());
            } else if (week != null) {
                JsonObject[] found = store.blockAt(c.account.programId, week);
                setWeek(store, c.account, found[1].get("id").getAsLong(), week);
            } else {
                throw ApiException.invalid("Week can't be blank");
            }
            return null;
        });

        // ---- the legacy hub's week: the member's stage and week in it, and the stages to pick a week from ----

        s.route("GET", "/api/*/user/today", REQUIRED, c -> today(store, c.account));
        s.route("GET", "/api/*/workout-contents", REQUIRED, c -> {
            JsonArray out = new JsonArray();
            JsonObject program = memberProgram(store, c.account);
            for (JsonElement b : program.getAsJsonArray("blocks")) {
                JsonObject block = b.getAsJsonObject();
                JsonObject o = new JsonObject();
                o.add("id", block.get("id"));
                o.add("name", block.get("name"));
                o.add("code_name", block.get("code_name"));
                o.addProperty("type", legacyType(program, block));
                o.addProperty("weeks", block.get("end_week").getAsInt() - block.get("start_week").getAsInt() + 1);
                out.add(o);
            }
            return out;
        });

        s.route("GET", "/api/*/workout-contents/{id}", REQUIRED,
                c -> legacyWorkout(store, c.account, store.require("workouts", c.longVar("id"))));
        // Manage my program's completion dialog: a workout of the member's week marked done (a completed session, as
        // when she finishes it), or her sessions of it completed this week reset (with their planner events).
        s.route("PUT", "/api/*/workout-contents/{id}/completed", REQUIRED, c -> session(store, c, c.longVar("id"), "completed"));
        s.route("PUT", "/api/*/workout-contents/{id}/incompleted", REQUIRED, c -> {
            long id = store.require("workouts", c.longVar("id")).get("id").getAsLong();
            JsonArray events = c.account.list("planner_events");
            for (JsonElement e : c.account.list("sessions")) {
                JsonObject session = e.getAsJsonObject();
                if (completedThisWeek(c.account, session, id)) {
                    session.addProperty("state", "incompleted");
                    for (int i = events.size() - 1; i >= 0; i--) {
                        if (events.get(i).getAsJsonObject().get("id").equals(session.get("planner_event_id"))) {
                            events.remove(i);
                        }
                    }
                }
            }
            return null;
        });

        s.route("GET", "/api/*/trainers", OPTIONAL, c -> {
            JsonArray out = new JsonArray();
            for (JsonElement t : store.content("trainers")) {
                out.add(trainer(store, t.getAsJsonObject()));
            }
            return out;
        });
        s.route("GET", "/api/*/trainers/{id}", OPTIONAL, c -> trainer(store, store.require("trainers", c.longVar("id"))));

        s.route("POST", "/api/*/campaign-deep-link", REQUIRED, c -> {
            c.account.map("flags").addProperty("deferlink_source", c.require("deferlink_source"));
            return null;
        });

        s.route("GET", "/api/*/programs/{id}/challenges", REQUIRED, c -> {
            long programId = c.longVar("id");
            JsonArray out = new JsonArray();
            for (JsonElement e : store.content("challenges")) {
                JsonObject ch = e.getAsJsonObject();
                if (ch.get("program_id").getAsLong() == programId) {
                    JsonObject o = ch.deepCopy();
                    JsonObject w = store.find("workouts", ch.get("workout_id").getAsLong());
                    o.add("workout", w == null ? null : store.workoutSummary(c.account, w));
                    // A group of challenges (ProgramChallenge) lists its workouts.
                    JsonArray challenges = new JsonArray();
                    if (w != null) {
                        challenges.add(store.workoutSummary(c.account, w));
                    }
                    o.add("challenges", challenges);
                    out.add(o);
                }
            }
            return out;
        });

        s.route("GET", "/api/*/challenges/history", REQUIRED, c -> {
            Set<Long> challengeWorkouts = new HashSet<>();
            for (JsonElement e : store.content("challenges")) {
                challengeWorkouts.add(e.getAsJsonObject().get("workout_id").getAsLong());
            }
            JsonArray done = new JsonArray();
            for (JsonElement e : c.account.list("sessions")) {
                JsonObject session = e.getAsJsonObject();
                long workoutId = session.get("workout_id").getAsLong();
                if ("completed".equals(session.get("state").getAsString()) && challengeWorkouts.contains(workoutId)) {
                    JsonObject summary = store.workoutSummary(c.account, store.find("workouts", workoutId));
                    summary.add("completed_at", session.get("end_date"));
                    summary.add("challenge_duration", session.get("challenge_duration"));
                    done.add(summary);
                }
            }
            return c.page(done);
        });

        // ---- workouts: lists, filters, search, favourites ----

        s.route("GET", "/api/*/workouts/tags", OPTIONAL, c -> store.data.get("workout_filter").deepCopy());

        s.route("GET", "/api/*/workouts/tags/search", REQUIRED, c -> {
            Set<String> wanted = new HashSet<>();
            for (Map.Entry<String, List<String>> q : c.query.entrySet()) {
                if (!q.getKey().equals("page") && !q.getKey().equals("locale")) {
                    wanted.addAll(q.getValue());
                }
            }
            JsonArray matches = new JsonArray();
            for (JsonElement e : store.content("workouts")) {
                JsonObject w = e.getAsJsonObject();
                Set<String> tags = new HashSet<>();
                for (JsonElement t : w.getAsJsonArray("tags")) {
                    tags.add(t.getAsString());
                }
                if (tags.containsAll(wanted)) {
                    matches.add(store.workoutSummary(c.account, w));
                }
            }
            JsonObject o = new JsonObject();
            o.add("workouts", c.page(matches));
            return o;
        });

        s.route("GET", "/api/*/search", REQUIRED, c -> {
            String q = c.require("query").toLowerCase(Locale.ROOT);
            JsonArray workouts = new JsonArray();
            for (JsonElement e : store.content("workouts")) {
                // A workout matches by its name or by one of its tags, e.g. "legs" or "full body".
                String text = e.getAsJsonObject().get("name").getAsString() + " " + e.getAsJsonObject().get("tags").toString().replace('_', ' ');
                if (text.toLowerCase(Locale.ROOT).contains(q)) {
                    workouts.add(store.workoutSummary(c.account, e.getAsJsonObject()));
                }
            }
            JsonArray programs = new JsonArray();
            for (JsonElement e : store.content("programs")) {
                if (e.getAsJsonObject().get("name").getAsString().toLowerCase(Locale.ROOT).contains(q)) {
                    programs.add(store.programJson(e.getAsJsonObject()));
                }
            }
            JsonObject history = c.account.map("search_history");
            history.addProperty(q, store.now() / 1000);
            JsonObject o = new JsonObject();
            o.addProperty("query", q);
            o.add("workouts", workouts);
            o.add("programs", programs);
            return o;
        });

        s.route("GET", "/api/*/search/trending", OPTIONAL, c -> {
            JsonObject o = new JsonObject();
            o.add("searches", copy(store.content("workout_trending_searches")));
            return o;
        });

        s.route("GET", "/api/*/series", REQUIRED, c -> copy(store.content("series")));

        s.route("GET", "/api/*/series/{guid}/workouts", REQUIRED, c -> {
            JsonObject series = store.findBy("series", "guid", c.var("guid"));
            if (series == null) {
                throw ApiException.notFound("No series " + c.var("guid"));
            }
            List<Long> ids = new ArrayList<>();
            for (JsonElement id : series.getAsJsonArray("workout_ids")) {
                ids.add(id.getAsLong());
            }
            JsonObject o = new JsonObject();
            o.add("workouts", c.page(store.workoutSummaries(c.account, ids)));
            return o;
        });

        s.route("GET", "/api/*/workouts/favourites", REQUIRED, c -> {
            JsonObject o = new JsonObject();
            o.add("favourites", c.page(favourites(store, c.account)));
            return o;
        });

        s.route("POST", "/api/*/workouts/favourites", REQUIRED, c -> {
            Long workoutId = c.longParam("workout_id");
            if (workoutId == null) {
                throw ApiException.invalid("Workout can't be blank");
            }
            store.require("workouts", workoutId);
            for (JsonElement e : c.account.list("favourites")) {
                if (e.getAsJsonObject().get("workout_id").getAsLong() == workoutId) {
                    throw ApiException.invalid("Workout is already a favourite");
                }
            }
            Long programId = c.longParam("program_id");
            JsonObject fav = new JsonObject();
            fav.addProperty("favourite_id", store.nextId());
            fav.addProperty("workout_id", workoutId);
            fav.addProperty("program_id", programId == null ? 0 : programId);
            c.account.list("favourites").add(fav);
            JsonObject o = new JsonObject();
            o.add("favourite_id", fav.get("favourite_id"));
            return o;
        });

        s.route("DELETE", "/api/*/workouts/favourites/{id}", REQUIRED, c -> {
            long id = c.longVar("id");
            JsonArray favs = c.account.list("favourites");
            for (JsonElement e : favs) {
                JsonObject f = e.getAsJsonObject();
                if (f.get("favourite_id").getAsLong() == id || f.get("workout_id").getAsLong() == id) {
                    favs.remove(e);
                    return null;
                }
            }
            throw ApiException.notFound("No favourite " + id);
        });

        s.route("GET", "/api/*/workouts/weight-logging/history", REQUIRED, c -> {
            Long exerciseId = c.longParam("exercise_id");
            JsonArray logged = new JsonArray();
            JsonArray sessions = c.account.list("sessions");
            for (int i = sessions.size() - 1; i >= 0; i--) {
                JsonObject session = sessions.get(i).getAsJsonObject();
                for (JsonObject act : activitySessions(session)) {
                    if (act.has("weight") && act.has("exercise_id")
                            && (exerciseId == null || act.get("exercise_id").getAsLong() == exerciseId)) {
                        JsonObject item = new JsonObject();
                        item.add("exercise_id", act.get("exercise_id"));
                        item.add("weight", act.get("weight"));
                        item.add("reps", act.get("reps"));
                        item.add("date", session.get("end_date"));
                        item.add("workout_id", session.get("workout_id"));
                        logged.add(item);
                    }
                }
            }
            return c.page(logged);
        });

        // ---- substitutions and equipment ----

        s.route("GET", "/api/*/workouts/substitute/get-equipment", REQUIRED, c -> {
            Long exerciseId = c.longParam("exercise_id");
            JsonObject exercise = store.require("exercises", exerciseId == null ? -1 : exerciseId);
            return equipment(store, exercise);
        });

        s.route("GET", "/api/*/workouts/substitute/exercise", REQUIRED, c -> {
            Long exerciseId = c.longParam("exercise_id");
            JsonObject exercise = store.require("exercises", exerciseId == null ? -1 : exerciseId);
            List<String> available = c.params("available_equipment[]");
            JsonArray options = new JsonArray();
            for (JsonElement e : store.content("exercises")) {
                JsonObject other = e.getAsJsonObject();
                if (other == exercise || !other.get("muscle_group").equals(exercise.get("muscle_group"))) {
                    continue;
                }
                boolean usable = true;
                for (JsonElement eq : other.getAsJsonArray("equipment_ids")) {
                    usable &= available.contains(eq.getAsString());
                }
                if (usable || other.getAsJsonArray("equipment_ids").isEmpty()) {
                    options.add(expandExercise(store, other));
                }
            }
            JsonObject o = new JsonObject();
            o.addProperty("activity_id", c.longParam("activity_id"));
            o.add("exercise_id", exercise.get("id"));
            o.addProperty("reason", c.param("reason"));
            o.add("exercises", options);
            return o;
        });

        s.route("GET", "/api/*/user/equipment-profile", REQUIRED, c -> {
            JsonObject off = c.account.map("equipment_off");
            Set<Long> inWorkout = null;
            Long workoutId = c.longParam("workout_id");
            if (workoutId != null) {
                inWorkout = new HashSet<>();
                for (JsonElement eq : equipmentOfWorkout(store, store.require("workouts", workoutId))) {
                    inWorkout.add(eq.getAsJsonObject().get("id").getAsLong());
                }
            }
            JsonArray out = new JsonArray();
            for (JsonElement e : store.content("equipment_categories")) {
                JsonObject category = e.getAsJsonObject().deepCopy();
                JsonArray items = new JsonArray();
                for (JsonElement id : category.remove("equipment_ids").getAsJsonArray()) {
                    if (inWorkout != null && !inWorkout.contains(id.getAsLong())) {
                        continue;
                    }
                    JsonObject eq = store.require("equipment", id.getAsLong()).deepCopy();
                    eq.addProperty("selected", !off.has(id.getAsString()));
                    items.add(eq);
                }
                if (items.size() > 0) {
                    category.add("equipment", items);
                    out.add(category);
                }
            }
            return out;
        });

        s.route("PATCH", "/api/*/user/equipment-profile", REQUIRED, c -> {
            JsonObject off = c.account.map("equipment_off");
            for (Map.Entry<String, JsonElement> e : c.jsonObject().entrySet()) {
                if (!e.getValue().isJsonArray()) {
                    throw ApiException.invalid("Equipment updates must be lists");
                }
                for (JsonElement u : e.getValue().getAsJsonArray()) {
                    JsonObject update = u.getAsJsonObject();
                    String id = update.get("id").getAsString();
                    boolean on = true;
                    for (String key : new String[] {"selected", "available", "enabled"}) {
                        if (update.has(key)) {
                            on = update.get(key).getAsBoolean();
                        }
                    }
                    if (on) {
                        off.remove(id);
                    } else {
                        off.addProperty(id, true);
                    }
                }
            }
            return null;
        });

        // ---- assessments ----

        s.route("GET", "/api/*/workouts/assessments/{type}/results", REQUIRED, c -> oneRmResults(store, c.account, c.var("type")));

        s.route("GET", "/api/*/workouts/assessments/{type}/equipment", REQUIRED, c -> equipmentOfWorkout(store,
                store.require("workouts", assessment(store, c.var("type")).get("workout_id").getAsLong())));

        s.route("GET", "/api/*/workouts/assessments/{type}", REQUIRED, c -> {
            JsonObject assessment = assessment(store, c.var("type"));
            JsonObject w = expandWorkout(store, c.account, store.require("workouts",
                    assessment.get("workout_id").getAsLong()));
            w.addProperty("assessment_type", c.var("type"));
            // The assessment belongs to the member's program, as the workouts of the week do.
            JsonObject program = c.account.programId == null ? null : store.find("programs", c.account.programId);
            if (program != null) {
                w.add("program", store.programJson(program));
            }
            sessionHeader(store, c);
            return w;
        });

        s.route("POST", "/api/*/workouts/assessments/{type}/session/start", REQUIRED, c -> {
            session(store, c, assessment(store, c.var("type")).get("workout_id").getAsLong(), "started");
            return null;
        });
        s.route("POST", "/api/*/workouts/assessments/{type}/session/quit", REQUIRED, c -> {
            session(store, c, assessment(store, c.var("type")).get("workout_id").getAsLong(), "quit");
            return null;
        });
        s.route("POST", "/api/*/workouts/assessments/{type}/session/complete", REQUIRED, c -> {
            JsonObject session = session(store, c, assessment(store, c.var("type")).get("workout_id").getAsLong(),
                    "completed");
            session.addProperty("assessment_type", c.var("type"));
            JsonObject o = new JsonObject();
            o.add("event_id", session.get("planner_event_id"));
            o.add("results", oneRmResults(store, c.account, c.var("type")));
            return o;
        });

        // ---- workout detail and sessions ----

        s.route("POST", "/api/*/workouts/{id}/session/start", REQUIRED, c -> {
            session(store, c, c.longVar("id"), "started");
            return null;
        });
        s.route("POST", "/api/*/workouts/{id}/session/quit", REQUIRED, c -> {
            session(store, c, c.longVar("id"), "quit");
            return null;
        });
        s.route("POST", "/api/*/workouts/{id}/session/complete", REQUIRED, c -> {
            JsonObject session = session(store, c, c.longVar("id"), "completed");
            int week = 0;
            JsonObject program = c.account.programId == null ? null : store.find("programs", c.account.programId);
            if (program != null) {
                for (Long id : store.plannedWorkouts(program, c.account.week)) {
                    week += store.completions(c.account, id) > 0 ? 1 : 0;
                }
            }
            int total = 0;
            for (JsonElement e : c.account.list("sessions")) {
                total += "completed".equals(e.getAsJsonObject().get("state").getAsString()) ? 1 : 0;
            }
            JsonObject o = new JsonObject();
            o.add("session_id", session.get("id"));
            o.add("workout_id", session.get("workout_id"));
            o.add("event_id", session.get("planner_event_id"));
            o.addProperty("completed_workouts", total);
            o.addProperty("week_completed_workouts", week);
            return o;
        });

        // The stored session a completed planner event's workout_session_url names.
        s.route("GET", "/api/*/workout-sessions/{id}", REQUIRED, c -> {
            for (JsonElement e : c.account.list("sessions")) {
                JsonObject session = e.getAsJsonObject();
                if (session.get("id").getAsLong() == c.longVar("id")) {
                    JsonObject o = new JsonObject();
                    o.add("session_id", session.get("id"));
                    o.add("workout_id", session.get("workout_id"));
                    o.add("workout_name", store.require("workouts", session.get("workout_id").getAsLong()).get("name"));
                    o.add("week", session.get("week"));
                    JsonObject program = store.find("programs", session.get("program_id").getAsLong());
                    if (program != null) {
                        o.add("program", store.programJson(program));
                    }
                    o.add("start_date", session.get("start_date"));
                    o.add("end_date", session.get("end_date"));
                    o.add("pause_duration", session.getAsJsonObject("body").get("pause_duration"));
                    o.add("challenge_duration", session.get("challenge_duration"));
                    o.add("assessment_type", session.get("assessment_type"));
                    return o;
                }
            }
            throw ApiException.notFound("No workout session " + c.longVar("id"));
        });

        s.route("GET", "/api/*/workouts/{id}/equipment", REQUIRED,
                c -> equipmentOfWorkout(store, store.require("workouts", c.longVar("id"))));

        s.route("GET", "/api/*/workouts/{id}", REQUIRED, c -> {
            JsonObject w = expandWorkout(store, c.account, store.require("workouts", c.longVar("id")));
            Long programId = c.longParam("program_id");
            if (programId != null) {
                JsonObject program = store.require("programs", programId);
                w.add("program", store.programJson(program));
            }
            String item = c.param("dashboard_item");
            if (item != null) {
                w.addProperty("dashboard_item", item);
            }
            sessionHeader(store, c);
            return w;
        });

        // ---- planner ----

        s.route("GET", "/api/*/planner/events", REQUIRED, c -> {
            Integer year = c.intParam("year");
            Integer month = c.intParam("month");
            JsonArray out = new JsonArray();
            for (JsonElement e : c.account.list("planner_events")) {
                LocalDate day = eventDay(e.getAsJsonObject());
                if (year == null || month == null || day == null
                        || (day.getYear() == year && day.getMonthValue() == month)) {
                    out.add(e.deepCopy());
                }
            }
            return out;
        });

        // The legacy planner's week (PlannerWorkoutContent): the member's booked workouts of a program week, by the
        // day of its calendar week (0 Monday); her program week is this calendar week.
        s.route("GET", "/api/*/user-activity", REQUIRED, c -> {
            int current = Math.max(c.account.week, 1);
            Integer week = c.intParam("week");
            LocalDate monday = thisMonday(store).plusWeeks(week == null ? 0 : week - current);
            JsonArray items = new JsonArray();
            for (JsonElement e : c.account.list("planner_events")) {
                JsonObject ev = e.getAsJsonObject();
                LocalDate day = eventDay(ev);
                if (day == null || day.isBefore(monday) || !day.isBefore(monday.plusDays(7)) || !ev.has("workout")) {
                    continue;
                }
                JsonObject w = ev.getAsJsonObject("workout");
                JsonObject item = new JsonObject();
                item.add("id", ev.get("id"));
                item.addProperty("day", day.getDayOfWeek().getValue() - 1);
                item.add("name", w.get("name"));
                item.add("workout_content_id", w.get("id"));
                item.add("category_name", w.get("category_name"));
                item.add("category_type", w.get("category_code_name"));
                item.add("workout_category_type", w.get("category_code_name"));
                item.add("focus_image", w.get("image"));
                item.add("image", w.get("image"));
                item.addProperty("completed", ev.has("completed") && ev.get("completed").getAsBoolean());
                items.add(item);
            }
            JsonObject o = new JsonObject();
            o.add("workout_contents", items);
            o.add("recurring_activities", new JsonArray());
            return o;
        });

        s.route("GET", "/api/*/planner/events/workouts/{workout_id}", REQUIRED, c -> {
            long workoutId = c.longVar("workout_id");
            JsonArray out = new JsonArray();
            for (JsonElement e : c.account.list("planner_events")) {
                JsonObject ev = e.getAsJsonObject();
                if (ev.has("workout_id") && ev.get("workout_id").getAsLong() == workoutId) {
                    out.add(ev.deepCopy());
                }
            }
            return out;
        });

        s.route("POST", "/api/*/planner/events", REQUIRED, c -> {
            JsonObject event = c.jsonObject().deepCopy();
            event.addProperty("id", store.nextId());
            if (c.headers.getFirst("X-SOURCE") != null) {
                event.addProperty("source", c.headers.getFirst("X-SOURCE"));
            }
            if (event.has("workout_id") && event.get("workout_id").isJsonPrimitive()) {
                JsonObject w = store.find("workouts", event.get("workout_id").getAsLong());
                if (w == null) {
                    throw ApiException.notFound("No workout " + event.get("workout_id"));
                }
                event.add("workout", store.workoutSummary(c.account, w));
            }
            // the member's program week the day falls in (her program week is this calendar week)
            LocalDate day = eventDay(event);
            event.addProperty("week", c.account.week + (day == null ? 0 : (int) java.time.temporal.ChronoUnit.WEEKS.between(thisMonday(store), day)));
            c.account.list("planner_events").add(event);
            return event.deepCopy();
        });

        s.route("GET", "/api/*/planner/events/{id}", REQUIRED, c -> plannerEvent(c.account, c.longVar("id")).deepCopy());

        s.route("PUT", "/api/*/planner/events/{id}", REQUIRED, c -> {
            JsonObject event = plannerEvent(c.account, c.longVar("id"));
            for (Map.Entry<String, JsonElement> e : c.jsonObject().entrySet()) {
                if (!e.getKey().equals("id")) {
                    event.add(e.getKey(), e.getValue().deepCopy());
                }
            }
            return null;
        });

        s.route("DELETE", "/api/*/planner/events/{id}", REQUIRED, c -> {
            c.account.list("planner_events").remove(plannerEvent(c.account, c.longVar("id")));
            return null;
        });

        // The kinds of activity a member can add to the planner by hand (workouts are id 5).
        s.route("GET", "/api/*/user-activity-types", REQUIRED, c -> copy(store.content("user_activity_types")));

        // The workouts the member's program plans for a week, one entry per workout and day.
        s.route("GET", "/api/*/user-workout-week", REQUIRED, c -> {
            JsonArray out = new JsonArray();
            JsonObject program = c.account.programId == null ? null : store.find("programs", c.account.programId);
            if (program == null) {
                return out;
            }
            Integer week = c.intParam("week");
            int day = 0;
            for (Long id : store.plannedWorkouts(program, week == null ? Math.max(c.account.week, 1) : week)) {
                JsonObject w = store.find("workouts", id);
                if (w == null) {
                    continue;
                }
                JsonObject category = w.getAsJsonObject("category");
                JsonObject subcategory = w.getAsJsonObject("subcategory");
                JsonObject a = new JsonObject();
                a.add("name", w.get("name"));
                a.addProperty("workout_content_id", id);
                a.add("category_id", category.get("id"));
                a.add("category_name", category.get("name"));
                a.add("category_type", subcategory != null ? subcategory.get("code_name") : category.get("code_name"));
                a.add("workout_category_type", category.get("code_name"));
                a.add("workout_category_name", category.get("name"));
                boolean completed = false;
                for (JsonElement e : c.account.list("sessions")) {
                    JsonObject session = e.getAsJsonObject();
                    completed |= session.get("workout_id").getAsLong() == id && "completed".equals(session.get("state").getAsString());
                }
                a.addProperty("completed", completed);
                a.addProperty("day", ++day);
                out.add(a);
            }
            return out;
        });

        s.route("GET", "/api/*/planner/recommended/workouts/rehabilitation", REQUIRED, c -> {
            List<Long> ids = new ArrayList<>();
            for (JsonElement id : store.data.getAsJsonArray("rehabilitation_workout_ids")) {
                ids.add(id.getAsLong());
            }
            return store.workoutSummaries(c.account, ids);
        });

        s.route("GET", "/api/*/planner/recommended/workouts", REQUIRED, c -> {
            JsonArray weeks = new JsonArray();
            JsonObject program = c.account.programId == null ? null : store.find("programs", c.account.programId);
            if (program != null) {
                for (int w = store.startWeek(c.account); w <= Math.max(c.account.week, 1) + 1; w++) {
                    List<Long> ids = store.plannedWorkouts(program, w);
                    if (!ids.isEmpty()) {
                        JsonObject week = new JsonObject();
                        week.addProperty("week", w);
                        week.add("workouts", store.workoutSummaries(c.account, ids));
                        week.add("rehab_ids", program.get("rehab_ids"));
                        week.add("level", program.get("rehab_level"));
                        weeks.add(week);
                    }
                }
            }
            return weeks;
        });

        // ---- achievements ----

        s.route("GET", "/api/*/activity-insights", REQUIRED, c -> {
            int completed = 0;
            long minutes = 0;
            for (JsonElement e : c.account.list("sessions")) {
                JsonObject session = e.getAsJsonObject();
                if ("completed".equals(session.get("state").getAsString())) {
                    completed++;
                    JsonObject w = store.find("workouts", session.get("workout_id").getAsLong());
                    minutes += w == null ? 0 : w.get("duration").getAsLong();
                }
            }
            JsonObject o = new JsonObject();
            o.addProperty("total_workouts", completed);
            o.addProperty("total_minutes", minutes);
            o.add("achievements", achievements(store, c.account, false));
            return o;
        });

        s.route("GET", "/api/*/activity-insights/achievements", REQUIRED, c -> {
            if ("new".equals(c.param("filter"))) {
                return achievements(store, c.account, true);
            }
            JsonArray categories = new JsonArray();
            for (JsonElement e : store.content("achievement_categories")) {
                JsonObject category = e.getAsJsonObject().deepCopy();
                JsonArray list = new JsonArray();
                for (JsonElement a : achievements(store, c.account, false)) {
                    if (a.getAsJsonObject().get("category").equals(category.get("code_name"))) {
                        list.add(a);
                    }
                }
                category.add("achievements", list);
                category.add("title", category.get("name"));
                categories.add(category);
            }
            return categories;
        });

        s.route("GET", "/api/*/activity-insights/achievements/{guid}", REQUIRED, c -> {
            for (JsonElement a : achievements(store, c.account, false)) {
                if (a.getAsJsonObject().get("guid").getAsString().equals(c.var("guid"))) {
                    return a;
                }
            }
            throw ApiException.notFound("No achievement " + c.var("guid"));
        });

        s.route("PATCH", "/api/*/activity-insights/achievements", REQUIRED, c -> {
            JsonObject seen = c.account.map("achievements_seen");
            for (Map.Entry<String, JsonElement> e : c.jsonObject().entrySet()) {
                for (JsonElement u : e.getValue().getAsJsonArray()) {
                    JsonObject update = u.getAsJsonObject();
                    seen.add(update.get("guid").getAsString(), update.deepCopy());
                }
            }
            return null;
        });
    }

    // ---- helpers ----------------------------------------------------------------------------------------------

    private static long nz(Long v) {
        return v == null ? -1 : v;
    }

    static JsonArray copy(JsonArray a) {
        return a.deepCopy();
    }

    /** The Monday of this calendar week, on the server's clock: the member's program week is this calendar week. */
    private static LocalDate thisMonday(Store store) {
        return Instant.ofEpochMilli(store.now()).atZone(ZoneOffset.UTC).toLocalDate().with(java.time.DayOfWeek.MONDAY);
    }

    /** Moves the member to a week of their program; the block must belong to it and hold the week. */
    private static JsonObject memberProgram(Store store, Account a) throws ApiException {
        if (a.programId == null) {
            throw new ApiException(404, "WorkoutNotSelectException", "No program selected");
        }
        return store.require("programs", a.programId);
    }

    private static JsonObject stage(Store store, Account a, String codeName) throws ApiException {
        JsonObject program = memberProgram(store, a);
        for (JsonElement b : program.getAsJsonArray("blocks")) {
            if (b.getAsJsonObject().get("code_name").getAsString().equals(codeName)
                    || legacyType(program, b.getAsJsonObject()).equals(codeName)) {
                return b.getAsJsonObject();
            }
        }
        throw ApiException.notFound("No stage " + codeName + " in the member's program");
    }

    /**
     * The stage's workout type as the legacy hub names it: a program's first block is its beginner training
     * ("training"), the blocks after it its standard weeks ("standard").
     */
    private static String legacyType(JsonObject program, JsonObject block) {
        JsonArray blocks = program.getAsJsonArray("blocks");
        return blocks.size() > 0 && blocks.get(0).getAsJsonObject().get("id").equals(block.get("id")) ? "training" : "standard";
    }

    /** The legacy category ids (1 recovery, 2 cardio, 3 resistance, 4 challenge) by category code name. */
    private static final String[] LEGACY_CATEGORIES = {null, "recovery", "cardio", "resistance", "challenge"};

    /**
     * The member's week as the legacy hub reads it: the stage's code name as the workout type, the week within
     * the stage, and per category the week's workouts and how many of them the member completed this week.
     */
    private static JsonObject today(Store store, Account a) throws ApiException {
        JsonObject program = memberProgram(store, a);
        JsonObject block = store.blockAt(program.get("id").getAsLong(), a.week)[1];
        JsonObject o = new JsonObject();
        o.addProperty("workout_type", legacyType(program, block));
        o.addProperty("week", a.week - block.get("start_week").getAsInt() + 1);
        LocalDate day = Instant.ofEpochMilli(store.now()).atZone(ZoneOffset.UTC).toLocalDate();
        o.addProperty("wday", day.getDayOfWeek().getValue() - 1);
        o.add("categories", legacyCategories(store, a, program));
        o.add("progress", weekProgress(store, a, block));
        return o;
    }

    /**
     * The week's cards as the legacy dashboard reads them (CategoryToday): the program's workouts of the member's
     * week by legacy card id (1 resistance, 5 LISS and other steady cardio, 8 HIIT, 2 recovery), in the order
     * the week first names them, then the program's challenge (9). Each workout says whether the member completed
     * it this week and on which weekday (0 Monday); a cardio session may run from the workout's length to half
     * again as long (min_time, max_time in minutes).
     */
    private static JsonArray legacyCategories(Store store, Account a, JsonObject program) {
        Map<Integer, JsonObject> cards = new LinkedHashMap<>();
        for (long id : store.plannedWorkouts(program, a.week)) {
            JsonObject w = store.find("workouts", id);
            String category = w.getAsJsonObject("category").get("code_name").getAsString();
            String sub = w.has("subcategory") ? w.getAsJsonObject("subcategory").get("code_name").getAsString() : category;
            int card = category.equals("resistance") ? 1 : category.equals("recovery") ? 2
                    : category.equals("challenge") ? 9 : sub.equals("hiit") ? 8 : 5;
            JsonObject named = card == 1 || card == 2 ? w.getAsJsonObject("category")
                    : w.has("subcategory") ? w.getAsJsonObject("subcategory") : w.getAsJsonObject("category");
            // Recovery workouts carry the rehab focus (4): a recovery content without a focus is a rest day.
            addLegacyContent(store, a, cards, card, named.get("name").getAsString(), w, card == 2 ? 4 : card, false);
        }
        for (JsonElement e : store.content("challenges")) {
            JsonObject ch = e.getAsJsonObject();
            JsonObject w = store.find("workouts", ch.get("workout_id").getAsLong());
            if (ch.get("program_id").getAsLong() == program.get("id").getAsLong() && w != null) {
                addLegacyContent(store, a, cards, 9, ch.get("name").getAsString(), w, 9, true);
            }
        }
        JsonArray out = new JsonArray();
        for (JsonObject card : cards.values()) {
            out.add(card);
        }
        return out;
    }

    /**
     * A workout as the legacy hub's overview reads it (entities.Workout): each section of its circuit phases is a
     * circuit (numbered from 1) run the phase's laps, a round of it taking its share of the workout's time, the
     * warm-ups and the list phases (cool-downs) are circuits of their own, each exercise says its reps or seconds, the
     * equipment is what its exercises use, and the program is the member's.
     */
    private static JsonObject legacyWorkout(Store store, Account a, JsonObject workout) throws ApiException {
        JsonObject w = new JsonObject();
        for (String key : new String[] {"id", "name", "code_name", "category"}) {
            w.add(key, workout.get(key).deepCopy());
        }
        w.addProperty("category_type", workout.getAsJsonObject("category").get("code_name").getAsString());
        w.addProperty("week", a.week);
        w.add("program", store.programJson(memberProgram(store, a)));
        JsonObject kinds = new JsonObject();
        for (String kind : new String[] {"warmups", "circuits", "cooldown"}) {
            kinds.add(kind, new JsonArray());
        }
        Map<Long, JsonObject> pieces = new LinkedHashMap<>();
        for (String kind : new String[] {"warmups", "phases", "cooldowns"}) {
            if (!workout.has(kind)) {
                continue;
            }
            for (JsonElement p : workout.getAsJsonArray(kind)) {
                JsonObject phase = p.getAsJsonObject();
                JsonObject behaviour = phase.getAsJsonObject("behaviour");
                boolean circuit = kind.equals("phases") && behaviour.get("type").getAsString().equals("circuit");
                JsonArray into = kinds.getAsJsonArray(kind.equals("warmups") ? "warmups" : circuit ? "circuits" : "cooldown");
                for (JsonElement sec : phase.getAsJsonArray("sections")) {
                    JsonObject section = sec.getAsJsonObject();
                    JsonObject c = new JsonObject();
                    c.add("id", section.get("id"));
                    c.addProperty("position", into.size() + 1);
                    int repeat = circuit && behaviour.has("completion") && behaviour.getAsJsonObject("completion").has("laps")
                            ? behaviour.getAsJsonObject("completion").get("laps").getAsInt() : 1;
                    c.addProperty("repeat", repeat);
                    // a round of a circuit: the workout's time shared over its phase's sections and laps
                    c.addProperty("duration", circuit ? workout.get("duration").getAsInt() * 60
                            / (phase.getAsJsonArray("sections").size() * repeat) : 0);
                    c.add("break", phase.get("section_rest"));
                    JsonObject type = new JsonObject();
                    type.addProperty("code_name", kind.equals("warmups") ? "warm_up" : circuit
                            ? workout.getAsJsonObject("category").get("code_name").getAsString() : "cooldown");
                    type.add("name", section.get("name"));
                    c.add("circuit_type", type);
                    JsonArray exercises = new JsonArray();
                    for (JsonElement act : section.getAsJsonArray("activities")) {
                        JsonObject activity = act.getAsJsonObject();
                        if (!activity.get("activity_type").getAsString().equals("exercise")) {
                            continue;
                        }
                        JsonObject exercise = store.require("exercises", activity.get("exercise_id").getAsLong());
                        JsonObject volume = activity.getAsJsonObject("volume");
                        boolean reps = volume.get("type").getAsString().equals("reps");
                        int amount = reps ? volume.get("reps").getAsInt() : volume.get("time").getAsInt();
                        JsonObject e = new JsonObject();
                        e.add("id", exercise.get("id"));
                        e.add("circuit_exercise_id", activity.get("id"));
                        e.add("name", exercise.get("name"));
                        e.add("image", exercise.get("image_url"));
                        e.add("video", exercise.get("video_url"));
                        e.addProperty("position", exercises.size());
                        e.addProperty("reps", amount);
                        e.addProperty("duration", reps ? 0 : amount);
                        e.addProperty("repeat_type_code_name", reps ? "REPS" : "SECS");
                        e.addProperty("repeats", amount + (reps ? " reps" : " secs"));
                        exercises.add(e);
                        for (JsonElement eq : equipment(store, exercise)) {
                            JsonObject item = eq.getAsJsonObject();
                            boolean optional = phase.has("optional") && phase.get("optional").getAsBoolean();
                            JsonObject piece = pieces.get(item.get("id").getAsLong());
                            if (piece == null) {
                                piece = new JsonObject();
                                piece.add("id", item.get("id"));
                                piece.add("name", item.get("name"));
                                piece.add("image", item.get("image_url"));
                                piece.addProperty("recommend", true);
                                pieces.put(item.get("id").getAsLong(), piece);
                            }
                            // what only optional phases use is a recommended extra
                            piece.addProperty("recommend", piece.get("recommend").getAsBoolean() && optional);
                        }
                    }
                    c.add("exercises", exercises);
                    into.add(c);
                }
            }
        }
        for (String kind : new String[] {"warmups", "circuits", "cooldown"}) {
            w.add(kind, kinds.get(kind));
        }
        JsonArray equipment = new JsonArray();
        pieces.values().forEach(equipment::add);
        w.add("equipment", equipment);
        return w;
    }

    private static void addLegacyContent(Store store, Account a, Map<Integer, JsonObject> cards, int card, String name,
            JsonObject w, int focus, boolean anyWeek) {
        JsonObject category = cards.get(card);
        if (category == null) {
            category = new JsonObject();
            category.addProperty("id", card);
            category.addProperty("name", name);
            category.addProperty("completed_name", name);
            category.addProperty("completed", true);
            category.addProperty("workout_left", 0);
            category.add("workout_contents", new JsonArray());
            cards.put(card, category);
        }
        long id = w.get("id").getAsLong();
        int minutes = w.get("duration").getAsInt();
        JsonObject content = new JsonObject();
        content.addProperty("id", id);
        content.add("name", w.get("name"));
        content.addProperty("focus_id", focus);
        content.add("category_type", w.getAsJsonObject("category").get("code_name"));
        content.add("focus_image", w.get("image"));
        content.addProperty("min_time", minutes);
        content.addProperty("max_time", minutes * 3 / 2);
        content.addProperty("optional", false);
        content.add("schedule_activities", new JsonArray());
        content.addProperty("completed_count", card == 9 ? store.membersCompleted(id) : store.completions(a, id));
        long done = 0;
        for (JsonElement e : a.list("sessions")) {
            JsonObject session = e.getAsJsonObject();
            if (session.get("workout_id").getAsLong() == id && session.get("state").getAsString().equals("completed")
                    && (anyWeek || session.get("week").getAsInt() == a.week)) {
                done = Math.max(done, session.get("end_date").getAsLong());
            }
        }
        content.addProperty("completed", done > 0);
        content.addProperty("completed_day", done > 0
                ? Instant.ofEpochSecond(done).atZone(ZoneOffset.UTC).getDayOfWeek().getValue() - 1 : -1);
        category.getAsJsonArray("workout_contents").add(content);
        category.addProperty("completed", category.get("completed").getAsBoolean() && done > 0);
        category.addProperty("workout_left", category.get("workout_left").getAsInt() + (done > 0 ? 0 : 1));
        int min = category.has("min_time") ? Math.min(category.get("min_time").getAsInt(), minutes) : minutes;
        int max = Math.max(category.has("max_time") ? category.get("max_time").getAsInt() : 0, minutes * 3 / 2);
        category.addProperty("min_time", min);
        category.addProperty("max_time", max);
    }

    /**
     * Per category of the member's week, its name and code name, the week's workouts (the challenge category: the
     * program's challenges) and how many of them the member completed this week; empty without a program.
     */
    static JsonArray weekProgress(Store store, Account a) {
        JsonObject[] found = a.programId == null ? null : store.blockAt(a.programId, a.week);
        return found == null ? new JsonArray() : weekProgress(store, a, found[1]);
    }

    private static JsonArray weekProgress(Store store, Account a, JsonObject block) {
        JsonArray workouts = new JsonArray();
        for (JsonElement w : block.getAsJsonArray("weeks")) {
            if (w.getAsJsonObject().get("week").getAsInt() == a.week) {
                workouts = w.getAsJsonObject().getAsJsonArray("workouts").deepCopy();
            }
        }
        // the challenge category counts the program's challenges, as Manage my program's dialog lists them
        for (long id : programChallenges(store, a.programId)) {
            workouts.add(id);
        }
        JsonArray progress = new JsonArray();
        for (int id = 1; id < LEGACY_CATEGORIES.length; id++) {
            int total = 0;
            int completed = 0;
            String name = null;
            for (JsonElement w : workouts) {
                JsonObject category = store.find("workouts", w.getAsLong()).getAsJsonObject("category");
                if (!category.get("code_name").getAsString().equals(LEGACY_CATEGORIES[id])) {
                    continue;
                }
                name = category.get("name").getAsString();
                total++;
                for (JsonElement e : a.list("sessions")) {
                    JsonObject session = e.getAsJsonObject();
                    if (completedThisWeek(a, session, w.getAsLong())) {
                        completed++;
                        break;
                    }
                }
            }
            if (name != null) {
                JsonObject p = new JsonObject();
                p.addProperty("id", id);
                p.addProperty("name", name);
                p.addProperty("category_code_name", LEGACY_CATEGORIES[id]);
                p.addProperty("completed", completed);
                p.addProperty("total", total);
                progress.add(p);
            }
        }
        return progress;
    }

    private static void setWeek(Store store, Account a, Long blockId, int week) throws ApiException {
        JsonObject[] found = blockId == null ? null : store.block(blockId);
        if (found == null || found[0].get("id").getAsLong() != nz(a.programId)) {
            throw ApiException.notFound("No block " + blockId + " in the member's program");
        }
        int weeks = found[0].get("total_weeks").getAsInt();
        if (week < 1 || week > weeks) {
            throw ApiException.invalid("Week must be between 1 and " + weeks);
        }
        a.phaseId = store.blockAt(a.programId, week)[1].get("id").getAsLong();
        a.week = week;
    }

    /** The dashboard cards: the member's program (or the start-a-program card), then the data file's cards. */
    private static JsonArray dashboard(Store store, Account a) throws ApiException {
        JsonArray items = new JsonArray();
        items.add(myProgramItem(store, a));
        for (JsonElement e : store.content("dashboard")) {
            JsonObject item = e.getAsJsonObject().deepCopy();
            String type = item.get("type").getAsString();
            switch (type) {
                case "other_programs": {
                    JsonArray programs = new JsonArray();
                    for (JsonElement p : store.content("programs")) {
                        if (p.getAsJsonObject().get("id").getAsLong() != nz(a.programId)) {
                            programs.add(programItem(p.getAsJsonObject()));
                        }
                    }
                    item.add("program_summaries", programs);
                    break;
                }
                case "meet_your_trainers":
                    JsonArray trainers = new JsonArray();
                    for (JsonElement t : store.content("trainers")) {
                        trainers.add(trainer(store, t.getAsJsonObject()));
                    }
                    item.add("trainers", trainers);
                    break;
                case "favourites": {
                    List<Long> ids = new ArrayList<>();
                    for (JsonElement f : a.list("favourites")) {
                        ids.add(f.getAsJsonObject().get("workout_id").getAsLong());
                    }
                    item.add("workout_summaries", store.workoutSummaries(a, ids));
                    break;
                }
                default: {
                    List<Long> ids = new ArrayList<>();
                    if (item.has("workout_ids")) {
                        for (JsonElement id : item.remove("workout_ids").getAsJsonArray()) {
                            ids.add(id.getAsLong());
                        }
                    }
                    item.add("workout_summaries", store.workoutSummaries(a, ids));
                    if (item.has("category_ids")) {
                        JsonArray categories = new JsonArray();
                        for (JsonElement id : item.remove("category_ids").getAsJsonArray()) {
                            categories.add(category(store, a, store.require("categories", id.getAsLong())));
                        }
                        item.add("categories", categories);
                    }
                }
            }
            items.add(item);
        }
        return items;
    }

    /** A trainer with the programs they lead. */
    private static JsonObject trainer(Store store, JsonObject trainer) {
        JsonObject t = trainer.deepCopy();
        JsonArray programs = new JsonArray();
        for (JsonElement p : store.content("programs")) {
            if (p.getAsJsonObject().get("trainer_id").equals(trainer.get("id"))) {
                JsonObject program = store.programJson(p.getAsJsonObject());
                program.remove("trainer");
                programs.add(program);
            }
        }
        t.add("programs", programs);
        return t;
    }

    private static JsonObject myProgramItem(Store store, Account a) {
        JsonObject program = a.programId == null ? null : store.find("programs", a.programId);
        JsonObject item = new JsonObject();
        if (program == null) {
            item.addProperty("id", 1);
            item.addProperty("type", "start_program");
            item.addProperty("code_name", "start_program");
            item.addProperty("name", "Start a program");
            JsonArray programs = new JsonArray();
            for (JsonElement p : store.content("programs")) {
                programs.add(programItem(p.getAsJsonObject()));
            }
            item.add("program_summaries", programs);
            return item;
        }
        item.addProperty("id", 1);
        item.addProperty("type", "my_program");
        item.addProperty("code_name", "my_program");
        item.add("name", program.get("name"));
        item.addProperty("description", "Week " + a.week);
        item.add("card_image", program.get("card_image"));
        JsonArray trainers = new JsonArray();
        JsonObject trainer = store.find("trainers", program.get("trainer_id").getAsLong());
        if (trainer != null) {
            trainers.add(trainer.deepCopy());
        }
        item.add("trainers", trainers);
        item.add("workout_summaries", store.workoutSummaries(a, store.plannedWorkouts(program, a.week)));
        return item;
    }

    /**
     * The member's week by the data file's resistance, cardio, recovery and challenge categories: each category with
     * its workouts planned this week (the challenge category: the program's challenges) and by the subcategories its
     * workouts name, each workout saying whether she completed it this week.
     */
    private static JsonArray programCategories(Store store, Account a, JsonObject program) {
        List<Long> planned = store.plannedWorkouts(program, a.week);
        JsonArray out = new JsonArray();
        for (JsonElement e : store.content("categories")) {
            JsonObject c = e.getAsJsonObject().deepCopy();
            String code = c.get("code_name").getAsString();
            if (!Arrays.asList(LEGACY_CATEGORIES).contains(code)) {
                continue;
            }
            List<Long> ids = new ArrayList<>();
            for (long id : planned) {
                if (store.find("workouts", id).getAsJsonObject("category").get("id").equals(c.get("id"))) {
                    ids.add(id);
                }
            }
            if (code.equals("challenge")) {
                ids.addAll(programChallenges(store, program.get("id").getAsLong()));
            }
            // its subcategories: the kinds of its workouts (e.g. cardio's HIIT, LISS and running), each with those of the week
            Map<String, JsonObject> subs = new LinkedHashMap<>();
            for (JsonElement w : store.content("workouts")) {
                JsonObject workout = w.getAsJsonObject();
                if (workout.getAsJsonObject("category").get("id").equals(c.get("id")) && workout.has("subcategory")) {
                    subs.putIfAbsent(subcategoryOf(workout), workout.getAsJsonObject("subcategory").deepCopy());
                }
            }
            JsonArray subCategories = new JsonArray();
            for (Map.Entry<String, JsonObject> sub : subs.entrySet()) {
                List<Long> subIds = new ArrayList<>();
                for (long id : ids) {
                    if (sub.getKey().equals(subcategoryOf(store.find("workouts", id)))) {
                        subIds.add(id);
                    }
                }
                sub.getValue().addProperty("number_of_workouts", subIds.size());
                sub.getValue().add("workout_summaries", weekSummaries(store, a, subIds));
                subCategories.add(sub.getValue());
            }
            c.add("sub_categories", subCategories);
            c.add("workout_summaries", weekSummaries(store, a, ids));
            out.add(c);
        }
        return out;
    }

    /** The workout ids of the program's challenges. */
    private static List<Long> programChallenges(Store store, long programId) {
        List<Long> ids = new ArrayList<>();
        for (JsonElement ch : store.content("challenges")) {
            if (ch.getAsJsonObject().get("program_id").getAsLong() == programId) {
                ids.add(ch.getAsJsonObject().get("workout_id").getAsLong());
            }
        }
        return ids;
    }

    /** Whether the session is a completed one of the workout in the member's current week. */
    private static boolean completedThisWeek(Account a, JsonObject session, long workoutId) {
        return session.get("workout_id").getAsLong() == workoutId && session.get("week").getAsInt() == a.week
                && session.get("state").getAsString().equals("completed");
    }

    private static String subcategoryOf(JsonObject workout) {
        return workout.has("subcategory") ? workout.getAsJsonObject("subcategory").get("code_name").getAsString() : "";
    }

    /** The workouts as the lists show them, each completed when the member completed it in her week. */
    private static JsonArray weekSummaries(Store store, Account a, List<Long> ids) {
        JsonArray list = store.workoutSummaries(a, ids);
        for (JsonElement e : list) {
            JsonObject w = e.getAsJsonObject();
            boolean done = false;
            for (JsonElement s : a.list("sessions")) {
                done |= completedThisWeek(a, s.getAsJsonObject(), w.get("id").getAsLong());
            }
            w.addProperty("completed", done);
        }
        return list;
    }

    /** A program as a dashboard card (SWTProgramItem). */
    private static JsonObject programItem(JsonObject p) {
        JsonObject o = new JsonObject();
        o.add("program_id", p.get("id"));
        o.add("code_name", p.get("code_name"));
        o.add("image", p.get("card_image"));
        o.add("eyebrow_text", p.get("trainer_name"));
        o.add("title", p.get("name"));
        o.addProperty("subtitle", p.get("workouts_per_week").getAsInt() + " workouts per week");
        o.add("is_new", p.get("is_new"));
        return o;
    }

    private static JsonObject category(Store store, Account a, JsonObject category) {
        JsonObject c = category.deepCopy();
        List<Long> ids = new ArrayList<>();
        for (JsonElement e : store.content("workouts")) {
            JsonObject w = e.getAsJsonObject();
            if (w.getAsJsonObject("category").get("id").equals(category.get("id"))) {
                ids.add(w.get("id").getAsLong());
            }
        }
        // A category of picked workouts (e.g. recommended ones) names them; its subcategories name theirs.
        if (c.has("workout_ids")) {
            ids = longs(c.remove("workout_ids").getAsJsonArray());
        }
        if (c.has("sub_categories")) {
            for (JsonElement sub : c.getAsJsonArray("sub_categories")) {
                JsonObject s = sub.getAsJsonObject();
                if (s.has("workout_ids")) {
                    List<Long> subIds = longs(s.remove("workout_ids").getAsJsonArray());
                    s.addProperty("number_of_workouts", subIds.size());
                    s.add("workout_summaries", store.workoutSummaries(a, subIds));
                }
            }
        }
        c.add("workout_summaries", store.workoutSummaries(a, ids));
        return c;
    }

    private static List<Long> longs(JsonArray array) {
        List<Long> out = new ArrayList<>();
        for (JsonElement e : array) {
            out.add(e.getAsLong());
        }
        return out;
    }

    private static JsonArray favourites(Store store, Account a) {
        JsonArray out = new JsonArray();
        for (JsonElement e : a.list("favourites")) {
            JsonObject f = e.getAsJsonObject();
            JsonObject w = store.find("workouts", f.get("workout_id").getAsLong());
            if (w == null) {
                continue;
            }
            JsonObject o = f.deepCopy();
            o.add("image", w.get("image"));
            o.add("eyebrow_text", w.getAsJsonObject("category").get("name"));
            o.add("title", w.get("name"));
            o.addProperty("subtitle", w.get("duration").getAsInt() + " mins");
            out.add(o);
        }
        return out;
    }

    private static JsonArray equipment(Store store, JsonObject exercise) throws ApiException {
        JsonArray out = new JsonArray();
        for (JsonElement id : exercise.getAsJsonArray("equipment_ids")) {
            out.add(store.require("equipment", id.getAsLong()).deepCopy());
        }
        return out;
    }

    private static JsonArray equipmentOfWorkout(Store store, JsonObject workout) throws ApiException {
        JsonArray out = new JsonArray();
        Set<Long> seen = new HashSet<>();
        for (JsonElement ph : workout.getAsJsonArray("phases")) {
            for (JsonElement sec : ph.getAsJsonObject().getAsJsonArray("sections")) {
                for (JsonElement act : sec.getAsJsonObject().getAsJsonArray("activities")) {
                    JsonObject activity = act.getAsJsonObject();
                    if (activity.has("exercise_id")) {
                        for (JsonElement eq : equipment(store, store.require("exercises",
                                activity.get("exercise_id").getAsLong()))) {
                            if (seen.add(eq.getAsJsonObject().get("id").getAsLong())) {
                                out.add(eq);
                            }
                        }
                    }
                }
            }
        }
        return out;
    }

    private static JsonObject expandExercise(Store store, JsonObject exercise) throws ApiException {
        JsonObject e = exercise.deepCopy();
        e.remove("equipment_ids");
        e.add("equipment", equipment(store, exercise));
        return e;
    }

    /**
     * The whole workout: each activity that names an exercise (in the phases, warm-ups and cool-downs) gets the
     * exercise's fields and equipment; the tags are given as tag objects.
     */
    private static JsonObject expandWorkout(Store store, Account a, JsonObject workout) throws ApiException {
        JsonObject w = workout.deepCopy();
        JsonArray phases = new JsonArray();
        for (String kind : new String[] {"warmups", "phases", "cooldowns"}) {
            if (w.has(kind)) {
                phases.addAll(w.getAsJsonArray(kind));
            }
        }
        JsonArray tags = new JsonArray();
        for (JsonElement t : workout.getAsJsonArray("tags")) {
            JsonObject tag = new JsonObject();
            tag.add("code_name", t);
            tag.addProperty("name", t.getAsString().replace('_', ' '));
            tags.add(tag);
        }
        w.add("tags", tags);
        // the trainer who leads it, by the name the workout gives
        JsonObject trainer = w.has("trainer_name") ? store.findBy("trainers", "name", w.get("trainer_name").getAsString()) : null;
        if (trainer != null) {
            w.add("trainer", trainer.deepCopy());
        }
        for (JsonElement ph : phases) {
            for (JsonElement sec : ph.getAsJsonObject().getAsJsonArray("sections")) {
                for (JsonElement act : sec.getAsJsonObject().getAsJsonArray("activities")) {
                    JsonObject activity = act.getAsJsonObject();
                    if (activity.has("exercise_id")) {
                        JsonObject exercise = expandExercise(store, store.require("exercises",
                                activity.get("exercise_id").getAsLong()));
                        for (Map.Entry<String, JsonElement> f : exercise.entrySet()) {
                            if (!f.getKey().equals("id") && !activity.has(f.getKey())) {
                                activity.add(f.getKey(), f.getValue());
                            }
                        }
                    }
                }
            }
        }
        int done = store.completions(a, workout.get("id").getAsLong());
        w.addProperty("completed", done > 0);
        w.addProperty("completed_count", done);
        w.addProperty("favourite", isFavourite(a, workout.get("id").getAsLong()));
        return w;
    }

    private static boolean isFavourite(Account a, long workoutId) {
        for (JsonElement e : a.list("favourites")) {
            if (e.getAsJsonObject().get("workout_id").getAsLong() == workoutId) {
                return true;
            }
        }
        return false;
    }

    private static JsonObject assessment(Store store, String type) throws ApiException {
        JsonObject a = store.findBy("assessments", "assessment_type", type);
        if (a == null) {
            throw ApiException.notFound("No assessment " + type);
        }
        return a;
    }

    /**
     * The workout_session_id header of a workout load: the active session the app names in X-WORKOUT-SESSION-ID,
     * else a fresh id that the session's start then keeps.
     */
    private static void sessionHeader(Store store, ApiCall c) {
        String active = c.headers.getFirst("X-WORKOUT-SESSION-ID");
        c.replyHeaders.put("workout_session_id", active != null ? active : String.valueOf(store.nextId()));
    }

    /**
     * Records a workout session event: started opens a session; quit and completed close the member's open
     * session of the workout (or record one, when its start never reached the server).
     */
    private static JsonObject session(Store store, ApiCall c, long workoutId, String state) throws ApiException {
        JsonObject workout = store.require("workouts", workoutId);
        JsonObject body = c.json != null && c.json.isJsonObject() ? c.json.getAsJsonObject() : new JsonObject();
        JsonArray sessions = c.account.list("sessions");
        JsonObject session = null;
        if (!state.equals("started")) {
            for (int i = sessions.size() - 1; i >= 0; i--) {
                JsonObject s = sessions.get(i).getAsJsonObject();
                if (s.get("workout_id").getAsLong() == workoutId && s.get("state").getAsString().equals("started")) {
                    session = s;
                    break;
                }
            }
        }
        if (session == null) {
            session = new JsonObject();
            session.addProperty("id", body.has("session_id") && body.get("session_id").getAsLong() > 0
                    ? body.get("session_id").getAsLong() : store.nextId());
            session.addProperty("workout_id", workoutId);
            session.addProperty("start_date", body.has("start_date") ? body.get("start_date").getAsLong()
                    : store.now() / 1000);
            session.addProperty("program_id", c.account.programId == null ? 0 : c.account.programId);
            session.addProperty("week", c.account.week);
            sessions.add(session);
        }
        session.addProperty("state", state);
        session.add("body", body.deepCopy());
        if (body.has("challenge_duration")) {
            session.add("challenge_duration", body.get("challenge_duration"));
        }
        if (!state.equals("started")) {
            session.addProperty("end_date", body.has("end_date") && body.get("end_date").getAsLong() > 0
                    ? body.get("end_date").getAsLong() : store.now() / 1000);
        }
        if (state.equals("completed")) {
            JsonObject event = new JsonObject();
            event.addProperty("id", store.nextId());
            event.addProperty("workout_id", workoutId);
            event.addProperty("session_id", session.get("id").getAsLong());
            event.addProperty("workout_session_id", session.get("id").getAsLong());
            event.addProperty("workout_session_url", store.data.getAsJsonObject("settings")
                    .get("workout_session_url").getAsString() + session.get("id").getAsLong());
            event.addProperty("completed", true);
            event.add("completed_date", session.get("end_date"));
            event.add("scheduled_date", session.get("end_date"));
            event.add("workout", store.workoutSummary(c.account, workout));
            // the member's program week it was done in, as a booked event's (it takes the week's recommendation's place)
            event.addProperty("week", c.account.week);
            c.account.list("planner_events").add(event);
            session.add("planner_event_id", event.get("id"));
        }
        return session;
    }

    /** The activity sessions a client sent inside a workout session (phases, sections, activities). */
    private static List<JsonObject> activitySessions(JsonObject session) {
        List<JsonObject> out = new ArrayList<>();
        collect(session.get("body"), out);
        return out;
    }

    private static void collect(JsonElement e, List<JsonObject> out) {
        if (e == null) {
            return;
        }
        if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) {
                collect(x, out);
            }
        } else if (e.isJsonObject()) {
            JsonObject o = e.getAsJsonObject();
            if (o.has("activity_type")) {
                out.add(o);
            }
            for (Map.Entry<String, JsonElement> m : o.entrySet()) {
                collect(m.getValue(), out);
            }
        }
    }

    /** Best one-rep max per exercise from the member's completed assessment sessions (Epley's formula). */
    private static JsonArray oneRmResults(Store store, Account a, String type) {
        Map<Long, JsonObject> best = new LinkedHashMap<>();
        for (JsonElement e : a.list("sessions")) {
            JsonObject session = e.getAsJsonObject();
            if (!"completed".equals(session.get("state").getAsString()) || !session.has("assessment_type")
                    || !session.get("assessment_type").getAsString().equals(type)) {
                continue;
            }
            for (JsonObject act : activitySessions(session)) {
                if (!act.has("exercise_id") || !act.has("weight") || !act.has("reps")) {
                    continue;
                }
                double weight = act.get("weight").getAsDouble();
                int reps = act.get("reps").getAsInt();
                double oneRm = Math.round(weight * (1 + reps / 30.0) * 10) / 10.0;
                long exerciseId = act.get("exercise_id").getAsLong();
                JsonObject prev = best.get(exerciseId);
                if (prev == null || prev.get("one_rm_value").getAsDouble() < oneRm) {
                    JsonObject r = new JsonObject();
                    r.addProperty("one_rm_exercise_id", exerciseId);
                    JsonObject exercise = store.find("exercises", exerciseId);
                    if (exercise != null) {
                        r.add("name", exercise.get("name"));
                    }
                    r.addProperty("weight", weight);
                    r.addProperty("reps", reps);
                    r.addProperty("one_rm_value", oneRm);
                    r.add("date", session.get("end_date"));
                    best.put(exerciseId, r);
                }
            }
        }
        JsonArray out = new JsonArray();
        best.values().forEach(out::add);
        return out;
    }

    private static JsonObject plannerEvent(Account a, long id) throws ApiException {
        for (JsonElement e : a.list("planner_events")) {
            if (e.getAsJsonObject().get("id").getAsLong() == id) {
                return e.getAsJsonObject();
            }
        }
        throw ApiException.notFound("No planner event " + id);
    }

    /** The day a planner event falls on, from its date field (epoch seconds or ms, or an ISO date). */
    private static LocalDate eventDay(JsonObject event) {
        for (String key : new String[] {"scheduled_date", "scheduled_at", "date", "completed_date"}) {
            JsonElement v = event.get(key);
            if (v == null || !v.isJsonPrimitive()) {
                continue;
            }
            if (v.getAsJsonPrimitive().isNumber()) {
                long t = v.getAsLong();
                return Instant.ofEpochMilli(t > 100_000_000_000L ? t : t * 1000).atZone(ZoneOffset.UTC).toLocalDate();
            }
            try {
                return LocalDate.parse(v.getAsString().substring(0, 10));
            } catch (RuntimeException ignored) {
                // not a date
            }
        }
        return null;
    }

    private static JsonArray achievements(Store store, Account a, boolean onlyNew) {
        int completed = 0;
        for (JsonElement e : a.list("sessions")) {
            completed += "completed".equals(e.getAsJsonObject().get("state").getAsString()) ? 1 : 0;
        }
        JsonObject seen = a.map("achievements_seen");
        JsonArray out = new JsonArray();
        for (JsonElement e : store.content("achievements")) {
            JsonObject ach = e.getAsJsonObject().deepCopy();
            boolean achieved = completed >= ach.get("workouts_needed").getAsInt();
            ach.addProperty("achieved", achieved);
            ach.addProperty("progress", Math.min(completed, ach.get("workouts_needed").getAsInt()));
            boolean isNew = achieved && !seen.has(ach.get("guid").getAsString());
            ach.addProperty("is_new", isNew);
            ach.add("image_url", ach.get("image"));
            if (!onlyNew || isNew) {
                out.add(ach);
            }
        }
        return out;
    }
}
