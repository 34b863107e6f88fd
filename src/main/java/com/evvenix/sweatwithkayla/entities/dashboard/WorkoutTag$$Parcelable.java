/*
 * Turns a WorkoutTag into Parcel data and back. writeToParcel and the CREATOR each start a fresh
 * IdentityCollection and pass it to the static write and read. Because those two take the map as a
 * parameter, a caller can share one map across several objects in a single pass. read must consume
 * exactly what write produced.
 */
package com.evvenix.sweatwithkayla.entities.dashboard;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Carries a WorkoutTag through an Android Parcel, in the form Parceler generates: an identity key
 * first, then the fields in a fixed order that read follows exactly.
 */
@SuppressWarnings({"unchecked", "all"})
public class WorkoutTag$$Parcelable
    implements Parcelable, ParcelWrapper<WorkoutTag>
{

  private WorkoutTag workoutTag$$0;
  public final static Creator<WorkoutTag$$Parcelable> CREATOR = new Creator<WorkoutTag$$Parcelable>() {
    public WorkoutTag$$Parcelable createFromParcel(Parcel parcel) {
      // The map is new for every parcel read, just as writeToParcel writes with a new one, so keys
      // are looked up only among objects from this parcel.
      return new WorkoutTag$$Parcelable(read(parcel, new IdentityCollection()));
    }

    public WorkoutTag$$Parcelable[] newArray(int size) {
      return new WorkoutTag$$Parcelable[size] ;
    }

  }
  ;

  public WorkoutTag$$Parcelable(WorkoutTag workoutTag$$2) {
    workoutTag$$0 = workoutTag$$2;
  }

  public void writeToParcel(Parcel parcel$$0, int flags) {
    write(workoutTag$$0, parcel$$0, flags, new IdentityCollection());
  }

  // A null tag is written as key 0, which every identity map holds for null, and reads back as
  // null.
  public static void write(WorkoutTag workoutTag$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0) {
    int identity$$0 = identityMap$$0 .getKey(workoutTag$$1) ;
    if (identity$$0 != -1) {
      parcel$$1 .writeInt(identity$$0) ;
    } else {
      // The key goes out before any field, so read can tell a repeat from a new instance without
      // reading further.
      parcel$$1 .writeInt(identityMap$$0 .put(workoutTag$$1)) ;
      // read follows this order exactly: the long id, then name, then codeName. Reordering or
      // adding a field on one side only shifts every later read.
      parcel$$1 .writeLong(workoutTag$$1 .id) ;
      parcel$$1 .writeString(workoutTag$$1 .name) ;
      parcel$$1 .writeString(workoutTag$$1 .codeName) ;
    }
  }

  public int describeContents() {
    return  0;
  }

  public WorkoutTag getParcel() {
    return workoutTag$$0;
  }

  public static WorkoutTag read(Parcel parcel$$2, IdentityCollection identityMap$$1) {
    int identity$$1 = parcel$$2 .readInt() ;
    if (identityMap$$1 .containsKey(identity$$1)) {
      if (identityMap$$1 .isReserved(identity$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.") ;
      }
      // A key seen before gives back the very same object, so two references to one tag stay one
      // object after reading.
      return ((WorkoutTag) identityMap$$1 .get(identity$$1)) ;
    }
    int reservation$$0 = identityMap$$1 .reserve() ;
    WorkoutTag workoutTag$$3 = new WorkoutTag() ;
    // The empty tag is stored under the reservation before its fields are filled, so the slot is
    // taken while the fields are read.
    identityMap$$1 .put(reservation$$0, workoutTag$$3) ;
    workoutTag$$3 .id = parcel$$2 .readLong() ;
    workoutTag$$3 .name = parcel$$2 .readString() ;
    workoutTag$$3 .codeName = parcel$$2 .readString() ;
    identityMap$$1 .put(identity$$1, workoutTag$$3) ;
    return workoutTag$$3 ;
  }

}
