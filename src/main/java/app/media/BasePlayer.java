/*
 * Base for a player-like object that implements several interfaces while keeping a single untyped
 * field, value, whose content depends on the constructor used. Each method casts value to what it
 * needs. Timeline queries need a Window, lookupIndex needs a Bag, queue tracking needs a Set,
 * thread checks need a MeasurementAppContext, and the descriptor getters need Annotations or Type.
 * Calling a method meant for another role fails on the cast. Every navigation and seek helper ends
 * in the abstract seekToPeriod. Queue transitions go to onQueueNonEmpty and onQueueEmpty.
 */
package app.media;

import android.content.Context;
import android.os.Bundle;

import app.player.LoadRequest;
import app.player.Player;
import app.player.Window;
import app.player.Timeline;
import app.player.util.ArrayUtils;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

import app.extractor.TrackOutput;

import app.types.Type;

import app.checks.ImageLoadChecker;

import app.analytics.ServiceComponent;
import app.analytics.MeasurementAppContext;
import app.analytics.MeasurementClient;
import app.analytics.DiagnosticLogger;

import app.events.EventListener;
import app.control.Controller;
import app.time.Clock;
import app.scope.Scope;
import app.collections.Bag;

public abstract class BasePlayer
implements Annotated,
EventListener,
Player,
Controller,
MeasurementClient {
    /**
     * Single role-dependent slot; accessors cast it without checking which constructor filled it.
     */
    public Object value;

    public BasePlayer(MeasurementAppContext measurementAppContext) {
        ImageLoadChecker.checkNotNull(measurementAppContext);
        this.value = measurementAppContext;
    }

    // the held value depends on the role this instance is created for
    public BasePlayer(int n) {
        // Role 2 supplies the Window reused by timeline queries. Role 5 supplies an identity-keyed
        // set, so setQueued compares objects by reference rather than equals. Any unlisted role, 0
        // included, supplies a Bag for lookupIndex.
        switch (n) {
            case 2:
                this.value = new Window();
                return;
            case 3:
                this.value = new Bundle();
                return;
            case 5:
                this.value = Collections.newSetFromMap(new IdentityHashMap<>());
                return;
            default:
                this.value = new Bag();
                return;
        }
    }

    public BasePlayer(Annotations annotations) {
        // throwNullAnnotationsError always throws, so a null argument never reaches the field.
        if (annotations == null) {
            BasePlayer.throwNullAnnotationsError(0);
        }
        this.value = annotations;
    }

    public BasePlayer(Type serviceClient) {
        if (serviceClient == null) {
            BasePlayer.throwNullTypeError(0);
        }
        this.value = serviceClient;
    }

    /**
     * Unlike the Annotations and Type constructors, this one stores null without complaint.
     */
    public BasePlayer(TrackOutput trackOutput) {
        this.value = trackOutput;
    }

    /**
     * Builds a not-null message and always throws. Mode 1 reports a null return from
     * getAnnotations as IllegalStateException. Any other mode reports a null constructor argument
     * as IllegalArgumentException, with a message filled from three arguments: annotations, the
     * owner class path and <init>.
     */
    public static void throwNullAnnotationsError(int n) {
        String format;
        if (n != 1) {
            format = "Argument for @NotNull parameter '%s' of %s.%s must not be null";
        } else {
            format = "@NotNull method %s.%s must not return null";
        }
        int length = n != 1 ? 3 : 2;
        Object[] args = new Object[length];
        String owner = "kotlin/reflect/jvm/internal/impl/descriptors/annotations/AnnotatedImpl";
        if (n != 1) {
            args[0] = "annotations";
        } else {
            args[0] = owner;
        }
        if (n != 1) {
            args[1] = owner;
        } else {
            args[1] = "getAnnotations";
        }
        if (n != 1) {
            args[2] = "<init>";
        }
        String message = String.format(format, args);
        if (n != 1) {
            IllegalArgumentException illegalArgumentException = new IllegalArgumentException(message);
            throw illegalArgumentException;
        }
        IllegalStateException illegalStateException = new IllegalStateException(message);
        throw illegalStateException;
    }

    /**
     * Uses the same scheme for the Type role, with two return-value modes. Mode 1 names getType
     * and mode 2 names getOriginal, and both throw IllegalStateException. Any other mode reports
     * the receiverType constructor argument as IllegalArgumentException.
     */
    public static void throwNullTypeError(int n) {
        String format;
        if (n != 1 && n != 2) {
            format = "Argument for @NotNull parameter '%s' of %s.%s must not be null";
        } else {
            format = "@NotNull method %s.%s must not return null";
        }
        int length = n != 1 && n != 2 ? 3 : 2;
        Object[] args = new Object[length];
        String owner = "kotlin/reflect/jvm/internal/impl/resolve/scopes/receivers/AbstractReceiverValue";
        if (n != 1 && n != 2) {
            args[0] = "receiverType";
        } else {
            args[0] = owner;
        }
        if (n != 1) {
            if (n != 2) {
                args[1] = owner;
            } else {
                args[1] = "getOriginal";
            }
        } else {
            args[1] = "getType";
        }
        if (n != 1 && n != 2) {
            args[2] = "<init>";
        }
        String message = String.format(format, args);
        if (n != 1 && n != 2) {
            IllegalArgumentException illegalArgumentException = new IllegalArgumentException(message);
            throw illegalArgumentException;
        }
        IllegalStateException illegalStateException = new IllegalStateException(message);
        throw illegalStateException;
    }

    @Override
    public void seekToItem(int n, long l) {
        this.seekToPeriod(n, l, false);
    }

    @Override
    public int lookupIndex(String first, String second) {
        Bag bag = (Bag)this.value;
        return this.findPeriodIndex(first, second, bag);
    }

    @Override
    public long getContentPosition() {
        return this.getCurrentPosition();
    }

    public abstract int findPeriodIndex(String first, String second, Bag bag);

    /**
     * Returns null for an empty timeline. Otherwise it asks the timeline for the current window,
     * passing in the held Window rather than a new one, and returns that window's item.
     */
    public LoadRequest getCurrentMediaItem() {
        Timeline timeline = this.getCurrentTimeline();
        boolean empty = timeline.isEmpty();
        if (empty) {
            return null;
        }
        int index = this.getCurrentItemIndex();
        Window window = (Window)this.value;
        return timeline.getWindow(index, window, 0L).item;
    }

    public abstract void onQueueNonEmpty();

    public abstract void onQueueEmpty();

    /**
     * An empty timeline counts as having no next item; otherwise an index of -1 from the timeline
     * means there is none.
     */
    public boolean hasNextItem() {
        Timeline timeline = this.getCurrentTimeline();
        int index;
        if (timeline.isEmpty()) {
            index = -1;
        } else {
            int current = this.getCurrentItemIndex();
            int repeatMode = this.getRepeatMode();
            // repeat mode 1 is looked up as mode 0
            index = timeline.getNextIndex(current, repeatMode == 1 ? 0 : repeatMode, this.getShuffleModeEnabled());
        }
        return index != -1;
    }

    @Override
    public DiagnosticLogger getLogger() {
        throw null;
    }

    /**
     * Mirrors hasNextItem using getPreviousIndex, with the same mapping of repeat mode 1 to 0.
     */
    public boolean hasPreviousItem() {
        Timeline timeline = this.getCurrentTimeline();
        int index;
        if (timeline.isEmpty()) {
            index = -1;
        } else {
            int current = this.getCurrentItemIndex();
            int repeatMode = this.getRepeatMode();
            index = timeline.getPreviousIndex(current, repeatMode == 1 ? 0 : repeatMode, this.getShuffleModeEnabled());
        }
        return index != -1;
    }

    /**
     * Whatever the command code, forwards to seekToPeriod with index -1, the unset position and no
     * repeat flag.
     */
    public void onSeekIgnored(int command) {
        long position = -9223372036854775807L;
        this.seekToPeriod(-1, position, false);
    }

    /**
     * Returns true only when all three checks hold: playback state is 3, play-when-ready is set,
     * and the suppression reason is 0.
     */
    @Override
    public boolean isPlaying() {
        boolean playing = true;
        int state = this.getPlaybackState();
        if (state != 3) {
            return false;
        }
        if (!this.getPlayWhenReady()) {
            return false;
        }
        int reason = this.getSuppressionReason();
        if (reason != 0) {
            return false;
        }
        return playing;
    }

    /**
     * This predicate and the two after it return false on an empty timeline. Otherwise each reads
     * one property of the current window, obtained through the shared Window.
     */
    public boolean isCurrentItemDynamic() {
        Timeline timeline = this.getCurrentTimeline();
        boolean empty = timeline.isEmpty();
        if (empty) return false;
        int index = this.getCurrentItemIndex();
        Window window = (Window)this.value;
        return timeline.getWindow(index, window, 0L).dynamic;
    }

    public boolean isCurrentItemLive() {
        Timeline timeline = this.getCurrentTimeline();
        boolean empty = timeline.isEmpty();
        if (empty) return false;
        int index = this.getCurrentItemIndex();
        Window window = (Window)this.value;
        return timeline.getWindow(index, window, 0L).isLive();
    }

    public boolean isCurrentItemSeekable() {
        Timeline timeline = this.getCurrentTimeline();
        boolean empty = timeline.isEmpty();
        if (empty) return false;
        int index = this.getCurrentItemIndex();
        Window window = (Window)this.value;
        return timeline.getWindow(index, window, 0L).seekable;
    }

    public abstract void seekToPeriod(int index, long positionMs, boolean repeat);

    /**
     * The size is read before the set changes so that transitions can be detected. Adding to an
     * empty set calls onQueueNonEmpty, and only a successful removal from a set of size 1 calls
     * onQueueEmpty. With {a}, setQueued(a, false) empties the set and fires onQueueEmpty, while
     * setQueued(b, false) changes nothing and fires nothing. Re-adding a present object never
     * fires.
     */
    public void setQueued(Object object, boolean queued) {
        Set set = (Set)this.value;
        int size = set.size();
        if (queued) {
            set.add(object);
            if (size == 0) {
                this.onQueueNonEmpty();
            }
        } else if (set.remove(object) && size == 1) {
            this.onQueueEmpty();
        }
    }

    /**
     * Needs the MeasurementAppContext role. The service component is handed to checkInitialized
     * before checkThread is called on it.
     */
    public void checkServiceThread() {
        ServiceComponent component = ((MeasurementAppContext)this.value).serviceComponent;
        MeasurementAppContext.checkInitialized(component);
        component.checkThread();
    }

    @Override
    public boolean isCommandAvailable(int n) {
        return this.getAvailableCommands().flags.bits.get(n);
    }

    @Override
    public long getContentDuration() {
        Timeline timeline = this.getCurrentTimeline();
        boolean empty = timeline.isEmpty();
        if (empty) {
            return -9223372036854775807L;
        }
        int index = this.getCurrentItemIndex();
        Object window = this.value;
        return ArrayUtils.toMillis(timeline.getWindow(index, (Window)window, 0L).durationUs);
    }

    @Override
    public int getCurrentWindowIndex() {
        int index = this.getCurrentItemIndex();
        return index;
    }

    @Override
    public Context getContext() {
        throw null;
    }

    @Override
    public void seekToDefaultPosition() {
        int index = this.getCurrentItemIndex();
        long position = -9223372036854775807L;
        this.seekToPeriod(index, position, false);
    }

    @Override
    public ServiceComponent getServiceComponent() {
        throw null;
    }

    @Override
    public Annotations getAnnotations() {
        Annotations annotations = (Annotations)this.value;
        if (annotations == null) {
            BasePlayer.throwNullAnnotationsError(1);
        }
        return annotations;
    }

    @Override
    public long getDuration() {
        return this.getContentDuration();
    }

    @Override
    public Type getType() {
        Type type = (Type)this.value;
        if (type == null) {
            BasePlayer.throwNullTypeError(1);
        }
        return type;
    }

    @Override
    public void pause() {
        this.setPlayWhenReady(false);
    }

    @Override
    public Clock getClock() {
        throw null;
    }

    @Override
    public void seekTo(long l) {
        int index = this.getCurrentItemIndex();
        this.seekToPeriod(index, l, false);
    }

    @Override
    public long getPlaybackPosition() {
        return this.getCurrentPosition();
    }

    @Override
    public void play() {
        this.setPlayWhenReady(true);
    }

    /**
     * The seek is ignored with command 9 when the timeline is empty or an ad is playing. With a
     * next item, it seeks there at the unset position. If the timeline returns the current index
     * as the next one, the current item is sought again with the repeat flag set. Without a next
     * item, a current item that is both live and dynamic is sought at the unset position; anything
     * else is ignored.
     */
    @Override
    public void seekToNext() {
        if (!this.getCurrentTimeline().isEmpty() && !this.isPlayingAd()) {
            if (this.hasNextItem()) {
                Timeline timeline = this.getCurrentTimeline();
                int index;
                if (timeline.isEmpty()) {
                    index = -1;
                } else {
                    int current = this.getCurrentItemIndex();
                    int repeatMode = this.getRepeatMode();
                    index = timeline.getNextIndex(current, repeatMode == 1 ? 0 : repeatMode, this.getShuffleModeEnabled());
                }
                // The index is recomputed here, so -1 is handled again rather than taken from
                // hasNextItem.
                if (index == -1) {
                    this.onSeekIgnored(9);
                    return;
                }
                if (index == this.getCurrentItemIndex()) {
                    this.seekToPeriod(this.getCurrentItemIndex(), -9223372036854775807L, true);
                    return;
                }
                this.seekToPeriod(index, -9223372036854775807L, false);
                return;
            }
            if (this.isCurrentItemLive() && this.isCurrentItemDynamic()) {
                this.seekToPeriod(this.getCurrentItemIndex(), -9223372036854775807L, false);
                return;
            }
            this.onSeekIgnored(9);
            return;
        }
        this.onSeekIgnored(9);
    }

    @Override
    public void seekForward() {
        long position = this.getSeekForwardIncrement();
        long current = this.getCurrentPosition();
        position += current;
        long duration = this.getDuration();
        long unset = -9223372036854775807L;
        boolean unknown = duration == unset;
        if (!unknown) {
            position = Math.min(position, duration);
        }
        position = Math.max(position, 0L);
        int index = this.getCurrentItemIndex();
        this.seekToPeriod(index, position, false);
    }

    /**
     * The seek is ignored with command 7 on an empty timeline or during an ad. A live item that is
     * not seekable can only move to a previous item, or else the seek is ignored. Otherwise it
     * moves to the previous item only if one exists and the position is at most
     * getMaxSeekToPreviousPosition; in every other case the current item restarts at 0. With a
     * limit of 3000, position 2000 goes back one item, while 10000 rewinds to 0.
     */
    @Override
    public void seekToPrevious() {
        if (!this.getCurrentTimeline().isEmpty() && !this.isPlayingAd()) {
            boolean hasPrevious = this.hasPreviousItem();
            if (this.isCurrentItemLive() && !this.isCurrentItemSeekable()) {
                if (hasPrevious) {
                    Timeline timeline = this.getCurrentTimeline();
                    int index;
                    if (timeline.isEmpty()) {
                        index = -1;
                    } else {
                        int current = this.getCurrentItemIndex();
                        int repeatMode = this.getRepeatMode();
                        index = timeline.getPreviousIndex(current, repeatMode == 1 ? 0 : repeatMode, this.getShuffleModeEnabled());
                    }
                    if (index == -1) {
                        this.onSeekIgnored(7);
                        return;
                    }
                    if (index == this.getCurrentItemIndex()) {
                        this.seekToPeriod(this.getCurrentItemIndex(), -9223372036854775807L, true);
                        return;
                    }
                    this.seekToPeriod(index, -9223372036854775807L, false);
                    return;
                }
                this.onSeekIgnored(7);
                return;
            }
            if (hasPrevious && this.getCurrentPosition() <= this.getMaxSeekToPreviousPosition()) {
                Timeline timeline = this.getCurrentTimeline();
                int index;
                if (timeline.isEmpty()) {
                    index = -1;
                } else {
                    int current = this.getCurrentItemIndex();
                    int repeatMode = this.getRepeatMode();
                    index = timeline.getPreviousIndex(current, repeatMode == 1 ? 0 : repeatMode, this.getShuffleModeEnabled());
                }
                if (index == -1) {
                    this.onSeekIgnored(7);
                    return;
                }
                if (index == this.getCurrentItemIndex()) {
                    this.seekToPeriod(this.getCurrentItemIndex(), -9223372036854775807L, true);
                    return;
                }
                this.seekToPeriod(index, -9223372036854775807L, false);
                return;
            }
            this.seekToPeriod(this.getCurrentItemIndex(), 0L, false);
            return;
        }
        this.onSeekIgnored(7);
    }

    @Override
    public void seekBack() {
        long position = -this.getSeekBackIncrement();
        long current = this.getCurrentPosition();
        position = current + position;
        long duration = this.getDuration();
        long unset = -9223372036854775807L;
        boolean unknown = duration == unset;
        if (!unknown) {
            position = Math.min(position, duration);
        }
        position = Math.max(position, 0L);
        int index = this.getCurrentItemIndex();
        this.seekToPeriod(index, position, false);
    }

    @Override
    public Scope getScope() {
        throw null;
    }
}
