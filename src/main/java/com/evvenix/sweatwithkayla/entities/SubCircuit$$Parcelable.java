/*
 * Flattens a SubCircuit into an Android Parcel and rebuilds it field by field in a fixed order, so
 * the read order in read must match the write order in write exactly. An IdentityCollection,
 * passed through the nested CircuitType and Exercise writers and readers, gives each object an
 * integer key. An object already written is stored as just its key, and on read that key yields
 * the same instance, so shared references survive the round trip. CREATOR and writeToParcel each
 * start a fresh collection for one top-level parcel operation.
 */
package com.evvenix.sweatwithkayla.entities;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class SubCircuit$$Parcelable implements Parcelable, ParcelWrapper<SubCircuit> {

    /**
     * The wrapped instance, set only by the constructor and handed back unchanged by getParcel.
     */
    private SubCircuit subCircuit$$0;

    public static final Parcelable.Creator<SubCircuit$$Parcelable> CREATOR = new Creator<SubCircuit$$Parcelable>() {
        @Override
        public SubCircuit$$Parcelable createFromParcel(Parcel parcel) {
            // Android calls this when unmarshalling; a fresh collection means keys start over for
            // each parcel, matching the fresh one created in writeToParcel.
            return new SubCircuit$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public SubCircuit$$Parcelable[] newArray(int size) {
            return new SubCircuit$$Parcelable[size];
        }
    };

    public SubCircuit$$Parcelable(SubCircuit subCircuit) {
        subCircuit$$0 = subCircuit;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        write(subCircuit$$0, parcel, i, new IdentityCollection());
    }

    public static void write(SubCircuit subCircuit, Parcel parcel, int i, IdentityCollection sparseArray) {
        // getKey gives -1 when this instance has not yet been written to this parcel; otherwise
        // only its key goes out and the reader resolves it to the instance it already built.
        int identity = sparseArray.getKey(subCircuit);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            // put assigns and returns a new key, written ahead of the fields so read can register
            // the object before reading them.
            parcel.writeInt(sparseArray.put(subCircuit));
            parcel.writeInt(subCircuit.repeatTypeId);
            parcel.writeString(subCircuit.repeats);
            parcel.writeInt(subCircuit.lapRestTime);
            parcel.writeInt(subCircuit.reps);
            // Booleans travel as ints, 1 for true and 0 for false; read treats only 1 as true.
            parcel.writeInt(subCircuit.isVinyasa ? 1 : 0);
            parcel.writeInt(subCircuit.isLapBased ? 1 : 0);
            parcel.writeString(subCircuit.sanskritName);
            parcel.writeInt(subCircuit.laps);
            parcel.writeString(subCircuit.video);
            // Nested objects use their own writers with the same collection, so a CircuitType
            // shared by several sub-circuits is written in full only once.
            CircuitType$$Parcelable.write(subCircuit.circuitType, parcel, i, sparseArray);
            parcel.writeInt(subCircuit.duration);
            parcel.writeInt(subCircuit.numberOfLoops);
            parcel.writeInt(subCircuit.turnPoint);
            parcel.writeInt(subCircuit.sorted ? 1 : 0);
            parcel.writeInt(subCircuit.breakTime);
            parcel.writeLong(subCircuit.circuitExerciseId);
            // -1 marks a null list, kept distinct from an empty list, which is written as size 0.
            if (subCircuit.exercises == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(subCircuit.exercises.size());
                Iterator<Exercise> it = subCircuit.exercises.iterator();
                while (it.hasNext()) {
                    Exercise$$Parcelable.write(it.next(), parcel, i, sparseArray);
                }
            }
            parcel.writeInt(subCircuit.repeat);
            parcel.writeLong(subCircuit.id);
            parcel.writeInt(subCircuit.position);
            parcel.writeString(subCircuit.video480P);
        }
    }

    @Override
    public SubCircuit getParcel() {
        return subCircuit$$0;
    }

    public static SubCircuit read(Parcel parcel, IdentityCollection sparseArray) {
        ArrayList<Exercise> arrayList;
        int identity = parcel.readInt();
        // A known key is either a finished object to reuse, or one still being built (reserved),
        // which means a reference cycle that cannot be resolved here.
        if (sparseArray.containsKey(identity)) {
            if (sparseArray.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (SubCircuit)sparseArray.get(identity);
        }
        // The new object is registered before any nested field is read, so nested readers sharing
        // this collection can find it under the reserved key.
        int reserve = sparseArray.reserve();

        SubCircuit subCircuit = new SubCircuit();
        sparseArray.put(reserve, subCircuit);
        subCircuit.repeatTypeId = parcel.readInt();
        subCircuit.repeats = parcel.readString();
        subCircuit.lapRestTime = parcel.readInt();
        subCircuit.reps = parcel.readInt();
        subCircuit.isVinyasa = parcel.readInt() == 1;
        subCircuit.isLapBased = parcel.readInt() == 1;
        subCircuit.sanskritName = parcel.readString();
        subCircuit.laps = parcel.readInt();
        subCircuit.video = parcel.readString();
        subCircuit.circuitType = CircuitType$$Parcelable.read(parcel, sparseArray);
        subCircuit.duration = parcel.readInt();
        subCircuit.numberOfLoops = parcel.readInt();
        subCircuit.turnPoint = parcel.readInt();
        subCircuit.sorted = parcel.readInt() == 1;
        subCircuit.breakTime = parcel.readInt();
        subCircuit.circuitExerciseId = parcel.readLong();
        // A negative size marks a null list
        int size = parcel.readInt();
        if (size < 0) {
            arrayList = null;
        } else {
            // The size preallocates capacity; each element is read through the Exercise reader
            // with the same collection, so shared exercises keep their identity.
            arrayList = new ArrayList<>(size);
            for (int i = 0; i < size; i++) {
                arrayList.add(Exercise$$Parcelable.read(parcel, sparseArray));
            }
        }
        subCircuit.exercises = arrayList;
        subCircuit.repeat = parcel.readInt();
        subCircuit.id = parcel.readLong();
        subCircuit.position = parcel.readInt();
        subCircuit.video480P = parcel.readString();
        // Stored under the key the writer used, so later occurrences of that key in this parcel
        // resolve to this same instance.
        sparseArray.put(identity, subCircuit);
        return subCircuit;
    }
}
