/*
 * Holds upload state for the measurement context: a timer wired to a code-0 DelayedTask, a session
 * tracker and a lazily created main-looper message handler.
 */
package app.analytics;

import android.os.Looper;
import android.os.SystemClock;

import app.fcm.params.MessageHandler;
import app.session.SessionTracker;
import app.support.TaggedHolder;
import timing.TimedRunnable;

public final class UploadController extends ResourceReleaser {
    public MessageHandler handler;
    public boolean active = true;
    public final SessionTracker connector = new SessionTracker(this);
    public final TimedRunnable delayedTask;
    public final TaggedHolder reporter;

    public UploadController(MeasurementAppContext appContext) {
        super(appContext);
        TimedRunnable timer = new TimedRunnable();
        timer.owner = this;
        timer.runnable = new DelayedTask(timer, appContext, 0);
        appContext.clock.getClass();
        // Start and last times share one reading, so the first measured interval begins at
        // construction.
        timer.lastTime = timer.startTime = SystemClock.elapsedRealtime();
        this.delayedTask = timer;
        this.reporter = new TaggedHolder(this);
    }

    @Override
    public final boolean isReady() {
        return false;
    }

    public final void ensureHandler() {
        checkThread();
        // The handler is created only once, after the thread check; later calls reuse it.
        if (this.handler == null) {
            this.handler = new MessageHandler(Looper.getMainLooper(), 2);
        }
    }
}
