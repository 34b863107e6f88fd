/*
 * Holds the state of the workout in progress as one shared session reached through getInstance.
 * prepareWorkouts reads the current workout from GlobalWorkout and expands its circuits,
 * cool-downs, warm-ups and burnouts into per-phase ActiveWorkout lists, one entry per circuit
 * round, each with a colour. The step field picks which list and index the getters and
 * moveToNextWorkout use, so setStep must come before stepping through a phase. save and restore
 * persist the session with DataKeeper, and restore re-populates the lists against GlobalWorkout,
 * which must already hold the same workout. Tooltip flags in GlobalWorkout are read and cleared
 * per phase and category.
 */
package com.evvenix.sweatwithkayla.workout.activeworkout;

import android.os.SystemClock;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.entities.Circuit;
import com.evvenix.sweatwithkayla.entities.Equipment;
import com.evvenix.sweatwithkayla.entities.Workout;
import com.evvenix.sweatwithkayla.entities.dashboard.WorkoutSummary;
import com.evvenix.sweatwithkayla.globals.GlobalWorkout;
import com.evvenix.sweatwithkayla.utils.DataKeeper;
import com.evvenix.sweatwithkayla.workout.WeightLogger;
import com.evvenix.sweatwithkayla.workout.overview.OverviewWarmUpItem;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcel;
import org.parceler.Transient;

@Parcel
public class ActiveWorkoutSession {

    /**
     * Phase codes kept in step; they choose which list and which index getWorkout,
     * getCurrentWorkoutIndex and moveToNextWorkout act on.
     */
    public static final int WARMUP = 1;
    public static final int WORKOUT = 2;
    public static final int BURNOUT = 3;
    public static final int COOLDOWN = 4;

    private static final String PARAM_ACTIVE_WORKOUT_SESSION = "active_workout_session";

    @Transient
    private static ActiveWorkoutSession sInstance;

    int currentWarmupIndex;
    String warmupType;
    /**
     * The four phase lists start empty so prepareWorkouts can clear them directly, but reading a
     * parcel sets a list to null when it was written as null.
     */
    List<ActiveWorkout> workouts = new ArrayList<>();
    int currentCooldownIndex;
    List<ActiveWorkout> cooldown = new ArrayList<>();
    int currentWorkoutIndex;
    /**
     * Defaults to the main workout phase, which prepareWorkouts also restores.
     */
    int step = WORKOUT;
    /**
     * Elapsed-realtime milliseconds from the first logStartWorkout call; 0 means the timer has not
     * started.
     */
    long workoutStartTime;
    int workoutTime;
    List<ActiveWorkout> warmups = new ArrayList<>();
    List<ActiveWorkout> burnout = new ArrayList<>();
    int currentBurnoutIndex;

    WorkoutSummary workoutAfterAssessment;

    /**
     * Creates a session on first use, and again after clearSession or after a restore that loaded
     * nothing.
     */
    public static ActiveWorkoutSession getInstance() {
        if (sInstance == null) {
            sInstance = new ActiveWorkoutSession();
        }
        return sInstance;
    }

    /**
     * Drops both the in-memory session and the copy stored by save, so the next getInstance starts
     * empty.
     */
    public static void clearSession() {
        FirebaseCrashlytics.getInstance().log("ActiveWorkoutSession clearSession");
        sInstance = null;
        DataKeeper.clear(PARAM_ACTIVE_WORKOUT_SESSION);
    }

    public void setStep(int step) {
        this.step = step;
    }

    /**
     * Selects the first warm-up whose id matches the circuit; when none matches,
     * currentWarmupIndex keeps its previous value.
     */
    public void chooseWarmup(Circuit circuit) {
        for (int i = 0; i < warmups.size(); i++) {
            ActiveWorkout circuitToCompare = warmups.get(i);
            if (circuitToCompare.getId() == circuit.getId()) {
                currentWarmupIndex = i;
                break;
            }
        }
    }

    /**
     * Rebuilds every phase list from GlobalWorkout's current workout and resets all indices to 0
     * and step to WORKOUT. With no workout it returns right after clearing, so all lists stay
     * empty and isAvailable reports false.
     */
    public void prepareWorkouts() {
        step = WORKOUT;
        workouts.clear();
        currentWorkoutIndex = 0;
        cooldown.clear();
        currentCooldownIndex = 0;
        warmups.clear();
        currentWarmupIndex = 0;
        burnout.clear();
        currentBurnoutIndex = 0;
        Workout workout = GlobalWorkout.getWork();

        FirebaseCrashlytics.getInstance().log(String.format("ActiveWorkoutSession prepareWorkouts, workout is null: %b", workout == null));

        if (workout == null){
            return;
        }

        // Warm-ups use the resistance colour unless the workout is a challenge
        int workoutColorId = 0, warmupColorId = R.color.resistance_base_color;
        boolean isAlternatingWorkoutColor = false;

        switch (workout.getWorkout_category_type()){
            case "cardio":
                workoutColorId = R.color.cardio_base_color;
                warmupColorId = R.color.resistance_base_color;
                break;
            case "challenge":
                workoutColorId = R.color.challenge_base_color;
                warmupColorId = R.color.challenge_base_color;
                break;
            case "resistance":
                workoutColorId = R.color.resistance_base_color;
                warmupColorId = R.color.resistance_base_color;
                isAlternatingWorkoutColor = true;
                break;
            case "recovery":
                workoutColorId = R.color.recovery_base_color;
                warmupColorId = R.color.resistance_base_color;
                break;
            case "cooldown":
                workoutColorId = R.color.cooldown_base_color;
                warmupColorId = R.color.resistance_base_color;
                break;
        }

        // Sets the four per-phase tooltip flags back on for this workout; the category-wide flags
        // are left as they are.
        resetTooltipFlags();

        FirebaseCrashlytics.getInstance().log(
                    String.format("ActiveWorkoutSession prepareWorkouts, workoutId: %d, numberOfCircuits: %d",
                            workout.getId(), workout.getCircuits().size()));
        populateActiveWorkout(workout.getCircuits(), workouts, workoutColorId, isAlternatingWorkoutColor);

        if (workout.getCooldown() != null && !workout.getCooldown().isEmpty()) {
            populateActiveWorkout(workout.getCooldown(), cooldown, R.color.cooldown_base_color, false);
        }

        if (workout.getWarmUps() != null && !workout.getWarmUps().isEmpty()) {
            populateActiveWorkout(workout.getWarmUps(), warmups, warmupColorId, false);

            // Only warm-ups are made selectable, which matches chooseWarmup picking one of them by
            // circuit id.
            for (ActiveWorkout warmup : warmups) {
                warmup.setAsSelectableCircuit();
            }
        }

        if (workout.getBurnouts() != null && !workout.getBurnouts().isEmpty()) {
            populateActiveWorkout(workout.getBurnouts(), burnout, R.color.cooldown_base_color, false);
        }
    }

    /**
     * Lists every circuit once, then appends further rounds. Example: A repeat 2, B repeat 1, C
     * repeat 3 gives maxSet 3, first pass A B C, round 2 adds A C, round 3 adds C, so the result
     * is A B C A C C. maxSet starts at 1, so a circuit with repeat 0 still appears once, and an
     * empty circuit list adds nothing.
     */
    private void populateActiveWorkout(List<Circuit> circuits, List<ActiveWorkout> workoutList, int mainColor, boolean isAlternation) {
        List<Circuit> circuitList = new ArrayList<>();
        int maxSet = 1;
        for (int i = 0; i < circuits.size(); i++) {
            maxSet = Math.max(maxSet, circuits.get(i).getRepeat());
            circuitList.add(circuits.get(i));
        }
        for (int q = 2; q <= maxSet; q++) {
            for (int i = 0; i < circuits.size(); i++) {
                if (circuits.get(i).getRepeat() >= q) {
                    circuitList.add(circuits.get(i));
                }
            }
        }
        for (int i = 0; i < circuitList.size(); i++) {
            ActiveWorkout activeWorkout = new ActiveWorkout();
            // With alternation on, the passed colour is overridden by position: even entries get
            // the resistance colour and odd entries get sweat_blue.
            if (isAlternation) {
                mainColor = (i % 2) == 0 ? R.color.resistance_base_color : R.color.sweat_blue;
            }
            // Each entry gets the whole expanded list and its own position in it, not just its own
            // circuit.
            activeWorkout.init(i, circuitList, mainColor);
            workoutList.add(activeWorkout);
        }
    }

    /**
     * Repeats populateActiveWorkout's expansion, but calls populate on the entries already in
     * workoutList as loaded by DataKeeper instead of creating new ones. If workoutList holds fewer
     * entries than the expansion, List.get throws IndexOutOfBoundsException back to the caller of
     * restore.
     */
    private void restoreActiveWorkout(List<Circuit> circuits, List<ActiveWorkout> workoutList, int mainColor, boolean isAlternation) throws Exception {
        List<Circuit> circuitList = new ArrayList<>();
        int maxSet = 1;
        for (int i = 0; i < circuits.size(); i++) {
            maxSet = Math.max(maxSet, circuits.get(i).getRepeat());
            circuitList.add(circuits.get(i));
        }
        for (int q = 2; q <= maxSet; q++) {
            for (int i = 0; i < circuits.size(); i++) {
                if (circuits.get(i).getRepeat() >= q) {
                    circuitList.add(circuits.get(i));
                }
            }
        }
        for (int i = 0; i < circuitList.size(); i++) {
            ActiveWorkout activeWorkout = workoutList.get(i);
            if (isAlternation) {
                mainColor = (i % 2) == 0 ? R.color.resistance_base_color : R.color.sweat_blue;
            }
            activeWorkout.populate(i, circuitList, mainColor);
        }
    }

    /**
     * Reads the list chosen by step; an unknown step returns null, and an out-of-range index
     * throws from List.get.
     */
    public ActiveWorkout getWorkout(int index) {
        switch (step) {
            case WARMUP:
                return warmups.get(index);
            case WORKOUT:
                FirebaseCrashlytics.getInstance().log(
                        String.format("ActiveWorkoutSession getWorkout(WORKOUT), index: %d, workoutsSize: %d",
                                index, workouts.size()));
                return workouts.get(index);
            case BURNOUT:
                return burnout.get(index);
            case COOLDOWN:
                return cooldown.get(index);
        }
        return null;
    }

    public ActiveWorkout getCurrentWorkout() {
        return getWorkout(getCurrentWorkoutIndex());
    }

    /**
     * Returns -1 for an unknown step; getCurrentWorkout then still returns null, because
     * getWorkout checks the same step.
     */
    public int getCurrentWorkoutIndex() {
        switch (step) {
            case WARMUP:
                return currentWarmupIndex;
            case WORKOUT:
                return currentWorkoutIndex;
            case BURNOUT:
                return currentBurnoutIndex;
            case COOLDOWN:
                return currentCooldownIndex;
        }
        return -1;
    }

    public long getWorkoutId() {
        return GlobalWorkout.getWork().getId();
    }

    /**
     * Advances only the current phase's index, with no bound check here, so callers must compare
     * it with the list size before calling getCurrentWorkout again.
     */
    public void moveToNextWorkout() {
        switch (step) {
            case WARMUP:
                currentWarmupIndex++;
                break;
            case WORKOUT:
                currentWorkoutIndex++;
                break;
            case BURNOUT:
                currentBurnoutIndex++;
                break;
            case COOLDOWN:
                currentCooldownIndex++;
        }
    }

    public boolean isAlternatingWorkoutColor() {
        return "resistance".equalsIgnoreCase(GlobalWorkout.getWork().getWorkout_category_type());
    }

    /**
     * Only the first call after a reset records a time; later calls keep the original start.
     */
    public void logStartWorkout() {
        if (workoutStartTime == 0) {
            workoutStartTime = SystemClock.elapsedRealtime();
        }
    }

    /**
     * @return Workout time in seconds
     */
    public int reset() {
        // Only the main workout list is rewound; warm-up, burnout and cool-down indices keep their
        // values.
        currentWorkoutIndex = 0;
        for (ActiveWorkout workout : workouts) {
            workout.reset();
        }
        // Example: a start of 10000 ms and a current reading of 75500 ms give (75500 - 10000) /
        // 1000 = 65 seconds, with the fraction dropped. Clearing the start lets the next
        // logStartWorkout record a new time.
        if (workoutStartTime > 0) {
            int time = (int) ((SystemClock.elapsedRealtime() - workoutStartTime) / 1000);
            workoutStartTime = 0;
            return time;
        }
        else {
            // A session that was never started returns 0 and clears the logged weights.
            WeightLogger.getInstance().clear();
        }
        return 0;
    }

    /**
     * Stores the shared session rather than this object, and only when this object's workout list
     * is non-empty, so a session with no prepared workouts is never written.
     */
    public void save() {
        if (sInstance != null && !workouts.isEmpty()) {
            DataKeeper.save(PARAM_ACTIVE_WORKOUT_SESSION, sInstance, false);
        }
    }

    public void restore() throws Exception {
        // When DataKeeper returns null the shared session becomes null, and the next getInstance
        // creates a fresh one.
        sInstance = DataKeeper.get(PARAM_ACTIVE_WORKOUT_SESSION, ActiveWorkoutSession.class);
        if (sInstance != null) {
            // If this throws, the loaded copy has already been installed as the shared session
            // when the exception reaches the caller.
            sInstance.restoreWorkouts();
        }
    }

    /**
     * After each list is re-populated, its saved index must lie in 0 to size - 1 or a bare
     * Exception is thrown. A phase that is empty in the workout is neither re-populated nor
     * checked.
     */
    private void restoreWorkouts() throws Exception {
        Workout workout = GlobalWorkout.getWork();
        if (workout == null){
            return;
        }

        // Warm-ups use the resistance colour unless the workout is a challenge
        int workoutColorId = 0, warmupColorId = R.color.resistance_base_color;
        boolean isAlternatingWorkoutColor = false;

        // Recovery and cooldown leave the warm-up colour at its resistance default, which gives
        // the same colours prepareWorkouts assigns.
        switch (workout.getWorkout_category_type()){
            case "cardio":
                workoutColorId = R.color.cardio_base_color;
                warmupColorId = R.color.resistance_base_color;
                break;
            case "challenge":
                workoutColorId = R.color.challenge_base_color;
                warmupColorId = R.color.challenge_base_color;
                break;
            case "resistance":
                workoutColorId = R.color.resistance_base_color;
                warmupColorId = R.color.resistance_base_color;
                isAlternatingWorkoutColor = true;
                break;
            case "recovery":
                workoutColorId = R.color.recovery_base_color;
                break;
            case "cooldown":
                workoutColorId = R.color.cooldown_base_color;
                break;
        }
        restoreActiveWorkout(workout.getCircuits(), workouts, workoutColorId, isAlternatingWorkoutColor);
        // Example: six workout entries allow indices 0 to 5; a saved index of 6 or -1 throws.
        if (currentWorkoutIndex >= workouts.size() || currentWorkoutIndex < 0) {
            throw new Exception();
        }
        if (workout.getCooldown() != null && !workout.getCooldown().isEmpty()) {
            restoreActiveWorkout(workout.getCooldown(), cooldown, R.color.cooldown_base_color, false);
            if (currentCooldownIndex >= cooldown.size() || currentCooldownIndex < 0) {
                throw new Exception();
            }
        }
        if (workout.getWarmUps() != null && !workout.getWarmUps().isEmpty()) {
            restoreActiveWorkout(workout.getWarmUps(), warmups, warmupColorId, false);
            if (currentWarmupIndex >= warmups.size() || currentWarmupIndex < 0) {
                throw new Exception();
            }
        }

        if (workout.getBurnouts() != null && !workout.getBurnouts().isEmpty()) {
            restoreActiveWorkout(workout.getBurnouts(), burnout, R.color.cooldown_base_color, false);
            if (currentBurnoutIndex >= burnout.size() || currentBurnoutIndex < 0) {
                throw new Exception();
            }
        }

    }

    public String getName() {
        return GlobalWorkout.getWork().getName();
    }

    public boolean isAssessmentWorkout() {
        return GlobalWorkout.getWork() != null && GlobalWorkout.getWork().isAssessmentWorkout();
    }

    public boolean hasCooldown() {
        return GlobalWorkout.getWork() != null && GlobalWorkout.getWork().getCooldown() != null
                && !GlobalWorkout.getWork().getCooldown().isEmpty();
    }

    /**
     * Empty when there are no warm-ups; otherwise it copies the equipment of the chosen warm-up,
     * so currentWarmupIndex must be in range.
     */
    public ArrayList<Equipment> getWarmUpEquipment() {
        ArrayList<Equipment> equipments = new ArrayList<>();
        if (!warmups.isEmpty()) {
            equipments.addAll(warmups.get(currentWarmupIndex).getEquipment());
        }
        return equipments;
    }

    public boolean hasBurnout() {
        return GlobalWorkout.getWork() != null && GlobalWorkout.getWork().getBurnouts() != null
                && !GlobalWorkout.getWork().getBurnouts().isEmpty();
    }

    public boolean isFierce() {
        return GlobalWorkout.getWork() != null && GlobalWorkout.getWork().getProgram().isFierce();
    }

    public WorkoutSummary getWorkoutAfterAssessment() {
        return workoutAfterAssessment;
    }

    public void setWorkoutAfterAssessment( WorkoutSummary workoutAfterAssessment) {
        this.workoutAfterAssessment = workoutAfterAssessment;
    }

    public int getCurrentTime() {
        return workoutTime;
    }

    public void setCurrentTime(int seconds) {
        workoutTime = seconds;
    }

    public boolean isAvailable() {
        // The null check is needed because reading a parcel can leave workouts null.
        return workouts != null && !workouts.isEmpty();
    }

    /**
     * A tip shows only while both the category-wide flag and the current phase's flag are set;
     * recovery instead uses its own single flag, in the workout phase only. Every other step and
     * category combination returns false.
     */
    public boolean needTooltips() {
        switch (step) {
            case WARMUP:
                switch (GlobalWorkout.getWork().getWorkout_category_type()) {
                    case "challenge":
                        return GlobalWorkout.getShowWorkoutChallengeTooltip() && GlobalWorkout.getShowWarmupTooltip();
                    case "resistance":
                        return GlobalWorkout.getShowWorkoutResistanceTooltip() && GlobalWorkout.getShowWarmupTooltip();
                }
                break;
            case WORKOUT:
                switch (GlobalWorkout.getWork().getWorkout_category_type()) {
                    case "challenge":
                        return GlobalWorkout.getShowWorkoutChallengeTooltip() && GlobalWorkout.getShowWorkoutTooltip();
                    case "resistance":
                        return GlobalWorkout.getShowWorkoutResistanceTooltip() && GlobalWorkout.getShowWorkoutTooltip();
                    case "recovery":
                        return GlobalWorkout.getShowWorkoutRecoveryTooltip();
                }
                break;
            case BURNOUT:
                switch (GlobalWorkout.getWork().getWorkout_category_type()) {
                    case "resistance":
                        return GlobalWorkout.getShowWorkoutResistanceTooltip() && GlobalWorkout.getShowBurnoutTooltip();
                }
                break;
            case COOLDOWN:
                switch (GlobalWorkout.getWork().getWorkout_category_type()) {
                    case "challenge":
                        return GlobalWorkout.getShowWorkoutChallengeTooltip() && GlobalWorkout.getShowCooldownTooltip();
                    case "resistance":
                        return GlobalWorkout.getShowWorkoutResistanceTooltip() && GlobalWorkout.getShowCooldownTooltip();
                }
                break;
        }
        return false;
    }

    /**
     * Clears the flag of the finished phase. The category-wide challenge or resistance flag is
     * cleared only in the cool-down phase, so that category's tips stay on until a cool-down is
     * finished or cancelTooltips runs.
     */
    public void finishTooltips() {
        switch (step) {
            case WARMUP:
                switch (GlobalWorkout.getWork().getWorkout_category_type()) {
                    case "challenge":
                    case "resistance":
                        GlobalWorkout.setShowWarmupTooltip(false);
                        break;
                }
                break;
            case WORKOUT:
                switch (GlobalWorkout.getWork().getWorkout_category_type()) {
                    case "challenge":
                    case "resistance":
                        GlobalWorkout.setShowWorkoutTooltip(false);
                        break;
                    case "recovery":
                        GlobalWorkout.setShowWorkoutRecoveryTooltip(false);
                        break;
                }
                break;
            case BURNOUT:
                switch (GlobalWorkout.getWork().getWorkout_category_type()) {
                    case "resistance":
                        GlobalWorkout.setShowBurnoutTooltip(false);
                        break;
                }
                break;
            case COOLDOWN:
                switch (GlobalWorkout.getWork().getWorkout_category_type()) {
                    case "challenge":
                        GlobalWorkout.setShowWorkoutChallengeTooltip(false);
                        GlobalWorkout.setShowCooldownTooltip(false);
                        break;
                    case "resistance":
                        GlobalWorkout.setShowWorkoutResistanceTooltip(false);
                        GlobalWorkout.setShowCooldownTooltip(false);
                        break;
                }
                break;
        }
    }

    /**
     * Turns off the category-wide flag; for challenge and resistance it also turns off the
     * workout, warm-up and cool-down flags.
     */
    public void cancelTooltips() {
        switch (GlobalWorkout.getWork().getWorkout_category_type()) {
            case "challenge":
                GlobalWorkout.setShowWorkoutChallengeTooltip(false);
                GlobalWorkout.setShowWorkoutTooltip(false);
                GlobalWorkout.setShowWarmupTooltip(false);
                GlobalWorkout.setShowCooldownTooltip(false);
                break;
            case "resistance":
                GlobalWorkout.setShowWorkoutResistanceTooltip(false);
                GlobalWorkout.setShowWorkoutTooltip(false);
                GlobalWorkout.setShowWarmupTooltip(false);
                GlobalWorkout.setShowCooldownTooltip(false);
                break;
            case "recovery":
                GlobalWorkout.setShowWorkoutRecoveryTooltip(false);
                break;
        }
    }

    /**
     * Turns on only the four per-phase flags; the category-wide flags are not changed, so a
     * category whose tips were cancelled stays silent.
     */
    private void resetTooltipFlags() {
        GlobalWorkout.setShowWarmupTooltip(true);
        GlobalWorkout.setShowBurnoutTooltip(true);
        GlobalWorkout.setShowCooldownTooltip(true);
        GlobalWorkout.setShowWorkoutTooltip(true);
    }

    public String getWarmupType() {
        return warmupType;
    }

    /**
     * Stores the enum constant's name, so getWarmupType returns for example "CARDIO"; any other
     * constant stores an empty string.
     */
    public void setWarmupType(OverviewWarmUpItem.WarmUpType type) {
        switch (type){
            case CARDIO:
                this.warmupType = OverviewWarmUpItem.WarmUpType.CARDIO.name();
                break;
            case MOVEMENT:
                this.warmupType = OverviewWarmUpItem.WarmUpType.MOVEMENT.name();
                break;
            case CARDIO_AND_MOVEMENT:
                this.warmupType = OverviewWarmUpItem.WarmUpType.CARDIO_AND_MOVEMENT.name();
                break;
            default:
                this.warmupType = "";
                break;
        }
    }
}
