/*
 * SharedStateHolder keeps five untyped slots whose meaning depends on the integer tag set by the
 * constructor that built it. Each constructor fills the slots for one role: a subtitle cue source
 * over a span tree, an image loader, a set of constraint trackers, a lazily created ViewModel, a
 * persisted string queue, a dispatcher bundle, a registry builder, an annotation array visitor,
 * token response state or a throttled datafile loader. Each interface method casts the slots back
 * to the types its own role stored. Calling a method on an instance built for a different role
 * therefore throws on the cast or reads unrelated data.
 */
package app.bridge

import android.content.Context
import android.content.SharedPreferences
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.AsyncTask
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.room.p0_2
import app.reflect.annotations.AnnotationVisitor
import app.reflect.annotations.ArrayVisitor
import authparams.ScopeStore
import authtoken.AuthConstants
import cache.CoroutineDispatcherCache
import callbacks.Callback2
import app.messaging.RepositoryProvider
import app.messaging.ViewModelFactoryImpl
import checks.ImageLoadChecker
import com.google.android.gms.cast.framework.media.ImageHints
import com.google.android.gms.internal.measurement.b5_2
import com.google.android.gms.internal.measurement.w3_2
import com.google.firebase.messaging.z_2
import constants.ArrayValue
import constants.ConstantValue
import content.ContentPipeline
import content.ContentResolverHelper
import app.media.bundle.BitmapCue
import app.media.bundle.TextCue
import app.media.AnnotationDescriptor
import dispatch.CoroutineLauncher
import dispatch.DispatcherHolder
import dispatch.ExecutorDispatcher
import errors.ExceptionHandler
import factories.Factory
import factories.InstanceFactory
import fetch.FetcherFactory
import holders.Holder
import holders.HolderWrapper
import imaging.ImageLoadTask
import images.ImageConfig
import inject.DependencyProvider
import java.util.ArrayDeque
import java.util.Arrays
import java.util.Collections
import java.util.Date
import java.util.TreeMap
import java.util.TreeSet
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit
import kotlin.coroutines.CoroutineContext
import loader.Encoder
import mapping.Converter
import mediautil.ArrayUtils
import names.ClassId
import names.Name
import org.json.JSONException
import org.json.JSONObject
import org.slf4j.Logger
import preconditions.Checks
import provide.Provider
import reflection.ViewModelClass
import resources.ResourceOwner
import settings.ContentSettings
import sources.ContentSource
import app.support.ResourceHelper
import strings.StringHelper
import subtitles.Listener
import tasks.TaskScope
import trackers.ConstraintTracker
import trackers.NetworkStateTracker
import ttml.SpanMarker
import ttml.SpanStyle
import ttml.SpanTree
import viewmodel.CreationExtras
import work.TaskExecutor
import zendesk.classic.messaging.d0_2
import zendesk.classic.messaging.f_2
import zendesk.classic.messaging.p1_2
import zendesk.classic.messaging.u1_2

/**
 * The implemented interfaces are split among the roles: getValue serves the ViewModel role, the
 * event-time and getCues methods serve the span-tree role, the visit methods serve the annotation
 * role, and get serves the roles built through the five-slot constructor.
 */
class SharedStateHolder : Provider<Any?>, Factory<Any>, Callback2, Listener, AnnotationVisitor {
    // Selects which of the roles below this instance plays; set by the constructor that created it.
    @JvmField
    var type: Int = 0
    /**
     * first through fifth carry no fixed type; the constructor for each role is the only record of
     * what each slot holds, and every reader casts accordingly.
     */
    @JvmField
    var first: Any? = null
    @JvmField
    var second: Any? = null
    @JvmField
    var third: Any? = null
    @JvmField
    var fourth: Any? = null
    @JvmField
    var fifth: Any? = null

    /**
     * Stores the slots as given, so the caller must match the layout that get() or toString()
     * expects for the chosen type: for example type 2 needs a HolderWrapper followed by four
     * providers.
     */
    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, fifth: Any?, type: Int) {
        this.type = type
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
        this.fifth = fifth
    }

    constructor(context: Context) : this(context, ImageHints(-1, 0, 0))

    /**
     * Image-loader role (type 7): fifth holds the context, first the size hints, second the Uri
     * being loaded and third the running ImageLoadTask; clear() starts it with no Uri and no task.
     */
    constructor(context: Context, hints: ImageHints) {
        type = 7
        fifth = context
        first = hints
        clear()
    }

    /**
     * Tracker role (type 10): each tracker receives the application context rather than the given
     * context, and the three ConstraintTrackers differ only in their third argument; the original
     * context is kept in fifth.
     */
    constructor(context: Context, taskExecutor: TaskExecutor) {
        type = 10
        val applicationContext = context.applicationContext
        val batteryChargingTracker = ConstraintTracker(applicationContext, taskExecutor, 0)
        val applicationContext1 = context.applicationContext
        val batteryNotLowTracker = ConstraintTracker(applicationContext1, taskExecutor, 1)
        val applicationContext2 = context.applicationContext
        val networkStateTracker = NetworkStateTracker(applicationContext2, taskExecutor)
        val applicationContext3 = context.applicationContext
        val storageNotLowTracker = ConstraintTracker(applicationContext3, taskExecutor, 2)
        fifth = context
        first = batteryChargingTracker
        second = batteryNotLowTracker
        third = networkStateTracker
        fourth = storageNotLowTracker
    }

    /**
     * ViewModel role (type 1): the four producers are only stored here; getValue invokes them on
     * first access and caches the result in fifth.
     */
    constructor(
        viewModelClass: ViewModelClass,
        storeProducer: () -> ViewModelStore,
        factoryProducer: () -> ViewModelProvider.Factory,
        extrasProducer: () -> CreationExtras
    ) {
        type = 1
        first = viewModelClass
        second = storeProducer
        third = factoryProducer
        fourth = extrasProducer
    }

    /**
     * Span-tree role (type 9): first holds the root, third the read-only global styles, fourth the
     * regions, fifth the image data by id and second the sorted event times.
     */
    constructor(
        root: SpanTree,
        globalStyles: HashMap<*, *>,
        regions: HashMap<String, SpanStyle>,
        images: HashMap<String, String>
    ) {
        type = 9
        first = root
        fourth = regions
        fifth = images
        third = Collections.unmodifiableMap(globalStyles)
        // A TreeSet removes duplicates and keeps ascending order, which the binary search in
        // getNextEventTimeIndex relies on; for example, collected times 0, 500, 500 and 1200
        // become the array [0, 500, 1200].
        val eventTimes = TreeSet<Long>()
        var i = 0
        root.collectEventTimes(eventTimes, false)
        val times = LongArray(eventTimes.size)
        val iterator = eventTimes.iterator()
        while (iterator.hasNext()) {
            times[i] = iterator.next()
            i++
        }
        second = times
    }

    /**
     * Datafile role (type 0): first holds the cache, second the client, third the logger, and
     * fourth a ResourceHelper whose context gives getDatafile access to SharedPreferences.
     */
    constructor(context: Context, client: DatafileClient, cache: DatafileCache, logger: Logger) {
        type = 0
        fifth = context
        third = logger
        second = client
        first = cache
        fourth = ResourceHelper(context, 0.toByte())
    }

    /**
     * Queue role (type 3): this constructor leaves the deque empty, while create() also fills it
     * from the stored preference value; second is the preference key and third the separator.
     */
    constructor(preferences: SharedPreferences, executor: ScheduledThreadPoolExecutor) {
        type = 3
        fourth = ArrayDeque<String>()
        first = preferences
        second = "topic_operation_queue"
        third = ","
        fifth = executor
    }

    /**
     * Type 6 leaves every slot null; any other value builds a dispatcher bundle: a cache, a scope
     * whose job carries an exception handler, and dispatchers over an unbounded cached pool, a
     * single thread (tasks run one at a time in order) and a two-thread pool. Each such instance
     * creates its own new thread pools.
     */
    constructor(type: Int) {
        this.type = type
        when (type) {
            6 -> return
            else -> {
                first = CoroutineDispatcherCache()
                val handler = ExceptionHandler(DispatcherHolder.key, 0)
                second = CoroutineLauncher.createScope(CoroutineLauncher.newJob() + handler)
                val cachedPool = Executors.newCachedThreadPool()
                third = ExecutorDispatcher(cachedPool)
                val singleThread = Executors.newSingleThreadExecutor()
                fourth = ExecutorDispatcher(singleThread)
                val fixedPool = Executors.newFixedThreadPool(2)
                fifth = ExecutorDispatcher(fixedPool)
                return
            }
        }
    }

    /**
     * Registry-builder role (type 13): copying each list lets addConverter and addFetcherFactory
     * append entries without changing the registry passed in.
     */
    constructor(registry: ImageConfig) {
        type = 13
        first = registry.interceptors.toMutableList()
        second = registry.converters.toMutableList()
        third = registry.keyers.toMutableList()
        fourth = registry.fetcherFactories.toMutableList()
        fifth = registry.decoderFactories.toMutableList()
    }

    /**
     * Array-visitor role (type 12): first and second both hold the element visitor; the visit
     * methods forward through first, and visitEnd uses second, third, fourth and fifth.
     */
    constructor(elementVisitor: Encoder, owner: Encoder, name: Name?, elements: ArrayList<AnnotationDescriptor>) {
        type = 12
        second = elementVisitor
        third = owner
        fourth = name
        fifth = elements
        first = elementVisitor
    }

    companion object {
        @JvmStatic
        fun create(preferences: SharedPreferences, executor: ScheduledThreadPoolExecutor): SharedStateHolder {
            val queue = SharedStateHolder(preferences, executor)
            synchronized(queue.fourth as ArrayDeque<String>) {
                (queue.fourth as ArrayDeque<String>).clear()
                val string = (queue.first as SharedPreferences).getString(queue.second as String, "")
                // Returns early with an empty queue when the stored string is empty or holds no
                // separator.
                if (TextUtils.isEmpty(string) || !string!!.contains(queue.third as String)) {
                    return queue
                }
                // The separator "," has no regex meaning, so the split is literal; empty pieces
                // are skipped below, so "a,,b," yields the items a and b.
                val items = string.split((queue.third as String).toRegex())
                if (items.isEmpty()) {
                    Log.e(
                        "FirebaseMessaging",
                        "Corrupted queue. Please check the queue contents and item separator provided"
                    )
                }
                for (item in items) {
                    if (!TextUtils.isEmpty(item)) {
                        (queue.fourth as ArrayDeque<String>).add(item)
                    }
                }
            }
            return queue
        }
    }

    /**
     * A search result equal to the array length is reported as -1, so a caller gets either a valid
     * index into the event times or -1.
     */
    override fun getNextEventTimeIndex(timeUs: Long): Int {
        val eventTimes = second as LongArray
        val index = ArrayUtils.binarySearchCeil(eventTimes, timeUs, false)
        if (index < eventTimes.size) {
            return index
        }
        return -1
    }

    /**
     * The index must lie between 0 and getEventTimeCount() minus 1, otherwise the array access
     * throws.
     */
    override fun getEventTime(index: Int): Long {
        return (second as LongArray)[index]
    }

    /**
     * Appends to the copied fetcher-factory list, so this works only on a type-13 instance.
     */
    fun addFetcherFactory(factory: FetcherFactory, type: Class<*>) {
        (fourth as ArrayList<Any>).add(Pair(factory, type))
    }

    /**
     * The element visitor is ended before its collected elements are read; single() throws unless
     * exactly one descriptor was collected, and that descriptor is passed to the owner as an array
     * value under this visitor's name.
     */
    override fun visitEnd() {
        (second as Encoder).visitEnd()
        (third as Encoder).visitConstantValue(
            fourth as Name?,
            ArrayValue((fifth as ArrayList<*>).single() as AnnotationDescriptor)
        )
    }

    /**
     * Three traversals at timeUs collect image references paired with region ids, per-region text
     * builders in a TreeMap (so text cues come out ordered by region id) and then the styles
     * applied to those builders; image cues are built first, followed by text cues.
     */
    override fun getCues(timeUs: Long): List<BitmapCue> {
        val root = first as SpanTree
        val globalStyles = third as Map<*, *>
        val regions = fourth as HashMap<String, SpanStyle>
        val images = fifth as HashMap<String, String>
        val regionImages = ArrayList<android.util.Pair<String, String>>()
        root.traverseForImage(timeUs, root.regionId, regionImages)
        val regionTexts = TreeMap<String, TextCue>()
        root.traverseForText(timeUs, false, root.regionId, regionTexts)
        root.traverseForStyle(timeUs, globalStyles, regions, root.regionId, regionTexts)
        val cues = ArrayList<BitmapCue>()
        for (pair in regionImages) {
            // Image references whose id has no entry in the image data map are skipped rather than
            // failing.
            val imageData = images[pair.second] ?: continue
            val bytes = Base64.decode(imageData, 0)
            val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
            // Every region id named by the tree must exist in regions, otherwise the non-null
            // assertion throws.
            val region = regions[pair.first]!!
            val position = region.position
            val line = region.line
            val lineAnchor = region.lineAnchor
            val width = region.width
            val height = region.height
            val verticalType = region.verticalType
            cues.add(
                BitmapCue(
                    null, null, null, bitmap, line, 0, lineAnchor, position, 0, Int.MIN_VALUE, -3.4028235E38f,
                    width, height, false, -16777216, verticalType, 0.0f, 0
                )
            )
        }
        for (entry in regionTexts.entries) {
            val region = regions[entry.key]!!
            val cueBuilder = entry.value
            val text = cueBuilder.text!!
            // The cast assumes the traversals produced SpannableStringBuilder text; the cleanup
            // below edits it in place, so the builder's own text changes.
            val builder = text as SpannableStringBuilder
            // Drop text covered by marker spans.
            for (marker in builder.getSpans(0, builder.length, SpanMarker::class.java)) {
                builder.replace(builder.getSpanStart(marker), builder.getSpanEnd(marker), "")
            }
            // Collapse runs of spaces into a single space.
            var i = 0
            // Whitespace is collapsed before the per-line trims, so at most one space can remain
            // around any line break and single-character deletions are enough. For example, in "a
            // b" with i=1, start=2 and end=4 give count 2, and delete(1, 3) leaves "a b".
            while (i < builder.length) {
                if (builder[i] == ' ') {
                    val start = i + 1
                    var end = start
                    while (end < builder.length && builder[end] == ' ') {
                        end++
                    }
                    val count = end - start
                    if (count > 0) {
                        builder.delete(i, count + i)
                    }
                }
                i++
            }
            // Remove spaces at the start of each line.
            if (builder.length > 0 && builder[0] == ' ') {
                builder.delete(0, 1)
            }
            i = 0
            // Deletes a single space after each newline; for example "x\n y" becomes "x\ny".
            while (i < builder.length - 1) {
                if (builder[i] == '\n') {
                    val next = i + 1
                    if (builder[next] == ' ') {
                        builder.delete(next, i + 2)
                    }
                }
                i++
            }
            // Remove spaces at the end of each line.
            if (builder.length > 0 && builder[builder.length - 1] == ' ') {
                builder.delete(builder.length - 1, builder.length)
            }
            i = 0
            // delete(i, next) removes just the space before a newline, and the following i++ then
            // steps past that newline.
            while (i < builder.length - 1) {
                if (builder[i] == ' ') {
                    val next = i + 1
                    if (builder[next] == '\n') {
                        builder.delete(i, next)
                    }
                }
                i++
            }
            // Trim a trailing newline.
            if (builder.length > 0 && builder[builder.length - 1] == '\n') {
                builder.delete(builder.length - 1, builder.length)
            }
            // Layout comes from the cue's region: the cue size is taken from the region width.
            val line = region.line
            val lineType = region.lineType
            cueBuilder.line = line
            cueBuilder.lineType = lineType
            cueBuilder.lineAnchor = region.lineAnchor
            cueBuilder.position = region.position
            cueBuilder.size = region.width
            val textSize = region.textSize
            val textSizeType = region.textSizeType
            cueBuilder.textSize = textSize
            cueBuilder.textSizeType = textSizeType
            cueBuilder.verticalType = region.verticalType
            cues.add(cueBuilder.build())
        }
        return cues
    }

    /**
     * Appends to the copied converter list, so this works only on a type-13 instance.
     */
    fun addConverter(converter: Converter, type: Class<*>) {
        (second as ArrayList<Any>).add(Pair(converter, type))
    }

    /**
     * Constructs a new object on every call. Type 2 builds a ContentPipeline from the wrapped
     * settings and four providers; every other type assumes the messaging slot layout and builds a
     * ViewModelFactoryImpl.
     */
    override fun get(): Any {
        when (this.type) {
            2 -> {
                val settings = (first as HolderWrapper).value as ContentSettings
                val source = (second as DependencyProvider<*>).get() as ContentSource
                val taskScope = (third as DependencyProvider<*>).get() as TaskScope
                val resolverHelper = (fourth as InstanceFactory<*>).get() as ContentResolverHelper
                val context = (fifth as DependencyProvider<*>).get() as CoroutineContext
                return ContentPipeline(settings, source, taskScope, resolverHelper, context)
            }
            else -> {
                val owner = (first as Holder).owner as ResourceOwner
                val messagingModel = (second as f_2).get() as p1_2
                val messagingRouter = (third as f_2).get() as d0_2
                val repositoryProvider = (fourth as DependencyProvider<*>).get() as RepositoryProvider
                val messagingSettings = (fifth as DependencyProvider<*>).get() as u1_2
                return ViewModelFactoryImpl(owner, messagingModel, messagingRouter, repositoryProvider, messagingSettings)
            }
        }
    }

    /**
     * Works only for type 1. The producers run only while fifth is null, and the created ViewModel
     * is cached in fifth, so later calls return the same instance without touching the store or
     * factory.
     */
    override fun getValue(): Any? {
        val cached = fifth as ViewModel?
        if (cached == null) {
            val store = (second as () -> ViewModelStore).invoke()
            val factory = (third as () -> ViewModelProvider.Factory).invoke()
            val extras = (fourth as () -> CreationExtras).invoke()
            val provider = z_2(store, factory, extras)
            val viewModelClass = first as ViewModelClass
            val name = viewModelClass.qualifiedName()
            // A class with no qualified name cannot form the lookup key below, so it is rejected.
            if (name == null) {
                throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
            }
            fifth = provider.h("androidx.lifecycle.ViewModelProvider.DefaultKey:" + name, viewModelClass)
            return fifth
        }
        return cached
    }

    /**
     * Counts distinct event times, since duplicates were removed at construction.
     */
    override fun getEventTimeCount(): Int {
        return (second as LongArray).size
    }

    /**
     * Token-state layout: first holds the token type, second the access token, third the expiry in
     * milliseconds, fourth the ID token and fifth the refresh token. Each optional token that is
     * present must not be empty.
     */
    @Throws(JSONException::class)
    fun updateFromJson(json: JSONObject) {
        val tokenType = b5_2.y("token_type", json)
        Checks.checkNotEmpty(tokenType, "token type must not be empty if defined")
        first = tokenType
        val accessToken = b5_2.z("access_token", json)
        if (accessToken != null) {
            Checks.checkNotEmpty(accessToken, "access token cannot be empty if specified")
        }
        second = accessToken
        third = b5_2.u(json)
        // When present, expires_in seconds override the earlier third value with an absolute time;
        // for example, 3600 at a clock of 1,000,000 ms gives 4,600,000.
        if (json.has("expires_in")) {
            val expiresIn = json.getLong("expires_in")
            val currentTimeMillis = System.currentTimeMillis()
            third = TimeUnit.SECONDS.toMillis(expiresIn) + currentTimeMillis
        }
        val refreshToken = b5_2.z("refresh_token", json)
        if (refreshToken != null) {
            Checks.checkNotEmpty(refreshToken, "refresh token must not be empty if defined")
        }
        fifth = refreshToken
        val idToken = b5_2.z("id_token", json)
        if (idToken != null) {
            Checks.checkNotEmpty(idToken, "id token must not be empty if defined")
        }
        fourth = idToken
        val scope = b5_2.z("scope", json)
        if (!TextUtils.isEmpty(scope)) {
            // Splitting on runs of spaces with trailing empties dropped means "read  write" yields
            // [read, write].
            val scopes: Array<String>? = scope!!.split(" +".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            w3_2.j0(Arrays.asList(*(scopes ?: arrayOf())))
        }
        val builtInParams = AuthConstants.builtInParams
        // Collects every key that is not a built-in parameter, storing each value as its
        // toString() text, so nested objects become their JSON text; the collected map is then
        // checked against the built-in set.
        val additionalParams: MutableMap<String, String> = LinkedHashMap()
        val keys = json.keys()
        while (keys.hasNext()) {
            val key = keys.next()
            if (!builtInParams.contains(key)) {
                additionalParams[key] = json.get(key).toString()
            }
        }
        ScopeStore.checkAdditionalParams(additionalParams, AuthConstants.builtInParams)
    }

    /**
     * Works only for type 0. Without a cache it only logs a warning and returns, without calling
     * the listener.
     */
    fun getDatafile(url: String, listener: DatafileLoadedListener?) {
        val logger = third as Logger
        if (first as DatafileCache? == null) {
            logger.warn("DatafileCache is not set.")
            return
        }
        val storage = fourth as ResourceHelper
        val downloadTimeKey = StringHelper.concat(url, "optlyDatafileDownloadTime")
        // The last download time is stored per URL; the default 1 ms makes the elapsed time huge
        // when no download has been recorded, so a fetch proceeds.
        val downloadTime = storage.context.getSharedPreferences("optly", 0).getLong(downloadTimeKey, 1L)
        val date = Date(downloadTime)
        // Throttle: if the last download was at t and now is t+30000, 30000 is below 60000 and a
        // cache exists, so the listener gets the cached datafile (null when load returns null) and
        // no fetch starts.
        if (Date().time - date.time < 60000L && (first as DatafileCache).exists()) {
            logger.debug("Last download happened under 1 minute ago. Throttled to be at least 1 minute apart.")
            if (listener != null) {
                val datafile = (first as DatafileCache).load()
                listener.onDatafileLoaded(datafile?.toString())
            }
            return
        }
        // Each fetch gets its own single-thread executor; shutdown() lets the submitted task
        // finish and then ends the thread.
        val executor = Executors.newSingleThreadExecutor()
        executor.execute(p0_2(2, this, url, listener, false))
        executor.shutdown()
    }

    /**
     * Works only for type 7. A null Uri cancels any load, and a Uri equal to the current one is
     * ignored, so repeating the same request does not reload.
     */
    fun load(uri: Uri?) {
        val context = fifth as Context
        if (uri == null) {
            clear()
            return
        }
        if (uri != second as Uri?) {
            clear()
            second = uri
            val hints = first as ImageHints
            val width = hints.widthInPixels
            val height = hints.heightInPixels
            // The hint size is used only when both dimensions are nonzero; for example, width 200
            // with height 0 falls back to 0 by 0.
            if (width != 0 && height != 0) {
                third = ImageLoadTask(context, width, height, this)
            } else {
                third = ImageLoadTask(context, 0, 0, this)
            }
            val task = third as ImageLoadTask
            ImageLoadChecker.checkNotNull(task)
            val uris = arrayOfNulls<Uri>(1)
            uris[0] = second as Uri?
            ImageLoadChecker.checkNotNull(uris[0])
            // Running on the shared AsyncTask thread pool lets this load run in parallel with
            // other tasks instead of queueing behind them on the serial executor.
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, *uris)
        }
    }

    /**
     * cancel(true) may interrupt a running task; clearing second as well means a later load of the
     * same Uri starts again instead of being ignored.
     */
    fun clear() {
        val task = third as ImageLoadTask?
        if (task != null) {
            task.cancel(true)
            third = null
        }
        second = null
    }

    /**
     * The visit methods forward to the element visitor in first unchanged, so only visitEnd adds
     * behavior of its own.
     */
    override fun visit(name: Name?, value: Any?) {
        (first as Encoder).visit(name, value)
    }

    override fun visitAnnotation(classId: ClassId, name: Name?): AnnotationVisitor? {
        return (first as Encoder).visitAnnotation(classId, name)
    }

    override fun visitArray(name: Name?): ArrayVisitor? {
        return (first as Encoder).visitArray(name)
    }

    override fun visitEnum(name: Name?, enumClassId: ClassId, enumEntryName: Name) {
        (first as Encoder).visitEnum(name, enumClassId, enumEntryName)
    }

    override fun visitClassLiteral(name: Name?, value: ConstantValue) {
        (first as Encoder).visitClassLiteral(name, value)
    }

    /**
     * Type 8 prints the five slots under event field names, in slot order; every other type uses
     * the default Object.toString().
     */
    override fun toString(): String {
        when (type) {
            8 -> return "RemoteEvent{snapshotVersion=" + first + ", targetChanges=" + second +
                ", targetMismatches=" + third + ", documentUpdates=" + fourth +
                ", resolvedLimboDocuments=" + fifth + "}"
            else -> return super.toString()
        }
    }
}
