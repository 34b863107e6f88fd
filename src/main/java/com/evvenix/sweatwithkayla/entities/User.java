package com.evvenix.sweatwithkayla.entities;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.evvenix.sweatwithkayla.Global;

import java.io.Serializable;
import java.util.ArrayList;

public class User implements Serializable {

    public final static String PAYMENT_TYPE_IOS = "paypal";
    public final static String PAYMENT_TYPE_ANDROID = "android";
    public final static String PAYMENT_TYPE_PAYPAL = "iOS";
    public final static String PAYMENT_TYPE_STRIPE = "stripe";

    private String first_name;
    private String last_name;
    private long id;
    private String access_token;

    private String email;
    private String country;
    private String dob;
    private String locale;

    private int unit_system_id;
    private int height_cm;
    private float weight_kg;

    private String time_zone;
    private String food_category_name;
    private int food_category_id;
    private String payment_type;

    private boolean trial;
    private String language;

    private String current_step;

    private String image_url;
    private transient Bitmap image;

    private long subscription_expires_at;

    private long started_workout_on;

    private float current_weight;
    private float goal_weight;

    private String ab_test_type;

    public static User load(Context context) {
        User user = null;
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        long id = preferences.getLong("id", -1);
        if (id != -1) {
            String access = preferences.getString("access", "");
            if (!TextUtils.isEmpty(access)) {
                user = new User();
                user.setId(id);
                user.setAccess_token(access);
                user.setLocale(preferences.getString("locale", ""));
            }
        }
        return user;
    }

    public static void save(Context context) {
        if (Global.getUser() != null) {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putLong("id", Global.getUser().getId());
            editor.putString("access", Global.getUser().getAccess_token());
            editor.putString("locale", Global.getUser().getLocale());
            editor.commit();
        }
    }

    public static void clean(Context context) {
        if (Global.getUser() != null) {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putLong("id", -1);
            editor.putString("access", "");
            editor.putString("locale", "");
            editor.commit();
        }
    }


    /**
     * Set user first name
     */
    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    /**
     * Get user first name
     */
    public String getFirst_name() {
        return first_name;
    }

    /**
     * Set user last name
     */
    public void setLast_name(String last_name) {
        this.last_name = last_name;
    }

    /**
     * Get user last name
     */
    public String getLast_name() {
        return last_name;
    }

    /**
     * Set user unique id
     */
    public void setId(long id) {
        this.id = id;
    }

    /**
     * Get user unique id
     */
    public long getId() {
        return id;
    }

    /**
     * Set user access token
     */
    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    /**
     * Get user access token
     */
    public String getAccess_token() {
        return access_token;
    }

    /**
     * Set user email address
     */
    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * Get user email address
     */
    public String getEmail() {
        return email;
    }

    /**
     * Set user country
     */
    public void setCountry(String country) {
        this.country = country;
    }

    /**
     * Get user country
     */
    public String getCountry() {
        return country;
    }

    /**
     * Set user date of birth
     */
    public void setDob(String dob) {
        this.dob = dob;
    }

    /**
     * Get user date of birth
     */
    public String getDob() {
        return dob;
    }

    /**
     * Set user locale
     */
    public void setLocale(String locale) {
        this.locale = locale;
    }

    /**
     * Get user locale
     */
    public String getLocale() {
        return locale;
    }

    /**
     * Set user unit system id
     */
    public void setUnit_system_id(int unit_system_id) {
        this.unit_system_id = unit_system_id;
    }

    /**
     * Get user unit system id
     */
    public int getUnit_system_id() {
        return unit_system_id;
    }

    /**
     * Set user height
     */
    public void setHeight_cm(int height_cm) {
        this.height_cm = height_cm;
    }

    /**
     * Get user height
     */
    public int getHeight_cm() {
        return height_cm;
    }

    /**
     * Set user weight
     */
    public void setWeight_kg(float weight_kg) {
        this.weight_kg = weight_kg;
    }

    /**
     * Get user weight
     */
    public float getWeight_kg() {
        return weight_kg;
    }

    /**
     * Set user time zone
     */
    public void setTime_zone(String time_zone) {
        this.time_zone = time_zone;
    }

    /**
     * Get user  time zone
     */
    public String getTime_zone() {
        return time_zone;
    }

    /**
     * Set user food category name
     */
    public void setFood_category_name(String food_category_name) {
        this.food_category_name = food_category_name;
    }

    /**
     * Get user food category name
     */
    public String getFood_category_name() {
        return food_category_name;
    }

    /**
     * Set user food category ID
     */
    public void setFood_category_id(int food_category_id) {
        this.food_category_id = food_category_id;
    }

    /**
     * Get user food category ID
     */
    public int getFood_category_id() {
        return food_category_id;
    }

    /**
     * Set user payment type
     */
    public void setPayment_type(String payment_type) {
        this.payment_type = payment_type;
    }

    /**
     * Get user payment type
     */
    public String getPayment_type() {
        return payment_type;
    }

    /**
     * Set user trial
     */
    public void setTrial(boolean trial) {
        this.trial = trial;
    }

    /**
     * Get user trial
     */
    public boolean getTrial() {
        return trial;
    }

    /**
     * Set user language
     */
    public void setLanguage(String language) {
        this.language = language;
    }

    /**
     * Get user language
     */
    public String getLanguage() {
        return language;
    }

    /**
     * Set user current step
     */
    public void setCurrent_step(String current_step) {
        this.current_step = current_step;
    }

    /**
     * Get user current step
     */
    public String getCurrent_step() {
        return current_step;
    }

    /**
     * Set user image url
     */
    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    /**
     * Get user image url
     */
    public String getImage_url() {
        return image_url;
    }

    /**
     * Set subscription expires at
     */
    public void setSubscription_expires_at(long subscription_expires_at) {
        this.subscription_expires_at = subscription_expires_at;
    }

    /**
     * Get subscription expires at
     */
    public long getSubscription_expires_at() {
        return subscription_expires_at;
    }

    /**
     * Set user started workout on
     */
    public void setStarted_workout_on(long started_workout_on) {
        this.started_workout_on = started_workout_on;
    }

    /**
     * Get user started workout on
     */
    public long getStarted_workout_on() {
        return started_workout_on;
    }

    /**
     * Set user current weight
     */
    public void setCurrent_weight(float current_weight) {
        this.current_weight = current_weight;
    }

    /**
     * Get user current weight
     */
    public float getCurrent_weight() {
        return current_weight;
    }

    /**
     * Set user goal weight
     */
    public void setGoal_weight(float goal_weight) {
        this.goal_weight = goal_weight;
    }

    /**
     * Get user goal weight
     */
    public float getGoal_weight() {
        return goal_weight;
    }

    /**
     * Set user image
     */
    public void setImage(Bitmap image) {
        this.image = image;
    }

    /**
     * Get user image
     */
    public Bitmap getImage() {
        return image;
    }

    public String getAb_test_type() {
        return ab_test_type;
    }

    public void setAb_test_type(String ab_test_type) {
        this.ab_test_type = ab_test_type;
    }

    // ------------------------- program, goals and account state -------------------------

    /**
     * Told when the stored user changes (Global.setUser).
     */
    public interface OnUserUpdatedListener {
        void onUserUpdated();
    }

    public static final int UNIT_SYSTEM_METRIC = 1;
    public static final int UNIT_SYSTEM_IMPERIAL = 2;

    private static final String STEP_STARTED = "started";
    private static final String STEP_CANCEL = "cancel";
    private static final String STEP_BROWSING = "browsing";

    private int week;
    private Program program;
    @SerializedName("program_phase")
    private ProgramPhase program_phase;
    @SerializedName("program_agnostic")
    private boolean program_agnostic;
    @SerializedName("last_week_in_macro_cycle")
    private boolean last_week_in_macro_cycle;
    @SerializedName("use_suggestion_template")
    private boolean use_suggestion_template;
    @SerializedName("active_workout_tester")
    private boolean active_workout_tester;
    @SerializedName("has_one_rm_values")
    private boolean has_one_rm_values;
    @SerializedName("expired_type")
    private String expired_type;
    @SerializedName("sign_up_type")
    private String sign_up_type;
    @SerializedName("otg_eligible")
    private boolean otg_eligible;
    @SerializedName("remaining_workout_views")
    private int remaining_workout_views;
    @SerializedName("steps_achievement_count")
    private int steps_achievement_count;
    @SerializedName("water_achievement_count")
    private int water_achievement_count;
    @SerializedName("water_ml")
    private int water_ml;
    private ArrayList<ProgressToday> progress;

    public String getFirstName() {
        return first_name;
    }

    public String getLastName() {
        return last_name;
    }

    public String getAccessToken() {
        return access_token;
    }

    public String getCurrentStep() {
        return current_step;
    }

    public String getPaymentType() {
        return payment_type;
    }

    public String getImageUrl() {
        return image_url;
    }

    public String getTimeZone() {
        return time_zone;
    }

    public void setTimeZone(String timeZone) {
        this.time_zone = timeZone;
    }

    public int getUnitSystemId() {
        return unit_system_id;
    }

    public void setUnitSystemId(int unitSystemId) {
        this.unit_system_id = unitSystemId;
    }

    /**
     * Unit system 2 is imperial; every other value, the unset 0 included, counts as metric.
     */
    public boolean isMetricUnits() {
        return unit_system_id != UNIT_SYSTEM_IMPERIAL;
    }

    public int getFoodCategoryId() {
        return food_category_id;
    }

    public void setFoodCategoryId(long foodCategoryId) {
        this.food_category_id = (int) foodCategoryId;
    }

    public String getFoodCategoryName() {
        return food_category_name;
    }

    public void setFoodCategoryName(String foodCategoryName) {
        this.food_category_name = foodCategoryName;
    }

    /**
     * The program week the user is in; 0 before a program was started.
     */
    public int getWeek() {
        return week;
    }

    public void setWeek(int week) {
        this.week = week;
    }

    public Program getProgram() {
        return program;
    }

    public void setProgram(Program program) {
        this.program = program;
    }

    /**
     * The level of the program the user is on, or null.
     */
    public ProgramPhase getProgramPhase() {
        return program_phase;
    }

    /**
     * A user who trains without following one program.
     */
    public boolean isProgramAgnostic() {
        return program_agnostic;
    }

    public boolean isIntroWeek() {
        return program != null && program.isIntroWeek();
    }

    public boolean isLastWeekInMacroCycle() {
        return last_week_in_macro_cycle;
    }

    public boolean isUseSuggestionTemplate() {
        return use_suggestion_template;
    }

    public boolean isActiveWorkoutTester() {
        return active_workout_tester;
    }

    public boolean hasOneRmValues() {
        return has_one_rm_values;
    }

    public String getExpiredType() {
        return expired_type;
    }

    public String getSignUpType() {
        return sign_up_type;
    }

    /**
     * Onboarded users: the sign-up step is "started", or "cancel" for a user who cancelled.
     */
    public boolean isStartedOrCancelled() {
        return STEP_STARTED.equalsIgnoreCase(current_step) || STEP_CANCEL.equalsIgnoreCase(current_step);
    }

    /**
     * The server puts a user who started browsing without paying on the "browsing" step.
     */
    public boolean isBrowsing() {
        return STEP_BROWSING.equalsIgnoreCase(current_step);
    }

    /**
     * Whether the server offers this user the open-the-gates free access.
     */
    public boolean isEligibleForOTG() {
        return otg_eligible;
    }

    /**
     * Workout views the activity-based trial still allows, as the server reported them.
     */
    public int getRemainingWorkoutViewCount() {
        return remaining_workout_views;
    }

    public int getStepsAchievementCount() {
        return steps_achievement_count;
    }

    public int getWaterAchievementCount() {
        return water_achievement_count;
    }

    public int getWaterMl() {
        return water_ml;
    }

    public void setWaterMl(int waterMl) {
        this.water_ml = waterMl;
    }

    public ArrayList<ProgressToday> getProgress() {
        return progress;
    }

    /**
     * Clears the saved id, token and locale and the stored user, so nothing reloads it.
     */
    public void logout(Context context) {
        clean(context);
        Global.clearUser();
    }

    @Override
    public String toString() {
        return "User{" +
                "first_name='" + first_name + '\'' +
                ", last_name='" + last_name + '\'' +
                ", id=" + id +
                ", access_token='" + access_token + '\'' +
                ", email='" + email + '\'' +
                ", country='" + country + '\'' +
                ", dob='" + dob + '\'' +
                ", locale='" + locale + '\'' +
                ", unit_system_id=" + unit_system_id +
                ", height_cm=" + height_cm +
                ", weight_kg=" + weight_kg +
                ", current_weight=" + current_weight +
                ", goal_weight=" + goal_weight +
                ", time_zone='" + time_zone + '\'' +
                ", food_category_name='" + food_category_name + '\'' +
                ", food_category_id=" + food_category_id +
                ", payment_type='" + payment_type + '\'' +
                ", trial=" + trial +
                ", language='" + language + '\'' +
                ", current_step='" + current_step + '\'' +
                ", image_url='" + image_url + '\'' +
                ", image=" + image +
                ", subscription_expires_at=" + subscription_expires_at +
                ", started_workout_on=" + started_workout_on +
                ", ab_test_type=" + ab_test_type +
                '}';
    }
}
