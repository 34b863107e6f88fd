/*
 * Carries a GooglePlan through an Android Parcel using the Parceler runtime. writeToParcel and
 * CREATOR each start a new IdentityCollection and pass it to the static write and read methods.
 * Each plan goes out as an identity int, and on its first appearance in that collection its seven
 * fields follow in a fixed order that read consumes in the same order. A repeated identity is
 * written as the bare int and read back as the same instance. The transient skuDetails is never
 * written, so it has to be rebuilt from jsonObject after reading.
 */
package com.evvenix.sweatwithkayla.subscription;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

@SuppressWarnings({"unchecked", "deprecated"})
public class GooglePlan$$Parcelable
    implements Parcelable, ParcelWrapper<com.evvenix.sweatwithkayla.subscription.GooglePlan>
{

    // The wrapped plan, set by the constructor and handed back by getParcel.
    private com.evvenix.sweatwithkayla.subscription.GooglePlan googlePlan$$0;
    // Android uses this to rebuild the wrapper, and every top-level read gets its own identity
    // collection.
    public final static Parcelable.Creator<GooglePlan$$Parcelable> CREATOR = new Parcelable.Creator<GooglePlan$$Parcelable>() {


        @Override
        public GooglePlan$$Parcelable createFromParcel(Parcel parcel$$0) {
            return new GooglePlan$$Parcelable(GooglePlan$$Parcelable.read(parcel$$0, new IdentityCollection()));
        }

        @Override
        public GooglePlan$$Parcelable[] newArray(int size) {
            return new GooglePlan$$Parcelable[size] ;}
    } ;

    public GooglePlan$$Parcelable(com.evvenix.sweatwithkayla.subscription.GooglePlan googlePlan$$2) {
        googlePlan$$0 = googlePlan$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$3, int flags) {
        write(googlePlan$$0, parcel$$3, flags, new IdentityCollection());
    }

    // getKey returns -1 for a plan not yet in this collection. Only then are the fields written;
    // otherwise the int alone lets read return the instance it already built.
    public static void write(com.evvenix.sweatwithkayla.subscription.GooglePlan googlePlan$$1, Parcel parcel$$3, int flags, IdentityCollection identityMap$$2) {
        int identity$$1 = identityMap$$2 .getKey(googlePlan$$1);
        if (identity$$1 != (-1)) {
            parcel$$3 .writeInt(identity$$1);
        } else {
            identity$$1 = identityMap$$2 .put(googlePlan$$1);
            parcel$$3 .writeInt(identity$$1);
            // This order is the wire format: read must take introPrice, billedPriceAmount,
            // displayPrice, description, currency, id, jsonObject in exactly this sequence, or
            // values land in the wrong fields.
            parcel$$3 .writeString(googlePlan$$1.introPrice);
            parcel$$3 .writeFloat(googlePlan$$1 .billedPriceAmount);
            parcel$$3 .writeString(googlePlan$$1.displayPrice);
            parcel$$3 .writeString(googlePlan$$1.description);
            parcel$$3 .writeString(googlePlan$$1.currency);
            parcel$$3 .writeString(googlePlan$$1.id);
            parcel$$3 .writeString(googlePlan$$1.jsonObject);
        }
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the flags are 0.
        return  0;
    }

    @Override
    public com.evvenix.sweatwithkayla.subscription.GooglePlan getParcel() {
        return googlePlan$$0;
    }

    // Reads the identity first. An identity already held returns the stored instance, but one that
    // is still only reserved means a plan is referring back to itself while being built, so
    // reading stops with an exception.
    public static com.evvenix.sweatwithkayla.subscription.GooglePlan read(Parcel parcel$$1, IdentityCollection identityMap$$1) {
        int identity$$0 = parcel$$1 .readInt();
        if (identityMap$$1 .containsKey(identity$$0)) {
            if (identityMap$$1 .isReserved(identity$$0)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((com.evvenix.sweatwithkayla.subscription.GooglePlan) identityMap$$1 .get(identity$$0));
        } else {
            // The new instance is stored under the reserved key before its fields are read, and
            // then under the parcel's identity once it is filled. Later occurrences of that
            // identity resolve to this one object.
            int key$$0 = identityMap$$1 .reserve();
            com.evvenix.sweatwithkayla.subscription.GooglePlan googlePlan$$0 = new com.evvenix.sweatwithkayla.subscription.GooglePlan();
            identityMap$$1 .put(key$$0  , googlePlan$$0);
            googlePlan$$0 .introPrice = parcel$$1 .readString();
            googlePlan$$0 .billedPriceAmount = parcel$$1 .readFloat();
            googlePlan$$0 .displayPrice = parcel$$1 .readString();
            googlePlan$$0 .description = parcel$$1 .readString();
            googlePlan$$0 .currency = parcel$$1 .readString();
            googlePlan$$0 .id = parcel$$1 .readString();
            googlePlan$$0 .jsonObject = parcel$$1 .readString();
            identityMap$$1 .put(identity$$0, googlePlan$$0);
            return googlePlan$$0;
        }
    }

}
