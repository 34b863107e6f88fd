/*
 * Converts a WorkoutOverviewTabFragment.State to and from an Android Parcel so the fragment can
 * keep it in its saved Bundle. write puts an identity key first and then the six State fields.
 * read takes the key and the fields back in exactly the same order, so the two field sequences
 * must always change together. An IdentityCollection shared across one pass maps each instance to
 * an integer key. An instance already written in that pass is written as its key alone, and read
 * returns the instance already built for a key it has seen.
 */
package com.evvenix.sweatwithkayla.fragment;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class WorkoutOverviewTabFragment$State$$Parcelable implements Parcelable, ParcelWrapper<WorkoutOverviewTabFragment.State>
{
    /**
     * Android calls this to rebuild the wrapper; each createFromParcel starts a fresh
     * IdentityCollection, so keys are only meaningful within one parcel.
     */
    public static final Creator<WorkoutOverviewTabFragment$State$$Parcelable> CREATOR = new Creator<WorkoutOverviewTabFragment$State$$Parcelable>()
    {
        @Override
        public WorkoutOverviewTabFragment$State$$Parcelable createFromParcel(Parcel parcel)
        {
            return new WorkoutOverviewTabFragment$State$$Parcelable(WorkoutOverviewTabFragment$State$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public WorkoutOverviewTabFragment$State$$Parcelable[] newArray(int size)
        {
            return new WorkoutOverviewTabFragment$State$$Parcelable[size];
        }
    };
    private WorkoutOverviewTabFragment.State state$$0;

    public WorkoutOverviewTabFragment$State$$Parcelable(WorkoutOverviewTabFragment.State state)
    {
        state$$0 = state;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags)
    {
        write(state$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(WorkoutOverviewTabFragment.State state, Parcel parcel, int flags, IdentityCollection identityCollection)
    {
        // getKey gives -1 when this instance has not been written yet in this pass; otherwise only
        // the key goes out and the fields are skipped.
        int key = identityCollection.getKey(state);
        if (key != -1)
        {
            parcel.writeInt(key);
            return;
        }
        parcel.writeInt(identityCollection.put(state));
        parcel.writeLong(state.mWorkoutId);
        parcel.writeInt(state.mCircuitPosition);
        // Booleans travel as 1 or 0; read treats only 1 as true.
        parcel.writeInt(state.mShowMoreInfo ? 1 : 0);
        parcel.writeInt(state.mCountdownRunning ? 1 : 0);
        parcel.writeInt(state.mOptional ? 1 : 0);
        // A null workout type is allowed here, since the type is not set unless the host is the
        // cardio screen.
        parcel.writeString(state.mWorkoutType);
    }

    @Override
    public WorkoutOverviewTabFragment.State getParcel()
    {
        return state$$0;
    }

    public static WorkoutOverviewTabFragment.State read(Parcel parcel, IdentityCollection identityCollection)
    {
        int identity = parcel.readInt();
        if (identityCollection.containsKey(identity))
        {
            // A reserved key means this State is still being built while something refers back to
            // it, so deserialization is stopped.
            if (identityCollection.isReserved(identity))
            {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (WorkoutOverviewTabFragment.State)identityCollection.get(identity);
        }
        // The slot is reserved before the fields are read, which is what lets the isReserved check
        // above catch a self-reference.
        int reserve = identityCollection.reserve();
        WorkoutOverviewTabFragment.State state = new WorkoutOverviewTabFragment.State();
        identityCollection.put(reserve, state);
        state.mWorkoutId = parcel.readLong();
        state.mCircuitPosition = parcel.readInt();
        state.mShowMoreInfo = parcel.readInt() == 1;
        state.mCountdownRunning = parcel.readInt() == 1;
        state.mOptional = parcel.readInt() == 1;
        state.mWorkoutType = parcel.readString();
        // Registers the finished instance under the key read from the parcel so later references
        // to the same key resolve to it.
        identityCollection.put(identity, state);
        return state;
    }
}
