/*
 * Converts a CircuitExerciseType to and from a Parcel through the Parceler runtime. write emits
 * the name and then the id, and read consumes them in that same order, so the two methods must
 * change together. An IdentityCollection makes an instance seen earlier in the same operation go
 * out as its identity int alone, and on reading it resolves back to the instance already built.
 */
package com.evvenix.sweatwithkayla.entities;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class CircuitExerciseType$$Parcelable implements Parcelable, ParcelWrapper<CircuitExerciseType> {

    private CircuitExerciseType circuitExerciseType$$0;

    public static final Parcelable.Creator<CircuitExerciseType$$Parcelable> CREATOR
            = new Parcelable.Creator<CircuitExerciseType$$Parcelable>() {
        public CircuitExerciseType$$Parcelable createFromParcel(Parcel parcel$$2) {
            return new CircuitExerciseType$$Parcelable(read(parcel$$2, new IdentityCollection()));
        }

        public CircuitExerciseType$$Parcelable[] newArray(int size) {
            return new CircuitExerciseType$$Parcelable[size];
        }
    };


    public CircuitExerciseType$$Parcelable(CircuitExerciseType circuitExerciseType$$2) {
        circuitExerciseType$$0 = circuitExerciseType$$2;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(circuitExerciseType$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(CircuitExerciseType circuitExerciseType$$1, Parcel parcel$$0, int flags, IdentityCollection identityMap$$0) {
        // -1 means the instance has not been written yet in this operation.
        int identity$$0 = identityMap$$0.getKey(circuitExerciseType$$1);
        if (identity$$0 != -1) {
            parcel$$0.writeInt(identity$$0);
        } else {
            // The identity comes first, then the name and id; read depends on this exact order.
            parcel$$0.writeInt(identityMap$$0.put(circuitExerciseType$$1));
            parcel$$0.writeString(circuitExerciseType$$1.name);
            parcel$$0.writeLong(circuitExerciseType$$1.id);
        }
    }

    public CircuitExerciseType getParcel() {
        return circuitExerciseType$$0;
    }

    public static CircuitExerciseType read(Parcel parcel$$3, IdentityCollection identityMap$$1) {
        CircuitExerciseType circuitExerciseType$$4;
        int identity$$1 = parcel$$3.readInt();
        if (identityMap$$1.containsKey(identity$$1)) {
            // A still-reserved identity means the instance is unfinished and cannot be referenced,
            // so reading aborts.
            if (identityMap$$1.isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            circuitExerciseType$$4 = (CircuitExerciseType) identityMap$$1.get(identity$$1);
        } else {
            int reservation = identityMap$$1.reserve();
            CircuitExerciseType circuitExerciseType$$2 = new CircuitExerciseType();
            // The object is registered before its fields are read so back-references resolve to
            // it.
            identityMap$$1.put(reservation, circuitExerciseType$$2);
            circuitExerciseType$$2.name = parcel$$3.readString();
            circuitExerciseType$$2.id = parcel$$3.readLong();
            // Maps the stream's identity to the finished instance so later references reuse it.
            identityMap$$1.put(identity$$1, circuitExerciseType$$2);
            circuitExerciseType$$4 = circuitExerciseType$$2;
        }
        return circuitExerciseType$$4;
    }

}
