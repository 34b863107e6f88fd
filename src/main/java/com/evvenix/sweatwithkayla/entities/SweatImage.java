package com.evvenix.sweatwithkayla.entities;

import android.app.Activity;
import android.content.ContentResolver;

import com.google.gson.annotations.SerializedName;
import com.evvenix.sweatwithkayla.Global;
import com.evvenix.sweatwithkayla.network.Apis;
import com.evvenix.sweatwithkayla.utils.NetworkUtils;
import com.evvenix.sweatwithkayla.utils.database.SweatDatabase;
import com.reactiveandroid.Model;
import com.reactiveandroid.annotation.Column;
import com.reactiveandroid.annotation.PrimaryKey;
import com.reactiveandroid.annotation.Table;
import com.reactiveandroid.query.Select;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Callback;

/**
 * A progress photo. Photos taken on this device are rows of the progress photo table, their file
 * in the public photos folder (path is the file name there); photos from the server carry their
 * server id and image url. The timestamp is when the photo was taken (milliseconds).
 */
@Table(name = "progress_photos", database = SweatDatabase.class)
public class SweatImage extends Model {

    private static final String FILE_PREFIX = "Progress_";
    private static final String GALLERY_PREFIX = "FitApp_";

    @PrimaryKey(name = "Id")
    private transient Long localId;

    @Column
    @SerializedName("id")
    private long serverId;

    @Column
    @SerializedName("local_path")
    private String path;

    @Column
    @SerializedName("image_url")
    private String imageUrl;

    @Column
    private int week;

    @Column
    @SerializedName("weight_kg")
    private float weight;

    @Column
    private int type;

    @Column
    @SerializedName("timestamp")
    private long timestamp;

    /**
     * The stored photo whose file has this name, or null.
     */
    public static SweatImage get(String name) {
        return Select.from(SweatImage.class).where("path = ?", name).fetchSingle();
    }

    /**
     * File name of a photo in the photos folder, from when it was taken:
     * "Progress_1500000000000.jpg".
     */
    public static String getFilename(long timestamp) {
        return FILE_PREFIX + timestamp + ".jpg";
    }

    /**
     * Name of the copy saved to the device gallery, from the date it was taken:
     * "FitApp_20240131_081500", with ".jpg" when asked for.
     */
    public static String getFilenameForSweatGallery(long timestamp, boolean withExtension) {
        String name = GALLERY_PREFIX + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date(timestamp));
        return withExtension ? name + ".jpg" : name;
    }

    /**
     * Stores the server's photos that are not stored yet (matched by server id) and returns every
     * stored photo, oldest first.
     */
    public static ArrayList<SweatImage> mergeWithDb(ContentResolver contentResolver, List<SweatImage> remoteImages) {
        if (remoteImages != null) {
            for (SweatImage remote : remoteImages) {
                if (remote == null || remote.serverId <= 0) {
                    continue;
                }
                SweatImage stored = Select.from(SweatImage.class).where("serverId = ?", remote.serverId).fetchSingle();
                if (stored == null) {
                    remote.save();
                }
            }
        }
        return new ArrayList<>(Select.from(SweatImage.class).orderBy("timestamp ASC").fetch());
    }

    /**
     * Uploads the photo with its week, weight and date; the callback gets the answer. A photo
     * without its file on the device is not sent, and the callback is not called.
     */
    public static void syncImageToServer(Activity activity, SweatImage image, Callback<Void> callback) {
        if (image == null || image.path == null) {
            return;
        }
        File file = new File(Global.getPublicPhotosFolder(), image.path);
        if (!file.exists()) {
            return;
        }
        MediaType text = MediaType.parse("text/plain");
        MultipartBody.Part part = MultipartBody.Part.createFormData("progress_photo[image]", file.getName(),
                RequestBody.create(file, MediaType.parse("image/jpeg")));
        NetworkUtils.getRetrofit().create(Apis.ProgressPhotos.class)
                .createProgressPhoto(
                        RequestBody.create(String.valueOf(image.weight), text),
                        RequestBody.create(String.valueOf(image.week), text),
                        RequestBody.create(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US).format(new Date(image.timestamp)), text),
                        part)
                .enqueue(callback);
    }

    public long getServerId() {
        return serverId;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getWeek() {
        return week;
    }

    public void setWeek(int week) {
        this.week = week;
    }

    public float getWeight() {
        return weight;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getTimeStampMillis() {
        return timestamp;
    }

    public void setTimeStampMillis(long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * The file on this device when it is there, else the server's image url.
     */
    public String getBestImagePath() {
        if (path != null) {
            File file = new File(Global.getPublicPhotosFolder(), path);
            if (file.exists()) {
                return file.getAbsolutePath();
            }
        }
        return imageUrl;
    }

    @Override
    public String toString() {
        return "SweatImage{serverId=" + serverId + ", path='" + path + "', imageUrl='" + imageUrl + "', week=" + week
                + ", weight=" + weight + ", type=" + type + ", timestamp=" + timestamp + "}";
    }
}
