/*
 * Tracks progress through one workout: a list of ActiveCircuit built from a Circuit's
 * sub-circuits, plus the index of the current one. Only circuitIndex, activeCircuits and
 * isSelectableCircuit survive parcelling. The Circuit, workout number, count and colour are
 * transient, so after a restore populate must reattach them before any name, break, id, equipment
 * or type query. init builds fresh sub-circuit state, while populate refreshes the existing
 * entries without adding any.
 */
package com.evvenix.sweatwithkayla.workout.activeworkout;

import android.content.Context;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.entities.Circuit;
import com.evvenix.sweatwithkayla.entities.Equipment;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.parceler.Parcel;
import org.parceler.Transient;

@Parcel
public class ActiveWorkout {

    /**
     * Zero-based position in activeCircuits; moveToNextCircuit does no bounds check, so
     * getCurrentCircuit throws once the index passes the last entry.
     */
    int circuitIndex;
    List<ActiveCircuit> activeCircuits = new ArrayList<>();
    boolean isSelectableCircuit = false;

    @Transient
    private transient Circuit circuit;
    @Transient
    private transient int workoutNumber;
    @Transient
    private transient int workoutsCount;
    @Transient private transient int colorResId;

    public int getCurrentCircuitIndex() {
        return circuitIndex;
    }

    public ActiveCircuit getCurrentCircuit() {
        return getCircuit(getCurrentCircuitIndex());
    }

    public ActiveCircuit getCircuit(final int circuitIndex) {
        return activeCircuits.get(circuitIndex);
    }

    public int getCircuitsCount() {
        // The list can be null after reading a parcel that was written with a null list.
        return activeCircuits == null ? 0 : activeCircuits.size();
    }

    public boolean isFirstWorkout() {
        return workoutNumber == 1;
    }

    public boolean isLastWorkout() {
        // A selectable circuit always counts as the last workout, whatever its number.
        return workoutNumber == workoutsCount || isSelectableCircuit;
    }

    public void init(final int workoutNumber, final List<Circuit> circuits, final int colorResId) {
        // Clearing first stops init from appending to circuits left from an earlier call.
        activeCircuits.clear();

        // Stored one-based: index 0 becomes 1, which isFirstWorkout tests, and index
        // circuits.size()-1 becomes workoutsCount, which isLastWorkout tests.
        this.workoutNumber = workoutNumber + 1;
        this.workoutsCount = circuits.size();

        circuit = circuits.get(workoutNumber);
        for (int i = 0; i < circuit.getSubCircuits().size(); i++) {
            ActiveCircuit activeCircuit = new ActiveCircuit();
            activeCircuit.init(i, circuit.getSubCircuits(), colorResId);
            activeCircuits.add(activeCircuit);
        }

        this.colorResId = colorResId;
    }

    public void setAsSelectableCircuit() {
        isSelectableCircuit = true;
    }

    public void populate(final int workoutNumber, final List<Circuit> circuits, final int colorResId) throws Exception {
        this.workoutNumber = workoutNumber + 1;
        this.workoutsCount = circuits.size();

        circuit = circuits.get(workoutNumber);
        for (int i = 0; i < circuit.getSubCircuits().size(); i++) {
            // Sub-circuits beyond the restored list are skipped, so a list that has grown since
            // parcelling is not extended.
            if (i < activeCircuits.size()) {
                activeCircuits.get(i).populate(i, circuit.getSubCircuits(), colorResId);
            }
        }

        // Throws when the restored index misses the restored list (for example index 3 with 3
        // circuits), so the caller learns the saved state cannot resume.
        if (circuitIndex >= activeCircuits.size() || circuitIndex < 0) throw new Exception();
        this.colorResId = colorResId;
    }

    public String getName(final Context context) {
        // Yoga uses the current sub-circuit's name, resistance uses the circuit string followed by
        // the one-based number, and other types use the circuit type name.
        if ("yoga".equalsIgnoreCase(circuit.getCircuitTypeCodeName())) {
            return getCurrentCircuit().getName();
        } else if ("resistance".equalsIgnoreCase(circuit.getCircuitTypeCodeName())) {
            return context.getString(R.string.circuit) + " " + workoutNumber;
        } else {
            return circuit.getCircuitTypeName();
        }
    }

    public void moveToNextCircuit() {
        circuitIndex++;
    }

    public int getWorkoutNumber() {
        return workoutNumber;
    }

    public void reset() {
        // Each sub-circuit's own progress is reset as well, not just the circuit index.
        circuitIndex = 0;
        for (final ActiveCircuit activeCircuit : activeCircuits) {
            activeCircuit.reset();
        }
    }

    public int getDuration() {
        return 0;
    }

    public int getBreak() {
        return circuit.getBreakTime();
    }

    public int getColorResId() {
        return colorResId;
    }

    public long getId() {
        return circuit.getId();
    }

    public Collection<? extends Equipment> getEquipment() {
        return circuit.getEquipment();
    }

    public boolean isWarmup() {
        return "warm_up".equalsIgnoreCase(circuit.getCircuitTypeCodeName());
    }

    public boolean isCooldown() {
        return "cooldown".equalsIgnoreCase(circuit.getCircuitTypeCodeName());
    }

    public boolean isBurnout() {
        return "burnout".equalsIgnoreCase(circuit.getCircuitTypeCodeName());
    }
}
