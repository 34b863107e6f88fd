/*
 * Holds one day's meal plan as five slots: breakfast, morning snack, lunch, afternoon snack and
 * dinner. Each slot has an int id, a name and an image string, and the plan also has its own id.
 * The class implements Parcelable so Android can pass it between components. writeToParcel
 * flattens the sixteen fields, and the protected constructor, reached through CREATOR, reads them
 * back in exactly the same order. Two sets of getters read the same fields.
 */
package com.evvenix.sweatwithkayla.entities;

import android.os.Parcel;
import android.os.Parcelable;

public class FoodToday implements Parcelable {
    private int id;
    private int breakfast_id;
    private String breakfast_name;
    private String breakfast_image;
    private int morning_snack_id;
    private String morning_snack_name;
    private String morning_snack_image;
    private int lunch_id;
    private String lunch_name;
    private String lunch_image;
    private int afternoon_snack_id;
    private String afternoon_snack_name;
    private String afternoon_snack_image;
    private int dinner_id;
    private String dinner_name;
    private String dinner_image;

    /**
     * Reads the fields in the exact sequence that writeToParcel writes them. A Parcel carries no
     * field names, so adding, removing or reordering a line on one side only would shift every
     * later value into the wrong field. For example, dropping the breakfast_name read would load
     * breakfast_name's string into breakfast_image and mismatch every read after it.
     */
    protected FoodToday(Parcel in) {
        id = in.readInt();
        breakfast_id = in.readInt();
        breakfast_name = in.readString();
        breakfast_image = in.readString();
        morning_snack_id = in.readInt();
        morning_snack_name = in.readString();
        morning_snack_image = in.readString();
        lunch_id = in.readInt();
        lunch_name = in.readString();
        lunch_image = in.readString();
        afternoon_snack_id = in.readInt();
        afternoon_snack_name = in.readString();
        afternoon_snack_image = in.readString();
        dinner_id = in.readInt();
        dinner_name = in.readString();
        dinner_image = in.readString();
    }

    /**
     * Android looks up this public static final field by its exact name, CREATOR, to rebuild
     * instances from a Parcel; renaming it or making it non-static would break unparcelling.
     */
    public static final Creator<FoodToday> CREATOR = new Creator<FoodToday>() {
        @Override
        public FoodToday createFromParcel(Parcel in) {
            return new FoodToday(in);
        }

        // Allocates an array of the requested size whose slots are all null, for the framework to
        // fill.
        @Override
        public FoodToday[] newArray(int size) {
            return new FoodToday[size];
        }
    };

    /**
     * Writes the plan id first, then each meal's id, name and image, in the order breakfast,
     * morning snack, lunch, afternoon snack, dinner. The flags argument is not read. Null names or
     * images are written as null strings and read back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(breakfast_id);
        dest.writeString(breakfast_name);
        dest.writeString(breakfast_image);
        dest.writeInt(morning_snack_id);
        dest.writeString(morning_snack_name);
        dest.writeString(morning_snack_image);
        dest.writeInt(lunch_id);
        dest.writeString(lunch_name);
        dest.writeString(lunch_image);
        dest.writeInt(afternoon_snack_id);
        dest.writeString(afternoon_snack_name);
        dest.writeString(afternoon_snack_image);
        dest.writeInt(dinner_id);
        dest.writeString(dinner_name);
        dest.writeString(dinner_image);
    }

    /**
     * Returns 0 because no field is a file descriptor, which is the only kind of content this bit
     * mask reports.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public void setId(int id)
    {
        this.id = id;
    }
    public int getId()
    {
        return this.id;
    }

    /**
     * The setters store values unchanged with no checks, so any field never set keeps its default
     * of 0 or null through parcelling.
     */
    public void setBreakfast_id(int breakfast_id)
    {
        this.breakfast_id = breakfast_id;
    }
    public int getBreakfast_id()
    {
        return this.breakfast_id;
    }

    public void setBreakfast_name(String breakfast_name)
    {
        this.breakfast_name = breakfast_name;
    }
    public String getBreakfast_name()
    {
        return this.breakfast_name;
    }

    public void setBreakfast_image(String breakfast_image)
    {
        this.breakfast_image = breakfast_image;
    }
    public String getBreakfast_image()
    {
        return this.breakfast_image;
    }

    /**
     * The lunch accessors sit between breakfast and morning snack here, but only writeToParcel and
     * the Parcel constructor fix the parcel order, so the order of members in the class has no
     * effect on it.
     */
    public void setLunch_id(int lunch_id)
    {
        this.lunch_id = lunch_id;
    }
    public int getLunch_id()
    {
        return this.lunch_id;
    }

    public void setLunch_name(String lunch_name)
    {
        this.lunch_name = lunch_name;
    }
    public String getLunch_name()
    {
        return this.lunch_name;
    }

    public void setLunch_image(String lunch_image)
    {
        this.lunch_image = lunch_image;
    }
    public String getLunch_image()
    {
        return this.lunch_image;
    }

    public void setMorning_snack_id(int morning_snack_id)
    {
        this.morning_snack_id = morning_snack_id;
    }
    public int getMorning_snack_id()
    {
        return this.morning_snack_id;
    }

    public void setMorning_snack_name(String morning_snack_name)
    {
        this.morning_snack_name = morning_snack_name;
    }
    public String getMorning_snack_name()
    {
        return this.morning_snack_name;
    }

    public void setMorning_snack_image(String morning_snack_image)
    {
        this.morning_snack_image = morning_snack_image;
    }
    public String getMorning_snack_image()
    {
        return this.morning_snack_image;
    }

    public void setAfternoon_snack_id(int afternoon_snack_id)
    {
        this.afternoon_snack_id = afternoon_snack_id;
    }
    public int getAfternoon_snack_id()
    {
        return this.afternoon_snack_id;
    }

    public void setAfternoon_snack_name(String afternoon_snack_name)
    {
        this.afternoon_snack_name = afternoon_snack_name;
    }
    public String getAfternoon_snack_name()
    {
        return this.afternoon_snack_name;
    }

    public void setAfternoon_snack_image(String afternoon_snack_image)
    {
        this.afternoon_snack_image = afternoon_snack_image;
    }
    public String getAfternoon_snack_image()
    {
        return this.afternoon_snack_image;
    }

    public void setDinner_id(int dinner_id)
    {
        this.dinner_id = dinner_id;
    }
    public int getDinner_id()
    {
        return this.dinner_id;
    }

    public void setDinner_name(String dinner_name)
    {
        this.dinner_name = dinner_name;
    }
    public String getDinner_name()
    {
        return this.dinner_name;
    }

    public void setDinner_image(String dinner_image)
    {
        this.dinner_image = dinner_image;
    }
    public String getDinner_image()
    {
        return this.dinner_image;
    }

    // The names the food screen reads; the same values as the underscore getters.

    public int getBreakfastId() {
        return breakfast_id;
    }

    public String getBreakfastName() {
        return breakfast_name;
    }

    public String getBreakfastImage() {
        return breakfast_image;
    }

    public String getMorningSnackName() {
        return morning_snack_name;
    }

    public String getMorningSnackImage() {
        return morning_snack_image;
    }

    public int getLunchId() {
        return lunch_id;
    }

    public String getLunchName() {
        return lunch_name;
    }

    public String getLunchImage() {
        return lunch_image;
    }

    public int getAfternoonSnackId() {
        return afternoon_snack_id;
    }

    public String getAfternoonSnackName() {
        return afternoon_snack_name;
    }

    public String getAfternoonSnackImage() {
        return afternoon_snack_image;
    }

    public int getDinnerId() {
        return dinner_id;
    }

    public String getDinnerName() {
        return dinner_name;
    }

    public String getDinnerImage() {
        return dinner_image;
    }
}
