/*
 * Writes a Focus into a Parcel and rebuilds it, keeping shared instances shared. Each Focus gets
 * an integer key in an IdentityCollection, and only its first appearance in a pass is followed by
 * its five fields. writeToParcel and CREATOR each start a fresh map. The static write and read
 * take the caller's map, so a Focus nested in another parcelable shares that pass's keys.
 */
package com.evvenix.sweatwithkayla.entities.dashboard;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Carries a Focus through an Android Parcel, in the form Parceler generates: an identity key
 * first, then the fields in a fixed order that read follows exactly.
 */
@SuppressWarnings({"unchecked", "all"})
public class Focus$$Parcelable
    implements Parcelable, ParcelWrapper<Focus>
{

  private Focus focus$$0;
  public final static Creator<Focus$$Parcelable> CREATOR = new Creator<Focus$$Parcelable>() {
    public Focus$$Parcelable createFromParcel(Parcel parcel) {
      return new Focus$$Parcelable(read(parcel, new IdentityCollection()));
    }

    public Focus$$Parcelable[] newArray(int size) {
      return new Focus$$Parcelable[size] ;
    }

  }
  ;

  public Focus$$Parcelable(Focus focus$$2) {
    focus$$0 = focus$$2;
  }

  public void writeToParcel(Parcel parcel$$0, int flags) {
    write(focus$$0, parcel$$0, flags, new IdentityCollection());
  }

  // A null focus is written as key 0, which every identity map holds for null, and reads back as
  // null.
  public static void write(Focus focus$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0) {
    // getKey gives -1 for an instance not yet written with this map.
    int identity$$0 = identityMap$$0 .getKey(focus$$1) ;
    if (identity$$0 != -1) {
      parcel$$1 .writeInt(identity$$0) ;
    } else {
      // put gives the instance its new key; writing that key first tells read that fields follow.
      parcel$$1 .writeInt(identityMap$$0 .put(focus$$1)) ;
      // The field order here must match read exactly: id, name, image, cardImage,
      // estimatedDuration. A new field needs the same position on both sides.
      parcel$$1 .writeLong(focus$$1 .id) ;
      parcel$$1 .writeString(focus$$1 .name) ;
      parcel$$1 .writeString(focus$$1 .image) ;
      parcel$$1 .writeString(focus$$1 .cardImage) ;
      parcel$$1 .writeString(focus$$1 .estimatedDuration) ;
    }
  }

  public int describeContents() {
    return  0;
  }

  public Focus getParcel() {
    return focus$$0;
  }

  public static Focus read(Parcel parcel$$2, IdentityCollection identityMap$$1) {
    int identity$$1 = parcel$$2 .readInt() ;
    // A key seen before marks a repeat of an earlier instance, so no fields follow it in the
    // parcel.
    if (identityMap$$1 .containsKey(identity$$1)) {
      if (identityMap$$1 .isReserved(identity$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.") ;
      }
      return ((Focus) identityMap$$1 .get(identity$$1)) ;
    }
    // The new Focus is stored under the reserved slot before its fields are read, and under the
    // written key after. Later repeats of that key then resolve to this same object.
    int reservation$$0 = identityMap$$1 .reserve() ;
    Focus focus$$3 = new Focus() ;
    identityMap$$1 .put(reservation$$0, focus$$3) ;
    focus$$3 .id = parcel$$2 .readLong() ;
    focus$$3 .name = parcel$$2 .readString() ;
    focus$$3 .image = parcel$$2 .readString() ;
    focus$$3 .cardImage = parcel$$2 .readString() ;
    focus$$3 .estimatedDuration = parcel$$2 .readString() ;
    identityMap$$1 .put(identity$$1, focus$$3) ;
    return focus$$3 ;
  }

}
