/*
 * Writes an ActiveExercise's saved progress to an Android Parcel and reads it back: elapsed time
 * plus the rest, weight-input, break and side flags. Everything is stored as ints, with booleans
 * as 1 or 0, in a fixed order that write and read share. Identity keys from an IdentityCollection
 * let an exercise referenced twice in one parcel be written once and restored as a single
 * instance. ActiveCircuit$$Parcelable calls the static write and read with its own map for each
 * exercise in a circuit. The transient Exercise and numbering are not stored, so a restored
 * instance needs populate before use.
 */
package com.evvenix.sweatwithkayla.workout.activeworkout;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ActiveExercise$$Parcelable implements Parcelable, ParcelWrapper<com.evvenix.sweatwithkayla.workout.activeworkout.ActiveExercise> {

  /**
   * Wrapped exercise that writeToParcel writes out and getParcel returns.
   */
  private com.evvenix.sweatwithkayla.workout.activeworkout.ActiveExercise activeExercise$$0;

  public ActiveExercise$$Parcelable(com.evvenix.sweatwithkayla.workout.activeworkout.ActiveExercise activeExercise$$0) {
    this.activeExercise$$0 = activeExercise$$0;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    write(activeExercise$$0, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(com.evvenix.sweatwithkayla.workout.activeworkout.ActiveExercise activeExercise$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0) {
    // -1 means this is the first sighting, so a new key and the six fields follow. Otherwise only
    // the existing key is written.
    int identity$$0 = identityMap$$0.getKey(activeExercise$$1);
    if (identity$$0 != -1) {
      parcel$$1.writeInt(identity$$0);
    } else {
      parcel$$1.writeInt(identityMap$$0.put(activeExercise$$1));
      parcel$$1.writeInt(activeExercise$$1.currentTime);
      parcel$$1.writeInt(activeExercise$$1.resting ? 1 : 0);
      parcel$$1.writeInt(activeExercise$$1.hasDoneWeightInput ? 1 : 0);
      parcel$$1.writeInt(activeExercise$$1.hasDoneBreak ? 1 : 0);
      parcel$$1.writeInt(activeExercise$$1.atLeftSide ? 1 : 0);
      parcel$$1.writeInt(activeExercise$$1.isWeightInputing ? 1 : 0);
    }
  }

  @SuppressWarnings("unchecked")
  @Override
  public com.evvenix.sweatwithkayla.workout.activeworkout.ActiveExercise getParcel() {
    return activeExercise$$0;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static com.evvenix.sweatwithkayla.workout.activeworkout.ActiveExercise read(Parcel parcel$$2, IdentityCollection identityMap$$1) {
    com.evvenix.sweatwithkayla.workout.activeworkout.ActiveExercise activeExercise$$2;
    int identity$$1 = parcel$$2.readInt();
    // A reserved key means that instance has not finished building; the code treats this as a loop
    // and stops with an exception.
    if (identityMap$$1.containsKey(identity$$1)) {
      if (identityMap$$1.isReserved(identity$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      activeExercise$$2 = (com.evvenix.sweatwithkayla.workout.activeworkout.ActiveExercise) identityMap$$1.get(identity$$1);
      return activeExercise$$2;
    }
    // The new instance is registered before its fields are read, then registered again under the
    // parcel's own key below.
    int index$$2 = identityMap$$1.reserve();
    activeExercise$$2 = new com.evvenix.sweatwithkayla.workout.activeworkout.ActiveExercise();
    identityMap$$1.put(index$$2, activeExercise$$2);
    activeExercise$$2.currentTime = parcel$$2.readInt();
    activeExercise$$2.resting = parcel$$2.readInt() == 1;
    activeExercise$$2.hasDoneWeightInput = parcel$$2.readInt() == 1;
    activeExercise$$2.hasDoneBreak = parcel$$2.readInt() == 1;
    activeExercise$$2.atLeftSide = parcel$$2.readInt() == 1;
    activeExercise$$2.isWeightInputing = parcel$$2.readInt() == 1;
    identityMap$$1.put(identity$$1, activeExercise$$2);
    return activeExercise$$2;
  }

  public static final Parcelable.Creator<ActiveExercise$$Parcelable> CREATOR = new Creator<ActiveExercise$$Parcelable>() {

        @Override
        public ActiveExercise$$Parcelable createFromParcel(Parcel parcel$$3) {
          // Each top-level read uses a fresh identity map, matching writeToParcel.
          return new ActiveExercise$$Parcelable(read(parcel$$3, new IdentityCollection()));
        }

        @Override
        public ActiveExercise$$Parcelable[] newArray(int size) {
          return new ActiveExercise$$Parcelable[size];
        }
      };
}
