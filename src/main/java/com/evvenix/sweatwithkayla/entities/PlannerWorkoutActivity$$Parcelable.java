/*
 * Parcels a PlannerWorkoutActivity with the same identity-key scheme as the other Parceler
 * wrappers. write emits a key and, for an instance not yet seen in this parcel, its ten fields.
 * read rebuilds the object, reusing any instance whose key it has already seen. Both methods share
 * one field order, which is the wire format.
 */
package com.evvenix.sweatwithkayla.entities;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class PlannerWorkoutActivity$$Parcelable
    implements Parcelable, ParcelWrapper<PlannerWorkoutActivity>
{

    private PlannerWorkoutActivity plannerWorkoutActivity$$0;
    /**
     * A new IdentityCollection per unparcel keeps keys local to one parcel.
     */
    public final static Parcelable.Creator<PlannerWorkoutActivity$$Parcelable> CREATOR = new Creator<PlannerWorkoutActivity$$Parcelable>() {


        @Override
        public PlannerWorkoutActivity$$Parcelable createFromParcel(Parcel parcel$$6) {
            return new PlannerWorkoutActivity$$Parcelable(PlannerWorkoutActivity$$Parcelable.read(parcel$$6, new IdentityCollection()));
        }

        @Override
        public PlannerWorkoutActivity$$Parcelable[] newArray(int size) {
            return new PlannerWorkoutActivity$$Parcelable[size] ;
        }

    }
    ;

    public PlannerWorkoutActivity$$Parcelable(PlannerWorkoutActivity plannerWorkoutActivity$$1) {
        plannerWorkoutActivity$$0 = plannerWorkoutActivity$$1;
    }

    @Override
    public void writeToParcel(Parcel parcel$$7, int flags) {
        write(plannerWorkoutActivity$$0, parcel$$7, flags, new IdentityCollection());
    }

    public static void write(PlannerWorkoutActivity plannerWorkoutActivity$$2, Parcel parcel$$8, int flags$$1, IdentityCollection identityMap$$2) {
        int identity$$2 = identityMap$$2 .getKey(plannerWorkoutActivity$$2);
        // The object was already written in this parcel, so only the key goes out and the instance
        // is not serialized twice.
        if (identity$$2 != -1) {
            parcel$$8 .writeInt(identity$$2);
        } else {
            // The new key comes first so read can register the object under it before reading
            // fields.
            parcel$$8 .writeInt(identityMap$$2 .put(plannerWorkoutActivity$$2));
            // Every field written here must be read in the same order in read; any mismatch shifts
            // all the values that follow.
            parcel$$8 .writeString(plannerWorkoutActivity$$2 .workout_category_name);
            parcel$$8 .writeLong(plannerWorkoutActivity$$2 .focus_id);
            parcel$$8 .writeString(plannerWorkoutActivity$$2 .category_name);
            parcel$$8 .writeLong(plannerWorkoutActivity$$2 .category_id);
            parcel$$8 .writeString(plannerWorkoutActivity$$2 .workout_category_type);
            parcel$$8 .writeString(plannerWorkoutActivity$$2 .name);
            parcel$$8 .writeString(plannerWorkoutActivity$$2 .category_type);
            // Stored as 1 or 0; read takes only 1 as true.
            parcel$$8 .writeInt(plannerWorkoutActivity$$2 .completed ?1 : 0);
            parcel$$8 .writeLong(plannerWorkoutActivity$$2 .workout_content_id);
            parcel$$8 .writeInt(plannerWorkoutActivity$$2 .day);
        }
    }

    @Override
    public int describeContents() {
        // Zero means no file descriptors or other special objects in the contents.
        return  0;
    }

    @Override
    public PlannerWorkoutActivity getParcel() {
        return plannerWorkoutActivity$$0;
    }

    public static PlannerWorkoutActivity read(Parcel parcel$$9, IdentityCollection identityMap$$3) {
        int identity$$3 = parcel$$9 .readInt();
        // A known key returns the instance built earlier, so shared references stay shared.
        if (identityMap$$3 .containsKey(identity$$3)) {
            // A reserved key means that instance is still being built and cannot be resolved, so
            // unparcelling stops with an exception.
            if (identityMap$$3 .isReserved(identity$$3)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((PlannerWorkoutActivity) identityMap$$3 .get(identity$$3));
        } else {
            int key$$2 = identityMap$$3 .reserve();
            PlannerWorkoutActivity plannerWorkoutActivity$$3 = new PlannerWorkoutActivity();
            // The new object is registered under the reserved key before its fields are read, as
            // for types whose fields can hold nested objects.
            identityMap$$3 .put(key$$2, plannerWorkoutActivity$$3);
            plannerWorkoutActivity$$3 .workout_category_name = parcel$$9 .readString();
            plannerWorkoutActivity$$3 .focus_id = parcel$$9 .readLong();
            plannerWorkoutActivity$$3 .category_name = parcel$$9 .readString();
            plannerWorkoutActivity$$3 .category_id = parcel$$9 .readLong();
            plannerWorkoutActivity$$3 .workout_category_type = parcel$$9 .readString();
            plannerWorkoutActivity$$3 .name = parcel$$9 .readString();
            plannerWorkoutActivity$$3 .category_type = parcel$$9 .readString();
            plannerWorkoutActivity$$3 .completed = (parcel$$9 .readInt() == 1);
            plannerWorkoutActivity$$3 .workout_content_id = parcel$$9 .readLong();
            plannerWorkoutActivity$$3 .day = parcel$$9 .readInt();
            // Stores the finished object under the key taken from the parcel, for later
            // back-references.
            identityMap$$3 .put(identity$$3, plannerWorkoutActivity$$3);
            return plannerWorkoutActivity$$3;
        }
    }

}
