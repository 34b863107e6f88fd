/*
 * Runs one of three deferred actions chosen by an integer code fixed at construction: refreshing a
 * timer owned by an upload controller, starting an upload, or telling an app that triggers are
 * available. The target is cast to the type the code implies, so a mismatched code and target
 * fails with ClassCastException at run time.
 */
package app.analytics;

import android.content.Intent;
import android.os.SystemClock;

import timing.TimedRunnable;

public final class DelayedTask extends ChartHost {
    // Selects which kind of target this task works on.
    public final int kind;
    public final Object target;

    public DelayedTask(Object obj, MeasurementClient appContext, int kindCode) {
        super(appContext);
        this.kind = kindCode;
        this.target = obj;
    }

    @Override
    public final void run() {
        // Code 0 expects a TimedRunnable, 1 an UploadTask, and any other value a
        // MeasurementService.
        switch (this.kind) {
            case 0:
                TimedRunnable timer = (TimedRunnable) this.target;
                UploadController controller = (UploadController) timer.owner;
                controller.checkThread();
                MeasurementAppContext context = (MeasurementAppContext) controller.context;
                // Calling getClass() throws NullPointerException when the clock is missing, so the
                // time is never read without one.
                context.clock.getClass();
                timer.update(SystemClock.elapsedRealtime(), false, false);
                LongTypeMap map = context.typeMap;
                MeasurementAppContext.checkInitialized(map);
                context.clock.getClass();
                map.recordTime(SystemClock.elapsedRealtime());
                return;
            case 1:
                UploadTask task = (UploadTask) this.target;
                task.checkReady();
                DiagnosticLogger logger = ((MeasurementAppContext) task.context).logger;
                MeasurementAppContext.checkLoggerInitialized(logger);
                logger.channel.log("Starting upload from DelayedRunnable");
                task.uploader.upload();
                return;
            default:
                MeasurementService service = (MeasurementService) this.target;
                service.getWorker().checkCurrentThread();
                // Removes one queued entry, used below as the target package name; an empty queue
                // yields null and only the reschedule runs.
                String uri = (String) service.pendingPackages.pollFirst();
                if (uri != null) {
                    service.getClock().getClass();
                    service.lastTriggerTime = SystemClock.elapsedRealtime();
                    service.getLogger().channel.logValue(uri, "Sending trigger URI notification to app");
                    Intent intent = new Intent();
                    intent.setAction("com.google.android.gms.measurement.TRIGGERS_AVAILABLE");
                    intent.setPackage(uri);
                    MeasurementService.sendTrigger(service.app.context, intent);
                }
                service.scheduleNextTrigger();
                return;
        }
    }
}
