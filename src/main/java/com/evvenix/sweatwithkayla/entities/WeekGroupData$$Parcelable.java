package com.evvenix.sweatwithkayla.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Carries a WeekGroupData through an Android Parcel with Parceler's identity handling: an identity key
 * first, then, for an instance not written before in the same pass, its fields as one JSON text
 * (the same names the API uses). read follows write exactly.
 */
@SuppressWarnings({"unchecked", "all"})
public class WeekGroupData$$Parcelable
    implements Parcelable, ParcelWrapper<WeekGroupData>
{

  private static final Gson GSON = new Gson();

  private WeekGroupData weekGroupData$$0;
  public final static Creator<WeekGroupData$$Parcelable> CREATOR = new Creator<WeekGroupData$$Parcelable>() {
    public WeekGroupData$$Parcelable createFromParcel(Parcel parcel) {
      return new WeekGroupData$$Parcelable(read(parcel, new IdentityCollection()));
    }

    public WeekGroupData$$Parcelable[] newArray(int size) {
      return new WeekGroupData$$Parcelable[size] ;
    }

  }
  ;

  public WeekGroupData$$Parcelable(WeekGroupData weekGroupData$$2) {
    weekGroupData$$0 = weekGroupData$$2;
  }

  public void writeToParcel(Parcel parcel$$0, int flags) {
    write(weekGroupData$$0, parcel$$0, flags, new IdentityCollection());
  }

  // null is written as key 0, which every identity map holds for null, and reads back as null.
  public static void write(WeekGroupData weekGroupData$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0) {
    int identity$$0 = identityMap$$0 .getKey(weekGroupData$$1) ;
    if (identity$$0 != -1) {
      parcel$$1 .writeInt(identity$$0) ;
    } else {
      parcel$$1 .writeInt(identityMap$$0 .put(weekGroupData$$1)) ;
      parcel$$1 .writeString(GSON.toJson(weekGroupData$$1)) ;
    }
  }

  public int describeContents() {
    return  0;
  }

  public WeekGroupData getParcel() {
    return weekGroupData$$0;
  }

  public static WeekGroupData read(Parcel parcel$$2, IdentityCollection identityMap$$1) {
    int identity$$1 = parcel$$2 .readInt() ;
    if (identityMap$$1 .containsKey(identity$$1)) {
      if (identityMap$$1 .isReserved(identity$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.") ;
      }
      return ((WeekGroupData) identityMap$$1 .get(identity$$1)) ;
    }
    int reservation$$0 = identityMap$$1 .reserve() ;
    WeekGroupData weekGroupData$$3 = GSON.fromJson(parcel$$2 .readString(), WeekGroupData.class) ;
    identityMap$$1 .put(reservation$$0, weekGroupData$$3) ;
    identityMap$$1 .put(identity$$1, weekGroupData$$3) ;
    return weekGroupData$$3 ;
  }

}
