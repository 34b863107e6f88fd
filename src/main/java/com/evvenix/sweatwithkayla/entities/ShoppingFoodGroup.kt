/*
 * Holds one shopping-list food group and its ingredients. Its fields are read from JSON under the
 * given serialized names, and it can be passed between Android components as a Parcelable.
 * writeToParcel writes the id, the name, a presence flag, and then, if a list exists, its size and
 * each ingredient. Creator.createFromParcel reads these back in exactly the same order, so the two
 * methods must be changed together.
 */
package com.evvenix.sweatwithkayla.entities

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ShoppingFoodGroup(
    @SerializedName("food_group_id") var foodGroupId: Int = 0,
    @SerializedName("food_group_name") var foodGroupName: String? = null,
    var ingredients: ArrayList<ShoppingIngredient>? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(foodGroupId)
        dest.writeString(foodGroupName)
        // A 0 flag marks a null list, while an empty list writes 1 followed by size 0, so the
        // reader can restore null and empty as different values.
        if (ingredients == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(ingredients!!.size)
            for (ingredient in ingredients!!) {
                ingredient.writeToParcel(dest, flags)
            }
        }
    }

    class Creator : Parcelable.Creator<ShoppingFoodGroup> {

        override fun createFromParcel(parcel: Parcel): ShoppingFoodGroup {
            return ShoppingFoodGroup(
                parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else {
                    // The size is read only after a nonzero flag, matching the writer, which omits
                    // it for a null list.
                    val size = parcel.readInt()
                    ArrayList<ShoppingIngredient>(size).also { ar ->
                        for (i in 0 until size) {
                            // Each ingredient is read through ShoppingIngredient's creator, which
                            // must consume exactly what its writeToParcel wrote or every later
                            // read shifts.
                            ar.add(
                                ShoppingIngredient.CREATOR.createFromParcel(parcel)
                            )
                        }

                    }
                }
            )
        }

        override fun newArray(size: Int): Array<ShoppingFoodGroup?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ShoppingFoodGroup> = Creator()
    }
}
