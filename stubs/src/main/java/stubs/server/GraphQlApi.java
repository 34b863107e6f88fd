// Stand-in for the app's GraphQL API (the food and nutrition content graph and the activity goals): graphql-java
// runs the Apollo operations against stubs/server/schema.graphqls, with data fetchers reading the data file
// (recipes, recipe groups, filters, trending searches, metric goals) and the member's state (recipe favourites,
// metric goals, completed workout sessions, program). POST or GET /graphql; automatic persisted queries accepted.
package stubs.server;

import static stubs.server.ApiServer.Auth.OPTIONAL;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import graphql.ExecutionInput;
import graphql.ExecutionResult;
import graphql.GraphQL;
import graphql.GraphQLContext;
import graphql.execution.CoercedVariables;
import graphql.language.ArrayValue;
import graphql.language.BooleanValue;
import graphql.language.FloatValue;
import graphql.language.IntValue;
import graphql.language.ObjectField;
import graphql.language.ObjectValue;
import graphql.language.StringValue;
import graphql.language.Value;
import graphql.schema.Coercing;
import graphql.schema.DataFetcher;
import graphql.schema.DataFetchingEnvironment;
import graphql.schema.GraphQLScalarType;
import graphql.schema.GraphQLSchema;
import graphql.schema.idl.RuntimeWiring;
import graphql.schema.idl.SchemaGenerator;
import graphql.schema.idl.SchemaParser;
import graphql.schema.idl.TypeDefinitionRegistry;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;

final class GraphQlApi {
    private static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private final Store store;
    private final GraphQL graphQL;
    /** Automatic persisted queries: documents by their sha-256. */
    private final Map<String, String> persisted = new ConcurrentHashMap<>();

    private GraphQlApi(Store store) throws IOException {
        this.store = store;
        TypeDefinitionRegistry types;
        try (Reader r = new InputStreamReader(GraphQlApi.class.getResourceAsStream("/stubs/server/schema.graphqls"),
                StandardCharsets.UTF_8)) {
            types = new SchemaParser().parse(r);
        }
        RuntimeWiring wiring = RuntimeWiring.newRuntimeWiring()
                .scalar(scalar("JSON"))
                .scalar(scalar("DateTime"))
                .type("Query", b -> b
                        .dataFetcher("nutritionDashboardPreferences", e -> dashboard(e.getArgument("id")))
                        .dataFetcher("nutritionFilterPreferences", e -> filters(e.getArgument("id")))
                        .dataFetcher("recipeGroup", e -> group(e.getArgument("id"), call(e)))
                        .dataFetcher("recipe", e -> {
                            JsonObject r = recipeData(e.getArgument("id"));
                            return r == null ? null : recipe(r);
                        })
                        .dataFetcher("recipeCollection", this::recipeCollection)
                        .dataFetcher("trendingSearchCollection", e -> trending())
                        .dataFetcher("weeklyGoals", e -> weeklyGoals(member(e)))
                        .dataFetcher("dailyMetricCollection", e -> Map.of("items", metrics(member(e))))
                        .dataFetcher("myProgram", e -> myProgram(member(e)))
                        .dataFetcher("streak", e -> streak(member(e))))
                .type("Mutation", b -> b
                        .dataFetcher("addRecipeToFavourites", e -> favourite(e, true))
                        .dataFetcher("removeRecipeFromFavourites", e -> favourite(e, false))
                        .dataFetcher("updateMetricGoal", this::updateMetricGoal))
                .type("Recipe", b -> b
                        .dataFetcher("imagesCollection", collection("images"))
                        .dataFetcher("ingredientsCollection", collection("ingredients")))
                .type("RecipeGroup", b -> b.dataFetcher("recipesCollection", collection("recipes")))
                .type("NutritionDashboardPreferences", b -> b.dataFetcher("collectionsCollection", collection("groups")))
                .type("Asset", b -> b.dataFetcher("url", e -> {
                    String url = (String) ((Map<?, ?>) e.getSource()).get("url");
                    Map<String, Object> transform = e.getArgument("transform");
                    if (url == null || transform == null || transform.get("width") == null) {
                        return url;
                    }
                    return url + (url.contains("?") ? "&" : "?") + "w=" + transform.get("width");
                }))
                .type("RecipeIngredientsItem", b -> b.typeResolver(e ->
                        e.getSchema().getObjectType((String) ((Map<?, ?>) e.getObject()).get("__type"))))
                .build();
        GraphQLSchema schema = new SchemaGenerator().makeExecutableSchema(types, wiring);
        this.graphQL = GraphQL.newGraphQL(schema).build();
    }

    static void register(ApiServer s, Store store) throws IOException {
        GraphQlApi api = new GraphQlApi(store);
        s.route("POST", "/graphql", OPTIONAL, c -> api.execute(c, c.jsonObject()));
        s.route("GET", "/graphql", OPTIONAL, c -> {
            JsonObject request = new JsonObject();
            for (String key : new String[] {"query", "operationName"}) {
                if (c.param(key) != null) {
                    request.addProperty(key, c.param(key));
                }
            }
            for (String key : new String[] {"variables", "extensions"}) {
                if (c.param(key) != null) {
                    request.add(key, JsonParser.parseString(c.param(key)));
                }
            }
            return api.execute(c, request);
        });
    }

    private JsonElement execute(ApiCall call, JsonObject request) {
        String query = request.has("query") && !request.get("query").isJsonNull() ? request.get("query").getAsString() : null;
        JsonObject persistedQuery = request.has("extensions") && request.get("extensions").isJsonObject()
                && request.getAsJsonObject("extensions").has("persistedQuery")
                ? request.getAsJsonObject("extensions").getAsJsonObject("persistedQuery") : null;
        if (persistedQuery != null) {
            String hash = persistedQuery.get("sha256Hash").getAsString();
            if (query == null) {
                query = persisted.get(hash);
                if (query == null) {
                    return error("PersistedQueryNotFound", "PERSISTED_QUERY_NOT_FOUND");
                }
            } else if (!Account.sha256(query).equals(hash)) {
                return error("provided sha does not match query", "INTERNAL_SERVER_ERROR");
            } else {
                persisted.put(hash, query);
            }
        }
        if (query == null) {
            return error("A query is required", "BAD_REQUEST");
        }
        Map<String, Object> variables = request.has("variables") && request.get("variables").isJsonObject()
                ? GSON.fromJson(request.get("variables"), new TypeToken<Map<String, Object>>() { }.getType())
                : Collections.emptyMap();
        ExecutionInput.Builder input = ExecutionInput.newExecutionInput().query(query).variables(variables)
                .graphQLContext(Map.of("call", call));
        if (request.has("operationName") && !request.get("operationName").isJsonNull()) {
            input.operationName(request.get("operationName").getAsString());
        }
        ExecutionResult result = graphQL.execute(input.build());
        return GSON.toJsonTree(result.toSpecification());
    }

    private static JsonObject error(String message, String code) {
        JsonObject e = new JsonObject();
        e.addProperty("message", message);
        JsonObject ext = new JsonObject();
        ext.addProperty("code", code);
        e.add("extensions", ext);
        JsonArray errors = new JsonArray();
        errors.add(e);
        JsonObject o = new JsonObject();
        o.add("errors", errors);
        return o;
    }

    private static ApiCall call(DataFetchingEnvironment e) {
        return e.getGraphQlContext().get("call");
    }

    private static Account member(DataFetchingEnvironment e) {
        Account a = call(e).account;
        if (a == null) {
            throw new IllegalStateException("Unauthorised: log in to use this");
        }
        return a;
    }

    // ---- scalars ----

    /** JSON and DateTime: values pass through as they are (rich text documents, ISO-8601 strings). */
    private static GraphQLScalarType scalar(String name) {
        return GraphQLScalarType.newScalar().name(name).coercing(new Coercing<Object, Object>() {
            @Override
            public Object serialize(Object value, GraphQLContext context, Locale locale) {
                return value;
            }

            @Override
            public Object parseValue(Object input, GraphQLContext context, Locale locale) {
                return input;
            }

            @Override
            public Object parseLiteral(Value<?> input, CoercedVariables variables, GraphQLContext context, Locale locale) {
                return literal(input);
            }
        }).build();
    }

    private static Object literal(Value<?> v) {
        if (v instanceof StringValue) {
            return ((StringValue) v).getValue();
        } else if (v instanceof IntValue) {
            return ((IntValue) v).getValue();
        } else if (v instanceof FloatValue) {
            return ((FloatValue) v).getValue();
        } else if (v instanceof BooleanValue) {
            return ((BooleanValue) v).isValue();
        } else if (v instanceof ArrayValue) {
            List<Object> list = new ArrayList<>();
            for (Value<?> x : ((ArrayValue) v).getValues()) {
                list.add(literal(x));
            }
            return list;
        } else if (v instanceof ObjectValue) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (ObjectField f : ((ObjectValue) v).getObjectFields()) {
                map.put(f.getName(), literal(f.getValue()));
            }
            return map;
        }
        return null;
    }

    // ---- food and nutrition ----

    /** Fetches a list-valued "...Collection" field: the source's list under key, cut by skip and limit. */
    private static DataFetcher<Object> collection(String key) {
        return e -> {
            List<?> all = (List<?>) ((Map<?, ?>) e.getSource()).get(key);
            return Map.of("items", slice(all == null ? List.of() : all, e.getArgument("skip"), e.getArgument("limit")));
        };
    }

    private static List<?> slice(List<?> all, Integer skip, Integer limit) {
        int from = Math.min(skip == null ? 0 : Math.max(skip, 0), all.size());
        int to = limit == null ? all.size() : Math.min(all.size(), from + Math.max(limit, 0));
        return all.subList(from, to);
    }

    private static Map<String, Object> sys(String id) {
        return Map.of("id", id);
    }

    private static Object plain(JsonElement e) {
        return e == null || e.isJsonNull() ? null : GSON.fromJson(e, Object.class);
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    private static Integer integer(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsInt() : null;
    }

    private JsonObject food() {
        return store.data.getAsJsonObject("food");
    }

    /** A tag (meal type, dietary preference, cuisine) by code, from the food section's list of that kind. */
    private Map<String, Object> tag(String list, String code) {
        for (JsonElement e : food().getAsJsonArray(list)) {
            JsonObject t = e.getAsJsonObject();
            if (t.get("code").getAsString().equals(code)) {
                Map<String, Object> m = new HashMap<>();
                m.put("sys", sys(t.get("id").getAsString()));
                m.put("code", code);
                m.put("name", str(t, "name"));
                return m;
            }
        }
        return null;
    }

    private List<Map<String, Object>> tags(String list) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (JsonElement e : food().getAsJsonArray(list)) {
            out.add(tag(list, e.getAsJsonObject().get("code").getAsString()));
        }
        return out;
    }

    private JsonObject recipeData(String id) {
        for (JsonElement e : food().getAsJsonArray("recipes")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private Map<String, Object> recipe(JsonObject r) {
        Map<String, Object> m = new HashMap<>();
        String id = r.get("id").getAsString();
        m.put("sys", sys(id));
        m.put("code", str(r, "code"));
        m.put("name", str(r, "name"));
        m.put("mealType", r.has("meal_type") ? tag("meal_types", r.get("meal_type").getAsString()) : null);
        m.put("prepTime", integer(r, "prep_time"));
        m.put("cookTime", integer(r, "cook_time"));
        m.put("totalTime", integer(r, "total_time"));
        m.put("yield", integer(r, "yield"));
        List<Map<String, Object>> images = new ArrayList<>();
        for (JsonElement url : r.getAsJsonArray("images")) {
            images.add(Map.of("url", url.getAsString()));
        }
        m.put("images", images);
        List<Map<String, Object>> ingredients = new ArrayList<>();
        int n = 0;
        for (JsonElement e : r.getAsJsonArray("ingredients")) {
            JsonObject i = e.getAsJsonObject();
            Map<String, Object> item = new HashMap<>();
            item.put("sys", sys(id + "-ingredient-" + n++));
            if (i.has("heading")) {
                item.put("__type", "IngredientHeading");
                item.put("heading", str(i, "heading"));
            } else {
                item.put("__type", "Ingredient");
                item.put("measurement", str(i, "measurement"));
                item.put("metricMeasurement", i.has("metric_measurement") ? i.get("metric_measurement").getAsDouble() : null);
                item.put("notes", str(i, "notes"));
                JsonObject f = i.getAsJsonObject("food");
                Map<String, Object> foodItem = new HashMap<>();
                foodItem.put("sys", sys("food-" + f.get("code").getAsString()));
                foodItem.put("code", str(f, "code"));
                foodItem.put("name", str(f, "name"));
                foodItem.put("singleServeMeasure", str(f, "single_serve_measure"));
                item.put("food", foodItem);
            }
            ingredients.add(item);
        }
        m.put("ingredients", ingredients);
        Map<String, Object> method = new HashMap<>();
        method.put("json", plain(r.get("method")));
        m.put("method", method);
        Map<String, Object> storage = new HashMap<>();
        storage.put("json", plain(r.get("storage_and_reheating")));
        m.put("storageAndReheating", storage);
        m.put("nutritionalSummary", plain(r.get("nutritional_summary")));
        return m;
    }

    private Map<String, Object> group(String id, ApiCall call) {
        for (JsonElement e : food().getAsJsonArray("recipe_groups")) {
            JsonObject g = e.getAsJsonObject();
            if (g.get("id").getAsString().equals(id)) {
                Map<String, Object> m = new HashMap<>();
                m.put("sys", sys(id));
                m.put("code", str(g, "code"));
                m.put("name", str(g, "name"));
                m.put("description", str(g, "description"));
                m.put("heroImage", Map.of("url", g.get("hero_image").getAsString()));
                List<Map<String, Object>> recipes = new ArrayList<>();
                for (JsonElement rid : g.getAsJsonArray("recipe_ids")) {
                    JsonObject r = recipeData(rid.getAsString());
                    if (r != null) {
                        recipes.add(recipe(r));
                    }
                }
                m.put("recipes", recipes);
                return m;
            }
        }
        return null;
    }

    private Map<String, Object> dashboard(String id) {
        JsonObject d = food().getAsJsonObject("dashboard");
        if (!d.get("id").getAsString().equals(id)) {
            return null;
        }
        List<Map<String, Object>> groups = new ArrayList<>();
        for (JsonElement gid : d.getAsJsonArray("group_ids")) {
            Map<String, Object> g = group(gid.getAsString(), null);
            if (g != null) {
                groups.add(g);
            }
        }
        Map<String, Object> m = new HashMap<>();
        m.put("sys", sys(id));
        m.put("code", str(d, "code"));
        m.put("groups", groups);
        return m;
    }

    private Map<String, Object> filters(String id) {
        JsonObject f = food().getAsJsonObject("filters");
        if (!f.get("id").getAsString().equals(id)) {
            return null;
        }
        Map<String, Object> m = new HashMap<>();
        m.put("sys", sys(id));
        m.put("mealTypesCollection", Map.of("items", tags("meal_types")));
        m.put("dietaryPreferencesCollection", Map.of("items", tags("dietary_preferences")));
        m.put("cuisinesCollection", Map.of("items", tags("cuisines")));
        for (String kind : new String[] {"prep", "cook", "total"}) {
            List<Map<String, Object>> items = new ArrayList<>();
            for (JsonElement e : f.getAsJsonArray(kind + "_time")) {
                JsonObject t = e.getAsJsonObject();
                Map<String, Object> item = new HashMap<>();
                item.put("sys", sys(t.get("id").getAsString()));
                item.put("label", str(t, "label"));
                item.put("min", integer(t, "min"));
                item.put("max", integer(t, "max"));
                items.add(item);
            }
            m.put(kind + "TimeCollection", Map.of("items", items));
        }
        return m;
    }

    private Map<String, Object> trending() {
        List<Map<String, Object>> items = new ArrayList<>();
        for (JsonElement e : food().getAsJsonArray("trending_searches")) {
            items.add(Map.of("searchQuery", e.getAsString()));
        }
        return Map.of("items", items);
    }

    private Object recipeCollection(DataFetchingEnvironment e) {
        Map<String, Object> where = e.getArgument("where");
        Account a = call(e).account;
        List<Map<String, Object>> items = new ArrayList<>();
        for (JsonElement x : food().getAsJsonArray("recipes")) {
            JsonObject r = x.getAsJsonObject();
            if (where == null || matches(r, where, a)) {
                items.add(recipe(r));
            }
        }
        Integer limit = e.getArgument("limit");
        return Map.of("items", slice(items, e.getArgument("skip"), limit == null ? 100 : limit));
    }

    private boolean isFavourite(Account a, String recipeId) {
        return a != null && a.map("recipe_favourites").has(recipeId);
    }

    /** Evaluates a RecipeFilter (Contentful-style where clause) against a recipe. */
    @SuppressWarnings("unchecked")
    private boolean matches(JsonObject r, Map<String, Object> where, Account a) {
        for (Map.Entry<String, Object> c : where.entrySet()) {
            String key = c.getKey();
            Object v = c.getValue();
            if (v == null) {
                continue;
            }
            boolean ok;
            switch (key) {
                case "AND":
                    ok = true;
                    for (Object sub : (List<Object>) v) {
                        ok &= sub == null || matches(r, (Map<String, Object>) sub, a);
                    }
                    break;
                case "OR":
                    ok = ((List<Object>) v).isEmpty();
                    for (Object sub : (List<Object>) v) {
                        ok |= sub != null && matches(r, (Map<String, Object>) sub, a);
                    }
                    break;
                case "searchQuery":
                    ok = searchText(r).contains(((String) v).toLowerCase(Locale.ROOT));
                    break;
                case "favourite":
                    ok = isFavourite(a, r.get("id").getAsString()) == (Boolean) v;
                    break;
                case "sys":
                    ok = sysMatches(r.get("id").getAsString(), (Map<String, Object>) v);
                    break;
                case "mealType":
                    ok = r.has("meal_type") && tagMatches("meal_types", List.of(r.get("meal_type").getAsString()),
                            (Map<String, Object>) v);
                    break;
                case "dietaryPreferences":
                    ok = tagMatches("dietary_preferences", strings(r, "dietary_preferences"), (Map<String, Object>) v);
                    break;
                case "cuisines":
                    ok = tagMatches("cuisines", strings(r, "cuisines"), (Map<String, Object>) v);
                    break;
                default:
                    ok = fieldMatches(r, key, v);
            }
            if (!ok) {
                return false;
            }
        }
        return true;
    }

    private static String searchText(JsonObject r) {
        StringBuilder text = new StringBuilder(r.get("name").getAsString()).append(' ').append(r.get("code").getAsString());
        for (JsonElement e : r.getAsJsonArray("ingredients")) {
            JsonObject i = e.getAsJsonObject();
            if (i.has("food")) {
                text.append(' ').append(i.getAsJsonObject("food").get("name").getAsString());
            }
        }
        return text.toString().toLowerCase(Locale.ROOT);
    }

    private static List<String> strings(JsonObject r, String key) {
        List<String> out = new ArrayList<>();
        if (r.has(key)) {
            for (JsonElement e : r.getAsJsonArray(key)) {
                out.add(e.getAsString());
            }
        }
        return out;
    }

    @SuppressWarnings("unchecked")
    private static boolean sysMatches(String id, Map<String, Object> f) {
        return (f.get("id") == null || f.get("id").equals(id))
                && (f.get("id_in") == null || ((List<Object>) f.get("id_in")).contains(id));
    }

    /** A nested tag filter holds when any of the recipe's tags of that kind satisfies it. */
    @SuppressWarnings("unchecked")
    private boolean tagMatches(String list, List<String> codes, Map<String, Object> f) {
        for (String code : codes) {
            Map<String, Object> t = tag(list, code);
            if (t == null) {
                continue;
            }
            String name = (String) t.get("name");
            boolean ok = (f.get("code") == null || f.get("code").equals(code))
                    && (f.get("code_in") == null || ((List<Object>) f.get("code_in")).contains(code))
                    && (f.get("code_not_in") == null || !((List<Object>) f.get("code_not_in")).contains(code))
                    && (f.get("name") == null || f.get("name").equals(name))
                    && (f.get("name_contains") == null || (name != null && name.toLowerCase(Locale.ROOT)
                            .contains(((String) f.get("name_contains")).toLowerCase(Locale.ROOT))))
                    && (f.get("sys") == null || sysMatches((String) ((Map<String, Object>) t.get("sys")).get("id"),
                            (Map<String, Object>) f.get("sys")));
            if (ok && f.get("AND") != null) {
                for (Object sub : (List<Object>) f.get("AND")) {
                    ok &= tagMatches(list, List.of(code), (Map<String, Object>) sub);
                }
            }
            if (ok && f.get("OR") != null) {
                boolean any = false;
                for (Object sub : (List<Object>) f.get("OR")) {
                    any |= tagMatches(list, List.of(code), (Map<String, Object>) sub);
                }
                ok = any;
            }
            if (ok) {
                return true;
            }
        }
        return false;
    }

    /** code, name, name_contains, and the number fields with _in, _gt, _gte, _lt, _lte. */
    @SuppressWarnings("unchecked")
    private static boolean fieldMatches(JsonObject r, String key, Object v) {
        switch (key) {
            case "code":
                return v.equals(str(r, "code"));
            case "code_in":
                return ((List<Object>) v).contains(str(r, "code"));
            case "name":
                return v.equals(str(r, "name"));
            case "name_contains":
                return str(r, "name") != null && str(r, "name").toLowerCase(Locale.ROOT)
                        .contains(((String) v).toLowerCase(Locale.ROOT));
            default:
                break;
        }
        int cut = key.indexOf('_');
        String field = cut < 0 ? key : key.substring(0, cut);
        String op = cut < 0 ? "" : key.substring(cut + 1);
        String dataKey = field.equals("yield") ? "yield" : field.replace("Time", "_time");
        Integer value = integer(r, dataKey);
        if (value == null) {
            return false;
        }
        switch (op) {
            case "":
                return value.equals(((Number) v).intValue());
            case "in":
                for (Object x : (List<Object>) v) {
                    if (x != null && value == ((Number) x).intValue()) {
                        return true;
                    }
                }
                return false;
            case "gt":
                return value > ((Number) v).intValue();
            case "gte":
                return value >= ((Number) v).intValue();
            case "lt":
                return value < ((Number) v).intValue();
            case "lte":
                return value <= ((Number) v).intValue();
            default:
                throw new IllegalArgumentException("Unsupported filter " + key);
        }
    }

    private Object favourite(DataFetchingEnvironment e, boolean add) {
        Account a = member(e);
        Map<String, Object> input = e.getArgument("input");
        String recipeId = String.valueOf(input.get("recipeId"));
        if (recipeData(recipeId) == null) {
            throw new IllegalArgumentException("No recipe " + recipeId);
        }
        JsonObject favourites = a.map("recipe_favourites");
        boolean was = favourites.has(recipeId);
        if (add) {
            favourites.addProperty(recipeId, store.now() / 1000);
        } else {
            favourites.remove(recipeId);
        }
        Map<String, Object> payload = new HashMap<>();
        payload.put("favouriteRecipe", add || was
                ? Map.of("recipeId", recipeId, "userId", String.valueOf(a.id)) : null);
        return payload;
    }

    // ---- activity ----

    private LocalDate today() {
        return Instant.ofEpochMilli(store.now()).atZone(ZoneOffset.UTC).toLocalDate();
    }

    private static LocalDate day(long epochSeconds) {
        return Instant.ofEpochSecond(epochSeconds).atZone(ZoneOffset.UTC).toLocalDate();
    }

    /** Completed workouts this week (Monday to Sunday) against the weekly targets, by goal type. */
    private Map<String, Object> weeklyGoals(Account a) {
        LocalDate monday = today().with(DayOfWeek.MONDAY);
        JsonObject targets = store.data.getAsJsonObject("weekly_goals");
        Map<String, int[]> totals = new HashMap<>();
        for (String type : new String[] {"cardio", "resistance", "recovery"}) {
            totals.put(type, new int[2]);
        }
        for (JsonElement e : a.list("sessions")) {
            JsonObject s = e.getAsJsonObject();
            if (!"completed".equals(s.get("state").getAsString())) {
                continue;
            }
            LocalDate d = day(s.get("end_date").getAsLong());
            JsonObject w = store.find("workouts", s.get("workout_id").getAsLong());
            if (w == null || d.isBefore(monday) || !d.isBefore(monday.plusDays(7))) {
                continue;
            }
            int[] t = totals.get(w.getAsJsonObject("category").get("goal_type").getAsString());
            if (t != null) {
                t[0]++;
                t[1] += w.get("duration").getAsInt();
            }
        }
        Map<String, Object> m = new HashMap<>();
        m.put("id", "weekly-goals-" + a.id + "-" + monday);
        for (Map.Entry<String, int[]> t : totals.entrySet()) {
            m.put(t.getKey(), Map.of("completed", t.getValue()[0], "total", targets.get(t.getKey()).getAsInt(),
                    "minutesSpent", t.getValue()[1]));
        }
        return m;
    }

    private List<Map<String, Object>> metrics(Account a) {
        JsonObject mine = a.map("metric_goals");
        List<Map<String, Object>> out = new ArrayList<>();
        for (JsonElement e : store.content("metric_goals")) {
            JsonObject g = e.getAsJsonObject();
            String type = g.get("metricType").getAsString();
            Map<String, Object> m = new HashMap<>();
            m.put("id", "metric-" + a.id + "-" + type);
            m.put("metricType", type);
            m.put("goal", mine.has(type) ? mine.get(type).getAsDouble() : g.get("goal").getAsDouble());
            m.put("minLimit", g.get("minLimit").getAsDouble());
            m.put("maxLimit", g.get("maxLimit").getAsDouble());
            m.put("position", g.get("position").getAsInt());
            out.add(m);
        }
        return out;
    }

    private Object updateMetricGoal(DataFetchingEnvironment e) {
        Account a = member(e);
        Map<String, Object> input = e.getArgument("input");
        String type = String.valueOf(input.get("metricType"));
        double goal = ((Number) input.get("goal")).doubleValue();
        for (Map<String, Object> m : metrics(a)) {
            if (m.get("metricType").equals(type)) {
                if (goal < (Double) m.get("minLimit") || goal > (Double) m.get("maxLimit")) {
                    throw new IllegalArgumentException("Goal must be between " + m.get("minLimit") + " and "
                            + m.get("maxLimit"));
                }
                a.map("metric_goals").addProperty(type, goal);
                m.put("goal", goal);
                return m;
            }
        }
        throw new IllegalArgumentException("No metric " + type);
    }

    private Map<String, Object> myProgram(Account a) {
        JsonObject program = a.programId == null ? null : store.find("programs", a.programId);
        JsonObject[] phase = a.phaseId == null ? null : store.block(a.phaseId);
        if (program == null || phase == null) {
            return null;
        }
        String started = Instant.ofEpochMilli(a.programStartedAt).toString();
        JsonObject trainer = store.find("trainers", program.get("trainer_id").getAsLong());
        JsonArray phases = program.getAsJsonArray("blocks");
        // The block's number in its program, from 1 ("Block 1 of 2").
        int position = 0;
        for (int i = 0; i < phases.size(); i++) {
            if (phases.get(i).getAsJsonObject().get("id").getAsLong() == a.phaseId) {
                position = i + 1;
            }
        }
        JsonObject ph = phase[1];
        Map<String, Object> block = new HashMap<>();
        block.put("id", ph.get("id").getAsString());
        block.put("name", ph.get("name").getAsString());
        block.put("position", position);
        block.put("startDate", started);
        block.put("totalWeeks", ph.get("end_week").getAsInt() - ph.get("start_week").getAsInt() + 1);
        block.put("currentWeek", Math.max(a.week - ph.get("start_week").getAsInt() + 1, 1));
        Map<String, Object> m = new HashMap<>();
        m.put("id", program.get("id").getAsString());
        m.put("name", program.get("name").getAsString());
        m.put("difficulty", program.get("difficulty_level").getAsString());
        m.put("trainer", Map.of("id", trainer.get("id").getAsString(), "name", trainer.get("name").getAsString()));
        m.put("startDate", started);
        m.put("totalBlocks", phases.size());
        m.put("totalWeeks", program.get("total_weeks").getAsInt());
        m.put("currentWeek", a.week);
        m.put("currentBlock", block);
        return m;
    }

    /** Runs of consecutive days with a completed workout: the one reaching today (or yesterday) and the longest. */
    private Map<String, Object> streak(Account a) {
        TreeSet<LocalDate> days = new TreeSet<>();
        for (JsonElement e : a.list("sessions")) {
            JsonObject s = e.getAsJsonObject();
            if ("completed".equals(s.get("state").getAsString())) {
                days.add(day(s.get("end_date").getAsLong()));
            }
        }
        int longest = 0;
        int run = 0;
        LocalDate previous = null;
        for (LocalDate d : days) {
            run = previous != null && previous.plusDays(1).equals(d) ? run + 1 : 1;
            longest = Math.max(longest, run);
            previous = d;
        }
        LocalDate d = days.contains(today()) ? today() : today().minusDays(1);
        int current = 0;
        while (days.contains(d)) {
            current++;
            d = d.minusDays(1);
        }
        Map<String, Object> m = new HashMap<>();
        m.put("current", current);
        m.put("longest", longest);
        return m;
    }
}
