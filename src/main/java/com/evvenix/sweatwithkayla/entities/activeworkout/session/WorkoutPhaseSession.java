/*
 * Holds one phase of a workout session: a transient link to its WorkoutPhase, copies of the
 * phase's name, behaviour, id, optional flag and rest values taken by setPhase, and the list of
 * section sessions. Getters that read the phase itself need setPhase to have run, while the
 * circuit helpers work from the stored behaviour. getPhaseCode turns the behaviour and the
 * session's reward setting into a numeric code.
 */
package com.evvenix.sweatwithkayla.entities.activeworkout.session;

import com.evvenix.sweatwithkayla.entities.activeworkout.WorkoutPhase;
import com.evvenix.sweatwithkayla.entities.activeworkout.phase.PhaseBehaviour;
import com.evvenix.sweatwithkayla.entities.activeworkout.phase.PhaseBehaviourCircuit;
import com.evvenix.sweatwithkayla.entities.activeworkout.phase.PhaseCompletion;
import com.evvenix.sweatwithkayla.entities.activeworkout.phase.PhaseCompletionLapBased;
import com.evvenix.sweatwithkayla.entities.activeworkout.phase.PhaseCompletionTimeBased;
import com.evvenix.sweatwithkayla.utils.SkipExport;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class WorkoutPhaseSession {

    /**
     * Transient, so Gson skips it; after deserialization only the copied fields remain until
     * setPhase runs again. getPhaseLength, getPhaseSectionCount, isPhaseTimed, isPhaseActive and
     * toString all need it to be set.
     */
    private transient WorkoutPhase phase;

    private String name;

    private PhaseBehaviour behaviour;

    private ArrayList<WorkoutSectionSession> sections;

    private long id;

    @SkipExport
    private boolean optional;

    @SerializedName("phase_rest")
    private int phaseRest;

    @SerializedName("section_rest")
    private int sectionRest;

    private boolean skipped;

    public PhaseBehaviour getBehaviour() {
        return behaviour;
    }

    public int getPhaseLength() {
        return phase.getLength();
    }

    public int getPhaseSectionCount() {
        return phase.getSectionCount();
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public WorkoutPhase getPhase() {
        return phase;
    }

    public int getPhaseRest() {
        return phaseRest;
    }

    public int getSectionRest() {
        return sectionRest;
    }

    public ArrayList<WorkoutSectionSession> getSections() {
        return sections;
    }

    /**
     * Same as getSections.
     */
    public ArrayList<WorkoutSectionSession> getSectionSessions() {
        return sections;
    }

    /**
     * Same as getSectionCount.
     */
    public int getSectionsCount() {
        return getSectionCount();
    }

    /**
     * The seconds of a time-based circuit, from the stored behaviour; 0 for other phases.
     */
    public int getCircuitTime() {
        PhaseCompletion completion = getCircuitCompletion();
        return completion != null && completion.getType() == PhaseCompletion.Type.TIME_BASED
                ? ((PhaseCompletionTimeBased) completion).getTime() : 0;
    }

    /**
     * The laps of a lap-based circuit, from the stored behaviour; 0 for other phases.
     */
    public int getCircuitLaps() {
        PhaseCompletion completion = getCircuitCompletion();
        return completion != null && completion.getType() == PhaseCompletion.Type.LAP_BASED
                ? ((PhaseCompletionLapBased) completion).getLaps() : 0;
    }

    /**
     * Returns null unless the behaviour is a circuit, so getCircuitTime and getCircuitLaps give 0
     * for list, set or missing behaviour.
     */
    private PhaseCompletion getCircuitCompletion() {
        if (behaviour != null && behaviour.getType() == PhaseBehaviour.Type.CIRCUIT) {
            return ((PhaseBehaviourCircuit) behaviour).getCompletion();
        }
        return null;
    }

    /**
     * Whether the linked phase is a warm-up or a cool-down; false before setPhase.
     */
    public boolean isWarmup() {
        return phase != null && phase.isWarmup();
    }

    public boolean isCooldown() {
        return phase != null && phase.isCooldown();
    }

    /**
     * Needs setSections to have run. It counts section sessions held here, while
     * getPhaseSectionCount asks the phase.
     */
    public int getSectionCount() {
        return sections.size();
    }

    public boolean isPhaseTimed() {
        return phase.isTimed();
    }

    public boolean isOptional() {
        return optional;
    }

    /**
     * behaviour must be non-null here, since its type is read directly.
     */
    public boolean isSetBehaviour() {
        return behaviour.getType() == PhaseBehaviour.Type.SET;
    }

    public boolean isSkipped() {
        return skipped;
    }

    /**
     * value must not be null; every copied field is overwritten, while sections and skipped keep
     * their current values.
     */
    public void setPhase(WorkoutPhase value) {
        this.phase = value;
        this.name = value.getName();
        this.behaviour = value.getBehaviour();
        this.id = value.getId();
        this.optional = value.isOptional();
        this.phaseRest = value.getPhaseRest();
        this.sectionRest = value.getSectionRest();
    }

    public boolean isPhaseActive() {
        return phase.isActive();
    }

    public void setSections(ArrayList<WorkoutSectionSession> sections) {
        this.sections = sections;
    }

    public void markSkipped() {
        skipped = true;
    }

    @Override
    public String toString() {
        return "WorkoutPhaseSession{" +
                "  workoutPhase=" + phase.getName() +
                ", id=" + id +
                ", optional=" + optional +
                ", phaseRest=" + phaseRest +
                ", sectionRest=" + sectionRest +
                ", sections=" + sections +
                '}';
    }

    /**
     * Codes returned by getPhaseCode; any combination with no code gives -1.
     */
    private static final int PHASE_CODE_CIRCUIT_TIME_BASED = 1;

    private static final int PHASE_CODE_CIRCUIT_LAP_BASED = 0;

    private static final int PHASE_CODE_CIRCUIT_SET_BASED = 3;

    private static final int PHASE_CODE_CIRCUIT_LIST_BASED_NO_REWARD = 2;

    private static final int PHASE_CODE_CIRCUIT_LIST_BASED_LAP_REWARD = 4;

    private static final int PHASE_CODE_CIRCUIT_LIST_BASED_SET_REWARD = 5;

    /**
     * Same as getPhaseCode.
     */
    public static int getPhaseBehaviourType(WorkoutSession session, WorkoutPhaseSession phaseSession) {
        return getPhaseCode(session, phaseSession);
    }

    /**
     * Circuits map by completion type: time-based gives 1 with or without rewards, and lap-based
     * gives 4 with rewards or 0 without. List phases give 5 with rewards or 2 without, and set
     * phases give 3. Any other completion or behaviour type gives -1. Example: a lap-based circuit
     * in a session with rewards returns 4.
     */
    public static int getPhaseCode(WorkoutSession session, WorkoutPhaseSession phaseSession) {
        switch (phaseSession.behaviour.getType()) {
            case CIRCUIT:
                PhaseCompletion phaseCompletion = ((PhaseBehaviourCircuit) phaseSession.behaviour)
                        .getCompletion();
                switch (phaseCompletion.getType()) {
                    case TIME_BASED:
                        return PHASE_CODE_CIRCUIT_TIME_BASED;
                    case LAP_BASED:
                        if (session.hasRewards()) {
                            return PHASE_CODE_CIRCUIT_LIST_BASED_LAP_REWARD;
                        } else {
                            return PHASE_CODE_CIRCUIT_LAP_BASED;
                        }
                    default:
                        return -1;
                }
            case LIST:
                if (session.hasRewards()) {
                    return PHASE_CODE_CIRCUIT_LIST_BASED_SET_REWARD;
                } else {
                    return PHASE_CODE_CIRCUIT_LIST_BASED_NO_REWARD;
                }
            case SET:
                return PHASE_CODE_CIRCUIT_SET_BASED;
        }
        return -1;
    }

}
