package com.evvenix.sweatwithkayla.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Carries a Equipment through an Android Parcel with Parceler's identity handling: an identity key
 * first, then, for an instance not written before in the same pass, its fields as one JSON text
 * (the same names the API uses). read follows write exactly.
 */
@SuppressWarnings({"unchecked", "all"})
public class Equipment$$Parcelable
    implements Parcelable, ParcelWrapper<Equipment>
{

  private static final Gson GSON = new Gson();

  private Equipment equipment$$0;
  public final static Creator<Equipment$$Parcelable> CREATOR = new Creator<Equipment$$Parcelable>() {
    public Equipment$$Parcelable createFromParcel(Parcel parcel) {
      return new Equipment$$Parcelable(read(parcel, new IdentityCollection()));
    }

    public Equipment$$Parcelable[] newArray(int size) {
      return new Equipment$$Parcelable[size] ;
    }

  }
  ;

  public Equipment$$Parcelable(Equipment equipment$$2) {
    equipment$$0 = equipment$$2;
  }

  public void writeToParcel(Parcel parcel$$0, int flags) {
    write(equipment$$0, parcel$$0, flags, new IdentityCollection());
  }

  // null is written as key 0, which every identity map holds for null, and reads back as null.
  public static void write(Equipment equipment$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0) {
    int identity$$0 = identityMap$$0 .getKey(equipment$$1) ;
    if (identity$$0 != -1) {
      parcel$$1 .writeInt(identity$$0) ;
    } else {
      parcel$$1 .writeInt(identityMap$$0 .put(equipment$$1)) ;
      parcel$$1 .writeString(GSON.toJson(equipment$$1)) ;
    }
  }

  public int describeContents() {
    return  0;
  }

  public Equipment getParcel() {
    return equipment$$0;
  }

  public static Equipment read(Parcel parcel$$2, IdentityCollection identityMap$$1) {
    int identity$$1 = parcel$$2 .readInt() ;
    if (identityMap$$1 .containsKey(identity$$1)) {
      if (identityMap$$1 .isReserved(identity$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.") ;
      }
      return ((Equipment) identityMap$$1 .get(identity$$1)) ;
    }
    int reservation$$0 = identityMap$$1 .reserve() ;
    Equipment equipment$$3 = GSON.fromJson(parcel$$2 .readString(), Equipment.class) ;
    identityMap$$1 .put(reservation$$0, equipment$$3) ;
    identityMap$$1 .put(identity$$1, equipment$$3) ;
    return equipment$$3 ;
  }

}
