/*
 * Flattens a Workout into an Android Parcel and rebuilds it, so a workout can move between Android
 * components. writeToParcel and the CREATOR each start a fresh IdentityCollection and pass it to
 * the static write or read. Those pass the same collection down to the Circuit, Equipment, Focus,
 * Program, Category, WorkoutTag and WeekGroupData wrappers for nested objects. An object met again
 * within one call is written as its identity key only and read back as the same instance. read
 * must consume values in exactly the order write emits them, because the parcel carries no field
 * names.
 */
package com.evvenix.sweatwithkayla.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.evvenix.sweatwithkayla.entities.dashboard.Focus$$Parcelable;
import com.evvenix.sweatwithkayla.entities.dashboard.WorkoutTag;
import com.evvenix.sweatwithkayla.entities.dashboard.WorkoutTag$$Parcelable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

@SuppressWarnings({"unchecked", "all"})
public class Workout$$Parcelable
    implements Parcelable, ParcelWrapper<Workout>
{

  private Workout workout$$0;
  // Android uses this to rebuild wrappers. Each createFromParcel call gets its own empty
  // IdentityCollection, so shared instances are only recognised within one parcel read.
  public final static Creator<Workout$$Parcelable> CREATOR = new Creator<Workout$$Parcelable>() {
    public Workout$$Parcelable createFromParcel(Parcel parcel) {
      return new Workout$$Parcelable(read(parcel, new IdentityCollection()));
    }

    public Workout$$Parcelable[] newArray(int size) {
      return new Workout$$Parcelable[size] ;
    }

  }
  ;

  public Workout$$Parcelable(Workout workout$$2) {
    super();
    workout$$0 = workout$$2;
  }

  // A new IdentityCollection per call means instances shared inside this workout are written once,
  // but nothing is shared with other objects written to the same parcel.
  public void writeToParcel(Parcel parcel$$3, int flags) {
    write(workout$$0, parcel$$3, flags, new IdentityCollection());
  }

  public static void write(Workout workout$$1, Parcel parcel$$4, int flags$$1, IdentityCollection identityMap$$4) {
    // getKey yields -1 for an object not yet seen. A known object is written as its key alone, so
    // shared or cyclic references are neither written twice nor followed forever.
    int identity$$8 = identityMap$$4 .getKey(workout$$1) ;
    if (identity$$8 != 	-1) {
      parcel$$4 .writeInt(identity$$8) ;
    } else {
      // The workout is registered before its fields are written, so a nested record pointing back
      // at it finds the key instead of recursing.
      identity$$8 = identityMap$$4 .put(workout$$1) ;
      parcel$$4 .writeInt(identity$$8) ;

      parcel$$4 .writeInt(workout$$1 .maxTime) ;
      parcel$$4 .writeInt(workout$$1 .week) ;
      // Each list is prefixed by -1 when null, or by its size followed by its elements. An empty
      // list writes 0 and no elements, so null and empty stay distinct after reading. For example,
      // null burnouts and two equipment items write -1, then 2, then the two Equipment records.
      if (workout$$1 .burnouts  == null) {
        parcel$$4 .writeInt( -1 ) ;
      } else {
        parcel$$4 .writeInt(workout$$1 .burnouts .size()) ;
        Iterator iter$$39 = workout$$1 .burnouts .iterator() ;
        while (iter$$39 .hasNext()) {
          Circuit$$Parcelable.write(((Circuit) iter$$39 .next()), parcel$$4, flags$$1, identityMap$$4) ;
        }
      }
      if (workout$$1 .equipment  == null) {
        parcel$$4 .writeInt( -1 ) ;
      } else {
        parcel$$4 .writeInt(workout$$1 .equipment .size()) ;
        Iterator iter$$40 = workout$$1 .equipment .iterator() ;
        while (iter$$40 .hasNext()) {
          Equipment$$Parcelable.write(((Equipment) iter$$40 .next()), parcel$$4, flags$$1, identityMap$$4) ;
        }
      }
      Focus$$Parcelable.write(workout$$1 .focus, parcel$$4, flags$$1, identityMap$$4) ;
      // Booleans go out as 1 or 0, and read turns only 1 back into true.
      parcel$$4 .writeInt(((workout$$1 .enableAudioCue)?1 :0)) ;
      Program$$Parcelable.write(workout$$1 .program, parcel$$4, flags$$1, identityMap$$4) ;
      parcel$$4 .writeString(workout$$1 .categoryType) ;
      parcel$$4 .writeString(workout$$1 .htmlBody) ;
      parcel$$4 .writeInt(((workout$$1 .isOtherWorkout)?1 :0)) ;
      if (workout$$1 .workoutTags  == null) {
        parcel$$4 .writeInt( -1 ) ;
      } else {
        parcel$$4 .writeInt(workout$$1 .workoutTags .size()) ;
        Iterator iter$$41 = workout$$1 .workoutTags .iterator() ;
        while (iter$$41 .hasNext()) {
          WorkoutTag$$Parcelable.write(((WorkoutTag) iter$$41 .next()), parcel$$4, flags$$1, identityMap$$4) ;
        }
      }
      parcel$$4 .writeInt(workout$$1 .minTime) ;
      if (workout$$1 .warmups  == null) {
        parcel$$4 .writeInt( -1 ) ;
      } else {
        parcel$$4 .writeInt(workout$$1 .warmups .size()) ;
        Iterator iter$$42 = workout$$1 .warmups .iterator() ;
        while (iter$$42 .hasNext()) {
          Circuit$$Parcelable.write(((Circuit) iter$$42 .next()), parcel$$4, flags$$1, identityMap$$4) ;
        }
      }
      parcel$$4 .writeInt(((workout$$1 .rpeForced)?1 :0)) ;
      parcel$$4 .writeString(workout$$1 .name) ;
      parcel$$4 .writeString(workout$$1 .codeName) ;
      if (workout$$1 .cooldown  == null) {
        parcel$$4 .writeInt( -1 ) ;
      } else {
        parcel$$4 .writeInt(workout$$1 .cooldown .size()) ;
        Iterator iter$$43 = workout$$1 .cooldown .iterator() ;
        while (iter$$43 .hasNext()) {
          Circuit$$Parcelable.write(((Circuit) iter$$43 .next()), parcel$$4, flags$$1, identityMap$$4) ;
        }
      }
      parcel$$4 .writeLong(workout$$1 .id) ;
      // The nullable Integer position takes a presence flag: -1 alone for null, or 1 followed by
      // the value. A position of 5 therefore writes 1 and then 5.
      if (workout$$1 .position  == null) {
        parcel$$4 .writeInt( -1 ) ;
      } else {
        parcel$$4 .writeInt(1) ;
        parcel$$4 .writeInt(workout$$1 .position) ;
      }
      Category$$Parcelable.write(workout$$1 .category, parcel$$4, flags$$1, identityMap$$4) ;
      parcel$$4 .writeInt(workout$$1 .day) ;
      if (workout$$1 .circuits  == null) {
        parcel$$4 .writeInt( -1 ) ;
      } else {
        parcel$$4 .writeInt(workout$$1 .circuits .size()) ;
        Iterator iter$$44 = workout$$1 .circuits .iterator() ;
        while (iter$$44 .hasNext()) {
          Circuit$$Parcelable.write(((Circuit) iter$$44 .next()), parcel$$4, flags$$1, identityMap$$4) ;
        }
      }
      // weekGroups is the last value written. userScheduledId is not among the written fields, so
      // a rebuilt workout holds the int default 0 there.
      if (workout$$1 .weekGroups  == null) {
        parcel$$4 .writeInt( -1 ) ;
      } else {
        parcel$$4 .writeInt(workout$$1 .weekGroups .size()) ;
        Iterator iter$$45 = workout$$1 .weekGroups .iterator() ;
        while (iter$$45 .hasNext()) {
          WeekGroupData$$Parcelable.write((( WeekGroupData) iter$$45 .next()), parcel$$4, flags$$1, identityMap$$4) ;
        }
      }
    }
  }

  // 0 tells Android that the parcel holds no file descriptors.
  public int describeContents() {
    return  0;
  }

  public Workout getParcel() {
    return workout$$0;
  }

  // Returns the workout for the next identity key in the parcel. That is either an instance
  // already rebuilt earlier in this read, or a new one filled field by field.
  public static Workout read(Parcel parcel$$5, IdentityCollection identityMap$$5) {
    int identity$$9 = parcel$$5 .readInt() ;
    if (identityMap$$5 .containsKey(identity$$9)) {
      // A key that is reserved but still has no instance cannot be resolved, so reading stops with
      // an exception.
      if (identityMap$$5 .isReserved(identity$$9)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.") ;
      }
      return ((Workout) identityMap$$5 .get(identity$$9)) ;
    }
    // The instance is created with the no-argument constructor and stored under a freshly reserved
    // key before any field is read. Nested records that refer back to this workout then resolve to
    // the same object.
    int realConsumerIdentity$$0 = identityMap$$5 .reserve() ;
    Workout workout$$4 = new Workout () ;
    identityMap$$5 .put(realConsumerIdentity$$0, workout$$4) ;
    workout$$4 .maxTime = parcel$$5 .readInt() ;
    workout$$4 .week = parcel$$5 .readInt() ;
    // A negative size means the list was null when written. Otherwise exactly that many elements
    // follow and are read in written order into a list sized up front.
    int size$$44 = parcel$$5 .readInt() ;
    ArrayList<Circuit> list$$43 ;
    if (size$$44 < 0) {
      list$$43 = null ;
    } else {
      list$$43 = new ArrayList<Circuit> (size$$44) ;
      int i$$42 = 0 ;
      while (i$$42 < size$$44) {
        list$$43 .add(((Circuit) Circuit$$Parcelable.read(parcel$$5, identityMap$$5))) ;
        i$$42++ ;
      }
    }
    workout$$4 .burnouts = list$$43;
    int size$$45 = parcel$$5 .readInt() ;
    ArrayList<Equipment> list$$44 ;
    if (size$$45 < 0) {
      list$$44 = null ;
    } else {
      list$$44 = new ArrayList<Equipment> (size$$45) ;
      int i$$43 = 0 ;
      while (i$$43 < size$$45) {
        list$$44 .add(((Equipment) Equipment$$Parcelable.read(parcel$$5, identityMap$$5))) ;
        i$$43++ ;
      }
    }
    workout$$4 .equipment = list$$44;
    workout$$4 .focus = Focus$$Parcelable.read(parcel$$5, identityMap$$5);
    workout$$4 .enableAudioCue = (parcel$$5 .readInt() == 1);
    workout$$4 .program = Program$$Parcelable.read(parcel$$5, identityMap$$5);
    workout$$4 .categoryType = parcel$$5 .readString() ;
    workout$$4 .htmlBody = parcel$$5 .readString() ;
    workout$$4 .isOtherWorkout = (parcel$$5 .readInt() == 1);
    int size$$46 = parcel$$5 .readInt() ;
    ArrayList<WorkoutTag> list$$45 ;
    if (size$$46 < 0) {
      list$$45 = null ;
    } else {
      list$$45 = new ArrayList<WorkoutTag> (size$$46) ;
      int i$$44 = 0 ;
      while (i$$44 < size$$46) {
        list$$45 .add(((WorkoutTag) WorkoutTag$$Parcelable.read(parcel$$5, identityMap$$5))) ;
        i$$44++ ;
      }
    }
    workout$$4 .workoutTags = list$$45;
    workout$$4 .minTime = parcel$$5 .readInt() ;
    int size$$47 = parcel$$5 .readInt() ;
    ArrayList<Circuit> list$$46 ;
    if (size$$47 < 0) {
      list$$46 = null ;
    } else {
      list$$46 = new ArrayList<Circuit> (size$$47) ;
      int i$$45 = 0 ;
      while (i$$45 < size$$47) {
        list$$46 .add(((Circuit) Circuit$$Parcelable.read(parcel$$5, identityMap$$5))) ;
        i$$45++ ;
      }
    }
    workout$$4 .warmups = list$$46;
    workout$$4 .rpeForced = (parcel$$5 .readInt() == 1);
    workout$$4 .name = parcel$$5 .readString() ;
    workout$$4 .codeName = parcel$$5 .readString() ;
    int size$$48 = parcel$$5 .readInt() ;
    ArrayList<Circuit> list$$47 ;
    if (size$$48 < 0) {
      list$$47 = null ;
    } else {
      list$$47 = new ArrayList<Circuit> (size$$48) ;
      int i$$46 = 0 ;
      while (i$$46 < size$$48) {
        list$$47 .add(((Circuit) Circuit$$Parcelable.read(parcel$$5, identityMap$$5))) ;
        i$$46++ ;
      }
    }
    workout$$4 .cooldown = list$$47;
    workout$$4 .id = parcel$$5 .readLong() ;
    // The presence flag is read and discarded, and only a non-negative flag is followed by the
    // actual position value.
    if (parcel$$5 .readInt() < 0) {
      workout$$4 .position = null;
    } else {
      workout$$4 .position = parcel$$5 .readInt() ;
    }
    workout$$4 .category = Category$$Parcelable.read(parcel$$5, identityMap$$5);
    workout$$4 .day = parcel$$5 .readInt() ;
    int size$$49 = parcel$$5 .readInt() ;
    ArrayList<Circuit> list$$48 ;
    if (size$$49 < 0) {
      list$$48 = null ;
    } else {
      list$$48 = new ArrayList<Circuit> (size$$49) ;
      int i$$47 = 0 ;
      while (i$$47 < size$$49) {
        list$$48 .add(((Circuit) Circuit$$Parcelable.read(parcel$$5, identityMap$$5))) ;
        i$$47++ ;
      }
    }
    workout$$4 .circuits = list$$48;
    int size$$50 = parcel$$5 .readInt() ;
    // weekGroups is declared as a List but is rebuilt as an ArrayList when present.
    List<WeekGroupData> list$$49 ;
    if (size$$50 < 0) {
      list$$49 = null ;
    } else {
      list$$49 = new ArrayList<WeekGroupData> (size$$50) ;
      int i$$48 = 0 ;
      while (i$$48 < size$$50) {
        list$$49 .add(((WeekGroupData) WeekGroupData$$Parcelable.read(parcel$$5, identityMap$$5))) ;
        i$$48++ ;
      }
    }
    workout$$4 .weekGroups = list$$49;
    // The finished workout is also stored under the key read from the parcel, so later references
    // to that key return this instance.
    identityMap$$5 .put(identity$$9, workout$$4);
    return workout$$4;
  }

}
