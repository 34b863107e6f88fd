package com.evvenix.sweatwithkayla.sound;

import android.content.Context;
import android.media.AudioManager;
import android.media.ToneGenerator;

import com.evvenix.sweatwithkayla.utils.Vibrator;

/**
 * The alert played when a timed part of a workout ends: a siren-like tone on the notification
 * stream, with an optional vibration.
 */
public class SoundPlayer {

    private static final int SIREN_DURATION_MS = 1000;
    private static final int SIREN_VOLUME = 100;

    private static SoundPlayer sInstance;

    private ToneGenerator toneGenerator;

    private SoundPlayer() {
    }

    public static synchronized SoundPlayer getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new SoundPlayer();
        }
        return sInstance;
    }

    public synchronized void playSirenAndVibrate(Context context, boolean vibrate) {
        try {
            if (toneGenerator == null) {
                toneGenerator = new ToneGenerator(AudioManager.STREAM_NOTIFICATION, SIREN_VOLUME);
            }
            toneGenerator.startTone(ToneGenerator.TONE_CDMA_HIGH_L, SIREN_DURATION_MS);
        } catch (RuntimeException e) {
            // ToneGenerator throws when the audio system refuses it; the vibration still runs
            toneGenerator = null;
        }
        if (vibrate) {
            Vibrator.vibrate(context);
        }
    }
}
