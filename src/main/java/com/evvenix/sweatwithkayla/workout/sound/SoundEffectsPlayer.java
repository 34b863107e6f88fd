package com.evvenix.sweatwithkayla.workout.sound;

import android.content.Context;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Handler;
import android.os.Looper;

import timber.log.Timber;

/**
 * The short sound effects of the workout screens, played as tones on the music stream so they mix
 * with the user's music.
 * <p>
 * Sound ids: 1 the end of a rest or timer, 2 one countdown beep, 3 the move to the next activity,
 * 4 a completed section, 5 a completed workout.
 */
public class SoundEffectsPlayer {

    private static final int SOUND_TIMER_COMPLETE = 1;
    private static final int SOUND_COUNTDOWN = 2;
    private static final int SOUND_NEXT_ACTIVITY = 3;
    private static final int SOUND_SECTION_COMPLETE = 4;
    private static final int SOUND_WORKOUT_COMPLETE = 5;

    private static final int VOLUME = 80;

    private static ToneGenerator toneGenerator;
    private static final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Prepares the player; the screens call it before their first sound. Calling it again keeps
     * the player already made.
     */
    public static synchronized void loadWorkoutSounds(Context context) {
        if (toneGenerator == null) {
            try {
                toneGenerator = new ToneGenerator(AudioManager.STREAM_MUSIC, VOLUME);
            } catch (RuntimeException e) {
                // The platform refuses a tone generator when no audio output is free.
                Timber.w(e, "Sound effects unavailable");
                toneGenerator = null;
            }
        }
    }

    /**
     * Plays the sound with the given id; unknown ids play nothing. Does nothing until
     * loadWorkoutSounds has prepared the player.
     */
    public static synchronized void playSound(int sound) {
        if (toneGenerator == null) {
            loadWorkoutSounds(null);
        }
        if (toneGenerator == null) {
            return;
        }
        switch (sound) {
            case SOUND_TIMER_COMPLETE:
                toneGenerator.startTone(ToneGenerator.TONE_PROP_BEEP2, 400);
                break;
            case SOUND_COUNTDOWN:
                toneGenerator.startTone(ToneGenerator.TONE_PROP_BEEP, 150);
                break;
            case SOUND_NEXT_ACTIVITY:
                toneGenerator.startTone(ToneGenerator.TONE_PROP_ACK, 250);
                break;
            case SOUND_SECTION_COMPLETE:
                toneGenerator.startTone(ToneGenerator.TONE_CDMA_ALERT_CALL_GUARD, 500);
                break;
            case SOUND_WORKOUT_COMPLETE:
                // Three rising beeps.
                toneGenerator.startTone(ToneGenerator.TONE_PROP_ACK, 200);
                handler.postDelayed(() -> playTone(ToneGenerator.TONE_PROP_ACK, 200), 250);
                handler.postDelayed(() -> playTone(ToneGenerator.TONE_PROP_BEEP2, 500), 500);
                break;
            default:
                break;
        }
    }

    /**
     * Same as playSound, under the name the Kotlin screens use.
     */
    public static void play(int sound) {
        playSound(sound);
    }

    private static synchronized void playTone(int tone, int durationMs) {
        if (toneGenerator != null) {
            toneGenerator.startTone(tone, durationMs);
        }
    }
}
