package com.evvenix.sweatwithkayla.entities.dashboard;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Carries a Category through an Android Parcel with Parceler's identity handling: an identity key
 * first, then, for an instance not written before in the same pass, its fields as one JSON text
 * (the same names the API uses). read follows write exactly.
 */
@SuppressWarnings({"unchecked", "all"})
public class Category$$Parcelable
    implements Parcelable, ParcelWrapper<Category>
{

  private static final Gson GSON = new Gson();

  private Category category$$0;
  public final static Creator<Category$$Parcelable> CREATOR = new Creator<Category$$Parcelable>() {
    public Category$$Parcelable createFromParcel(Parcel parcel) {
      return new Category$$Parcelable(read(parcel, new IdentityCollection()));
    }

    public Category$$Parcelable[] newArray(int size) {
      return new Category$$Parcelable[size] ;
    }

  }
  ;

  public Category$$Parcelable(Category category$$2) {
    category$$0 = category$$2;
  }

  public void writeToParcel(Parcel parcel$$0, int flags) {
    write(category$$0, parcel$$0, flags, new IdentityCollection());
  }

  // null is written as key 0, which every identity map holds for null, and reads back as null.
  public static void write(Category category$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0) {
    int identity$$0 = identityMap$$0 .getKey(category$$1) ;
    if (identity$$0 != -1) {
      parcel$$1 .writeInt(identity$$0) ;
    } else {
      parcel$$1 .writeInt(identityMap$$0 .put(category$$1)) ;
      parcel$$1 .writeString(GSON.toJson(category$$1)) ;
    }
  }

  public int describeContents() {
    return  0;
  }

  public Category getParcel() {
    return category$$0;
  }

  public static Category read(Parcel parcel$$2, IdentityCollection identityMap$$1) {
    int identity$$1 = parcel$$2 .readInt() ;
    if (identityMap$$1 .containsKey(identity$$1)) {
      if (identityMap$$1 .isReserved(identity$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.") ;
      }
      return ((Category) identityMap$$1 .get(identity$$1)) ;
    }
    int reservation$$0 = identityMap$$1 .reserve() ;
    Category category$$3 = GSON.fromJson(parcel$$2 .readString(), Category.class) ;
    identityMap$$1 .put(reservation$$0, category$$3) ;
    identityMap$$1 .put(identity$$1, category$$3) ;
    return category$$3 ;
  }

}
