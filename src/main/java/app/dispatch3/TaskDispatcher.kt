/*
 * Turns one payload and an integer kind into a no-argument function, and invoke chooses the work
 * by kind: each branch casts payload to the type it expects and either runs a side effect and
 * returns Unit, or returns the result of a helper call. The kinds cover enqueuing a work chain
 * after a cycle check, cancelling jobs and scheduling again, opening databases, building serial
 * descriptors, measuring the size of a written body, and many single-call hand-offs to static
 * helpers. No state is kept between calls, so invoking the same instance again repeats its work.
 * Every kind without its own branch falls through to the remote-message branch, so a payload of
 * another type fails the cast there.
 */
package app.dispatch3

import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.os.Build
import com.braze.enums.DeviceKey
import com.braze.events.ContentCardsUpdatedEvent
import com.braze.events.internal.t_2
import com.braze.managers.d1_2
import com.braze.managers.g0_2
import com.braze.managers.h1_2
import com.braze.managers.j_2
import com.braze.managers.l0_2
import com.braze.managers.v0_2
import com.braze.models.Banner
import com.braze.models.q_2
import com.braze.push.BrazeFirebaseMessagingService
import com.braze.ui.contentcards.ContentCardsFragment
import com.braze.ui.inappmessage.DefaultInAppMessageViewWrapper
import com.google.android.gms.internal.measurement.g4_2
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.RemoteMessage
import app.braze.events.DispatchRunnable
import java.io.File
import java.util.HashSet
import kotlinx.serialization.descriptors.SerialDescriptor
import app.io.IoBuffer
import app.io.IoSinks
import app.workmanager.support.SchedulerHelper
import app.workmanager.support.WorkChain
import app.workmanager.support.WorkManagerCore
import app.database.DatabaseHandle
import app.data.Opener
import app.descriptors.ContextAwareDescriptor
import app.descriptors.DaoLambda
import app.descriptors.DescriptorImpl
import app.descriptors.PolymorphicKinds
import app.descriptors.StructureKinds
import app.enqueue.EnqueueHelper
import app.enqueue.WorkSpec
import app.errors.ExceptionHelper
import app.jobs.JobSchedulerCompat
import app.jobs.JobSchedulerHelper
import app.lambdas.BuilderLambda
import app.lifecycle.HostObserver
import app.lifecycle.LifecycleHost
import app.multipart.BodyWriter
import app.sink.CountingSink
import app.serialization.DescriptorUtils
import app.serialization.SingletonSerializer
import app.serializers.PolymorphicTypeSerializer
import app.sqlite.DatabaseOpenHelper
import app.sqlite.OpenHelperSpec
import app.support.DescriptorBuilders
import okhttp3.Handshake
import okhttp3.internal.connection.ConnectPlan
import okhttp3.internal.http2.Http2Connection
import okhttp3.internal.ws.RealWebSocket
import okhttp3.internal.ws.WebSocketWriter
import app.session.RefHolder

/**
 * kind is fixed at construction, and payload is only read through the cast in the matching branch,
 * so a mismatched pair fails with ClassCastException when invoke runs rather than when the
 * instance is built.
 */
class TaskDispatcher(@JvmField val payload: Any?, @JvmField val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val controller = payload as CredentialController
                // Hands a DispatchRunnable built with the controller and 21 to the controller's
                // executor, and returns Unit as soon as execute returns.
                controller.executor().execute(DispatchRunnable(controller, 21))
                return Unit
            }
            1 -> {
                val workContinuationImpl = payload as WorkChain
                val tag = EnqueueHelper.TAG
                val workManagerImpl = workContinuationImpl.workManager
                val workDatabase = workManagerImpl.database
                // Copying the ids into a set means a duplicate id in the chain is checked only
                // once.
                val hashSet = HashSet<String>()
                hashSet.addAll(workContinuationImpl.ids)
                val prerequisitesFor = WorkChain.prerequisitesFor(workContinuationImpl)
                val iterator = hashSet.iterator()
                // The chain has cycles when one of its own ids is among its prerequisites.
                var hasCycles = true
                while (true) {
                    if (!iterator.hasNext()) {
                        hashSet.removeAll(workContinuationImpl.ids)
                        hasCycles = false
                        break
                    }
                    if (prerequisitesFor.contains(iterator.next())) {
                        break
                    }
                }
                // With ids a and b and prerequisites c, no id matches, hasCycles becomes false and
                // enqueuing goes ahead; with prerequisites b, the loop breaks at b with hasCycles
                // still true and this throws before the database is touched.
                if (hasCycles) {
                    throw IllegalStateException("WorkContinuation has cycles ($workContinuationImpl)")
                }
                val configuration = workManagerImpl.configuration
                workDatabase.e()
                var needsScheduling = false
                // j runs in the finally block whether validate or enqueue succeeds or throws,
                // while G is reached only when both succeed; an exception then propagates and
                // nothing is scheduled.
                try {
                    WorkSpec.validate(workDatabase, configuration, workContinuationImpl)
                    needsScheduling = EnqueueHelper.enqueue(workContinuationImpl)
                    workDatabase.G()
                } finally {
                    workDatabase.j()
                }
                // The schedulers are asked to schedule only when enqueue reported that it is
                // needed, and only after j has run.
                if (needsScheduling) {
                    SchedulerHelper.schedule(
                        configuration,
                        workDatabase,
                        workManagerImpl.schedulers
                    )
                }
                return Unit
            }
            2 -> {
                val updateAll = payload as WorkManagerCore
                val workDatabase = updateAll.database
                val context = updateAll.context
                val tag = JobSchedulerHelper.TAG
                // On API level 34 and higher, every job of the namespaced scheduler is cancelled
                // in addition to the listed jobs below; lower levels cancel only the listed ones.
                if (Build.VERSION.SDK_INT >= 34) {
                    JobSchedulerCompat.namespacedScheduler(context).cancelAll()
                }
                val jobScheduler =
                    context.getSystemService("jobscheduler") as JobScheduler
                val listJobsApi34 = JobSchedulerHelper.pendingJobs(
                    context,
                    jobScheduler
                )
                // pendingJobs may return null, and because null == false is false, both a null and
                // an empty list skip the cancelling loop.
                if (listJobsApi34?.isEmpty() == false) {
                    listJobsApi34.forEach { jobInfo: JobInfo ->
                        JobSchedulerHelper.cancelJob(
                            jobScheduler,
                            jobInfo.id
                        )
                    }
                }
                (g4_2.o(
                    workDatabase.N().a,
                    false,
                    true,
                    DaoLambda(10)
                ) as Number).toInt()
                // Scheduling happens after the existing jobs were cancelled, so it starts from the
                // database state rather than from jobs left behind.
                SchedulerHelper.schedule(
                    updateAll.configuration,
                    workDatabase,
                    updateAll.schedulers
                )
                return Unit
            }
            3 -> {
                val opener = payload as Opener
                val p0 = ":memory:"
                // Passes the name that SQLite reserves for an in-memory database, so nothing is
                // opened from a file by name.
                return opener.open(p0)
            }
            4 -> {
                val handle = payload as DatabaseHandle
                // Opens the handle's named database with the handle's own opener.
                return handle.opener.open(handle.name)
            }
            5 -> {
                // Kinds 5 to 19 each cast the payload and return the result of a single static
                // helper call unchanged, as do kinds 22, 24 and 26 below.
                val manager = payload as com.braze.managers.c_2
                return com.braze.managers.c_2.a(manager)
            }
            6 -> {
                val feedWithDust = payload as com.braze.models.dust.g_2
                return g0_2.b(feedWithDust)
            }
            7 -> {
                val dustModel = payload as com.braze.models.dust.f_2
                return g0_2.a(dustModel)
            }
            8 -> {
                val event = payload as com.braze.events.internal.h_2
                return g0_2.a(event)
            }
            9 -> {
                val manager = payload as d1_2
                return h1_2.a(manager)
            }
            10 -> {
                val event = payload as t_2
                return h1_2.a(event)
            }
            11 -> {
                val banner = payload as Banner
                return j_2.c(banner)
            }
            12 -> {
                val manager = payload as j_2
                return j_2.a(manager)
            }
            13 -> {
                val task = payload as Task<*>
                return l0_2.a(task)
            }
            14 -> {
                val pushModel = payload as com.braze.models.push.a_2
                return v0_2.a(pushModel)
            }
            15 -> {
                val contentCardsUpdatedEvent = payload as ContentCardsUpdatedEvent
                return ContentCardsFragment.n(contentCardsUpdatedEvent)
            }
            16 -> {
                val handshake = payload as Handshake
                return ConnectPlan.b(handshake)
            }
            17 -> {
                val http2Connection = payload as Http2Connection
                return Http2Connection.R(http2Connection)
            }
            18 -> {
                val realWebSocket = payload as RealWebSocket
                return RealWebSocket.b(realWebSocket)
            }
            19 -> {
                val webSocketWriter = payload as WebSocketWriter
                return RealWebSocket.a(webSocketWriter)
            }
            20 -> {
                val builder = payload as PolymorphicTypeSerializer
                // Builds a descriptor named kotlinx.serialization.Polymorphic with the default
                // polymorphic kind and no type parameters, with BuilderLambda built from the
                // serializer and 18 as the builder step; the result is then paired with the
                // serializer's base class.
                val polymorphicDescriptor =
                    DescriptorBuilders.build(
                        "kotlinx.serialization.Polymorphic",
                        PolymorphicKinds.DEFAULT,
                        emptyArray<SerialDescriptor>(),
                        BuilderLambda(
                            builder,
                            18
                        )
                    )
                return ContextAwareDescriptor(
                    polymorphicDescriptor,
                    builder.baseClass
                )
            }
            21 -> {
                val lifecycleOwner = payload as LifecycleHost
                // Passes a new HostObserver for the owner to the lifecycle's a method; each invoke
                // creates a fresh observer.
                lifecycleOwner.lifecycle.a(HostObserver(lifecycleOwner))
                return Unit
            }
            22 -> {
                val defaultInAppMessageViewWrapper =
                    payload as DefaultInAppMessageViewWrapper
                return DefaultInAppMessageViewWrapper.b(defaultInAppMessageViewWrapper)
            }
            23 -> {
                // Writes the body through a counting sink and returns the number of bytes written.
                val bodyWriter = payload as BodyWriter
                val target = IoBuffer()
                val countingSink =
                    CountingSink(target)
                val sink = IoSinks.buffer(
                    countingSink
                )
                bodyWriter.writeTo(
                    sink
                )
                // The flush has to come before reading bytesWritten, since the buffered sink may
                // still hold bytes that have not yet reached the counting sink.
                sink.flush()
                val byteCount =
                    countingSink.bytesWritten
                // The parts values must be empty after writing; any remaining element is handed to
                // unexpectedElement and the exception it returns is thrown, otherwise the count is
                // returned, for example 128 for a 128-byte body.
                val iterator = (bodyWriter.parts.values as Iterable<*>).iterator()
                if (iterator.hasNext()) {
                    throw ExceptionHelper.unexpectedElement(iterator)
                }
                return byteCount
            }
            24 -> {
                val deviceKey = payload as DeviceKey
                return com.braze.models.outgoing.g_2.a(deviceKey)
            }
            25 -> {
                val descriptor = payload as DescriptorImpl
                // The hash covers the descriptor together with its type parameter descriptors.
                return DescriptorUtils.computeHash(descriptor, descriptor.typeParameterDescriptors)
            }
            26 -> {
                val model = payload as q_2
                return com.braze.models.outgoing.event.a_2.b(model)
            }
            27 -> {
                val serializer = payload as SingletonSerializer
                // Builds the descriptor for kotlin.Unit with the object kind and no type
                // parameters, with BuilderLambda built from the serializer and 24 as the builder
                // step.
                return DescriptorBuilders.build(
                    "kotlin.Unit",
                    StructureKinds.OBJECT,
                    emptyArray<SerialDescriptor>(),
                    BuilderLambda(
                        serializer,
                        24
                    )
                )
            }
            28 -> {
                val helperSpec = payload as OpenHelperSpec
                val name = helperSpec.name
                // The no-backup directory is used only when a name is given and
                // useNoBackupDirectory is set; a null name or the flag being off keeps the name as
                // given, while name work.db with the flag on becomes the absolute path of work.db
                // inside noBackupFilesDir.
                var openHelper = if (name == null || !helperSpec.useNoBackupDirectory) {
                    DatabaseOpenHelper(
                        helperSpec.context,
                        helperSpec.name,
                        RefHolder(6),
                        helperSpec.callback,
                        helperSpec.allowDataLossOnRecovery
                    )
                } else {
                    DatabaseOpenHelper(
                        helperSpec.context,
                        File(helperSpec.context.noBackupFilesDir, name).absolutePath,
                        RefHolder(6),
                        helperSpec.callback,
                        helperSpec.allowDataLossOnRecovery
                    )
                }
                // Write-ahead logging is set after construction, the same way for whichever helper
                // was built.
                openHelper.setWriteAheadLoggingEnabled(helperSpec.writeAheadLoggingEnabled)
                return openHelper
            }
            else -> {
                // Every kind without its own branch, including negative values and values above
                // 28, is handled as a remote message.
                val remoteMessage = payload as RemoteMessage
                return BrazeFirebaseMessagingService.Companion.g(remoteMessage)
            }
        }
    }
}
