/*
 * Keeps one process-wide player that walks a filtered track list with a single MediaPlayer at a
 * time; each new track releases the one before. Apart from reset, which returns to STATE_NONE
 * silently, state changes go through setState, which notifies the registered PlayerCallbacks only
 * on a real change. stop keeps the queue and stores the playing position on the SweatTrack, which
 * playTrack seeks to if that track object is played again. Audio focus is requested before the
 * first track and abandoned when playback stops, ends or fails; focus changes pause, duck or stop
 * the current player.
 */
package com.evvenix.sweatwithkayla.music;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.text.TextUtils;

import com.evvenix.sweatwithkayla.entities.music.SweatPlaylist;
import com.evvenix.sweatwithkayla.entities.music.SweatTrack;
import com.evvenix.sweatwithkayla.globals.GlobalApp;
import com.evvenix.sweatwithkayla.globals.GlobalMusic;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import timber.log.Timber;

/**
 * Plays the playlist the user picked for workouts, track after track, through the platform media
 * player. It takes the music audio focus; the trainer's voice cues duck it (or pause it, see
 * pauseOnDuck), and it stops when another app takes the focus for good.
 */
public class ActiveMusicPlayer {

    /**
     * Created lazily under the class lock and never cleared.
     */
    private static ActiveMusicPlayer instance;

    /**
     * Copy-on-write, so a callback may add or remove callbacks while setState or onTrackReady
     * iterates the list.
     */
    private final List<PlayerCallback> callbacks = new CopyOnWriteArrayList<>();
    /**
     * One listener instance, so the pre-Oreo abandonAudioFocus call matches the listener passed to
     * requestAudioFocus.
     */
    private final AudioManager.OnAudioFocusChangeListener focusChangeListener = this::onAudioFocusChange;
    /**
     * Built once, on Oreo and later, and reused for both request and abandon.
     */
    private AudioFocusRequest focusRequest;

    private MediaPlayer mediaPlayer;
    private SweatPlaylist playlist;
    private final List<SweatTrack> tracks = new ArrayList<>();
    private int trackIndex;
    private int stateCode = PlayerState.STATE_NONE;
    private boolean pauseOnDuck = true;
    /**
     * Set only when a focus loss paused the music, so regaining focus resumes only that kind of
     * pause.
     */
    private boolean pausedForFocus;

    private ActiveMusicPlayer() {
    }

    public static synchronized ActiveMusicPlayer getInstance() {
        if (instance == null) {
            instance = new ActiveMusicPlayer();
        }
        return instance;
    }

    /**
     * Stops the workout music and forgets the queue, as when a workout ends.
     */
    public static void stopMusic() {
        // stop releases the player and focus and notifies onStop if playback was active; reset
        // then drops the queue.
        ActiveMusicPlayer player = getInstance();
        player.stop();
        player.reset();
    }

    /**
     * Plays tracks of playlist from the first one, replacing whatever was playing. Tracks without
     * a playable address are skipped.
     */
    public void play(SweatPlaylist playlist, List<SweatTrack> playlistTracks) {
        // Stopping first saves the position of the track being replaced and releases its player
        // and focus before the queue is rebuilt.
        stop();
        this.playlist = playlist;
        tracks.clear();
        for (SweatTrack track : playlistTracks) {
            if (track != null && !TextUtils.isEmpty(track.uri)) {
                tracks.add(track);
            }
        }
        trackIndex = 0;
        // E.g. a list whose only track has an empty uri ends here in STATE_ERROR without asking
        // for focus.
        if (tracks.isEmpty()) {
            setState(PlayerState.STATE_ERROR);
            return;
        }
        // Nothing plays without focus; requestFocus counts a missing AudioManager as granted.
        if (!requestFocus()) {
            setState(PlayerState.STATE_STOPPED);
            return;
        }
        playTrack(trackIndex);
    }

    private void playTrack(int index) {
        releasePlayer();
        SweatTrack track = tracks.get(index);
        MediaPlayer player = new MediaPlayer();
        mediaPlayer = player;
        setState(PlayerState.STATE_BUFFERING);
        try {
            player.setAudioAttributes(new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .build());
            player.setDataSource(track.uri);
            player.setOnPreparedListener(mp -> {
                // A player already replaced by a newer one is ignored, so a late prepare for an
                // earlier track cannot start alongside the current one.
                if (mediaPlayer != mp) {
                    return;
                }
                // Applied per player, since each new MediaPlayer starts at full volume.
                applyVolume();
                for (PlayerCallback callback : callbacks) {
                    callback.onTrackReady();
                }
                // Resumes a track stopped mid-play at its saved millisecond position.
                if (track.position > 0) {
                    mp.seekTo((int) track.position);
                }
                mp.start();
                setState(PlayerState.STATE_PLAYING);
            });
            player.setOnCompletionListener(mp -> {
                // Clearing the position makes a replay start from the beginning. With 3 tracks,
                // completion at index 1 plays index 2; completion at index 2 releases the player
                // and focus and stops.
                track.position = 0;
                if (trackIndex + 1 < tracks.size()) {
                    trackIndex++;
                    playTrack(trackIndex);
                } else {
                    releasePlayer();
                    abandonFocus();
                    setState(PlayerState.STATE_STOPPED);
                }
            });
            // Returning true marks the error handled, so MediaPlayer does not also call the
            // completion listener, which would move on to the next track.
            player.setOnErrorListener((mp, what, extra) -> {
                Timber.w("Music track failed (%d, %d): %s", what, extra, track.uri);
                releasePlayer();
                abandonFocus();
                setState(PlayerState.STATE_ERROR);
                return true;
            });
            player.prepareAsync();
        } catch (Exception e) {
            // Covers setDataSource and setup failures, ending the same way as a playback error.
            Timber.w(e, "Music track failed: %s", track.uri);
            releasePlayer();
            abandonFocus();
            setState(PlayerState.STATE_ERROR);
        }
    }

    /**
     * Mutes or unmutes the music; the choice is kept for later workouts.
     */
    public void setMuted(boolean muted) {
        GlobalMusic.setMuted(muted);
        applyVolume();
    }

    private void applyVolume() {
        if (mediaPlayer != null) {
            // Mute means full silence, otherwise full volume; the 0.3 duck volume is set
            // separately in onAudioFocusChange.
            float volume = GlobalMusic.isMuted() ? 0f : 1f;
            mediaPlayer.setVolume(volume, volume);
        }
    }

    /**
     * With true (the default) the music pauses while a voice cue plays; with false it keeps
     * playing, lowered, as guided workouts need.
     */
    public void pauseOnDuck(boolean pauseOnDuck) {
        this.pauseOnDuck = pauseOnDuck;
    }

    public void addPlaybackCallback(PlayerCallback callback) {
        // Null and duplicate callbacks are ignored, so each one is notified once per change.
        if (callback != null && !callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void removePlaybackCallback(PlayerCallback callback) {
        callbacks.remove(callback);
    }

    public PlayerState getPlayerState() {
        // The playlist image is reported in every state except STATE_NONE.
        String image = playlist == null ? null : playlist.image;
        return new PlayerState(stateCode, stateCode == PlayerState.STATE_NONE ? null : image);
    }

    /**
     * Stops playback and keeps the queue; the stopped track's position is remembered.
     */
    public void stop() {
        // The position is saved only while playing or paused, not while the track is still
        // buffering.
        if (mediaPlayer != null && !tracks.isEmpty()
                && (stateCode == PlayerState.STATE_PLAYING || stateCode == PlayerState.STATE_PAUSED)) {
            SweatTrack track = tracks.get(trackIndex);
            track.position = mediaPlayer.getCurrentPosition();
        }
        // Read before the release, so onStop fires only if PlayerState judged the player active
        // beforehand.
        boolean wasActive = !getPlayerState().isNotActivePlaying();
        releasePlayer();
        abandonFocus();
        if (wasActive) {
            setState(PlayerState.STATE_STOPPED);
        }
    }

    /**
     * Forgets the playlist and its queue.
     */
    public void reset() {
        // stateCode is written directly, so callbacks are not told of the return to STATE_NONE.
        releasePlayer();
        playlist = null;
        tracks.clear();
        trackIndex = 0;
        stateCode = PlayerState.STATE_NONE;
    }

    private void releasePlayer() {
        if (mediaPlayer != null) {
            // The field is cleared before release, so the prepared listener's comparison already
            // sees this player as replaced.
            MediaPlayer player = mediaPlayer;
            mediaPlayer = null;
            player.release();
        }
    }

    private void setState(int code) {
        // Repeated states are dropped, so callbacks see each change once; STATE_BUFFERING and
        // STATE_NONE notify nobody.
        if (stateCode == code) {
            return;
        }
        stateCode = code;
        for (PlayerCallback callback : callbacks) {
            switch (code) {
                case PlayerState.STATE_PLAYING:
                    callback.onPlay();
                    break;
                case PlayerState.STATE_PAUSED:
                    callback.onPaused();
                    break;
                case PlayerState.STATE_STOPPED:
                    callback.onStop();
                    break;
                case PlayerState.STATE_ERROR:
                    callback.onPlayerError();
                    break;
                default:
                    break;
            }
        }
    }

    private void onAudioFocusChange(int focusChange) {
        // Focus events with no player, e.g. after playback ended, are ignored.
        if (mediaPlayer == null) {
            return;
        }
        switch (focusChange) {
            // A permanent loss stops playback and abandons focus, so the music does not come back
            // on its own.
            case AudioManager.AUDIOFOCUS_LOSS:
                stop();
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                pauseForFocus();
                break;
            // With pauseOnDuck false the music keeps playing at 0.3 volume, or stays silent if
            // muted.
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                if (pauseOnDuck) {
                    pauseForFocus();
                } else if (!GlobalMusic.isMuted()) {
                    mediaPlayer.setVolume(0.3f, 0.3f);
                }
                break;
            case AudioManager.AUDIOFOCUS_GAIN:
                // Restores full or muted volume after ducking, then resumes only a pause that a
                // focus loss caused.
                applyVolume();
                if (pausedForFocus && stateCode == PlayerState.STATE_PAUSED) {
                    pausedForFocus = false;
                    mediaPlayer.start();
                    setState(PlayerState.STATE_PLAYING);
                }
                break;
            default:
                break;
        }
    }

    private void pauseForFocus() {
        // Only a track in STATE_PLAYING that MediaPlayer reports as playing is paused.
        if (stateCode == PlayerState.STATE_PLAYING && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            pausedForFocus = true;
            setState(PlayerState.STATE_PAUSED);
        }
    }

    private AudioManager audioManager() {
        Context context = GlobalApp.getApplicationContext();
        return context == null ? null : (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    private boolean requestFocus() {
        AudioManager audioManager = audioManager();
        if (audioManager == null) {
            return true;
        }
        int result;
        // With setWillPauseWhenDucked(true) the system reports duck losses to the listener instead
        // of lowering the volume itself, leaving pauseOnDuck to decide.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (focusRequest == null) {
                focusRequest = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                        .setAudioAttributes(new AudioAttributes.Builder()
                                .setUsage(AudioAttributes.USAGE_MEDIA)
                                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                                .build())
                        .setWillPauseWhenDucked(true)
                        .setOnAudioFocusChangeListener(focusChangeListener)
                        .build();
            }
            result = audioManager.requestAudioFocus(focusRequest);
        } else {
            result = audioManager.requestAudioFocus(focusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        }
        // Any result other than GRANTED is treated as a refusal.
        return result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }

    private void abandonFocus() {
        AudioManager audioManager = audioManager();
        if (audioManager == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Nothing to abandon if no request was ever built.
            if (focusRequest != null) {
                audioManager.abandonAudioFocusRequest(focusRequest);
            }
        } else {
            audioManager.abandonAudioFocus(focusChangeListener);
        }
    }
}
