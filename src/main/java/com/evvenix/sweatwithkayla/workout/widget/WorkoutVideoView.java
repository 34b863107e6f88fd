package com.evvenix.sweatwithkayla.workout.widget;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * The muted, looping exercise demonstration video of the workout screens. It plays either the
 * cached copy of a video (a file URI from VideoCache) or streams its URL.
 * <p>
 * init only prepares a video so a list can start and stop it as it scrolls into view;
 * setVideoUrl and loadVideo also start it.
 */
public class WorkoutVideoView extends VideoView {

    /**
     * Told the video's size once it is prepared; isPortrait when it is taller than wide.
     */
    public interface VideoSizeListener {
        void onVideoSize(boolean isPortrait, int width, int height);
    }

    private String url;
    private boolean looping = true;
    private float volume = 0f;
    private boolean pausedByUser;
    private MediaPlayer mediaPlayer;
    private VideoSizeListener videoSizeListener;

    public WorkoutVideoView(Context context) {
        super(context);
        setUp();
    }

    public WorkoutVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setUp();
    }

    public WorkoutVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setUp();
    }

    private void setUp() {
        setOnPreparedListener(mp -> {
            mediaPlayer = mp;
            mp.setLooping(looping);
            mp.setVolume(volume, volume);
            if (videoSizeListener != null && mp.getVideoWidth() > 0 && mp.getVideoHeight() > 0) {
                videoSizeListener.onVideoSize(mp.getVideoHeight() > mp.getVideoWidth(), mp.getVideoWidth(), mp.getVideoHeight());
            }
        });
        // A video that cannot be played leaves the view blank rather than showing the platform's
        // error dialog.
        setOnErrorListener((mp, what, extra) -> true);
    }

    /**
     * Prepares url without starting it. isCachedUrl tells a cached file URI from a streamed URL.
     */
    public void init(String url, boolean isCachedUrl) {
        setSource(url, isCachedUrl);
    }

    /**
     * Prepares url and plays it.
     */
    public void setVideoUrl(String url, boolean isCachedUrl) {
        setSource(url, isCachedUrl);
        start();
    }

    /**
     * Same as setVideoUrl.
     */
    public void loadVideo(String url, boolean isCachedUrl) {
        setVideoUrl(url, isCachedUrl);
    }

    private void setSource(String url, boolean isCachedUrl) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (url.equals(this.url)) {
            return;
        }
        this.url = url;
        pausedByUser = false;
        mediaPlayer = null;
        setVideoURI(isCachedUrl || url.contains("://") ? Uri.parse(url) : Uri.fromFile(new java.io.File(url)));
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
        if (mediaPlayer != null) {
            mediaPlayer.setLooping(looping);
        }
    }

    /**
     * 0 (the default) mutes the video, 1 plays it at full volume.
     */
    public void setVolume(float volume) {
        this.volume = volume;
        if (mediaPlayer != null) {
            mediaPlayer.setVolume(volume, volume);
        }
    }

    public void setVideoSizeListener(VideoSizeListener videoSizeListener) {
        this.videoSizeListener = videoSizeListener;
    }

    /**
     * Plays the prepared video, unless the user paused it with a tap.
     */
    @Override
    public void start() {
        if (url != null && !pausedByUser) {
            super.start();
        }
    }

    /**
     * Pauses the video where it is, as when it scrolls out of view.
     */
    public void stop() {
        pause();
    }

    /**
     * Pauses a playing video, or plays a paused one; used for taps on the video.
     */
    public void togglePlayback() {
        if (isPlaying()) {
            pausedByUser = true;
            pause();
        } else {
            pausedByUser = false;
            start();
        }
    }

    /**
     * Stops the video and frees its player. A later init or setVideoUrl loads it again.
     */
    public void release() {
        stopPlayback();
        mediaPlayer = null;
        url = null;
    }
}
