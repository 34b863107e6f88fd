/*
 * Bundles many small adapters into one class. Each instance carries an integer tag and one
 * payload, and each method casts that payload to the single type it works with, so a method only
 * works on an instance built with the matching payload. The constructors choose the tag and build
 * or store the payload, and onComplete is the only method here that branches on the tag. The
 * methods cover JSON tree conversion, menu and panel handling, cache, insets, media request,
 * billing and analytics callbacks, recursive conversion of stored values into plain objects,
 * target key lookup, atomic counter updates and canvas transforms.
 */
package androidx.room

import accessibility.NodeInfo
import accessibility.NodeProviderBridge
import analytics.EventLoggerImpl
import android.app.ActivityManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Region
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View
import androidx.activity.result.ActivityResult
import assertions.Assert
import audio.AudioRenderer
import audio.DispatchTask
import billing.BillingCallbackBridge
import billing.BillingServiceHolder
import bitmaps.BitmapSizes
import boundary.BoundaryReflection
import checks.Preconditions
import coil.memory.MemoryCache
import collection.SortedKeySet
import com.android.billingclient.api.ProxyBillingActivityV2
import com.google.android.gms.common.api.Status
import com.google.android.gms.internal.cast.s6
import com.google.android.gms.internal.play_billing.r_2
import com.google.android.gms.internal.play_billing.s_2
import com.google.android.gms.internal.play_billing.t0_2
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.Timestamp
import com.google.firebase.firestore.FirebaseFirestore
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.internal.bind.JsonTreeReader
import com.google.gson.internal.bind.TreeTypeAdapter
import com.google.gson.reflect.TypeToken
import common.TypeNames
import common.WebViewProviderAdapter
import core.CoreComponent
import core.CoreComponentHolder
import enums.EnumOrdinals
import events.AnalyticsEventReceiver
import graphics.GraphicsChecks
import imagecache.CacheUtils
import imagecache.MemoryLruCache
import inject.InstanceFactory
import inject.InstanceProvider
import insets.InsetsListener
import insets.WindowInsetsData
import insetsview.InsetsPaddingView
import join.JoinSession
import join.TaskReporter
import log.LogUtil
import logging.LoggerImpl
import mediaclient.MediaClientLogging
import mediaclient.PendingMediaRequest
import mediaclient.RequestResult
import mediacontrol.RequestTrackerCallback
import memorycache.CachedValue
import memorycache.StrongCache
import memorycache.WeakCache
import menu.MenuCallback
import menu.MenuModel
import model.DatabaseId
import model.DocumentKey
import model.ResourcePaths
import model.Values
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface
import proto.Logger
import proto.Value
import result.ResultCallback
import sdk.LoggingSettings
import sdk.SdkCore
import selection.SelectionTracker
import shape.CornerSize
import shape.OffsetCornerSize
import shape.RelativeCornerSize
import shape.ShapeOwner
import stateflow.AtomicStateFlow
import stateflow.StateFlows
import support.DrawTransformState
import sync.LimboResolution
import sync.Query
import sync.QueryView
import sync.SyncCoordinator
import timestamps.ServerTimestamps
import values.Blob
import values.DocumentRef
import values.GeoPoint
import values.VectorValue
import windowdelegate.PanelState
import windowdelegate.WindowDelegate
import java.lang.reflect.Field
import java.lang.reflect.Type
import java.util.concurrent.CountDownLatch

open class a0_2 : InstanceFactory, com.google.gson.m, InsetsListener, StrongCache, AnalyticsEventReceiver, MenuCallback, ResultCallback, OnCompleteListener<Any>, RequestTrackerCallback, WebViewProviderAdapter {
    /**
     * Tag set by the constructor; the tag is only read back in onComplete.
     */
    @JvmField
    var a_3: Int = 0

    /**
     * Payload whose runtime type must match what the called method casts it to; a mismatch fails
     * with ClassCastException at the call.
     */
    @JvmField
    var b: Any? = null

    /**
     * Tag 24. The holder's service is cast to s_2 here, so a service of the wrong type fails at
     * construction rather than at a later call.
     */
    constructor(holder: BillingServiceHolder) {
        a_3 = 24
        b = holder.service as s_2
    }

    /**
     * The caller supplies both tag and payload, and nothing checks that they agree.
     */
    constructor(o: Any?, classId: Int) {
        a_3 = classId
        b = o
    }

    /**
     * The byte only selects this overload. Tags 6, 14, 15 and 23 build a fresh payload, and 20
     * leaves b null. Any other tag opens a named shared-preferences file in private mode (0) from
     * the SDK application context.
     */
    constructor(marker: Byte, classId: Int) {
        a_3 = classId
        when (classId) {
            6 -> b = NodeProviderBridge(this)
            14 -> b = SelectionTracker()
            15 -> b = Bundle()
            20 -> {}
            23 -> b = Region()
            else -> {
                val sharedPreferences = SdkCore.getApplicationContext()
                    .getSharedPreferences("com.facebook.AccessTokenManager.SharedPreferences", 0)
                b = sharedPreferences
            }
        }
    }

    constructor(loggerImpl: LoggerImpl) {
        a_3 = 7
        b = loggerImpl
    }

    /**
     * Tag 17 builds a memory cache. Any other tag is overwritten with 7 and gets a new LoggerImpl,
     * so the instance matches one built by the LoggerImpl constructor.
     */
    constructor(context: Context, classId: Int) {
        a_3 = classId
        when (classId) {
            17 -> {
                // reading the shared key builder initialises its class
                CacheUtils.KEY_BUILDER
                val activityManager = context.getSystemService("activity") as ActivityManager
                // The 0x100000 bit of the application flags is read as large heap, which selects
                // the larger of the two memory classes.
                val largeHeap = (context.applicationInfo.flags and 0x100000) != 0
                // The cache gets a seventh of the memory class converted from megabytes to bytes:
                // a 256 MB class gives 268435456 / 7 = 38347922 bytes. The Long factor keeps the
                // product from overflowing Int before the division.
                val maxSize = ((if (largeHeap) activityManager.largeMemoryClass else activityManager.memoryClass) * 1048576L / 7L).toInt()
                b = MemoryLruCache(maxSize)
            }
            else -> {
                a_3 = 7
                b = LoggerImpl(context, null)
            }
        }
    }

    /**
     * Tag 2. The payload bridges this instance to the billing callback.
     */
    constructor(handler: Handler?, callback: t0_2, flags: Int) {
        a_3 = 2
        b = BillingCallbackBridge(this, callback)
    }

    /**
     * Tag 27. The field is made accessible at once, so later reflective reads and writes skip Java
     * access checks.
     */
    constructor(field: Field) {
        a_3 = 27
        b = field
        field.isAccessible = true
    }

    /**
     * Tag 0. The payload is a state flow over a zeroed counter array of the given size, with one
     * slot per table id that u increments.
     */
    constructor(size: Int) {
        a_3 = 0
        b = StateFlows.create(IntArray(size))
    }

    /**
     * Serialises with the adapter's Gson using the value's runtime class, not a declared type. A
     * null becomes JsonNull without reaching Gson.
     */
    fun A(src: Any?): JsonElement {
        val gson = (b as TreeTypeAdapter<*>).c
        if (src == null) {
            return JsonNull.INSTANCE
        }
        return gson.toJsonTree(src, src.javaClass)
    }

    fun B(dx: Float, dy: Float) {
        (b as DrawTransformState).currentCanvas().translate(dx, dy)
    }

    override fun a(): Array<String> {
        return (b as WebViewProviderFactoryBoundaryInterface).getSupportedFeatures()
    }

    fun b(virtualViewId: Int, info: NodeInfo?, extraDataKey: String?, arguments: Bundle?) {}

    /**
     * Finds the panel whose menu is the root of the closing menu. For a submenu, the panel is told
     * it closed and is then closed with true, whatever allMenusAreClosing says. For a root menu,
     * the flag passes through unchanged. If no panel matches, nothing happens.
     */
    override fun c(menu: MenuModel, allMenusAreClosing: Boolean) {
        val delegate = b as WindowDelegate
        val rootMenu = menu.getRootMenu()
        val isSubMenu = rootMenu !== menu
        val closingMenu = if (isSubMenu) rootMenu else menu
        val panels = delegate.panels
        // A null panel list counts as empty, so the loop's non-null assertion never runs against
        // null.
        val count = panels?.size ?: 0
        var panel: PanelState? = null
        for (index in 0 until count) {
            val candidate = panels!![index]
            if (candidate != null && candidate.menu === closingMenu) {
                panel = candidate
                break
            }
        }
        if (panel != null) {
            if (isSubMenu) {
                delegate.callOnPanelClosed(panel.featureId, panel, rootMenu)
                delegate.closePanel(panel, true)
                return
            }
            delegate.closePanel(panel, allMenusAreClosing)
        }
    }

    /**
     * Lookups here always return null; entries written through f go to the weak cache held in b.
     */
    override fun d(key: MemoryCache.Key): CachedValue? {
        return null
    }

    override fun e(level: Int) {}

    /**
     * The entry is stored with the bitmap's allocation byte count as its size.
     */
    override fun f(key: MemoryCache.Key, bitmap: Bitmap, extras: Map<String, Any>) {
        (b as WeakCache).set(key, bitmap, extras, BitmapSizes.allocationByteCount(bitmap))
    }

    /**
     * Copies the left, top and right insets onto the view and reapplies its padding. It returns
     * the same insets object that was passed in.
     */
    override fun f0(insets: WindowInsetsData, view: View): WindowInsetsData {
        val paddingView = b as InsetsPaddingView
        paddingView.leftInset = insets.leftInset()
        paddingView.topInset = insets.topInset()
        paddingView.rightInset = insets.rightInset()
        paddingView.applyInsets()
        return insets
    }

    /**
     * Settles the pending request with status 2103 and reports that code, with the given progress
     * and duration, to each of the client's listeners. If a result was already set, the
     * IllegalStateException is logged and the listeners are still notified.
     */
    override fun g(requestId: Long, progress: Long, duration: Long, requestName: String) {
        val request = b as PendingMediaRequest
        try {
            val status = Status(2103, null, null, null)
            request.setResult(RequestResult(request, status))
        } catch (e: IllegalStateException) {
            val logger = MediaClientLogging.LOG
            Log.e(logger.tag, logger.format("Result already set when calling onRequestReplaced"), e)
        }
        for (listener in request.client.listeners) {
            listener.onRequestResult(requestName, requestId, 2103, progress, duration)
        }
    }

    /**
     * Each call wraps the provider's result in a new holder; that result must be a CoreComponent.
     */
    override fun get_2(): Any {
        val component = (b as InstanceProvider).get_2() as CoreComponent
        return CoreComponentHolder(component)
    }

    /**
     * The raw converter object from the factory is cast to the compat converter interface through
     * the boundary reflection helper.
     */
    override fun getWebkitToCompatConverter(): WebkitToCompatConverterBoundaryInterface {
        return BoundaryReflection.castTo(
            WebkitToCompatConverterBoundaryInterface::class.java,
            (b as WebViewProviderFactoryBoundaryInterface).getWebkitToCompatConverter()
        ) as WebkitToCompatConverterBoundaryInterface
    }

    /**
     * Same flow as g, but the result carries the caller's status code and no request reference,
     * and listeners receive that status code.
     */
    override fun h(requestName: String, requestId: Long, statusCode: Int, customData: Any?, progress: Long, duration: Long) {
        val request = b as PendingMediaRequest
        try {
            request.setResult(RequestResult(Status(statusCode, null, null, null)))
        } catch (e: IllegalStateException) {
            val logger = MediaClientLogging.LOG
            Log.e(logger.tag, logger.format("Result already set when calling onRequestCompleted"), e)
        }
        for (listener in request.client.listeners) {
            listener.onRequestResult(requestName, requestId, statusCode, progress, duration)
        }
    }

    /**
     * Reads the response code from the result intent and sends it to the activity's receiver, if
     * one is set, with the intent extras (null when there is no intent). The outcome is logged
     * unless resultCode is -1 and the response code is 0. The activity finishes on every path.
     */
    override fun i(o: Any?) {
        val activity = b as ProxyBillingActivityV2
        val result = o as ActivityResult
        val data = result.b
        val responseCode = r_2.e("ProxyBillingActivityV2", data).a
        val receiver = activity.k
        if (receiver != null) {
            receiver.send(responseCode, if (data == null) null else data.extras)
        }
        val resultCode = result.a
        if (resultCode != -1 || responseCode != 0) {
            r_2.h(
                "ProxyBillingActivityV2",
                "Billing program info dialog finished with resultCode " + resultCode + " and billing's responseCode: " + responseCode
            )
        }
        activity.finish()
    }

    override fun j(bundle: Bundle) {
        (b as EventLoggerImpl).logEvent("clx", "_ae", bundle)
    }

    /**
     * Only selections are forwarded; a false flag leaves the tracker untouched.
     */
    fun k(position: Int, selected: Boolean) {
        val tracker = b as SelectionTracker
        if (selected) {
            tracker.select(position)
        }
    }

    /**
     * Relative sizes are returned as they are. Any other size is wrapped with the owner's offset
     * negated, so an offset of 4 is passed as -4.
     */
    fun l(cornerSize: CornerSize): CornerSize {
        if (cornerSize is RelativeCornerSize) {
            return cornerSize
        }
        return OffsetCornerSize(-(b as ShapeOwner).getOffset(), cornerSize)
    }

    /**
     * Collects the state flow into the collector. The Nothing return type means the call never
     * returns normally.
     */
    suspend fun m(collector: f1_2): Nothing {
        val flow = b as AtomicStateFlow
        flow.collect(collector)
    }

    /**
     * Keys must be strings and values must be Value messages. Each value goes through o, so nested
     * maps and arrays convert recursively.
     */
    fun n(map: Map<*, *>): HashMap<String, Any?> {
        val result = HashMap<String, Any?>()
        for (entry in map.entries) {
            result[entry.key as String] = o(entry.value as Value)
        }
        return result
    }

    /**
     * Picks the conversion by type order. 0 yields null, 2 a Boolean, 3 and 4 an integer or double
     * depending on what the value holds, 5 a Timestamp, 7 a String, 8 a Blob, 10 a document
     * reference, 13 a GeoPoint, 15 a list, 16 a double vector and 17 a map. Any other order throws
     * through Assert.fail.
     */
    fun o(value: Value): Any? {
        when (Values.typeOrder(value)) {
            0 -> {}
            2 -> return value.getBooleanValue()
            3, 4 -> {
                if (value.isIntegerValue()) {
                    return value.getIntegerValue()
                }
                return value.getDoubleValue()
            }
            5 -> {
                val timestamp = value.getTimestampValue()
                return Timestamp(timestamp.getSeconds(), timestamp.getNanos())
            }
            // Case 6 branches on the ordinal of s6.a. Ordinal 1 returns the local write time.
            // Ordinal 2 returns the converted previous value when one exists. Any other ordinal,
            // or 2 with no previous value, falls through to null.
            6 -> {
                val behavior = EnumOrdinals.ordinalOf(s6.a)
                if (behavior != 1) {
                    if (behavior == 2) {
                        val previousValue = ServerTimestamps.getPreviousValue(value)
                        if (previousValue != null) {
                            return o(previousValue)
                        }
                    }
                } else {
                    val localWriteTime = ServerTimestamps.getLocalWriteTime(value)
                    return Timestamp(localWriteTime.getSeconds(), localWriteTime.getNanos())
                }
            }
            7 -> return value.getStringValue()
            8 -> {
                val bytes = value.getBytesValue()
                Preconditions.checkNotNull(bytes, "Provided ByteString must not be null.")
                return Blob(bytes)
            }
            10 -> {
                val firestore = b as FirebaseFirestore
                // The name must have more than three segments, with "projects" at 0 and
                // "databases" at 2. For example, projects/p/databases/d/documents/c/x yields
                // project p and database d.
                val path = ResourcePaths.parse(value.getReferenceValue())
                Assert.hardAssert(
                    path.segments.size > 3 && path.getSegment(0) == "projects" && path.getSegment(2) == "databases",
                    "Tried to parse an invalid resource name: %s",
                    path
                )
                val projectId = path.getSegment(1)
                val database = path.getSegment(3)
                val databaseId = DatabaseId(projectId, database)
                val key = DocumentKey.fromName(value.getReferenceValue())
                // A reference into a different database is only logged; the returned reference is
                // still bound to this Firestore instance.
                val currentDatabaseId = firestore.c
                if (databaseId != currentDatabaseId) {
                    Logger.log(
                        2,
                        "DocumentSnapshot",
                        "Document %s contains a document reference within a different database (%s/%s) which is not supported. It will be treated as a reference in the current database (%s/%s) instead.",
                        key.path,
                        projectId,
                        database,
                        currentDatabaseId.projectId,
                        currentDatabaseId.databaseName
                    )
                }
                return DocumentRef(key, firestore)
            }
            13 -> return GeoPoint(value.getGeoPointValue().getLatitude(), value.getGeoPointValue().getLongitude())
            15 -> {
                val arrayValue = value.getArrayValue()
                // Elements convert recursively and keep their order.
                val list = ArrayList<Any?>(arrayValue.getValuesCount())
                for (element in arrayValue.getValuesList()) {
                    list.add(o(element))
                }
                return list
            }
            16 -> {
                // A vector is stored as a map whose "value" field holds an array of doubles. If
                // that field is missing, the cast to Value fails.
                val list = (value.getMapValue().getFieldsMap().get("value") as Value).getArrayValue().getValuesList()
                val ds = DoubleArray(list.size)
                for (index in 0 until list.size) {
                    ds[index] = (list.get(index) as Value).getDoubleValue()
                }
                return VectorValue(ds)
            }
            17 -> return n(value.getMapValue().getFieldsMap())
            else -> throw Assert.fail("Unknown value type: " + TypeNames.describe(value.getValueTypeCase()))
        }
        // Reached only for type order 0 and for case 6 when no branch returned.
        return null
    }

    /**
     * Tag 21 passes the finished task to the join session's reporter. Every other tag counts the
     * latch down once per completed task.
     */
    override fun onComplete(task: Task<Any>) {
        when (a_3) {
            21 -> ((b as JoinSession).callbacks as TaskReporter).report("joinApplication", task)
            else -> (b as CountDownLatch).countDown()
        }
    }

    /**
     * The window callback is notified only for a root menu, only when there is an action bar, and
     * only while the delegate isn't destroyed. The method returns true in every case.
     */
    override fun p(menu: MenuModel): Boolean {
        val delegate = b as WindowDelegate
        if (menu === menu.getRootMenu() && delegate.hasActionBar) {
            val callback = delegate.window.callback
            if (callback != null && !delegate.destroyed) {
                callback.onMenuOpened(108, menu)
            }
        }
        return true
    }

    fun q(virtualViewId: Int): NodeInfo? {
        return null
    }

    /**
     * Deserialises a tree by streaming it through a tree reader into the adapter's Gson with the
     * requested type. A null element yields null.
     */
    fun r(element: JsonElement?, type: Type): Any? {
        val gson = (b as TreeTypeAdapter<*>).c
        @Suppress("UNCHECKED_CAST")
        val token = TypeToken.get(type) as TypeToken<Any>
        if (element == null) {
            return null
        }
        return gson.fromJson(JsonTreeReader(element), token)
    }

    fun s(focus: Int): NodeInfo? {
        return null
    }

    /**
     * Collects the document keys for a target. A resolution that has received its document yields
     * just that key. Otherwise the synced documents of every query view mapped to the target are
     * unioned, starting from the empty set. A target with no queries yields the empty set.
     */
    fun t(targetId: Int): SortedKeySet {
        val state = (b as SyncCoordinator).getState()
        val queryViews = state.queryViews
        val queriesByTarget = state.queriesByTarget
        val resolution = state.resolutions.get(targetId) as LimboResolution?
        var keys: SortedKeySet
        if (resolution != null && resolution.receivedDocument) {
            keys = DocumentKey.EMPTY_KEY_SET.insert(resolution.key)
        } else {
            keys = DocumentKey.EMPTY_KEY_SET
            if (queriesByTarget.containsKey(targetId)) {
                for (query in queriesByTarget.get(targetId) as List<Query>) {
                    if (queryViews.containsKey(query)) {
                        var other = (queryViews.get(query) as QueryView).view.syncedDocuments as SortedKeySet
                        // insert the smaller set into the larger one
                        if (keys.map.size() >= other.map.size()) {
                            // After the swap, the loop runs over the smaller set, so merging 3
                            // keys into 100 costs 3 inserts instead of 100.
                            val swap = other
                            other = keys
                            keys = swap
                        }
                        for (key in keys) {
                            other = other.insert(key)
                        }
                        keys = other
                    }
                }
            }
        }
        return keys
    }

    /**
     * Atomically increments the counter of each listed table id; for example, ids {1, 3} on [0, 2,
     * 0, 5] give [0, 3, 0, 6]. The array is rebuilt and compare-and-set is retried until no
     * concurrent update intervened. Ids beyond the array are ignored, and an empty set skips all
     * work.
     */
    fun u(tableIds: Set<Int>) {
        if (tableIds.isNotEmpty()) {
            val flow = b as AtomicStateFlow
            var current: Any?
            var newObservations: IntArray
            do {
                current = flow.getValue()
                val initialObservations = current as IntArray
                val size = initialObservations.size
                newObservations = IntArray(size)
                for (i in 0 until size) {
                    newObservations[i] = if (tableIds.contains(i)) {
                        initialObservations[i] + 1
                    } else {
                        initialObservations[i]
                    }
                }
            } while (!flow.compareAndSet(current, newObservations))
        }
    }

    /**
     * Shrinks the tracked size by the four insets and moves the origin to (left, top). For
     * example, a 100×50 size with left 10, right 5, top 4 and bottom 6 becomes 85×40, and the
     * canvas is translated by (10, 4).
     */
    fun v(left: Float, top: Float, right: Float, bottom: Float) {
        val state = b as DrawTransformState
        val canvas = state.currentCanvas()
        val width = Float.fromBits((state.size() shr 32).toInt()) - (right + left)
        val height = Float.fromBits((state.size() and 0xffffffffL).toInt()) - (bottom + top)
        // width in the high 32 bits, height in the low 32 bits
        val newSize = (height.toRawBits().toLong() and 0xffffffffL) or (width.toRawBits().toLong() shl 32)
        // A negative width or height goes to GraphicsChecks before the size is updated or the
        // canvas moved.
        if (!(Float.fromBits((newSize shr 32).toInt()) >= 0.0f && Float.fromBits((newSize and 0xffffffffL).toInt()) >= 0.0f)) {
            GraphicsChecks.throwIllegalArgument("Width and height must be greater than or equal to zero")
        }
        state.updateSize(newSize)
        canvas.translate(left, top)
    }

    /**
     * The event reaches the logger only while logging is enabled; otherwise it is dropped.
     */
    fun w(bundle: Bundle?, eventName: String?) {
        // reading the SDK singleton initialises it
        SdkCore
        if (LoggingSettings.isLoggingEnabled()) {
            (b as LoggerImpl).log(bundle, eventName)
        }
    }

    /**
     * Logs the sink error, then posts a dispatch task carrying the error to the dispatcher's
     * handler. With no handler, nothing is posted.
     */
    fun x(error: Exception) {
        LogUtil.error("MediaCodecAudioRenderer", "Audio sink error", error)
        val dispatcher = (b as AudioRenderer).eventDispatcher
        val handler = dispatcher.handler as Handler?
        if (handler != null) {
            handler.post(DispatchTask(dispatcher, error, 8))
        }
    }

    fun y(virtualViewId: Int, action: Int, arguments: Bundle?): Boolean {
        return false
    }

    /**
     * Scales about the pivot: moving the origin to the pivot, scaling and moving back keeps that
     * point fixed. For example, pivot (10, 20) with scale 2 leaves (10, 20) in place while (11,
     * 20) moves to (12, 20).
     */
    fun z(scaleX: Float, scaleY: Float, pivot: Long) {
        val canvas = (b as DrawTransformState).currentCanvas()
        // pivot x in the high 32 bits, pivot y in the low 32 bits
        val pivotXBits = (pivot shr 32).toInt()
        val pivotX = Float.fromBits(pivotXBits)
        val pivotYBits = (pivot and 0xffffffffL).toInt()
        canvas.translate(pivotX, Float.fromBits(pivotYBits))
        canvas.scale(scaleX, scaleY)
        canvas.translate(-Float.fromBits(pivotXBits), -Float.fromBits(pivotYBits))
    }
}
