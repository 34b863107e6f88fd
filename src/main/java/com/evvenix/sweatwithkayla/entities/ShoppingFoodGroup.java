/*
 * A food group of a shopping list, made Parcelable so it can pass between Android components. The
 * constructor reads the id, the name and the ingredient list in exactly the order writeToParcel
 * writes them.
 */
package com.evvenix.sweatwithkayla.entities;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ShoppingFoodGroup implements Parcelable {
    private int food_group_id;
    private String food_group_name;
    private ArrayList<ShoppingIngredient> ingredients;

    /**
     * This is the only constructor and it takes a Parcel; reordering these reads without changing
     * writeToParcel would mix up the fields.
     */
    protected ShoppingFoodGroup(Parcel in) {
        food_group_id = in.readInt();
        food_group_name = in.readString();
        // Yields null when a null list was written, because writeTypedList marks that case instead
        // of writing items.
        ingredients = in.createTypedArrayList(ShoppingIngredient.CREATOR);
    }

    public static final Creator<ShoppingFoodGroup> CREATOR = new Creator<ShoppingFoodGroup>() {
        @Override
        public ShoppingFoodGroup createFromParcel(Parcel in) {
            return new ShoppingFoodGroup(in);
        }

        @Override
        public ShoppingFoodGroup[] newArray(int size) {
            return new ShoppingFoodGroup[size];
        }
    };

    public void setFood_group_id(int food_group_id) {
        this.food_group_id = food_group_id;
    }

    public int getFood_group_id() {
        return food_group_id;
    }

    public void setFood_group_name(String food_group_name) {
        this.food_group_name = food_group_name;
    }

    public String getFood_group_name() {
        return food_group_name;
    }

    public void setIngredients(ArrayList<ShoppingIngredient> ingredients) {
        this.ingredients = ingredients;
    }

    /**
     * Returns the stored list itself, so changes the caller makes to it show up here.
     */
    public ArrayList<ShoppingIngredient> getIngredients() {
        return ingredients;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(food_group_id);
        dest.writeString(food_group_name);
        dest.writeTypedList(ingredients);
    }
}
