/*
 * Parcels a NewToday by identity only. write records an integer key for the instance, and read
 * turns that key back into one shared instance per IdentityCollection, so repeated references
 * within one parcel come back as the same object. The wrapper holds the instance for Parcelable
 * callers, and CREATOR starts each read with an empty collection.
 */
package com.evvenix.sweatwithkayla.entities;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class NewToday$$Parcelable
    implements Parcelable, ParcelWrapper<com.evvenix.sweatwithkayla.entities.NewToday>
{

    private com.evvenix.sweatwithkayla.entities.NewToday newToday$$0;

    public NewToday$$Parcelable(com.evvenix.sweatwithkayla.entities.NewToday today) {
        newToday$$0 = today;
    }

    public void writeToParcel(android.os.Parcel parcel, int flags) {
        write(newToday$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(com.evvenix.sweatwithkayla.entities.NewToday newToday, android.os.Parcel parcel, int flags, IdentityCollection identityMap)
    {
        // getKey returns -1 for an instance not yet written; a repeated reference writes only its
        // earlier key, so both ends see one object.
        int key = identityMap.getKey(newToday);
        if(key != -1)
        {
            parcel.writeInt(key);
        } else
        {
            key = identityMap.put(newToday);
            parcel.writeInt(key);
        }
    }

    public com.evvenix.sweatwithkayla.entities.NewToday getParcel()
    {
        return newToday$$0;
    }

    public int describeContents()
    {
        return 0;
    }

    public static final Parcelable.Creator<NewToday$$Parcelable> CREATOR = new Parcelable.Creator<NewToday$$Parcelable>() {

        public com.evvenix.sweatwithkayla.entities.NewToday$$Parcelable createFromParcel(android.os.Parcel parcel)
        {
            return new NewToday$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public com.evvenix.sweatwithkayla.entities.NewToday$$Parcelable[] newArray(int size)
        {
            return new NewToday$$Parcelable[size];
        }

    };

    public static com.evvenix.sweatwithkayla.entities.NewToday read(Parcel parcel, IdentityCollection identityMap)
    {
        // This is the key write stored; no fields follow it, since NewToday has none.
        int identity = parcel.readInt();
        if(identityMap.containsKey(Integer.valueOf(identity)))
        {
            // A reserved key means the instance under it is still being built, so returning it
            // would hand out an unfinished object.
            if(identityMap.isReserved(Integer.valueOf(identity)))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            return (com.evvenix.sweatwithkayla.entities.NewToday)identityMap.get(Integer.valueOf(identity));
        }
        // The reservation is taken before construction and then filled, so a nested read of the
        // same key sees it as reserved rather than absent.
        int reservation = identityMap.reserve();
        com.evvenix.sweatwithkayla.entities.NewToday newToday = new com.evvenix.sweatwithkayla.entities.NewToday();
        identityMap.put(Integer.valueOf(reservation), newToday);
        identityMap.put(Integer.valueOf(identity), newToday);
        return newToday;
    }

}
