package com.evvenix.sweatwithkayla.community;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Carries a RatingModel through an Android Parcel with Parceler's identity handling: an identity
 * key first, then, for an instance not written before in the same pass, its fields as one JSON
 * text. read follows write exactly.
 */
@SuppressWarnings({"unchecked", "all"})
public class RatingModel$$Parcelable
    implements Parcelable, ParcelWrapper<RatingModel>
{

  private static final Gson GSON = new Gson();

  private RatingModel ratingModel$$0;
  public final static Creator<RatingModel$$Parcelable> CREATOR = new Creator<RatingModel$$Parcelable>() {
    public RatingModel$$Parcelable createFromParcel(Parcel parcel) {
      return new RatingModel$$Parcelable(read(parcel, new IdentityCollection()));
    }

    public RatingModel$$Parcelable[] newArray(int size) {
      return new RatingModel$$Parcelable[size] ;
    }

  }
  ;

  public RatingModel$$Parcelable(RatingModel ratingModel$$2) {
    ratingModel$$0 = ratingModel$$2;
  }

  public void writeToParcel(Parcel parcel$$0, int flags) {
    write(ratingModel$$0, parcel$$0, flags, new IdentityCollection());
  }

  // null is written as key 0, which every identity map holds for null, and reads back as null.
  public static void write(RatingModel ratingModel$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0) {
    int identity$$0 = identityMap$$0 .getKey(ratingModel$$1) ;
    if (identity$$0 != -1) {
      parcel$$1 .writeInt(identity$$0) ;
    } else {
      parcel$$1 .writeInt(identityMap$$0 .put(ratingModel$$1)) ;
      parcel$$1 .writeString(GSON.toJson(ratingModel$$1)) ;
    }
  }

  public int describeContents() {
    return  0;
  }

  public RatingModel getParcel() {
    return ratingModel$$0;
  }

  public static RatingModel read(Parcel parcel$$2, IdentityCollection identityMap$$1) {
    int identity$$1 = parcel$$2 .readInt() ;
    if (identityMap$$1 .containsKey(identity$$1)) {
      if (identityMap$$1 .isReserved(identity$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.") ;
      }
      return ((RatingModel) identityMap$$1 .get(identity$$1)) ;
    }
    int reservation$$0 = identityMap$$1 .reserve() ;
    RatingModel ratingModel$$3 = GSON.fromJson(parcel$$2 .readString(), RatingModel.class) ;
    identityMap$$1 .put(reservation$$0, ratingModel$$3) ;
    identityMap$$1 .put(identity$$1, ratingModel$$3) ;
    return ratingModel$$3 ;
  }

}
