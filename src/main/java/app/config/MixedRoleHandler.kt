/*
 * Serves as one handler whose behaviour depends on the integer kind given to its constructor, so a
 * single class answers many unrelated interfaces. The kind decides which flag value provideValue
 * reads and which array type writeValue puts into a Parcel, and the companion holds one shared
 * instance per kind. The companion also builds and parses CMAB and media/DRM JSON and draws a
 * straight Path. The instance methods implement a base-40 text encoder: encodeHighLevel turns
 * characters into values through encodeChar, and endEncoding packs those values with packTriplet
 * into the EncoderState's codewords. The other overrides log to stdout, report no duration or
 * seeking, pick module versions, or store callbacks in the shared CallbackRegistry map.
 */
package app.config

import android.content.Context
import android.graphics.Path
import android.net.Uri
import android.os.Bundle
import android.os.Parcel
import android.util.Log
import android.util.SparseArray
import androidx.databinding.d_2
import androidx.databinding.q_2
import androidx.databinding.r_2
import androidx.databinding.s_2
import api.ClientCall
import app.analytics.FlagRegistry
import app.analytics.ValueSupplier
import app.format.ResourceReleaser
import barcode.EncoderState
import barcode.SymbolEncoder
import callbacks.CallbackRegistry
import callbacks.ResultCallback
import castapi.CastComponents
import castclient.CastService
import castclient.LongValues
import cmab.JsonEscaper
import collect.ReadOnlyMap
import com.google.android.gms.internal.cast.g0_2
import com.google.android.gms.internal.cast.t0_2
import com.google.android.gms.internal.measurement.a7_2
import com.google.android.gms.internal.measurement.a8_2
import com.google.android.gms.internal.measurement.c7_2
import com.google.android.gms.internal.measurement.y7_2
import com.google.android.gms.internal.measurement.z7_2
import com.optimizely.ab.f_2
import eval.EvalResult
import events.EventSink
import extractor.ExtractorSource
import extractor.NoSeekTable
import extractor.SeekTable
import java.io.BufferedReader
import java.io.InputStreamReader
import java.lang.ref.ReferenceQueue
import java.util.UUID
import java.util.logging.Level
import java.util.regex.Pattern
import loading.ModuleSelection
import logging.LevelLogger
import media.DrmSchemes
import media.DrmSettings
import media.LoadRequest
import media.LongTypeMap
import media.ValueTypeMap
import modules.ModuleVersionPolicy
import modules.ModuleVersions
import parcel.ParcelableArgs
import parcel.ValueWriter
import parsing.StreamParser
import seeking.StreamSeeker
import tasks.TaskCompletion
import upstream.SourceInputStream
import util.ArrayUtils
import work.BackgroundWorker

open class MixedRoleHandler(val kind: Int) :
    d_2,
    StreamParser,
    ModuleVersionPolicy,
    BackgroundWorker,
    EventSink,
    ClientCall,
    LevelLogger,
    EvalResult,
    ValueWriter,
    StreamSeeker,
    SymbolEncoder,
    ValueSupplier {
    companion object {

        /**
         * Each shared instance differs only in its kind; 13 and 29 both fall to the else branch of
         * provideValue, and neither is 17, so writeValue treats them as BooleanArray writers.
         */
        @JvmField
        val fallbackProvider = MixedRoleHandler(13)
        @JvmField
        val flagProvider = MixedRoleHandler(24)
        @JvmField
        val countProvider = MixedRoleHandler(25)
        @JvmField
        val stringProvider = MixedRoleHandler(26)
        @JvmField
        val limitProvider = MixedRoleHandler(27)
        @JvmField
        val longProvider = MixedRoleHandler(28)
        @JvmField
        val labelProvider = MixedRoleHandler(29)

        @JvmStatic
        fun buildCmabRequestJson(
            visitorId: String,
            experimentId: String,
            attributes: HashMap<String, Any?>,
            cmabUuid: String
        ): String {
            val sb = StringBuilder()
            // The JSON is built by hand, so every string goes through JsonEscaper; with attributes
            // {"age"=30} the result is
            // {"instances":[{"visitorId":"v","experimentId":"e","cmabUUID":"u","attributes":[{"id":"age","value":30,"type":"custom_attribute"}]}]}.
            sb.append("{\"instances\":[{\"visitorId\":\"")
                .append(JsonEscaper.escape(visitorId))
                .append("\",\"experimentId\":\"")
                .append(JsonEscaper.escape(experimentId))
                .append("\",\"cmabUUID\":\"")
                .append(JsonEscaper.escape(cmabUuid))
                .append("\",\"attributes\":[")

            // The flag puts a comma before every entry but the first; with an empty map this
            // yields "attributes":[]. Entries come out in HashMap iteration order.
            var first = true
            for ((key, value) in attributes) {
                if (!first) sb.append(",")
                sb.append("{\"id\":\"").append(JsonEscaper.escape(key)).append("\",\"value\":")
                // Numbers and booleans are written bare, null as a JSON null, and any other object
                // as the escaped string from its toString.
                when (value) {
                    null -> sb.append("null")
                    is String -> sb.append("\"").append(JsonEscaper.escape(value)).append("\"")
                    is Number, is Boolean -> sb.append(value.toString())
                    else -> sb.append("\"").append(JsonEscaper.escape(value.toString()))
                        .append("\"")
                }
                sb.append(",\"type\":\"custom_attribute\"}")
                first = false
            }

            sb.append("]}]}")
            return sb.toString()
        }

        @JvmStatic
        fun toMediaJson(r: LoadRequest): JSONObject {
            // A null drm leaves out drmConfiguration; the request headers map is wrapped as a
            // nested JSONObject.
            val v = r.request
            val json = JSONObject()
            json.put("mediaId", r.mediaId)
            json.put("title", r.metadata.title)
            json.put("uri", v.uri.toString())
            json.put("mimeType", v.mimeType)
            v.drm?.let { drm ->
                val drmJson = JSONObject()
                drmJson.put("uuid", drm.uuid)
                drmJson.put("licenseUri", drm.licenseUri)
                drmJson.put("requestHeaders", JSONObject(drm.requestHeaders))
                json.put("drmConfiguration", drmJson)
            }
            return json
        }


        @JvmStatic
        fun createLine(startX: Float, startY: Float, endX: Float, endY: Float): Path {
            val path = Path()
            path.moveTo(startX, startY)
            path.lineTo(endX, endY)
            return path
        }


        @JvmStatic
        fun toDrmJson(r: LoadRequest): JSONObject? {
            // Returns null when there is no request or no DRM data, and also when the scheme UUID
            // matches neither of the two known schemes.
            val drm = r.request?.drm ?: return null
            val protectionSystem = when (drm.uuid) {
                DrmSchemes.WIDEVINE_UUID -> "widevine"
                DrmSchemes.PLAYREADY_UUID -> "playready"
                else -> return null
            }
            val json = JSONObject()
            json.put("withCredentials", false)
            json.put("protectionSystem", protectionSystem)
            // licenseUrl is added only when a license URI exists, and headers only when the map
            // has entries.
            drm.licenseUri?.let { json.put("licenseUrl", it) }
            if (drm.requestHeaders.isNotEmpty()) {
                json.put("headers", JSONObject(drm.requestHeaders))
            }
            return json
        }



        @JvmStatic
        fun extractVariationId(data: String): String {
            val pattern = JsonEscaper.pattern
            // Captures the variation_id value in the first object of the predictions array, quoted
            // or not, stopping at a quote, whitespace, comma or brace;
            // {"predictions":[{"variation_id":"123"}]} gives "123". A closing brace before
            // variation_id in that object stops the match.
            val matcher =
                Pattern.compile("\"predictions\"\\s*:\\s*\\[\\s*\\{[^}]*\"variation_id\"\\s*:\\s*\"?([^\"\\s,}]+)\"?")
                    .matcher(data)
            if (matcher.find()) {
                return matcher.group(1).orEmpty()
            } else {
                // No match is an error here, so callers that must not throw should check
                // hasVariation first.
                throw f_2("Invalid CMAB fetch response")
            }
        }


        @JvmStatic
        fun parseDrmConfig(json: JSONObject, builder: LongTypeMap) {
            // JSONObject.getString and getJSONObject throw JSONException when a key is missing, so
            // uuid, licenseUri and requestHeaders are all required.
            val uuid = UUID.fromString(json.getString("uuid"))
            val drmBuilder = ValueTypeMap(0).apply { this.uuid = uuid }
            drmBuilder.licenseUri = json.getString("licenseUri")?.let(Uri::parse)
            val headersJson = json.getJSONObject("requestHeaders")
            val headers = HashMap<String, String>()
            // Every header value is read as a string and copied into a read-only map before it
            // goes to the DRM settings.
            val keys = headersJson.keys()
            while (keys.hasNext()) {
                val key = keys.next()
                headers[key] = headersJson.getString(key)
            }
            drmBuilder.requestHeaders = ReadOnlyMap.copyOf(headers)
            // The builder's DRM part is replaced, not merged, with one built from these settings.
            builder.drmBuilder = DrmSettings(drmBuilder).toBuilder()
        }



        @JvmStatic
        fun hasVariation(data: String): Boolean {
            val pattern = JsonEscaper.pattern

            return try {
                // The matcher runs only when both words appear in the text; any exception during
                // matching gives false instead of being thrown.
                if (data.contains("predictions") && data.contains("variation_id")) {
                    val matcher = pattern.matcher(data)
                    val variationId = if (matcher.find()) matcher.group(1) else null
                    return variationId != null
                }
                false
            } catch (e: Exception) {
                false
            }
        }



        // Packs three base-40 values into two codewords.
        @JvmStatic
        fun packTriplet(encoder: EncoderState, g: StringBuilder) {
            // Reads the first three values as digits of a base-40 number plus one, then splits it
            // into two bytes; for values 14, 15, 16 the index is 22400 + 600 + 16 + 1 = 23017,
            // giving codewords 89 and 233. The caller must ensure g holds at least three values.
            val idx = g[0].code * 40 * 40 + g[1].code * 40 + g[2].code + 1
            val c1 = (idx / 256).toChar()
            val c2 = (idx % 256).toChar()
            encoder.codewords.append(c1).append(c2)
            g.delete(0, 3)
        }
    }



    override fun log(level: Level, message: String) {
        println("[$level] $message")
    }

    /**
     * Both arguments are cast without checks, so wrong types throw ClassCastException; the result
     * is set to true only after n1 returns without throwing.
     */
    override fun accept(param1: Any?, param2: Any?) {
        val result = param2 as TaskCompletion
        val client = param1 as LongValues
        val shared = CastComponents.shared
        val service = client.getService() as CastService
        val metadata = t0_2.e()
        val parcel = service.j1()
        g0_2.b(parcel, metadata)
        service.n1(parcel, 19)
        result.setResult(true)
    }



    override fun provideValue(): Any? {
        // Each branch calls a7_2.b.get() before reading its c7_2 flag. Kinds 25 and 27 narrow a
        // Long with toInt, which truncates values outside the Int range.
        when (kind) {
            24 -> {
                val settings = y7_2.b.a.a as z7_2
                return a8_2.a.b() as Boolean
            }

            25 -> {
                return FlagRegistry.flags.let {
                    a7_2.b.get()
                    (c7_2.l0.b() as Long).toInt()
                }
            }

            26 -> {
                return FlagRegistry.flags.let {
                    a7_2.b.get()
                    c7_2.N.b() as String?
                }

            }

            27 -> {
                return FlagRegistry.flags.let {
                    a7_2.b.get()
                    (c7_2.O.b() as Long).toInt()
                }
            }

            28 -> {
                return FlagRegistry.flags.let {
                    a7_2.b.get()
                    c7_2.h0.b() as Long
                }
            }

            else -> {
                return FlagRegistry.flags.let {
                    a7_2.b.get()
                    c7_2.h.b() as String?
                }
            }
        }

    }




    /**
     * Always reports -1 whatever the source holds.
     */
    override fun getDuration(j: ExtractorSource): Long {
        return -1L
    }

    override fun createSeekPoint(): SeekTable {
        // The constant passed equals Long.MIN_VALUE + 1.
        return NoSeekTable(-9223372036854775807L)
    }



    override fun writeValue(value: Any?, parcel: Parcel) {
        when (kind) {
            17 -> {
                // kind 17 writes a SparseArray as a count followed by key and Parcelable pairs; a
                // null array is written as -1 with nothing after it.
                val args = value as SparseArray<Any?>?
                if (args == null) {
                    parcel.writeInt(-1)
                    return
                }



                parcel.writeInt(args.size())

                for (i in 0 until args.size()) {
                    parcel.writeInt(args.keyAt(i))
                    parcel.writeParcelable(
                        ParcelableArgs.toParcelable(args.valueAt(i)), 0
                    )
                }
            }
            else -> {
                // Every kind other than 17 expects a BooleanArray. Parcel.writeBooleanArray writes
                // its own length first, so the count appears twice in the parcel.
                val args = value as BooleanArray?
                if (args == null) {
                    parcel.writeInt(-1)
                    return
                }
                parcel.writeInt(args.size)
                parcel.writeBooleanArray(args)
            }
        }



    }

    override fun parseLine(line: Uri, j: SourceInputStream): Any? {
        // Only the first line of the stream is read and tokenised; on an empty stream readLine
        // returns null, which is what parseTokens receives.
        return ArrayUtils.parseTokens(
            BufferedReader(InputStreamReader(j)).readLine()
        )
    }


    override fun onSkip(l: Long) {

    }

    override fun resolveRemoteConfig(
        context: Context,
        moduleId: String,
        versions: ModuleVersions
    ): ModuleSelection {
        // A local version wins and gives selection -1. With no local version, a remote version
        // gives 1; when both are 0 the selection keeps its default.
        val remoteConfigResult = ModuleSelection()
        remoteConfigResult.localVersion = versions.getLocalVersion(context, moduleId)
        if (remoteConfigResult.localVersion == 0) {
            remoteConfigResult.remoteVersion = versions.getRemoteVersion(context, moduleId, true)
            if (remoteConfigResult.remoteVersion != 0) {
                remoteConfigResult.selection = 1
            }
        } else {
            remoteConfigResult.selection = -1
        }
        return remoteConfigResult
    }


    override fun logCrashlyticsEvent(parameters: Bundle) {
        // Level 3 is Log.DEBUG; the event parameters are never used, and the method only logs that
        // it skipped the event.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d(
                "FirebaseCrashlytics",
                "Skipping logging Crashlytics event to Firebase, no Firebase Analytics",
                null as Throwable?
            )
        }
    }




    override fun k(
        binding: r_2,
        fieldId: Int,
        queue: ReferenceQueue<r_2>?
    ): s_2 {

        val ip = q_2(binding, fieldId, queue)
        return ip.a
    }
    /**
     * Each character is encoded into g as one or more base-40 values, and every full group of
     * three values costs two codewords.
     */
    override fun encodeHighLevel(c: EncoderState) {
        val g = StringBuilder()

        while (true) {
            if (!c.hasMoreCharacters()) {
                break
            }

            val cx: Char = c.currentChar()
            c.pos++
            var c0bytes = encodeChar(cx, g)

            // With 7 values buffered, two full triplets count as 4 bytes; the leftover value is
            // handled later by endEncoding.
            val sizeInBytes = (g.length / 3) * 2
            val availableBytes = c.codewords.length + sizeInBytes
            // The symbol size is recomputed for every character so that available reflects the
            // capacity left after the buffered values.
            c.updateSymbolInfo(availableBytes)
            val available = c.symbolInfo.dataCapacity - availableBytes

            if (!c.hasMoreCharacters()) {
                // Back off characters that would not fit into the remaining capacity.
                val ng = StringBuilder()


                val lengthmodthree = g.length % 3
                // At the end of input, two leftover values fit only when exactly 2 bytes remain,
                // so otherwise the last character is removed and pos steps back. It is re-encoded
                // into the scratch buffer ng only to learn its value count, and symbolInfo is
                // cleared so it is recomputed later.
                if (lengthmodthree == 2 && (available < 2 || available > 2)) {
                    val len = g.length
                    g.delete(len - c0bytes, len)
                    c.pos--
                    val cx2 = c.currentChar()
                    c0bytes = encodeChar(cx2, ng)
                    c.symbolInfo = null
                }


                // A single leftover value is backed off the same way, one character at a time,
                // unless it came from a short character with exactly one byte still free.
                while (g.length % 3 == 1 && ((c0bytes <= 3 && available != 1) || c0bytes > 3)) {
                    val len = g.length
                    g.delete(len - c0bytes, len)
                    c.pos--
                    val cx2 = c.currentChar()
                    c0bytes = encodeChar(cx2, ng)
                    c.symbolInfo = null
                }
                break
            }

            // On a triplet boundary, a lookahead that favours a mode other than getShiftValue()
            // ends this encoder by setting newEncoding to 0.
            if (g.length % 3 == 0 && ResourceReleaser.lookup(c.message, c.pos, getShiftValue()) != getShiftValue()) {
                c.newEncoding = 0
                break
            }
        }
        endEncoding(c, g)
    }


    override fun logError(level: Level, message: String, error: Throwable) {
        println("[$level] $message")
        error.printStackTrace(System.out)
    }

    open fun encodeChar(c: Char, g: StringBuilder): Int {
        // Space, digits and capital letters take one value; controls and punctuation take a shift
        // value (0, 1 or 2) and then a code. Space is matched before the control range, so that
        // range only sees codes below 32.
        when (c) {
            ' ' -> {
                g.append(3.toChar())
                return 1
            }
            in '0'..'9' -> {
                g.append((c.code - 48 + 4).toChar())
                return 1
            }
            in 'A'..'Z' -> {
                g.append((c.code - 65 + 14).toChar())
                return 1
            }
            in '\u0000'..' ' -> {
                g.append(0.toChar())
                g.append(c.code.toChar())
                return 2
            }
            in '!'..'/' -> {
                g.append(1.toChar())
                g.append((c.code - 33).toChar())
                return 2
            }
            in ':'..'@' -> {
                g.append(1.toChar())
                g.append((c.code - 58 + 15).toChar())
                return 2
            }
            in '['..'_' -> {
                g.append(1.toChar())
                g.append((c.code - 91 + 22).toChar())
                return 2
            }
            in '`'..'\u007F' -> {
                g.append(2.toChar())
                g.append((c.code - 96).toChar())
                return 2
            }
            else -> {
                // Characters above 127 get the pair 1, 30, and then the character 128 lower is
                // encoded recursively; for 'é' (233) that yields 1, 30, 1, 30, 105 - 96 = 9 →
                // actually 233 - 128 = 105 = 'i' in the lowercase range, giving 1, 30, 2, 9 and a
                // return of 4.
                g.append("\u0001\u001e")
                val cx = (c.code - 128).toChar()
                return 2 + encodeChar(cx, g)
            }
        }
    }

    /**
     * The value that encodeHighLevel compares with the lookahead result; subclasses can override
     * it to stay in a different mode.
     */
    open fun getShiftValue(): Int = 1

    // Flushes the buffered values and writes the closing codeword where needed.
    open fun endEncoding(c: EncoderState, g: StringBuilder) {
        // Leftover values are classified by g.length % 3 against the capacity left after the full
        // triplets.
        val lengthRate = (g.length / 3) * 2
        val lengthMod = g.length % 3
        val availableBytes = c.codewords.length + lengthRate
        c.updateSymbolInfo(availableBytes)
        val available = c.symbolInfo.dataCapacity - availableBytes

        if (lengthMod == 2) {
            // Two leftover values are padded with 0 to make a full triplet.
            g.append(0.toChar())
            while (g.length >= 3) {
                packTriplet(c, g)
            }
            if (c.hasMoreCharacters()) {
                c.writeCodeword(254.toChar())
            }
        } else if (available == 1 && lengthMod == 1) {
            while (g.length >= 3) {
                packTriplet(c, g)
            }
            if (c.hasMoreCharacters()) {
                c.writeCodeword(254.toChar())
            }
            // One leftover value with a single free byte is not packed; pos steps back so that
            // character is encoded again by the next encoder.
            c.pos--
        } else if (lengthMod == 0) {
            while (g.length >= 3) {
                packTriplet(c, g)
            }
            // With no leftover values, the 254 codeword is written if capacity remains or more
            // input follows.
            if (available > 0 || c.hasMoreCharacters()) {
                c.writeCodeword(254.toChar())
            }
        } else {
            // One leftover value with other than a single free byte is never expected after the
            // back-off in encodeHighLevel.
            throw IllegalStateException("Unexpected case. Please report!")
        }

        // Clears the mode choice whichever branch ran, so the caller picks the next encoding.
        c.newEncoding = 0
    }

    // put the callback in the static hash
    @Synchronized
    open fun registerCallback(callId: Int, callback: ResultCallback) {
        // The first callback registered for an id is kept; later registrations with the same id
        // are silently ignored.
        if (CallbackRegistry.byId.containsKey(callId)) {
            return
        }
        CallbackRegistry.byId[callId] = callback
    }

}
