/*
 * Wraps one PlannerWorkoutInformation so it can cross Android Parcels. writeToParcel and
 * CREATOR.createFromParcel each start a fresh IdentityCollection and pass it to the static write
 * and read. Those static methods can also share one collection across many objects in a single
 * pass. getParcel hands back the wrapped instance.
 */
package com.evvenix.sweatwithkayla.planner.entities.ui;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Carries a PlannerWorkoutInformation through an Android Parcel with Parceler's identity handling: an
 * identity key first, then, for an instance not written before in the same pass, its fields as one
 * JSON text. read follows write exactly.
 */
@SuppressWarnings({"unchecked", "all"})
public class PlannerWorkoutInformation$$Parcelable
    implements Parcelable, ParcelWrapper<PlannerWorkoutInformation>
{

  // One Gson instance serves every write and read. Gson instances are thread-safe, so sharing it
  // is fine.
  private static final Gson GSON = new Gson();

  private PlannerWorkoutInformation plannerWorkoutInformation$$0;
  // Android finds this static CREATOR field by name to rebuild the wrapper from a Parcel.
  public final static Creator<PlannerWorkoutInformation$$Parcelable> CREATOR = new Creator<PlannerWorkoutInformation$$Parcelable>() {
    public PlannerWorkoutInformation$$Parcelable createFromParcel(Parcel parcel) {
      return new PlannerWorkoutInformation$$Parcelable(read(parcel, new IdentityCollection()));
    }

    public PlannerWorkoutInformation$$Parcelable[] newArray(int size) {
      return new PlannerWorkoutInformation$$Parcelable[size] ;
    }

  }
  ;

  public PlannerWorkoutInformation$$Parcelable(PlannerWorkoutInformation plannerWorkoutInformation$$2) {
    plannerWorkoutInformation$$0 = plannerWorkoutInformation$$2;
  }

  public void writeToParcel(Parcel parcel$$0, int flags) {
    write(plannerWorkoutInformation$$0, parcel$$0, flags, new IdentityCollection());
  }

  // null is written as key 0, which every identity map holds for null, and reads back as null.
  public static void write(PlannerWorkoutInformation plannerWorkoutInformation$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0) {
    // getKey returns -1 for an instance not yet seen in this pass. Otherwise it returns the key it
    // got earlier, and only that key is written.
    int identity$$0 = identityMap$$0 .getKey(plannerWorkoutInformation$$1) ;
    if (identity$$0 != -1) {
      parcel$$1 .writeInt(identity$$0) ;
    } else {
      // put gives the instance a new key and records it, so a later write of the same instance in
      // this pass writes just the key.
      parcel$$1 .writeInt(identityMap$$0 .put(plannerWorkoutInformation$$1)) ;
      // The whole object goes out as one string: Gson's JSON of its fields.
      parcel$$1 .writeString(GSON.toJson(plannerWorkoutInformation$$1)) ;
    }
  }

  public int describeContents() {
    // 0 says the written data holds no file descriptors.
    return  0;
  }

  public PlannerWorkoutInformation getParcel() {
    return plannerWorkoutInformation$$0;
  }

  public static PlannerWorkoutInformation read(Parcel parcel$$2, IdentityCollection identityMap$$1) {
    // The first int is always the identity key that write put first.
    int identity$$1 = parcel$$2 .readInt() ;
    if (identityMap$$1 .containsKey(identity$$1)) {
      // A reserved key belongs to an instance that is still being read, so meeting it again means
      // a loop that cannot be resolved.
      if (identityMap$$1 .isReserved(identity$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.") ;
      }
      return ((PlannerWorkoutInformation) identityMap$$1 .get(identity$$1)) ;
    }
    // The reservation is taken before parsing, so the key order matches the one write assigned.
    int reservation$$0 = identityMap$$1 .reserve() ;
    PlannerWorkoutInformation plannerWorkoutInformation$$3 = GSON.fromJson(parcel$$2 .readString(), PlannerWorkoutInformation.class) ;
    // Both the reservation and the key read from the parcel point to the finished object, so later
    // reads of either key return this same instance.
    identityMap$$1 .put(reservation$$0, plannerWorkoutInformation$$3) ;
    identityMap$$1 .put(identity$$1, plannerWorkoutInformation$$3) ;
    return plannerWorkoutInformation$$3 ;
  }

}
