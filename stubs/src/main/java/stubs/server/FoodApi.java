// Stand-in for the app's REST API server: the food routes of the meal-plan screens (the week's meal plan, one
// recipe, the week's shopping list, favourite recipes). They read the data file's food section: a member's
// meal plan takes, for each day and meal, the next recipe of that meal type that the member's diet (their food
// category, by food.meal_plan_diets) allows; the shopping list adds up the week's ingredients by
// food.shopping_groups in the member's unit system. Recipes are numbered by their place in food.recipes (from 1),
// and favourites are the same ones the GraphQL API keeps.
package stubs.server;

import static stubs.server.ApiServer.Auth.REQUIRED;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class FoodApi {
    /** The five meals of a day, in the order the meal plan names them, with the meal type each takes. */
    private static final String[][] MEALS = {
            {"breakfast", "breakfast"}, {"morning_snack", "snack"}, {"lunch", "lunch"},
            {"afternoon_snack", "snack"}, {"dinner", "dinner"}};

    private final Store store;

    private FoodApi(Store store) {
        this.store = store;
    }

    static void register(ApiServer s, Store store) {
        FoodApi api = new FoodApi(store);
        s.route("GET", "/api/*/foods", REQUIRED, c -> api.week(c.account, week(c)));
        s.route("GET", "/api/*/foods/shopping-list", REQUIRED, c -> api.shoppingList(c.account, week(c)));
        s.route("GET", "/api/*/foods/favourites", REQUIRED, c -> api.favourites(c.account));
        s.route("GET", "/api/*/foods/{id}", REQUIRED, c -> api.recipeJson(c.account, api.recipe(c.var("id"))));
        s.route("POST", "/api/*/foods/{id}/favourite", REQUIRED, c -> {
            c.account.map("recipe_favourites").addProperty(api.recipe(c.var("id")).get("id").getAsString(),
                    store.now() / 1000);
            return null;
        });
        s.route("DELETE", "/api/*/foods/{id}/favourite", REQUIRED, c -> {
            c.account.map("recipe_favourites").remove(api.recipe(c.var("id")).get("id").getAsString());
            return null;
        });
    }

    private static int week(ApiCall c) throws ApiException {
        Integer week = c.intParam("week");
        if (week == null) {
            throw ApiException.invalid("Week can't be blank");
        }
        return week;
    }

    private JsonObject food() {
        return store.data.getAsJsonObject("food");
    }

    private JsonArray recipes() {
        return food().getAsJsonArray("recipes");
    }

    /** A recipe by its number (its place in food.recipes, from 1); 404 for any other id. */
    private JsonObject recipe(String number) throws ApiException {
        try {
            int n = Integer.parseInt(number);
            if (n >= 1 && n <= recipes().size()) {
                return recipes().get(n - 1).getAsJsonObject();
            }
        } catch (NumberFormatException notANumber) {
            // answered below
        }
        throw ApiException.notFound("No recipe " + number);
    }

    private int number(JsonObject recipe) {
        for (int i = 0; i < recipes().size(); i++) {
            if (recipes().get(i).getAsJsonObject() == recipe) {
                return i + 1;
            }
        }
        throw new IllegalStateException("Recipe not in the data file");
    }

    /** The dietary preferences a recipe needs one of for the member's food category; empty: every recipe. */
    private List<String> diet(Account a) {
        List<String> needs = new ArrayList<>();
        JsonElement id = a.profile.get("food_category_id");
        JsonObject category = id == null || id.isJsonNull() ? null : store.find("food_categories", id.getAsLong());
        JsonObject diets = food().getAsJsonObject("meal_plan_diets");
        if (category != null && diets.has(category.get("code_name").getAsString())) {
            for (JsonElement e : diets.getAsJsonArray(category.get("code_name").getAsString())) {
                needs.add(e.getAsString());
            }
        }
        return needs;
    }

    private List<JsonObject> allowed(Account a, String mealType) {
        List<String> needs = diet(a);
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : recipes()) {
            JsonObject r = e.getAsJsonObject();
            if (!mealType.equals(r.get("meal_type").getAsString())) {
                continue;
            }
            boolean ok = needs.isEmpty();
            for (JsonElement p : r.getAsJsonArray("dietary_preferences")) {
                ok |= needs.contains(p.getAsString());
            }
            if (ok) {
                out.add(r);
            }
        }
        return out;
    }

    /** The recipe of one meal of one day (0 Monday to 6 Sunday) of the week; null when the diet allows none. */
    private JsonObject meal(Account a, int week, int day, int meal) {
        List<JsonObject> choice = allowed(a, MEALS[meal][1]);
        if (choice.isEmpty()) {
            return null;
        }
        // the afternoon snack is the next one after the morning's
        int turn = Math.max(week - 1, 0) * 7 + day + (meal == 3 ? 1 : 0);
        return choice.get(turn % choice.size());
    }

    /** The week's meal plan: one entry per day, Monday first, with each meal's recipe number, name and image. */
    private JsonArray week(Account a, int week) {
        JsonArray days = new JsonArray();
        for (int day = 0; day < 7; day++) {
            JsonObject d = new JsonObject();
            d.addProperty("id", week * 10 + day + 1);
            for (int meal = 0; meal < MEALS.length; meal++) {
                JsonObject r = meal(a, week, day, meal);
                if (r != null) {
                    d.addProperty(MEALS[meal][0] + "_id", number(r));
                    d.add(MEALS[meal][0] + "_name", r.get("name"));
                    d.add(MEALS[meal][0] + "_image", r.getAsJsonArray("images").get(0));
                }
            }
            days.add(d);
        }
        return days;
    }

    private static boolean imperial(Account a) {
        JsonElement units = a.profile.get("unit_system_id");
        return units != null && !units.isJsonNull() && units.getAsInt() == 2;
    }

    /** "45 g" gives "g": the unit of a food's measure. */
    private static String unit(JsonObject food) {
        String[] measure = food.get("single_serve_measure").getAsString().trim().split("\\s+");
        return measure[measure.length - 1];
    }

    private static String number(double amount) {
        return amount == Math.rint(amount) ? String.valueOf((long) amount) : String.format(java.util.Locale.ROOT, "%.1f", amount);
    }

    /** A recipe as the recipe screen reads it: ingredient lines in the member's units, the method's steps. */
    private JsonObject recipeJson(Account a, JsonObject r) {
        JsonObject o = new JsonObject();
        int number = number(r);
        o.addProperty("id", number);
        o.add("name", r.get("name"));
        o.add("image", r.getAsJsonArray("images").get(0));
        o.addProperty("body", "Serves " + r.get("yield").getAsInt());
        o.add("prep_time", r.get("prep_time"));
        o.add("cook_time", r.get("cook_time"));
        JsonArray ingredients = new JsonArray();
        for (JsonElement e : r.getAsJsonArray("ingredients")) {
            JsonObject i = e.getAsJsonObject();
            if (!i.has("food")) {
                continue; // a heading
            }
            JsonObject food = i.getAsJsonObject("food");
            String amount = imperial(a) ? i.get("measurement").getAsString()
                    : number(i.get("metric_measurement").getAsDouble()) + " " + unit(food);
            String notes = i.has("notes") ? i.get("notes").getAsString() : "";
            JsonObject line = new JsonObject();
            line.addProperty("id", number * 100 + ingredients.size() + 1);
            line.addProperty("body", amount + " " + food.get("name").getAsString().toLowerCase(java.util.Locale.ROOT)
                    + (notes.isEmpty() ? "" : ", " + notes));
            line.add("alternatives", new JsonArray());
            ingredients.add(line);
        }
        o.add("ingredients", ingredients);
        JsonArray directions = new JsonArray();
        for (JsonElement p : r.getAsJsonObject("method").getAsJsonArray("content")) {
            StringBuilder text = new StringBuilder();
            for (JsonElement t : p.getAsJsonObject().getAsJsonArray("content")) {
                if (t.getAsJsonObject().has("value")) {
                    text.append(t.getAsJsonObject().get("value").getAsString());
                }
            }
            JsonObject step = new JsonObject();
            step.addProperty("id", number * 100 + directions.size() + 1);
            step.addProperty("body", text.toString());
            directions.add(step);
        }
        o.add("directions", directions);
        return o;
    }

    /**
     * The week's ingredients added up, in every shopping group in order (an empty group too), as the one row the
     * list reads. Metric amounts in g and ml; in imperial units oz and fl oz. An ingredient's id is its group's id
     * times 100 plus its place in the group's foods (99 for a food no group lists).
     */
    private JsonArray shoppingList(Account a, int week) {
        Map<String, Double> amounts = new LinkedHashMap<>();
        Map<String, JsonObject> foods = new LinkedHashMap<>();
        for (int day = 0; day < 7; day++) {
            for (int meal = 0; meal < MEALS.length; meal++) {
                JsonObject r = meal(a, week, day, meal);
                if (r == null) {
                    continue;
                }
                for (JsonElement e : r.getAsJsonArray("ingredients")) {
                    JsonObject i = e.getAsJsonObject();
                    if (i.has("food")) {
                        String code = i.getAsJsonObject("food").get("code").getAsString();
                        foods.putIfAbsent(code, i.getAsJsonObject("food"));
                        // one serve of each meal: the recipe's amount over the serves it makes
                        amounts.merge(code, i.get("metric_measurement").getAsDouble() / r.get("yield").getAsInt(),
                                Double::sum);
                    }
                }
            }
        }
        JsonArray shoppingGroups = food().getAsJsonArray("shopping_groups");
        JsonArray groups = new JsonArray();
        for (JsonElement g : shoppingGroups) {
            JsonObject group = g.getAsJsonObject();
            JsonObject out = new JsonObject();
            out.add("food_group_id", group.get("id"));
            out.add("food_group_name", group.get("name"));
            out.add("ingredients", new JsonArray());
            groups.add(out);
        }
        for (Map.Entry<String, JsonObject> f : foods.entrySet()) {
            // a food no group lists goes to the last group
            int group = shoppingGroups.size() - 1;
            int place = 99;
            for (int g = 0; g < shoppingGroups.size(); g++) {
                JsonArray codes = shoppingGroups.get(g).getAsJsonObject().getAsJsonArray("foods");
                for (int c = 0; c < codes.size(); c++) {
                    if (codes.get(c).getAsString().equals(f.getKey())) {
                        group = g;
                        place = c + 1;
                    }
                }
            }
            double amount = amounts.get(f.getKey());
            String unit = unit(f.getValue());
            if (imperial(a) && unit.equals("g")) {
                amount /= 28.35;
                unit = "oz";
            } else if (imperial(a) && unit.equals("ml")) {
                amount /= 29.57;
                unit = "fl oz";
            }
            JsonObject item = new JsonObject();
            item.addProperty("id", shoppingGroups.get(group).getAsJsonObject().get("id").getAsInt() * 100 + place);
            item.add("name", f.getValue().get("name"));
            item.addProperty("quantity", number(Math.round(amount * 10) / 10.0));
            item.addProperty("unit_name", unit);
            groups.get(group).getAsJsonObject().getAsJsonArray("ingredients").add(item);
        }
        JsonArray rows = new JsonArray();
        rows.add(groups);
        return rows;
    }

    /** The member's favourite recipes (the GraphQL API's favourites too) with their numbers. */
    private JsonArray favourites(Account a) {
        JsonObject favourites = a.map("recipe_favourites");
        JsonArray out = new JsonArray();
        for (int i = 0; i < recipes().size(); i++) {
            JsonObject r = recipes().get(i).getAsJsonObject();
            if (favourites.has(r.get("id").getAsString())) {
                JsonObject o = new JsonObject();
                o.addProperty("id", i + 1);
                o.add("name", r.get("name"));
                o.add("image", r.getAsJsonArray("images").get(0));
                out.add(o);
            }
        }
        return out;
    }
}
