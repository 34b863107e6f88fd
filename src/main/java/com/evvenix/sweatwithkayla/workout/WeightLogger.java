/*
 * Keeps one shared list of logged exercise weights and reps. The list is loaded once from
 * DataKeeper under the "weight_log" key, the whole object is saved after each addition, and the
 * stored entry is cleared on clear.
 */
package com.evvenix.sweatwithkayla.workout;

import com.evvenix.sweatwithkayla.entities.WeightLog;
import com.evvenix.sweatwithkayla.globals.GlobalUser;
import com.evvenix.sweatwithkayla.utils.DataKeeper;
import com.evvenix.sweatwithkayla.utils.UnitUtils;

import java.util.ArrayList;

import org.parceler.Parcel;

@Parcel
public class WeightLogger {
    private static final String WEIGHT_LOG = "weight_log";

    protected ArrayList<WeightLog> weightLogs;

    private static transient WeightLogger sInstance;

    /**
     * The instance is cached in a static field after the first call; when nothing is stored, an
     * empty logger is used.
     */
    public static WeightLogger getInstance(){
        if (sInstance == null) {
            sInstance = DataKeeper.get(WEIGHT_LOG, WeightLogger.class);
        }
        if (sInstance == null) {
            sInstance = new WeightLogger();
        }
        return sInstance;
    }

    public void addWeightLog(long exerciseId, float weight, int reps) {
        if (weightLogs == null) {
            weightLogs = new ArrayList<>();
        }
        // Unit system 2 is imperial; weights are stored in kilograms
        if (GlobalUser.getUser().getUnitSystemId() == 2) {
            weight = UnitUtils.lbs2kg(weight);
        }
        weightLogs.add(new WeightLog(exerciseId, weight, reps));
        // Saves the whole logger, not just the new entry.
        DataKeeper.save(WEIGHT_LOG, this, false);
    }

    public ArrayList<WeightLog> getWeightLogs() {
        // A null list yields a new empty list that is not attached to this logger, so adding to it
        // records nothing.
        return weightLogs != null ? weightLogs : new ArrayList<>();
    }

    public void clear() {
        if (weightLogs != null) {
            weightLogs.clear();
            DataKeeper.clear(WEIGHT_LOG);
        }
    }

    public boolean isEmpty() {
        return weightLogs == null || weightLogs.isEmpty();
    }
}
