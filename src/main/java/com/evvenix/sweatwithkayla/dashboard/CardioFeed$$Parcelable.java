/*
 * A Parceler wrapper that flattens a CardioFeed into an Android Parcel and rebuilds it from one.
 * The static write and read methods take a shared IdentityCollection, so other wrappers can nest a
 * feed inside their own stream; writeToParcel and the CREATOR each start a fresh collection for a
 * top-level feed. The Parcel carries no field names, so read must consume values in exactly the
 * order write produced them. The cardio fields go first, followed by the WorkoutFeed fields in the
 * same order that WorkoutFeed$$Parcelable uses.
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

public class CardioFeed$$Parcelable
    implements Parcelable, ParcelWrapper<com.evvenix.sweatwithkayla.dashboard.CardioFeed>
{

  /**
   * This is the wrapped feed; createFromParcel fills it and getParcel hands it back.
   */
  private com.evvenix.sweatwithkayla.dashboard.CardioFeed cardioFeed$$0;

  public CardioFeed$$Parcelable(CardioFeed feed) {
    cardioFeed$$0 = feed;
  }

  public void writeToParcel(Parcel parcel, int flags) {
    CardioFeed$$Parcelable.write(cardioFeed$$0, parcel, flags, new IdentityCollection());
  }

  public static void write(CardioFeed feed, Parcel parcel, int flags, IdentityCollection identityMap) {
    // getKey returns -1 for an object not yet written in this stream. For an object already
    // written, only its key goes out, so a feed reached twice is rebuilt as one shared instance.
    int key = identityMap .getKey(feed);
    if (key != -1) {
      parcel .writeInt(key);
    } else {
      // put assigns a new key, which is written before the fields so that read can register the
      // instance first.
      parcel .writeInt(identityMap .put(feed));
      parcel .writeInt(feed.maxTime);
      parcel .writeInt(feed.minTime);
      parcel .writeString(feed.fullName);
      parcel .writeString(feed.blurb);
      parcel .writeString(feed.subCategoryCodeName);
      // Booleans travel as ints, 1 for true and 0 for false, and read treats only 1 as true.
      parcel .writeInt(feed.redoWorkout ? 1 : 0);
      if (feed.workouts == null) {
        // -1 marks a null list, so read can tell it apart from an empty list, which writes 0
        // followed by no elements.
        parcel .writeInt(-1);
      } else {
        parcel .writeInt(feed.workouts.size());
        for (WorkoutContent workoutContent : feed.workouts) {
          // Each workout uses the same identity map, so a WorkoutContent reached twice is written
          // in full only once.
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

  public com.evvenix.sweatwithkayla.dashboard.CardioFeed getParcel() {
    return cardioFeed$$0;
  }

  public static final Creator<CardioFeed$$Parcelable> CREATOR = new Creator<CardioFeed$$Parcelable>() {


    public CardioFeed$$Parcelable createFromParcel(Parcel parcel) {
      return new CardioFeed$$Parcelable(CardioFeed$$Parcelable.read(parcel, new IdentityCollection()));
    }

    public CardioFeed$$Parcelable[] newArray(int size) {
      return new CardioFeed$$Parcelable[size];
    }

  }
  ;

  public static CardioFeed read(Parcel parcel, IdentityCollection identityMap) {
    int key = parcel .readInt();
    // A known key means this feed was already read earlier in the same stream, so the existing
    // object is returned instead of a copy.
    if (identityMap .containsKey(key)) {
      if (identityMap .isReserved(key)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return ((CardioFeed) identityMap .get(key));
    } else {
      // The empty feed is reserved and stored before its fields are read, so nested workouts that
      // refer back to it resolve to this same object.
      int reservedId = identityMap .reserve();
      CardioFeed feed = new com.evvenix.sweatwithkayla.dashboard.CardioFeed();
      identityMap .put(reservedId, feed);
      feed.maxTime = parcel .readInt();
      feed.minTime = parcel .readInt();
      feed.fullName = parcel .readString();
      feed.blurb = parcel .readString();
      feed.subCategoryCodeName = parcel .readString();
      feed.redoWorkout = parcel .readInt() == 1;
      int size;
      size = parcel .readInt();
      ArrayList<WorkoutContent> list;
      // A negative size restores the null list that write encoded as -1.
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
      // The feed is stored under the key read from the stream, so later references that carry that
      // key return this instance.
      identityMap .put(key, feed);
      return feed;
    }
  }

}
