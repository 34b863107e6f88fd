/*
 * Wraps a Promotion so Android can pass it through a Parcel, writing and reading its four fields
 * in one fixed order. writeToParcel and createFromParcel each start a fresh IdentityCollection and
 * hand off to the static write and read methods, which are public so a shared collection can be
 * passed in. An instance already recorded in the collection is written as its integer key alone,
 * and read returns the stored instance when it meets a known key, so a repeated object comes back
 * as the same instance.
 */
package com.evvenix.sweatwithkayla.entities;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Promotion$$Parcelable
    implements Parcelable, ParcelWrapper<com.evvenix.sweatwithkayla.entities.Promotion>
{

    private com.evvenix.sweatwithkayla.entities.Promotion promotion$$7;

    public Promotion$$Parcelable(com.evvenix.sweatwithkayla.entities.Promotion promotion$$7) {
        this.promotion$$7 = promotion$$7;
    }

    @Override
    public int describeContents() {
        return  0;
    }

    @Override
    public void writeToParcel(Parcel parcel$$8, int flags) {
        write(promotion$$7, parcel$$8, flags, new IdentityCollection());
    }

    public static void write(com.evvenix.sweatwithkayla.entities.Promotion promotion$$9, Parcel parcel$$10, int flags$$12, IdentityCollection identityMap$$14) {
        int identity$$15 = identityMap$$14 .getKey(promotion$$9);
        // getKey gives -1 for an instance not yet recorded; any other value means the full fields
        // were already written earlier in this parcel.
        if (identity$$15 != -1) {
            parcel$$10 .writeInt(identity$$15);
        } else {
            // The new key goes out before the fields so that read can register the object under it
            // before reading anything else.
            parcel$$10 .writeInt(identityMap$$14 .put(promotion$$9));
            // Field order here (promotionType, id, body, value) must match the read order exactly,
            // or every later value is read into the wrong field.
            parcel$$10 .writeString(promotion$$9 .promotionType);
            parcel$$10 .writeLong(promotion$$9 .id);
            parcel$$10 .writeString(promotion$$9 .body);
            parcel$$10 .writeString(promotion$$9 .value);
        }
    }

    public static com.evvenix.sweatwithkayla.entities.Promotion read(Parcel parcel$$1, IdentityCollection identityMap$$3) {
        int identity$$4 = parcel$$1 .readInt();
        if (identityMap$$3 .containsKey(identity$$4)) {
            // A reserved key belongs to an instance that is still being built, so a reference back
            // to it cannot be resolved and reading stops.
            if (identityMap$$3 .isReserved(identity$$4)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((com.evvenix.sweatwithkayla.entities.Promotion) identityMap$$3 .get(identity$$4));
        }
        int reservation$$5;
        // Reserving a slot first marks this instance as under construction while its fields are
        // read.
        reservation$$5 = identityMap$$3 .reserve();
        com.evvenix.sweatwithkayla.entities.Promotion promotion$$2 = new com.evvenix.sweatwithkayla.entities.Promotion();
        identityMap$$3 .put(reservation$$5, promotion$$2);
        promotion$$2 .promotionType = parcel$$1 .readString();
        promotion$$2 .id = parcel$$1 .readLong();
        promotion$$2 .body = parcel$$1 .readString();
        promotion$$2 .value = parcel$$1 .readString();
        // Registering under the key read from the parcel lets later occurrences of that key return
        // this same object.
        identityMap$$3 .put(identity$$4, promotion$$2);
        return promotion$$2;
    }

    @Override
    public com.evvenix.sweatwithkayla.entities.Promotion getParcel() {
        return promotion$$7;
    }

    public final static Parcelable.Creator<com.evvenix.sweatwithkayla.entities.Promotion$$Parcelable> CREATOR = new Parcelable.Creator<com.evvenix.sweatwithkayla.entities.Promotion$$Parcelable>() {


        @Override
        public com.evvenix.sweatwithkayla.entities.Promotion$$Parcelable createFromParcel(Parcel parcel$$13) {
            // Each top-level unparcel gets its own collection, so keys from different parcels
            // never mix.
            return new Promotion$$Parcelable(read(parcel$$13, new IdentityCollection()));
        }

        @Override
        public Promotion$$Parcelable[] newArray(int size) {
            return new Promotion$$Parcelable[size] ;
        }

    }
    ;

}
