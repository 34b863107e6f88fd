/*
 * Bundles several unrelated helpers into one object that carries a type code and three untyped
 * slots, first, second and third. Each constructor fixes the type and fills the slots for one
 * role, such as a query fetcher, a DRM license caller, a styled-attribute reader, an append-only
 * file writer, an encoder lookup, a node tracker or an audio processor chain. Methods cast the
 * slots back to the types their role expects, so a method only works on a holder built by the
 * matching constructor. Some roles keep state across calls: openFile comes before writeText,
 * addHeader feeds later fetch or license requests, and a holder from obtain ends with recycle2.
 */
package app.request

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.location.LocationManager
import android.net.Uri
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.util.TypedValue

import androidx.appcompat.widget.a1_2
import androidx.recyclerview.widget.a3_2

import app.support.ResourceHelper
import app.support.ResourceLoader

import audio.AudioFormat
import audio.AudioProcessor
import audio.SonicProcessor

import auth.CodeVerifiers

import bytes.ParsableBytes

import cast.CastClient

import castservice.CastDeviceController
import castservice.CastServiceClient

import checks.Preconditions

import collect.EntryChecks
import collect.ImmutableHeaders

import collection.GroupedMap
import collection.GroupedMaps

import colors.ColorResources

import com.google.android.gms.internal.cast.s6
import com.google.android.gms.internal.cast.t0_2
import com.google.android.gms.internal.measurement.w3_2

import completion.TaskSource

import components.ComponentFactory

import datasource.DataSpec

import app.workmanager.support.DispatchAdapter

import drawables.DrawableLoader

import drm.DrmCallbackException
import drm.DrmKeyRequest
import drm.DrmProvisionRequest
import drm.DrmResponse

import encoders.StreamEncoderContext

import encoding.EncodingException
import encoding.ObjectEncoder

import errors.IllegalStateFailure

import extractor.ExtractorOutput
import extractor.TrackOutput

import factory.IntFactory

import fonts.FontLoader

import formats.FormatWriter

import graph.ChangeKind
import graph.GraphNode
import graph.NodeCollection

import holder.LinkedValue

import http.HttpResponse

import java.io.BufferedReader
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.Serializable
import java.io.UnsupportedEncodingException
import java.net.URL
import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import java.security.SecureRandom
import java.util.Arrays
import java.util.Collections
import java.util.UUID

import javax.net.ssl.HttpsURLConnection

import kotlin.random.Random
import kotlin.random.asKotlinRandom

import media.DrmSchemes
import media.FormatBuilder
import media.MimeTypeUtil

import net.MediaTypes

import org.slf4j.LoggerFactory

import silence.SilenceSkippingProcessor

import tasks.RemoteCall

import text.StringConcat

import threads.ThreadChecks

import tracking.NodeList

import tracks.TrackIdGenerator

import twilight.TwilightState

import upstream.DataSourceFactory

import zendesk.classic.messaging.n1_2

/**
 * Holds the state of several small helpers; [type] tells which one an instance is.
 */
class MultiHolder : RemoteCall {

    /**
     * Role code set once by the constructor; within this class only toString reads it, where 2
     * selects the list-style rendering.
     */
    val type: Int

    /**
     * The three slots hold role-specific values typed as Any?, and every method casts them back,
     * so changing a constructor's slot layout means updating each method that reads that slot.
     */
    var first: Any? = null

    var second: Any? = null

    var third: Any? = null

    /**
     * Type 9 leaves every slot null and type 12 fills them with fresh containers. Any other code
     * sets up the three node lists that dispatch, isSatisfied and hasPending read.
     */
    constructor(i: Int) {
        type = i
        when (type) {
            9 -> {}
            12 -> {
                first = a3_2(16)
                val emptyGroup = GroupedMaps.EMPTY_GROUP
                second = GroupedMap()
                third = IntFactory(23)
            }
            else -> {
                first = NodeList(14)
                second = NodeList(14)
                third = NodeList(14)
            }
        }
    }

    /**
     * Stores the values as given, with a caller-chosen type; serializable goes to second, not
     * first.
     */
    constructor(i: Int, serializable: Serializable?, value: Any?, extra: Any?) {
        type = i
        first = value
        second = serializable
        third = extra
    }

    /**
     * Type 2 starts with one linked entry that is both head and last link, and keeps the name in
     * first; toString walks the chain from that head.
     */
    constructor(name: String) {
        type = 2
        second = LinkedValue(3, false)
        third = second
        first = name
    }

    /**
     * Code 13 prepares caption track output. Any other code builds OpenID-style request state: a
     * random UUID nonce, a random code verifier and a scope set.
     */
    constructor(items: List<*>?, i: Int) {
        type = i
        when (type) {
            13 -> {
                first = items
                // There is one output per caption format, filled in later by createCaptionTracks
                // at the same index; items must be non-null here or the !! throws.
                second = arrayOfNulls<TrackOutput>(items!!.size)
                // The object built here wraps an adapter around this holder, and readBox forwards
                // matching payloads to it.
                val reader = androidx.recyclerview.widget.b_2(DispatchAdapter(this, 27))
                third = reader
                reader.p(3)
            }
            else -> {
                val s = UUID.randomUUID().toString()
                val secureRandom: Random = SecureRandom().asKotlinRandom()
                val lengthRange = IntRange(43, 128)
                // The verifier length is drawn uniformly from 43 to 128 inclusive, with
                // SecureRandom as the source.
                val f = lengthRange.random(secureRandom)
                // The alphabet has 26 lowercase letters, 26 uppercase letters, 10 digits and four
                // symbols, 66 characters in all; each verifier character is picked independently
                // from it.
                var list: List<Char> = ('a'..'z') + ('A'..'Z') + ('0'..'9')
                list = list + '-'
                list = list + '.'
                list = list + '_'
                list = list + '~'

                val list1 = ArrayList<Char>(f)
                for (i2 in 0 until f) {
                    if (list.isEmpty()) {
                        throw NoSuchElementException("Collection is empty.")
                    }
                    val size = list.size
                    val c2 = secureRandom.nextInt(size)
                    list1.add(list[c2])
                }
                val s1 = list1.joinToString("")
                // The nonce must be non-empty without spaces, and the code verifier must be valid.
                if (!(s.isNotEmpty() && s.indexOf(' ') < 0) || !CodeVerifiers.isValid(s1)) {
                    throw IllegalArgumentException("Failed requirement.")
                }
                // Caller scopes are copied, duplicates collapse in the set, and openid is always
                // added, so a null or empty list yields just openid. The stored set is read-only.
                val set: HashSet<Any?> =
                    if (items != null) HashSet(items) else HashSet()

                set.add("openid")
                val set1 = Collections.unmodifiableSet(set)
                first = set1
                second = s
                third = s1
            }
        }
    }

    /**
     * Sets up a GET fetch: the base URL, the query parameters for appendQuery, and an empty header
     * map that addHeader fills before fetch.
     */
    constructor(url: String, parameters: HashMap<*, *>?) {
        type = 10
        first = url
        second = parameters
        third = HashMap<String, String?>()
    }

    constructor(context: Context) {
        type = 0
        val instance = LoggerFactory.getLogger(MultiHolder::class.java)
        third = instance
        val resourceHelper = ResourceHelper(context, 0.toByte())
        val internal = LoggerFactory.getLogger(ResourceHelper::class.java)
        first = ResourceLoader(resourceHelper, internal)
        second = ComponentFactory(7)
    }

    /**
     * Holds a context and a styled-attribute array for the getters below. recycle2 must be called
     * once reading is done, because Android TypedArrays are pooled.
     */
    constructor(context: Context, typedArray: TypedArray) {
        type = 1
        first = context
        second = typedArray
    }

    constructor(context: Context, locationManager: LocationManager) {
        type = 7
        val state = TwilightState()
        third = state
        first = context
        second = locationManager
    }

    /**
     * Sets up DRM calls. first creates a data source per request, second is the default license
     * URL used when a request carries none, and third collects extra headers from addHeader.
     */
    constructor(licenseUrl: String, dataSourceFactory: DataSourceFactory) {
        type = 14
        first = dataSourceFactory
        second = licenseUrl
        third = HashMap<String, String>()
    }

    /**
     * mkdirs can return false when the directory appears in between, so isDirectory is checked
     * last. Only a path that is still missing or is not a directory throws.
     */
    constructor(directory: File) {
        type = 6
        first = directory
        if (!directory.exists() && !directory.mkdirs() && !directory.isDirectory) {
            throw IOException("Could not create directory at $directory")
        }
    }

    /**
     * Builds a processor chain: the given processors in order, followed by a silence-skipping
     * stage and a speed/pitch stage. With two input processors the array has four entries, and the
     * new stages sit at indices 2 and 3; second and third keep direct references to them.
     */
    constructor(processors: Array<AudioProcessor>) {
        type = 11
        val silenceProcessor = SilenceSkippingProcessor()
        val sonicProcessor = SonicProcessor()
        // The speed stage starts at neutral speed and pitch 1.0, with all formats unset and both
        // buffers empty until it is configured.
        sonicProcessor.speed = 1.0f
        sonicProcessor.pitch = 1.0f
        val notSet = AudioFormat.NOT_SET
        sonicProcessor.pendingInputFormat = notSet
        sonicProcessor.pendingOutputFormat = notSet
        sonicProcessor.inputFormat = notSet
        sonicProcessor.outputFormat = notSet
        sonicProcessor.outputBuffer = AudioProcessor.EMPTY_BUFFER.also {
            sonicProcessor.buffer = it
        }
        sonicProcessor.pendingOutputSampleRate = -1
        val result = arrayOfNulls<AudioProcessor>(processors.size + 2)
        first = result
        System.arraycopy(processors, 0, result, 0, processors.size)
        second = silenceProcessor
        third = sonicProcessor
        result[processors.size] = silenceProcessor
        result[processors.size + 1] = sonicProcessor
    }

    constructor(handler: n1_2, entries: ArrayList<*>, extras: ArrayList<*>) {
        type = 16
        third = handler
        first = entries
        second = extras
    }

    companion object {

        @JvmField
        var sharedInstance: MultiHolder? = null

        /**
         * Builds key=value pairs joined with &, URL-encoding values as UTF-8 and writing null
         * values as empty; keys are appended unencoded. For url "a?x=1" and params {k: "v w"}, the
         * query is k=v+w and the result is a?x=1&k=v+w. When url has no ?, url, "?" and the query
         * are passed to s6.o instead.
         */
        @JvmStatic
        @Throws(UnsupportedEncodingException::class)
        fun appendQuery(url: String, params: HashMap<String, String?>): String {
            var key = ""
            val stringBuilder = StringBuilder()
            val iterator = params.entries.iterator()
            // The first entry is read before any hasNext check, so params needs at least one
            // entry. Each later pair is prefixed with &.
            val entry: MutableMap.MutableEntry<String, String?> = iterator.next()
            stringBuilder.append(entry.key)
            stringBuilder.append("=")
            key = entry.value?.let { URLEncoder.encode(it, "UTF-8") } ?: ""
            stringBuilder.append(key)
            while (iterator.hasNext()) {
                val nextEntry: MutableMap.MutableEntry<String, String?> = iterator.next()
                stringBuilder.append("&")
                stringBuilder.append(nextEntry.key)
                stringBuilder.append("=")
                key = nextEntry.value?.let {
                    URLEncoder.encode(it, "UTF-8")
                } ?: ""
                stringBuilder.append(key)
            }
            val query = stringBuilder.toString()
            if (query.isEmpty()) return url
            val contains = url.contains("?")
            if (contains) {
                // Avoids a doubled separator when url already ends with &.
                val separator = if (!url.endsWith("&")) "&" else ""
                return StringConcat.concat(url, separator.plus(query))
            } else {
                return s6.o(url, "?", query)
            }
        }

        /**
         * Reads styled attributes with no default style; the returned holder owns the TypedArray
         * and must be released with recycle2.
         */
        @JvmStatic
        fun obtain(context: Context, set: AttributeSet?, attrs: IntArray?): MultiHolder {
            return MultiHolder(context, context.obtainStyledAttributes(set, attrs))
        }

        /**
         * Same as obtain, but passes i as the default style attribute and 0 as the default style
         * resource.
         */
        @JvmStatic
        fun obtainWithStyle(
            context: Context,
            set: AttributeSet?,
            attrs: IntArray?,
            i: Int
        ): MultiHolder {
            return MultiHolder(context, context.obtainStyledAttributes(set, attrs, i, 0))
        }

    }

    /**
     * Routes a node into the three NodeLists by change kind. Ordinals 0 and 1 add it to first or
     * second respectively, and always to third. Ordinals 2 and 3 add it only to third when it has
     * a parent, otherwise only to first or second; a kind-2 node with no parent lands in first
     * alone. Any other ordinal throws IllegalStateFailure.
     */
    fun dispatch(node: GraphNode, kind: ChangeKind) {
        val firstList = first as NodeList
        val secondList = second as NodeList
        val thirdList = third as NodeList
        when (kind.ordinal) {
            0 -> {
                firstList.add(node)
                thirdList.add(node)
            }
            1 -> {
                secondList.add(node)
                thirdList.add(node)
            }
            2 -> {
                if (node.parent != null) {
                    thirdList.add(node)
                    return
                }
                firstList.add(node)
            }
            3 -> {
                if (node.parent != null) {
                    thirdList.add(node)
                    return
                }
                secondList.add(node)
            }
            else -> throw IllegalStateFailure(0)
        }
    }

    /**
     * Completes a remote call, where o is the service client and o1 the task source to finish
     * later. The strings in second and third, an int 0 and metadata are written into a parcel and
     * sent to the device controller before the task is registered.
     */
    override fun accept(o: Any?, o1: Any?) {
        val taskSource = o1 as TaskSource<Void>
        val serviceClient = o as CastServiceClient
        val castClient = first as CastClient
        val c1 = second as String
        val d1 = third as String

        // The connection check runs before any parcel is built or sent.
        castClient.ensureConnected()
        val controller = serviceClient.getService() as CastDeviceController

        val eCastApiMetadata = t0_2.e()

        val parcel = controller.j1()
        parcel.writeString(c1)
        parcel.writeString(d1)
        parcel.writeInt(0)
        com.google.android.gms.internal.cast.g0_2.b(parcel, eCastApiMetadata)
        controller.n1(parcel, 14)

        // Under the client lock, a task still pending from an earlier call is failed before the
        // new one replaces it, so the client holds at most one pending task.
        val lock = castClient.lock
        synchronized(lock) {
            if (castClient.pendingTask != null) {
                castClient.failPending(2477)
            }
            castClient.pendingTask = taskSource
        }
    }

    /**
     * Reads a small header at the current position and forwards the data to the object in third
     * only on a match. On a mismatch the header bytes stay consumed and nothing is forwarded.
     */
    fun readBox(time: Long, data: ParsableBytes) {
        // Nine bytes cover the header: two 4-byte ints plus one unsigned byte. Shorter input is
        // left unread.
        if (data.bytesLeft() >= 9) {
            val header = data.readInt()
            val identifier = data.readInt()
            val dataType = data.readUnsignedByte()
            // All three fields must equal fixed values, and the identifier is compared as a Long.
            if (header == 434 && identifier.toLong() == 1195456820L && dataType == 3) {
                (third as androidx.recyclerview.widget.b_2).a(time, data)
            }
        }
    }

    /**
     * Returns true only when the node has a parent and appears in first or second. A node without
     * a parent is never satisfied, whatever lists hold it.
     */
    fun isSatisfied(node: GraphNode): Boolean {
        val i1 = if (node.parent == null) 1 else 0
        var b = false
        if (!((first as NodeList).nodes as NodeCollection).contains(node)) {
            b = ((second as NodeList).nodes as NodeCollection).contains(node)
        }
        return (b || ((first as NodeList).nodes as NodeCollection).contains(node)) && i1 == 0
    }

    /**
     * For each caption format in first, creates a fresh track from output, checks its MIME type
     * and writes a format built from it. The track is then recorded in second at the same index,
     * so a holder built from two formats ends with two track outputs.
     */
    fun createCaptionTracks(output: ExtractorOutput, idGenerator: TrackIdGenerator) {
        for (i in (second as Array<TrackOutput?>).indices) {
            // A new id is generated per iteration, so each caption format gets its own track id
            // and format id.
            idGenerator.generateNewId()
            idGenerator.checkInitialized()
            val trackOutput = output.track(idGenerator.trackId, 3)
            val format = (first as List<*>)[i] as androidx.media3.common.b_2
            val n = format.n
            val n1 = n
            // Only the CEA-608 and CEA-708 caption types pass; any other MIME type fails
            // checkArgument with the message shown.
            val z = if ("application/cea-608" == n || "application/cea-708" == n) true else false
            Preconditions.checkArgument("Invalid closed caption MIME type provided: %s", n1, z)
            val builder = FormatBuilder()
            idGenerator.checkInitialized()
            builder.id = idGenerator.formatId as String
            // The container is fixed to MPEG transport stream. Sample type, selection flags,
            // language, accessibility channel and initialization data come from the source format.
            builder.containerMimeType = MimeTypeUtil.normalize("video/mp2t")
            builder.sampleMimeType = MimeTypeUtil.normalize(n1)
            builder.selectionFlags = format.e
            builder.language = format.d
            builder.accessibilityChannel = format.K
            builder.initializationData = format.q
            FormatWriter.write(builder, trackOutput)
            (second as Array<TrackOutput?>)[i] = trackOutput
        }
    }

    /**
     * Looks up an encoder in first by the value's exact runtime class, so a subclass does not
     * match an encoder registered for its parent. The context also carries the map in second and
     * the encoder in third.
     */
    @Throws(IOException::class)
    fun encode(value: Any, stream: ByteArrayOutputStream) {
        val encoders = first as HashMap<Any, Any>
        val context = StreamEncoderContext(stream, encoders, second as HashMap<Any, Any>, third as ObjectEncoder<*>)
        val any = value.javaClass
        val encoder = encoders[any] as ObjectEncoder<Any>?
        if (encoder == null) {
            throw EncodingException("No encoder for " + value.javaClass.toString())
        }
        encoder.encode(value, context)
    }

    /**
     * Performs a GET on the URL in first plus the parameters in second, with headers from third.
     * Returns the status code and the whole body as a UTF-8 string, or a null body when no stream
     * is returned.
     */
    @Throws(IOException::class)
    fun fetch(): HttpResponse {
        // Must run off the main thread; the check comes before any network work.
        ThreadChecks.checkBackgroundThread()
        var s: String? = null
        var inputStream: InputStream? = null
        var uRLConnection: HttpsURLConnection? = null
        val i: Int

        try {
            val appendQuery = appendQuery(first as String, second as HashMap<String, String?>)
            val str = "GET Request URL: $appendQuery"
            // The full URL, query included, is logged only when verbose logging is enabled for
            // that tag.
            if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                Log.v("FirebaseCrashlytics", str, null)
            }

            uRLConnection = URL(appendQuery).openConnection() as HttpsURLConnection

            // Both read and connect time out after 10 seconds (10000 ms).
            uRLConnection.readTimeout = 10000
            uRLConnection.connectTimeout = 10000
            uRLConnection.requestMethod = "GET"
            for (entry in (third as HashMap<String, String>).entries) {
                uRLConnection.addRequestProperty(entry.key, entry.value)
            }

            uRLConnection.connect()
            i = uRLConnection.responseCode
            // For error status codes, HttpURLConnection.getInputStream throws, so such responses
            // surface as an IOException rather than as an HttpResponse.
            inputStream = uRLConnection.inputStream

            if (inputStream != null) {
                val inputStreamReader = InputStreamReader(inputStream, "UTF-8")
                val bufferedReader = BufferedReader(inputStreamReader)
                // Reads in 8192-char chunks until -1 marks the end of the stream, appending only
                // the count actually read.
                val buffer = CharArray(8192)
                val stringBuilder = StringBuilder()
                while (true) {
                    val read = bufferedReader.read(buffer)
                    if (read == -1) {
                        break
                    }
                    stringBuilder.append(buffer, 0, read)
                }
                s = stringBuilder.toString()
            }
        } finally {
            // Closes the stream and disconnects on both success and failure; each step is skipped
            // if it was never reached.
            inputStream?.close()
            uRLConnection?.disconnect()
        }
        return HttpResponse(i, s)
    }

    /**
     * Posts the key request data to the license URL with headers chosen by DRM scheme. The
     * request's own URL wins and an empty one falls back to the default in second. If both are
     * empty, a DrmCallbackException wrapping an IllegalStateException is thrown.
     */
    @Throws(DrmCallbackException::class)
    fun getLicenseRequest(uuid: UUID, request: DrmKeyRequest): DrmResponse {
        var url = request.licenseServerUrl
        if (TextUtils.isEmpty(url)) {
            url = second as String
        }
        if (!TextUtils.isEmpty(url)) {
            val map = HashMap<String, String>()
            val playReady = DrmSchemes.PLAYREADY_UUID
            // The content type depends on the scheme: text/xml for PLAYREADY_UUID,
            // application/json for CLEARKEY_UUID and application/octet-stream for anything else.
            val str = if (playReady == uuid) "text/xml" else if (DrmSchemes.CLEARKEY_UUID == uuid) "application/json" else "application/octet-stream"
            map["Content-Type"] = str
            // That scheme also gets a SOAPAction header.
            if (playReady == uuid) {
                map["SOAPAction"] =
                    "http://schemas.microsoft.com/DRM/2007/03/protocols/AcquireLicense"
            }
            // Added headers are copied while holding the map's lock and go in after the defaults,
            // so an added header with the same name replaces Content-Type.
            synchronized(third as HashMap<String, String>) {
                map.putAll(third as HashMap<String, String>)
            }
            return w3_2.z((first as DataSourceFactory).createDataSource(), url, request.data, map)
        } else {
            // The exception is built around a DataSpec for Uri.EMPTY with no headers, since no
            // request was sent.
            val emptyMap: Map<String, String> = Collections.emptyMap()
            val uri = Uri.EMPTY
            Preconditions.checkNotNull(uri, "The uri must be set.")
            val dataSpec = DataSpec(uri, 0L, 1, null, emptyMap, 0L, -1L, null, 0)
            val responseHeaders = ImmutableHeaders.EMPTY
            val e = IllegalStateException("No license URL")
            throw DrmCallbackException(dataSpec, uri, responseHeaders, 0L, e)
        }
    }

    /**
     * Wraps the provisioning data in a JSON object and posts it to the request's default URL, with
     * a JSON Content-Type and a matching Content-Length header.
     */
    @Throws(DrmCallbackException::class)
    fun getProvisionRequest(request: DrmProvisionRequest): DrmResponse {
        val parts = arrayOfNulls<ByteArray>(3)
        val charset = StandardCharsets.UTF_8
        // The prefix adds 18 bytes and the suffix 2, so 100 bytes of request data give a 120-byte
        // body and Content-Length 120. The data is inserted as raw bytes.
        parts[0] = "{\"signedRequest\":\"".toByteArray(charset)
        parts[1] = request.data
        parts[2] = "\"}".toByteArray(charset)
        var total = 0L
        for (index in 0 until 3) {
            total += parts[index]!!.size.toLong()
        }
        // Sizes are summed as Long, so the int check below can detect a total that would not fit
        // before the array is allocated.
        val length = total.toInt()
        val fits = total == length.toLong()
        Preconditions.checkLongArgument("the total number of elements (%s) in the arrays must fit in an int", total, fits)
        val body = ByteArray(length)
        var offset = 0
        // Copies the three parts back to back, advancing offset by each part's size.
        for (index in 0 until 3) {
            val part = parts[index]!!
            System.arraycopy(part, 0, body, offset, part.size)
            offset += part.size
        }
        val dataSource = (first as DataSourceFactory).createDataSource()
        val url = request.defaultUrl
        val headerValues = arrayOfNulls<Any>(4)
        headerValues[0] = "Content-Type"
        val contentType = MediaTypes.JSON.toString()
        headerValues[1] = contentType
        headerValues[2] = "Content-Length"
        val contentLength = length.toString()
        headerValues[3] = contentLength
        EntryChecks.checkEntryNotNull("Content-Type", contentType)
        EntryChecks.checkEntryNotNull("Content-Length", contentLength)
        val requestHeaders = ImmutableHeaders.create(2, headerValues, null)
        return w3_2.z(dataSource, url, body, requestHeaders)
    }

    /**
     * Resolves a color list through ColorResources when the attribute holds a resource id. A zero
     * id, a missing value or a null lookup falls back to the TypedArray's own getColorStateList.
     */
    fun getColorStateList(i: Int): ColorStateList? {
        var i2 = 0
        val typedArray = second as TypedArray
        if (typedArray.hasValue(i)) {
            i2 = typedArray.getResourceId(i, 0)
            if (i2 != 0) {
                val colorStateList = ColorResources.getColorStateList(first as Context, i2)
                if (colorStateList != null) return colorStateList
            }
        }
        return typedArray.getColorStateList(i)
    }

    /**
     * A nonzero resource id goes through DrawableLoader, and its result is returned even when
     * null. Only an attribute without a resource id falls back to the TypedArray.
     */
    fun getDrawable(i: Int): Drawable? {
        var i2 = 0
        val typedArray = second as TypedArray
        if (typedArray.hasValue(i)) {
            i2 = typedArray.getResourceId(i, 0)
            if (i2 != 0) {
                return DrawableLoader.load(first as Context, i2)
            }
        }
        return typedArray.getDrawable(i)
    }

    /**
     * Unlike getDrawable, this method has no TypedArray fallback. It returns null unless the
     * attribute holds a nonzero resource id, which is then loaded while synchronized on the shared
     * manager.
     */
    fun getCachedDrawable(i: Int): Drawable? {
        val typedArray = second as TypedArray
        var i2 = 0
        if (typedArray.hasValue(i) && typedArray.getResourceId(i, 0).also {
                i2 = it
            } != 0) {
            val manager = androidx.appcompat.widget.a0_2.a()
            val context = first as Context
            val drawable2: Drawable? = synchronized(manager) {
                manager.a.d(context, i2, true)
            }
            return drawable2
        } else {
            return null
        }
    }

    /**
     * Loads a font only for a nonzero resource id and an unrestricted context; otherwise it
     * returns null and never passes on the callback.
     */
    fun getFont(i: Int, style: Int, callback: a1_2?): Typeface? {
        val resourceId = (second as TypedArray).getResourceId(i, 0)
        if (resourceId != 0) {
            // The TypedValue in third is created on first use and reused by later calls.
            if ((third as TypedValue?) == null) {
                third = TypedValue()
            }
            val context = first as Context
            val typedValue = third as TypedValue
            if (!context.isRestricted) {
                return FontLoader.loadFont(context, resourceId, typedValue, style, callback, true, false)
            }
        }
        return null
    }

    /**
     * Headers added here are used by later fetch or getLicenseRequest calls; a repeated name
     * overwrites the earlier value.
     */
    fun addHeader(name: String, value: String) {
        (third as HashMap<String, String>).put(name, value)
    }

    /**
     * True when any of the three node lists filled by dispatch is non-empty.
     */
    fun hasPending(): Boolean {
        return !((first as NodeList).nodes as NodeCollection).isEmpty() ||
            !((third as NodeList).nodes as NodeCollection).isEmpty() ||
            !((second as NodeList).nodes as NodeCollection).isEmpty()
    }

    /**
     * Opens the named file under the directory in first for appending, and returns true only if
     * the file had to be created now. Reopening the current file keeps its stream, while a
     * different name closes the old stream first.
     */
    fun openFile(file: String): Boolean {
        var z = false
        val current = third as File?
        if (current != null) {
            val name = current.name
            // The name comparison is case-sensitive, so a name that differs only in case switches
            // files.
            if (!name.equals(file, false)) {
                val stream = second as FileOutputStream?
                stream?.close()
                second = null
                third = null
            }
        }
        if ((third as File?) == null) {
            third = File(first as File, file)
        }
        val target = third as File?
        if (target != null) {
            if (!target.exists()) {
                target.createNewFile()
                z = true
            }
            // The stream opens in append mode, so existing content is kept and later writeText
            // calls add to the end.
            val stream = second as FileOutputStream?
            second = stream ?: FileOutputStream(target, true)
        }
        return z
    }

    /**
     * Releases the TypedArray of a holder from obtain; the attribute getters must not be called
     * afterwards.
     */
    fun recycle2() {
        (second as TypedArray).recycle()
    }

    /**
     * Writes the text as UTF-8 and flushes at once. With no stream opened by openFile, the text is
     * dropped.
     */
    fun writeText(content: String) {
        val stream = second as FileOutputStream?
        if (stream != null) {
            val bytes = content.toByteArray(Charsets.UTF_8)
            stream.write(bytes)
            stream.flush()
        }
    }

    /**
     * Type 2 renders name{v1, v2} from the linked entries after the head in second; other types
     * use the default Object string.
     */
    override fun toString(): String {
        return when (type) {
            2 -> {
                val stringBuilder = StringBuilder(32)
                stringBuilder.append(first as String)
                stringBuilder.append('{')
                // The head's own value is not printed; walking starts at its next entry.
                var entry = (second as LinkedValue).next as LinkedValue?
                var separator = ""
                while (entry != null) {
                    val obj = entry.value
                    stringBuilder.append(separator)
                    // Arrays print by content: wrapping intArrayOf(1, 2) gives "[[1, 2]]", and
                    // trimming the outer brackets leaves "[1, 2]".
                    if (obj != null && obj.javaClass.isArray) {
                        val deepToString = Arrays.deepToString(arrayOf<Any?>(obj))
                        stringBuilder.append(deepToString, 1, deepToString.length - 1)
                    } else {
                        stringBuilder.append(obj)
                    }
                    entry = entry.next as LinkedValue?
                    separator = ", "
                }
                stringBuilder.append('}')
                stringBuilder.toString()
            }
            else -> super.toString()
        }
    }
}
