/*
 * Writes a PlannerItem to an Android Parcel and rebuilds it, using Parceler's identity scheme.
 * Each object gets an integer key from an IdentityCollection. The first time an object is seen,
 * its fields follow the key; later references write only the key. read must consume fields in
 * exactly the order write emits them. Nested UserActivityType and Program objects use the same
 * collection, so shared references stay shared.
 */
package com.evvenix.sweatwithkayla.entities;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class PlannerItem$$Parcelable
    implements Parcelable, ParcelWrapper<PlannerItem>
{

    private PlannerItem plannerItem$$0;
    /**
     * Each top-level unparcel starts a fresh IdentityCollection, so keys from one parcel never
     * resolve objects from another.
     */
    public final static Parcelable.Creator<PlannerItem$$Parcelable> CREATOR = new Creator<PlannerItem$$Parcelable>() {


        @Override
        public PlannerItem$$Parcelable createFromParcel(Parcel parcel$$1) {
            return new PlannerItem$$Parcelable(PlannerItem$$Parcelable.read(parcel$$1, new IdentityCollection()));
        }

        @Override
        public PlannerItem$$Parcelable[] newArray(int size) {
            return new PlannerItem$$Parcelable[size] ;
        }

    }
    ;

    public PlannerItem$$Parcelable(PlannerItem plannerItem$$2) {
        plannerItem$$0 = plannerItem$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$3, int flags) {
        write(plannerItem$$0, parcel$$3, flags, new IdentityCollection());
    }

    public static void write(PlannerItem plannerItem$$1, Parcel parcel$$4, int flags$$0, IdentityCollection identityMap$$0) {
        int identity$$0 = identityMap$$0 .getKey(plannerItem$$1);
        // A key already present means this instance was written earlier in the same parcel, so
        // only its key goes out, which also stops recursion through back-references.
        if (identity$$0 != -1) {
            parcel$$4 .writeInt(identity$$0);
        } else {
            // put assigns and returns the new key, which is written first so read can register the
            // object under the same key.
            parcel$$4 .writeInt(identityMap$$0 .put(plannerItem$$1));
            // Field order here is the wire format. Adding, removing or reordering a field needs
            // the same change in read, or every later value is read from the wrong position.
            UserActivityType$$Parcelable.write(plannerItem$$1 .userActivityType, parcel$$4, flags$$0, identityMap$$0);
            parcel$$4 .writeString(plannerItem$$1 .image);
            parcel$$4 .writeLong(plannerItem$$1 .stepsTime);
            parcel$$4 .writeInt(plannerItem$$1 .recurringDay);
            // Booleans go out as 1 or 0; read treats only 1 as true.
            parcel$$4 .writeInt(plannerItem$$1 .completed ?1 : 0);
            Program$$Parcelable.write(plannerItem$$1 .program, parcel$$4, flags$$0, identityMap$$0);
            parcel$$4 .writeString(plannerItem$$1 .type);
            parcel$$4 .writeLong(plannerItem$$1 .workoutContentId);
            parcel$$4 .writeString(plannerItem$$1 .categoryName);
            parcel$$4 .writeString(plannerItem$$1 .categoryType);
            parcel$$4 .writeString(plannerItem$$1 .recurringType);
            parcel$$4 .writeString(plannerItem$$1 .focusImage);
            parcel$$4 .writeString(plannerItem$$1 .calendarId);
            parcel$$4 .writeString(plannerItem$$1 .workoutCategoryType);
            parcel$$4 .writeString(plannerItem$$1 .name);
            parcel$$4 .writeString(plannerItem$$1 .notificationId);
            parcel$$4 .writeString(plannerItem$$1 .startTime);
            parcel$$4 .writeLong(plannerItem$$1 .id);
            parcel$$4 .writeLong(plannerItem$$1 .alertTime);
            parcel$$4 .writeLong(plannerItem$$1 .focusId);
            parcel$$4 .writeInt(plannerItem$$1 .day);
            parcel$$4 .writeInt(plannerItem$$1 .stepCount);
            parcel$$4 .writeLong(plannerItem$$1 .categoryId);
        }
    }

    @Override
    public int describeContents() {
        // Zero means no special objects such as file descriptors in the contents.
        return  0;
    }

    @Override
    public PlannerItem getParcel() {
        return plannerItem$$0;
    }

    public static PlannerItem read(Parcel parcel$$5, IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$5 .readInt();
        // A known key returns the already-built instance, so shared references stay identical
        // after unparcelling.
        if (identityMap$$1 .containsKey(identity$$1)) {
            // A key that is still only reserved means the object is mid-construction, which read
            // cannot resolve, so it aborts with an exception.
            if (identityMap$$1 .isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((PlannerItem) identityMap$$1 .get(identity$$1));
        } else {
            int key$$1 = identityMap$$1 .reserve();
            PlannerItem plannerItem$$2 = new PlannerItem();
            // The empty item is stored under the reserved key before the nested reads, so a nested
            // object that refers back to this item gets this same instance.
            identityMap$$1 .put(key$$1, plannerItem$$2);
            plannerItem$$2 .userActivityType = UserActivityType$$Parcelable.read(parcel$$5, identityMap$$1);
            plannerItem$$2 .image = parcel$$5 .readString();
            plannerItem$$2 .stepsTime = parcel$$5 .readLong();
            plannerItem$$2 .recurringDay = parcel$$5 .readInt();
            plannerItem$$2 .completed = (parcel$$5 .readInt() == 1);
            plannerItem$$2 .program = Program$$Parcelable.read(parcel$$5, identityMap$$1);
            plannerItem$$2 .type = parcel$$5 .readString();
            plannerItem$$2 .workoutContentId = parcel$$5 .readLong();
            plannerItem$$2 .categoryName = parcel$$5 .readString();
            plannerItem$$2 .categoryType = parcel$$5 .readString();
            plannerItem$$2 .recurringType = parcel$$5 .readString();
            plannerItem$$2 .focusImage = parcel$$5 .readString();
            plannerItem$$2 .calendarId = parcel$$5 .readString();
            plannerItem$$2 .workoutCategoryType = parcel$$5 .readString();
            plannerItem$$2 .name = parcel$$5 .readString();
            plannerItem$$2 .notificationId = parcel$$5 .readString();
            plannerItem$$2 .startTime = parcel$$5 .readString();
            plannerItem$$2 .id = parcel$$5 .readLong();
            plannerItem$$2 .alertTime = parcel$$5 .readLong();
            plannerItem$$2 .focusId = parcel$$5 .readLong();
            plannerItem$$2 .day = parcel$$5 .readInt();
            plannerItem$$2 .stepCount = parcel$$5 .readInt();
            plannerItem$$2 .categoryId = parcel$$5 .readLong();
            // Registers the finished item under the key read from the parcel, which later
            // back-references will carry.
            identityMap$$1 .put(identity$$1, plannerItem$$2);
            return plannerItem$$2;
        }
    }

}
