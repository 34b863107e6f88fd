package com.evvenix.sweatwithkayla.entities.activeworkout.asset;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

/**
 * A media file of a workout, told apart by its "type": "audio" for an audio cue, "video" for a
 * streaming video.
 */
public abstract class Asset {

    public static final String TYPE_AUDIO = "audio";
    public static final String TYPE_VIDEO = "video";

    protected long id;
    protected String type;
    protected String url;

    public long getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Reads an asset as the class its type names. An unknown or missing type is read as a video,
     * the most common asset; anything that is not an object reads as null.
     */
    public static class AssetDeserializer implements JsonDeserializer<Asset> {

        @Override
        public Asset deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            if (json == null || !json.isJsonObject()) {
                return null;
            }
            JsonObject object = json.getAsJsonObject();
            String type = object.has("type") && !object.get("type").isJsonNull() ? object.get("type").getAsString() : "";
            if (TYPE_AUDIO.equalsIgnoreCase(type)) {
                return context.deserialize(json, AudioAsset.class);
            }
            return context.deserialize(json, VideoStreamingAsset.class);
        }
    }
}
