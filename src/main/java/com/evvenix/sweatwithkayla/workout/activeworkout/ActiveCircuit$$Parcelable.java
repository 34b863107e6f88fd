/*
 * Flattens an ActiveCircuit's saved progress fields and its list of exercises into an Android
 * Parcel and rebuilds the circuit from it, so the field order in write must match the order in
 * read exactly. Each object gets an identity key from a shared IdentityCollection. The first time
 * an object is seen, the key is written followed by its fields; a repeat writes only the key, and
 * read returns the already-built instance for a known key. Exercises are handed to
 * ActiveExercise$$Parcelable with the same identity map, so an exercise shared between lists is
 * written once. Transient fields such as the sub-circuit, sets and color are not carried and must
 * be restored afterwards through populate.
 */
package com.evvenix.sweatwithkayla.workout.activeworkout;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ActiveCircuit$$Parcelable implements Parcelable, ParcelWrapper<com.evvenix.sweatwithkayla.workout.activeworkout.ActiveCircuit> {

  /**
   * Wrapped circuit that writeToParcel writes out and getParcel returns.
   */
  private com.evvenix.sweatwithkayla.workout.activeworkout.ActiveCircuit activeCircuit$$0;

  public ActiveCircuit$$Parcelable(com.evvenix.sweatwithkayla.workout.activeworkout.ActiveCircuit activeCircuit$$0) {
    this.activeCircuit$$0 = activeCircuit$$0;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    // Each top-level write starts a fresh identity map, so keys restart from scratch in every
    // parcel.
    write(activeCircuit$$0, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(com.evvenix.sweatwithkayla.workout.activeworkout.ActiveCircuit activeCircuit$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0) {
    int identity$$0 = identityMap$$0.getKey(activeCircuit$$1);
    // getKey returns -1 for an object not yet written; any other value means it already went into
    // this parcel, so only its key is emitted.
    if (identity$$0 != -1) {
      parcel$$1.writeInt(identity$$0);
    } else {
      parcel$$1.writeInt(identityMap$$0.put(activeCircuit$$1));
      parcel$$1.writeInt(activeCircuit$$1.currentTime);
      parcel$$1.writeInt(activeCircuit$$1.currentLapNumber);
      // Booleans are stored as the ints 1 or 0, and read treats only 1 as true.
      parcel$$1.writeInt(activeCircuit$$1.lapResting ? 1 : 0);
      parcel$$1.writeInt(activeCircuit$$1.setResting ? 1 : 0);
      parcel$$1.writeInt(activeCircuit$$1.hasDoneLap ? 1 : 0);
      parcel$$1.writeInt(activeCircuit$$1.currentExerciseIndex);
      parcel$$1.writeInt(activeCircuit$$1.hasDoneSetBreak ? 1 : 0);
      if (activeCircuit$$1.activeExercises == null) {
        // -1 marks a null list, which differs from an empty list: that writes 0 and no entries.
        parcel$$1.writeInt(-1);
      } else {
        parcel$$1.writeInt(activeCircuit$$1.activeExercises.size());
        for (com.evvenix.sweatwithkayla.workout.activeworkout.ActiveExercise activeExercise$$0 : activeCircuit$$1.activeExercises) {
          ActiveExercise$$Parcelable.write(activeExercise$$0, parcel$$1, flags$$0, identityMap$$0);
        }
      }
      parcel$$1.writeInt(activeCircuit$$1.hasDoneLapBreak ? 1 : 0);
      parcel$$1.writeInt(activeCircuit$$1.currentSet);
    }
  }

  @SuppressWarnings("unchecked")
  @Override
  public com.evvenix.sweatwithkayla.workout.activeworkout.ActiveCircuit getParcel() {
    return activeCircuit$$0;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static com.evvenix.sweatwithkayla.workout.activeworkout.ActiveCircuit read(Parcel parcel$$2, IdentityCollection identityMap$$1) {
    com.evvenix.sweatwithkayla.workout.activeworkout.ActiveCircuit activeCircuit$$2;
    int identity$$1 = parcel$$2.readInt();
    // A known key means the object was already read, so that same instance is returned. A reserved
    // key means it is still being built further up the call stack.
    if (identityMap$$1.containsKey(identity$$1)) {
      if (identityMap$$1.isReserved(identity$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      activeCircuit$$2 = (com.evvenix.sweatwithkayla.workout.activeworkout.ActiveCircuit) identityMap$$1.get(identity$$1);
      return activeCircuit$$2;
    }
    // The slot is reserved and filled with the new instance before the nested exercises are read,
    // so a reference back to this circuit from inside them resolves to this same object.
    int index$$2 = identityMap$$1.reserve();
    activeCircuit$$2 = new com.evvenix.sweatwithkayla.workout.activeworkout.ActiveCircuit();
    identityMap$$1.put(index$$2, activeCircuit$$2);
    activeCircuit$$2.currentTime = parcel$$2.readInt();
    activeCircuit$$2.currentLapNumber = parcel$$2.readInt();
    activeCircuit$$2.lapResting = parcel$$2.readInt() == 1;
    activeCircuit$$2.setResting = parcel$$2.readInt() == 1;
    activeCircuit$$2.hasDoneLap = parcel$$2.readInt() == 1;
    activeCircuit$$2.currentExerciseIndex = parcel$$2.readInt();
    activeCircuit$$2.hasDoneSetBreak = parcel$$2.readInt() == 1;
    // Element count: a negative value restores a null list (-1 gives null), and 0 gives an empty
    // list.
    int int$$0$$2 = parcel$$2.readInt();
    java.util.ArrayList<com.evvenix.sweatwithkayla.workout.activeworkout.ActiveExercise> list$$0$$2;
    if (int$$0$$2 < 0) {
      list$$0$$2 = null;
    } else {
      list$$0$$2 = new java.util.ArrayList<com.evvenix.sweatwithkayla.workout.activeworkout.ActiveExercise>(int$$0$$2);
      for (int i$$0$$2 = 0; i$$0$$2 < int$$0$$2; i$$0$$2++) {
        list$$0$$2.add(ActiveExercise$$Parcelable.read(parcel$$2, identityMap$$1));
      }
    }
    activeCircuit$$2.activeExercises = list$$0$$2;
    activeCircuit$$2.hasDoneLapBreak = parcel$$2.readInt() == 1;
    activeCircuit$$2.currentSet = parcel$$2.readInt();
    // Also registers the circuit under the key read from the parcel, which is the key any later
    // reference to it carries.
    identityMap$$1.put(identity$$1, activeCircuit$$2);
    return activeCircuit$$2;
  }

  public static final Parcelable.Creator<ActiveCircuit$$Parcelable> CREATOR = new Creator<ActiveCircuit$$Parcelable>() {

        @Override
        public ActiveCircuit$$Parcelable createFromParcel(Parcel parcel$$3) {
          // Each parcel is read with its own fresh map, matching the fresh map used in
          // writeToParcel.
          return new ActiveCircuit$$Parcelable(read(parcel$$3, new IdentityCollection()));
        }

        @Override
        public ActiveCircuit$$Parcelable[] newArray(int size) {
          return new ActiveCircuit$$Parcelable[size];
        }
      };
}
