/*
 * Converts a CircuitType to and from a Parcel through the Parceler runtime, writing looping, name,
 * codeName and id in that order and reading them back in the same order. An IdentityCollection
 * shared with the enclosing Circuit write or read makes a type referenced by several circuits or
 * sub-circuits go out once and come back as one shared instance.
 */
package com.evvenix.sweatwithkayla.entities;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class CircuitType$$Parcelable implements Parcelable, ParcelWrapper<CircuitType> {

    private CircuitType circuitType$$0;

    public static final Parcelable.Creator<CircuitType$$Parcelable> CREATOR
            = new Parcelable.Creator<CircuitType$$Parcelable>() {
        public CircuitType$$Parcelable createFromParcel(Parcel parcel$$2) {
            return new CircuitType$$Parcelable(read(parcel$$2, new IdentityCollection()));
        }

        public CircuitType$$Parcelable[] newArray(int size) {
            return new CircuitType$$Parcelable[size];
        }
    };


    public CircuitType$$Parcelable(CircuitType circuitType$$2) {
        circuitType$$0 = circuitType$$2;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(circuitType$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(CircuitType circuitType$$1, Parcel parcel$$0, int flags, IdentityCollection identityMap$$0) {
        int identity$$0 = identityMap$$0.getKey(circuitType$$1);
        // Already written in this operation, so only its identity int goes out.
        if (identity$$0 != -1) {
            parcel$$0.writeInt(identity$$0);
        } else {
            parcel$$0.writeInt(identityMap$$0.put(circuitType$$1));
            // The boolean is stored as 1 or 0 because the fields are written as plain ints, longs
            // and strings.
            parcel$$0.writeInt(circuitType$$1.looping ? 1 : 0);
            parcel$$0.writeString(circuitType$$1.name);
            parcel$$0.writeString(circuitType$$1.codeName);
            parcel$$0.writeLong(circuitType$$1.id);
        }
    }

    public CircuitType getParcel() {
        return circuitType$$0;
    }

    public static CircuitType read(Parcel parcel$$3, IdentityCollection identityMap$$1) {
        CircuitType circuitType$$4;
        int identity$$1 = parcel$$3.readInt();
        if (identityMap$$1.containsKey(identity$$1)) {
            // A still-reserved identity points at an unfinished instance, so reading stops with an
            // exception.
            if (identityMap$$1.isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            circuitType$$4 = (CircuitType) identityMap$$1.get(identity$$1);
        } else {
            int reservation = identityMap$$1.reserve();
            CircuitType circuitType$$2 = new CircuitType();
            identityMap$$1.put(reservation, circuitType$$2);
            // Only 1 reads back as true, the same encoding that write uses.
            circuitType$$2.looping = parcel$$3.readInt() == 1;
            circuitType$$2.name = parcel$$3.readString();
            circuitType$$2.codeName = parcel$$3.readString();
            circuitType$$2.id = parcel$$3.readLong();
            identityMap$$1.put(identity$$1, circuitType$$2);
            circuitType$$4 = circuitType$$2;
        }
        return circuitType$$4;
    }

}
