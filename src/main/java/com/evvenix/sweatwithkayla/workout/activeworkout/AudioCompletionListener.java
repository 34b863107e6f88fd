/*
 * Forwards MediaPlayer completion to AudioCuePlayer.onPlaybackCompleted for the cue player given
 * at construction, so a finished clip hands control back to that player.
 */
package com.evvenix.sweatwithkayla.workout.activeworkout;

import android.media.MediaPlayer;

public final class AudioCompletionListener implements MediaPlayer.OnCompletionListener {
    public final AudioCuePlayer audioCuePlayer;

    @Override // android.media.MediaPlayer.OnCompletionListener
    public final void onCompletion(MediaPlayer mediaPlayer) {
        AudioCuePlayer.onPlaybackCompleted(this.audioCuePlayer);
    }

    public AudioCompletionListener(AudioCuePlayer audioCuePlayer) {
        this.audioCuePlayer = audioCuePlayer;
    }
}
