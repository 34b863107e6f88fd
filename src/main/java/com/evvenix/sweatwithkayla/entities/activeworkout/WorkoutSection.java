/*
 * Holds one section of a phase: its activities in order, its videos, its colour and a few timing
 * fields. The query methods filter the activity list either by runtime class (Exercise) or by type
 * tag (POSE, WORKOUT_REST) to produce sets, counts, equipment and a display list. The exercise
 * count is computed on first request and kept in a field. WorkoutSectionSerializer writes the id,
 * colour and name, and adds the activities and videos only when they are non-empty.
 */
package com.evvenix.sweatwithkayla.entities.activeworkout;

import com.google.gson.JsonSerializationContext;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializer;
import com.evvenix.sweatwithkayla.entities.activeworkout.activity.Exercise;
import com.evvenix.sweatwithkayla.entities.activeworkout.activity.WorkoutActivity;
import com.evvenix.sweatwithkayla.entities.activeworkout.asset.VideoStreamingAsset;
import com.evvenix.sweatwithkayla.entities.activeworkout.equipment.Equipment;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class WorkoutSection {
    private long id;
    private String name;
    private String color;
    /**
     * startDate, endDate and pauseDuration are read only by toString in this class.
     */
    private long startDate;
    private long endDate;
    private float pauseDuration;
    private List<VideoStreamingAsset> videos;
    private ArrayList<WorkoutActivity> activities;
    /**
     * Once computed, the value is not recomputed, so it reflects the activities as they were at
     * the first getExerciseCount call.
     */
    private int exerciseCount = -1;

    public final long getId() {
        return id;
    }

    public final String getName() {
        return name;
    }

    public final ArrayList<WorkoutActivity> getActivities() {
        return activities;
    }

    /**
     * Returns a raw list that flattens every Exercise's sets in activity order; other activity
     * kinds add nothing.
     */
    public final ArrayList getExerciseSets() {
        ArrayList exercises = new ArrayList<>();
        for (WorkoutActivity activity : activities) {
            if (activity instanceof Exercise) {
                Exercise exercise = (Exercise) activity;
                exercises.addAll(exercise.getSets());
            }
        }
        return exercises;
    }

    /**
     * Stops at the first POSE activity; a null list gives false.
     */
    public final boolean hasPoseActivity() {
        if (activities != null) {
            for (WorkoutActivity activity : activities) {
                if (activity.getType() == WorkoutActivity.Type.POSE) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Same as hasPoseActivity: a section with poses is shown as a section of poses.
     */
    public final boolean isPoses() {
        return hasPoseActivity();
    }

    /**
     * The exercises and rests in activity order, without rewards and results; for listing the
     * section. A null activity list gives an empty list.
     */
    public final ArrayList<WorkoutActivity> getExercisesAndRests() {
        ArrayList<WorkoutActivity> exercisesAndRests = new ArrayList<>();
        if (activities != null) {
            for (WorkoutActivity activity : activities) {
                // Exercises are matched by class and rests by type tag. For example, [Exercise,
                // rest, reward] yields [Exercise, rest].
                if (activity instanceof Exercise || activity.getType() == WorkoutActivity.Type.WORKOUT_REST) {
                    exercisesAndRests.add(activity);
                }
            }
        }
        return exercisesAndRests;
    }

    // Counted once and cached; -1 means not yet counted
    public final int getExerciseCount() {
        if (exerciseCount == -1) {
            exerciseCount = 0;
            // Counts by class, so only Exercise instances count, not rests or other activities.
            for (WorkoutActivity workoutActivity : activities) {
                if (workoutActivity instanceof Exercise) {
                    exerciseCount++;
                }
            }
        }
        return exerciseCount;
    }

    /**
     * Collects the equipment of each Exercise in the order first seen, removing duplicates through
     * Equipment.equals. WorkoutPhase.getEquipment merges these lists per section in the same way.
     */
    public final ArrayList<Equipment> getEquipment() {
        ArrayList<Equipment> equipment = new ArrayList<>();
        for (WorkoutActivity activity : activities) {
            if (activity instanceof Exercise) {
                Exercise exercise = (Exercise) activity;
                for (Equipment equipment1 : exercise.getEquipment()) {
                    if (!equipment.contains(equipment1)) {
                        equipment.add(equipment1);
                    }
                }
            }
        }
        return equipment;
    }

    public final String getColor() {
        return color;
    }

    public final List<VideoStreamingAsset> getVideos() {
        return videos;
    }

    @Override
    public final String toString() {
        return "WorkoutSection{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", color='" + color + '\'' +
                ", startDate=" + startDate +
                ", endDate=" + endDate +
                ", pauseDuration=" + pauseDuration +
                ", activities=" + activities +
                '}';
    }

    /**
     * Writes only id, colour, name, activities and videos. An empty activity or video list leaves
     * its key out entirely rather than writing an empty array; for example, a section without
     * videos has no "videos" key.
     */
    public static class WorkoutSectionSerializer implements JsonSerializer {

        @Override
        public final JsonElement serialize(Object object, Type typeOfSrc, JsonSerializationContext context) {
            WorkoutSection src = (WorkoutSection) object;
            JsonObject json = new JsonObject();

            json.addProperty("id", String.valueOf(src.id));
            json.addProperty("color", src.color);
            json.addProperty("name", src.getName());

            JsonArray activities = new JsonArray();
            for (WorkoutActivity workoutActivity : src.getActivities()) {
                activities.add(context.serialize(workoutActivity));
            }

            if (activities.size() > 0) {
                // getAsJsonObject returns json itself, so this adds to the object being returned.
                json.getAsJsonObject().add("activities", activities);
            }

            JsonArray videos = new JsonArray();
            // Each video goes through the context so that any serializer registered for
            // VideoStreamingAsset is used.
            for (VideoStreamingAsset videoStreamingAsset : src.getVideos()) {
                videos.add(context.serialize(videoStreamingAsset));
            }

            if (videos.size() > 0) {
                json.getAsJsonObject().add("videos", videos);
            }

            return json;
        }
    }
}
