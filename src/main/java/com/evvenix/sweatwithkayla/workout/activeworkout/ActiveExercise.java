/*
 * Holds the progress of one exercise within an active circuit and forwards descriptive queries
 * (name, video, reps, duration, cues, equipment) to the Exercise bound by init. Only the progress
 * fields are parceled; exercise, exerciseNumber and exercisesCount are transient. After a restore,
 * exercise is therefore null, and every delegating accessor throws NullPointerException until
 * populate rebinds it. ActiveCircuit creates, numbers and resets these objects.
 */
package com.evvenix.sweatwithkayla.workout.activeworkout;

import android.content.Context;

import androidx.core.util.Pair;

import com.evvenix.sweatwithkayla.entities.AudioCue;
import com.evvenix.sweatwithkayla.entities.Equipment;
import com.evvenix.sweatwithkayla.entities.Exercise;

import java.util.ArrayList;

import org.parceler.Parcel;
import org.parceler.Transient;

@Parcel
public class ActiveExercise {

  @Transient
  transient Exercise exercise;

  @Transient
  private transient int exerciseNumber;

  @Transient
  private transient int exercisesCount;

  boolean resting;

  //Saved state and restored
  int currentTime;
  boolean hasDoneWeightInput;
  boolean hasDoneBreak;
  boolean atLeftSide = true;
  boolean isWeightInputing;

  /**
   * True for the last numbered exercise. Set-based circuits number their single exercise 1 of 1,
   * so it is always true there.
   */
  boolean isLastExercise () {
    return exerciseNumber == exercisesCount;
  }

  boolean isTimeBased() {
    return exercise.isRepeatTypeSeconds();
  }

  boolean isRepBased() {
    // Both fixed-rep and rep-range exercises count as rep based.
    return exercise.isRepeatTypeReps() || exercise.isRepeatTypeRepRange();
  }

  boolean isRepRange() {
    return exercise.isRepeatTypeRepRange();
  }

  boolean isBilateral() {
    return exercise.isBilateral();
  }

  int getReps() {
    return exercise.getReps();
  }

  public int getDuration() {
    return (int) exercise.getDuration();
  }

  int getCurrentTime() {
    return currentTime;
  }

  public void setCurrentTime(int currentTime) {
    this.currentTime = currentTime;
  }

  boolean hasWeightInput() {
    return exercise.hasWeightInput();
  }

  boolean hasBreak() {
    return exercise.getRestTime() > 0;
  }

  /**
   * exerciseNumber is 1-based and feeds getTitle: a value of 2 gives "2. " followed by the
   * exercise name.
   */
  public void init(Exercise exercise, int exerciseNumber, int exercisesCount) {
    this.exerciseNumber = exerciseNumber;
    this.exercisesCount = exercisesCount;
    this.exercise = exercise;
  }

  /**
   * Rebinds the transient fields on an instance restored from a parcel. It behaves exactly like
   * init and leaves the saved progress untouched.
   */
  public void populate(Exercise exercise, int exerciseNumber, int exercisesCount) {
    init(exercise, exerciseNumber, exercisesCount);
  }

  public String getTitle() {
    return exerciseNumber + ". " + exercise.getName();
  }


  public long getId() {
    return exercise.getId();
  }

  public String getExerciseVideo() {
    return exercise.getVideo();
  }

  public ArrayList<AudioCue> getNameAndRepAudioCues() {
    return exercise.getNameAndRepAudioCues(exercise.playAlternateAudio());
  }

  public Pair<Integer, Integer> getRepRange() {
    return exercise.getRepRange();
  }

  public float getRpe() {
    return exercise.getRpe();
  }

  public boolean hasDoneWeightInput() {
    return hasDoneWeightInput;
  }

  public boolean hasDoneBreak() {
    return hasDoneBreak;
  }

  public int getBreak() {
    return exercise.getRestTime();
  }

  public ArrayList<Equipment> getEquipments() {
    return exercise.getEquipment();
  }

  /**
   * Returns to the starting state: left side first, zero time, and no break, rest or weight input
   * done.
   */
  public void reset() {
    atLeftSide = true;
    currentTime = 0;
    hasDoneWeightInput = false;
    hasDoneBreak = false;
    resting = false;
    setWeightInputing(false);
  }

  public String getImage() {
    return exercise.getImage();
  }

  public float getWeightRecommended() {
    return exercise.getWeightRecommended();
  }

  public boolean isResting() {
    return resting;
  }

  public void setResting(boolean resting) {
    this.resting = resting;
  }

  /**
   * Null when the exercise does not alternate sides.
   */
  public String getPerSideText(Context context) {
    if (exercise.displayAlternate()) {
      return exercise.getPerSideText(context);
    } else {
      return null;
    }
  }

  public boolean isWeightInputing() {
    return isWeightInputing;
  }

  public void setWeightInputing(boolean weightInputing) {
    isWeightInputing = weightInputing;
  }

  public boolean hasLeftRightSide() {
    return exercise.displayAlternate();
  }

  public boolean isAtLeftSide() {
    return atLeftSide;
  }

  /**
   * One-way switch; only reset sets the exercise back to the left side.
   */
  public void moveToRightSide() {
    atLeftSide = false;
  }

  public String getDurationText(Context context) {
    return Exercise.getDurationText(context, getDuration(), exercise.isRepeatTypeSeconds());
  }

  public String getDurationText(Context context, int duration) {
    return Exercise.getDurationText(context, duration, exercise.isRepeatTypeSeconds());
  }

  public boolean isCardio() {
    return exercise.isCardio();
  }

  public ArrayList<AudioCue> getSimplifiedCues() {
    return exercise.getSimplifiedCues();
  }

  public ArrayList<AudioCue> getDetailedCues() {
    return exercise.getDetailedCues();
  }
}
