/*
 * Plays a video on this TextureView's surface. The surface and the source can arrive in either
 * order, and play runs whenever both are present, releasing any earlier player first. Once
 * prepared, the player starts muted and the caller's prepared listener is told. Errors go to the
 * caller's error listener. Destroying the surface releases both the player and the surface.
 */
package com.evvenix.sweatwithkayla.ui;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

/**
 * Plays a muted video from a Uri inside a TextureView, starting as soon as both the surface and
 * the video are ready. The prepared and error listeners are those of the MediaPlayer.
 */
public class CustomVideoTextureView extends TextureView implements TextureView.SurfaceTextureListener {

    /**
     * mediaPlayer is null whenever no video is loaded.
     */
    private MediaPlayer mediaPlayer;
    private Uri source;
    private boolean looping;
    private Surface surface;
    private MediaPlayer.OnPreparedListener preparedListener;
    private MediaPlayer.OnErrorListener errorListener;

    public CustomVideoTextureView(Context context) {
        super(context);
        setSurfaceTextureListener(this);
    }

    public CustomVideoTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSurfaceTextureListener(this);
    }

    public CustomVideoTextureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setSurfaceTextureListener(this);
    }

    public void setSource(Uri source) {
        this.source = source;
        // Before the surface exists this only stores the source; onSurfaceTextureAvailable starts
        // playback later.
        if (surface != null) {
            play();
        }
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
        // Applies to the current player now; play applies it to every later player.
        if (mediaPlayer != null) {
            mediaPlayer.setLooping(looping);
        }
    }

    public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
        preparedListener = listener;
    }

    public void setOnErrorListener(MediaPlayer.OnErrorListener listener) {
        errorListener = listener;
    }

    private void play() {
        // Releasing first lets a new source replace a running video.
        release();
        if (source == null || surface == null) {
            return;
        }
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(getContext(), source);
        } catch (Exception e) {
            // A source that can't be opened is reported as MEDIA_ERROR_UNKNOWN with extra
            // MEDIA_ERROR_IO, and then the player is dropped.
            if (errorListener != null) {
                errorListener.onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
            }
            release();
            return;
        }
        mediaPlayer.setSurface(surface);
        mediaPlayer.setLooping(looping);
        mediaPlayer.setVolume(0f, 0f);
        mediaPlayer.setOnPreparedListener(mp -> {
            mp.start();
            if (preparedListener != null) {
                preparedListener.onPrepared(mp);
            }
        });
        mediaPlayer.setOnErrorListener((mp, what, extra) -> errorListener != null && errorListener.onError(mp, what, extra));
        // prepareAsync returns at once; playback begins in the prepared listener above.
        mediaPlayer.prepareAsync();
    }

    private void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        surface = new Surface(texture);
        play();
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        // The player goes before the surface it draws into.
        release();
        if (surface != null) {
            surface.release();
            surface = null;
        }
        // Returning true lets TextureView release the SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }
}
