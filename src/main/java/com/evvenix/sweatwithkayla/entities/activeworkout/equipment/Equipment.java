/*
 * Models one piece of exercise equipment and moves it through Gson, Android parcels and the
 * exercise tag list. The deserializer accepts either a bare id or a full object, and the
 * serializer always writes the full object. Equality and hashing use only the id, so a bare-id
 * entry and a full entry for the same item compare equal in sets and lists.
 */
package com.evvenix.sweatwithkayla.entities.activeworkout.equipment;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.annotations.SerializedName;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * A piece of equipment an exercise uses. The API sends either a full object or only the id; both
 * are read here. Equal ids mean the same equipment.
 */
public class Equipment implements Parcelable {

    private long id;
    private String name;
    @SerializedName("image_url")
    private String imageUrl;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * The names of the equipment, for the tag list under an exercise. Equipment without a name
     * is left out; null gives an empty list.
     */
    public static ArrayList<String> convertEquipmentToTags(Context context, List<Equipment> equipment) {
        // A new list is built on each call. Null items inside the list are skipped too, so [null,
        // Mat, an unnamed item] yields just [Mat], and input order is kept.
        ArrayList<String> tags = new ArrayList<>();
        if (equipment != null) {
            for (Equipment item : equipment) {
                if (item != null && item.name != null && !item.name.isEmpty()) {
                    tags.add(item.name);
                }
            }
        }
        return tags;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Equipment)) {
            return false;
        }
        // Only the id is compared, and name and image url are ignored. hashCode must stay
        // consistent with this.
        return id == ((Equipment) o).id;
    }

    @Override
    public int hashCode() {
        // Hashes the same field that equals compares, which keeps HashSet and HashMap lookups
        // consistent.
        return Long.hashCode(id);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written as id, name, image url; createFromParcel reads them back in this exact order.
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeString(imageUrl);
    }

    public static final Creator<Equipment> CREATOR = new Creator<Equipment>() {
        @Override
        public Equipment createFromParcel(Parcel in) {
            Equipment equipment = new Equipment();
            equipment.id = in.readLong();
            equipment.name = in.readString();
            equipment.imageUrl = in.readString();
            return equipment;
        }

        @Override
        public Equipment[] newArray(int size) {
            return new Equipment[size];
        }
    };

    /**
     * A bare number is taken as the id of an equipment without name or image.
     */
    public static class EquipmentDeserializer implements JsonDeserializer<Equipment> {

        @Override
        public Equipment deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            if (json == null || json.isJsonNull()) {
                return null;
            }
            Equipment equipment = new Equipment();
            // A number such as 12 yields an Equipment with id 12 and a null name and image url.
            if (json.isJsonPrimitive()) {
                equipment.id = json.getAsLong();
                return equipment;
            }
            // Anything else is taken to be an object; getAsJsonObject throws IllegalStateException
            // for an array.
            JsonObject object = json.getAsJsonObject();
            // Each key is optional: a missing or JSON null key leaves id at 0 and the strings
            // null.
            if (object.has("id") && !object.get("id").isJsonNull()) {
                equipment.id = object.get("id").getAsLong();
            }
            if (object.has("name") && !object.get("name").isJsonNull()) {
                equipment.name = object.get("name").getAsString();
            }
            if (object.has("image_url") && !object.get("image_url").isJsonNull()) {
                equipment.imageUrl = object.get("image_url").getAsString();
            }
            return equipment;
        }
    }

    /**
     * Writes the full object, so what is stored reads back the same.
     */
    public static class EquipmentSerializer implements JsonSerializer<Equipment> {

        @Override
        public JsonElement serialize(Equipment src, Type typeOfSrc, JsonSerializationContext context) {
            JsonObject json = new JsonObject();
            // addProperty with a null string stores a JSON null, which the deserializer treats as
            // absent, so null names and urls stay null after a round trip.
            json.addProperty("id", src.id);
            json.addProperty("name", src.name);
            json.addProperty("image_url", src.imageUrl);
            return json;
        }
    }
}
