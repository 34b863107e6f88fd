/*
 * Packs many unrelated single-method callbacks into one class. Each instance pairs a target object
 * with an integer kind, and each interface method casts target to the type it needs and acts on
 * it. The methods invoke, combine, dispatchSamples and runTask branch on kind to choose target's
 * type. The other methods ignore kind and rely on the caller having built the adapter with a
 * matching target. Instances share no state beyond these two fields, so a wrong target and kind
 * pairing only shows up as a ClassCastException when the method runs.
 */
package app.workmanager.support

import analytics.EventTimestamp
import analytics.PlaybackMetrics
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.support.v4.media.session.y_2
import android.util.Log
import async.TaskSupplier
import backend.HttpResponse
import callbacks.SelectorCallback
import captions.SeiParser
import collect.EntryMapper
import collect.ListUtils
import collect.TransformedEntry
import com.braze.managers.l0_2
import com.google.android.gms.internal.cast.o0_2
import com.google.android.gms.internal.measurement.b5_2
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.z_2
import com.evvenix.sweatwithkayla.R
import com.evvenix.sweatwithkayla.WebViewActivity
import com.evvenix.sweatwithkayla.ui.components.PrivacyComplianceTextView
import com.evvenix.sweatwithkayla.utils.LocaleUtils
import com.evvenix.sweatwithkayla.workout.assessments.AssessmentResultsActivity
import common.SeparatorMatcher
import common.SplitIterator
import common.SplitStrategy
import common.Transform
import database.OpenCallback
import download.DownloadCallback
import download.DownloadTask
import encoders.EncodingFailure
import encoding.RequestEncoder
import eventstore.EventStore
import eventstore.StoreCallback
import exoplayer.FrameCounters
import exoplayer.PlayerComponent
import extractor.CaptionSupport
import extractor.SampleOutput
import extractor.StreamInfo
import extractor.TimestampConverter
import handlers.ResultHandler
import instrument.CrashGuard
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.DataInputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Arrays
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream
import json.JsonConfig
import json.JsonObjectWriter
import mapping.ValueMapper
import mediautil.ByteArrayReader
import mediautil.ListenerEvent
import mediautil.MediaUtils
import mediautil.OpenHelperConfig
import metrics.ClientMetrics
import modeling.Model
import modeling.ModelSpec
import modeling.ModelStore
import modeling.Tensor
import okhttp3.Call
import okhttp3.EventListener
import okhttp3.internal._UtilJvmKt
import org.json.JSONObject
import playback.MediaInfo
import playback.PlaybackFailure
import playback.PlaybackSettings
import playback.PlayerEventListener
import playback.TrackSelectionInfo
import proto.LogBatch
import proto.LogResponse
import source.LoadDescriptor
import source.LoadInfo
import sqlite.OpenHelper
import sqlite.OpenHelperFactory
import sqliteframework.FrameworkOpenHelper
import subtitles.CueBatch
import synchronization.CriticalSection
import tasks.SuccessListener
import tasks.TaskContinuation
import taskutil.TaskResults
import textutil.StringHelper
import transport.CctBackend
import userdata.UserDataParser
import video.SeiConsumer

/**
 * kind picks the branch in the methods that serve several behaviours. Any value not listed in a
 * when falls to its else branch; for example, any kind other than 26 in dispatchSamples treats
 * target as a UserDataParser.
 */
class DispatchAdapter(
    @JvmField val target: Any?,  // Object the behaviour selected by kind works on; its type depends on kind
    @JvmField val kind: Int,
) : OpenHelperFactory, TaskContinuation, OnCompleteListener<Any?>, EventListener.Factory,
    SuccessListener, SplitStrategy, ListenerEvent, DownloadCallback, Transform, TimestampConverter, SeiConsumer,
    PrivacyComplianceTextView.OpenLink, CriticalSection {

    // Load error report: only the load descriptor is kept
    constructor(
        secondType: EventTimestamp,
        parameters: LoadInfo,
        uploadSize: LoadDescriptor,
        error: IOException,
        isFatal: Boolean,
    ) : this(uploadSize, 23)

    /**
     * Drops the event timestamp and keeps only target and kind, so an adapter built this way
     * carries no time of its own.
     */
    constructor(
        eventTime: EventTimestamp,
        target: Any?,
        kind: Int,
    ) : this(target, kind)

    /**
     * The privacy policy URL resource is formatted with the user's language tag, so the page shown
     * depends on locale; it opens in WebViewActivity under the privacy policy title, with the
     * activity held in target as the context.
     */
    override fun open() {
        val activity: AssessmentResultsActivity = target as AssessmentResultsActivity
        val url: String = activity.getString(
            R.string.privacy_policy_url,
            LocaleUtils.getUserLanguageTag()
        )
        val title: String = activity.getString(R.string.privacy_policy)
        WebViewActivity.launch(activity, url, title)
    }

    /**
     * Returns a TransformedEntry that pairs the entry with the nested DispatchAdapter held in
     * target; o must be a Map.Entry or the cast throws.
     */
    override fun apply(o: Any?): Any {
        val adapter: DispatchAdapter = target as DispatchAdapter
        return TransformedEntry(o as Map.Entry<*, *>, adapter)
    }

    /**
     * Parses a tensor file, renames its tensors, builds a Model, then loads or downloads the rule
     * file of each ModelSpec in target. Layout: a 4-byte little-endian header length, a UTF-8 JSON
     * object mapping tensor names to shape arrays, then little-endian float32 data per tensor. A
     * failure at any step yields null and silently skips every later step, so no rule is
     * processed.
     */
    override fun loadRules(file: File) {
        val rules: ArrayList<ModelSpec> = target as ArrayList<ModelSpec>
        val rawRules: HashMap<String, Tensor>? = when {
            // When CrashGuard has disabled ModelStore, the file is not read and nothing further
            // happens.
            CrashGuard.isDisabled(ModelStore::class.java) -> null
            else -> try {
                // The inner catch turns any parse Exception, such as bad JSON, into null; the
                // outer catch reports other Throwables to CrashGuard before also yielding null.
                try {
                    val stream: InputStream = FileInputStream(file)
                    val bytes: ByteArray = try {
                        val dataStream = DataInputStream(stream)
                        val buffer = ByteArray(stream.available())
                        dataStream.readFully(buffer)
                        buffer
                    } finally {
                        stream.close()
                    }
                    val available: Int = bytes.size
                    var parsed: HashMap<String, Tensor>? = null
                    // A file shorter than the 4-byte length prefix gives null.
                    if (available >= 4) {
                        // Little-endian length of the JSON header that lists the tensor shapes
                        val header: ByteBuffer = ByteBuffer.wrap(bytes, 0, 4)
                        header.order(ByteOrder.LITTLE_ENDIAN)
                        val headerLength: Int = header.int
                        // Tensor data starts right after the header; a header length of 20 puts
                        // the first tensor at byte 24.
                        var offset: Int = headerLength + 4
                        // A header length that runs past the end of the file gives null instead of
                        // a parse.
                        if (available >= offset) {
                            val shapes = JSONObject(String(bytes, 4, headerLength, Charsets.UTF_8))
                            val names = shapes.names()!!
                            val count: Int = names.length()
                            val keys = arrayOfNulls<String>(count)
                            for (index in 0 until count) {
                                keys[index] = names.getString(index)
                            }
                            // Tensors are read in sorted name order, so the data block must store
                            // them in that order; the JSON object's own key order is not used.
                            if (count > 1) {
                                Arrays.sort(keys)
                            }
                            val tensors = HashMap<String, Tensor>()
                            var complete = true
                            for (key in keys) {
                                if (key == null) continue
                                val dims = shapes.getJSONArray(key)
                                val rank: Int = dims.length()
                                val shape = IntArray(rank)
                                // Element count is the product of the dimensions: shape [2, 3]
                                // gives 6 floats, which is 24 bytes at 4 bytes per float.
                                var size = 1
                                for (dim in 0 until rank) {
                                    shape[dim] = dims.getInt(dim)
                                    size *= shape[dim]
                                }
                                val byteCount: Int = size * 4
                                val end: Int = offset + byteCount
                                // If any tensor would end past the file, the whole map is dropped
                                // rather than returning the tensors read so far.
                                if (end > available) {
                                    complete = false
                                    break
                                }
                                val data: ByteBuffer = ByteBuffer.wrap(bytes, offset, byteCount)
                                data.order(ByteOrder.LITTLE_ENDIAN)
                                val tensor = Tensor(shape)
                                data.asFloatBuffer().get(tensor.data, 0, size)
                                tensors[key] = tensor
                                // The next tensor begins exactly where this one ended.
                                offset = end
                            }
                            if (complete) parsed = tensors
                        }
                    }
                    parsed
                } catch (e: Exception) {
                    null
                }
            } catch (e: Throwable) {
                CrashGuard.handleThrowable(ModelStore::class.java, e)
                null
            }
        }

        // Rename the tensors through the model's key mapping
        val lookups: HashMap<String, Tensor>? = rawRules?.let {
            val renamed = HashMap<String, Tensor>()
            // Model.mapping is read under CrashGuard; if Model is disabled or the read throws, the
            // lookup is null and every tensor keeps its original name.
            val codecLookup: Map<String, String>? = if (!CrashGuard.isDisabled(Model::class.java)) {
                try {
                    Model.mapping
                } catch (e: Throwable) {
                    CrashGuard.handleThrowable(Model::class.java, e)
                    null
                }
            } else {
                null
            }
            var allMapped: Boolean = true
            for ((name, entry) in it) {
                var key: String = name
                // A name missing from the mapping keeps its own name. A name present but mapped to
                // null aborts the whole rename and yields null. Two names mapping to one key leave
                // only whichever entry comes later in HashMap iteration.
                if (codecLookup != null && codecLookup.containsKey(name)) {
                    val mapped: String? = codecLookup[name]
                    if (mapped == null) {
                        allMapped = false
                        break
                    }
                    key = mapped
                }
                renamed[key] = entry
            }
            if (allMapped) renamed else null
        }

        val decoder: Model? = lookups?.let {
            // A Model constructor failure also yields null, which skips every rule.
            try { Model(it) } catch (e: Exception) { null }
        }

        if (decoder != null) {
            for (rule in rules) {
                // The cache file name starts with the rule name and an underscore and is completed
                // by StringHelper.appendAndBuild with the version and "_rule".
                val builder: StringBuilder = StringBuilder().append(rule.name).append('_')
                val cache: String = StringHelper.appendAndBuild(rule.version, "_rule", builder)
                val ruleUrl: String? = rule.ruleUrl
                val task = SelectorCallback(2, rule, decoder)
                val file: File = File(ModelStore.getDirectory(), cache)
                // A rule with a URL and no cached file is downloaded, with the SelectorCallback
                // passed to the download. Otherwise the file path goes straight to the callback's
                // loadRules, even when a rule without a URL has no file.
                if (ruleUrl != null && !file.exists()) {
                    DownloadTask(ruleUrl, file, task).execute()
                    continue
                }
                task.loadRules(file)
            }
        }
    }

    override fun scaleTime(timestamp: Long): Long {
        val metadata: StreamInfo = target as StreamInfo
        // Treats timestamp as microseconds and converts it to a sample index: at 44100 Hz, 500000
        // gives 22050. The result is then passed to MediaUtils.clamp with bounds 0 and
        // totalSamples - 1.
        val scale: Long = timestamp * metadata.sampleRate / 1_000_000L
        val clampValue: Long = metadata.totalSamples - 1L
        return MediaUtils.clamp(scale, 0L, clampValue)
    }

    override fun create(call: Call): EventListener {
        return _UtilJvmKt.b(target as EventListener, call)
    }

    override fun dispatchSamples(timeMs: Long, data: ByteArrayReader) {
        when (kind) {
            // Kind 26 writes through the SEI parser's outputs; every other kind expects a
            // UserDataParser in target.
            26 -> CaptionSupport.consume(timeMs, data, (target as SeiParser).outputs as Array<SampleOutput>)
            else -> CaptionSupport.consumeUserData(timeMs, data, (target as UserDataParser).outputs as Array<SampleOutput>)
        }
    }

    /**
     * The database name and callback come from the configuration and the Context from target; a
     * null or empty name is rejected before any helper is built.
     */
    override fun createOpenHelper(configuration: OpenHelperConfig): OpenHelper {
        val context: Context = target as Context
        val name: String? = configuration.name as String?
        val callback: OpenCallback = configuration.callback as OpenCallback

        if (callback == null) throw IllegalArgumentException("Must set a callback to create the configuration.")
        if (name.isNullOrEmpty()) throw IllegalArgumentException("Must set a non-null database name to a configuration that uses the no backup directory.")

        OpenHelperConfig(context, name, callback, true, true)
        return FrameworkOpenHelper(context, name, callback, true, true)
    }

    /**
     * Reads every row of log_event_dropped inside one transaction, passing the cursor to
     * StoreCallback together with the map and the builder. The transaction is marked successful
     * only if that callback returns without throwing, and endTransaction runs either way.
     */
    override fun execute(): Any? {
        val store: EventStore = target as EventStore
        val metricsBuilder = z_2(15, false)
        metricsBuilder.c = null
        metricsBuilder.d = ArrayList<Any?>()
        metricsBuilder.e = null
        metricsBuilder.b = ""
        val map = HashMap<Any?, Any?>()
        val db: SQLiteDatabase = store.getDatabase()
        db.beginTransaction()
        try {
            val metrics: ClientMetrics = EventStore.tryWithCursor(
                db.rawQuery("SELECT log_source, reason, events_dropped_count FROM log_event_dropped", arrayOf<String>()),
                StoreCallback(store, map, metricsBuilder, 2)
            ) as ClientMetrics
            db.setTransactionSuccessful()
            return metrics
        } finally {
            db.endTransaction()
        }
    }

    override fun matchIterator(splitter: o0_2, sequence: CharSequence): Iterator<*> {
        // The separator matcher held in target decides where sequence is split.
        return SplitIterator(splitter, sequence, target as SeparatorMatcher, 0)
    }

    /**
     * POSTs the gzip-compressed JSON of the request's log batch and maps the outcome to an
     * HttpResponse. Connection failures become 500 and encoding or write failures become 400.
     * Redirects carry the Location URL, other non-200 codes pass through, and a 200 is parsed for
     * its wait time. Redirects are not followed here, because instanceFollowRedirects is off; the
     * caller receives the new URL instead.
     */
    @Throws(IOException::class)
    fun sendRequest(request: y_2): HttpResponse {
        val engine: CctBackend = target as CctBackend
        val url: URL = request.a as URL
        val TAG: String = "TRuntime.CctTransportBackend"
        if (Log.isLoggable(TAG, Log.INFO)) Log.i(TAG, String.format("Making request to: %s", url))

        val conn: HttpURLConnection = url.openConnection() as HttpURLConnection
        // The connect timeout is fixed at 30 seconds, while the read timeout comes from the
        // backend in target.
        conn.connectTimeout = 30000
        conn.readTimeout = engine.readTimeout
        conn.doOutput = true
        conn.instanceFollowRedirects = false
        conn.requestMethod = "POST"
        conn.setRequestProperty("User-Agent", "datatransport/3.3.0 android/")
        conn.setRequestProperty("Content-Encoding", "gzip")
        conn.setRequestProperty("Content-Type", "application/json")
        conn.setRequestProperty("Accept-Encoding", "gzip")
        (request.c as String?)?.let { conn.setRequestProperty("X-Goog-Api-Key", it) }

        try {
            // The JSON writer must be flushed before the gzip stream closes, or text still
            // buffered in the BufferedWriter never reaches the body. Closing gzip before the
            // connection stream writes the gzip trailer.
            conn.outputStream.use { os ->
                GZIPOutputStream(os).use { gzip ->
                    val encoder: RequestEncoder = engine.requestEncoder
                    val batch: LogBatch = request.b as LogBatch
                    val writer = BufferedWriter(OutputStreamWriter(gzip))
                    val config: JsonConfig = encoder.config as JsonConfig
                    val jsonWriter = JsonObjectWriter(
                        writer,
                        config.objectEncoders,
                        config.valueEncoders,
                        config.fallbackEncoder,
                        config.ignoreNulls
                    )
                    jsonWriter.add(batch)
                    jsonWriter.finish()
                    jsonWriter.jsonWriter.flush()
                }
            }
        } catch (e: ConnectException) {
            // These catches must precede the IOException catch: ConnectException and
            // UnknownHostException are IOExceptions and would otherwise be reported as 400.
            b5_2.q("CctTransportBackend", "Couldn't open connection, returning with 500", e)
            return HttpResponse(500, null, 0L)
        } catch (e: UnknownHostException) {
            b5_2.q("CctTransportBackend", "Couldn't open connection, returning with 500", e)
            return HttpResponse(500, null, 0L)
        } catch (e: EncodingFailure) {
            b5_2.q("CctTransportBackend", "Couldn't encode request, returning with 400", e)
            return HttpResponse(400, null, 0L)
        } catch (e: IOException) {
            b5_2.q("CctTransportBackend", "Couldn't encode request, returning with 400", e)
            return HttpResponse(400, null, 0L)
        }

        // Reading the response code may throw IOException, which propagates to the caller rather
        // than being mapped to a status.
        val responseCode: Int = conn.responseCode
        if (Log.isLoggable(TAG, Log.INFO)) Log.i(TAG, String.format("Status Code: %d", responseCode))

        b5_2.m(conn.getHeaderField("Content-Type"), "CctTransportBackend", "Content-Type: %s")
        b5_2.m(conn.getHeaderField("Content-Encoding"), "CctTransportBackend", "Content-Encoding: %s")

        // 301, 302 and 307 return the Location header as the redirect URL with zero wait.
        if (responseCode == HttpURLConnection.HTTP_MOVED_PERM || responseCode == HttpURLConnection.HTTP_MOVED_TEMP || responseCode == 307) {
            val newUrl: String? = conn.getHeaderField("Location")
            return HttpResponse(responseCode, URL(newUrl), 0L)
        }

        if (responseCode != HttpURLConnection.HTTP_OK) return HttpResponse(responseCode, null, 0L)

        conn.inputStream.use { inputStream ->
            val stream: InputStream =
                if ("gzip" == conn.getHeaderField("Content-Encoding")) GZIPInputStream(inputStream) else inputStream
            stream.use {
                val response: LogResponse = LogResponse.parse(BufferedReader(InputStreamReader(it)))
                // Only this path sets a non-zero wait, taken from the parsed response; every other
                // return uses 0.
                return HttpResponse(responseCode, null, response.waitMillis)
            }
        }
    }

    /**
     * Kinds 17 and 19 ignore o and map o1 alone. Any other kind requires o1 to be a List and
     * transforms each element through a SelectorCallback built from the mapper and o.
     */
    fun combine(o: Any?, o1: Any?): Any? {
        return when (kind) {
            17 -> (target as ValueMapper).apply(o1)
            19 -> (target as ValueMapper).apply(o1)
            else -> {
                val mapper: EntryMapper = target as EntryMapper
                ListUtils.transform(o1 as List<*>, SelectorCallback(3, mapper, o))
            }
        }
    }

    /**
     * Delivers an event to o, with kind choosing both the callback and target's type. Kinds 8 to
     * 13 notify a PlayerEventListener, while 21, 22 and the fallback update a PlaybackMetrics. Any
     * unlisted kind, such as 23 from the load-error constructor, copies the load data type.
     */
    override fun invoke(o: Any?) {
        when (kind) {
            8 -> (o as PlayerEventListener).onMediaInfoChanged(target as MediaInfo)
            9 -> (o as PlayerEventListener).onTrackInfoChanged(target as TrackSelectionInfo)
            10 -> (o as PlayerEventListener).onCueBatchChanged(target as CueBatch)
            // Kind 11 reads the media info from the component's player when invoked, not when the
            // adapter was built.
            11 -> (o as PlayerEventListener).onMediaInfoChanged((target as PlayerComponent).player.mediaInfo)
            12 -> (o as PlayerEventListener).onSettingsChanged(target as PlaybackSettings)
            13 -> (o as PlayerEventListener).onCueListChanged(target as List<*>)
            21 -> (o as PlaybackMetrics).pendingFailure = target as PlaybackFailure
            22 -> {
                val counters: FrameCounters = target as FrameCounters
                val metrics: PlaybackMetrics = o as PlaybackMetrics
                // Frame counts are added to the running totals on each call rather than replacing
                // them.
                metrics.droppedFrames += counters.droppedBuffers
                metrics.renderedFrames += counters.renderedBuffers
            }
            else -> {
                val descriptor: LoadDescriptor = target as LoadDescriptor
                val metrics: PlaybackMetrics = o as PlaybackMetrics
                metrics.loadDataType = descriptor.dataType
            }
        }
    }

    /**
     * Kind 1 returns the Task produced by the supplier in target. Any other kind runs the Runnable
     * in target on the calling thread before returning TaskResults.completed(null).
     */
    override fun runTask(task: Task<*>): Any? {
        return when (kind) {
            1 -> (target as TaskSupplier).call() as Task<*>
            else -> {
                val runnable: Runnable = target as Runnable
                runnable.run()
                TaskResults.completed(null)
            }
        }
    }

    override fun onComplete(task: Task<Any?>) {
        l0_2.a(target as l0_2, task)
    }

    /**
     * The success value is handed unchanged to the handler in target.
     */
    override fun onSuccess(it: Any?) {
        val consumer: ResultHandler = target as ResultHandler
        consumer.invoke(it)
    }
}
