package com.evvenix.sweatwithkayla.entities.activeworkout.phase;

/**
 * A circuit phase; its completion says whether it ends after laps or after a time.
 */
public class PhaseBehaviourCircuit extends PhaseBehaviour {

    PhaseCompletion completion;

    public PhaseCompletion getCompletion() {
        return completion;
    }

    @Override
    public String toString() {
        return "PhaseBehaviourCircuit{type='" + type + "', completion=" + completion + "}";
    }
}
