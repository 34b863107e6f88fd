/*
 * Runs one of several unrelated deferred actions, chosen by an integer branch code, on whatever
 * thread executes it. The two untyped arguments are cast to the types that branch expects, so a
 * caller must pair each code with matching argument types or run() throws ClassCastException.
 * Branches 1 to 3 each build a resolution outcome and hand it to the task's result listener.
 * Branch 0 uploads work and then releases a latch. Other branches log events, record work, acquire
 * a media session, refresh a playlist, or finish a scheduled job. Any code outside 0 to 9 falls to
 * the job-finishing path.
 */
package app.tasks2

import android.app.job.JobParameters
import android.app.job.JobService
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.support.v4.media.session.y_2
import androidx.media3.ui.PlayerView
import app.util.DeliveryContext
import app.util.LongTypeMap
import app.workmanager.support.LongValues
import bundle.PlaylistBundle
import checks.Assertions
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import dns.HostResolver
import graph.Node
import java.io.IOException
import java.util.UUID
import java.util.concurrent.CountDownLatch
import playlist.PlaylistRef
import playlist.PlaylistRequest
import playlist.PlaylistSource
import priority.DeliveryPriority
import resolve.ResolveTask
import rpc.CallStatus
import rpc.ResolutionOutcome
import rpc.ResultAttributes
import rpc.ResultListener
import rpc.ServiceConfigResult
import rpc.StatusOrValue
import sessions.SessionReference
import tracking.EventLogger
import tracking.EventTracker
import workstore.WorkRecords
import zendesk.core.Callback

class DispatchRunnable(
    /** Determines which of the branches should run. */
    val branch: Int,
    /** First argument of the selected branch. */
    val arg0: Any?,
    /** Second argument of the selected branch. */
    val arg1: Any?
) : Runnable {
    /**
     * Only the branch matching the code runs, and nothing is returned; results leave through
     * listeners, latches or side effects.
     */
    override fun run() {
        when (branch) {
            0 -> {
                val datasetResolveRequest = arg0 as ListFunction
                val dataProcessingExecutor = arg1 as CountDownLatch

                try {
                    // The request's holder context must be a DeliveryContext; otherwise the cast
                    // throws inside the try block and the upload is skipped.
                    val jobSupport =
                        datasetResolveRequest.holder.context as DeliveryContext
                    val schedulerEvent = DeliveryPriority.HIGHEST
                    val schedulerTask = jobSupport.withPriority(schedulerEvent)
                    val schedulerUtility = LongTypeMap.getInstance().uploader
                    schedulerUtility.upload(schedulerTask, 1)
                } catch (e: Exception) {
                }
                // This sits outside the try block, so threads waiting on the latch are released
                // even when the upload throws.
                dataProcessingExecutor.countDown()
            }
            1 -> {
                val task = arg0 as ResolveTask
                val error = arg1 as Node

                val delegate = task.listener as ResultListener
                val builder = ResolutionOutcome.newBuilder()
                // The error status comes from the node's value. The non-null check runs before the
                // OK check, so a null value fails with the message "status" before StatusOrValue
                // is inspected.
                val status = error.value as CallStatus
                Assertions.checkNotNull(status, "status")
                val result = StatusOrValue(status, null)
                // An OK status is rejected here because this branch reports only failures; the
                // result pairs the status with a null value.
                Assertions.checkArgument("cannot use OK status: %s", status, !status.isOk())
                // A fresh builder is used, and only this field is replaced; the other two fields
                // are read back as they stand when the outcome is assembled.
                builder.a = result
                val attributes = builder.b as ResultAttributes
                val config = builder.c as ServiceConfigResult
                delegate.onResult(ResolutionOutcome(result, attributes, config))
            }
            2 -> {
                val task = arg0 as ResolveTask
                // The caller has already filled in this builder, so its three fields are forwarded
                // to the listener unchanged.
                val builder = arg1 as y_2

                val delegate = task.listener as ResultListener
                val result = builder.a as StatusOrValue
                val attributes = builder.b as ResultAttributes
                val config = builder.c as ServiceConfigResult
                delegate.onResult(ResolutionOutcome(result, attributes, config))
            }
            3 -> {
                val task = arg0 as ResolveTask
                val e = arg1 as IOException

                val delegate = task.listener as ResultListener
                val builder = ResolutionOutcome.newBuilder()

                // The I/O failure becomes an UNAVAILABLE status that names the host and keeps the
                // exception as its cause. For example, the host example.com gives "Unable to
                // resolve host example.com".
                val status = CallStatus.UNAVAILABLE.withDescription("Unable to resolve host ${(task.resolver as HostResolver).host}").withCause(e)
                val result = StatusOrValue(status, null)
                Assertions.checkArgument("cannot use OK status: %s", status, !status.isOk())
                builder.a = result
                val attributes = builder.b as ResultAttributes
                val config = builder.c as ServiceConfigResult
                delegate.onResult(ResolutionOutcome(result, attributes, config))
            }
            4 -> {
                val queriedEvent = arg0 as String
                val buttonText = arg1 as String
                EventTracker.trackedEvents
                // The event name and button text are logged with an empty float array spread as
                // the varargs, so no numeric values are attached.
                EventLogger.logEvent(queriedEvent, buttonText, *FloatArray(0))
            }
            5 -> {
                val localDbCopyHelper = arg0 as LongValues
                val uuid = arg1 as UUID
                // The UUID is converted to its string form and used as the key under which the
                // values are recorded.
                WorkRecords.record(uuid.toString(), localDbCopyHelper)
            }
            6 -> {
                val sessionManager = arg0 as SessionReference
                val format = arg1 as androidx.media3.common.b_2

                val session = sessionManager.manager
                // A session is acquired only while the manager's prepare count is non-zero and
                // this reference has not been released. When the count is 0 or the reference is
                // released, nothing happens.
                if (session.prepareCount != 0 && !sessionManager.released) {
                    // The non-null assertion throws NullPointerException if a prepared manager has
                    // no playback looper.
                    val looper: Looper = session.playbackLooper!!
                    sessionManager.session = session.acquireSession(
                        looper, sessionManager.eventDispatcher, format, false
                    )
                    // The reference is added to the manager's list only after a session has been
                    // acquired for it.
                    session.references.add(sessionManager)
                }
            }
            7 -> {
                val task = arg0 as PlaylistRequest
                val playlist = arg1 as PlaylistRef

                val wrapper = task.owner
                val uri: Uri = playlist.uri
                // The bundle is looked up by the playlist's URI. If no bundle is stored under that
                // URI, the cast of null throws before refresh is called.
                val delegate = wrapper.target as PlaylistSource
                (delegate.tracker.bundles[uri] as PlaylistBundle).refresh(true)
            }
            8 -> {
                val playerView = arg0 as PlayerView
                val bitmap = arg1 as Bitmap

                PlayerView.a(playerView,bitmap)
            }
            9 -> {
                val events = arg0 as Callback<Any?>
                // The second argument is passed through uncast, so any value, including null, is
                // accepted.
                Callback.a(events, arg1)
            }
            else -> { // default case
                // Any code other than 0 to 9 reaches this path, for example 10 or -1. The first
                // argument must be a JobInfoSchedulerService, and it is held as a plain
                // JobService.
                val scheduler: JobService = arg0 as JobInfoSchedulerService
                val jobParameters = arg1 as JobParameters
                JobInfoSchedulerService.a

                // Finish the job without asking for a reschedule
                scheduler.jobFinished(jobParameters, false)
            }
        }
    }
}
