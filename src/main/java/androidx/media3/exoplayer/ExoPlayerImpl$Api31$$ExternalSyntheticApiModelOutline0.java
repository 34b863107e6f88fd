/*
 * Collects one-line static wrappers, each forwarding to a single Android media framework call. The
 * calls cover audio offload and stream volume, codec capability checks, DRM offline licenses,
 * MediaParser extraction, and media metrics sessions with their event and metrics builders. No
 * state is kept: every method passes its arguments straight through and returns the framework's
 * result unchanged. A typical metrics flow creates a PlaybackSession from a MediaMetricsManager,
 * reads its LogSessionId, fills an event builder through the setter wrappers, and reports the
 * built event through the session.
 */
package androidx.media3.exoplayer;

import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioProfile;
import android.media.AudioTrack;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaDrm;
import android.media.MediaFormat;
import android.media.MediaParser;
import android.media.metrics.LogSessionId;
import android.media.metrics.MediaMetricsManager;
import android.media.metrics.NetworkEvent;
import android.media.metrics.PlaybackErrorEvent;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.PlaybackSession;
import android.media.metrics.PlaybackStateEvent;
import android.media.metrics.TrackChangeEvent;
import android.os.PersistableBundle;

import java.io.IOException;
import java.util.List;

/**
 * There are no fields and only the default constructor, so the class is used only through its
 * static methods. Many methods share a name, and the Java compiler picks among them by the static
 * types of the arguments at each call site.
 */
public final class ExoPlayerImpl$Api31$$ExternalSyntheticApiModelOutline0 {
    public static int m(AudioManager audioManager, int i) {
        return audioManager.getStreamMinVolume(i);
    }

    public static int m(AudioProfile audioProfile) {
        return audioProfile.getEncapsulationType();
    }

    /**
     * A null argument is returned unchanged as null, and any object that is not an AudioProfile
     * throws ClassCastException.
     */
    public static AudioProfile m(Object obj) {
        return (AudioProfile) obj;
    }

    public static AudioTrack.Builder m(AudioTrack.Builder builder, boolean z) {
        return builder.setOffloadedPlayback(z);
    }

    /**
     * The framework constructor takes width, height and frame rate in that order, so callers must
     * pass the arguments in the same order.
     */
    public static MediaCodecInfo.VideoCapabilities.PerformancePoint m(int i, int i2, int i3) {
        return new MediaCodecInfo.VideoCapabilities.PerformancePoint(i, i2, i3);
    }

    /**
     * This cast is named m_3 because a second m(Object) would have the same parameter list as the
     * AudioProfile cast, which Java does not allow; the casts at m_4 and m_8 are split out for the
     * same reason.
     */
    public static MediaCodecInfo.VideoCapabilities.PerformancePoint m_3(Object obj) {
        return (MediaCodecInfo.VideoCapabilities.PerformancePoint) obj;
    }

    public static MediaDrm.PlaybackComponent m(MediaDrm mediaDrm, byte[] bArr) {
        return mediaDrm.getPlaybackComponent(bArr);
    }

    /**
     * START is the seek point at position zero, and passing it to the seek wrapper below restarts
     * extraction from the beginning of the input.
     */
    public static MediaParser.SeekPoint m() {
        return MediaParser.SeekPoint.START;
    }

    /**
     * The String array holds the parser names MediaParser may choose from, and extracted output is
     * delivered to the given consumer.
     */
    public static MediaParser m(MediaParser.OutputConsumer outputConsumer, String[] strArr) {
        return MediaParser.create(outputConsumer, strArr);
    }

    public static LogSessionId m(PlaybackSession playbackSession) {
        return playbackSession.getSessionId();
    }

    public static MediaMetricsManager m_4(Object obj) {
        return (MediaMetricsManager) obj;
    }

    public static NetworkEvent.Builder m_5() {
        return new NetworkEvent.Builder();
    }

    public static NetworkEvent.Builder m(NetworkEvent.Builder builder, int i) {
        return builder.setNetworkType(i);
    }

    public static NetworkEvent.Builder m(NetworkEvent.Builder builder, long j) {
        return builder.setTimeSinceCreatedMillis(j);
    }

    public static PlaybackErrorEvent.Builder m_6() {
        return new PlaybackErrorEvent.Builder();
    }

    public static PlaybackErrorEvent.Builder m(PlaybackErrorEvent.Builder builder, int i) {
        return builder.setErrorCode(i);
    }

    public static PlaybackErrorEvent.Builder m(PlaybackErrorEvent.Builder builder, long j) {
        return builder.setTimeSinceCreatedMillis(j);
    }

    public static PlaybackErrorEvent.Builder m(PlaybackErrorEvent.Builder builder, Exception exc) {
        return builder.setException(exc);
    }

    public static PlaybackMetrics.Builder m_7() {
        return new PlaybackMetrics.Builder();
    }

    public static PlaybackMetrics.Builder m(PlaybackMetrics.Builder builder, int i) {
        return builder.setDrmType(i);
    }

    public static PlaybackMetrics.Builder m(PlaybackMetrics.Builder builder, long j) {
        return builder.setMediaDurationMillis(j);
    }

    public static PlaybackMetrics.Builder m_8(Object obj) {
        return (PlaybackMetrics.Builder) obj;
    }

    /**
     * Each call creates a new session, so every playback tracked needs its own call and keeps its
     * own LogSessionId.
     */
    public static PlaybackSession m(MediaMetricsManager mediaMetricsManager) {
        return mediaMetricsManager.createPlaybackSession();
    }

    public static PlaybackStateEvent.Builder m_9() {
        return new PlaybackStateEvent.Builder();
    }

    public static PlaybackStateEvent.Builder m(PlaybackStateEvent.Builder builder, int i) {
        return builder.setState(i);
    }

    /**
     * The int is the track type passed to the TrackChangeEvent.Builder constructor.
     */
    public static TrackChangeEvent.Builder m(int i) {
        return new TrackChangeEvent.Builder(i);
    }

    public static TrackChangeEvent.Builder m(TrackChangeEvent.Builder builder, float f) {
        return builder.setVideoFrameRate(f);
    }

    public static TrackChangeEvent.Builder m(TrackChangeEvent.Builder builder, long j) {
        return builder.setTimeSinceCreatedMillis(j);
    }

    public static TrackChangeEvent.Builder m(TrackChangeEvent.Builder builder, String str) {
        return builder.setCodecName(str);
    }

    /**
     * This is the only build wrapper here, so network, error and state event builders must be
     * built by the caller directly.
     */
    public static TrackChangeEvent m(TrackChangeEvent.Builder builder) {
        return builder.build();
    }

    public static PersistableBundle m(MediaCodec mediaCodec) {
        return mediaCodec.getMetrics();
    }

    public static String m(LogSessionId logSessionId) {
        return logSessionId.getStringId();
    }

    /**
     * The raw List is returned as the framework gives it, and its elements are the key set ids for
     * stored offline licenses.
     */
    public static List m(MediaDrm mediaDrm) {
        return mediaDrm.getOfflineLicenseKeySetIds();
    }

    public static void m_10() {}

    /**
     * This marks the end of the data written to an offloaded track, so the track can finish
     * playing what it already holds.
     */
    public static void m(AudioTrack audioTrack) {
        audioTrack.setOffloadEndOfStream();
    }

    public static void m(AudioTrack audioTrack, AudioTrack.StreamEventCallback streamEventCallback) {
        audioTrack.unregisterStreamEventCallback(streamEventCallback);
    }

    public static void m(AudioTrack audioTrack, LogSessionId logSessionId) {
        audioTrack.setLogSessionId(logSessionId);
    }

    /**
     * The separate name is required because m(MediaDrm, byte[]) already exists with identical
     * parameter types.
     */
    public static void m_11(MediaDrm mediaDrm, byte[] bArr) {
        mediaDrm.removeOfflineLicense(bArr);
    }

    public static void m(MediaFormat mediaFormat, String str) {
        mediaFormat.removeKey(str);
    }

    public static void m(MediaParser mediaParser, MediaParser.SeekPoint seekPoint) {
        mediaParser.seek(seekPoint);
    }

    public static void m(PlaybackSession playbackSession, NetworkEvent networkEvent) {
        playbackSession.reportNetworkEvent(networkEvent);
    }

    public static void m(PlaybackSession playbackSession, PlaybackErrorEvent playbackErrorEvent) {
        playbackSession.reportPlaybackErrorEvent(playbackErrorEvent);
    }

    public static void m(PlaybackSession playbackSession, PlaybackStateEvent playbackStateEvent) {
        playbackSession.reportPlaybackStateEvent(playbackStateEvent);
    }

    /**
     * Returns true when the first performance point can handle the load described by the second,
     * which lets a caller test whether a codec meets a required size and frame rate.
     */
    public static boolean m(MediaCodecInfo.VideoCapabilities.PerformancePoint performancePoint, MediaCodecInfo.VideoCapabilities.PerformancePoint performancePoint2) {
        return performancePoint.covers(performancePoint2);
    }

    /**
     * The call parses part of the input, and any IOException from the reader propagates to the
     * caller. A false result means extraction has reached the end of the source.
     */
    public static boolean m(MediaParser mediaParser, MediaParser.SeekableInputReader seekableInputReader) throws IOException {
        return mediaParser.advance(seekableInputReader);
    }

    /**
     * Compares two session ids by value through LogSessionId.equals rather than by reference.
     */
    public static boolean m(LogSessionId logSessionId, Object obj) {
        return logSessionId.equals(obj);
    }

    /**
     * The m$ names separate setters whose parameter lists match an existing m overload; here the
     * int sets the sub error code, while m(builder, int) sets the main code.
     */
    public static PlaybackErrorEvent.Builder m$1(PlaybackErrorEvent.Builder builder, int i) {
        return builder.setSubErrorCode(i);
    }

    public static PlaybackMetrics.Builder m$1(PlaybackMetrics.Builder builder, long j) {
        return builder.setNetworkTransferDurationMillis(j);
    }

    public static PlaybackMetrics.Builder m$1(PlaybackMetrics.Builder builder, String str) {
        return builder.setPlayerVersion(str);
    }

    public static TrackChangeEvent.Builder m$1(TrackChangeEvent.Builder builder, int i) {
        return builder.setWidth(i);
    }

    public static TrackChangeEvent.Builder m$1(TrackChangeEvent.Builder builder, String str) {
        return builder.setLanguageRegion(str);
    }

    /**
     * This is a static framework check, so no AudioManager instance is needed to ask whether a
     * format and attributes pair can be played through offload.
     */
    public static boolean m$1(AudioFormat audioFormat, AudioAttributes audioAttributes) {
        return AudioManager.isOffloadedPlaybackSupported(audioFormat, audioAttributes);
    }

    public static boolean m$1(MediaCodecInfo mediaCodecInfo) {
        return mediaCodecInfo.isHardwareAccelerated();
    }

    public static TrackChangeEvent.Builder m$2(TrackChangeEvent.Builder builder, int i) {
        return builder.setHeight(i);
    }

    public static TrackChangeEvent.Builder m$2(TrackChangeEvent.Builder builder, String str) {
        return builder.setLanguage(str);
    }

    /**
     * Aliases are codec names that point to another codec, and this check lets callers tell them
     * apart from the codec they point to.
     */
    public static boolean m$2(MediaCodecInfo mediaCodecInfo) {
        return mediaCodecInfo.isAlias();
    }

    /**
     * m$3 through m$6 each pick a different PlaybackMetrics setter for the same (builder, int)
     * signature, so the caller's choice of suffix decides which field is set.
     */
    public static PlaybackMetrics.Builder m$3(PlaybackMetrics.Builder builder, int i) {
        return builder.setAudioUnderrunCount(i);
    }

    public static PlaybackMetrics.Builder m$4(PlaybackMetrics.Builder builder, int i) {
        return builder.setVideoFramesDropped(i);
    }

    public static PlaybackMetrics.Builder m$5(PlaybackMetrics.Builder builder, int i) {
        return builder.setVideoFramesPlayed(i);
    }

    /**
     * This shares the m$5 name with the video frames played setter but takes a
     * TrackChangeEvent.Builder, so the argument type alone picks the audio sample rate setter.
     */
    public static TrackChangeEvent.Builder m$5(TrackChangeEvent.Builder builder, int i) {
        return builder.setAudioSampleRate(i);
    }

    public static PlaybackMetrics.Builder m$6(PlaybackMetrics.Builder builder, int i) {
        return builder.setStreamSource(i);
    }
}
