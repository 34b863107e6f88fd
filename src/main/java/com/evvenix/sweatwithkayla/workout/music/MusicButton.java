/*
 * Draws the workout music button and keeps it in step with the shared music player. update()
 * rereads the globally selected playlist, the music service's login state and the player's state.
 * It then draws either the playlist artwork and title, or a tinted note with the select-playlist
 * text. It runs on construction, on setColor, on attach and on every player event. The player
 * callback is registered only while the view is attached.
 */
package com.evvenix.sweatwithkayla.workout.music;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.databinding.MusicButtonBinding;
import com.evvenix.sweatwithkayla.entities.music.SweatPlaylist;
import com.evvenix.sweatwithkayla.globals.GlobalMusic;
import com.evvenix.sweatwithkayla.music.ActiveMusicPlayer;
import com.evvenix.sweatwithkayla.music.MusicService;
import com.evvenix.sweatwithkayla.music.PlayerCallback;
import com.evvenix.sweatwithkayla.utils.Images;

/**
 * The music button of the workout screens: the playlist's artwork and title while workout music
 * is on, and a music note with "Select a playlist" otherwise. It follows the music player for as
 * long as it is attached.
 */
public class MusicButton extends FrameLayout {

    /**
     * Inflated straight into this FrameLayout (attachToRoot true), so the button has no separate
     * root view.
     */
    private final MusicButtonBinding binding;
    /**
     * Text and note tint, white unless setColor changes it.
     */
    private int color = Color.WHITE;

    /**
     * Every player event simply redraws. The callback is kept as a field so that the same instance
     * registered on attach can be removed on detach.
     */
    private final PlayerCallback playerCallback = new PlayerCallback() {
        @Override
        public void onTrackReady() {
            update();
        }

        @Override
        public void onPlay() {
            update();
        }

        @Override
        public void onPaused() {
            update();
        }

        @Override
        public void onStop() {
            update();
        }

        @Override
        public void onPlayerError() {
            update();
        }
    };

    public MusicButton(@NonNull Context context) {
        this(context, null);
    }

    public MusicButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MusicButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = MusicButtonBinding.inflate(LayoutInflater.from(context), this, true);
        // Draws once right away so the button has content before it is attached. In the layout
        // editor this draws the placeholder.
        update();
    }

    /**
     * Tints the note and the text.
     */
    public void setColor(int color) {
        this.color = color;
        update();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Redraws after registering, because playback may have changed while the view was detached
        // and no callbacks were received.
        ActiveMusicPlayer.getInstance().addPlaybackCallback(playerCallback);
        update();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregisters before detaching so the singleton player neither keeps this view alive nor
        // redraws it off screen.
        ActiveMusicPlayer.getInstance().removePlaybackCallback(playerCallback);
        super.onDetachedFromWindow();
    }

    private void update() {
        SweatPlaylist playlist = GlobalMusic.getSelectedPlaylist();
        binding.text.setTextColor(color);
        // The placeholder is used when any of four conditions holds: the layout editor, no
        // playlist selected, a logged-out music service, or a player that is not actively playing.
        // isInEditMode is tested first, so the editor never reaches the singletons.
        if (isInEditMode() || playlist == null || MusicService.getService().isLoggedOut()
                || ActiveMusicPlayer.getInstance().getPlayerState().isNotActivePlaying()) {
            binding.image.setImageResource(R.drawable.workout_no_music);
            // Only the note is tinted; the artwork branch clears the filter so the image keeps its
            // own colours.
            binding.image.setColorFilter(color);
            binding.text.setText(R.string.select_playlist);
        } else {
            binding.image.setColorFilter(null);
            Images.loadImage(playlist.image, binding.image, Images.IMAGE_LOADER_OPTIONS_WITH_FADE_IN);
            binding.text.setText(playlist.title);
        }
    }
}
