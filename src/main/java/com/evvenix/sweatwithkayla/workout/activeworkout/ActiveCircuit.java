/*
 * Tracks one circuit of a running workout: the current exercise, lap and set, the elapsed time,
 * and whether a lap or set rest is underway. init builds the ActiveExercise list and, for
 * set-based circuits, the ActiveSet list from a SubCircuit. After a Parcel restore only the
 * progress fields and exercise states survive, so populate reattaches the SubCircuit, color and
 * counts to the existing exercises. The circuit type code name drives the classification methods
 * (set, lap, time, yoga, exercise based), which decide how laps, sets and timers behave. The
 * navigation methods move the index, lap and set counters, and reset rewinds them together with
 * every exercise.
 */
package com.evvenix.sweatwithkayla.workout.activeworkout;

import androidx.core.util.Pair;

import com.evvenix.sweatwithkayla.entities.Exercise;
import com.evvenix.sweatwithkayla.entities.SubCircuit;
import com.evvenix.sweatwithkayla.globals.GlobalApp;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcel;
import org.parceler.Transient;

@Parcel
public class ActiveCircuit {

  public static final int MODE_SWITCH = 1;
  public static final int MODE_FLOW = 2;

  /**
   * Carried in the parcel. It holds one entry per exercise, or a single entry for set-based
   * circuits.
   */
  List<ActiveExercise> activeExercises = new ArrayList<>();

  @Transient
  private transient List<ActiveSet> sets = new ArrayList<>();

  @Transient
  private transient SubCircuit subCircuit;

  @Transient
  private transient int circuitsCount;
  @Transient
  private transient int circuitNumber;

  /**
   * Rest time of the first exercise in a set-based circuit, returned by getSetBreak as the pause
   * between sets.
   */
  @Transient
  private transient int setBreak;

  @Transient
  private transient int color;

  //needs to be saved
  int currentExerciseIndex;
  int currentTime;
  int currentLapNumber = 1;
  boolean hasDoneLapBreak;
  int currentSet = 1;
  boolean hasDoneLap;
  boolean hasDoneSetBreak;
  boolean lapResting;
  boolean setResting;

  /**
   * Must run before any method that reads subCircuit. id is the zero-based position in
   * subCircuits, so circuitNumber is 1-based: id 2 among 5 circuits gives circuit 3 of 5.
   */
  public void init(int id, List<SubCircuit> subCircuits, int color) {
    // Cleared so that calling init again does not append to an earlier build.
    activeExercises.clear();
    this.subCircuit = subCircuits.get(id);
    this.circuitNumber = id + 1;
    this.circuitsCount = subCircuits.size();
    subCircuit.getLapRestTime();
    this.color = color;
    // Set-based circuits get one ActiveExercise, numbered 1 of 1, for the first exercise, plus one
    // ActiveSet per exercise sharing its name (ignoring case). For example, the sequence A, A, B,
    // A gives three sets and skips B.
    if (isSetBased()) {
      Exercise lastUpdatedExercise = null;
      sets.clear();
      for (int i = 0; i < subCircuit.getExercises().size(); i++) {
        Exercise exercise = subCircuit.getExercises().get(i);
        if (lastUpdatedExercise == null) {
          ActiveExercise activeExercise = new ActiveExercise();
          activeExercise.init(exercise, 1, 1);
          activeExercises.add(activeExercise);
          setBreak = exercise.getRestTime();
          lastUpdatedExercise = exercise;
        }
        // lastUpdatedExercise is only replaced by an exercise with the same name, so each
        // comparison is in effect against the first exercise's name.
        if (exercise.getName().equalsIgnoreCase(lastUpdatedExercise.getName())) {
          Pair<Integer, Integer> rep = exercise.getRepRange();
          ActiveSet activeSet = new ActiveSet();
          activeSet.init(exercise, rep);
          sets.add(activeSet);
          lastUpdatedExercise = exercise;
        }
      }
    } else {
      // For other types there is one ActiveExercise per exercise, numbered from 1 and given the
      // total count.
      for (int i = 0; i < subCircuit.getExercises().size(); i++) {
        ActiveExercise activeExercise = new ActiveExercise();
        activeExercise.init(subCircuit.getExercises().get(i), i + 1, subCircuit.getExercises().size());
        activeExercises.add(activeExercise);
      }
    }
  }

  /**
   * Counterpart of init for a restored circuit. It keeps the parceled exercise states and only
   * rebinds their transient Exercise data, and it adds to sets without clearing it first.
   */
  public void populate(int id, List<SubCircuit> subCircuits, int color) {
    this.subCircuit = subCircuits.get(id);
    this.circuitNumber = id + 1;
    this.circuitsCount = subCircuits.size();
    subCircuit.getLapRestTime();
    this.color = color;
    if (isSetBased()) {
      Exercise lastUpdatedExercise = null;
      int exerciseIndex = 0;
      for (int i = 0; i < subCircuit.getExercises().size(); i++) {
        Exercise exercise = subCircuit.getExercises().get(i);
        if (lastUpdatedExercise == null) {
          // Reads the restored entry at index 0, so restoring a set-based circuit needs at least
          // one parceled exercise.
          ActiveExercise activeExercise = activeExercises.get(exerciseIndex);
          activeExercise.populate(exercise, 1, 1);
          setBreak = exercise.getRestTime();
          lastUpdatedExercise = exercise;
          exerciseIndex++;
        }
        if (exercise.getName().equalsIgnoreCase(lastUpdatedExercise.getName())) {
          Pair<Integer, Integer> rep = exercise.getRepRange();
          ActiveSet activeSet = new ActiveSet();
          activeSet.init(exercise, rep);
          sets.add(activeSet);
          lastUpdatedExercise = exercise;
        }
      }
    } else {
      for (int i = 0; i < subCircuit.getExercises().size(); i++) {
        // Exercises past the end of the restored list are skipped, so the list keeps its restored
        // length.
        if (i < activeExercises.size()) {
          ActiveExercise activeExercise = activeExercises.get(i);
          activeExercise.populate(subCircuit.getExercises().get(i), i + 1, subCircuit.getExercises().size());
        }
      }
    }
  }

  private boolean isExerciseBased() {
    switch (subCircuit.getCircuitTypeCodeName()) {
      case "rehabilitation":
      case "challenge":
      case "assessment":
      case "cooldown":
      case "cardio":
      case "movement":
      case "burnout":
        return true;
      default:
        return false;
    }
  }

  /**
   * Yoga circuits count upward unless the flow preference is on; among the other types, only
   * "challenge" counts upward.
   */
  public boolean needAscendingTimer() {
    if (isYoga()) {
      return !GlobalApp.getSetting().getYogaFlowPreference();
    } else {
      return "challenge".equalsIgnoreCase(subCircuit.getCircuitTypeCodeName());
    }
  }

  private boolean isTimedLoopBased() {
    return "intro_sun_salutation".equalsIgnoreCase(subCircuit.getCircuitTypeCodeName())
        || "strength1_vinyasa".equalsIgnoreCase(subCircuit.getCircuitTypeCodeName());
  }

  private boolean isTimedExerciseBased() {
    return "strength1_standing_strength".equalsIgnoreCase(subCircuit.getCircuitTypeCodeName())
        || "outro_seated_stretching".equalsIgnoreCase(subCircuit.getCircuitTypeCodeName())
        || "strength2_deep_stretching".equalsIgnoreCase(subCircuit.getCircuitTypeCodeName())
        || "strength2_balance".equalsIgnoreCase(subCircuit.getCircuitTypeCodeName());
  }

  public boolean isYoga() {
    return "intro_sun_salutation".equalsIgnoreCase(subCircuit.getCircuitTypeCodeName())
        || "strength1_vinyasa".equalsIgnoreCase(subCircuit.getCircuitTypeCodeName())
        || "strength1_standing_strength".equalsIgnoreCase(subCircuit.getCircuitTypeCodeName())
        || "outro_seated_stretching".equalsIgnoreCase(subCircuit.getCircuitTypeCodeName())
        || "strength2_deep_stretching".equalsIgnoreCase(subCircuit.getCircuitTypeCodeName())
        || "strength2_balance".equalsIgnoreCase(subCircuit.getCircuitTypeCodeName());
  }

  /**
   * For super_set the answer depends on the sub-circuit's lap flag. An unlisted type counts as
   * time based only if it falls in no other category and has a positive duration.
   */
  public boolean isTimeBased() {
    switch (subCircuit.getCircuitTypeCodeName()) {
      case "resistance":
        return true;
      case "super_set":
        return !subCircuit.isLapBased();
      case "burnout":
        return false;
      default:
        return !isLapBased() && !isSetBased()
            && !isExerciseBased()
            && !isTimedLoopBased()
            && !isTimedExerciseBased()
            && getDuration() > 0;
    }
  }

  private boolean isLapBased() {
    return this.subCircuit.isLapBased();
  }

  public boolean isSetBased() {
    switch (subCircuit.getCircuitTypeCodeName()) {
      case "pyramid":
      case "tabata":
      case "volume_training":
        return true;
      default:
        return false;
    }
  }

  public boolean hasLapBreak() {
    return subCircuit.getLapRestTime() > 0;
  }

  public int getExercisesCount() {
    return activeExercises.size();
  }

  private int getCurrentExerciseIndex() {
    return currentExerciseIndex;
  }

  public ActiveExercise getExercise(int index) {
    return activeExercises.get(index);
  }

  /**
   * Needs a next exercise to exist: on the last one, the list lookup throws
   * IndexOutOfBoundsException.
   */
  public ActiveExercise moveToNextExercise() {
    currentExerciseIndex++;
    return activeExercises.get(currentExerciseIndex);
  }

  public boolean isFirstCircuit() {
    return circuitNumber == 1;
  }

  public boolean isLastCircuit() {
    return circuitNumber == circuitsCount;
  }

  private int getDuration() {
    return subCircuit.getDuration();
  }

  public String getTitle() {
    return getName() + " " + circuitNumber;
  }

  /**
   * Returns the lap count for lap-based circuits, the loop count for the timed-loop yoga types,
   * and 0 otherwise.
   */
  private int getLapsCount() {
    if (isLapBased()) {
      return subCircuit.getLaps();
    } else if (isTimedLoopBased()) {
      return subCircuit.getNumber_of_loops();
    } else {
      return 0;
    }
  }

  public int getCurrentLap() {
    return currentLapNumber;
  }

  /**
   * Advances only while laps remain, or whenever the circuit is not lap based. At the final lap of
   * a lap-based circuit, such as lap 3 of 3, nothing changes and the current exercise is returned.
   */
  public ActiveExercise moveToNextLap() {
    if (currentLapNumber < getLapsCount() || !isLapBased()) {
      currentLapNumber++;
      currentExerciseIndex = 0;
    }
    return activeExercises.get(currentExerciseIndex);
  }

  public int getSetsCount() {
    return sets.size();
  }

  private int getCurrentSet() {
    return currentSet;
  }

  /**
   * Only sets that have a rep range are included, so the result can be shorter than getSetsCount.
   */
  public List<Pair<Integer, Integer>> getSets() {
    List<Pair<Integer, Integer>> res = new ArrayList<>();
    for (ActiveSet set : sets) {
      if (set.repRange != null) {
        res.add(set.repRange);
      }
    }

    return res;
  }

  /**
   * Can move one past the last set: with 3 sets, currentSet stops at 4, where getCurrentActiveSet
   * returns null.
   */
  public void moveToNextSet() {
    if (currentSet <= sets.size()) {
      currentSet++;
    }
  }

  public boolean hasSetBreak() {
    return isSetBased();
  }

  public int getSetBreak() {
    return setBreak;
  }

  public int getCurrentTime() {
    return currentTime;
  }

  public void setCurrentTime(int currentTime) {
    this.currentTime = currentTime;
  }

  public boolean hasDoneLapBreak() {
    return hasDoneLapBreak;
  }

  public int getColor() {
    return color;
  }

  /**
   * For yoga types the name is the second part when split on " - ", so "Flow - Vinyasa" gives
   * "Vinyasa". A name without the separator is used whole.
   */
  public String getName() {
    if (isYoga()) {
      String[] title = subCircuit.getCircuitTypeName().split(" - ");
      if (title.length >= 2) {
        return title[1];
      } else {
        return subCircuit.getCircuitTypeName();
      }
    } else {
      return subCircuit.getCircuitTypeName();
    }
  }

  public int getBreak() {
    return subCircuit.getBreakTime();
  }

  public int getCircuitNumber() {
    return circuitNumber;
  }

  public boolean hasDoneLap() {
    return hasDoneLap;
  }

  public int getLapBreak() {
    return this.subCircuit.getLapRestTime();
  }

  /**
   * Rewinds to the first exercise, lap and set and resets every exercise. Color, sets and the
   * sub-circuit are left as they are.
   */
  public void reset() {
    currentExerciseIndex = 0;
    currentTime = 0;
    currentLapNumber = 1;
    hasDoneLapBreak = false;
    currentSet = 1;
    hasDoneSetBreak = false;

    for (ActiveExercise exercise : activeExercises) {
      exercise.reset();
    }

    setLapResting(false);
    setSetResting(false);
  }

  public ActiveExercise getCurrentExercise() {
    return getExercise(getCurrentExerciseIndex());
  }

  public boolean isAssessment() {
    return "assessment".equalsIgnoreCase(subCircuit.getCircuitTypeCodeName());
  }

  public boolean isSetResting() {
    return setResting;
  }

  private void setSetResting(boolean setResting) {
    this.setResting = setResting;
  }

  public boolean isLapResting() {
    return lapResting;
  }

  private void setLapResting(boolean lapResting) {
    this.lapResting = lapResting;
  }

  public ActiveSet getCurrentActiveSet() {
    // Maps the 1-based currentSet to a 0-based index. Any value out of range, including one past
    // the end after moveToNextSet, gives null.
    if (getCurrentSet() >= 1 && !sets.isEmpty() && getCurrentSet() <= sets.size()) {
      return sets.get(getCurrentSet() - 1);
    }

    return null;
  }

  public boolean allowLeftAndRightExercise() {
    return "cooldown".equalsIgnoreCase(subCircuit.getCircuitTypeCodeName())
        || "rehabilitation".equalsIgnoreCase(subCircuit.getCircuitTypeCodeName())
        || "movement".equalsIgnoreCase(subCircuit.getCircuitTypeCodeName());
  }

  /**
   * When there are no laps (a count of 0) this is false, because the lap number starts at 1 and
   * the shown code only raises it or sets it back to 1.
   */
  public boolean isLastLap() {
    return currentLapNumber == getLapsCount();
  }

  /**
   * Splits the total duration evenly over the laps using integer division: 600 over 4 laps gives
   * 150. With 0 laps it yields 0 rather than dividing by zero.
   */
  public int getLapDuration() {
    return getLapsCount() > 0 ? getDuration() / getLapsCount() : 0;
  }

  public int getTurnPoint() {
    return subCircuit.getTurnPoint();
  }


}
