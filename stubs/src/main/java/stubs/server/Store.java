// Stand-in for the app's REST API server: its database. The content (programs, workouts, recipes, ...) comes from
// the one data file stubs/server/data.json; accounts and everything clients send are kept in memory.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.time.Clock;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

final class Store {
    static final long DAY_MS = 24L * 60 * 60 * 1000;
    static final Set<String> STEPS = Set.of("started", "details", "payment", "complete", "cancel", "freetrial");
    /** The user fields a client may write through PUT/PATCH user, with their JSON kinds. */
    private static final Map<String, Character> USER_FIELDS = new HashMap<>();

    static {
        for (String s : new String[] {"first_name", "last_name", "email", "country", "dob", "locale", "language",
                "time_zone", "current_step", "instagram", "username", "android_apps_flyer_id", "idfa_token"}) {
            USER_FIELDS.put(s, 's');
        }
        for (String s : new String[] {"unit_system_id", "height_cm", "food_category_id"}) {
            USER_FIELDS.put(s, 'i');
        }
        for (String s : new String[] {"weight_kg", "current_weight", "goal_weight"}) {
            USER_FIELDS.put(s, 'f');
        }
    }

    final JsonObject data;
    final Clock clock;
    private final Map<Long, Account> accounts = new HashMap<>();
    private final Map<String, Account> byEmail = new HashMap<>();
    private final Map<String, Account> byFacebook = new HashMap<>();
    /** Play order ids already bound to an account: an order buys one membership only. */
    private final Map<String, Long> orders = new HashMap<>();
    /** Records all members read (encouragement messages on workouts). */
    private final Map<String, JsonArray> shared = new HashMap<>();
    /** The community's records (forum posts and comments, blog articles, ratings), as members change them. */
    private final Map<String, JsonArray> community = new HashMap<>();
    private long nextAccountId;
    private long nextRecordId = 1;

    Store(JsonObject data, Clock clock) {
        this.data = data;
        this.clock = clock;
        this.nextAccountId = setting("first_user_id", 1001);
        // an event's start_day, end_day and participation_end_day count days from the day the server starts
        long now = now();
        long today = (now - now % DAY_MS) / 1000;
        for (JsonElement e : content("community_events")) {
            JsonObject event = e.getAsJsonObject();
            for (String key : new String[] {"start", "end", "participation_end"}) {
                if (event.has(key + "_day")) {
                    event.addProperty(key + "_date", today + event.remove(key + "_day").getAsLong() * DAY_MS / 1000);
                }
            }
        }
        for (JsonElement e : content("accounts")) {
            seed(e.getAsJsonObject());
        }
    }

    long now() {
        return clock.millis();
    }

    long setting(String name, long fallback) {
        JsonObject settings = data.getAsJsonObject("settings");
        return settings != null && settings.has(name) ? settings.get(name).getAsLong() : fallback;
    }

    synchronized long nextId() {
        return nextRecordId++;
    }

    // ---- content from the data file -------------------------------------------------------------------------

    JsonArray content(String key) {
        JsonElement e = data.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    JsonObject find(String key, long id) {
        for (JsonElement e : content(key)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has("id") && o.get("id").getAsLong() == id) {
                return o;
            }
        }
        return null;
    }

    JsonObject findBy(String key, String field, String value) {
        for (JsonElement e : content(key)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field) && o.get(field).getAsString().equals(value)) {
                return o;
            }
        }
        return null;
    }

    JsonObject require(String key, long id) throws ApiException {
        JsonObject o = find(key, id);
        if (o == null) {
            throw ApiException.notFound("No " + key + " record " + id);
        }
        return o;
    }

    // ---- accounts -------------------------------------------------------------------------------------------

    synchronized Account create(String signUpType) {
        Account a = new Account(nextAccountId++, now());
        a.signUpType = signUpType;
        accounts.put(a.id, a);
        // a new member is on the app's free trial until it ends or a purchase replaces it
        JsonObject trial = new JsonObject();
        trial.addProperty("platform", "free_trial");
        trial.addProperty("period", "trial");
        trial.addProperty("trial", true);
        addSubscription(a, trial, now() + setting("trial_days", 7) * DAY_MS);
        return a;
    }

    synchronized void setEmail(Account a, String email) throws ApiException {
        String key = email.trim().toLowerCase(Locale.ROOT);
        if (!key.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw ApiException.invalid("Email is invalid");
        }
        Account other = byEmail.get(key);
        if (other != null && other != a) {
            throw ApiException.invalid("Email has already been taken");
        }
        if (a.email != null) {
            byEmail.remove(a.email);
        }
        a.email = key;
        byEmail.put(key, a);
    }

    synchronized JsonArray shared(String name) {
        return shared.computeIfAbsent(name, k -> new JsonArray());
    }

    /** The live list of a community collection, copied from the data file's list of that name on first use. */
    synchronized JsonArray community(String key) {
        return community.computeIfAbsent(key, k -> content(k).deepCopy());
    }

    synchronized Account account(String id) {
        try {
            return accounts.get(Long.parseLong(id.trim()));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    synchronized Account byEmail(String email) {
        return email == null ? null : byEmail.get(email.trim().toLowerCase(Locale.ROOT));
    }

    synchronized Account byFacebook(String facebookToken) {
        return byFacebook.get(Account.sha256(facebookToken));
    }

    synchronized void linkFacebook(Account a, String facebookToken) throws ApiException {
        String key = Account.sha256(facebookToken);
        Account other = byFacebook.get(key);
        if (other != null && other != a) {
            throw new ApiException(403, "FacebookAccountTaken", "This Facebook account belongs to another member");
        }
        a.facebookKey = key;
        byFacebook.put(key, a);
    }

    synchronized void delete(Account a) {
        accounts.remove(a.id);
        if (a.email != null) {
            byEmail.remove(a.email);
        }
        if (a.facebookKey != null) {
            byFacebook.remove(a.facebookKey);
        }
    }

    synchronized String issueToken(Account a) {
        return a.issueToken(now() + setting("token_days", 365) * DAY_MS);
    }

    /** The account the X-USER-ID / X-USER-ACCESS-TOKEN pair names; 401 Unauthorised or Expired otherwise. */
    synchronized Account authenticate(String userId, String token) throws ApiException {
        Account a = null;
        try {
            a = userId == null ? null : accounts.get(Long.parseLong(userId.trim()));
        } catch (NumberFormatException ignored) {
            // an id that is not a number names no account
        }
        Long expiry = a == null ? null : a.tokenExpiry(token);
        if (expiry == null) {
            throw ApiException.unauthorised("Invalid user id or access token");
        }
        if (expiry < now()) {
            throw new ApiException(401, "Expired", "Access token has expired, please log in again");
        }
        return a;
    }

    private void seed(JsonObject s) {
        Account a = create(s.has("sign_up_type") ? s.get("sign_up_type").getAsString() : "email");
        try {
            setEmail(a, s.get("email").getAsString());
        } catch (ApiException e) {
            throw new IllegalStateException("Bad seed account " + s, e);
        }
        a.setPassword(s.get("password").getAsString());
        for (Map.Entry<String, JsonElement> e : s.getAsJsonObject("profile").entrySet()) {
            a.profile.add(e.getKey(), e.getValue().deepCopy());
        }
        if (s.has("program_phase_id")) {
            startProgram(a, s.get("program_phase_id").getAsLong(), s.has("week") ? s.get("week").getAsInt() : 1);
        }
        if (s.has("referrals")) {
            // friends who joined through the member's invite before the server started
            a.list("referrals").addAll(s.getAsJsonArray("referrals").deepCopy());
        }
        if (s.has("community_events")) {
            // events the member joined before the server started, by event id
            for (Map.Entry<String, JsonElement> e : s.getAsJsonObject("community_events").entrySet()) {
                a.map("community_events").add(e.getKey(), e.getValue().deepCopy());
            }
        }
        if (s.has("subscription")) {
            // a purchase made before the server started, ending days_left days from now
            JsonObject sub = s.getAsJsonObject("subscription");
            JsonObject product = product(sub.get("product_id").getAsString());
            JsonObject record = new JsonObject();
            record.addProperty("platform", "android");
            record.add("product_id", sub.get("product_id"));
            record.addProperty("order_id", "SEED." + a.id);
            record.addProperty("period", product.get("period").getAsString());
            record.addProperty("trial", false);
            addSubscription(a, record, now() + sub.get("days_left").getAsLong() * DAY_MS);
            if (sub.has("cancelled") && sub.get("cancelled").getAsBoolean()) {
                record.addProperty("status", "cancelled");
            }
        }
    }

    // ---- subscriptions --------------------------------------------------------------------------------------

    /** The product a subscription id names (the first products pattern it matches), or null for none. */
    JsonObject product(String productId) {
        for (JsonElement e : content("products")) {
            JsonObject p = e.getAsJsonObject();
            if (java.util.regex.Pattern.compile(p.get("pattern").getAsString()).matcher(productId).find()) {
                return p;
            }
        }
        return null;
    }

    synchronized JsonObject addSubscription(Account a, JsonObject record, long expiresAtMs) {
        record.addProperty("id", nextId());
        record.addProperty("status", "active");
        record.addProperty("billing_issue", false);
        record.addProperty("pending_purchase", false);
        record.addProperty("started_at", now() / 1000);
        record.addProperty("expires_at", expiresAtMs / 1000);
        a.subscriptions.add(record);
        return record;
    }

    /** The member's current subscription record (the latest), after renewing it when it is due. */
    JsonObject current(Account a) {
        if (a.subscriptions.isEmpty()) {
            return null;
        }
        JsonObject c = a.subscriptions.get(a.subscriptions.size() - 1);
        renew(c);
        return c;
    }

    /**
     * Play renews a store subscription that was not cancelled at each end date: a free trial phase turns into a
     * paid period, then period follows period. Free trials the server granted and cancelled ones just end.
     */
    private void renew(JsonObject record) {
        if (!"android".equals(record.get("platform").getAsString()) || !"active".equals(record.get("status").getAsString())) {
            return;
        }
        JsonObject product = product(record.get("product_id").getAsString());
        java.time.ZonedDateTime end = java.time.Instant.ofEpochSecond(record.get("expires_at").getAsLong())
                .atZone(java.time.ZoneOffset.UTC);
        while (product != null && end.toInstant().toEpochMilli() <= now()) {
            end = end.plusMonths(product.get("months").getAsInt());
            record.addProperty("trial", false);
        }
        record.addProperty("expires_at", end.toEpochSecond());
    }

    boolean isTrial(Account a) {
        JsonObject c = current(a);
        return c != null && c.get("trial").getAsBoolean();
    }

    boolean isExpired(Account a) {
        JsonObject c = current(a);
        return c == null || c.get("expires_at").getAsLong() * 1000 <= now();
    }

    /** Binds a Play order to the account, refusing an order that another account already used. */
    synchronized boolean claimOrder(Account a, String orderId) throws ApiException {
        Long owner = orders.get(orderId);
        if (owner != null && owner != a.id) {
            throw new ApiException(403, "ReceiptAlreadyUsed", "This purchase belongs to another account");
        }
        orders.put(orderId, a.id);
        return owner == null;
    }

    /** A subscription record as the app reads it: its status turns "expired" once the end date is past. */
    JsonObject subscriptionJson(JsonObject record) {
        JsonObject o = record.deepCopy();
        if (record.get("expires_at").getAsLong() * 1000 <= now()) {
            o.addProperty("status", "expired");
        }
        return o;
    }

    JsonArray subscriptionsJson(Account a) {
        current(a);
        JsonArray list = new JsonArray();
        for (JsonObject s : a.subscriptions) {
            list.add(subscriptionJson(s));
        }
        return list;
    }

    // ---- the user record ------------------------------------------------------------------------------------

    /** Writes one client-sent user field (user[key] form fields or JSON members); unknown keys are ignored. */
    void setUserField(Account a, String key, String value) throws ApiException {
        Character kind = USER_FIELDS.get(key);
        if (kind == null) {
            return;
        }
        if (key.equals("email")) {
            setEmail(a, value);
            return;
        }
        if (key.equals("current_step") && !STEPS.contains(value)) {
            throw ApiException.invalid("Current step is not one of " + STEPS);
        }
        try {
            if (value == null || value.isEmpty()) {
                a.profile.remove(key);
            } else if (kind == 'i') {
                a.profile.addProperty(key, Long.parseLong(value.trim()));
            } else if (kind == 'f') {
                a.profile.addProperty(key, Double.parseDouble(value.trim()));
            } else {
                a.profile.addProperty(key, value);
            }
        } catch (NumberFormatException e) {
            throw ApiException.invalid(key + " is not a number");
        }
        if (key.equals("food_category_id")) {
            JsonObject category = value == null || value.isEmpty() ? null : find("food_categories", Long.parseLong(value.trim()));
            if (category == null) {
                a.profile.remove("food_category_name");
            } else {
                a.profile.add("food_category_name", category.get("name"));
            }
        }
    }

    /** The signup steps: details until the member has a name, then payment until a purchase or trial. */
    void advanceFromDetails(Account a) {
        String step = a.currentStep();
        if ((step == null || step.equals("details")) && a.profile.has("first_name") && a.profile.has("last_name")) {
            a.profile.addProperty("current_step", "payment");
        } else if (step == null) {
            a.profile.addProperty("current_step", "details");
        }
    }

    JsonObject userJson(Account a, String token) {
        JsonObject u = a.profile.deepCopy();
        u.addProperty("id", a.id);
        if (token != null) {
            u.addProperty("access_token", token);
        }
        if (a.email != null) {
            u.addProperty("email", a.email);
        }
        u.addProperty("sign_up_type", a.signUpType);
        JsonObject c = current(a);
        u.addProperty("trial", isTrial(a));
        u.addProperty("subscription_expires_at", c == null ? 0 : c.get("expires_at").getAsLong());
        if (c != null && !"free_trial".equals(c.get("platform").getAsString())) {
            u.add("payment_type", c.get("platform"));
        }
        JsonObject program = a.programId == null ? null : find("programs", a.programId);
        u.add("program", program == null ? JsonNull.INSTANCE : programJson(program));
        u.addProperty("week", a.week);
        // a member without a program (a new account too) trains without one
        u.addProperty("program_agnostic", a.programAgnostic || program == null);
        u.addProperty("started_workout_on", a.programStartedAt / 1000);
        JsonObject[] block = a.phaseId == null ? null : block(a.phaseId);
        u.addProperty("last_week_in_macro_cycle", block != null && a.week == block[1].get("end_week").getAsInt());
        if (program != null) {
            u.getAsJsonObject("program").addProperty("start_week", startWeek(a));
            // her workout week: the one whose groups hold her week
            for (JsonElement w : u.getAsJsonObject("program").getAsJsonArray("workout_weeks")) {
                for (JsonElement g : w.getAsJsonObject().getAsJsonArray("groups")) {
                    if (g.getAsJsonObject().get("start_week").getAsInt() <= a.week && a.week <= g.getAsJsonObject().get("end_week").getAsInt()) {
                        u.getAsJsonObject("program").add("workout_week", w);
                    }
                }
            }
        }
        boolean paid = false;
        for (JsonObject s : a.subscriptions) {
            paid |= !s.get("trial").getAsBoolean();
        }
        JsonElement otg = data.getAsJsonObject("settings").get("open_the_gates");
        u.addProperty("otg_eligible", otg != null && otg.getAsBoolean() && !a.freeTrialStarted && !paid);
        u.addProperty("remaining_workout_views", 0);
        u.addProperty("water_ml", waterToday(a));
        u.add("progress", WorkoutApi.weekProgress(this, a));
        return u;
    }

    /** Millilitres of water the member logged today (UTC). */
    int waterToday(Account a) {
        long dayStart = now() - now() % DAY_MS;
        int ml = 0;
        for (JsonElement e : a.list("water_log")) {
            JsonObject log = e.getAsJsonObject();
            if (log.get("logged_at").getAsLong() * 1000 >= dayStart) {
                ml += log.get("ml").getAsInt();
            }
        }
        return ml;
    }

    // ---- programs and workouts ------------------------------------------------------------------------------

    /**
     * A program as the app reads it: its blocks (the data file's week ranges) appear as the macrocycles of its
     * phases and as the groups of its workout weeks; the week-by-week workout plan stays on the server. A block that
     * names a phase (a level, "beginner" or "normal") starts a phase of that code with the block's name and id, and
     * the blocks after it join it; without, the program has one phase named after it.
     */
    JsonObject programJson(JsonObject program) {
        JsonObject p = program.deepCopy();
        JsonArray phases = new JsonArray();
        JsonArray workoutWeeks = new JsonArray();
        for (JsonElement e : p.remove("blocks").getAsJsonArray()) {
            JsonObject block = e.getAsJsonObject();
            block.remove("weeks");
            JsonElement level = block.remove("phase");
            if (phases.isEmpty() || level != null) {
                JsonObject phase = new JsonObject();
                phase.addProperty("id", level == null ? program.get("id").getAsLong() * 10 : block.get("id").getAsLong());
                phase.add("name", (level == null ? program : block).get("name"));
                phase.add("code_name", level == null ? program.get("code_name") : level);
                phase.add("macrocycles", new JsonArray());
                phases.add(phase);
                JsonObject weeks = phase.deepCopy();
                weeks.add("groups", weeks.remove("macrocycles"));
                workoutWeeks.add(weeks);
            }
            phases.get(phases.size() - 1).getAsJsonObject().getAsJsonArray("macrocycles").add(block.deepCopy());
            JsonObject group = block.deepCopy();
            group.remove("difficulty_level");
            group.addProperty("is_new", false);
            workoutWeeks.get(workoutWeeks.size() - 1).getAsJsonObject().getAsJsonArray("groups").add(group);
        }
        p.add("phases", phases);
        p.add("workout_weeks", workoutWeeks);
        JsonObject trainer = find("trainers", program.get("trainer_id").getAsLong());
        if (trainer != null) {
            p.add("trainer", trainer.deepCopy());
        }
        return p;
    }

    /** The block (a week range with its workouts) with this id and the program holding it, or null. */
    JsonObject[] block(long blockId) {
        for (JsonElement e : content("programs")) {
            JsonObject program = e.getAsJsonObject();
            for (JsonElement b : program.getAsJsonArray("blocks")) {
                if (b.getAsJsonObject().get("id").getAsLong() == blockId) {
                    return new JsonObject[] {program, b.getAsJsonObject()};
                }
            }
        }
        return null;
    }

    /** The week the member's run of their program started at (its block's first week), else their week. */
    int startWeek(Account a) {
        JsonObject[] block = a.phaseId == null ? null : block(a.phaseId);
        return block == null ? Math.max(a.week, 1) : block[1].get("start_week").getAsInt();
    }

    /** The block of a program that holds a week (the last one past the end), or null for an unknown program. */
    JsonObject[] blockAt(long programId, int week) {
        JsonObject program = find("programs", programId);
        if (program == null) {
            return null;
        }
        JsonObject found = null;
        for (JsonElement b : program.getAsJsonArray("blocks")) {
            JsonObject block = b.getAsJsonObject();
            if (found == null || block.get("start_week").getAsInt() <= week) {
                found = block;
            }
        }
        return new JsonObject[] {program, found};
    }

    /**
     * Starts the member on a program at a week. The id may name a block, a program's phase (as programJson gives
     * it) or a program.
     */
    boolean startProgram(Account a, long id, int week) {
        JsonObject[] found = block(id);
        if (found == null) {
            found = blockAt(id % 10 == 0 && find("programs", id / 10) != null ? id / 10 : id, week);
        }
        if (found == null) {
            return false;
        }
        a.programId = found[0].get("id").getAsLong();
        a.week = Math.min(Math.max(week, found[1].get("start_week").getAsInt()), found[1].get("end_week").getAsInt());
        a.phaseId = found[1].get("id").getAsLong();
        a.programAgnostic = false;
        a.programStartedAt = now();
        return true;
    }

    /** The ids of the workouts a program plans for a week (empty past its last week). */
    List<Long> plannedWorkouts(JsonObject program, int week) {
        List<Long> ids = new ArrayList<>();
        for (JsonElement b : program.getAsJsonArray("blocks")) {
            for (JsonElement w : b.getAsJsonObject().getAsJsonArray("weeks")) {
                JsonObject wk = w.getAsJsonObject();
                if (wk.get("week").getAsInt() == week) {
                    for (JsonElement id : wk.getAsJsonArray("workouts")) {
                        ids.add(id.getAsLong());
                    }
                }
            }
        }
        return ids;
    }

    /**
     * The program that plans a workout: the member's own when it does, else the first one, else the
     * program whose challenge it is, else null.
     */
    JsonObject programOf(Account a, long workoutId) {
        JsonObject first = null;
        for (JsonElement e : content("programs")) {
            JsonObject program = e.getAsJsonObject();
            for (JsonElement b : program.getAsJsonArray("blocks")) {
                for (JsonElement w : b.getAsJsonObject().getAsJsonArray("weeks")) {
                    for (JsonElement id : w.getAsJsonObject().getAsJsonArray("workouts")) {
                        if (id.getAsLong() == workoutId) {
                            if (a != null && a.programId != null && a.programId == program.get("id").getAsLong()) {
                                return program;
                            }
                            first = first == null ? program : first;
                        }
                    }
                }
            }
        }
        if (first == null) {
            for (JsonElement e : content("challenges")) {
                JsonObject challenge = e.getAsJsonObject();
                if (challenge.get("workout_id").getAsLong() == workoutId) {
                    return find("programs", challenge.get("program_id").getAsLong());
                }
            }
        }
        return first;
    }

    /** The member's completed sessions of a workout. */
    int completions(Account a, long workoutId) {
        int n = 0;
        for (JsonElement e : a.list("sessions")) {
            JsonObject s = e.getAsJsonObject();
            if (s.get("workout_id").getAsLong() == workoutId && "completed".equals(s.get("state").getAsString())) {
                n++;
            }
        }
        return n;
    }

    /** How many members completed a workout (a challenge's takers). */
    synchronized int membersCompleted(long workoutId) {
        int n = 0;
        for (Account a : accounts.values()) {
            n += completions(a, workoutId) > 0 ? 1 : 0;
        }
        return n;
    }

    /** A workout as the lists show it (WorkoutSummary): no phases, with the member's completion state. */
    JsonObject workoutSummary(Account a, JsonObject workout) {
        JsonObject w = workout.deepCopy();
        w.remove("phases");
        long id = workout.get("id").getAsLong();
        JsonObject category = workout.getAsJsonObject("category");
        w.add("category_code_name", category.get("code_name"));
        w.add("category_name", category.get("name"));
        // A workout without a subcategory of its own is of its category's type (e.g. "resistance").
        JsonObject subcategory = workout.has("subcategory") ? workout.getAsJsonObject("subcategory") : category;
        w.add("sub_category_type", subcategory.get("code_name"));
        w.add("sub_category_name", subcategory.get("name"));
        JsonObject program = programOf(a, id);
        w.addProperty("program_id", program == null ? 0 : program.get("id").getAsLong());
        if (program != null) {
            w.add("program_name", program.get("name"));
        }
        w.addProperty("is_other_workout", a != null && program != null
                && (a.programId == null || a.programId != program.get("id").getAsLong()));
        int done = 0;
        long last = 0;
        if (a != null) {
            for (JsonElement e : a.list("sessions")) {
                JsonObject s = e.getAsJsonObject();
                if (s.get("workout_id").getAsLong() == id && "completed".equals(s.get("state").getAsString())) {
                    done++;
                    last = Math.max(last, s.get("end_date").getAsLong());
                }
            }
        }
        w.addProperty("completed", done > 0);
        w.addProperty("completed_count", done);
        w.addProperty("completed_time", last);
        return w;
    }

    JsonArray workoutSummaries(Account a, Iterable<Long> ids) {
        JsonArray list = new JsonArray();
        for (Long id : ids) {
            JsonObject w = find("workouts", id);
            if (w != null) {
                list.add(workoutSummary(a, w));
            }
        }
        return list;
    }
}
