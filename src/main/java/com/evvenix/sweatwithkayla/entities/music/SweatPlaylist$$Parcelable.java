/*
 * Moves a SweatPlaylist through an Android Parcel as four strings behind an identity key, so one
 * instance is written in full only once per pass. writeToParcel and the CREATOR wrap the static
 * write and read, each with a fresh IdentityCollection. A caller holding its own map can call
 * write and read directly to share keys across several objects. A repeat costs only its int key,
 * and reading that key returns the object already built.
 */
package com.evvenix.sweatwithkayla.entities.music;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcels SweatPlaylist in the order id, title, image, uri. read mirrors that order.
 */
public class SweatPlaylist$$Parcelable implements Parcelable, ParcelWrapper<SweatPlaylist> {

    private SweatPlaylist sweatPlaylist$$0;

    public static final Parcelable.Creator<SweatPlaylist$$Parcelable> CREATOR
            = new Parcelable.Creator<SweatPlaylist$$Parcelable>() {
        public SweatPlaylist$$Parcelable createFromParcel(Parcel parcel$$2) {
            // Each parcel is read with a new map, matching the new map writeToParcel writes with.
            return new SweatPlaylist$$Parcelable(read(parcel$$2, new IdentityCollection()));
        }

        public SweatPlaylist$$Parcelable[] newArray(int size) {
            return new SweatPlaylist$$Parcelable[size];
        }
    };


    public SweatPlaylist$$Parcelable(SweatPlaylist sweatPlaylist$$2) {
        sweatPlaylist$$0 = sweatPlaylist$$2;
    }

    public int describeContents() {
        // 0, because nothing written here is a file descriptor.
        return 0;
    }

    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(sweatPlaylist$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(SweatPlaylist sweatPlaylist$$1, Parcel parcel$$0, int flags, IdentityCollection identityMap$$0) {
        // An instance already written is written as its key only.
        int identity$$0 = identityMap$$0.getKey(sweatPlaylist$$1);
        if (identity$$0 != -1) {
            parcel$$0.writeInt(identity$$0);
        } else {
            // put registers the instance and returns its new key. The key is written ahead of the
            // fields so read can branch on it first.
            parcel$$0.writeInt(identityMap$$0.put(sweatPlaylist$$1));
            // writeString accepts null and readString returns it as null, so a playlist with a
            // missing field reads back with that field still null.
            parcel$$0.writeString(sweatPlaylist$$1.id);
            parcel$$0.writeString(sweatPlaylist$$1.title);
            parcel$$0.writeString(sweatPlaylist$$1.image);
            parcel$$0.writeString(sweatPlaylist$$1.uri);
        }
    }

    public SweatPlaylist getParcel() {
        return sweatPlaylist$$0;
    }

    public static SweatPlaylist read(Parcel parcel$$3, IdentityCollection identityMap$$1) {
        SweatPlaylist sweatPlaylist$$4;
        int identity$$1 = parcel$$3.readInt();
        if (identityMap$$1.containsKey(identity$$1)) {
            // A still-reserved key means the instance is still being read. Otherwise the stored
            // instance is reused.
            if (identityMap$$1.isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            sweatPlaylist$$4 = (SweatPlaylist) identityMap$$1.get(identity$$1);
        } else {
            // The slot is reserved before the fields are read.
            int reservation = identityMap$$1.reserve();
            SweatPlaylist sweatPlaylist$$2 = new SweatPlaylist();
            identityMap$$1.put(reservation, sweatPlaylist$$2);
            // These reads follow write's order: id, title, image, uri. Changing one side alone
            // assigns every later string to the wrong field.
            sweatPlaylist$$2.id = parcel$$3.readString();
            sweatPlaylist$$2.title = parcel$$3.readString();
            sweatPlaylist$$2.image = parcel$$3.readString();
            sweatPlaylist$$2.uri = parcel$$3.readString();
            // Registered under the parcel's key so later references find this object.
            identityMap$$1.put(identity$$1, sweatPlaylist$$2);
            sweatPlaylist$$4 = sweatPlaylist$$2;
        }
        // Either the instance built earlier under this key or the one just filled, so callers
        // sharing a map get the same object for the same key.
        return sweatPlaylist$$4;
    }

}
