/*
 * Pairs one Exercise with the rep range for a set and forwards video, audio cue, id, recommended
 * weight and RPE queries to that exercise. Every getter except getRepRange reads the exercise
 * field, so init must run before any of them.
 */
package com.evvenix.sweatwithkayla.workout.activeworkout;

import androidx.core.util.Pair;

import com.evvenix.sweatwithkayla.entities.AudioCue;
import com.evvenix.sweatwithkayla.entities.Exercise;

import java.util.ArrayList;

public class ActiveSet {

    /**
     * Marked transient, so Java serialization skips it and init has to supply it again after a
     * restore.
     */
    private transient Exercise exercise;
    Pair<Integer, Integer> repRange;

    public void init(final Exercise exercise, final Pair<Integer, Integer> repRange) {
        this.exercise = exercise;
        this.repRange = repRange;
    }

    public String getExerciseVideo() {
        return exercise.getVideo();
    }

    public ArrayList<AudioCue> getNameAndRepAudioCues() {
        return exercise.getNameAndRepAudioCues(exercise.playAlternateAudio());
    }

    public long getId() {
        return exercise.getId();
    }

    public float getWeightRecommended() {
        return exercise.getWeightRecommended();
    }

    public float getRpe() {
        return exercise.getRpe();
    }

    public Pair<Integer, Integer> getRepRange() {
        return repRange;
    }
}
