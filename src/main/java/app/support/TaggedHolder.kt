/*
 * Implements many unrelated single-method interfaces on one object whose two untyped slots,
 * primary and secondary, are cast to whatever each method expects. The matching constructor must
 * therefore have filled the slots before a method is used. provide, obtain and create build
 * objects from suppliers held in the slots. Other methods adapt HTTP calls, parse manifests, send
 * a cast request, merge window insets, post retry events, read and write private files, or drive a
 * wake lock. Only provide and toString branch on type; the rest rely on slot contents alone, and a
 * mismatched slot fails with ClassCastException.
 */
package app.support

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Rect
import android.net.Uri
import android.os.IBinder
import android.os.Messenger
import android.os.PowerManager
import android.os.PowerManager.WakeLock
import android.os.RemoteException
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import app.attributes.AttributeSource
import app.callbacks.Callback2
import app.calls.ClientCall
import app.cast.CastClient
import app.cast.CastRequestOwner
import app.cast.CastResultCallback
import app.cast.CastServiceProxy
import app.client.ClientConfig
import app.client.ClientConfigProvider
import app.client.ClientFactory
import app.compat.InsetsDispatcher
import app.compat.InsetsListener
import app.compat.InsetsState
import app.content.ContentSource
import app.context.ContextSupplier
import app.eval.EvalResult
import holder.ChoreographerWrapper
import app.feature.FeatureDependencies
import app.feature.FeatureModule
import app.core.DelegatingHolder
import app.http.CallConverter
import app.http.ExecutorCall
import app.http.HttpCall
import app.listeners.OwnerListener
import app.logging.LogHelper
import app.media.buffer.StreamParser
import app.media.input.DataInput
import app.media.manifest.CopyableManifest
import app.network.NetworkClient
import app.network.NetworkOptions
import app.provision.ModuleSource
import app.registry.ListenerRegistry
import app.remote.RemoteClient
import app.retry.RetryTrigger
import app.retry.RetryViewModel
import app.scheduling.TaskScheduler
import app.session.SessionTracker
import app.storage.SessionStore
import app.tasks.ResultSink
import app.usage.UsageReporter
import app.values.ValueSupplier
import app.wrapper.HolderWrapper
import com.google.android.gms.cloudmessaging.zzd
import com.google.android.gms.common.api.ApiMetadata
import com.google.android.gms.common.images.WebImage
import com.google.android.gms.internal.cast.a_2
import com.google.android.gms.internal.cast.g0_2
import com.google.android.gms.internal.cast.t0_2
import java.io.BufferedReader
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStreamReader
import java.lang.reflect.Type
import java.util.concurrent.Executor
import kotlin.math.min
import org.slf4j.Logger
import zendesk.classic.messaging.b0_2
import zendesk.classic.messaging.i0_2
import zendesk.classic.messaging.v0_2

/**
 * Multi-purpose holder: [type] selects which behaviour applies, [primary] and [secondary] hold its state.
 */
class TaggedHolder(
    val type: Int,
    var primary: Any?,
    var secondary: Any?
) : InsetsListener,
    RetryTrigger,
    StreamParser,
    ModuleSource,
    ClientFactory,
    ClientCall, ValueSupplier,
    CallConverter,
    AttributeSource,
    Callback2 {

    /**
     * Appends "key=value" to the list in primary, which the single-argument constructor creates;
     * toString joins these entries. For example, addKeyValue(5, "id") adds "id=5".
     */
    fun addKeyValue(value: Any?, key: String) {
        val keyValue = "$key=$value"
        primary.let { (it as ArrayList<String>).add(keyValue) }
    }

    /**
     * Builds a fresh map on each call. Either value may be null.
     */
    override fun get(): MutableMap<String, String?> = HashMap<String, String?>().apply {
        put("experimentKey", primary as String?)
        put("variationKey", secondary as String?)
    }

    /**
     * Type 19 builds a UsageReporter. Every other type takes the v0_2 branch, so a holder filled
     * for a different purpose fails on its casts there.
     */
    override fun provide(): Any = when (type) {
        19 -> UsageReporter(
            (primary as HolderWrapper).value as Context,
            (secondary as SessionTracker).provide() as SessionStore
        )

        else -> v0_2(
            (primary as ContextSupplier).provide() as Context,
            (secondary as b0_2).get_2() as i0_2
        )
    }

    /**
     * The secondary ModuleSource can itself be another TaggedHolder, so obtain calls may chain.
     */
    override fun obtain(): Any = FeatureModule(
        ((primary as DelegatingHolder).delegate as EvalResult).context,
        (secondary as ModuleSource).obtain() as FeatureDependencies
    )

    /**
     * The NetworkOptions is always built here with 4, independent of what the slots hold.
     */
    override fun create(): Any = NetworkClient(
        (primary as EvalResult).context,
        (secondary as ClientConfigProvider).create() as ClientConfig,
        NetworkOptions(4)
    )

    /**
     * primary is the ChoreographerWrapper stored by the (RetryViewModel?, ChoreographerWrapper)
     * constructor.
     */
    override fun retry() {
        (primary as ChoreographerWrapper).post(Unit);
    }

    override fun responseType(): Type? = primary as Type?

    @Suppress("UNCHECKED_CAST")
    override fun accept(p0: Any?, p1: Any?) {
        // p0 must be a CastClient, and p1 the ResultSink that CastResultCallback reports to. The
        // callback, the string array from secondary (may be null) and the API metadata are written
        // to the parcel in that order. The parcel is then passed to dfData.n1 with 7. Parcels are
        // read back in write order, so these writes must not be reordered.
        val owner = primary as CastRequestOwner
        val attLat = p1 as ResultSink
        val params: RemoteClient = p0 as CastClient
        val callback = CastResultCallback(owner, attLat, 2)
        val dfData: a_2 = params.getService() as CastServiceProxy
        val gmsId: ApiMetadata = t0_2.e();
        val names = secondary as Array<String>?
        val parcel = dfData.j1()
        g0_2.c(parcel, callback)
        parcel.writeStringArray(names)
        g0_2.b(parcel, gmsId)
        dfData.n1(parcel, 7)
    }


    /**
     * The ViewPager in secondary gets the insets first, and consumed insets are returned at once.
     * Otherwise each side starts from the pager's own value and drops to the smallest value any
     * child reports. Example: a pager top of 50 with children reporting 50 and 0 yields a top of
     * 0.
     */
    override fun onApplyInsets(insets: InsetsState, view: View): InsetsState {
        val content: ViewGroup = secondary as ViewPager
        val inner = InsetsDispatcher.applyInsets(insets, view)
        if (inner.impl.isConsumed()) {
            return inner
        }

        // The same Rect is reused on every call; all four sides are overwritten here, so no stale
        // values reach the loop.
        val padding = primary as Rect
        padding.left = inner.left()
        padding.top = inner.top()
        padding.right = inner.right()
        padding.bottom = inner.bottom()

        for (childIndex in 0 until content.childCount) {
            val padded = InsetsDispatcher.dispatchToChild(inner, content.getChildAt(childIndex))
            padding.left =
                min(padded.left(), padding.left)
            padding.top =
                min(padded.top(), padding.top)
            padding.right =
                min(padded.right(), padding.right)
            padding.bottom =
                min(padded.bottom(), padding.bottom)
        }

        return inner.withInsets(padding.left, padding.top, padding.right, padding.bottom)

    }

    @Throws(IOException::class)
    override fun parse(path: Uri?, type: DataInput?): Any? {
        // A non-empty key list in secondary returns a copy limited to those keys, while a null or
        // empty list returns the delegate's result as is. If keys are present, a null result from
        // the delegate throws at the !! check.
        val built = (primary as StreamParser).parse(path, type) as CopyableManifest?
        val keys = secondary as List<*>?
        return if (keys != null && !keys.isEmpty()) built!!.copy(keys) as CopyableManifest? else built
    }

    /**
     * Reads a file from the app's private storage. A missing file or any read error logs a warning
     * and returns null. The stream is closed in finally on both paths.
     */
    fun readFile(filename: String): String? {
        val logger = secondary as Logger
        var stream: FileInputStream? = null
        try {
            stream = (primary as Context).openFileInput(filename)
            val reader = BufferedReader(InputStreamReader(stream))
            val sb = StringBuilder()
            var line: String?
            while (reader.readLine().also { line = it } != null) {
                sb.append(line)
            }
            return sb.toString()
        } catch (e: Exception) {
            logger.warn("Unable to load file {}.", filename)
            return null
        } finally {
            if (stream != null) {
                try {
                    stream.close()
                } catch (e: Exception) {
                    logger.warn("Unable to close file {}.", filename, e)
                }
            }
        }
    }

    /**
     * MODE_PRIVATE replaces any existing content, and the string is written as UTF-8 bytes. A
     * close failure after a successful write is only logged, and true is still returned.
     */
    fun writeFile(filename: String, data: String): Boolean {
        val logger = secondary as Logger
        var stream: FileOutputStream? = null
        try {
            stream = (primary as Context).openFileOutput(filename, Context.MODE_PRIVATE)
            stream.write(data.toByteArray())
            return true
        } catch (e: Exception) {
            logger.error("Error saving file {}.", filename)
            return false
        } finally {
            if (stream != null) {
                try {
                    stream.close()
                } catch (e: Exception) {
                    logger.warn("Unable to close file {}.", filename, e)
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun updateWakeLock(holder: TaggedHolder, acquireWakeLock: Boolean, stayAwake: Boolean) {
            // Locking on the holder serialises concurrent updates of the wake lock stored in
            // secondary.
            synchronized(holder) {
                if (acquireWakeLock) {
                    // The lock is created lazily on the first acquire request. A missing
                    // permission or missing PowerManager leaves secondary null and returns early.
                    if (holder.secondary == null) {
                        if (((holder.primary) as Context).checkSelfPermission(Manifest.permission.WAKE_LOCK)
                            != PackageManager.PERMISSION_GRANTED
                        ) {
                            LogHelper.warn(TAG,"WAKE_LOCK permission not granted, can't acquire wake lock for playback")
                            return
                        }
                        val powerManager =
                             ((holder.primary as Context).getSystemService(Context.POWER_SERVICE) as PowerManager?)
                        if (powerManager == null) {
                            LogHelper.warn(TAG,"PowerManager is null, therefore not creating the WakeLock.")
                            return
                        }
                        // With reference counting off, one release undoes any number of acquires.
                        holder.secondary = powerManager.newWakeLock(1, tag)
                        (holder.secondary as WakeLock).setReferenceCounted(false)
                    }
                }

                val wakeLock = (holder.secondary) as WakeLock?
                if (wakeLock != null) {
                    // The lock is held only when both flags are true; otherwise it is released.
                    // For example, (true, false) creates the lock and then releases it, while a
                    // holder with no lock does nothing.
                    if (acquireWakeLock && stayAwake) {
                        wakeLock.acquire()
                    } else {
                        wakeLock.release()
                    }
                }
            }
        }

        private const val TAG = "WakeLockManager"
        private const val tag = "ExoPlayer:WakeLockManager"
    }

    /**
     * An Executor in secondary wraps the call in an ExecutorCall; without one, the call is
     * returned unchanged.
     */
    override fun adapt(call: HttpCall): Any? = (secondary as Executor?)
        ?.let { invoker -> ExecutorCall(invoker, call) }
        ?: call

    /**
     * secondary is the RetryViewModel stored by the retry constructor.
     */
    override fun trigger() {
        (secondary as RetryViewModel).retryRequested.post(true);
    }

    /**
     * For type 22, the result is the simple class name of secondary followed by the list entries
     * in braces, such as "Foo{id=5, name=x}". A null secondary throws at the !! check. Other types
     * use the default toString.
     */
    override fun toString(): String = when (type) {
        22 -> {
            val builder = StringBuilder(100)
            builder.append(secondary!!.javaClass.simpleName)
            builder.append('{')
            val fragment = primary as ArrayList<String>
            for (i in 0 until fragment.size) {
                builder.append(fragment[i])
                if (i < fragment.size - 1) {
                    builder.append(", ")
                }
            }
            builder.append('}')
            builder.toString()
        }

        else -> super.toString()
    }

    @Suppress("UNCHECKED_CAST")
    constructor() : this(6, null, null)

    // Same as the primary constructor with the two values swapped
    constructor(type: Int, first: Any?, second: Any?, swapped: Boolean) : this(type, second, first)

    @Suppress("UNCHECKED_CAST")
    constructor(ctx: Context?) : this(9, ctx, null)

    /**
     * Type 1 gets a fresh Rect that onApplyInsets fills on each call.
     */
    @Suppress("UNCHECKED_CAST")
    constructor(pager: ViewPager?) : this(1, Rect(), pager)

    @Suppress("UNCHECKED_CAST")
    constructor(parameters: ArrayList<*>, resultClass: Class<*>?) : this(20, parameters, resultClass)

    @Suppress("UNCHECKED_CAST")
    constructor(viewModel: RetryViewModel?, retryEventBus: ChoreographerWrapper)
            : this(3, retryEventBus, viewModel)

    /**
     * The listener is registered while primary is still null; the HashSet is assigned only after
     * registration returns.
     */
    @Suppress("UNCHECKED_CAST")
    constructor(registry: ListenerRegistry, choreographerWrapper: TaskScheduler?) : this(2, null, choreographerWrapper) {
        registry.register(OwnerListener(this, 0))
        primary = HashSet<Any?>()
    }

    @Suppress("UNCHECKED_CAST")
    @Throws(RemoteException::class)
    constructor(binder: IBinder) : this(16, null, null) {
        // Exactly one slot is set: a Messenger in primary for the platform descriptor, or a zzd in
        // secondary for the compat descriptor. Any other descriptor logs a warning and throws
        // RemoteException.
        val descriptor = binder.interfaceDescriptor
        if ("android.os.IMessenger" != descriptor) {
            if ("com.google.android.gms.iid.IMessengerCompat" == descriptor) {
                secondary = zzd(binder)
                primary = null
            } else {
                Log.w("MessengerIpcClient", "Invalid interface descriptor: $descriptor")
                throw RemoteException()
            }
        } else {
            primary = Messenger(binder)
            secondary = null
        }
    }

    /**
     * A null image leaves primary null.
     */
    @Suppress("UNCHECKED_CAST")
    constructor(image: WebImage?) : this(12, image?.b, null)

    @Suppress("UNCHECKED_CAST")
    constructor(streaming: EvalResult?, protoData: ClientConfigProvider?, callback: NetworkOptions?)
            : this(10, streaming, protoData)

    /**
     * Type 23 uses only secondary.
     */
    constructor(source: ContentSource?) : this(23, null, source)

    /**
     * Type 22 starts with an empty list that addKeyValue fills and toString joins.
     */
    constructor(holder: Any?)
            : this(22, ArrayList<String>(), holder)
}
