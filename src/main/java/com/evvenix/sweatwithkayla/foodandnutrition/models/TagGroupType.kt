package com.evvenix.sweatwithkayla.foodandnutrition.models

/**
 * The kinds of recipe filter: preferences (meal type, diet, cuisine) and time ranges (preparation,
 * cooking, total).
 */
enum class TagGroupType {
    MEAL_TYPE,
    DIETARY_PREFERENCE,
    CUISINES,
    PREP_TIME,
    COOK_TIME,
    TOTAL_TIME
}
