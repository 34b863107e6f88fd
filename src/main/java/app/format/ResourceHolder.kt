/*
 * ResourceHolder is one class that plays one of several roles, chosen by `type` and set by
 * whichever constructor is used. The roles are a weak-reference bitmap cache keyed by
 * `MemoryCache.Key`, an interceptor-chain step, a growable char buffer, a variable-length integer
 * reader, a brand list for `toString`, and a billing override request. Each method casts `payload`
 * to the type its role needs, so calling a method on a holder built for another role throws
 * `ClassCastException`. `index` is reused per role: as a cache operation counter, a chain
 * position, the buffer length or a byte count.
 */
package app.format

import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.util.Log
import android.view.View
import androidx.room.f0_2
import charclass.CharacterClasses
import charpool.CharArrayPool
import charpool.PoolLimit
import checks.Checks
import coil.memory.MemoryCache
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.internal.play_billing.t4_2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import existence.UnchangedNames
import extractor.ByteInput
import extractor.ExtractorComponent
import guards.Assertions
import interception.Interceptor
import interceptors.InterceptorList
import ints.IntList
import java.io.File
import java.lang.ref.WeakReference
import kotlin.math.max
import bytes.FourCc
import bytes.ScratchBytes
import requests.ApiRequest
import responses.ResponseFlow
import sqliteconn.DatabaseConnection
import sqlitedb.Database
import viewaction.ViewAction
import weakcache.CachedBitmap
import weakcache.WeakBitmapCache
import weakcache.WeakEntry

class ResourceHolder : WeakBitmapCache, ExtractorComponent, ViewAction {
    // Selects which role this holder plays (see toString and the constructors).
    @JvmField
    var type: Int = 0

    /**
     * Role-specific object that each method casts to its expected type; it is null for the Char
     * constructor.
     */
    @JvmField
    var payload: Any? = null

    /**
     * Role-specific integer: the cache operations since the last trim, the next interceptor
     * position, the used length of the char buffer, the major brand, the status code, or the bytes
     * consumed by readVarInt.
     */
    @JvmField
    var index: Int = 0

    /**
     * Only sets type; payload stays null and index stays 0.
     */
    constructor(marker: Char, type: Int) : super() {
        this.type = type
    }

    constructor(index: Int, payload: Any?, type: Int) {
        this.type = type
        this.index = index
        this.payload = payload
    }

    constructor(payload: Any?, index: Int, type: Int) {
        this.type = type
        this.payload = payload
        this.index = index
    }

    /**
     * Rejects a null result before storing it, and fixes type at 14.
     */
    constructor(connectionResult: ConnectionResult, statusCode: Int) {
        type = 14
        Checks.checkNotNull(connectionResult)
        this.payload = connectionResult
        this.index = statusCode
    }

    /**
     * Type 6 gets an empty map for the bitmap cache. Any other type gets an 8-byte scratch buffer,
     * enough for readVarInt's first byte plus at most 7 extra bytes.
     */
    constructor(marker: Byte, type: Int) {
        this.type = type
        this.payload = when (type) {
            6 -> LinkedHashMap<MemoryCache.Key, ArrayList<WeakEntry>>()
            else -> ScratchBytes(8)
        }
    }

    /**
     * The array is copied, so later writes to the caller's array do not reach the list; null and
     * empty input both give IntList.EMPTY.
     */
    constructor(compatibleBrands: IntArray?, majorBrand: Int) {
        this.type = 7
        this.index = majorBrand
        this.payload = if (compatibleBrands != null) {
            if (compatibleBrands.isEmpty()) IntList.EMPTY else IntList(compatibleBrands.copyOf())
        } else {
            IntList.EMPTY
        }
    }

    constructor(interceptors: InterceptorList, index: Int) {
        this.type = 18
        this.payload = interceptors
        this.index = index
    }

    constructor(openDelegate: f0_2, index: Int) : super() {
        this.payload = openDelegate
        this.type = 1
        this.index = index
    }

    /**
     * Stores 1 if any flag is set, otherwise 0; for example (false, true, false) gives 1.
     */
    constructor(first: Boolean, second: Boolean, third: Boolean) : super() {
        this.type = 3
        this.index = if (first || second || third) {
            1
        } else {
            0
        }
    }

    /**
     * Keeps each key's list sorted by size, largest first. With sizes [100, 40], a new size of 60
     * fails at i=0 and is inserted at i=1, giving [100, 60, 40]. If the first slot found already
     * holds this exact bitmap, it is replaced in place instead of duplicated.
     */
    override fun putBitmap(
        key: MemoryCache.Key,
        bitmap: Bitmap,
        extras: Map<String, Any?>,
        size: Int
    ) {
        // putBitmap, getBitmap and onTrimMemory share this lock; trimExpired takes no lock and
        // relies on its callers holding it.
        synchronized(this) {
            val cache = payload as LinkedHashMap<MemoryCache.Key, ArrayList<WeakEntry>>
            val values = cache.getOrPut(key) { ArrayList() }
            // The identity hash plus a reference comparison identify the same bitmap object
            // without calling equals.
            val identityHashCode = System.identityHashCode(bitmap)
            val newValue = WeakEntry(identityHashCode, WeakReference(bitmap), extras, size)

            // Find the correct position based on size (descending order)
            var inserted = false
            for (i in values.indices) {
                val existingValue = values[i]

                // Insert at this position if the new value has a larger or equal size
                if (size >= existingValue.size) {
                    if (existingValue.identityHashCode == identityHashCode && existingValue.bitmap.get() === bitmap) {
                        values[i] = newValue
                    } else {
                        values.add(i, newValue)
                    }
                    inserted = true
                    break
                }
            }

            // If the size is smaller than all existing values, append to the list
            if (!inserted) {
                values.add(newValue)
            }

            // The check uses the pre-increment value, so calls see 0 through 9 and the eleventh
            // call, seeing 10, trims and resets the counter shared with getBitmap.
            if (index++ >= TRIM_COUNT) {
                trimExpired()
            }
        }
    }

    /**
     * Drops entries whose bitmaps were garbage-collected and removes keys whose lists end up
     * empty; live bitmaps are never evicted here.
     */
    fun trimExpired() {
        this.index = 0
        val entryIterator = (payload as LinkedHashMap<*, MutableList<WeakEntry>>).values.iterator()
        while (entryIterator.hasNext()) {
            val list = entryIterator.next()
            if (list.size <= 1) {
                if (list.getOrNull(0)?.bitmap?.get() == null) {
                    entryIterator.remove()
                }
            } else {
                // Each removal shifts later elements left, so j - removals is where the element
                // originally at j now sits. For [dead, live, dead], j=0 removes index 0, j=1 reads
                // index 0 (live), and j=2 removes index 1.
                var removals = 0
                for (j in 0 until list.size) {
                    val item = list[j - removals]
                    val bitmap = item.bitmap.get()
                    if (bitmap == null) {
                        list.removeAt(j - removals)
                        removals++
                    }
                }
                if (list.isEmpty()) {
                    entryIterator.remove()
                }
            }
        }
    }

    /**
     * Classifies the boundary at offset from the code points on either side, using -1 for a
     * missing side: offset 0 has no previous code point, and offset == length has no next one.
     */
    fun charTypeAt(offset: Int): Int {
        val str = payload as CharSequence
        val prev = if (offset > 0 && offset <= str.length) {
            Character.codePointBefore(str, offset)
        } else {
            -1
        }
        val next = if (offset < str.length) {
            Character.codePointAt(str, offset)
        } else {
            -1
        }
        return CharacterClasses.classify(prev, next)
    }

    /**
     * The first live entry is the largest surviving bitmap, because the lists are sorted by size
     * descending. Cleared entries are skipped but only removed by trimExpired.
     */
    override fun getBitmap(key: MemoryCache.Key): CachedBitmap? {
        var result: CachedBitmap? = null
        synchronized(this) {
            val cache = payload as LinkedHashMap<MemoryCache.Key, ArrayList<WeakEntry>>
            // A missing key returns early and does not advance the trim counter.
            val list = cache[key] ?: return null

            for (i in list.indices) {
                val value = list[i]
                val bitmap = value.bitmap.get()
                if (bitmap != null) {
                    result = CachedBitmap(bitmap, value.extras)
                    break
                }
            }

            if (index++ >= TRIM_COUNT) {
                trimExpired()
            }
            return result
        }
    }

    override fun onTrimMemory(level: Int) {
        synchronized(this) {
            // Running low (10) or worse, except when only the UI was hidden (20).
            if (level >= 10 && level != 20) {
                this.trimExpired()
            }
        }
    }

    /**
     * Forwards the stored index to the sheet behavior and always reports the view action as
     * handled.
     */
    override fun onViewAttached(view: View): Boolean {
        val behavior = this.payload as BottomSheetBehavior<*>
        behavior.J(this.index)
        return true
    }

    companion object {
        private const val TRIM_COUNT = 10

        @JvmStatic
        fun deleteDatabaseFile(fileName: String) {
            // Names for which the check against ":memory:" holds, and names that are blank after
            // trimming, are skipped. A failed delete is logged, not thrown.
            if (!kotlin.text.q_2.j(fileName, ":memory:") && fileName.trim { it <= ' ' }.isNotEmpty()) {
                Log.w("SupportSQLite", "deleting the database file: $fileName")
                try {
                    SQLiteDatabase.deleteDatabase(File(fileName))
                } catch (e2: Exception) {
                    Log.w("SupportSQLite", "delete failed: ", e2)
                }
            }
        }
    }

    /**
     * Grows when the size is at most offset + length, to the larger of that sum and twice the
     * offset. With size 16, offset 10 and length 8, the need is 18 and the new size is max(18, 20)
     * = 20.
     */
    fun ensureCapacity(offset: Int, length: Int) {
        val minCapacity = offset + length
        val chars = payload as CharArray
        if (chars.size <= minCapacity) {
            payload = chars.copyOf(max(minCapacity, offset * 2))
        }
    }


    /**
     * Wraps the database in a connection before handing both versions to the stored delegate.
     */
    fun onUpgradeDatabase(db: Database, oldVersion: Int, newVersion: Int) {
        (payload as f0_2).d(
            DatabaseConnection(db),
            oldVersion,
            newVersion
        )
    }

    /**
     * Each interceptor gets a fresh holder pointing at the next position, so this holder is never
     * mutated and can be proceeded again. With three interceptors, positions 0 to 2 are valid and
     * position 3 throws.
     */
    fun proceed(request: ApiRequest): ResponseFlow {
        val position = index
        val interceptors = payload as InterceptorList
        if (position >= interceptors.count()) {
            throw IllegalStateException("Check failed.")
        }
        val interceptor = interceptors.get(position) as Interceptor
        return interceptor.intercept(request, ResourceHolder(interceptors, position + 1))
    }

    // Variable-length integer: the leading zero bits of the first byte give the number of extra bytes.
    fun readVarInt(input: ByteInput): Long {
        val buffer = payload as ScratchBytes
        input.readFully(buffer.data, 0, 1, false)
        var firstByte = buffer.data[0].toInt() and 0xFF
        // A zero first byte has no marker bit; the method returns Long.MIN_VALUE without reading
        // further or advancing index.
        if (firstByte == 0) {
            return Long.MIN_VALUE
        }
        var prefixMask = 0x80
        var prefix = 0
        while (firstByte and prefixMask == 0) {
            prefixMask = prefixMask shr 1
            prefix++
        }
        // Clears the marker bit so only value bits remain. For 0x41, the loop stops at mask 0x40
        // with prefix 1, leaving 0x01; one more byte, 0x23, then gives (1 shl 8) + 0x23 = 291.
        firstByte = firstByte and prefixMask.inv()
        input.readFully(buffer.data, 1, prefix, false)
        var varInt = firstByte.toLong()
        repeat(prefix) {
            varInt = (varInt shl 8) + (buffer.data[it + 1].toInt() and 0xFF).toLong()
        }
        // index accumulates the total bytes consumed across calls.
        index += prefix + 1
        return varInt.toLong()
    }

    /**
     * The buffer goes back to the shared pool only when the check against PoolLimit.maxChars
     * passes; otherwise it is left for the garbage collector. The pool's own lock guards the
     * update.
     */
    fun recycleBuffer() {
        val pool = CharArrayPool.shared
        val buffer = payload as CharArray
        synchronized(pool) {
            if (pool.a + buffer.size < PoolLimit.maxChars) {
                pool.a += buffer.size
                (pool.b as ArrayDeque<CharArray>).addLast(buffer)
            }
        }
    }

    // Packs the code point with its char count in the low three bits; -8 past the end.
    fun codePointInfo(offset: Int): Int {
        // index acts as the end bound of the text. 'A' (0x41) gives (0x41 shl 3) or 1 = 521; char
        // counts are only 1 or 2, so -8, with zero low bits, cannot collide.
        if (offset < index) {
            val cp = Character.codePointAt(payload as CharSequence, offset)
            val charsNeeded = Character.charCount(cp)
            return cp shl 3 or charsNeeded
        }
        return -8
    }

    /**
     * index is the used length. With index 5, appending "abc" ensures room for 8 chars, copies
     * into slots 5 to 7, and sets index to 8.
     */
    fun appendText(text: String) {
        val offset = text.length
        if (offset == 0) return

        ensureCapacity(index, offset)
        val chars = payload as CharArray
        text.toCharArray(chars, index, 0, text.length)
        index += offset
    }

    /**
     * index selects the operation name sent to the override service. Any exception, including a
     * null service, is logged as a billing result and the callback is called with 0. The fixed
     * method name is returned either way.
     */
    fun requestBillingOverride(callback: t4_2): String {
        val client = payload as BillingClientCore
        val operation = index
        try {
            if (client.billingOverrideService == null) {
                throw NullPointerException()
            } else {
                val service = client.billingOverrideService!!
                val packageName = client.applicationContext.packageName
                // Operations 2 to 6 map to their names; any other value falls back to the
                // product-details query.
                val billingVersion = when (operation) {
                    2 -> "LAUNCH_BILLING_FLOW"
                    3 -> "ACKNOWLEDGE_PURCHASE"
                    4 -> "CONSUME_ASYNC"
                    5 -> "IS_FEATURE_SUPPORTED"
                    6 -> "START_CONNECTION"
                    else -> "QUERY_PRODUCT_DETAILS_ASYNC"
                }

                // The listener is written as a binder, so the service's reply reaches the callback
                // through it.
                val listener = BillingOverrideListener(callback)
                val proxy: com.google.android.gms.internal.cast.a_2 =
                    service as com.google.android.gms.internal.play_billing.f_2

                // Write parameters to parcel
                val obtain = proxy.o1()
                obtain.writeString(packageName)
                obtain.writeString(billingVersion)
                obtain.writeStrongBinder(listener)
                proxy.q1(obtain, 1)
            }
        } catch (e2: java.lang.Exception) {
            client.logBillingResult(
                95,
                28,
                BillingResults.OVERRIDE_SERVICE_ERROR
            )
            com.google.android.gms.internal.play_billing.r_2.i(
                "BillingClientTesting",
                "An error occurred while retrieving billing override.",
                e2
            )
            callback.a(0)
        }
        return "billingOverrideService.getBillingOverride"
    }

    /**
     * Type 7 prints the major and compatible brands as four-character codes, type 12 prints the
     * count and names, and type 16 prints the first index chars of the buffer.
     */
    override fun toString(): String {
        return when (type) {
            7 -> {
                val brands = payload as IntList
                val compatible = ArrayList<String>(brands.size)
                for (i in 0 until brands.size) {
                    Assertions.checkElementIndex(i, brands.size)
                    compatible.add(FourCc.toText(brands.values[i]))
                }
                "UnsupportedBrands{major=" + FourCc.toText(index) + ", compatible=" + compatible + "}"
            }
            12 -> "ExistenceFilter{count=" + index + ", unchangedNames=" + (payload as UnchangedNames) + "}"
            16 -> String(payload as CharArray, 0, index)
            else -> super.toString()
        }
    }

}
