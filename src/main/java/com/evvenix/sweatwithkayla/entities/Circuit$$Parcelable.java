/*
 * Converts a Circuit to and from an Android Parcel through the Parceler runtime. write and read
 * are mirror images: the reader consumes values in exactly the order the writer emits them, so
 * adding or moving a field means changing both together. An IdentityCollection shared across one
 * whole operation makes each object instance go into the stream only once; a later reference
 * writes just its identity int, and the reader returns the instance it already built. Exercises,
 * sub-circuits and the circuit type go through their own $$Parcelable classes with the same
 * identity map, while transient fields such as the equipment cache and the sort flags are not
 * written and come back as their defaults.
 */
package com.evvenix.sweatwithkayla.entities;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Circuit$$Parcelable implements Parcelable, ParcelWrapper<Circuit> {

    private Circuit circuit$$0;

    public static final Parcelable.Creator<Circuit$$Parcelable> CREATOR
            = new Parcelable.Creator<Circuit$$Parcelable>() {
        public Circuit$$Parcelable createFromParcel(Parcel parcel$$2) {
            // Each top-level read starts a new identity map, so identities are only meaningful
            // inside one parcel.
            return new Circuit$$Parcelable(read(parcel$$2, new IdentityCollection()));
        }

        public Circuit$$Parcelable[] newArray(int size) {
            return new Circuit$$Parcelable[size];
        }
    };


    public Circuit$$Parcelable(Circuit circuit$$2) {
        circuit$$0 = circuit$$2;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel$$0, int flags) {
        // A new map per write means references are shared only within this one circuit's tree.
        write(circuit$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(Circuit circuit$$1, Parcel parcel$$0, int flags, IdentityCollection identityMap$$0) {
        // -1 means this instance has not been written yet in this operation.
        int identity$$0 = identityMap$$0.getKey(circuit$$1);
        if (identity$$0 != -1) {
            parcel$$0.writeInt(identity$$0);
        } else {
            // The new identity is written ahead of the fields so the reader can register the
            // object before reading its children.
            parcel$$0.writeInt(identityMap$$0.put(circuit$$1));
            parcel$$0.writeInt(circuit$$1.duration);
            parcel$$0.writeInt(circuit$$1.breakTime);
            parcel$$0.writeInt(circuit$$1.isLapBased ? 1 : 0);
            // A count of -1 keeps a null list apart from an empty one: null writes -1 and reads
            // back as null, while an empty list writes 0 and reads back as an empty ArrayList.
            if (circuit$$1.exercises == null) {
                parcel$$0.writeInt(-1);
            } else {
                parcel$$0.writeInt(circuit$$1.exercises.size());
                for (Exercise exercise$$1 : circuit$$1.exercises) {
                    Exercise$$Parcelable.write(exercise$$1, parcel$$0, flags, identityMap$$0);
                }
            }
            if (circuit$$1.subCircuits == null) {
                parcel$$0.writeInt(-1);
            } else {
                parcel$$0.writeInt(circuit$$1.subCircuits.size());
                for (SubCircuit subCircuit$$1 : circuit$$1.subCircuits) {
                    SubCircuit$$Parcelable.write(subCircuit$$1, parcel$$0, flags, identityMap$$0);
                }
            }
            parcel$$0.writeInt(circuit$$1.repeat);
            parcel$$0.writeInt(circuit$$1.laps);
            parcel$$0.writeLong(circuit$$1.id);
            parcel$$0.writeInt(circuit$$1.position);
            CircuitType$$Parcelable.write(circuit$$1.circuitType, parcel$$0, flags, identityMap$$0);
        }
    }

    public Circuit getParcel() {
        return circuit$$0;
    }

    public static Circuit read(Parcel parcel$$3, IdentityCollection identityMap$$1) {
        Circuit circuit$$4;
        int identity$$1 = parcel$$3.readInt();
        if (identityMap$$1.containsKey(identity$$1)) {
            // A reserved identity belongs to an object whose construction is still unfinished, so
            // a reference to it cannot be resolved and reading aborts.
            if (identityMap$$1.isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            circuit$$4 = (Circuit) identityMap$$1.get(identity$$1);
        } else {
            int reservation = identityMap$$1.reserve();
            Circuit circuit$$2 = new Circuit();
            // The new circuit is registered before its fields are read, so nested objects that
            // point back to it get this same instance.
            identityMap$$1.put(reservation, circuit$$2);
            // Fields are read in the writer's order: duration, breakTime, isLapBased, exercises,
            // subCircuits, repeat, laps, id, position, circuitType.
            circuit$$2.duration = parcel$$3.readInt();
            circuit$$2.breakTime = parcel$$3.readInt();
            // Only the value 1 reads as true, which matches the writer's 1/0 encoding.
            circuit$$2.isLapBased = parcel$$3.readInt() == 1;
            int count$$1 = parcel$$3.readInt();
            ArrayList<Exercise> arrayList$$3;
            if (count$$1 < 0) {
                arrayList$$3 = null;
            } else {
                arrayList$$3 = new ArrayList<Exercise>(count$$1);
                for (int i$$1 = 0; i$$1 < count$$1; i$$1++) {
                    arrayList$$3.add(Exercise$$Parcelable.read(parcel$$3, identityMap$$1));
                }
            }
            circuit$$2.exercises = arrayList$$3;
            int count$$2 = parcel$$3.readInt();
            ArrayList<SubCircuit> arrayList$$4;
            if (count$$2 < 0) {
                arrayList$$4 = null;
            } else {
                arrayList$$4 = new ArrayList<SubCircuit>(count$$2);
                for (int i$$2 = 0; i$$2 < count$$2; i$$2++) {
                    arrayList$$4.add(SubCircuit$$Parcelable.read(parcel$$3, identityMap$$1));
                }
            }
            circuit$$2.subCircuits = arrayList$$4;
            circuit$$2.repeat = parcel$$3.readInt();
            circuit$$2.laps = parcel$$3.readInt();
            circuit$$2.id = parcel$$3.readLong();
            circuit$$2.position = parcel$$3.readInt();
            circuit$$2.circuitType = CircuitType$$Parcelable.read(parcel$$3, identityMap$$1);
            // Maps the identity read from the stream to the finished circuit, so later occurrences
            // of that identity return it.
            identityMap$$1.put(identity$$1, circuit$$2);
            circuit$$4 = circuit$$2;
        }
        return circuit$$4;
    }

}
