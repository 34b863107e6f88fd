/*
 * Serializes CardioWorkoutActivity.State into an Android Parcel and rebuilds it, writing every
 * field as a primitive or string in one fixed order. The static write and read methods do the
 * work, and the instance methods and CREATOR only wrap them. An IdentityCollection passed through
 * each call lets an instance already handled in the same pass be written or read as a bare key
 * instead of its fields. write and read must list the fields in the same order, and read must pass
 * them to the State constructor in that constructor's parameter order.
 */
package com.evvenix.sweatwithkayla.workout.cardio;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Pairs the Android Parcelable contract with Parceler's wrapper, so State can go into a Bundle
 * through Parcels.wrap and come back through Parcels.unwrap or getParcel.
 */
public class CardioWorkoutActivity$State$$Parcelable implements Parcelable, ParcelWrapper<CardioWorkoutActivity.State> {

    private CardioWorkoutActivity.State state$$2;

    public static final Parcelable.Creator<CardioWorkoutActivity$State$$Parcelable> CREATOR = new Parcelable.Creator<CardioWorkoutActivity$State$$Parcelable>() {
        @Override
        public CardioWorkoutActivity$State$$Parcelable createFromParcel(Parcel parcel) {
            // Each top-level read starts with an empty identity collection, so keys are only
            // shared within one parcel pass.
            return new CardioWorkoutActivity$State$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public CardioWorkoutActivity$State$$Parcelable[] newArray(int size) {
            return new CardioWorkoutActivity$State$$Parcelable[size];
        }
    };

    public CardioWorkoutActivity$State$$Parcelable(CardioWorkoutActivity.State state$$2) {
        this.state$$2 = state$$2;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        // A fresh identity collection per call means this wrapper's state is always written in
        // full, never as a back-reference.
        write(state$$2, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(CardioWorkoutActivity.State state$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0) {
        // A result of -1 means this instance has not been written in the current pass.
        int identity$$0 = identityMap$$0.getKey(state$$1);
        if (identity$$0 != -1) {
            parcel$$1.writeInt(identity$$0);
        } else {
            // put assigns and returns a new key, which is written first so read can register the
            // instance under that same key before its fields follow.
            parcel$$1.writeInt(identityMap$$0.put(state$$1));
            parcel$$1.writeInt(state$$1.mCurrentMs);
            parcel$$1.writeInt(state$$1.mOriginMs);
            // Booleans are stored as ints 1 or 0, since read maps only the value 1 back to true.
            parcel$$1.writeInt(state$$1.mPause ? 1 : 0);
            parcel$$1.writeInt(state$$1.mTimerRunning ? 1 : 0);
            parcel$$1.writeLong(state$$1.hiitTimeMs);
            parcel$$1.writeInt(state$$1.mHalfNotification ? 1 : 0);
            parcel$$1.writeInt(state$$1.m5minNotification ? 1 : 0);
            parcel$$1.writeString(state$$1.mHalfwayTag);
            parcel$$1.writeString(state$$1.m5minTag);
            parcel$$1.writeInt(state$$1.mHalfwayId);
            parcel$$1.writeInt(state$$1.m5minId);
            parcel$$1.writeInt(state$$1.mHeight);
            parcel$$1.writeInt(state$$1.mUnit);
            parcel$$1.writeInt(state$$1.workSeconds);
            parcel$$1.writeInt(state$$1.restSeconds);
            parcel$$1.writeInt(state$$1.mRest ? 1 : 0);
            parcel$$1.writeInt(state$$1.mContinueTImer ? 1 : 0);
            parcel$$1.writeInt(state$$1.mRestartTimer ? 1 : 0);
            parcel$$1.writeInt(state$$1.mLiss ? 1 : 0);
            parcel$$1.writeLong(state$$1.lastTime);
            parcel$$1.writeString(state$$1.type);
        }
    }

    @Override
    public CardioWorkoutActivity.State getParcel() {
        return state$$2;
    }

    /**
     * Reads the identity key first, then either returns an instance already built in this pass or
     * reads the fields in write's order.
     */
    public static CardioWorkoutActivity.State read(Parcel parcel$$3, IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$3.readInt();
        if (identityMap$$1.containsKey(identity$$1)) {
            // A reserved key belongs to an instance still being built, so meeting it again means a
            // reference loop that cannot be resolved before the constructor runs.
            if (identityMap$$1.isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (CardioWorkoutActivity.State) identityMap$$1.get(identity$$1);
        }
        // Reserves a slot before reading fields so a loop back to this instance is detected by the
        // check above.
        int reserve$$0 = identityMap$$1.reserve();
        int mCurrentMs$$0 = parcel$$3.readInt();
        int mOriginMs$$0 = parcel$$3.readInt();
        boolean mPause$$0 = parcel$$3.readInt() == 1;
        boolean mTimerRunning$$0 = parcel$$3.readInt() == 1;
        long hiitTimeMs$$0 = parcel$$3.readLong();
        boolean mHalfNotification$$0 = parcel$$3.readInt() == 1;
        boolean m5minNotification$$0 = parcel$$3.readInt() == 1;
        String mHalfwayTag$$0 = parcel$$3.readString();
        String m5minTag$$0 = parcel$$3.readString();
        int mHalfwayId$$0 = parcel$$3.readInt();
        int m5minId$$0 = parcel$$3.readInt();
        int mHeight$$0 = parcel$$3.readInt();
        int mUnit$$0 = parcel$$3.readInt();
        int workSeconds$$0 = parcel$$3.readInt();
        int restSeconds$$0 = parcel$$3.readInt();
        boolean mRest$$0 = parcel$$3.readInt() == 1;
        boolean mContinueTImer$$0 = parcel$$3.readInt() == 1;
        boolean mRestartTimer$$0 = parcel$$3.readInt() == 1;
        boolean mLiss$$0 = parcel$$3.readInt() == 1;
        long lastTime$$0 = parcel$$3.readLong();
        String type$$0 = parcel$$3.readString();
        // The arguments follow the State constructor's parameter order, which matches the order
        // the fields were written.
        CardioWorkoutActivity.State state$$0 = new CardioWorkoutActivity.State(mCurrentMs$$0, mOriginMs$$0, mPause$$0, mTimerRunning$$0, hiitTimeMs$$0, mHalfNotification$$0, m5minNotification$$0, mHalfwayTag$$0, m5minTag$$0, mHalfwayId$$0, m5minId$$0, mHeight$$0, mUnit$$0, workSeconds$$0, restSeconds$$0, mRest$$0, mContinueTImer$$0, mRestartTimer$$0, mLiss$$0, lastTime$$0, type$$0);
        identityMap$$1.put(reserve$$0, state$$0);
        // Registering under the written key lets later back-references in the same parcel resolve
        // to this instance.
        identityMap$$1.put(identity$$1, state$$0);
        return state$$0;
    }
}
