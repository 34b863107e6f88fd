package com.evvenix.sweatwithkayla.workout;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Keeps downloaded workout media (exercise videos and audio cues) in the app's cache folder, one
 * file per URL. Screens ask for the cached copy first and fall back to streaming the URL.
 */
public class VideoCache {

    /**
     * Told on the main thread when a download ends. The cache calls onComplete and onError; their
     * default bodies forward to onCacheReady and onCacheError, so a listener overrides whichever
     * pair it prefers.
     */
    public interface CacheListener {
        default void onComplete(String url, String path) {
            onCacheReady(url, path);
        }

        default void onError(String url, Throwable error) {
            onCacheError(url, error);
        }

        default void onCacheReady(String remoteUrl, String localPath) {
        }

        default void onCacheError(String remoteUrl, Throwable e) {
        }
    }

    private static final String CACHE_FOLDER = "workout_media";
    private static VideoCache instance;

    private final File folder;
    private final OkHttpClient client = new OkHttpClient();
    private final ExecutorService executor = Executors.newFixedThreadPool(2);
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Listeners of downloads in progress, by URL, so a URL asked for twice is fetched once.
     */
    private final Map<String, List<CacheListener>> pending = new HashMap<>();

    private VideoCache(Context context) {
        folder = new File(context.getCacheDir(), CACHE_FOLDER);
    }

    public static synchronized VideoCache getInstance(Context context) {
        if (instance == null) {
            instance = new VideoCache(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * The cached copy of url as a file URI, or null when it is not cached (or url is empty).
     */
    public String getUrl(String url) {
        String path = getCachedPath(url);
        return path == null ? null : Uri.fromFile(new File(path)).toString();
    }

    /**
     * The path of the cached copy of url, or null when it is not cached.
     */
    public String getCachedPath(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        File file = fileFor(url);
        return file.exists() && file.length() > 0 ? file.getAbsolutePath() : null;
    }

    /**
     * Downloads url into the cache unless it is there already. The listener hears the outcome on
     * the main thread; a cached URL is reported as complete straight away.
     */
    public void cache(String url, CacheListener listener) {
        String path = getCachedPath(url);
        if (path != null) {
            if (listener != null) {
                listener.onComplete(url, path);
            }
            return;
        }
        if (TextUtils.isEmpty(url)) {
            if (listener != null) {
                listener.onError(url, new IllegalArgumentException("Empty media url"));
            }
            return;
        }
        synchronized (pending) {
            List<CacheListener> listeners = pending.get(url);
            if (listeners != null) {
                if (listener != null) {
                    listeners.add(listener);
                }
                return;
            }
            listeners = new ArrayList<>();
            if (listener != null) {
                listeners.add(listener);
            }
            pending.put(url, listeners);
        }
        executor.execute(() -> fetch(url));
    }

    /**
     * Same as cache.
     */
    public void download(String url, CacheListener listener) {
        cache(url, listener);
    }

    private void fetch(String url) {
        File target = fileFor(url);
        File partial = new File(target.getPath() + ".part");
        Throwable failure = null;
        try {
            if (!folder.exists() && !folder.mkdirs()) {
                throw new IOException("Cannot create " + folder);
            }
            Request request = new Request.Builder().url(url).build();
            try (Response response = client.newCall(request).execute()) {
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) {
                    throw new IOException("HTTP " + response.code() + " for " + url);
                }
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(partial)) {
                    byte[] buffer = new byte[16 * 1024];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }
                }
            }
            if (!partial.renameTo(target)) {
                throw new IOException("Cannot store " + target);
            }
        } catch (Exception e) {
            failure = e;
            partial.delete();
        }
        List<CacheListener> listeners;
        synchronized (pending) {
            listeners = pending.remove(url);
        }
        if (listeners == null) {
            return;
        }
        final Throwable error = failure;
        final String path = target.getAbsolutePath();
        mainHandler.post(() -> {
            for (CacheListener listener : listeners) {
                if (error == null) {
                    listener.onComplete(url, path);
                } else {
                    listener.onError(url, error);
                }
            }
        });
    }

    /**
     * One file per URL, named by the URL's hash and keeping its extension so players can tell the
     * media type.
     */
    private File fileFor(String url) {
        String extension = "";
        String lastSegment = Uri.parse(url).getLastPathSegment();
        if (lastSegment != null && lastSegment.lastIndexOf('.') > 0) {
            extension = lastSegment.substring(lastSegment.lastIndexOf('.'));
        }
        return new File(folder, hash(url) + extension);
    }

    private static String hash(String value) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-1");
            return String.format("%040x", new BigInteger(1, digest.digest(value.getBytes())));
        } catch (NoSuchAlgorithmException e) {
            return Integer.toHexString(value.hashCode());
        }
    }
}
