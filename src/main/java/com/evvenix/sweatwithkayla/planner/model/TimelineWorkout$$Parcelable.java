package com.evvenix.sweatwithkayla.planner.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Carries a TimelineWorkout through an Android Parcel with Parceler's identity handling: an
 * identity key first, then, for an instance not written before in the same pass, its fields as one
 * JSON text. read follows write exactly.
 */
@SuppressWarnings({"unchecked", "all"})
public class TimelineWorkout$$Parcelable
    implements Parcelable, ParcelWrapper<TimelineWorkout>
{

  private static final Gson GSON = new Gson();

  private TimelineWorkout timelineWorkout$$0;
  public final static Creator<TimelineWorkout$$Parcelable> CREATOR = new Creator<TimelineWorkout$$Parcelable>() {
    public TimelineWorkout$$Parcelable createFromParcel(Parcel parcel) {
      return new TimelineWorkout$$Parcelable(read(parcel, new IdentityCollection()));
    }

    public TimelineWorkout$$Parcelable[] newArray(int size) {
      return new TimelineWorkout$$Parcelable[size] ;
    }

  }
  ;

  public TimelineWorkout$$Parcelable(TimelineWorkout timelineWorkout$$2) {
    timelineWorkout$$0 = timelineWorkout$$2;
  }

  public void writeToParcel(Parcel parcel$$0, int flags) {
    write(timelineWorkout$$0, parcel$$0, flags, new IdentityCollection());
  }

  // null is written as key 0, which every identity map holds for null, and reads back as null.
  public static void write(TimelineWorkout timelineWorkout$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0) {
    int identity$$0 = identityMap$$0 .getKey(timelineWorkout$$1) ;
    if (identity$$0 != -1) {
      parcel$$1 .writeInt(identity$$0) ;
    } else {
      parcel$$1 .writeInt(identityMap$$0 .put(timelineWorkout$$1)) ;
      parcel$$1 .writeString(GSON.toJson(timelineWorkout$$1)) ;
    }
  }

  public int describeContents() {
    return  0;
  }

  public TimelineWorkout getParcel() {
    return timelineWorkout$$0;
  }

  public static TimelineWorkout read(Parcel parcel$$2, IdentityCollection identityMap$$1) {
    int identity$$1 = parcel$$2 .readInt() ;
    if (identityMap$$1 .containsKey(identity$$1)) {
      if (identityMap$$1 .isReserved(identity$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.") ;
      }
      return ((TimelineWorkout) identityMap$$1 .get(identity$$1)) ;
    }
    int reservation$$0 = identityMap$$1 .reserve() ;
    TimelineWorkout timelineWorkout$$3 = GSON.fromJson(parcel$$2 .readString(), TimelineWorkout.class) ;
    identityMap$$1 .put(reservation$$0, timelineWorkout$$3) ;
    identityMap$$1 .put(identity$$1, timelineWorkout$$3) ;
    return timelineWorkout$$3 ;
  }

}
