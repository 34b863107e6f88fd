/*
 * Holds one shopping-list ingredient and carries it between Android components as a Parcel.
 * writeToParcel writes id, name, quantity and unit in that order, and the Parcel constructor,
 * reached through CREATOR, reads them back in the same order.
 */
package com.evvenix.sweatwithkayla.entities;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One ingredient on the shopping list: its name, quantity and unit.
 */
public class ShoppingIngredient implements Parcelable {

    private long id;
    private String name;
    /**
     * Quantity is kept as text and never parsed here, so it travels through the parcel with
     * writeString like the other strings.
     */
    private String quantity;
    private String unit_name;

    /**
     * Read order must match writeToParcel: id, name, quantity, unit.
     */
    protected ShoppingIngredient(Parcel in) {
        id = in.readLong();
        name = in.readString();
        quantity = in.readString();
        unit_name = in.readString();
    }

    /**
     * Android looks up this static CREATOR to rebuild the object; newArray only allocates an array
     * of nulls of the requested size.
     */
    public static final Creator<ShoppingIngredient> CREATOR = new Creator<ShoppingIngredient>() {
        @Override
        public ShoppingIngredient createFromParcel(Parcel in) {
            return new ShoppingIngredient(in);
        }

        @Override
        public ShoppingIngredient[] newArray(int size) {
            return new ShoppingIngredient[size];
        }
    };

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getUnitName() {
        return unit_name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeString(quantity);
        dest.writeString(unit_name);
    }
}
