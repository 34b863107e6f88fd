/*
 * Converts an ActiveWorkoutSession to and from an Android Parcel using the Parceler runtime.
 * writeToParcel starts a fresh IdentityCollection and calls write, which emits an identity key and
 * then each field in a fixed sequence; CREATOR.createFromParcel calls read, which consumes that
 * same sequence into a new session. Nested WorkoutSummary and ActiveWorkout values go through
 * their own static write and read with the shared identity map, so an object reached twice is
 * stored once and read back as one instance. The field sequence in write and read must stay
 * identical, or every later value is read from the wrong position.
 */
package com.evvenix.sweatwithkayla.workout.activeworkout;

import android.os.Parcel;
import android.os.Parcelable;

import com.evvenix.sweatwithkayla.entities.dashboard.WorkoutSummary$$Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ActiveWorkoutSession$$Parcelable implements Parcelable, ParcelWrapper<ActiveWorkoutSession> {

	private ActiveWorkoutSession session;

	public ActiveWorkoutSession$$Parcelable(ActiveWorkoutSession session) {
		this.session = session;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		write(session, parcel, flags, new IdentityCollection());
	}

	/**
	 * Writes the identity key first; the fields follow only the first time this object is seen,
	 * and a repeat visit writes the key alone. The sequence is: warm-up index, warm-up type,
	 * cool-down index, start time, post-assessment summary, workout time, workout index, workouts,
	 * warm-ups, burnout index, cool-down list, step, burnout list.
	 */
	public static void write(ActiveWorkoutSession object, Parcel parcel, int flags, IdentityCollection identityMap) {
		int identity = identityMap.getKey(object);
		if (identity != -1) {
			parcel.writeInt(identity);
		} else {
			// The object is registered before its fields are written, so a nested write that
			// reaches this session again emits only its key.
			identity = identityMap.put(object);
			parcel.writeInt(identity);
			parcel.writeInt(object.currentWarmupIndex);
			parcel.writeString(object.warmupType);
			parcel.writeInt(object.currentCooldownIndex);
			parcel.writeLong(object.workoutStartTime);
			WorkoutSummary$$Parcelable.write(object.workoutAfterAssessment, parcel, flags, identityMap);
			parcel.writeInt(object.workoutTime);
			parcel.writeInt(object.currentWorkoutIndex);

      // Each list is written as a size followed by its items, and a null list is written as size
      // -1 so read can tell null from empty: null gives -1, an empty list gives 0 and no items.
      if (object.workouts == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(object.workouts.size());
        for (ActiveWorkout activeWorkout : object.workouts) {
          ActiveWorkout$$Parcelable.write(activeWorkout, parcel, flags, identityMap);
        }
      }
      if (object.warmups == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(object.warmups.size());
        for (ActiveWorkout activeWorkout : object.warmups) {
          ActiveWorkout$$Parcelable.write(activeWorkout, parcel, flags, identityMap);
        }
      }
			parcel.writeInt(object.currentBurnoutIndex);
      if (object.cooldown == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(object.cooldown.size());
        for (ActiveWorkout activeWorkout : object.cooldown) {
          ActiveWorkout$$Parcelable.write(activeWorkout, parcel, flags, identityMap);
        }
      }
      parcel.writeInt(object.step);
      if (object.burnout == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(object.burnout.size());
        for (ActiveWorkout activeWorkout : object.burnout) {
          ActiveWorkout$$Parcelable.write(activeWorkout, parcel, flags, identityMap);
        }
      }
		}
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public ActiveWorkoutSession getParcel() {
		return session;
	}

	public static final Parcelable.Creator<ActiveWorkoutSession$$Parcelable> CREATOR = new Parcelable.Creator<ActiveWorkoutSession$$Parcelable>() {
		@Override
		public ActiveWorkoutSession$$Parcelable createFromParcel(Parcel parcel) {
			return new ActiveWorkoutSession$$Parcelable(read(parcel, new IdentityCollection()));
		}

		@Override
		public ActiveWorkoutSession$$Parcelable[] newArray(int size) {
			return new ActiveWorkoutSession$$Parcelable[size];
		}
	};

	/**
	 * Mirrors write: a key already in the map returns the instance built earlier; otherwise a new
	 * session is created and its fields are read in write's sequence.
	 */
	public static ActiveWorkoutSession read(Parcel parcel, IdentityCollection identityMap) {
		ActiveWorkoutSession activeworkoutsession;
		int key = parcel.readInt();

		if (identityMap.containsKey(key)) {
			// A key that is reserved but not yet filled means the object is still being built
			// further up this same read, which the runtime reports as a loop.
			if (identityMap.isReserved(key)) {
				throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
			}
			activeworkoutsession = (ActiveWorkoutSession) identityMap.get(key);
		} else {
			// The slot is reserved and filled with the empty session before any field is read, so
			// nested reads that refer back to it get this instance.
			int index = identityMap.reserve();

			activeworkoutsession = new ActiveWorkoutSession();

			identityMap.put(index, activeworkoutsession);

			activeworkoutsession.currentWarmupIndex = parcel.readInt();
			activeworkoutsession.warmupType = parcel.readString();
			activeworkoutsession.currentCooldownIndex = parcel.readInt();
			activeworkoutsession.workoutStartTime = parcel.readLong();
			activeworkoutsession.workoutAfterAssessment = WorkoutSummary$$Parcelable.read(parcel, identityMap);
			activeworkoutsession.workoutTime = parcel.readInt();
			activeworkoutsession.currentWorkoutIndex = parcel.readInt();
			int _size1 = parcel.readInt();
			// The list is always allocated, but for a negative size the loop runs zero times and
			// the field is set to null: -1 gives null, 0 gives an empty list.
			ArrayList<ActiveWorkout> _list1 = new ArrayList<>();
			for (int _i = 0; _i < _size1; _i++) {
				ActiveWorkout _item1 = ActiveWorkout$$Parcelable.read(parcel, identityMap);
				_list1.add(_item1);
			}
			activeworkoutsession.workouts = _size1 < 0 ? null : _list1;

			int _size2 = parcel.readInt();
			ArrayList<ActiveWorkout> _list2 = new ArrayList<>();
			for (int _i = 0; _i < _size2; _i++) {
				ActiveWorkout _item2 = ActiveWorkout$$Parcelable.read(parcel, identityMap);
				_list2.add(_item2);
			}
			activeworkoutsession.warmups = _size2 < 0 ? null : _list2;

			activeworkoutsession.currentBurnoutIndex = parcel.readInt();
			int _size3 = parcel.readInt();
			ArrayList<ActiveWorkout> _list3 = new ArrayList<>();
			for (int _i = 0; _i < _size3; _i++) {
				ActiveWorkout _item3 = ActiveWorkout$$Parcelable.read(parcel, identityMap);
				_list3.add(_item3);
			}
			activeworkoutsession.cooldown = _size3 < 0 ? null : _list3;

			activeworkoutsession.step = parcel.readInt();
			int _size4 = parcel.readInt();
			ArrayList<ActiveWorkout> _list4 = new ArrayList<>();
			for (int _i = 0; _i < _size4; _i++) {
				ActiveWorkout _item4 = ActiveWorkout$$Parcelable.read(parcel, identityMap);
				_list4.add(_item4);
			}
			activeworkoutsession.burnout = _size4 < 0 ? null : _list4;

			// Stores the session under the key taken from the parcel, so later references carrying
			// that key resolve to this instance.
			identityMap.put(key, activeworkoutsession);
		}
		return activeworkoutsession;
	}

}
