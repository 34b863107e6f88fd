/*
 * Bundles many unrelated zero-argument callbacks into one Function0 class: the int a picks a
 * branch of invoke, and up to three stored arguments are cast there to that branch's types. Most
 * branches pass the arguments to a static helper or post a runnable to an executor. The rest open
 * a database connection, adjust a packed counter, settle pending scroll requests, relocate bounds,
 * run movable content, or build a group path. Which constructor is used decides which slot each
 * argument lands in, and only the ComposeSession constructor fills e, which branch 19 needs.
 */
package androidx.room

import android.content.Context
import android.net.ConnectivityManager
import android.view.View

import androidx.credentials.playservices.CredentialProviderPlayServicesImpl

import callback.CallbackError
import callback.ResultCallback
import changelist.ChangeBuffer
import changelist.GroupStack
import collection.ObjectVector
import constraints.ConstraintLog
import counting.Action
import counting.PackedCounter
import database.DatabaseConfig
import dispatch.ErrorRunnable
import errors.Errors
import exceptions.ProviderException
import geometry.Bounds
import grouptrace.GroupInfo
import grouptrace.GroupPath
import keepalive.KeepAliveControl
import lazylist.ItemProvider
import lazylist.ItemScope
import lazylist.ListContent
import lazylist.ListState
import logging.Logger
import node.Coordinates
import providers.BoundsSource
import relocation.ViewResponderNode
import runtime.ComposeSession
import runtime.ContentReference
import runtime.DerivedValue
import runtime.GroupMarker
import runtime.GroupReader
import runtime.GroupWriter
import scroll.PendingRequest
import scroll.ScrollInViewNode
import scroll.ScrollSpec
import scroll.ScrollTarget
import snapshot.MutableValue
import sqlite.Driver
import tasks.DispatchRunnable
import tracing.SlotTrace
import unit.IntSizes

import com.braze.configuration.CachedConfigurationProvider
import com.braze.models.inappmessage.IInAppMessage
import com.braze.storage.o1_2
import com.google.android.gms.internal.measurement.b5_2
import com.evvenix.sweatwithkayla.ui.components.navigation.NavigationBar
import com.evvenix.sweatwithkayla.workout.activeworkout.substitution.equipmentprofile.EquipmentProfileClickListener

import java.util.concurrent.Executor

import kotlin.collections.CollectionsKt
import kotlin.jvm.functions.Function0

import okhttp3.Address
import okhttp3.CertificatePinner
import okhttp3.Handshake
import okhttp3.internal.connection.ConnectPlan

import org.json.JSONObject

/**
 * Each instance runs one branch of invoke, picked by a; b, c and d are read there as argA, argB
 * and argC, and branch 19 reads its content from e.
 */
class a_2 : Function0<Any?> {
    /**
     * Branch selector, read once per invoke; 0 to 21 match their own case and any other value runs
     * the final case.
     */
    @JvmField
    val a: Int
    /**
     * First stored argument, read in invoke as argA; c and d are read as argB and argC in the same
     * way.
     */
    @JvmField
    val b: Any?
    @JvmField
    val c: Any?
    @JvmField
    val d: Any?
    @JvmField
    var e: ContentReference? = null

    /**
     * Stores the arguments in parameter order, so firstArg, secondArg and thirdArg become argA,
     * argB and argC.
     */
    constructor(firstArg: Any?, secondArg: Any?, thirdArg: Any?, caseId: Int) {
        this.a = caseId
        this.b = firstArg
        this.c = secondArg
        this.d = thirdArg
    }

    /**
     * Puts name into d, so it reaches invoke as argC even though it is the second parameter;
     * branches 5 and 8 read a String from that slot.
     */
    constructor(firstArg: Any?, name: String?, secondArg: Any?, caseId: Int) {
        this.a = caseId
        this.b = firstArg
        this.d = name
        this.c = secondArg
    }

    /**
     * Always builds branch 19, which runs content with the session reading from reader.
     */
    constructor(session: ComposeSession?, changeBuffer: ChangeBuffer?, reader: GroupReader?, content: ContentReference?) {
        this.a = 19
        this.b = session
        this.c = changeBuffer
        this.d = reader
        // e is assigned only here, so an instance with a set to 19 built by another constructor
        // fails at the e!! read.
        this.e = content
    }

    /**
     * Copies the three argument fields into locals once, then dispatches on a; branches with only
     * side effects return Unit.
     */
    override fun invoke(): Any? {
        val argC = this.d
        val argB = this.c
        val argA = this.b
        when (this.a) {
            0 -> {
                val opening = argA as f0_2
                val config = argB as DatabaseConfig
                val name = argC as String?
                if (opening.b) {
                    throw IllegalStateException("Recursive database initialization detected. Did you try to use the database instance during initialization? Maybe in one of the callbacks?")
                }
                val db = (config.driver as Driver).open(name)
                if (!opening.a) {
                    try {
                        // The flag is set before f0_2.a and cleared in finally, so the guard
                        // covers only that call and is reset even when it throws.
                        opening.b = true
                        f0_2.a(opening, db)
                    } finally {
                        opening.b = false
                    }
                } else {
                    f0_2.b(db)
                    if (opening.c.g == j0_2.WRITE_AHEAD_LOGGING) {
                        b5_2.r(db, "PRAGMA synchronous = NORMAL")
                    } else {
                        b5_2.r(db, "PRAGMA synchronous = FULL")
                    }
                    opening.d.g(db)
                }
                return db
            }
            1 -> {
                val recomposer = argA as Action
                val keepAliveControl = argB as KeepAliveControl
                val changeCount = argC as kotlin.jvm.internal.h0_2
                // The action runs first, so the counter changes only after it returns without
                // throwing.
                recomposer.perform()
                val counterPacked = keepAliveControl.counter as PackedCounter
                val changeCountToCheck = changeCount.a
                // Compare-and-set loop: it rereads and retries until no other thread changed the
                // counter in between. Bits 27 to 30 hold a four-bit phase, and the value drops by
                // one only while that phase equals changeCount.a. Example: current = (3 shl 27) +
                // 5 with a = 3 gives (3 shl 27) + 4; with a = 2 the same value is written back.
                while (true) {
                    val current = counterPacked.get()
                    val phaseInCurrent = current ushr 27 and 0xF
                    val next = if (phaseInCurrent == changeCountToCheck) current - 1 else current
                    if (counterPacked.compareAndSet(current, next)) break
                }
                return Unit
            }
            2 -> {
                val scrollNode = argA as ScrollInViewNode
                val receiver = argB as ScrollTarget
                val waitingResult = argC as ScrollSpec?
                val longSignal = scrollNode.pendingRequests
                // Works from the last queued request backwards: a request whose bounds are null or
                // already in view is removed and resumed with success, and the loop stops at the
                // first one still out of view, leaving it and all earlier requests queued.
                while (true) {
                    val set = longSignal.vector as ObjectVector
                    var currentLength = set.size
                    if (currentLength == 0) break
                    if (currentLength == 0) throw NoSuchElementException("MutableVector is empty.")
                    currentLength--
                    val pointer = (set.content[currentLength] as PendingRequest).boundsProvider.invoke() as Bounds?
                    if (pointer != null && !ScrollInViewNode.isInView(scrollNode, pointer, 0L, 0L, 3)) break
                    val requests = longSignal.vector as ObjectVector
                    val request = (requests.removeAt(requests.size - 1) as PendingRequest).continuation
                    request.resumeWith(Result.success(Unit))
                }
                // Tracking ends only once the tracked bounds are non-null and fully in view.
                if (scrollNode.tracking) {
                    val remainder = scrollNode.trackedBounds.invoke() as Bounds?
                    if (remainder != null && ScrollInViewNode.isInView(scrollNode, remainder, 0L, 0L, 3)) {
                        scrollNode.tracking = false
                    }
                }
                // The result is delivered only through receiver.value; the branch itself returns
                // Unit.
                receiver.value = ScrollInViewNode.computeTarget(scrollNode, waitingResult, 0L)
                return Unit
            }
            3 -> {
                // Branches 3 to 6, 8, 10 to 12, 16, 17, 21 and the final case only cast their
                // arguments and return whatever the helper returns.
                val builder = argA as NavigationBar.Builder?
                val listener = argB as View.OnClickListener?
                val checked = argC as Boolean?
                return NavigationBar.Builder.bindClickListener(builder, listener, checked)
            }
            4 -> {
                val builder = argA as NavigationBar.Builder?
                val liveData = argB as androidx.lifecycle.k0_2?
                val listener = argC as EquipmentProfileClickListener?
                return NavigationBar.Builder.bindEquipmentProfile(builder, liveData, listener)
            }
            5 -> {
                // argC is passed before argB, so a string stored by the name constructor comes
                // second in the call.
                val context = argA as Context?
                val newBytes = argC as String?
                val cachedBytes = argB as String?
                return o1_2.a(context, newBytes, cachedBytes)
            }
            6 -> {
                val httpClient = argA as com.braze.requests.util.d_2?
                val requestHeaders = argB as Map<Any?, Any?>?
                val requestBody = argC as JSONObject?
                return com.braze.communication.e_2.a(httpClient, requestHeaders, requestBody)
            }
            7 -> {
                // The derived value supplies the content, and the list state's nearest range
                // supplies the index range paired with it for the provider.
                val modifier = argA as DerivedValue
                val measureState = argB as ListState
                val verticalArrangement = argC as ItemScope?
                val layoutDirection = modifier.getValue() as ListContent?
                val constraints = androidx.compose.foundation.lazy.layout.c_2(
                    (measureState.scrollPosition.nearestRange as MutableValue).getValue() as IntRange?,
                    layoutDirection
                )
                return ItemProvider(measureState, layoutDirection, verticalArrangement, constraints)
            }
            8 -> {
                val builder = argA as com.braze.configuration.d_2?
                val slideUpTag = argC as String?
                val json = argB
                return CachedConfigurationProvider.c(builder, slideUpTag, json)
            }
            9 -> {
                val visualizer = argA as ViewResponderNode
                // Returns null, with no further work, when localBounds yields no bounds.
                val userCoordinates = ViewResponderNode.localBounds(visualizer, argB as Coordinates?, argC as BoundsSource?) ?: return null
                val source = visualizer.scrollNode
                // A zero packed viewport size means the parents are not placed yet; this is
                // reported through Errors.illegalState before any offset is computed.
                if (IntSizes.sizeEquals(source.viewportSize, 0L)) {
                    Errors.illegalState("Expected BringIntoViewRequester to not be used before parents are placed.")
                }
                val packed = source.relocationOffset(userCoordinates, source.viewportSize, 0L)
                // Flipping both sign bits negates the packed offset.
                return userCoordinates.translate(packed xor -0x7fffffff80000000L)
            }
            10 -> {
                val ex = argA as Exception?
                val executorRef = argB as Executor?
                val callbackFromJava = argC as ResultCallback?
                return CredentialProviderPlayServicesImpl.`$r8$lambda$ZTOmcSIYlhRw0U7DeRTc4rOhVj0`(ex, executorRef, callbackFromJava)
            }
            11 -> {
                val executorParam = argA as Executor?
                val jCallback = argB as ResultCallback?
                val callbackResult = argC as kotlin.jvm.internal.j0_2?
                return CredentialProviderPlayServicesImpl.`$r8$lambda$Jp6F_38VqvEs6gDaslAQ8y_YdwY`(executorParam, jCallback, callbackResult)
            }
            12 -> {
                val bus = argA as com.braze.events.d_2?
                val component = argB as Class<*>?
                val something = argC
                return com.braze.events.d_2.a(bus, component, something)
            }
            13 -> {
                // Branches 13 to 15 do not call back directly: each wraps the callback and its
                // argument in a runnable, hands it to the given executor and returns Unit at once,
                // so the callback work runs wherever that executor runs it.
                val executorA = argA as Executor
                val errorCfl = argB as ResultCallback?
                executorA.execute(DispatchRunnable(21, errorCfl, argC))
                return Unit
            }
            14 -> {
                val executorB = argA as Executor
                val errorCH = argB as ResultCallback?
                val info = argC as CallbackError?
                executorB.execute(DispatchRunnable(22, errorCH, info))
                return Unit
            }
            15 -> {
                val executorC = argA as Executor
                val errorSplit = argB as ResultCallback?
                val splitInfo = argC as ProviderException?
                executorC.execute(ErrorRunnable(errorSplit, splitInfo, 0))
                return Unit
            }
            16 -> {
                val pinner = argA as CertificatePinner?
                val certChain = argB as List<Any?>?
                val hostName = argC as String?
                return CertificatePinner.a(pinner, certChain, hostName)
            }
            17 -> {
                val pinner = argA as CertificatePinner?
                val handshake = argB as Handshake?
                val routeAddress = argC as Address?
                return ConnectPlan.a(pinner, handshake, routeAddress)
            }
            18 -> {
                val registered = argA as kotlin.jvm.internal.f0_2
                val cm = argB as ConnectivityManager
                val networkCallback = argC as com.google.android.gms.internal.cast.q0_2
                // Unregistering happens only while the flag says the callback is registered, so no
                // call is made for a callback the manager was never given.
                if (registered.a) {
                    Logger.get().debug(ConstraintLog.TAG, "NetworkRequestConstraintController unregister callback")
                    cm.unregisterNetworkCallback(networkCallback)
                }
                return Unit
            }
            19 -> {
                val session = argA as ComposeSession
                val changeBuffer = argB as ChangeBuffer?
                val reader = argC as GroupReader?
                val writer = session.changes
                val previousTarget = writer.target
                // Four pieces of session state are saved and swapped, the change target, reader,
                // node counts and overrides, and the writer is switched off while the content
                // runs; the nested finally blocks restore them from the inside out, so the session
                // is left as it was even when the content throws.
                try {
                    writer.target = changeBuffer
                    val previousReader = session.reader
                    val previousCounts = session.nodeCounts
                    val previousOverrides = session.nodeCountOverrides
                    // With both set to null, the content cannot reach the outer counts and
                    // overrides through the session; the middle finally puts them back.
                    session.nodeCounts = null
                    session.nodeCountOverrides = null
                    try {
                        session.reader = reader
                        val previousEnabled = writer.enabled
                        try {
                            // The earlier enabled setting is restored afterwards, not simply true.
                            writer.enabled = false
                            val content = this.e!!
                            session.invokeMovableContentLambda(content.content, content.locals, content.parameter, true)
                            return Unit
                        } finally {
                            writer.enabled = previousEnabled
                        }
                    } finally {
                        session.reader = previousReader
                        session.nodeCounts = previousCounts
                        session.nodeCountOverrides = previousOverrides
                    }
                } finally {
                    writer.target = previousTarget
                }
            }
            20 -> {
                val callPreviousIndex = argA as GroupMarker?
                val measurable = argB as GroupWriter
                val previousIndex = argC as GroupStack
                // With a marker, the writer first advances by the gap between the marker's index
                // and its current group: marker index 12 with currentGroup 5 advances by 7.
                if (callPreviousIndex != null) {
                    measurable.advanceBy(measurable.indexOf(callPreviousIndex) - measurable.currentGroup)
                }
                val intrinsicsOfChildren = SlotTrace.collectGroups(measurable, null, measurable.currentGroup, null)
                val firstGroup = CollectionsKt.T(intrinsicsOfChildren) as GroupInfo?
                val callCurrentIndex = if (firstGroup != null) firstGroup.index else null
                // The stack's groups are looked up from the index of the GroupInfo taken from the
                // collected groups, or from null when none is found.
                var callPreviousIndex2 = previousIndex.groupsFrom(callCurrentIndex)
                val innerPreviousIndex = callCurrentIndex
                // With both an index and a non-empty list, a GroupInfo carrying the head's key and
                // that index is built and combined with the result of G(1, ...) on the list;
                // otherwise the list is used unchanged.
                if (innerPreviousIndex != null && callPreviousIndex2.isNotEmpty()) {
                    val head = CollectionsKt.L(callPreviousIndex2) as GroupInfo
                    val removed = CollectionsKt.G(1, callPreviousIndex2)
                    val key = head.key
                    val measurables = kotlin.collections.a0_2.c(GroupInfo(key, null, innerPreviousIndex))
                    callPreviousIndex2 = CollectionsKt.Y(measurables, removed)
                }
                return GroupPath(CollectionsKt.Y(intrinsicsOfChildren, callPreviousIndex2))
            }
            21 -> {
                val res = argA as com.braze.requests.e_2?
                val inAppMessage = argB as IInAppMessage?
                val token = argC as String?
                return com.braze.requests.e_2.a(res, inAppMessage, token)
            }
            else -> {
                // Reached for any a outside 0 to 21; the same three arguments go to the other
                // e_2.a overload, with a response model in the middle slot.
                return com.braze.requests.e_2.a(
                    argA as com.braze.requests.e_2?,
                    argB as com.braze.models.response.c_2?,
                    argC as String?
                )
            }
        }
    }
}
