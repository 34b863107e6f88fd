/*
 * Adapts one object to many callback, visitor and converter interfaces: each constructor stores a
 * tag in kind and an object in delegate, and each method casts delegate to the type it needs, so a
 * method works only on an instance built with a matching delegate. Among the methods, only
 * onResult branches on kind; the others rely on the caller having picked a suitable instance. The
 * declaration visitor turns getters, setters, constructors and functions into function references,
 * and turns properties into property references chosen by receiver count, all bound to the stored
 * DeclarationContainer. Other members read a cached settings JSON file, turn a remote call into a
 * future, merge child track groups once a combined period is prepared, and join map entries into
 * key=value text.
 */
package app.internal

import android.util.Log

import androidx.work.impl.WorkDatabase

import animation.DampedSpringSpec
import animation.FloatSpec
import animation.SpecProvider

import coroutines.ContinuationFrame

import declarations.ConstructorDeclaration
import declarations.GetterDeclaration
import declarations.PropertyDeclaration
import declarations.SetterDeclaration

import errors.UnsupportedDeclarationError

import flow.MappedSource
import flow.Sources

import ioutil.StreamUtils

import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.lang.reflect.Type
import java.util.Optional
import java.util.concurrent.ConcurrentHashMap

import loading.AsyncLoader

import measurement.ConfigFetcher
import measurement.NetworkCallback
import measurement.ResponseListener
import measurement.UploadScheduler

import media.LoaderCallback
import media.TrackSetArray

import model.DeclarationVisitor
import model.FunctionDeclaration

import okhttp3.ResponseBody

import org.json.JSONObject

import physics.DecayCalculator

import reflection.DeclarationContainer
import reflection.FunctionRef
import reflection.MutablePropertyRef0
import reflection.MutablePropertyRef1
import reflection.MutablePropertyRef2
import reflection.PropertyRef0
import reflection.PropertyRef1
import reflection.PropertyRef2

import repository.StateRepository

import rest.BodyConverter
import rest.CallFuture
import rest.RemoteCall
import rest.ResponseAdapter

import scroll.DecayDefaults
import scroll.SplineDefaults

import source.ChildMediaPeriod
import source.CombinedMediaPeriod

import state.StateTracker

import storage.FileStore

import tasks.TaskCallback

import text.KeyValueJoiner

import tracks.TrackSet

import units.ScreenDensity

// Shared implementation of several interfaces; which one is meant is selected by [kind].
open class TaskWrapper : ResponseAdapter, BodyConverter, DeclarationVisitor<Any, Unit>,
    LoaderCallback<ChildMediaPeriod>, NetworkCallback, ResponseListener, SpecProvider, AsyncLoader {
    /**
     * Set once at construction; the typed single-argument constructors fix it to 6, 9, 7, 5 or 14,
     * and onResult treats 12 as the config path.
     */
    @JvmField
    val kind: Int

    /**
     * Every method casts this to the type it expects, so pairing a method with the wrong delegate
     * fails at the cast.
     */
    @JvmField
    var delegate: Any? = null

    constructor(delegate: Any?, kind: Int) {
        this.kind = kind
        this.delegate = delegate
    }

    /**
     * Only kind 11 gets a delegate here, a new ConcurrentHashMap; every other kind leaves delegate
     * null until it is assigned.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            11 -> delegate = ConcurrentHashMap<Any, Any>()
        }
    }

    constructor(container: DeclarationContainer) {
        kind = 6
        delegate = container
    }

    /**
     * The coefficient grows linearly with density.pixelsPerDp(), so at 2 pixels per dp it is twice
     * its value at 1 pixel per dp.
     */
    constructor(density: ScreenDensity) {
        kind = 9
        val deceleration = DecayDefaults.DECELERATION
        val calculator = DecayCalculator(0)
        calculator.deceleration = deceleration
        val scale = density.pixelsPerDp()
        val inflection = SplineDefaults.INFLECTION
        // physical deceleration coefficient scaled by the screen density
        calculator.coefficient = scale * 386.0878f * 160.0f * 0.84f
        delegate = calculator
    }

    constructor(workDatabase: WorkDatabase) {
        kind = 7
        delegate = workDatabase
    }

    constructor(fileStore: FileStore) {
        kind = 5
        // The delegate is the settings file in the store's files directory, later read by
        // readCachedSettings; the file does not have to exist yet.
        delegate = File(fileStore.filesDir as File, "com.crashlytics.settings.json")
    }

    constructor(value: Float) {
        kind = 14
        // The spring spec is built once here, with 0.01f as its second argument, and get returns
        // that same object for every index.
        delegate = DampedSpringSpec(value, 0.01f)
    }

    /**
     * Getters, setters and constructors all take the visitFunction path, so each one yields a
     * FunctionRef rather than a property reference.
     */
    override fun visitGetter(descriptor: GetterDeclaration, data: Unit): Any {
        return visitFunction(descriptor, data)
    }

    /**
     * Kind 12 passes only status, error and body to a ConfigFetcher and drops url and headers;
     * every other kind forwards all five arguments to an UploadScheduler.
     */
    override fun onResult(url: String?, status: Int, error: Throwable?, body: ByteArray?, headers: Map<String, List<String>>?) {
        when (kind) {
            12 -> (delegate as ConfigFetcher).onConfigResponse(status, error, body)
            else -> (delegate as UploadScheduler).onUploadResponse(url, status, error, body, headers)
        }
    }

    /**
     * Waits for the first element of the repository's state flow as mapped by MappedSource, and
     * passes the continuation so that Sources.first can resume the caller.
     */
    override fun load(continuation: ContinuationFrame): Any? {
        val state = (delegate as StateRepository).stateFlow
        return Sources.first(MappedSource(state, 1), continuation)
    }

    /**
     * Wraps whatever the delegate converter returns in an Optional, so a null conversion result
     * becomes Optional.empty() instead of null.
     */
    override fun convert(value: Any?): Any {
        val body = value as ResponseBody?
        return Optional.ofNullable((delegate as BodyConverter).convert(body))
    }

    /**
     * Writes the entries as key=value pairs and puts the joiner's separator only between pairs.
     * For entries a=1 and b=2 with separator "&", the builder gains a=1&b=2. An empty iterator
     * appends nothing, and every element must be a Map.Entry.
     */
    @Throws(IOException::class)
    fun appendEntries(builder: StringBuilder, iterator: Iterator<*>) {
        val joiner = delegate as KeyValueJoiner
        if (iterator.hasNext()) {
            val entry = iterator.next() as Map.Entry<*, *>
            builder.append(KeyValueJoiner.stringify(entry.key))
            builder.append("=")
            builder.append(KeyValueJoiner.stringify(entry.value))
            while (iterator.hasNext()) {
                builder.append(joiner.separator)
                val nextEntry = iterator.next() as Map.Entry<*, *>
                builder.append(KeyValueJoiner.stringify(nextEntry.key))
                builder.append("=")
                builder.append(KeyValueJoiner.stringify(nextEntry.value))
            }
        }
    }

    fun requireTracker() {
        delegate as StateTracker
    }

    /**
     * The index is ignored; the same spring spec is returned for any index.
     */
    override fun get(index: Int): FloatSpec {
        return delegate as DampedSpringSpec
    }

    /**
     * Binds the declaration to the container given to the DeclarationContainer constructor; any
     * other kind of delegate fails the cast.
     */
    override fun visitFunction(descriptor: FunctionDeclaration, data: Unit): Any {
        return FunctionRef(delegate as DeclarationContainer, descriptor)
    }

    // Once every child period is prepared, merges their track groups and reports preparation.
    fun onPeriodPrepared() {
        val period = delegate as CombinedMediaPeriod
        // Each call counts one child as prepared. Earlier calls return here, so only the call that
        // brings the count to zero merges the groups.
        if (--period.pendingPrepareCount > 0) {
            return
        }
        // A first pass sizes the array so the second pass can fill it in child order. With
        // children holding 2 and 3 groups, total is 5, and the second child's groups land at
        // indices 2 to 4.
        var total = 0
        for (child in period.periods) {
            child.assertPrepared()
            total += child.trackGroups.length
        }
        val groups = arrayOfNulls<TrackSet>(total)
        var index = 0
        for (child in period.periods) {
            child.assertPrepared()
            val count = child.trackGroups.length
            var groupIndex = 0
            while (groupIndex < count) {
                child.assertPrepared()
                groups[index] = child.trackGroups.get(groupIndex)
                groupIndex++
                index++
            }
        }
        // The merged set is stored before the callback runs, so the listener sees the complete
        // track groups.
        period.trackGroups = TrackSetArray(groups)
        period.callback.onPrepared(period)
    }

    /**
     * Works only on an instance whose delegate is a Type, which it returns as the response type.
     */
    override fun responseType(): Type {
        return delegate as Type
    }

    override fun visitSetter(descriptor: SetterDeclaration, data: Unit): Any {
        return visitFunction(descriptor, data)
    }

    /**
     * Returns null when the file is absent, and also when reading or JSON parsing fails, after
     * logging the error; invalid content therefore yields null rather than an exception.
     */
    fun readCachedSettings(): JSONObject? {
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Checking for cached settings...", null)
        }
        var stream: FileInputStream? = null
        try {
            val file = delegate as File
            if (!file.exists()) {
                if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                    Log.v("FirebaseCrashlytics", "Settings file does not exist.", null)
                }
                return null
            }
            stream = FileInputStream(file)
            val content = StreamUtils.readToString(stream)
            return JSONObject(content)
        } catch (e: Exception) {
            Log.e("FirebaseCrashlytics", "Failed to fetch cached settings", e)
            return null
        } finally {
            // Runs on every exit path, including the early return, where stream is still null.
            StreamUtils.closeQuietly(stream, "Error while closing settings cache file.")
        }
    }

    /**
     * Ignores which child asked and forwards the request to the combined period's callback for the
     * whole period.
     */
    override fun onContinueLoadingRequested(source: ChildMediaPeriod?) {
        val period = delegate as CombinedMediaPeriod
        period.callback.onContinueLoadingRequested(period)
    }

    override fun visitProperty(descriptor: PropertyDeclaration, data: Unit): Any {
        val container = delegate as DeclarationContainer
        // The count is 0, 1 or 2; a mutable property with both a dispatch and an extension
        // receiver becomes a MutablePropertyRef2.
        val receiverCount = (if (descriptor.dispatchReceiver != null) 1 else 0) +
            (if (descriptor.extensionReceiver != null) 1 else 0)
        if (descriptor.mutable) {
            if (receiverCount == 0) {
                return MutablePropertyRef0(container, descriptor)
            }
            if (receiverCount == 1) {
                return MutablePropertyRef1(container, descriptor)
            }
            if (receiverCount == 2) {
                return MutablePropertyRef2(container, descriptor)
            }
        } else {
            if (receiverCount == 0) {
                return PropertyRef0(container, descriptor)
            }
            if (receiverCount == 1) {
                return PropertyRef1(container, descriptor)
            }
            if (receiverCount == 2) {
                return PropertyRef2(container, descriptor)
            }
        }
        throw UnsupportedDeclarationError("Unsupported property: $descriptor")
    }

    /**
     * Enqueues the call with a TaskCallback that holds the future, then returns the future without
     * waiting for the call to finish.
     */
    override fun adapt(call: RemoteCall): Any {
        val future = CallFuture(call)
        call.enqueue(TaskCallback(future, 29))
        return future
    }

    override fun visitConstructor(descriptor: ConstructorDeclaration, data: Unit): Any {
        return visitFunction(descriptor, data)
    }
}
