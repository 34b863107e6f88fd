package com.evvenix.sweatwithkayla.utils;

import android.content.Context;

import com.evvenix.sweatwithkayla.entities.activeworkout.activity.Exercise;
import com.evvenix.sweatwithkayla.entities.activeworkout.activity.WorkoutActivity;
import com.evvenix.sweatwithkayla.entities.activeworkout.activity.WorkoutResult;
import com.evvenix.sweatwithkayla.entities.activeworkout.activity.WorkoutReward;
import com.evvenix.sweatwithkayla.entities.activeworkout.activity.volume.ExerciseVolume;
import com.evvenix.sweatwithkayla.entities.activeworkout.asset.Asset;
import com.evvenix.sweatwithkayla.entities.activeworkout.equipment.Equipment;
import com.evvenix.sweatwithkayla.entities.activeworkout.phase.PhaseBehaviour;
import com.evvenix.sweatwithkayla.entities.activeworkout.phase.PhaseCompletion;
import com.evvenix.sweatwithkayla.globals.GlobalApp;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Keeps objects between launches: each is stored as JSON in a file of its own, named by its key,
 * in the app's private files. Writes and clears run in order on one background thread; a write not
 * asked for in the background is waited for. A read that comes before a write or clear has finished
 * already sees its result.
 */
public class DataKeeper {

    private static final String TAG = "DataKeeper";
    private static final String FOLDER = "datakeeper";

    private static final ExecutorService WRITER = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, TAG);
        thread.setDaemon(true);
        return thread;
    });

    /**
     * JSON of background writes that have not reached their file yet, by key; an empty string
     * stands for a pending clear.
     */
    private static final Map<String, String> PENDING = new ConcurrentHashMap<>();

    private static Gson sGson;

    /**
     * Reads the polymorphic workout types the way the API client does.
     */
    public static synchronized Gson getGson() {
        if (sGson == null) {
            sGson = new GsonBuilder()
                    .registerTypeAdapter(Asset.class, new Asset.AssetDeserializer())
                    .registerTypeAdapter(Equipment.class, new Equipment.EquipmentDeserializer())
                    .registerTypeAdapter(PhaseCompletion.class, new PhaseCompletion.PhaseCompletionDeserializer())
                    .registerTypeAdapter(PhaseBehaviour.class, new PhaseBehaviour.PhaseBehaviourDeserializer())
                    .registerTypeAdapter(ExerciseVolume.class, new ExerciseVolume.ExerciseVolumeDeserializer())
                    .registerTypeAdapter(Exercise.class, new Exercise.ExerciseDeserializer())
                    .registerTypeAdapter(WorkoutActivity.class, new WorkoutActivity.WorkoutActivityDeserializer())
                    .registerTypeAdapter(WorkoutResult.class, new WorkoutReward.WorkoutRewardDeserializer())
                    .registerTypeAdapter(WorkoutReward.class, new WorkoutReward.WorkoutRewardDeserializer())
                    .create();
        }
        return sGson;
    }

    /**
     * Stores the object under the key; a null object clears the key.
     *
     * @param inBackground write the file on a background thread instead of before returning
     */
    public static void save(String key, Object object, boolean inBackground) {
        if (object == null) {
            clear(key);
            return;
        }
        final String json = getGson().toJson(object);
        PENDING.put(key, json);
        Future<?> write = WRITER.submit(() -> {
            write(key, json);
            PENDING.remove(key, json);
        });
        if (!inBackground) {
            try {
                write.get();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            } catch (ExecutionException e) {
                LogUtils.log(TAG, "could not write " + key, e);
            }
        }
    }

    public static void saveObject(String key, Object object, boolean inBackground) {
        save(key, object, inBackground);
    }

    /**
     * The object stored under the key, or null when there is none or it cannot be read as the
     * type.
     */
    public static <T> T get(String key, Class<T> type) {
        return get(key, (Type) type);
    }

    public static <T> T get(String key, Type type) {
        String json = PENDING.get(key);
        if (json == null) {
            json = read(key);
        }
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            return getGson().fromJson(json, type);
        } catch (RuntimeException e) {
            LogUtils.log(TAG, "could not read " + key, e);
            return null;
        }
    }

    public static Object readObject(String key, Type type) {
        return get(key, type);
    }

    public static void clear(String key) {
        PENDING.put(key, "");
        WRITER.execute(() -> {
            File file = getFile(key);
            if (file != null && file.exists() && !file.delete()) {
                LogUtils.log(TAG, "could not delete " + key);
            }
            PENDING.remove(key, "");
        });
    }

    private static void write(String key, String json) {
        File file = getFile(key);
        if (file == null) {
            return;
        }
        try {
            File parent = file.getParentFile();
            if (parent != null && !parent.exists() && !parent.mkdirs()) {
                throw new IOException("cannot create " + parent);
            }
            Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            LogUtils.log(TAG, "could not write " + key, e);
        }
    }

    private static String read(String key) {
        File file = getFile(key);
        if (file == null || !file.exists()) {
            return null;
        }
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            LogUtils.log(TAG, "could not read " + key, e);
            return null;
        }
    }

    /**
     * Null until the application context is known.
     */
    private static File getFile(String key) {
        Context context = GlobalApp.getApplicationContext();
        if (context == null) {
            return null;
        }
        try {
            return new File(new File(context.getFilesDir(), FOLDER), URLEncoder.encode(key, "UTF-8"));
        } catch (IOException e) {
            return null;
        }
    }
}
