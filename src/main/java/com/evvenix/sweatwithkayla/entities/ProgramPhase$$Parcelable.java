package com.evvenix.sweatwithkayla.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Carries a ProgramPhase through an Android Parcel with Parceler's identity handling: an identity key
 * first, then, for an instance not written before in the same pass, its fields as one JSON text
 * (the same names the API uses). read follows write exactly.
 */
@SuppressWarnings({"unchecked", "all"})
public class ProgramPhase$$Parcelable
    implements Parcelable, ParcelWrapper<ProgramPhase>
{

  private static final Gson GSON = new Gson();

  private ProgramPhase programPhase$$0;
  public final static Creator<ProgramPhase$$Parcelable> CREATOR = new Creator<ProgramPhase$$Parcelable>() {
    public ProgramPhase$$Parcelable createFromParcel(Parcel parcel) {
      return new ProgramPhase$$Parcelable(read(parcel, new IdentityCollection()));
    }

    public ProgramPhase$$Parcelable[] newArray(int size) {
      return new ProgramPhase$$Parcelable[size] ;
    }

  }
  ;

  public ProgramPhase$$Parcelable(ProgramPhase programPhase$$2) {
    programPhase$$0 = programPhase$$2;
  }

  public void writeToParcel(Parcel parcel$$0, int flags) {
    write(programPhase$$0, parcel$$0, flags, new IdentityCollection());
  }

  // null is written as key 0, which every identity map holds for null, and reads back as null.
  public static void write(ProgramPhase programPhase$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0) {
    int identity$$0 = identityMap$$0 .getKey(programPhase$$1) ;
    if (identity$$0 != -1) {
      parcel$$1 .writeInt(identity$$0) ;
    } else {
      parcel$$1 .writeInt(identityMap$$0 .put(programPhase$$1)) ;
      parcel$$1 .writeString(GSON.toJson(programPhase$$1)) ;
    }
  }

  public int describeContents() {
    return  0;
  }

  public ProgramPhase getParcel() {
    return programPhase$$0;
  }

  public static ProgramPhase read(Parcel parcel$$2, IdentityCollection identityMap$$1) {
    int identity$$1 = parcel$$2 .readInt() ;
    if (identityMap$$1 .containsKey(identity$$1)) {
      if (identityMap$$1 .isReserved(identity$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.") ;
      }
      return ((ProgramPhase) identityMap$$1 .get(identity$$1)) ;
    }
    int reservation$$0 = identityMap$$1 .reserve() ;
    ProgramPhase programPhase$$3 = GSON.fromJson(parcel$$2 .readString(), ProgramPhase.class) ;
    identityMap$$1 .put(reservation$$0, programPhase$$3) ;
    identityMap$$1 .put(identity$$1, programPhase$$3) ;
    return programPhase$$3 ;
  }

}
