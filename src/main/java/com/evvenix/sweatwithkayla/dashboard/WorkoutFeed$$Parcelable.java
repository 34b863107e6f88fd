/*
 * A Parceler wrapper that flattens a plain WorkoutFeed into an Android Parcel and rebuilds it from
 * one. The static write and read methods share an IdentityCollection with any enclosing wrapper,
 * while writeToParcel and the CREATOR start a new one. read must consume values in exactly the
 * order write emits them. This field sequence matches the tail of CardioFeed$$Parcelable, so
 * changing it here means changing it there too.
 */
package com.evvenix.sweatwithkayla.dashboard;

import android.os.Parcel;
import android.os.Parcelable;

import com.evvenix.sweatwithkayla.entities.WorkoutContent;
import com.evvenix.sweatwithkayla.entities.WorkoutContent$$Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class WorkoutFeed$$Parcelable
    implements Parcelable, ParcelWrapper<com.evvenix.sweatwithkayla.dashboard.WorkoutFeed>
{

  private com.evvenix.sweatwithkayla.dashboard.WorkoutFeed workoutFeed$$0;

  public WorkoutFeed$$Parcelable(WorkoutFeed feed) {
    workoutFeed$$0 = feed;
  }

  public void writeToParcel(Parcel parcel, int flags) {
    WorkoutFeed$$Parcelable.write(workoutFeed$$0, parcel, flags, new IdentityCollection());
  }

  public static void write(WorkoutFeed feed, Parcel parcel, int flags, IdentityCollection identityMap) {
    // A result of -1 means the feed is new to this stream; otherwise only its existing key is
    // written, so a repeated feed is restored as the same object.
    int key = identityMap .getKey(feed);
    if (key != -1) {
      parcel .writeInt(key);
    } else {
      // The fresh key goes first, so read can reserve a slot for the feed before reading its
      // fields.
      parcel .writeInt(identityMap .put(feed));
      // Booleans are written as 1 or 0, and read accepts only 1 as true.
      parcel .writeInt(feed.redoWorkout ? 1 : 0);
      if (feed.workouts == null) {
        // -1 stands for a null list, while an empty list writes 0; read turns any negative size
        // back into null.
        parcel .writeInt(-1);
      } else {
        parcel .writeInt(feed.workouts.size());
        for (WorkoutContent workoutContent : feed.workouts) {
          // Each workout shares the identity map, so a WorkoutContent that appears in more than
          // one place is written in full only once.
          WorkoutContent$$Parcelable.write(workoutContent, parcel, flags, identityMap);
        }
      }
      parcel .writeString(feed.subCategoryCode);
      parcel .writeInt(feed.isOptional ? 1 : 0);
      parcel .writeString(feed.categoryCode);
      parcel .writeString(feed.tag);
      parcel .writeLong(feed.programId);
      parcel .writeInt(feed.isCompleted ? 1 : 0);
      parcel .writeInt(feed.dividerColorResource);
    }
  }

  public int describeContents() {
    return 0;
  }

  public com.evvenix.sweatwithkayla.dashboard.WorkoutFeed getParcel() {
    return workoutFeed$$0;
  }

  public static final Creator<WorkoutFeed$$Parcelable> CREATOR = new Creator<WorkoutFeed$$Parcelable>() {


    public WorkoutFeed$$Parcelable createFromParcel(Parcel parcel) {
      return new WorkoutFeed$$Parcelable(WorkoutFeed$$Parcelable.read(parcel, new IdentityCollection()));
    }

    public WorkoutFeed$$Parcelable[] newArray(int size) {
      return new WorkoutFeed$$Parcelable[size];
    }

  }
  ;

  public static WorkoutFeed read(Parcel parcel, IdentityCollection identityMap) {
    int key = parcel .readInt();
    // A key already in the map means this feed was read earlier in the stream, so that instance is
    // returned.
    if (identityMap .containsKey(key)) {
      if (identityMap .isReserved(key)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return ((WorkoutFeed) identityMap .get(key));
    } else {
      // The empty feed is reserved and stored before its fields are read, so workouts that point
      // back to it resolve to this object.
      int reservedId = identityMap .reserve();
      WorkoutFeed feed = new com.evvenix.sweatwithkayla.dashboard.WorkoutFeed();
      identityMap .put(reservedId, feed);
      feed.redoWorkout = parcel .readInt() == 1;
      int size;
      size = parcel .readInt();
      ArrayList<WorkoutContent> list;
      if (size < 0) {
        list = null;
      } else {
        list = new ArrayList<WorkoutContent>();
        for (int i = 0; i < size; i++) {
          WorkoutContent workoutContent;
          workoutContent = WorkoutContent$$Parcelable.read(parcel, identityMap);
          list .add(workoutContent);
        }
      }
      feed.workouts = list;
      feed.subCategoryCode = parcel .readString();
      feed.isOptional = parcel .readInt() == 1;
      feed.categoryCode = parcel .readString();
      feed.tag = parcel .readString();
      feed.programId = parcel .readLong();
      feed.isCompleted = parcel .readInt() == 1;
      feed.dividerColorResource = parcel .readInt();
      // The feed is registered under the stream's key, so later references that carry that key
      // return this instance.
      identityMap .put(key, feed);
      return feed;
    }
  }

}
