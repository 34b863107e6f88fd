/*
 * Tooltip flags, each read as a boolean "still to show". The Global-backed getters and setters
 * hand the call straight to Global. Each preference-backed pair passes its own key constant
 * through the private get and set helpers, so a getter and its setter always share one key.
 */
package com.evvenix.sweatwithkayla.globals;

import com.evvenix.sweatwithkayla.Global;

/**
 * Whether each tooltip is still to be shown. Every tooltip shows until its setter stores false.
 * The food, recipe and shopping list tooltips are the ones Global keeps; the others live in
 * GlobalApp's preferences.
 */
public class GlobalTooltips {

    /**
     * These keys are read and written only through get and set. Renaming one makes an install that
     * stored false under the old name read true again, so that tooltip shows once more.
     */
    private static final String PREFS_ADD_EVENT_TOOLTIP = "add_event_tooltip";
    private static final String PREFS_BEFORE_SUBSTITUTE_TOOLTIP = "before_substitute_tooltip";
    private static final String PREFS_AFTER_SUBSTITUTE_TOOLTIP = "after_substitute_tooltip";
    private static final String PREFS_GLOSSARY_SUBSTITUTE_TOOLTIP = "glossary_substitute_tooltip";
    private static final String PREFS_APP_OVERVIEW_TOOLTIP = "app_overview_tooltip";
    private static final String PREFS_TUTORIAL_ANIMATION = "planner_tutorial_animation";
    private static final String PREFS_TIMELINE_RECOMMENDED_TOOLTIP = "timeline_recommended_tooltip";
    private static final String PREFS_TIMELINE_COMPLETE_TOOLTIP = "timeline_complete_tooltip";

    /**
     * What the food, recipe and shopping list flags return on a fresh install depends on Global,
     * not on the default in get below.
     */
    public static boolean showFoodTooltip() {
        return Global.showFoodTooltip();
    }

    public static void setShowFoodTooltip(boolean show) {
        Global.setShowFoodTooltip(show);
    }

    public static boolean showRecipeTooltip() {
        return Global.showRecipeTooltip();
    }

    public static boolean showShoppingListTooltip() {
        return Global.showShoppingListTooltip();
    }

    public static void setShowShoppingListTooltip(boolean show) {
        Global.setShowShoppingListTooltip(show);
    }

    public static boolean showAddEventTooltip() {
        return get(PREFS_ADD_EVENT_TOOLTIP);
    }

    public static void setShowAddEventTooltip(boolean show) {
        set(PREFS_ADD_EVENT_TOOLTIP, show);
    }

    public static boolean showBeforeSubstituteTooltip() {
        return get(PREFS_BEFORE_SUBSTITUTE_TOOLTIP);
    }

    public static void setShowBeforeSubstituteTooltip(boolean show) {
        set(PREFS_BEFORE_SUBSTITUTE_TOOLTIP, show);
    }

    public static boolean showAfterSubstituteTooltip() {
        return get(PREFS_AFTER_SUBSTITUTE_TOOLTIP);
    }

    public static void setShowAfterSubstituteTooltip(boolean show) {
        set(PREFS_AFTER_SUBSTITUTE_TOOLTIP, show);
    }

    public static boolean showGlossarySubstituteTooltip() {
        return get(PREFS_GLOSSARY_SUBSTITUTE_TOOLTIP);
    }

    public static void setShowGlossarySubstituteTooltip(boolean show) {
        set(PREFS_GLOSSARY_SUBSTITUTE_TOOLTIP, show);
    }

    /**
     * The glossary card's only tooltip is the substitute one, so the card shows tooltips while
     * that one is still pending.
     */
    public static boolean shouldShowTooltips() {
        // shouldShowTooltips and showGlossarySubstituteTooltip read the same key. Storing false
        // through setShowGlossarySubstituteTooltip therefore switches both off at once.
        return showGlossarySubstituteTooltip();
    }

    public static boolean showAppOverViewToolTip() {
        return get(PREFS_APP_OVERVIEW_TOOLTIP);
    }

    public static void setShowAppOverViewToolTip(boolean show) {
        set(PREFS_APP_OVERVIEW_TOOLTIP, show);
    }

    public static boolean showTutorialAnimation() {
        return get(PREFS_TUTORIAL_ANIMATION);
    }

    public static void setShowTutorialAnimation(boolean show) {
        set(PREFS_TUTORIAL_ANIMATION, show);
    }

    public static boolean showTimelineRecommendedTooltip() {
        return get(PREFS_TIMELINE_RECOMMENDED_TOOLTIP);
    }

    public static void setShowTimelineRecommendedTooltip(boolean show) {
        set(PREFS_TIMELINE_RECOMMENDED_TOOLTIP, show);
    }

    public static boolean showTimelineCompleteTooltip() {
        return get(PREFS_TIMELINE_COMPLETE_TOOLTIP);
    }

    public static void setShowTimelineCompleteTooltip(boolean show) {
        set(PREFS_TIMELINE_COMPLETE_TOOLTIP, show);
    }

    /**
     * The default true means a key never written reads as shown. For example, a fresh install
     * returns true from showTimelineCompleteTooltip until setShowTimelineCompleteTooltip(false)
     * runs.
     */
    private static boolean get(String key) {
        return GlobalApp.getSharedPreferences().getBoolean(key, true);
    }

    private static void set(String key, boolean show) {
        // apply updates the in-memory preferences at once and writes to disk in the background. A
        // get straight after set therefore already returns the new value.
        GlobalApp.getSharedPreferences().edit().putBoolean(key, show).apply();
    }
}
