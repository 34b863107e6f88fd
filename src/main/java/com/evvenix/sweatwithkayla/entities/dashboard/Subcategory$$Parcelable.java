package com.evvenix.sweatwithkayla.entities.dashboard;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Carries a Subcategory through an Android Parcel with Parceler's identity handling: an identity key
 * first, then, for an instance not written before in the same pass, its fields as one JSON text
 * (the same names the API uses). read follows write exactly.
 */
@SuppressWarnings({"unchecked", "all"})
public class Subcategory$$Parcelable
    implements Parcelable, ParcelWrapper<Subcategory>
{

  private static final Gson GSON = new Gson();

  private Subcategory subcategory$$0;
  public final static Creator<Subcategory$$Parcelable> CREATOR = new Creator<Subcategory$$Parcelable>() {
    public Subcategory$$Parcelable createFromParcel(Parcel parcel) {
      return new Subcategory$$Parcelable(read(parcel, new IdentityCollection()));
    }

    public Subcategory$$Parcelable[] newArray(int size) {
      return new Subcategory$$Parcelable[size] ;
    }

  }
  ;

  public Subcategory$$Parcelable(Subcategory subcategory$$2) {
    subcategory$$0 = subcategory$$2;
  }

  public void writeToParcel(Parcel parcel$$0, int flags) {
    write(subcategory$$0, parcel$$0, flags, new IdentityCollection());
  }

  // null is written as key 0, which every identity map holds for null, and reads back as null.
  public static void write(Subcategory subcategory$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0) {
    int identity$$0 = identityMap$$0 .getKey(subcategory$$1) ;
    if (identity$$0 != -1) {
      parcel$$1 .writeInt(identity$$0) ;
    } else {
      parcel$$1 .writeInt(identityMap$$0 .put(subcategory$$1)) ;
      parcel$$1 .writeString(GSON.toJson(subcategory$$1)) ;
    }
  }

  public int describeContents() {
    return  0;
  }

  public Subcategory getParcel() {
    return subcategory$$0;
  }

  public static Subcategory read(Parcel parcel$$2, IdentityCollection identityMap$$1) {
    int identity$$1 = parcel$$2 .readInt() ;
    if (identityMap$$1 .containsKey(identity$$1)) {
      if (identityMap$$1 .isReserved(identity$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.") ;
      }
      return ((Subcategory) identityMap$$1 .get(identity$$1)) ;
    }
    int reservation$$0 = identityMap$$1 .reserve() ;
    Subcategory subcategory$$3 = GSON.fromJson(parcel$$2 .readString(), Subcategory.class) ;
    identityMap$$1 .put(reservation$$0, subcategory$$3) ;
    identityMap$$1 .put(identity$$1, subcategory$$3) ;
    return subcategory$$3 ;
  }

}
