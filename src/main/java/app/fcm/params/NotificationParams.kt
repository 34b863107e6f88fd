/*
 * Wraps one untyped target object and gives it many unrelated behaviors, each reached through an
 * interface method or helper that casts target to the type it needs. The constructor that ran
 * decides what target is, so a caller must only invoke the members matching that type; any other
 * call fails at the cast. The notification helpers read a Bundle, retry "gcm.n." keys under
 * "gcm.notification.", and build boolean, integer, JSON and localized values on top of getParam.
 * Other members letterbox bitmaps, send a credential request over Binder, rebalance rope byte
 * sequences on a stack, and wire sheets, swipe dismissal, crash uploads and class lookups.
 */
package app.fcm.params

import accessibility.ViewAction
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcel
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.appcompat.widget.o1_2
import assembly.TernaryFactory
import binding.UnaryFactory
import bytes.ByteSequence
import bytes.RopeSequence
import calls.BinderCall
import calls.CompletionSource
import calls.PendingCalls
import calls.SuccessHandler
import clients.ServiceClient
import com.google.android.gms.common.api.ApiMetadata
import com.google.android.gms.common.api.ComplianceOptions
import com.google.android.gms.identitycredentials.GetCredentialRequest
import com.google.android.gms.tasks.Task
import com.google.android.material.behavior.SwipeDismissBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior
import compose.ManagedValuesStore
import compose.ValueObserver
import core.AppInstance
import core.KotlinClassReader
import crash.CrashController
import crash.CrashReporter
import credentials.CredentialClient
import credentials.CredentialServiceProxy
import credentials.ResultCallback
import delegates.SharedDelegate
import descriptors.PackageFragmentSource
import deserialized.DeserializedFragment
import errors.RuntimeErrors
import factory.ValueFactory
import failures.Errors
import graph.InstanceHolder
import images.BitmapCallback
import images.ImageRequest
import inject.Memoized
import inject.ValueProvider
import jobs.BoundTask
import linking.BinaryFactory
import loading.ClassLoaders
import lookup.Fragments
import metadata.MetadataVersion
import naming.ClassIdentity
import naming.QualifiedName
import org.json.JSONArray
import org.json.JSONException
import overlays.OverlayHost
import overlays.OverlayJob
import parcels.ParcelHelper
import registry.ComponentContext
import registry.ComponentFactory
import results.FoundClass
import sdk.SdkState
import serialization.ClassData
import serialization.ClassDataFinder
import sessions.SessionsHelper
import settings.AppSettings
import sheets.EdgeToEdgeCallback
import sheets.SheetDialog
import startup.StartupModule
import strings.StringBuilders
import taskutil.TaskHelpers
import viewcompat.InsetsListener
import viewcompat.WindowInsetsCompat
import wiring.SelectorFactory
import java.util.ArrayList
import java.util.Arrays
import java.util.MissingFormatArgumentException
import java.util.Stack

open class NotificationParams : androidx.databinding.i_2, ValueFactory, ValueObserver,
        ComponentFactory, OverlayJob, InsetsListener, o1_2, ViewAction,
        BinderCall, SuccessHandler, ClassDataFinder, BitmapCallback {
    @JvmField
    var target: Any? = null

    constructor(o: Any?) {
        target = o
    }

    constructor(o: Any?, s: String) {
        target = o
    }

    /**
     * Builds a chain of memoized providers over the module, where each later factory draws on
     * earlier ones (c5 depends on c2, c4 and the holder), and stores the outermost provider as
     * target.
     */
    constructor(module: StartupModule) {
        val c = InstanceHolder(module)
        val c1: ValueProvider = Memoized.provider(UnaryFactory(c, 18))
        val c2: ValueProvider = Memoized.provider(BinaryFactory(7, c, c1))
        val c4: ValueProvider = Memoized.provider(SelectorFactory(c, 13))
        val c5: ValueProvider = Memoized.provider(TernaryFactory(c2, c4, c, 6))
        target = Memoized.provider(SharedDelegate(c5, 16))
    }

    constructor(packageFragmentProvider: PackageFragmentSource) {
        target = packageFragmentProvider
    }

    constructor(classLoader: ClassLoader) {
        target = classLoader
    }

    /**
     * Any code not listed falls through to an empty Stack, which is the target pushRopeNode
     * expects.
     */
    constructor(i1: Int) {
        when(i1) {
            14 -> {
                val c = ManagedValuesStore()
                target = c
                // A released store is stored without entering; otherwise a store already marked
                // entered is reported through RuntimeErrors.fail, and begin runs before entered is
                // set so a repeat entry would be caught.
                if (!c.released) {
                    if (c.entered) {
                        RuntimeErrors.fail(
                                "ManagedValuesStore tried to enter composition twice. Did you attempt to " +
                                        "install the same store multiple times or into two compositions?"
                        )
                    }
                    c.begin()
                    c.entered = true
                }
            }
            13 -> {
                target = ArrayList<Any>()
            }
            8 -> {
                target = PendingCalls()
            }
            4 -> {
                // Mode 0 is Context.MODE_PRIVATE, so the preferences file is private to this app.
                target = SdkState.applicationContext().getSharedPreferences(
                        "com.facebook.AuthenticationTokenManager.SharedPreferences", 0
                )
            }
            26 -> {
                // createAsync gives a main-thread Handler whose messages are not held back by
                // synchronization barriers.
                target = Handler.createAsync(Looper.getMainLooper())
            }
            else -> {
                target = Stack<Any>()
            }
        }

    }

    /**
     * Leaves target null, so any member that casts it will throw.
     */
    constructor()

    /**
     * Reads a string from the target Bundle. When the exact key is absent and starts with
     * "gcm.n.", the same key under "gcm.notification." is tried, e.g. "gcm.n.title" falls back to
     * "gcm.notification.title".
     */
    fun getParam(s: String): String? {
        var s = s
        val bundle = target as Bundle
        if (!bundle.containsKey(s) && s.startsWith("gcm.n.")) {
            val old = s
            if (old.startsWith("gcm.n.")) {
                s = old.replace("gcm.n.", "gcm.notification.")
            }
            if (bundle.containsKey(s)) {
                return bundle.getString(s)
            }
        }
        // Reached when the original key exists, when it lacks the "gcm.n." prefix, or when the
        // fallback also missed; in the last case s holds the renamed key and the result is null.
        return bundle.getString(s)
    }

    /**
     * Accepts "1" or, through parseBoolean, "true" in any letter case; null and any other text
     * give false.
     */
    fun getBoolean(s: String): Boolean {
        val param = getParam(s)
        return "1" == param || java.lang.Boolean.parseBoolean(param)
    }

    /**
     * Gives null for a missing or empty value and for text that is not a decimal int, such as
     * "12.5" or a number beyond Int range; only the parse failure is logged.
     */
    fun getInteger(s: String): Int? {
        var num: Int? = null
        val param: String? = getParam(s)
        if (!TextUtils.isEmpty(param)) {
            try {
                num = param!!.toInt()
            } catch (e: NumberFormatException) {
                Log.w("NotificationParams", "Couldn't parse value of " + stripNotificationPrefix(s) + "(" + param + ") into an int")
            }
        }
        return num
    }

    /**
     * Missing, empty and malformed values all give null; only the malformed case logs a warning.
     */
    fun getJsonArray(s: String): JSONArray? {
        val param: String? = getParam(s)
        if (!TextUtils.isEmpty(param)) {
            try {
                return JSONArray(param)
            } catch (e: JSONException) {
                Log.w("NotificationParams", "Malformed JSON for key " + stripNotificationPrefix(s) + ": " + param + ", falling back to default")
                return null
            }
        }
        return null
    }

    /**
     * s is the package whose string resources are searched and s2 the base key. A literal value
     * under s2 wins; otherwise s2 + "_loc_key" names a string resource, formatted with the entries
     * of s2 + "_loc_args". For example a loc_key of "greet" with loc_args ["5"] gives
     * getString(greet id, "5").
     */
    fun getLocalizedMessage(resources: Resources, s: String, s2: String): String? {
        val param: String? = getParam(s2)
        if (!TextUtils.isEmpty(param)) {
            return param
        }
        val param2: String? = getParam("${s2}_loc_key")
        if (TextUtils.isEmpty(param2)) {
            return null
        }
        val identifier: Int = resources.getIdentifier(param2, "string", s)
        // getIdentifier returns 0 when no resource of that name and type exists in the package.
        if (identifier == 0) {
            Log.w(
                    "NotificationParams", stripNotificationPrefix("${s2}_loc_key") + " resource not found: " + s2 +
                    " Default value will be used."
            )
            return null
        }
        val jsonArray: JSONArray? = getJsonArray("${s2}_loc_args")
        // A missing or malformed args array means the resource is used without formatting;
        // otherwise each element is turned into text with optString so any JSON type can fill a
        // format slot.
        val strArr: Array<String?>? = if (jsonArray == null) {
            null
        } else {
            val length: Int = jsonArray.length()
            val strArr2: Array<String?> = arrayOfNulls<String?>(length)
            for (i: Int in 0 until length) {
                strArr2[i] = jsonArray.optString(i)
            }
            strArr2
        }
        // A format that needs more arguments than given throws MissingFormatArgumentException,
        // which maps to null; extra arguments are ignored by String.format.
        return if (strArr == null) {
            resources.getString(identifier)
        } else try {
            resources.getString(identifier, *strArr)
        } catch (e: MissingFormatArgumentException) {
            Log.w(
                    "NotificationParams", "Missing format argument for " + stripNotificationPrefix(s2) + ": " + Arrays.toString(strArr) + " Default value will be used.", e
            )
            null
        }
    }

    /**
     * Returns a copy of the bundle that keeps only the "google.c.a." fields and the "from" field.
     */
    fun filterBundle(): Bundle {
        val bundle: Bundle = target as Bundle
        // Filtering a copy lets the loop walk the original key set while removing from bundle2,
        // avoiding changes to the set being iterated.
        val bundle2 = Bundle(bundle)
        for (str: String in bundle.keySet()) {
            if (!str.startsWith("google.c.a.") && str != "from") {
                bundle2.remove(str)
            }
        }
        return bundle2
    }

    companion object {
        /**
         * True if the "gcm.n.e" flag is set to "1" under either key prefix.
         */
        @JvmStatic
        fun hasNotificationFlag(bundle: Bundle): Boolean {
            return "1" == bundle.getString("gcm.n.e") ||
                    "1" == bundle.getString("gcm.n.e".replace("gcm.n.", "gcm.notification."))
        }

        @JvmStatic
        fun stripNotificationPrefix(str: String): String {
            // 6 is the length of "gcm.n.", so "gcm.n.title" becomes "title"; other keys come back
            // unchanged.
            return if (str.startsWith("gcm.n.")) str.substring(6) else str
        }
    }

    /**
     * Redraws the bitmap centered in a canvas of the same width and a 16:9 height, then hands the
     * result to the target ImageRequest; a null bitmap is passed on as null.
     */
    override fun onBitmapLoaded(bitmap: Bitmap?) {
        var createBitmap = bitmap
        if (bitmap != null) {
            val width: Int = bitmap.getWidth()
            val width2 = width.toFloat()
            val height: Int = bitmap.getHeight()
            // Rounded 16:9 height for the same width: width 1600 gives 900.5, truncated to 900.
            val height2: Int = (9.0f * width2 / 16.0f + 0.5f).toInt()
            // Vertical offset that centers the original: height 600 into 900 gives f = 150,
            // leaving 150 px blank above and below. A taller image, say 1000 into 900, gives f =
            // -50 and is cropped top and bottom instead.
            val f: Float = (height2 - height) / 2.0f
            val rectF: RectF = RectF(0.0f, f, width2, height + f)
            var config: Bitmap.Config? = bitmap.getConfig()
            // getConfig returns null when the bitmap's format is not one of the public configs;
            // ARGB_8888 is used then.
            if (config == null) {
                config = Bitmap.Config.ARGB_8888
            }
            val createBitmap2: Bitmap =
                    Bitmap.createBitmap(width, height2, config)
            // A null source rect draws the whole bitmap into rectF, which has the source's exact
            // size, so nothing is scaled.
            Canvas(createBitmap2).drawBitmap(bitmap, null as Rect?, rectF, null as Paint?)
            createBitmap = createBitmap2
        }
        (target as ImageRequest).deliver(createBitmap, 0)
    }

    /**
     * Sends the target GetCredentialRequest to the credential service in one Binder call; obj must
     * be a CredentialClient and obj2 the CompletionSource, which is wrapped in the ResultCallback
     * passed to the service as a binder.
     */
    override fun accept(obj: Any?, obj2: Any?) {
        val completionSource: CompletionSource = obj2 as CompletionSource
        val request: GetCredentialRequest = target as GetCredentialRequest
        val client: ServiceClient = obj as CredentialClient
        val callback: ResultCallback = ResultCallback(completionSource)
        val service: CredentialServiceProxy = client.service() as CredentialServiceProxy
        val apiMetadata: ApiMetadata = ApiMetadata(ComplianceOptions(-1, -1, 0, true), false)
        apiMetadata.c = false
        val parcelObtain: Parcel = Parcel.obtain()
        // The parcel layout must match what the remote interface reads: token, callback binder,
        // then request and metadata in that order.
        parcelObtain.writeInterfaceToken("com.google.android.gms.identitycredentials.internal.IIdentityCredentialService")
        parcelObtain.writeStrongBinder(callback)
        ParcelHelper.writeParcelable(parcelObtain, request)
        ParcelHelper.writeParcelable(parcelObtain, apiMetadata)
        val parcelObtain2: Parcel = Parcel.obtain()
        try {
            // Flags 0 make the call block until the reply parcel returns; readException rethrows
            // any exception the remote side wrote into it.
            service.remote.transact(1, parcelObtain, parcelObtain2, 0)
            parcelObtain2.readException()
        } finally {
            parcelObtain.recycle()
            parcelObtain2.recycle()
        }
    }

    /**
     * Push a rope node onto the stack.
     */
    fun pushRopeNode(node: ByteSequence) {
        // Balanced nodes are stacked whole; an unbalanced rope is split by the recursion at the
        // end until balanced pieces remain.
        if (node.isBalanced()) {
            val size: Int = node.size()
            // binarySearch returns -(insertion point) - 1 when size is absent, so the expression
            // below recovers the last entry not larger than size. With table entries 1,1,2,3,5,8
            // and size 4 it returns -5, giving index 3, bin 4 and minLength 5.
            val index: Int = Arrays.binarySearch(RopeSequence.MIN_LENGTH_BY_DEPTH, size)
            // index of the depth bin holding this size, plus one
            val bin: Int = (if (index < 0) -(index + 1) - 1 else index) + 1
            val minLength = RopeSequence.MIN_LENGTH_BY_DEPTH[bin]
            val stack: Stack<ByteSequence> = target as Stack<ByteSequence>
            // If the top of the stack is shorter than this node's threshold, stacking the node on
            // top would break the order of lengths, so the shorter stacked pieces are merged with
            // it first.
            if (!stack.isEmpty() && stack.peek().size() < minLength) {
                val lowerLength = RopeSequence.MIN_LENGTH_BY_DEPTH[bin - 1]
                var merged: ByteSequence = stack.pop()
                // Pieces below the lower threshold are folded together, each popped piece becoming
                // the left child so byte order is kept.
                while (!stack.isEmpty() && stack.peek().size() < lowerLength) {
                    merged = RopeSequence(stack.pop(), merged)
                }
                var rope: RopeSequence = RopeSequence(merged, node)
                // The new rope keeps absorbing stacked entries as left children until the top
                // entry is at least the threshold of the bin above the rope's length, keeping the
                // stack ordered by size.
                while (!stack.isEmpty()) {
                    val depths = RopeSequence.MIN_LENGTH_BY_DEPTH
                    val binarySearch = Arrays.binarySearch(depths, rope.totalLength)
                    val nextBin = (if (binarySearch < 0) -(binarySearch + 1) - 1 else binarySearch) + 1
                    if (stack.peek().size() >= depths[nextBin]) {
                        break
                    }
                    rope = RopeSequence(stack.pop(), rope)
                }
                stack.push(rope)
                return
            }
            // Empty stack, or the top is long enough: the node is pushed as is.
            stack.push(node)
            return
        }
        // Only RopeSequence may be unbalanced; any other ByteSequence type is rejected.
        if (node !is RopeSequence) {
            val s = node.javaClass.toString()
            throw IllegalArgumentException(
                    StringBuilders.appendBoth(StringBuilder(s.length + 49), "Has a new type of ByteString been created? Found ", s)
            )
        }
        // Left before right keeps the bytes in order on the stack.
        pushRopeNode(node.left)
        pushRopeNode(node.right)
    }

    /**
     * Both this and release reject every value by throwing what Errors.unsupported builds.
     */
    override fun handle(value: Any?) {
        throw Errors.unsupported(value)
    }

    override fun release(value: Any?) {
        throw Errors.unsupported(value)
    }

    /**
     * obj must be a Bundle, or the cast throws before the helper runs.
     */
    override fun onSuccess(obj: Any?) {
        val bundle: Bundle = obj as Bundle
        com.google.android.gms.internal.cast.t0_2.j(
                bundle,
                "com.google.android.gms.cast.MAP_CAST_STATUS_CODES_TO_CAST_REASON_CODES"
        )
    }

    /**
     * Schedules work on the target host with a BoundTask that refers back to this object, labelled
     * "build overlays".
     */
    override fun run() {
        val host = target as OverlayHost
        host.execute(
                BoundTask(this, 11),
                "build overlays"
        )
    }

    /**
     * Each call builds a new value from the component's app through SessionsHelper.create; this
     * method keeps nothing between calls.
     */
    override fun get(): Any {
        val app = (target as ComponentContext).app as AppInstance
        return SessionsHelper.create(app)
    }

    /**
     * Replaces the sheet's edge-to-edge callback on every insets pass: the old one is removed from
     * the behavior's list, a new one built from the latest insets is attached to the window and
     * registered. Insets are returned unconsumed.
     */
    override fun onApplyInsets(insets: WindowInsetsCompat, view: View): WindowInsetsCompat {
        val dialog: SheetDialog = target as SheetDialog
        val oldCallback: EdgeToEdgeCallback? = dialog.edgeCallback
        if (oldCallback != null) {
            dialog.behavior.Y.remove(oldCallback)
        }
        val callback: EdgeToEdgeCallback = EdgeToEdgeCallback(insets, dialog.bottomSheet)
        dialog.edgeCallback = callback
        callback.attach(dialog.window)
        val behavior: BottomSheetBehavior<*> = dialog.behavior
        val current: EdgeToEdgeCallback? = dialog.edgeCallback
        val callbacks = behavior.Y
        // The contains check keeps the same callback from being registered twice.
        if (!callbacks.contains(current)) {
            callbacks.add(current)
        }
        return insets
    }

    /**
     * Dismisses the view by sliding it one full width sideways and making it transparent, then
     * notifies the listener; when the behavior refuses, nothing changes and false is returned.
     */
    override fun perform(view: View): Boolean {
        val behavior = target as SwipeDismissBehavior<*>
        val canDismiss: Boolean = behavior.w(view)
        var isRtl = false
        if (canDismiss) {
            // 1 is View.LAYOUT_DIRECTION_RTL.
            if (view.layoutDirection == 1) {
                isRtl = true
            }
            val direction = behavior.e
            // Direction 0 in RTL or 1 in LTR slides left; every other case, including other
            // direction values, slides right. Width 300 with direction 0 in LTR gives +300.
            val offset = if (direction == 0 && isRtl || direction == 1 && !isRtl) -view.width else view.width
            view.offsetLeftAndRight(offset)
            view.alpha = 0.0f
            val listener: SharedDelegate? = behavior.b
            if (listener != null) {
                listener.onDismiss(view)
            }
            return true
        }
        return false
    }

    override fun f(owner: androidx.lifecycle.y_2) {}

    /**
     * With null settings nothing is sent and a task already completed with null is returned;
     * otherwise the returned task finishes when both uploads finish.
     */
    override fun then(obj: Any?): Task<*> {
        val settings: AppSettings? = obj as AppSettings?
        val reporter: CrashReporter = (target as CrashController).reporter
        if (settings == null) {
            Log.w(
                    "FirebaseCrashlytics", "Received null app settings, cannot send reports at crash time.", null as Throwable?
            )
            return TaskHelpers.completed(null)
        }
        // Both calls run while the list is built, before whenAll waits on their tasks.
        return TaskHelpers.whenAll((Arrays.asList(*arrayOf(
                CrashReporter.sendReports(reporter),
                reporter.sender.send(null, reporter.state.value)
        ))))
    }

    /**
     * Scans the package fragments for the class's package in the order returned and gives the
     * first non-null hit; fragments of other kinds are skipped, and no hit gives null.
     */
    override fun findClassData(classId: ClassIdentity): ClassData? {
        for (fragment in Fragments.packageFragments(target as PackageFragmentSource, classId.packageName)) {
            if (fragment is DeserializedFragment) {
                val classData: ClassData? = fragment.classDataFinder.findClassData(classId)
                if (classData != null) {
                    return classData
                }
            }
        }
        return null
    }

    fun loadClassData(classId: ClassIdentity, jvmMetadataVersion: MetadataVersion): FoundClass? {
        // Builds the binary name a class loader accepts: nested names use '$', so package a.b with
        // relative name Outer.Inner gives "a.b.Outer$Inner"; a root package drops the prefix.
        val relative: String = classId.relativeName.unsafe.text.replace('.', '$')
        val fqName: QualifiedName = classId.packageName
        val s: String = if (!fqName.unsafe.isRoot()) "$fqName.$relative" else relative

        // Null when the class cannot be loaded; a class that loads but yields no handle from
        // KotlinClassReader also gives null.
        val cls: Class<*>? = ClassLoaders.tryLoadClass(target as ClassLoader, s)
        if (cls != null) {
            val handle = KotlinClassReader.read(cls)
            if (handle != null) {
                return FoundClass(handle)
            }
        }
        return null
    }
}
