/*
 * Writes an ActiveWorkout into an Android Parcel and rebuilds it from one. Only circuitIndex, the
 * activeCircuits list and isSelectableCircuit are carried. write and read share an
 * IdentityCollection, so an object met twice is stored once and later referred to by its key. Each
 * nested ActiveCircuit goes through ActiveCircuit$$Parcelable with the same map. The order of
 * fields in write must match read exactly, because the parcel holds bare ints with no tags.
 */
package com.evvenix.sweatwithkayla.workout.activeworkout;

import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class ActiveWorkout$$Parcelable
    implements Parcelable, ParcelWrapper<com.evvenix.sweatwithkayla.workout.activeworkout.ActiveWorkout>
{

  private com.evvenix.sweatwithkayla.workout.activeworkout.ActiveWorkout activeWorkout$$0;

  public ActiveWorkout$$Parcelable(com.evvenix.sweatwithkayla.workout.activeworkout.ActiveWorkout p0) {
    activeWorkout$$0 = p0;
  }

  @Override
  public void writeToParcel(android.os.Parcel parcel, int flags) {
    write(activeWorkout$$0, parcel, flags, new org.parceler.IdentityCollection());
  }

  public static void write(com.evvenix.sweatwithkayla.workout.activeworkout.ActiveWorkout activeWorkout, android.os.Parcel parcel, int flags, org.parceler.IdentityCollection identityMap) {
    // getKey returns -1 for an object not yet seen; for a known object only its key is written,
    // and read resolves that key from the map.
    int identity = identityMap.getKey(activeWorkout);
    if (identity != -1) {
      parcel.writeInt(identity);
      return;
    }
    // put assigns a new key, which is written first so read can register the object under it.
    parcel.writeInt(identityMap.put(activeWorkout));
    parcel.writeInt(activeWorkout.circuitIndex);
    // A null list is written as count -1, which keeps it apart from an empty list (count 0); read
    // restores null for any negative count.
    if (activeWorkout.activeCircuits == null) {
      parcel.writeInt(-1);
    } else {
      parcel.writeInt(activeWorkout.activeCircuits.size());
      for (com.evvenix.sweatwithkayla.workout.activeworkout.ActiveCircuit activeCircuit : activeWorkout.activeCircuits) {
        com.evvenix.sweatwithkayla.workout.activeworkout.ActiveCircuit$$Parcelable.write(activeCircuit, parcel, flags, identityMap);
      }
    }
    parcel.writeInt(activeWorkout.isSelectableCircuit ? 1 : 0);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public com.evvenix.sweatwithkayla.workout.activeworkout.ActiveWorkout getParcel() {
    return activeWorkout$$0;
  }

  public static com.evvenix.sweatwithkayla.workout.activeworkout.ActiveWorkout read(android.os.Parcel parcel, org.parceler.IdentityCollection identityMap) {
    // The first int is the identity key from write; if the map already holds it, the object was
    // read earlier in this parcel and is returned as is.
    int negativeIndex = parcel.readInt();
    if (identityMap.containsKey(negativeIndex)) {
      // A reserved key means that object is still being built further up the call chain, so
      // returning it would hand out a half-read instance.
      if (identityMap.isReserved(negativeIndex)) {
        throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (com.evvenix.sweatwithkayla.workout.activeworkout.ActiveWorkout) identityMap.get(negativeIndex);
    }
    // The workout is reserved and stored before its circuits are read, so nested objects can refer
    // back to it.
    int index = identityMap.reserve();
    com.evvenix.sweatwithkayla.workout.activeworkout.ActiveWorkout activeWorkout = new com.evvenix.sweatwithkayla.workout.activeworkout.ActiveWorkout();
    identityMap.put(index, activeWorkout);
    activeWorkout.circuitIndex = parcel.readInt();
    int activeCircuit_COUNT = parcel.readInt();
    java.util.ArrayList<com.evvenix.sweatwithkayla.workout.activeworkout.ActiveCircuit> list;
    if (activeCircuit_COUNT < 0) {
      list = null;
    } else {
      list = new java.util.ArrayList<com.evvenix.sweatwithkayla.workout.activeworkout.ActiveCircuit>(activeCircuit_COUNT);
      for (int i = 0; i < activeCircuit_COUNT; i++) {
        com.evvenix.sweatwithkayla.workout.activeworkout.ActiveCircuit activeCircuit = com.evvenix.sweatwithkayla.workout.activeworkout.ActiveCircuit$$Parcelable.read(parcel, identityMap);
        list.add(activeCircuit);
      }
    }
    activeWorkout.activeCircuits = list;
    // Booleans are written as 1 or 0; any value other than 1 reads as false.
    activeWorkout.isSelectableCircuit = parcel.readInt() == 1;
    // The workout is also filed under the key taken from the parcel, so later references to that
    // key resolve to this instance.
    identityMap.put(negativeIndex, activeWorkout);
    return activeWorkout;
  }

  public static final android.os.Parcelable.Creator<com.evvenix.sweatwithkayla.workout.activeworkout.ActiveWorkout$$Parcelable> CREATOR = new android.os.Parcelable.Creator<com.evvenix.sweatwithkayla.workout.activeworkout.ActiveWorkout$$Parcelable>() {
    @Override
    public com.evvenix.sweatwithkayla.workout.activeworkout.ActiveWorkout$$Parcelable createFromParcel(android.os.Parcel parcel) {
      // Each parcel read starts a fresh identity map, so shared identities hold only within one
      // parcel.
      return new com.evvenix.sweatwithkayla.workout.activeworkout.ActiveWorkout$$Parcelable(read(parcel, new org.parceler.IdentityCollection()));
    }

    @Override
    public com.evvenix.sweatwithkayla.workout.activeworkout.ActiveWorkout$$Parcelable[] newArray(int size) {
      return new com.evvenix.sweatwithkayla.workout.activeworkout.ActiveWorkout$$Parcelable[size];
    }
  };
}
