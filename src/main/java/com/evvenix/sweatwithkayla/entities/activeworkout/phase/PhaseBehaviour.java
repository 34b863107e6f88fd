package com.evvenix.sweatwithkayla.entities.activeworkout.phase;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

/**
 * How the activities of a phase are run: as a circuit (laps or a time limit), as a list, or as
 * sets. The JSON "type" is "circuit", "list" or "set".
 */
public class PhaseBehaviour {

    public enum Type {
        CIRCUIT, LIST, SET
    }

    protected String type;

    /**
     * LIST for a missing or unknown type.
     */
    public Type getType() {
        if ("circuit".equalsIgnoreCase(type)) {
            return Type.CIRCUIT;
        }
        if ("set".equalsIgnoreCase(type)) {
            return Type.SET;
        }
        return Type.LIST;
    }

    @Override
    public String toString() {
        return "PhaseBehaviour{type='" + type + "'}";
    }

    /**
     * Reads a circuit behaviour with its completion; every other type as a plain behaviour.
     */
    public static class PhaseBehaviourDeserializer implements JsonDeserializer<PhaseBehaviour> {

        @Override
        public PhaseBehaviour deserialize(JsonElement json, java.lang.reflect.Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            if (json == null || !json.isJsonObject()) {
                return null;
            }
            JsonObject object = json.getAsJsonObject();
            String type = object.has("type") && !object.get("type").isJsonNull() ? object.get("type").getAsString() : null;
            if ("circuit".equalsIgnoreCase(type)) {
                PhaseBehaviourCircuit circuit = new PhaseBehaviourCircuit();
                circuit.type = type;
                if (object.has("completion")) {
                    circuit.completion = context.deserialize(object.get("completion"), PhaseCompletion.class);
                }
                return circuit;
            }
            PhaseBehaviour behaviour = new PhaseBehaviour();
            behaviour.type = type;
            return behaviour;
        }
    }
}
