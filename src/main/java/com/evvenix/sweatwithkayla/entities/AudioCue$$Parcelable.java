package com.evvenix.sweatwithkayla.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Carries a AudioCue through an Android Parcel with Parceler's identity handling: an identity key
 * first, then, for an instance not written before in the same pass, its fields as one JSON text
 * (the same names the API uses). read follows write exactly.
 */
@SuppressWarnings({"unchecked", "all"})
public class AudioCue$$Parcelable
    implements Parcelable, ParcelWrapper<AudioCue>
{

  private static final Gson GSON = new Gson();

  private AudioCue audioCue$$0;
  public final static Creator<AudioCue$$Parcelable> CREATOR = new Creator<AudioCue$$Parcelable>() {
    public AudioCue$$Parcelable createFromParcel(Parcel parcel) {
      return new AudioCue$$Parcelable(read(parcel, new IdentityCollection()));
    }

    public AudioCue$$Parcelable[] newArray(int size) {
      return new AudioCue$$Parcelable[size] ;
    }

  }
  ;

  public AudioCue$$Parcelable(AudioCue audioCue$$2) {
    audioCue$$0 = audioCue$$2;
  }

  public void writeToParcel(Parcel parcel$$0, int flags) {
    write(audioCue$$0, parcel$$0, flags, new IdentityCollection());
  }

  // null is written as key 0, which every identity map holds for null, and reads back as null.
  public static void write(AudioCue audioCue$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0) {
    int identity$$0 = identityMap$$0 .getKey(audioCue$$1) ;
    if (identity$$0 != -1) {
      parcel$$1 .writeInt(identity$$0) ;
    } else {
      parcel$$1 .writeInt(identityMap$$0 .put(audioCue$$1)) ;
      parcel$$1 .writeString(GSON.toJson(audioCue$$1)) ;
    }
  }

  public int describeContents() {
    return  0;
  }

  public AudioCue getParcel() {
    return audioCue$$0;
  }

  public static AudioCue read(Parcel parcel$$2, IdentityCollection identityMap$$1) {
    int identity$$1 = parcel$$2 .readInt() ;
    if (identityMap$$1 .containsKey(identity$$1)) {
      if (identityMap$$1 .isReserved(identity$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.") ;
      }
      return ((AudioCue) identityMap$$1 .get(identity$$1)) ;
    }
    int reservation$$0 = identityMap$$1 .reserve() ;
    AudioCue audioCue$$3 = GSON.fromJson(parcel$$2 .readString(), AudioCue.class) ;
    identityMap$$1 .put(reservation$$0, audioCue$$3) ;
    identityMap$$1 .put(identity$$1, audioCue$$3) ;
    return audioCue$$3 ;
  }

}
