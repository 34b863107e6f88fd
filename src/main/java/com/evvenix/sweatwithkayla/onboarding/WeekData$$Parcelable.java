package com.evvenix.sweatwithkayla.onboarding;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Carries a WeekData through an Android Parcel with Parceler's identity handling: an identity key
 * first, then, for an instance not written before in the same pass, its fields as one JSON text
 * (its field names). read follows write exactly.
 */
@SuppressWarnings({"unchecked", "all"})
public class WeekData$$Parcelable
    implements Parcelable, ParcelWrapper<WeekData>
{

  private static final Gson GSON = new Gson();

  private WeekData weekData$$0;
  public final static Creator<WeekData$$Parcelable> CREATOR = new Creator<WeekData$$Parcelable>() {
    public WeekData$$Parcelable createFromParcel(Parcel parcel) {
      return new WeekData$$Parcelable(read(parcel, new IdentityCollection()));
    }

    public WeekData$$Parcelable[] newArray(int size) {
      return new WeekData$$Parcelable[size] ;
    }

  }
  ;

  public WeekData$$Parcelable(WeekData weekData$$2) {
    weekData$$0 = weekData$$2;
  }

  public void writeToParcel(Parcel parcel$$0, int flags) {
    write(weekData$$0, parcel$$0, flags, new IdentityCollection());
  }

  // null is written as key 0, which every identity map holds for null, and reads back as null.
  public static void write(WeekData weekData$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0) {
    int identity$$0 = identityMap$$0 .getKey(weekData$$1) ;
    if (identity$$0 != -1) {
      parcel$$1 .writeInt(identity$$0) ;
    } else {
      parcel$$1 .writeInt(identityMap$$0 .put(weekData$$1)) ;
      parcel$$1 .writeString(GSON.toJson(weekData$$1)) ;
    }
  }

  public int describeContents() {
    return  0;
  }

  public WeekData getParcel() {
    return weekData$$0;
  }

  public static WeekData read(Parcel parcel$$2, IdentityCollection identityMap$$1) {
    int identity$$1 = parcel$$2 .readInt() ;
    if (identityMap$$1 .containsKey(identity$$1)) {
      if (identityMap$$1 .isReserved(identity$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.") ;
      }
      return ((WeekData) identityMap$$1 .get(identity$$1)) ;
    }
    int reservation$$0 = identityMap$$1 .reserve() ;
    WeekData weekData$$3 = GSON.fromJson(parcel$$2 .readString(), WeekData.class) ;
    identityMap$$1 .put(reservation$$0, weekData$$3) ;
    identityMap$$1 .put(identity$$1, weekData$$3) ;
    return weekData$$3 ;
  }

}
