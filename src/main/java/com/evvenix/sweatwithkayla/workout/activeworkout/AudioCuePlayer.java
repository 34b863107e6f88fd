package com.evvenix.sweatwithkayla.workout.activeworkout;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.text.TextUtils;

import com.evvenix.sweatwithkayla.workout.VideoCache;

import timber.log.Timber;

/**
 * Plays the trainer's voice cues during a workout. A cue is played from the media cache when it
 * has been downloaded, and streamed otherwise. While a cue plays, other audio (the user's music)
 * is ducked through a transient audio focus request; yoga workouts hold that focus for the whole
 * session instead (requestPermanentAudioFocus).
 */
public class AudioCuePlayer {

    private static AudioCuePlayer instance;

    private final Context context;
    private final AudioManager audioManager;
    private final AudioFocusRequest cueFocusRequest;
    private final AudioFocusRequest permanentFocusRequest;
    private final AudioManager.OnAudioFocusChangeListener focusChangeListener = focusChange -> { };

    private MediaPlayer mediaPlayer;
    private String currentUrl;
    private Runnable onCompleted;
    private boolean enabled = true;
    private boolean loading;
    private boolean paused;
    private boolean permanentFocus;

    private AudioCuePlayer(Context context) {
        this.context = context.getApplicationContext();
        this.audioManager = (AudioManager) this.context.getSystemService(Context.AUDIO_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AudioAttributes attributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_ASSISTANCE_NAVIGATION_GUIDANCE)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                    .build();
            cueFocusRequest = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK)
                    .setAudioAttributes(attributes)
                    .setOnAudioFocusChangeListener(focusChangeListener)
                    .build();
            permanentFocusRequest = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK)
                    .setAudioAttributes(attributes)
                    .setOnAudioFocusChangeListener(focusChangeListener)
                    .build();
        } else {
            cueFocusRequest = null;
            permanentFocusRequest = null;
        }
    }

    /**
     * The shared player of the workout screens.
     */
    public static synchronized AudioCuePlayer getInstance(Context context) {
        if (instance == null) {
            instance = new AudioCuePlayer(context);
        }
        return instance;
    }

    /**
     * A player of its own, for a caller (the running service) that must not share its cues.
     */
    public static AudioCuePlayer newInstance(Context context) {
        return new AudioCuePlayer(context);
    }

    public void enable() {
        enabled = true;
    }

    /**
     * Stops any cue playing and ignores later ones until enable.
     */
    public void disable() {
        enabled = false;
        stop();
    }

    public String getCurrentUrl() {
        return currentUrl;
    }

    public boolean isPlaying() {
        return mediaPlayer != null && !loading && !paused && mediaPlayer.isPlaying();
    }

    public boolean isLoading() {
        return loading;
    }

    public boolean isPaused() {
        return paused;
    }

    /**
     * Plays the cue at url, stopping the cue before it. onStarted runs when playback begins and
     * onCompleted when it ends; either may be null. Does nothing while disabled.
     */
    public void playCue(String url, Runnable onStarted, Runnable onCompleted) {
        if (!enabled || TextUtils.isEmpty(url)) {
            return;
        }
        stop();
        currentUrl = url;
        this.onCompleted = onCompleted;
        String cached = VideoCache.getInstance(context).getCachedPath(url);
        MediaPlayer player = new MediaPlayer();
        mediaPlayer = player;
        loading = true;
        paused = false;
        try {
            player.setAudioAttributes(new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_ASSISTANCE_NAVIGATION_GUIDANCE)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                    .build());
            player.setDataSource(cached != null ? cached : url);
            player.setOnPreparedListener(mp -> {
                if (mediaPlayer != mp) {
                    return;
                }
                loading = false;
                if (paused) {
                    return;
                }
                requestCueFocus();
                mp.start();
                if (onStarted != null) {
                    onStarted.run();
                }
            });
            player.setOnCompletionListener(new AudioCompletionListener(this));
            player.setOnErrorListener((mp, what, extra) -> {
                Timber.w("Audio cue failed (%d, %d): %s", what, extra, url);
                onPlaybackCompleted(this);
                return true;
            });
            player.prepareAsync();
        } catch (Exception e) {
            Timber.w(e, "Audio cue failed: %s", url);
            onPlaybackCompleted(this);
        }
    }

    /**
     * Called when the current cue has played to its end (or failed): frees the player, gives the
     * focus back and runs the cue's completion.
     */
    public static void onPlaybackCompleted(AudioCuePlayer audioCuePlayer) {
        Runnable completed = audioCuePlayer.onCompleted;
        audioCuePlayer.release();
        if (completed != null) {
            completed.run();
        }
    }

    public void pause() {
        if (mediaPlayer == null) {
            return;
        }
        paused = true;
        if (!loading && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    public void resume() {
        if (mediaPlayer == null || !paused) {
            return;
        }
        paused = false;
        if (!loading) {
            requestCueFocus();
            mediaPlayer.start();
        }
    }

    /**
     * Stops the current cue without running its completion.
     */
    public void stop() {
        release();
    }

    private void release() {
        if (mediaPlayer != null) {
            MediaPlayer player = mediaPlayer;
            mediaPlayer = null;
            try {
                player.reset();
            } catch (IllegalStateException ignored) {
                // Already released by the platform.
            }
            player.release();
        }
        currentUrl = null;
        onCompleted = null;
        loading = false;
        paused = false;
        abandonCueFocus();
    }

    /**
     * Holds ducking focus until abandonPermanentAudioFocus, so music stays lowered for the whole
     * of a guided (yoga) workout rather than only under each cue.
     */
    public void requestPermanentAudioFocus() {
        permanentFocus = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            audioManager.requestAudioFocus(permanentFocusRequest);
        } else {
            audioManager.requestAudioFocus(focusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK);
        }
    }

    public void abandonPermanentAudioFocus() {
        permanentFocus = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            audioManager.abandonAudioFocusRequest(permanentFocusRequest);
        } else {
            audioManager.abandonAudioFocus(focusChangeListener);
        }
    }

    private void requestCueFocus() {
        if (permanentFocus) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            audioManager.requestAudioFocus(cueFocusRequest);
        } else {
            audioManager.requestAudioFocus(focusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK);
        }
    }

    private void abandonCueFocus() {
        if (permanentFocus && Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            audioManager.abandonAudioFocusRequest(cueFocusRequest);
        } else {
            audioManager.abandonAudioFocus(focusChangeListener);
        }
    }
}
