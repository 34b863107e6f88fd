/*
 * Builds the profile-setting dialogs, and every choice takes one path. A dialog helper, either a
 * number wheel or a single-choice list, reports a selected index. The caller's lambda maps that
 * index back to a value, writes it onto the User and puts the matching "user[...]" form field in a
 * map for update. update tells the callback first and, only when save is set, sends the map with
 * Apis.Users.saveUser and stores the user the server returns as the global user. The one-argument
 * entry points work on GlobalUser's user, always save, and tell the activity only if it implements
 * ProfileSettingsCallback; the diet picker must fetch its list from the network before it can
 * open.
 */
package com.evvenix.sweatwithkayla.utils;

import com.evvenix.sweatwithkayla.SweatActivity;
import android.app.Activity;
import android.content.Context;
import android.widget.NumberPicker;

import androidx.appcompat.app.AlertDialog;

import com.evvenix.sweatwithkayla.Global;
import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.entities.ApiError;
import com.evvenix.sweatwithkayla.entities.FoodCategory;
import com.evvenix.sweatwithkayla.entities.User;
import com.evvenix.sweatwithkayla.globals.GlobalApp;
import com.evvenix.sweatwithkayla.globals.GlobalUser;
import com.evvenix.sweatwithkayla.network.Apis;

import java.util.HashMap;
import java.util.Map;

/**
 * The pickers of the profile settings: height, the weights, diet, units and language. A choice is
 * put on the user at once and, when asked to save, sent to the API (PUT user), whose answer
 * replaces the stored user. Heights and weights are kept in centimetres and kilograms and shown in
 * the user's unit system.
 */
public class ProfileSettingsHelper {

    private static final String TAG = "ProfileSettingsHelper";

    /**
     * Unit system ids as sent in user[unit_system_id]; only id 2 makes the pickers show imperial
     * labels, and any other id shows metric.
     */
    private static final int UNIT_SYSTEM_METRIC = 1;
    private static final int UNIT_SYSTEM_IMPERIAL = 2;

    /**
     * Heights run from 100 to 250 cm inclusive, so the wheel has 151 entries and index i stands
     * for 100 + i cm.
     */
    private static final int MIN_HEIGHT_CM = 100;
    private static final int MAX_HEIGHT_CM = 250;
    /**
     * Start position when the user has no height (zero or negative).
     */
    private static final int DEFAULT_HEIGHT_CM = 165;
    /**
     * Weights run from 30 to 250 kg inclusive, so the wheel has 221 entries and index i stands for
     * 30 + i kg.
     */
    private static final int MIN_WEIGHT_KG = 30;
    private static final int MAX_WEIGHT_KG = 250;
    private static final int DEFAULT_WEIGHT_KG = 65;

    /** Which weight showWeightPicker edits. */
    private static final int WEIGHT_STARTING = 0;
    private static final int WEIGHT_CURRENT = 1;
    private static final int WEIGHT_GOAL = 2;

    /**
     * Tags offered, in list order; a tag with a hyphen is split into language and country for the
     * preferences, so "pt-BR" stores "pt" and "BR", while "en" stores "en" and an empty country.
     */
    private static final String[] LANGUAGES = {"en", "de", "es", "fr", "it", "nl", "pt-BR", "zh-CN"};

    /**
     * Told after a picker changed the user.
     */
    public interface ProfileSettingsCallback {
        /**
         * Called before any save request is sent, so it sees only the local change on the User,
         * not the server's answer.
         */
        void onUpdate();
    }

    /**
     * The signed-in user's height, saved; an activity that is a ProfileSettingsCallback is told.
     */
    public static void showHeightPicker(Activity activity) {
        createHeightPicker(activity, GlobalUser.getUser(), true, callbackOf(activity));
    }

    /**
     * @param which the height edited, as showWeightPicker's which (1 the current one, the only height there is);
     *              the heights show in the user's units
     */
    public static void showHeightPicker(Activity activity, int which) {
        showHeightPicker(activity);
    }

    /**
     * The user's height in the user's units; saved when save is set, and callback told.
     */
    public static void createHeightPicker(final Activity activity, final User user,
                                          final boolean save, final ProfileSettingsCallback callback) {
        // Only the labels depend on the unit system; the value set and sent is always centimetres.
        final boolean imperial = user.getUnit_system_id() == UNIT_SYSTEM_IMPERIAL;
        String[] values = new String[MAX_HEIGHT_CM - MIN_HEIGHT_CM + 1];
        for (int cm = MIN_HEIGHT_CM; cm <= MAX_HEIGHT_CM; cm++) {
            // Imperial labels come from UnitUtils.cm2feet, one label per whole centimetre.
            values[cm - MIN_HEIGHT_CM] = imperial ? UnitUtils.cm2feet(cm) : cm + " cm";
        }
        // A missing height of 0 starts at 165 cm, index 65; a stored 300 cm is clamped to 250,
        // index 150.
        int current = user.getHeight_cm() > 0 ? user.getHeight_cm() : DEFAULT_HEIGHT_CM;
        showNumberPicker(activity, activity.getString(R.string.height), values,
                clamp(current, MIN_HEIGHT_CM, MAX_HEIGHT_CM) - MIN_HEIGHT_CM, index -> {
                    // Turns the wheel position back into centimetres, e.g. index 70 gives 170 cm.
                    int cm = MIN_HEIGHT_CM + index;
                    user.setHeight_cm(cm);
                    Map<String, String> fields = new HashMap<>();
                    fields.put("user[height_cm]", String.valueOf(cm));
                    update(activity, user, fields, save, callback);
                });
    }

    /**
     * Edits the starting weight, sent as user[weight_kg].
     */
    public static void createWeightPicker(Activity activity, User user, boolean save, ProfileSettingsCallback callback) {
        showWeightPicker(activity, user, WEIGHT_STARTING, save, callback);
    }

    /**
     * The signed-in user's current weight, saved.
     */
    public static void showWeightPicker(Activity activity) {
        showWeightPicker(activity, WEIGHT_CURRENT);
    }

    /**
     * @param which 0 for the starting weight, 1 for the current weight, 2 for the goal weight
     */
    public static void showWeightPicker(Activity activity, int which) {
        showWeightPicker(activity, GlobalUser.getUser(), which, true, callbackOf(activity));
    }

    private static void showWeightPicker(final Activity activity, final User user, final int which,
                                         final boolean save, final ProfileSettingsCallback callback) {
        final boolean imperial = user.getUnit_system_id() == UNIT_SYSTEM_IMPERIAL;
        String[] values = new String[MAX_WEIGHT_KG - MIN_WEIGHT_KG + 1];
        for (int kg = MIN_WEIGHT_KG; kg <= MAX_WEIGHT_KG; kg++) {
            // In imperial the wheel still moves one kilogram per step, each labelled with
            // UnitUtils.kg2lbs of that kilogram.
            values[kg - MIN_WEIGHT_KG] = imperial ? UnitUtils.kg2lbs(kg) + " lbs" : kg + " kg";
        }
        float weight;
        int titleRes;
        // Any which other than 1 or 2 falls to the default branch and edits the starting weight.
        switch (which) {
            case WEIGHT_GOAL:
                weight = user.getGoal_weight();
                titleRes = R.string.goal_weight;
                break;
            case WEIGHT_CURRENT:
                weight = user.getCurrent_weight();
                titleRes = R.string.current_weight;
                break;
            default:
                weight = user.getWeight_kg();
                titleRes = R.string.starting_weight;
                break;
        }
        // Float weights are rounded to the nearest kilogram for the start position, e.g. 72.6
        // becomes 73 and index 43; a missing weight starts at 65, index 35.
        int current = weight > 0 ? Math.round(weight) : DEFAULT_WEIGHT_KG;
        showNumberPicker(activity, activity.getString(titleRes), values,
                clamp(current, MIN_WEIGHT_KG, MAX_WEIGHT_KG) - MIN_WEIGHT_KG, index -> {
                    // A chosen weight is always a whole number of kilograms; String.valueOf of the
                    // float sends it as, for example, "73.0".
                    float kg = MIN_WEIGHT_KG + index;
                    Map<String, String> fields = new HashMap<>();
                    switch (which) {
                        case WEIGHT_GOAL:
                            user.setGoal_weight(kg);
                            fields.put("user[goal_weight]", String.valueOf(kg));
                            break;
                        case WEIGHT_CURRENT:
                            user.setCurrent_weight(kg);
                            fields.put("user[current_weight]", String.valueOf(kg));
                            break;
                        default:
                            user.setWeight_kg(kg);
                            fields.put("user[weight_kg]", String.valueOf(kg));
                            break;
                    }
                    update(activity, user, fields, save, callback);
                });
    }

    public static void showDietPicker(Activity activity) {
        showDietPicker(activity, GlobalUser.getUser(), true, callbackOf(activity));
    }

    /**
     * The diets come from the API (food-categories).
     */
    public static void showDietPicker(final Activity activity, final User user, final boolean save,
                                      final ProfileSettingsCallback callback) {
        // The diet list is fetched on each call, and the dialog opens only once the answer
        // arrives.
        NetworkUtils.getRetrofit().create(Apis.FoodCategories.class).getFoodCategories()
                .enqueue(new NetworkCallback<FoodCategory[]>((SweatActivity) null) {
                    @Override
                    public void onResult(final FoodCategory[] diets) {
                        // With no diets, or once the activity is finishing, no dialog is shown.
                        if (diets == null || diets.length == 0 || activity.isFinishing()) {
                            return;
                        }
                        String[] names = new String[diets.length];
                        // Stays -1 when the user's diet is not in the list, so no row starts
                        // checked; with duplicate ids the last match wins.
                        int selected = -1;
                        for (int i = 0; i < diets.length; i++) {
                            names[i] = diets[i].getName();
                            if (diets[i].getId() == user.getFood_category_id()) {
                                selected = i;
                            }
                        }
                        showChoice(activity, activity.getString(R.string.diet), names, selected, index -> {
                            // The id is narrowed to int on the User, while the form field sends it
                            // as returned by getId.
                            user.setFood_category_id((int) diets[index].getId());
                            user.setFood_category_name(diets[index].getName());
                            Map<String, String> fields = new HashMap<>();
                            fields.put("user[food_category_id]", String.valueOf(diets[index].getId()));
                            update(activity, user, fields, save, callback);
                        });
                    }

                    @Override
                    public void handleError(ApiError error) {
                        LogUtils.log(TAG, "diets not loaded: " + error);
                    }

                    @Override
                    public void onSubscriptionExpired(int flag) {
                    }
                });
    }

    public static void showUnitPicker(Activity activity) {
        User user = GlobalUser.getUser();
        // The stored height and starting weight are passed on so they are sent again with the new
        // unit system.
        showUnitPicker(activity, user, user.getHeight_cm(), user.getWeight_kg(), callbackOf(activity));
    }

    /**
     * Switches between metric and imperial units; the height and weight given (in cm and kg)
     * are sent with the new unit system so they stay as they are.
     */
    public static void showUnitPicker(final Activity activity, final User user, final int heightCm,
                                      final float weightKg, final ProfileSettingsCallback callback) {
        String[] names = {activity.getString(R.string.metric), activity.getString(R.string.imperial)};
        int selected = user.getUnit_system_id() == UNIT_SYSTEM_IMPERIAL ? 1 : 0;
        showChoice(activity, activity.getString(R.string.units), names, selected, index -> {
            // Index 1 selects imperial; any other index selects metric.
            int unitSystemId = index == 1 ? UNIT_SYSTEM_IMPERIAL : UNIT_SYSTEM_METRIC;
            user.setUnit_system_id(unitSystemId);
            Map<String, String> fields = new HashMap<>();
            fields.put("user[unit_system_id]", String.valueOf(unitSystemId));
            // Zero or negative measures are left out of the request rather than sent.
            if (heightCm > 0) {
                fields.put("user[height_cm]", String.valueOf(heightCm));
            }
            if (weightKg > 0) {
                fields.put("user[weight_kg]", String.valueOf(weightKg));
            }
            // Always saves; this picker has no save flag.
            update(activity, user, fields, true, callback);
        });
    }

    public static void showLanguagePicker(Activity activity) {
        showLanguageDialog(activity, GlobalUser.getUser(), true, callbackOf(activity));
    }

    /**
     * The language of the app and of what the API sends; the activity is recreated in it.
     */
    public static void showLanguageDialog(final Activity activity, final User user, final boolean save,
                                          final ProfileSettingsCallback callback) {
        String[] names = new String[LANGUAGES.length];
        // The current tag is compared case-insensitively; if none matches, selected stays -1 and
        // no row starts checked.
        String current = LocaleUtils.getUserLanguageTag();
        int selected = -1;
        for (int i = 0; i < LANGUAGES.length; i++) {
            names[i] = LocaleUtils.getLanguageName(activity, LANGUAGES[i]);
            if (LANGUAGES[i].equalsIgnoreCase(current)) {
                selected = i;
            }
        }
        showChoice(activity, activity.getString(R.string.language), names, selected, index -> {
            String tag = LANGUAGES[index];
            String[] parts = tag.split("-");
            // The split language and country go to shared preferences under LocaleUtils' keys,
            // written with apply before the activity is recreated.
            GlobalApp.getSharedPreferences().edit()
                    .putString(LocaleUtils.USER_CHOOSE_LANG, parts[0])
                    .putString(LocaleUtils.USER_CHOOSE_COUNTRY, parts.length > 1 ? parts[1] : "")
                    .apply();
            user.setLocale(tag);
            Map<String, String> fields = new HashMap<>();
            fields.put("user[locale]", tag);
            update(activity, user, fields, save, callback);
            // Recreation follows right after the save request is queued, not after its answer; the
            // callback has already been told.
            activity.recreate();
        });
    }

    private interface Selection {
        void onSelected(int index);
    }

    /**
     * selected must lie in 0..values.length - 1; the callers clamp their start value so it does.
     */
    private static void showNumberPicker(Context context, String title, String[] values, int selected,
                                         final Selection selection) {
        final NumberPicker picker = new NumberPicker(context);
        picker.setMinValue(0);
        picker.setMaxValue(values.length - 1);
        picker.setDisplayedValues(values);
        picker.setValue(selected);
        // Without wrapping, the first and last values are hard stops.
        picker.setWrapSelectorWheel(false);
        // Only the Save button reports a choice; Cancel or dismissing the dialog leaves the User
        // unchanged.
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(picker)
                .setPositiveButton(R.string.save, (dialog, which) -> selection.onSelected(picker.getValue()))
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    private static void showChoice(Context context, String title, String[] names, int selected, final Selection selection) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setSingleChoiceItems(names, selected, (dialog, which) -> {
                    // Tapping a row closes the dialog and applies the choice at once, with no
                    // separate confirm step.
                    dialog.dismiss();
                    selection.onSelected(which);
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    /**
     * Tells the callback, and when asked sends the fields and stores the user the API answers
     * with.
     */
    private static void update(Activity activity, User user, Map<String, String> fields, boolean save,
                               final ProfileSettingsCallback callback) {
        // The callback is optional; callbackOf gives null for activities that do not implement it.
        if (callback != null) {
            callback.onUpdate();
        }
        if (!save) {
            return;
        }
        // The request is queued without a SweatActivity; failures are only logged, so the local
        // User keeps the change even when the server refuses it.
        NetworkUtils.getRetrofit().create(Apis.Users.class).saveUser(fields)
                .enqueue(new NetworkCallback<User>((SweatActivity) null) {
                    @Override
                    public void onResult(User result) {
                        if (result != null) {
                            // The server's user replaces the global one; a null body leaves the
                            // stored user as it was.
                            Global.setUser(result);
                        }
                    }

                    @Override
                    public void handleError(ApiError error) {
                        LogUtils.log(TAG, "profile not saved: " + error);
                    }

                    @Override
                    public void onSubscriptionExpired(int flag) {
                    }
                });
    }

    private static ProfileSettingsCallback callbackOf(Activity activity) {
        // Lets the one-argument entry points notify an activity only when it implements the
        // callback.
        return activity instanceof ProfileSettingsCallback ? (ProfileSettingsCallback) activity : null;
    }

    /**
     * Bounds value to min..max, e.g. clamp(300, 100, 250) is 250 and clamp(80, 100, 250) is 100.
     */
    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }
}
