/*
 * Declares the app's HTTP endpoints as Retrofit interfaces, grouped by feature inside one abstract
 * holder. Retrofit builds each request from the annotations alone: the verb and path, @Path values
 * put into the URL, @Query values appended, @Field values form-encoded, and @Body objects
 * serialized by the configured converter. Methods that return Call are run by the caller with
 * execute or enqueue. Methods that return LiveData of ApiResponse work only if a LiveData call
 * adapter is registered on the Retrofit instance. Several endpoints are declared more than once,
 * as overloads or under other names, and these differ only in which optional parameters they send
 * or in how the response is wrapped.
 */
package com.evvenix.sweatwithkayla.network;

import androidx.lifecycle.LiveData;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.evvenix.sweatwithkayla.dashboard.favouriteworkouts.models.AddFavouriteWorkoutResponse;
import com.evvenix.sweatwithkayla.dashboard.favouriteworkouts.models.SWTFavouriteWorkoutResult;
import com.evvenix.sweatwithkayla.dashboard.filterworkouts.models.SWTFilterResult;
import com.evvenix.sweatwithkayla.dashboard.filterworkouts.models.SWTWorkoutFilter;
import com.evvenix.sweatwithkayla.dashboard.search.model.SWTSearchResult;
import com.evvenix.sweatwithkayla.dashboard.search.model.SWTSearchTrending;
import com.evvenix.sweatwithkayla.dashboard.series.models.SWTSeriesItem;
import com.evvenix.sweatwithkayla.dashboard.series.models.SWTSeriesWorkoutResult;
import com.evvenix.sweatwithkayla.dashboard.weekwelcome.models.SWTDashboardWeekWelcomeResult;
import com.evvenix.sweatwithkayla.dashboard.weekwelcome.models.SWTDashboardWeekWelcomeUpdateRequestBody;
import com.evvenix.sweatwithkayla.entities.ABTest;
import com.evvenix.sweatwithkayla.entities.CommunityEvent;
import com.evvenix.sweatwithkayla.entities.CategoryDescription;
import com.evvenix.sweatwithkayla.entities.Echo;
import com.evvenix.sweatwithkayla.entities.FoodToday;
import com.evvenix.sweatwithkayla.entities.PlannerWorkoutActivity;
import com.evvenix.sweatwithkayla.entities.PlannerWorkoutContent;
import com.evvenix.sweatwithkayla.entities.Promotion;
import com.evvenix.sweatwithkayla.entities.Recipe;
import com.evvenix.sweatwithkayla.entities.RecommendedTrainerPrograms;
import com.evvenix.sweatwithkayla.entities.ShoppingFoodGroup;
import com.evvenix.sweatwithkayla.entities.dashboard.Dashboard;
import com.evvenix.sweatwithkayla.entities.EquipmentCategory;
import com.evvenix.sweatwithkayla.entities.EventCompleteBody;
import com.evvenix.sweatwithkayla.entities.EventParticipateBody;
import com.evvenix.sweatwithkayla.entities.FoodCategory;
import com.evvenix.sweatwithkayla.entities.FreeTrialReturn;
import com.evvenix.sweatwithkayla.entities.LissType;
import com.evvenix.sweatwithkayla.entities.Location;
import com.evvenix.sweatwithkayla.entities.Program;
import com.evvenix.sweatwithkayla.entities.ProgramChallenge;
import com.evvenix.sweatwithkayla.entities.RecommendedPrograms;
import com.evvenix.sweatwithkayla.entities.SpotifyToken;
import com.evvenix.sweatwithkayla.entities.Survey;
import com.evvenix.sweatwithkayla.entities.SurveyAnswersBody;
import com.evvenix.sweatwithkayla.entities.SweatImage;
import com.evvenix.sweatwithkayla.entities.Trainer;
import com.evvenix.sweatwithkayla.entities.User;
import com.evvenix.sweatwithkayla.entities.UserUpdate;
import com.evvenix.sweatwithkayla.entities.achievements.SWTAchievement;
import com.evvenix.sweatwithkayla.entities.achievements.SWTAchievementCategory;
import com.evvenix.sweatwithkayla.entities.achievements.SWTActivityInsight;
import com.evvenix.sweatwithkayla.entities.activeworkout.Workout;
import com.evvenix.sweatwithkayla.entities.activeworkout.WorkoutSessionCompleteResult;
import com.evvenix.sweatwithkayla.entities.activeworkout.equipment.Equipment;
import com.evvenix.sweatwithkayla.entities.activeworkout.result.AssessmentResult1RM;
import com.evvenix.sweatwithkayla.entities.activeworkout.result.AssessmentResultWithEventId;
import com.evvenix.sweatwithkayla.entities.activeworkout.session.WorkoutSession;
import com.evvenix.sweatwithkayla.entities.dashboard.DashboardItem;
import com.evvenix.sweatwithkayla.entities.dashboard.DashboardProgram;
import com.evvenix.sweatwithkayla.entities.dashboard.InAppMessage;
import com.evvenix.sweatwithkayla.entities.dashboard.WorkoutSummary;
import com.evvenix.sweatwithkayla.entities.subscription.Subscription;
import com.evvenix.sweatwithkayla.entities.subscription.SubscriptionAPIResult;
import com.evvenix.sweatwithkayla.payment.subscription.model.SubscriptionOffer;
import com.evvenix.sweatwithkayla.planner.entities.backend.PlannerChangeEventBundle;
import com.evvenix.sweatwithkayla.planner.entities.backend.PlannerEventWorkout;
import com.evvenix.sweatwithkayla.planner.entities.backend.PlannerNewEventBundle;
import com.evvenix.sweatwithkayla.planner.entities.backend.PlannerNewExternalWorkoutBundle;
import com.evvenix.sweatwithkayla.planner.entities.backend.PlannerRecommendedWeek;
import com.evvenix.sweatwithkayla.planner.entities.backend.PlannerRecommendedWorkout;
import com.evvenix.sweatwithkayla.referrals.AttributeReferralBundle;
import com.evvenix.sweatwithkayla.referrals.Referral;
import com.evvenix.sweatwithkayla.utils.livedatanetwork.ApiResponse;
import com.evvenix.sweatwithkayla.workout.activeworkout.substitution.ExerciseRecommendations;
import com.evvenix.sweatwithkayla.workout.activeworkout.substitution.equipmentprofile.EquipmentUpdate;
import com.evvenix.sweatwithkayla.workout.activeworkout.weightlogging.history.models.SWTLoggedWeightItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * The class declares no fields or methods of its own, so every request lives in one of the nested
 * interfaces, and each interface can be created by Retrofit on its own.
 */
public abstract class Apis {

    /**
     * These paths lack the /api prefix used by the endpoints further down, and their return types
     * match getDashboardWorkout and getDashboardProgram in UserWorkoutProgram.
     */
    public interface MockupUserProgram {

        /**
         * The mock=program query is written into the path string, which Retrofit accepts as a
         * static query, so the caller passes no arguments and the flag is always sent.
         */
        @GET("/v13/workouts?mock=program")
        Call<List<DashboardItem>> getDashboardWorkout();

        /**
         * Sends the same fixed mock flag, here on the v12 user program path, and the response is
         * parsed into a DashboardProgram.
         */
        @GET("/v12/user/program?mock=program")
        Call<DashboardProgram> getDashboardProgram();
    }

    public interface MockupProgram {

        /**
         * Takes no arguments and returns the full program list. It is the unprefixed counterpart
         * of getTrainerProgramsList in Trainers.
         */
        @GET("/v13/trainer-programs")
        Call<List<Program>> getPrograms();
    }

    public interface MockupTrainer {

        /**
         * Gives the trainer list on an unprefixed v9 path, while Trainers.getTrainers uses
         * /api/v11.
         */
        @GET("/v9/trainers")
        Call<List<Trainer>> getTrainers();
    }

    public interface MockupDashboardMessaging {

        /**
         * Returns the same element type as getInAppMessages in UserWorkoutProgram, which uses the
         * /api prefix.
         */
        @GET("/v14/in-app-messaging")
        Call<ArrayList<InAppMessage>> getInAppMessages();

    }

    public interface Series {

        /**
         * This path begins with a slash, so Retrofit resolves it from the host root. The next path
         * has no leading slash and is resolved relative to the base URL's own path. The two agree
         * only while the base URL carries no path beyond the host.
         */
        @GET("/api/v1/series")
        Call<List<SWTSeriesItem>> getSeries();

        /**
         * Paged. page and limit are primitive ints and are always sent. series_guid fills the path
         * segment, and Retrofit throws if a path value is null.
         */
        @GET("api/v1/series/{series_guid}/workouts")
        Call<SWTSeriesWorkoutResult> getSeriesWorkouts(@Path("series_guid") String series_guid,
                                                       @Query("page") int page,
                                                       @Query("limit") int limit);
    }

    public interface Achievements {

        /**
         * Takes no arguments and returns a single SWTActivityInsight object rather than a list.
         */
        @GET("/api/v1/activity-insights")
        Call<SWTActivityInsight> getActivityInsights();

        /**
         * Returns achievements grouped into SWTAchievementCategory entries, while the next call
         * flattens them.
         */
        @GET("/api/v1/activity-insights/achievements")
        Call<List<SWTAchievementCategory>> getAchievements();

        /**
         * The filter=new flag is fixed in the path, so this returns a flat list of SWTAchievement
         * rather than the categories returned by getAchievements.
         */
        @GET("/api/v1/activity-insights/achievements?filter=new")
        Call<List<SWTAchievement>> getNewAchievements();

        @GET("/api/v1/activity-insights/achievements/{guid}")
        Call<SWTAchievement> getAchievement(@Path("guid") String guid);

        /**
         * The body maps each key to a list of updates, and the converter writes it as one JSON
         * object with an array per key. Only the HTTP status comes back, because the type is Void.
         */
        @PATCH("/api/v1/activity-insights/achievements")
        Call<Void> updateAchievements(@Body Map<String, List<SWTAchievement.SWTAchievementUpdate>> updates);
    }

    public interface Referrals {

        @GET("/api/v8/referrals")
        Call<List<Referral>> getReferrals();

        /**
         * Each element of referralIds becomes its own referral_ids[] form field, so the list [3,
         * 7] is sent as two such fields, one holding 3 and one holding 7.
         */
        @FormUrlEncoded
        @POST("/api/v8/referrals/read")
        Call<List<Referral>> markAsRead(@Field("referral_ids[]") List<Integer> referralIds);

        /**
         * The bundle goes as a JSON body. The X-SOURCE header is chosen per call, and Retrofit
         * leaves a header out when its value is null.
         */
        @POST("/api/v8/referrals")
        Call<Void> attribute(@Body AttributeReferralBundle attributeReferralBundle, @Header("X-SOURCE") String source);

    }

    /**
     * Every method here returns LiveData of ApiResponse except changeEventSync and
     * getRecommendedWorkoutEventsDirectly, which return a plain Call.
     */
    public interface Planner {

        /**
         * Events are fetched for one year and month at a time. Both values are primitive and are
         * always sent as query parameters.
         */
        @GET("/api/v9/planner/events")
        LiveData<ApiResponse<List<PlannerEventWorkout>>> getEvents(@Query("year") int year,
                                                                   @Query("month") int month);

        /**
         * workoutId is a primitive long placed in the path, so it can never be left out.
         */
        @GET("/api/v8/planner/events/workouts/{workout_id}")
        LiveData<ApiResponse<List<PlannerEventWorkout>>> getEventsForWorkout(@Path("workout_id") long workoutId);

        /**
         * postEvent and postExternalEvent call the same endpoint with different body types.
         * postEvent ignores the response body, while postExternalEvent parses it into the created
         * PlannerEventWorkout.
         */
        @POST("/api/v8/planner/events")
        LiveData<ApiResponse<Void>> postEvent(@Body PlannerNewEventBundle plannerPostEventBundle, @Header("X-SOURCE") String extra);

        @POST("/api/v8/planner/events")
        LiveData<ApiResponse<PlannerEventWorkout>> postExternalEvent(
                @Body PlannerNewExternalWorkoutBundle plannerNewExternalWorkoutBundle,
                @Header("X-SOURCE") String extra);

        /**
         * changeEventSync and changeEvent send the same PUT. The Call form lets the caller run it
         * directly with execute instead of observing LiveData.
         */
        @PUT("/api/v8/planner/events/{event_id}")
        Call<Void> changeEventSync(@Path("event_id") long eventId, @Body PlannerChangeEventBundle plannerChangeEventBundle, @Header("X-SOURCE") String extra);

        @PUT("/api/v8/planner/events/{event_id}")
        LiveData<ApiResponse<Void>> changeEvent(@Path("event_id") long eventId, @Body PlannerChangeEventBundle plannerChangeEventBundle, @Header("X-SOURCE") String extra);

        /**
         * Fetches one event by id and wraps it in LiveData like the list calls above.
         */
        @GET("/api/v8/planner/events/{event_id}")
        LiveData<ApiResponse<PlannerEventWorkout>> getEvent(@Path("event_id") long eventId);

        /**
         * This path is also declared as getRecommendedWorkoutEventsDirectly and getPlannerWeeks,
         * so all three receive the same list of PlannerRecommendedWeek in different wrappers.
         */
        @GET("/api/v8/planner/recommended/workouts")
        LiveData<ApiResponse<List<PlannerRecommendedWeek>>> getRecommendedWorkoutEvents();

        /**
         * A sub-path of the recommended workouts that returns single PlannerRecommendedWorkout
         * items rather than weeks.
         */
        @GET("/api/v8/planner/recommended/workouts/rehabilitation")
        LiveData<ApiResponse<List<PlannerRecommendedWorkout>>> getRecommendedRehabWorkouts();

        /**
         * A Call wrapper over the same request as getRecommendedWorkoutEvents, for callers that do
         * not observe LiveData.
         */
        @GET("/api/v8/planner/recommended/workouts")
        Call<List<PlannerRecommendedWeek>> getRecommendedWorkoutEventsDirectly();

        /**
         * A DELETE with an X-SOURCE header and no body. Because the type is Void, only the status
         * inside ApiResponse carries meaning.
         */
        @DELETE("/api/v8/planner/events/{event_id}")
        LiveData<ApiResponse<Void>> deleteEvent(@Path("event_id") long eventId,
                                                @Header("X-SOURCE") String extra);

        @GET
        LiveData<ApiResponse<WorkoutSession>> getWorkoutSession(@Url String workoutSessionUrl);

        /**
         * The recommended workouts of every week of the user's program, for the planner to split
         * and store.
         */
        @GET("/api/v8/planner/recommended/workouts")
        LiveData<ApiResponse<List<PlannerRecommendedWeek>>> getPlannerWeeks();
    }

    public interface UserWaterIntake {

        /**
         * ml is sent as a string form field, so the caller formats the number before sending.
         */
        @FormUrlEncoded
        @POST("/api/v8/water-log")
        Call<Void> sendWaterLog(@Field("ml") String ml);
    }

    public interface AppRatings {

        /**
         * Both the rating and the body are strings, and a null value is left out of the form.
         */
        @FormUrlEncoded
        @POST("/api/v8/app-ratings")
        Call<Void> sendAppRating(@Field("rating") String rating, @Field("body") String body);

        /**
         * A POST with no parameters, for which Retrofit sends an empty request body.
         */
        @POST("/api/v8/app-ratings/popup")
        Call<Void> rateAppPopup();
    }

    public interface WorkoutLissTypes {

        /**
         * The list is returned as an ArrayList because the declared type is concrete.
         */
        @GET("/api/v8/liss-types")
        Call<ArrayList<LissType>> getLissTypes();
    }

    public interface UserStepsTracking {

        /**
         * All three values are sent as strings, so their format, including log_on, is fixed by the
         * caller.
         */
        @FormUrlEncoded
        @POST("/api/v8/steps-log")
        Call<Void> logSteps(@Field("steps") String steps, @Field("goal_steps") String goal_steps, @Field("log_on") String log_on);
    }

    public interface FoodCategories {

        /**
         * The response is parsed into an array rather than a List.
         */
        @GET("/api/v1/food-categories")
        Call<FoodCategory[]> getFoodCategories();
    }

    public interface Spotify {

        /**
         * Although this is a POST, the code travels in the URL query string. Since there is no
         * body parameter, Retrofit sends an empty body.
         */
        @POST("api/v1/spotify-token")
        Call<SpotifyToken> getSpotifyToken(@Query("code") String code);

        /**
         * The refresh token is likewise sent in the query string of a POST with an empty body.
         * This path is also relative to the base URL.
         */
        @POST("api/v1/spotify-refresh-token")
        Call<SpotifyToken> refreshSpotifyToken(@Query("refresh_token") String refresh_token);
    }

    public interface Search {

        /**
         * Retrofit URL-encodes the query text, and a null query is left out of the URL.
         */
        @GET("api/v1/search")
        Call<SWTSearchResult> searchWorkouts(@Query("query") String query);

        /**
         * Takes no arguments. Like searchWorkouts, its path has no leading slash.
         */
        @GET("api/v1/search/trending")
        Call<SWTSearchTrending> getTrendingSearches();
    }

    /**
     * Covers workout details, the session lifecycle, assessments, substitutions, favourites, tag
     * filtering and the dashboard, with versioned paths from v1 to v17.
     */
    public interface UserWorkoutProgram {

        /**
         * Returns the dashboard workout list on v17, while the mock interface serves the same type
         * on v13.
         */
        @GET("/api/v17/workouts")
        Call<List<DashboardItem>> getDashboardWorkout();

        /**
         * assessmentType fills the path segment. The same segment drives the start, quit,
         * complete, results and equipment calls below.
         */
        @GET("/api/v13/workouts/assessments/{assessment_type}")
        Call<Workout> getNewAssessmentWorkout(@Path("assessment_type") String assessmentType);

        /**
         * A boxed programId or dashboardItem that is null is omitted. Each element of attributes
         * becomes its own attribute[] parameter. auto_substitutions is primitive and is always
         * sent as true or false. The session id is sent as a header and is dropped when null.
         */
        @GET("/api/v16/workouts/{id}")
        LiveData<ApiResponse<Workout>> getNewWorkoutDetailsLiveData(@Path("id") long id,
                                                                    @Query("program_id") Long programId,
                                                                    @Query("dashboard_item") String dashboardItem,
                                                                    @Query("attribute[]") String[] attributes,
                                                                    @Query("auto_substitutions") boolean auto_substitutions,
                                                                    @Header("X-WORKOUT-SESSION-ID") Long active_session_id);

        /**
         * The LiveData request without attributes or automatic substitutions.
         */
        @GET("/api/v16/workouts/{id}")
        LiveData<ApiResponse<Workout>> getNewWorkoutDetailsLiveData(@Path("id") long id,
                                                                    @Query("program_id") Long programId,
                                                                    @Query("dashboard_item") String dashboardItem,
                                                                    @Header("X-WORKOUT-SESSION-ID") Long active_session_id);

        /**
         * Sends the same request as the LiveData variant above, but as a Call. The two overloads
         * after it first drop auto_substitutions and then attributes, so those parameters are
         * absent from the URL.
         */
        @GET("/api/v16/workouts/{id}")
        Call<Workout> getNewWorkoutDetails(@Path("id") long id,
                                           @Query("program_id") Long programId,
                                           @Query("dashboard_item") String dashboardItem,
                                           @Query("attribute[]") String[] attributes,
                                           @Query("auto_substitutions") boolean auto_substitutions,
                                           @Header("X-WORKOUT-SESSION-ID") Long active_session_id);

        /**
         * The same request without automatic substitutions asked for.
         */
        @GET("/api/v16/workouts/{id}")
        Call<Workout> getNewWorkoutDetails(@Path("id") long id,
                                           @Query("program_id") Long programId,
                                           @Query("dashboard_item") String dashboardItem,
                                           @Query("attribute[]") String[] attributes,
                                           @Header("X-WORKOUT-SESSION-ID") Long active_session_id);

        /**
         * The same request without attributes or automatic substitutions.
         */
        @GET("/api/v16/workouts/{id}")
        Call<Workout> getNewWorkoutDetails(@Path("id") long id,
                                           @Query("program_id") Long programId,
                                           @Query("dashboard_item") String dashboardItem,
                                           @Header("X-WORKOUT-SESSION-ID") Long active_session_id);

        /**
         * The API key header and the full workout URL are both supplied per call, so this request
         * does not depend on the base URL.
         */
        @GET
        Call<Workout> getLongFormWorkout(@Header("x-api-key") String apiKey, @Url String workoutUrl);

        /**
         * Start, quit and complete for assessments all post a WorkoutSession to the same
         * assessment path with a different last segment. Only complete returns data, and it uses
         * v14 where start and quit use v13.
         */
        @POST("/api/v13/workouts/assessments/{assessment_type}/session/start")
        Call<Void> startAssessmentWorkout(@Path("assessment_type") String assessmentType, @Body WorkoutSession workoutSession);

        @POST("/api/v13/workouts/assessments/{assessment_type}/session/quit")
        Call<Void> quitAssessmentWorkout(@Path("assessment_type") String assessmentType, @Body WorkoutSession workoutSession);

        @POST("/api/v14/workouts/assessments/{assessment_type}/session/complete")
        Call<AssessmentResultWithEventId> completeNewAssessmentWorkout(@Path("assessment_type") String assessmentType, @Body WorkoutSession workoutSession);

        /**
         * Returns the list of AssessmentResult1RM for the assessment type given in the path.
         */
        @GET("/api/v13/workouts/assessments/{assessment_type}/results")
        Call<ArrayList<AssessmentResult1RM>> getAssessmentResult(@Path("assessment_type") String assessmentType);

        /**
         * Uses the same v12 path as getDashboard further down, but parses the response into
         * DashboardProgram instead of Dashboard.
         */
        @GET("/api/v12/user/program")
        Call<DashboardProgram> getDashboardProgram();

        /**
         * Workout sessions follow the same pattern as assessments. Start, quit and complete post a
         * WorkoutSession to the session path of the workout id, and only complete parses a result.
         */
        @POST("/api/v13/workouts/{id}/session/start")
        Call<Void> startNewWorkout(@Path("id") long track_id, @Body WorkoutSession workoutSession);

        @POST("/api/v13/workouts/{id}/session/quit")
        Call<Void> quitNewWorkout(@Path("id") long track_id,  @Body WorkoutSession workoutSession);

        @POST("/api/v13/workouts/{id}/session/complete")
        Call<WorkoutSessionCompleteResult> completeNewWorkout(@Path("id") long track_id, @Body WorkoutSession workoutSession);

        /**
         * exercise_id is primitive and is always sent, and the server's equipment list is parsed
         * into Equipment items.
         */
        @GET("/api/v13/workouts/substitute/get-equipment")
        Call<ArrayList<Equipment>> getSubstituteEquipment(@Query("exercise_id") long exercise_id);

        /**
         * Each id in available_equipment becomes its own available_equipment[] parameter, so the
         * ids {2, 5} add two entries. A null reason is dropped from the query.
         */
        @GET("/api/v14/workouts/substitute/exercise")
        Call<ExerciseRecommendations> getSubstituteExercises(@Query("activity_id") long activity_id, @Query("exercise_id") long exercise_id, @Query("available_equipment[]") long [] available_equipment, @Query("reason") String reason);

        /**
         * Returns the same in-app message list as the mock interface, here under the /api prefix.
         */
        @GET("/api/v14/in-app-messaging")
        Call<ArrayList<InAppMessage>> getInAppMessages();

        /**
         * The path is relative, so it resolves against the base URL's path, unlike the
         * slash-prefixed paths around it. The history is paged for one exercise.
         */
        @GET("api/v14/workouts/weight-logging/history")
        Call<List<SWTLoggedWeightItem>> getWeightLoggingHistory(@Query("page") int page,
                                                                @Query("exercise_id") long exercise_id);

        /**
         * Returns the tag filter definitions that the tag search below queries against.
         */
        @GET("/api/v15/workouts/tags")
        Call<SWTWorkoutFilter> getWorkoutFilter();

        @GET("api/v15/workouts/tags/search")
        Call<SWTFilterResult> getWorkoutResultByTags(@QueryMap RetrofitQueryMapWithDuplicateKeys filters,
                                                     @Query("page") int page);

        /**
         * page is always sent. limit is a boxed Integer, so passing null leaves it out of the URL.
         */
        @GET("api/v14/workouts/favourites")
        Call<SWTFavouriteWorkoutResult> getFavourites(@Query("page") int page,
                                                      @Query("limit") Integer limit);

        /**
         * Both ids are primitive form fields and are always sent together.
         */
        @FormUrlEncoded
        @POST("api/v14/workouts/favourites")
        Call<AddFavouriteWorkoutResponse> addFavourite(@Field("workout_id") long workoutId,
                                                       @Field("program_id") long programId);

        /**
         * The id in the path selects which favourite to remove, and the reply carries no body.
         */
        @DELETE("api/v14/workouts/favourites/{id}")
        Call<Void> removeFavourite(@Path("id") long id);

        /**
         * week is boxed, so passing null omits it from the query string.
         */
        @GET("api/v1/dashboard/week-welcome")
        Call<SWTDashboardWeekWelcomeResult> getWeekWelcome(@Query("week") Integer week);

        /**
         * Sends a JSON body to the same PUT path that resetWeekWelcome sends a single form field
         * to. The encoding is chosen per method by its annotations.
         */
        @PUT("api/v1/dashboard/week-welcome")
        Call<Void> updateWeekWelcome(@Body SWTDashboardWeekWelcomeUpdateRequestBody body);

        /**
         * Sends the week number and the phase id together in one form PUT. Both are primitive, so
         * both are always included.
         */
        @FormUrlEncoded
        @PUT("/api/v11/user-workout-week")
        Call<Void> putUserPhase(@Field("week") int weekNumber, @Field("workout_week_group_id") long phaseId);

        /**
         * week and week_group_id are boxed and are omitted when null, so a request can give a
         * week, a phase, both or neither.
         */
        @GET("/api/v15/trainer-programs/{program_id}")
        Call<Program> getFullProgramInformation(@Path("program_id") long programId,
                                                @Query("week") Integer programWeek,
                                                @Query("week_group_id") Long phaseId);


        /**
         * The dashboard of the current program, for the newer workout screens.
         */
        @GET("/api/v12/user/program")
        Call<Dashboard> getDashboard();

        /**
         * The same dashboard in its older version.
         */
        @GET("/api/v11/user/program")
        Call<Dashboard> getOldDashboard();

        /**
         * Workout, assessment, program and trainer equipment requests all parse into the same
         * Equipment list.
         */
        @GET("/api/v13/workouts/{id}/equipment")
        Call<ArrayList<Equipment>> getWorkoutEquipment(@Path("id") long workoutId);

        /**
         * assessmentType picks the path segment, just as in the other assessment calls.
         */
        @GET("/api/v13/workouts/assessments/{assessment_type}/equipment")
        Call<ArrayList<Equipment>> getAssessmentEquipment(@Path("assessment_type") String assessmentType);

        /**
         * categoryId is a String placed in the path segment.
         */
        @GET("/api/v1/categories/{id}")
        Call<CategoryDescription> getCategoryDescription(@Path("id") String categoryId);

        /**
         * The trainer's message shown before the workout.
         */
        @GET("/api/v1/workout-echo")
        Call<Echo> getEcho(@Query("workout_content_id") long workoutContentId);

        /**
         * This overload of getEcho also sends warmup_type. A null warmupType makes it identical to
         * the one-argument form.
         */
        @GET("/api/v1/workout-echo")
        Call<Echo> getEcho(@Query("workout_content_id") long workoutContentId,
                           @Query("warmup_type") String warmupType);

        /**
         * The workouts of the week in the user's program.
         */
        @GET("/api/v11/user-workout-week")
        Call<PlannerWorkoutActivity[]> getWorkoutsForWeek(@Query("week") int week);

        /**
         * Sets the week welcome to show again (true) or not.
         */
        @FormUrlEncoded
        @PUT("api/v1/dashboard/week-welcome")
        Call<Void> resetWeekWelcome(@Field("reset") boolean reset);
    }

    public interface UserSurveys {

        /**
         * Each key in surveyKeys becomes a separate surveys[] query parameter, so several surveys
         * are fetched in one request.
         */
        @GET("/api/v2/surveys")
        Call<ArrayList<Survey>> getUserSurveys(@Query("surveys[]") List<String> surveyKeys);

        /**
         * Takes the same key list and returns the saved answers in the SurveyAnswersBody type that
         * postUserSurveys sends.
         */
        @GET("/api/v1/surveys/answers")
        Call<SurveyAnswersBody> getUserSurveyAnswers(@Query("surveys[]") List<String> surveyKeys);

        /**
         * The v2 endpoint takes all answers as one JSON body, unlike the single-survey v1 posts
         * below.
         */
        @POST("/api/v2/surveys")
        Call<Void> postUserSurveys(@Body SurveyAnswersBody surveyAnswersBody);

        /**
         * Fetches one survey by its key in the v1 path, while getUserSurveys uses v2.
         */
        @GET("/api/v1/surveys/{id}")
        Call<Survey> getUserSurvey(@Path("id") String surveyKey);

        /**
         * The answers go in the query string rather than the body. Each option id becomes its own
         * survey[survey_option_ids][] parameter.
         */
        @POST("/api/v1/surveys/{id}")
        Call<Void> postUserSurvey(@Path("id") String surveyKey, @Query("survey[survey_option_ids][]") long [] answers);

        /**
         * A free-text answer, which is also sent in the query string as survey[body].
         */
        @POST("/api/v1/surveys/{id}")
        Call<Void> postUserSurveyWithCustomAnswer(@Path("id") String surveyKey, @Query("survey[body]") String answer);

        /**
         * The form variant sends one option id together with a target id and a target type as form
         * fields. Any null field is left out.
         */
        @FormUrlEncoded
        @POST("/api/v1/surveys/{id}")
        Call<Void> postUserSurveyAsForm(@Path("id") String surveyKey,
                                        @Field("survey[survey_option_ids][]") String surveyOptionId,
                                        @Field("survey[target_id]") String targetId,
                                        @Field("survey[target_type]") String targetType);

        /**
         * Marks the survey as answered, without answers.
         */
        @POST("/api/v1/surveys/{id}")
        Call<Void> submitSurvey(@Path("id") String surveyId);
    }


    public interface UserPayments {

        /**
         * Takes no arguments and returns the subscription state wrapped in SubscriptionAPIResult.
         */
        @GET("/api/v11/user/subscriptions")
        Call<SubscriptionAPIResult> getSubscriptions();

        /**
         * The offer guid is sent as a query parameter and is omitted when null.
         */
        @GET("/api/v10/user/subscriptions/offer")
        Call<SubscriptionOffer> getSubscriptionOffer(@Query("offer_guid") String offerGuid);

        /**
         * The purchase details are sent as nested android_receipt[...] form fields, and the reply
         * is parsed as a list of Subscription.
         */
        @FormUrlEncoded
        @POST("/api/v8/android-receipt")
        Call<ArrayList<Subscription>> uploadReceipt(@Field("android_receipt[transaction_id]") String transaction_id,
                                                    @Field("android_receipt[subscription_id]") String subscription_id,
                                                    @Field("android_receipt[base_plan_or_offer_id]") String offerId,
                                                    @Field("android_receipt[token]") String token);

        /**
         * A DELETE on the cancel sub-path of the subscription id, with no body.
         */
        @DELETE("/api/v10/user/subscriptions/{id}/cancel")
        Call<Void> cancelSubscription(@Path("id") long id);
    }

    public interface UserDeviceTokens {

        /**
         * The reply is kept as an untyped JsonObject, so the caller reads its fields by name.
         */
        @FormUrlEncoded
        @POST("/api/v1/user-devices")
        Call<JsonObject> createDeviceToken(@Field("user_device[device_type]") String device_type,
                                           @Field("user_device[device_token]") String device_token,
                                           @Field("user_device[hardware_id]") String hardware_id);

        /**
         * A PUT that carries only the path id. Retrofit sends an empty body for it.
         */
        @PUT("/api/v1/user-devices/{id}")
        Call<Void> updateDeviceToken(@Path("id") String token_id);

        /**
         * Posts the device type as a form field to the device path and returns an untyped
         * JsonObject.
         */
        @FormUrlEncoded
        @POST("/api/v1/user-devices/{id}")
        Call<JsonObject> uploadDeviceId(@Path("id") String token_id, @Field("user_device[device_type]") String device_type);


        @FormUrlEncoded
        @HTTP(method = "DELETE", path = "/api/v1/user-devices/{id}/disconnect", hasBody = true)
        Call<Void> deleteDeviceToken(@Path("id") String token_id, @Field("user_device[device_type]") String device_type);

    }

    public interface Users {

        /**
         * This request takes the AUTHORIZATION header as an explicit argument, and Retrofit drops
         * a null header.
         */
        @GET("/api/v1/location")
        Call<Location> getLocation(@Header("AUTHORIZATION") String token);

        /**
         * getUserDetails and getUser further down both GET the same v12 user path.
         */
        @GET("/api/v12/user")
        Call<User> getUserDetails();

        @GET("/api/v12/user/equipment-profile")
        Call<List<EquipmentCategory>> getEquipmentProfile();

        /**
         * This overload adds workout_id. A null workout_id omits it, which makes the call
         * identical to the one above.
         */
        @GET("/api/v12/user/equipment-profile")
        Call<List<EquipmentCategory>> getEquipmentProfile(@Query("workout_id") Long workout_id);

        /**
         * The body maps each key to a list of EquipmentUpdate and is sent as JSON by PATCH.
         */
        @PATCH("/api/v12/user/equipment-profile")
        Call<Void> updateEquipmentProfile(@Body Map<String, List<EquipmentUpdate>> updates);

        /**
         * Many methods here PUT to /api/v12/user, and each sends only its own user[...] form
         * fields.
         */
        @FormUrlEncoded
        @PUT("/api/v12/user")
        Call<User> updateUserName(@Field("user[first_name]") String firstname,  @Field("user[last_name]") String lastName);

        @FormUrlEncoded
        @PUT("/api/v12/user")
        Call<User> saveLocale(@Field("user[locale]") String locale);

        /**
         * The JSON variant of the user update. The caller builds the JsonObject, so this interface
         * does not fix its keys.
         */
        @PUT("/api/v12/user")
        Call<User> saveUserDetails(@Body JsonObject fields);

        @FormUrlEncoded
        @PUT("/api/v12/user")
        Call<User> saveUserDob(@Field("user[dob]") String fields);

        /**
         * The food category id is primitive, so it is always sent.
         */
        @FormUrlEncoded
        @PUT("/api/v12/user")
        Call<User> saveFoodCategory(@Field("user[food_category_id]") long fields);

        @FormUrlEncoded
        @PUT("/api/v12/user")
        Call<User> saveInstagramUsername(@Field("user[instagram]") String instagramUsername);

        @FormUrlEncoded
        @PUT("/api/v12/user")
        Call<User> saveUsername(@Field("user[username]") String username);

        /**
         * A PATCH with a typed UserUpdate body serialized by the converter. Only the status comes
         * back.
         */
        @PATCH("/api/v12/user")
        Call<Void> updateUser(@Body UserUpdate update);

        /**
         * DELETE on the user path with no parameters.
         */
        @DELETE("/api/v12/user")
        Call<Void> deleteUser();

        /**
         * A POST with no parameters, for which Retrofit sends an empty body.
         */
        @POST("/api/v1/user/anonymise")
        Call<Void> anonymiseUser();

        /**
         * days is primitive and is always sent as a form field.
         */
        @FormUrlEncoded
        @POST("/api/v8/start-free-trial")
        Call<FreeTrialReturn> startFreeTrial(@Field("days") int days);

        /**
         * The second argument is sent as facebook_auth_token regardless of its parameter name.
         * Every argument is a form field, and null ones are dropped.
         */
        @FormUrlEncoded
        @POST("/api/v11/facebook/login")
        Call<User> facebookLogin(@Field("facebook_token") String facebookToken,
                                 @Field("facebook_auth_token") String googleToken,
                                 @Field("country") String countryCode,
                                 @Field("time_zone") String timeZone,
                                 @Field("android_user") String androidUser,
                                 @Field("idfa_token") String idfaToken,
                                 @Field("locale") String locale);

        @FormUrlEncoded
        @PUT("/api/v13/user/guest/facebook")
        Call<User> facebookGuestLogin(@Field("facebook_token") String facebookToken);

        /**
         * Each map entry becomes a form field, and Retrofit throws if a key or value in the map is
         * null.
         */
        @FormUrlEncoded
        @POST("/api/v13/user/guest/signup")
        Call<User> guestSignup(@FieldMap HashMap<String, String> body);

        /**
         * Sends the map's fields plus user[android_apps_flyer_id] in one form. The overload below
         * sends only the map.
         */
        @FormUrlEncoded
        @PUT("/api/v12/user")
        Call<User> saveUser(@FieldMap Map<String, String> body, @Field("user[android_apps_flyer_id]") String apps_flyer_id);

        @FormUrlEncoded
        @PUT("/api/v12/user")
        Call<User> saveUser(@FieldMap Map<String, String> body);

        /**
         * Takes a prebuilt RequestBody, so the caller chooses both the content and its media type.
         */
        @POST("/api/v5/email/login")
        Call<User> emailLogin(@Body RequestBody body);

        /**
         * A multipart request. The file part has no name in its annotation, so its
         * MultipartBody.Part must carry its own form name, while each map entry becomes a part
         * named by its key.
         */
        @Multipart
        @POST("/api/v5/email/signup")
        Call<User> emailSignup(@Part MultipartBody.Part file, @PartMap HashMap<String, RequestBody> multipartParams);

        @FormUrlEncoded
        @POST("/api/v1/user/forgot-password")
        Call<Void> resetPassword(@Field("email") String email);

        /**
         * Like emailLogin, this takes a caller-built RequestBody and returns the resulting User.
         */
        @POST("/api/v2/user/email-details")
        Call<User> commitEmail(@Body RequestBody body);

        /**
         * A POST with no parameters, for which Retrofit sends an empty body.
         */
        @POST("/api/v12/user/start-browsing")
        Call<Void> startBrowsing();

        /**
         * The photo is a raw RequestBody whose media type is set by the caller, and the reply is
         * an untyped JsonObject.
         */
        @POST("/api/v1/user/profile-image")
        Call<JsonObject> setUserProfileImage(@Body RequestBody photo);

        @GET("/api/v12/user")
        Call<User> getUser();

        /**
         * Creates a guest account from the user[...] fields.
         */
        @FormUrlEncoded
        @POST("/api/v13/user/guest/signup")
        Call<User> createUser(@FieldMap Map<String, String> fields);
    }

    public interface UserPurchaseList {

        /**
         * week is primitive and is always sent. The reply is a plain list of integers.
         */
        @GET("/api/v8/purchased-ingredients")
        Call<ArrayList<Integer>> getPurchasedList(@Query("week") int weekNumber);

        /**
         * Each id becomes its own ingredient_ids[] form field beside week, and the reply is again
         * a list of integers.
         */
        @FormUrlEncoded
        @POST("/api/v8/purchased-ingredients")
        Call<ArrayList<Integer>> createPurchasedIngredient(@Field("week") int week,
                                                           @Field("ingredient_ids[]") List<Integer> ingredientId);

        @FormUrlEncoded
        @HTTP(method = "DELETE", path = "/api/v8/purchased-ingredients", hasBody = true)
        Call<ArrayList<Integer>> deletePurchasedIngredient(@Field("week") int week,
                                                           @Field("ingredient_ids[]") List<Integer> ingredientId);
    }

    public interface UserEvents {

        /**
         * The entity type is written fully qualified because, inside this interface, the simple
         * name UserEvents refers to the interface itself.
         */
        @POST("/api/v7/user-events")
        Call<Void> createUserEvents(@Body com.evvenix.sweatwithkayla.analytics.events.UserEvents userEvents);
    }

    public interface WorkoutChallenge {

        /**
         * The program id is placed in the path, and the challenges come back as a list.
         */
        @GET("/api/v11/programs/{id}/challenges")
        Call<List<ProgramChallenge>> getChallenges(@Path("id") long programId);

        /**
         * Paged with page and per_page, and both are always sent.
         */
        @GET("/api/v11/challenges/history")
        Call<List<WorkoutSummary>> getHistory(
                @Query("page") int pageNumber,
                @Query("per_page") int perPage);

    }

    public interface Trainers {

        /**
         * The v18 and v17 paths both parse into RecommendedPrograms. The v17 path is also used by
         * getRecommendedTrainerPrograms, which parses a different response type.
         */
        @GET("/api/v18/trainer-programs/recommended")
        Call<RecommendedPrograms> getRecommendedPrograms();

        @GET("/api/v17/trainer-programs/recommended")
        Call<RecommendedPrograms> getRecommendedProgramsFiltered();

        @GET("/api/v15/trainer-programs")
        Call<List<Program>> getTrainerProgramsList();

        /**
         * program_id is primitive and always fills the path segment.
         */
        @GET("/api/v13/trainer-programs/{program_id}/equipment")
        Call<ArrayList<Equipment>> getProgramEquipment(@Path("program_id") long program_id);

        /**
         * createTrainerProgram, setUserAsProgramAgnostic, startProgram, selectProgram and skip all
         * POST to /api/v8/trainer-programs. They differ only in which workout[...] fields they
         * send, and setUserAsProgramAgnostic and skip send none.
         */
        @FormUrlEncoded
        @POST("/api/v8/trainer-programs")
        Call<Void> createTrainerProgram(@Field("workout[week]") int week,
                                        @Field("workout[workout_id]") long id,
                                        @Field("workout[existing]") boolean existing);

        /**
         * updateTrainerProgram, updateProgramWeek and changeProgram PUT to the singular
         * /api/v8/trainer-program path, each with its own workout[...] fields.
         */
        @FormUrlEncoded
        @PUT("/api/v8/trainer-program")
        Call<Void> updateTrainerProgram(@Field("workout[workout_group_id]") long id);
        
        @FormUrlEncoded
        @PUT("/api/v8/trainer-program")
        Call<Void> updateProgramWeek(@Field("workout[week]") int week,
                                     @Field("workout[workout_id]") long id);

        /**
         * Because there are no fields, Retrofit posts an empty body here.
         */
        @POST("/api/v8/trainer-programs")
        Call<Void> setUserAsProgramAgnostic();

        /**
         * The argument is sent as deferlink_source regardless of its parameter name.
         */
        @FormUrlEncoded
        @POST("/api/v6/campaign-deep-link")
        Call<Void> campaignDeepLink(@Field("deferlink_source") String trainerName);

        /**
         * The trainer id is a path segment on v11, the same version as getTrainers below.
         */
        @GET("/api/v11/trainers/{trainerId}")
        Call<Trainer> getTrainer(@Path("trainerId") long trainerId);

        @GET("/api/v11/trainers")
        Call<List<Trainer>> getTrainers();

        /**
         * Starts the program at the week of the phase (workout group).
         */
        @FormUrlEncoded
        @POST("/api/v8/trainer-programs")
        Call<Void> startProgram(@Field("workout[week]") int week,
                                @Field("workout[workout_group_id]") long phaseId,
                                @Field("workout[existing]") boolean existing);

        /**
         * Moves the current program to the week of the phase (workout group).
         */
        @FormUrlEncoded
        @PUT("/api/v8/trainer-program")
        Call<Void> changeProgram(@Field("workout[week]") int week,
                                 @Field("workout[workout_group_id]") long phaseId);

        /**
         * Starts the trainer's current program.
         */
        @FormUrlEncoded
        @POST("/api/v8/trainer-programs")
        Call<Void> selectProgram(@Field("workout[trainer_id]") long trainerId);

        /**
         * Skips choosing a program, like setUserAsProgramAgnostic.
         */
        @POST("/api/v8/trainer-programs")
        Call<Void> skip();

        /**
         * Returns trainer equipment in the same Equipment list type as the workout and program
         * equipment calls.
         */
        @GET("/api/v11/trainers/{trainerId}/equipment")
        Call<ArrayList<Equipment>> getEquipment(@Path("trainerId") long trainerId);

        /**
         * Gets recommendations for one trainer through trainer_id. The overload below sends survey
         * option ids instead, each as its own survey_option_ids[] parameter.
         */
        @GET("/api/v17/trainer-programs/recommended")
        Call<RecommendedTrainerPrograms> getRecommendedTrainerPrograms(@Query("trainer_id") long trainerId);

        /**
         * Programs recommended from the answers to the onboarding survey.
         */
        @GET("/api/v17/trainer-programs/recommended")
        Call<RecommendedTrainerPrograms> getRecommendedTrainerPrograms(@Query("survey_option_ids[]") long[] surveyOptionIds);
    }

    public interface ProgressPhotos {

        /**
         * Paged by a primitive page number that is always sent.
         */
        @GET("/api/v8/progress-photos")
        Call<ArrayList<SweatImage>> getProgressPhotosList(@Query("page") int pageNumber);

        /**
         * A multipart upload. Weight, week and creation date are named parts wrapped as
         * RequestBody by the caller. The image is an unnamed part, so its MultipartBody.Part must
         * carry its own form name.
         */
        @Multipart
        @POST("/api/v8/progress-photos")
        Call<Void> createProgressPhoto(@Part("progress_photo[weight_kg]") RequestBody weight,
                                       @Part("progress_photo[week]") RequestBody week,
                                       @Part("progress_photo[creation_date_string]") RequestBody time,
                                       @Part MultipartBody.Part image);

        /**
         * DELETE with the photo id in the path and no body.
         */
        @DELETE("/api/v8/progress-photos/{id}")
        Call<Void> deleteProgressPhoto(@Path("id") long progress_photo_id);


        /**
         * The same list as getProgressPhotosList, one page at a time from page 1.
         */
        @GET("/api/v8/progress-photos")
        Call<ArrayList<SweatImage>> getPhotos(@Query("page") int pageNumber);
    }

    public interface CommunityEvents {

        /**
         * Uses the same v26 path as getCommunityEvents below, while the per-event calls use v13.
         */
        @GET("/api/v26/community-events/current")
        Call<ArrayList<CommunityEvent>> getCurrentCommunityEvents();

        /**
         * The event id is placed in the path, and the reply lists the event's programs.
         */
        @GET("/api/v13/community-events/{id}/programs")
        Call<ArrayList<Program>> getCommunityEventProgram(@Path("id") long communityEventId);

        /**
         * The body parameter is named quitBody but has type EventParticipateBody. The reply is
         * parsed into a CommunityEvent.
         */
        @POST("/api/v13/community-events/{id}/participate")
        Call<CommunityEvent> participateEvent(@Path("id") long communityEventId,  @Body EventParticipateBody quitBody);

        /**
         * Of the two quitEvent overloads, this one sends an empty body and the next sends an
         * EventCompleteBody.
         */
        @POST("/api/v13/community-events/{id}/quit")
        Call<Void> quitEvent(@Path("id") long communityEventId);

        @POST("/api/v13/community-events/{id}/quit")
        Call<Void> quitEvent(@Path("id") long communityEventId, @Body EventCompleteBody quitBody);

        /**
         * This overload sends an empty body. The one below also says where the program continues.
         */
        @POST("/api/v13/community-events/{id}/complete")
        Call<Void> completeEvent(@Path("id") long communityEventId);

        @POST("/api/v13/community-events/{id}/complete")
        Call<Void> completeEvent(@Path("id") long communityEventId, @Body EventCompleteBody body);


        /**
         * The same events as getCurrentCommunityEvents.
         */
        @GET("/api/v26/community-events/current")
        Call<ArrayList<CommunityEvent>> getCommunityEvents();

        /**
         * Leaves the event's program and starts it again from its first week.
         */
        @POST("/api/v13/community-events/{id}/reset")
        Call<Void> resetEvent(@Path("id") long eventId, @Body EventCompleteBody body);
    }

    public interface ABTests {
        /**
         * condition is dropped from the query when null, and the test id fills the path.
         */
        @GET("/api/v1/ab-tests/{id}")
        Call<ABTest> getABTesting(@Path("id") String abTestingId, @Query("condition") String versionCondition);

        /**
         * The map is serialized as one JSON object whose values are JSON arrays.
         */
        @PUT("/api/v2/ab-tests")
        Call<Void> updateABTests(@Body Map<String, JsonArray> versions);

        /**
         * The promotion running for the user, if any.
         */
        @GET("/api/v1/ab-tests/promotion")
        Call<Promotion> getPromotion();
    }

    public interface UserMealOptions {

        /**
         * Recipe ids are String here but int in addFavourite and deleteFavourite. Both end up as
         * the same text in the path segment.
         */
        @GET("/api/v8/foods/{id}")
        Call<Recipe> getRecipe(@Path("id") String recipeId);

        /**
         * The meals of each day of the week.
         */
        @GET("/api/v8/foods")
        Call<FoodToday[]> getFoodWeekly(@Query("week") String week);

        /**
         * The response is a nested JSON array parsed straight into a two-dimensional array, and
         * week is sent as a string.
         */
        @GET("/api/v8/foods/shopping-list")
        Call<ShoppingFoodGroup[][]> getShoppingList(@Query("week") String week);

        /**
         * The ids of the user's favourite recipes.
         */
        @GET("/api/v8/foods/favourites")
        Call<JsonArray> getFavourites();

        /**
         * addFavourite and deleteFavourite share one path and differ only in the verb. The POST is
         * sent with an empty body.
         */
        @POST("/api/v8/foods/{id}/favourite")
        Call<Void> addFavourite(@Path("id") int recipeId);

        @DELETE("/api/v8/foods/{id}/favourite")
        Call<Void> deleteFavourite(@Path("id") int recipeId);
    }

    public interface EchoMessages {

        /**
         * Leaves a message of encouragement on the workout.
         */
        @FormUrlEncoded
        @POST("/api/v1/workout-echo")
        Call<Void> createEcho(@Field("workout_echo[workout_content_id]") String workoutContentId,
                              @Field("body") String body);
    }

    public interface UserActivitiesPlanner {

        /**
         * The user's planned activities and workouts of the week.
         */
        @GET("/api/v8/user-activity")
        Call<PlannerWorkoutContent> getActivitiesList(@Query("week") int week);
    }
}
