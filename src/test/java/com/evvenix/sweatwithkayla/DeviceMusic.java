package com.evvenix.sweatwithkayla;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import stubs.spotify.SpotifySignInActivity;

/**
 * The device's side of workout music: its browser shows Spotify's sign-in page (the stand-in SpotifySignInActivity)
 * for the authorisation address the app opens, and its media player (Robolectric's) plays a stream for as long as
 * the stream's WAV header says; a stream it can't read fails as on a device. A host calls install() after pointing
 * the app at its server (Global.API_URL_PROPERTY).
 */
public final class DeviceMusic {

    private DeviceMusic() {
    }

    public static void install() {
        Uri accounts = Uri.parse(Global.getApiUrl("https://accounts.spotify.com"));
        ComponentName page = new ComponentName("com.android.browser", SpotifySignInActivity.class.getName());
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addCategory(Intent.CATEGORY_BROWSABLE);
        filter.addDataScheme(accounts.getScheme());
        filter.addDataAuthority(accounts.getHost(), accounts.getPort() < 0 ? null : String.valueOf(accounts.getPort()));
        filter.addDataPath("/authorize", android.os.PatternMatcher.PATTERN_LITERAL);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(page);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(page, filter);
        ShadowMediaPlayer.setMediaInfoProvider(DeviceMusic::play);
    }

    /** The stream's length from its WAV header, or null (the player fails) when it has none. */
    private static ShadowMediaPlayer.MediaInfo play(DataSource source) {
        try {
            Field address = DataSource.class.getDeclaredField("dataSource");
            address.setAccessible(true);
            HttpURLConnection connection = (HttpURLConnection) new URL((String) address.get(source)).openConnection();
            try (InputStream in = connection.getInputStream()) {
                ByteBuffer header = ByteBuffer.wrap(in.readNBytes(44)).order(ByteOrder.LITTLE_ENDIAN);
                if (header.limit() < 44 || header.getInt(0) != 0x46464952 /* RIFF */ || header.getInt(28) <= 0) {
                    return null;
                }
                return new ShadowMediaPlayer.MediaInfo((int) (header.getInt(40) * 1000L / header.getInt(28)), 0);
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            return null;
        }
    }
}
