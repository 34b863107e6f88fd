/*
 * Flattens a WeightLogger and its list of WeightLog entries into an Android Parcel, rebuilds it
 * from one, and wraps a single instance so it can travel as a Parcelable. writeToParcel and the
 * CREATOR each start with a fresh IdentityCollection. The static write and read methods share that
 * map with the WeightLog writer and reader, so an object met twice is stored once and later
 * appears only as its numeric identity. read must consume ints in exactly the order write produced
 * them.
 */
package com.evvenix.sweatwithkayla.workout;

import android.os.Parcel;
import android.os.Parcelable;

import com.evvenix.sweatwithkayla.entities.WeightLog;
import com.evvenix.sweatwithkayla.entities.WeightLog$$Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class WeightLogger$$Parcelable implements Parcelable, ParcelWrapper<com.evvenix.sweatwithkayla.workout.WeightLogger> {

    private com.evvenix.sweatwithkayla.workout.WeightLogger weightLogger$$0;
    /**
     * Each top-level read gets its own identity map, so identities never carry over between
     * parcels.
     */
    public static final Parcelable.Creator<WeightLogger$$Parcelable> CREATOR = new Parcelable.Creator<WeightLogger$$Parcelable>() {
        @Override
        public WeightLogger$$Parcelable createFromParcel(Parcel parcel) {
            return new WeightLogger$$Parcelable(WeightLogger$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public WeightLogger$$Parcelable[] newArray(int size) {
            return new WeightLogger$$Parcelable[size];
        }
    };

    public WeightLogger$$Parcelable(com.evvenix.sweatwithkayla.workout.WeightLogger weightLogger$$0) {
        this.weightLogger$$0 = weightLogger$$0;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        WeightLogger$$Parcelable.write(weightLogger$$0, parcel$$0, flags, new IdentityCollection());
    }

    /**
     * The identity is written first. An object already in the map is written as that int alone, so
     * repeated or circular references do not recurse. A new object gets a fresh identity from put,
     * then its list follows: -1 for null, otherwise the size and then each entry. A logger with
     * two logs writes its identity, 2, then both entries.
     */
    public static void write(com.evvenix.sweatwithkayla.workout.WeightLogger weightLogger$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0) {
        int identity$$0 = identityMap$$0.getKey(weightLogger$$1);
        if (identity$$0 != -1) {
            parcel$$1.writeInt(identity$$0);
        } else {
            parcel$$1.writeInt(identityMap$$0.put(weightLogger$$1));
            if (weightLogger$$1.weightLogs == null) {
                parcel$$1.writeInt(-1);
            } else {
                parcel$$1.writeInt(weightLogger$$1.weightLogs.size());
                for (com.evvenix.sweatwithkayla.entities.WeightLog weightLog : weightLogger$$1.weightLogs) {
                    com.evvenix.sweatwithkayla.entities.WeightLog$$Parcelable.write(weightLog, parcel$$1, flags$$0, identityMap$$0);
                }
            }
        }
    }

    @Override
    public com.evvenix.sweatwithkayla.workout.WeightLogger getParcel() {
        return weightLogger$$0;
    }

    /**
     * A known identity returns the instance already built. A reserved but unfinished one means an
     * object needs itself while being constructed, so reading stops with an exception.
     */
    public static com.evvenix.sweatwithkayla.workout.WeightLogger read(Parcel parcel$$2, IdentityCollection identityMap$$1) {
        int identity$$0 = parcel$$2.readInt();
        if (identityMap$$1.containsKey(identity$$0)) {
            if (identityMap$$1.isReserved(identity$$0)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (com.evvenix.sweatwithkayla.workout.WeightLogger) identityMap$$1.get(identity$$0);
        } else {
            // The new instance is registered under a reserved identity before its entries are
            // read, so nested references back to it resolve to this same object.
            int assignedIdentity$$0 = identityMap$$1.reserve();
            com.evvenix.sweatwithkayla.workout.WeightLogger weightLogger$$2 = new com.evvenix.sweatwithkayla.workout.WeightLogger();
            identityMap$$1.put(assignedIdentity$$0, weightLogger$$2);
            int int$$0 = parcel$$2.readInt();
            java.util.ArrayList<com.evvenix.sweatwithkayla.entities.WeightLog> arrayList$$0;
            // A negative count marks a null list, so null and empty (count 0) come back as
            // different values.
            if (int$$0 < 0) {
                arrayList$$0 = null;
            } else {
                arrayList$$0 = new ArrayList<com.evvenix.sweatwithkayla.entities.WeightLog>(int$$0);
                for (int $i0 = 0; $i0 < int$$0; $i0++) {
                    arrayList$$0.add((com.evvenix.sweatwithkayla.entities.WeightLog) com.evvenix.sweatwithkayla.entities.WeightLog$$Parcelable.read(parcel$$2, identityMap$$1));
                }
            }
            weightLogger$$2.weightLogs = arrayList$$0;
            // Also registers the object under the identity read from the parcel, which later
            // references in this stream use.
            identityMap$$1.put(identity$$0, weightLogger$$2);
            return weightLogger$$2;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
