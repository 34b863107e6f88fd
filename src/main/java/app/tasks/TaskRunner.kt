/*
 * Holds one function object whose integer kind, fixed at construction, picks which of many
 * unrelated actions runs on the payload when invoke is called. Most kinds only cast the payload
 * and pass it to a single helper, returning that helper's result. A few kinds do their own work
 * inline. One drains per-scope element sets under a lock. One rewrites a stage list so that mm.n
 * stages are present and carry a "__name__" ordering. One builds a list of file and jar roots by
 * parsing each jar's zip central directory. The only state a call reads or changes is reached
 * through its payload.
 */
package app.tasks

import android.content.pm.ResolveInfo
import com.braze.BrazeUser
import com.braze.enums.CardKey
import com.braze.enums.DelayedInitializationAnalyticsBehavior
import com.braze.enums.Gender
import com.braze.storage.EventDuplicationValidatorDataStoreProvider
import com.braze.storage.i3_2
import com.braze.storage.p_2
import com.braze.storage.t0_2
import com.braze.storage.t1_2
import com.braze.storage.u3_2
import com.braze.storage.w0_2
import com.braze.storage.z2
import com.braze.ui.BrazeWebViewClient
import com.braze.ui.actions.UriAction
import java.io.File
import java.io.IOException
import java.net.URI
import java.util.Collections
import java.util.Date
import okhttp3.WebSocket
import kotlin.collections.r0_2

/**
 * payload and kind are public JVM fields set at construction, so one instance always runs the same
 * branch. Every branch casts payload to a non-null type, so a null payload, or one of the wrong
 * type, throws at the cast before reaching any helper.
 */
class TaskRunner(@JvmField val payload: Any?, @JvmField val kind: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        // Kinds 0 through 28 have their own branches; any other value, negative ones included,
        // falls to the else branch.
        return when (kind) {
            0 -> (payload as a3.b_2).b as WebSocket.Factory
            1 -> EventDuplicationValidatorDataStoreProvider.c(payload as a5.g_2)
            2 -> i3_2.a(payload as i3_2)
            3 -> p_2.a(true, payload as CardKey)
            4 -> t0_2.a(payload as DelayedInitializationAnalyticsBehavior)
            5 -> t1_2.a(payload as MutableMap.MutableEntry<*, *>)
            6 -> u3_2.a(payload as u3_2)
            7 -> w0_2.a(payload as w0_2)
            8 -> e.u_2(payload as e.w_2)
            9 -> {
                val holder = payload as e1.b_2
                val saver = holder.a
                // The elvis throw keeps saver.i from ever receiving null. holder.d must be set
                // before this kind runs, or the call fails with an IllegalArgumentException
                // carrying that message.
                val value = holder.d ?: throw IllegalArgumentException("Value should be initialized")
                saver.i(holder, value)
            }
            10 -> {
                val registry = (payload as e1.j_2).c
                // With no registry the result is null, and neither r0_2.d nor the state object is
                // touched.
                if (registry != null) {
                    r0_2.d()
                    val state = nw.a_2.b(*arrayOf<Pair<String, Any?>>())
                    registry.b(state)
                    // state is passed to registry.b first and returned only if it is non-empty
                    // afterwards, so callers get null both for a missing registry and for an empty
                    // result.
                    if (!state.isEmpty) state else null
                } else {
                    null
                }
            }
            11 -> com.braze.support.d_2.c(payload as Date)
            12 -> {
                val observer = payload as f1.v_2
                // The do-while repeats the whole drain for as long as observer.a() returns true,
                // so at least one pass always happens.
                do {
                    synchronized(observer.g) {
                        // observer.c is set and cleared only while holding the lock on observer.g.
                        // A pass that finds it already true skips the drain but still consults
                        // observer.a(). The finally resets it even when a callback throws.
                        if (!observer.c) {
                            observer.c = true
                            try {
                                val scopeMaps = observer.f
                                val content = scopeMaps.a
                                val size = scopeMaps.c
                                for (index in 0 until size) {
                                    val scopeMap = content[index] as f1.u_2
                                    val invalidated = scopeMap.g
                                    val onChanged = scopeMap.a
                                    val elements = invalidated.b
                                    val metadata = invalidated.a
                                    // metadata packs eight one-byte slot tags into each Long, and
                                    // lastGroup is its size minus two. For a 3-element array,
                                    // groups 0 and 1 are scanned and group 1 is the last. For a
                                    // 1-element array lastGroup is -1 and nothing is scanned.
                                    val lastGroup = metadata.size - 2
                                    // Invoke the callback for every element of the invalidated set, then clear it.
                                    if (lastGroup >= 0) {
                                        var group = 0
                                        while (true) {
                                            var slots = metadata[group]
                                            // Per byte, this keeps the top bit only when the tag's
                                            // top bit is set and its lowest bit is clear. A group
                                            // is skipped when that holds for all eight bytes;
                                            // otherwise each tag is tested one by one.
                                            if ((slots.inv() shl 7 and slots and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                                // (group - lastGroup).inv() ushr 31 is 0 while group
                                                // is below lastGroup and 1 when they are equal. So
                                                // every group scans 8 slots except the last, which
                                                // scans 7. With lastGroup 1, group 0 scans 8 and
                                                // group 1 scans 7.
                                                val slotCount = 8 - ((group - lastGroup).inv() ushr 31)
                                                for (slot in 0 until slotCount) {
                                                    // A low byte under 128 is a tag with its top bit
                                                    // clear, and only those slots' elements reach
                                                    // onChanged. Shifting right by 8 brings the next
                                                    // slot's tag into the low byte.
                                                    if ((slots and 0xffL) < 128L) {
                                                        // Slot s of group g maps to element index g * 8 + s;
                                                        // for example, group 1, slot 3 is elements[11].
                                                        onChanged.invoke(elements[(group shl 3) + slot])
                                                    }
                                                    slots = slots shr 8
                                                }
                                                // Only the last group has fewer than 8 slots, so
                                                // this break ends the scan after it. A skipped last
                                                // group ends instead at the equality check below.
                                                if (slotCount != 8) {
                                                    break
                                                }
                                            }
                                            if (group == lastGroup) {
                                                break
                                            }
                                            group++
                                        }
                                    }
                                    // invalidated.b() runs after the scan for every scope map,
                                    // including maps whose groups were all skipped.
                                    invalidated.b()
                                }
                            } finally {
                                observer.c = false
                            }
                        }
                    }
                } while (observer.a())
                Unit
            }
            13 -> BrazeUser.r(payload as Gender)
            14 -> {
                val pipeline = payload as fm.u_2
                // Stages are copied in order. sortAdded (0 or 1) records whether any mm.n stage
                // has been emitted yet, whether from the input or the default mm.n.d.
                buildList<mm.o_2> {
                    var sortAdded = 0
                    for (stage in pipeline.c) {
                        // For example, [A, j, B] with no mm.n becomes [A, mm.n.d, j, B]. [mm.n(x),
                        // j] keeps its own mm.n, extended as below, and gets no default.
                        if (stage !is mm.j_2) {
                            if (stage !is mm.n) add(stage)
                            else {
                                var sortStage: mm.n = stage
                                val orderings = sortStage.c
                                // Linear search for the first ordering whose expression is an
                                // mm.f_2 with b equal to "__name__". nameIndex ends at -1 when
                                // nothing matches, which includes an empty orderings array.
                                var nameIndex = 0
                                while (true) {
                                    if (nameIndex >= orderings.size) {
                                        nameIndex = -1
                                        break
                                    }
                                    val expression = orderings[nameIndex].a
                                    val field = expression as? mm.f_2
                                    if (field?.b == "__name__") break
                                    nameIndex++
                                }
                                // Append an ascending ordering on "__name__" when none is present.
                                if (nameIndex < 0) {
                                    // A new mm.n is built from a copy of the orderings plus the
                                    // extra one, keeping b, and the input stage itself is left
                                    // unchanged.
                                    val extended = (orderings.toList() + mm.l_2(mm.f_2.c, mm.k_2.ASCENDING)).toTypedArray()
                                    sortStage = mm.n(extended, sortStage.b)
                                }
                                add(sortStage)
                                sortAdded = 1
                            }
                        } else {
                            // The default mm.n.d is inserted only before the first mm.j_2, and
                            // only if no mm.n stage came earlier; later mm.j_2 stages are added as
                            // they are.
                            if (sortAdded == 0) {
                                add(mm.n.d)
                                sortAdded = 1
                            }
                            add(stage)
                        }
                    }
                    // A pipeline with no mm.j_2 and no mm.n still gets mm.n.d appended at the end.
                    // So the result always holds at least one mm.n stage, even when the input is
                    // empty.
                    if (sortAdded == 0) add(mm.n.d)
                }
            }
            15 -> com.braze.triggers.actions.f_2.a(payload as com.braze.triggers.actions.f_2)
            16 -> (payload as h0.w_2).c().n
            17 -> com.braze.triggers.managers.a_2.a(payload as Array<File>)
            18 -> com.braze.triggers.managers.f_2.e(payload as com.braze.triggers.actions.h_2)
            19 -> com.braze.triggers.managers.f_2.a(payload as com.braze.triggers.actions.g_2)
            20 -> com.braze.dispatch.g_2.a(payload as z2)
            21 -> BrazeWebViewClient.e(payload as BrazeWebViewClient)
            22 -> (payload as Array<Any?>).iterator()
            23 -> (payload as Iterable<*>).iterator()
            24 -> com.braze.events.a_2.a(payload as com.braze.events.e_2)
            25 -> UriAction.d(payload as ResolveInfo)
            26 -> {
                val resourceFileSystem = payload as lw.i_2
                val classLoader = resourceFileSystem.a
                val systemFileSystem = resourceFileSystem.b
                // getResources("") lists the class loader's root locations. Only URLs with the
                // "file" protocol are kept, each paired with the system file system.
                val fileRoots = Collections.list(classLoader.getResources("")).mapNotNull { url ->
                    if (url.protocol != "file") {
                        null
                    } else {
                        val path = fo.d_2.v(File(url.toURI()))
                        Pair(systemFileSystem, path)
                    }
                }
                // Jar roots are found through their manifest resource. URLs that do not start with
                // "jar:file:", or that contain no "!", add nothing.
                val jarRoots = Collections.list(classLoader.getResources("META-INF/MANIFEST.MF")).mapNotNull { url ->
                    val urlString = url.toString()
                    if (!urlString.startsWith("jar:file:")) null
                    else {
                        val separatorIndex = urlString.indexOf("!")
                        if (separatorIndex == -1) null
                        else {
                            // Dropping the four-character "jar:" prefix and everything from "!"
                            // onward leaves the jar's file URI. For example,
                            // "jar:file:/x/a.jar!/META-INF/MANIFEST.MF" gives "file:/x/a.jar".
                            val jarLocation = urlString.substring(4, separatorIndex)
                            val zipPath = fo.d_2.v(File(URI.create(jarLocation)))
                            val predicate = h0.t_2(5)
                            val fileHandle = systemFileSystem.openReadOnly(zipPath)
                            lateinit var zipFileSystem: kw.v0_2
                            try {
                                // The end record is at least 22 bytes long, so the scan starts 22
                                // bytes before the end of the file. A file shorter than that is
                                // rejected at once.
                                var scanOffset = fileHandle.size() - 22
                                if (scanOffset < 0L) throw IOException("not a zip: size=" + fileHandle.size())
                                // The record may be followed by a comment of up to 65535 bytes, so
                                // the scan goes back at most 65536 more bytes, clamped at 0. For a
                                // 100-byte file it checks offsets 78 down to 0.
                                val stopOffset = Math.max(scanOffset - 65536L, 0L)
                                // Scan backwards for the end of central directory record.
                                while (true) {
                                    val eocdSource = kw.b_2.c(fileHandle.C(scanOffset))
                                    var record: i9.b_2? = null
                                    var commentByteCount = 0
                                    try {
                                        // Each candidate offset is tested by reading a 4-byte
                                        // signature. On a match, the 16-bit fields are masked to
                                        // unsigned values before use.
                                        if (eocdSource.p0() == 101010256) {
                                            val diskNumber = eocdSource.u0().toInt() and 0xffff
                                            val diskWithCentralDir = eocdSource.u0().toInt() and 0xffff
                                            val entryCount = (eocdSource.u0().toInt() and 0xffff).toLong()
                                            // Differing entry counts or a nonzero disk number mean
                                            // a multi-disk archive, which is rejected rather than
                                            // read.
                                            if (entryCount != (eocdSource.u0().toInt() and 0xffff).toLong() || diskNumber != 0 || diskWithCentralDir != 0) {
                                                throw IOException("unsupported zip: spanned")
                                            }
                                            // Skips the 4-byte central directory size, which is
                                            // not used. The directory offset is then read as an
                                            // unsigned 32-bit value.
                                            eocdSource.skip(4L)
                                            val centralDirectoryOffset = eocdSource.p0().toLong() and 0xffffffffL
                                            commentByteCount = eocdSource.u0().toInt() and 0xffff
                                            record = i9.b_2(commentByteCount, entryCount, centralDirectoryOffset)
                                            eocdSource.z(commentByteCount.toLong())
                                        }
                                    } finally {
                                        eocdSource.close()
                                    }
                                    if (record != null) {
                                        var eocdRecord: i9.b_2 = record
                                        // A zip64 locator, when present, sits 20 bytes before the
                                        // end record. If its signature matches, the entry count
                                        // and offset from the zip64 record replace the values read
                                        // above, while the comment length is kept.
                                        val locatorOffset = scanOffset - 20
                                        if (locatorOffset > 0L) {
                                            kw.b_2.c(fileHandle.C(locatorOffset)).use { locatorSource ->
                                                if (locatorSource.p0() == 117853008) {
                                                    val diskWithZip64Record = locatorSource.p0()
                                                    val zip64RecordOffset = locatorSource.k()
                                                    // The locator's total disk count must be 1 and its
                                                    // disk number must be 0.
                                                    if (locatorSource.p0() != 1 || diskWithZip64Record != 0) {
                                                        throw IOException("unsupported zip: spanned")
                                                    }
                                                    kw.b_2.c(fileHandle.C(zip64RecordOffset)).use { zip64Source ->
                                                        val signature = zip64Source.p0()
                                                        if (signature != 101075792) {
                                                            throw IOException(
                                                                "bad zip: expected " + lw.b_2.e(101075792) + " but was " + lw.b_2.e(signature)
                                                            )
                                                        }
                                                        // The 12 skipped bytes are the 8-byte record size
                                                        // and two 2-byte version fields; the 8 bytes skipped
                                                        // further on are the central directory size.
                                                        zip64Source.skip(12L)
                                                        val diskNumber = zip64Source.p0()
                                                        val diskWithCentralDir = zip64Source.p0()
                                                        val entryCount = zip64Source.k()
                                                        if (entryCount != zip64Source.k() || diskNumber != 0 || diskWithCentralDir != 0) {
                                                            throw IOException("unsupported zip: spanned")
                                                        }
                                                        zip64Source.skip(8L)
                                                        val centralDirectoryOffset = zip64Source.k()
                                                        eocdRecord = i9.b_2(commentByteCount, entryCount, centralDirectoryOffset)
                                                    }
                                                }
                                            }
                                        }
                                        val entries = ArrayList<lw.k_2>()
                                        // The directory is read from offset eocdRecord.b for
                                        // eocdRecord.a entries. Each entry's h must lie below that
                                        // offset, and only entries accepted by the h0.t_2(5)
                                        // predicate are kept.
                                        kw.b_2.c(fileHandle.C(eocdRecord.b)).use { directorySource ->
                                            val entryCount = eocdRecord.a
                                            var entryIndex = 0L
                                            while (entryIndex < entryCount) {
                                                val entry = lw.b_2.f(directorySource)
                                                if (entry.h >= eocdRecord.b) {
                                                    throw IOException("bad zip: local file header offset >= central directory offset")
                                                }
                                                if (predicate.invoke(entry) as Boolean) {
                                                    entries.add(entry)
                                                }
                                                entryIndex++
                                            }
                                        }
                                        zipFileSystem = kw.v0_2(zipPath, systemFileSystem, lw.b_2.b(entries))
                                        break
                                    }
                                    // No record was found at this offset, so the scan steps back
                                    // one byte and stops with an IOException once it passes
                                    // stopOffset.
                                    scanOffset--
                                    if (scanOffset < stopOffset) {
                                        throw IOException("not a zip: end of central directory signature not found")
                                    }
                                }
                            } catch (error: Throwable) {
                                // Any failure while parsing closes the handle, attaches any close
                                // failure as suppressed, and rethrows. Because this runs inside
                                // mapNotNull, one bad jar makes the whole invoke call throw.
                                if (fileHandle != null) {
                                    try {
                                        fileHandle.close()
                                    } catch (closeError: Throwable) {
                                        error.addSuppressed(closeError)
                                    }
                                }
                                throw error
                            }
                            // Errors while closing the handle after a successful read are ignored.
                            try {
                                fileHandle.close()
                            } catch (ignored: Throwable) {
                            }
                            // Jar roots are paired as (zip file system, lw.i_2.d). File roots
                            // above are paired as (system file system, converted path).
                            Pair(zipFileSystem, lw.i_2.d)
                        }
                    }
                }
                // File roots come first, then jar roots, each in the order the class loader
                // returned them.
                fileRoots + jarRoots
            }
            27 -> {
                val node = payload as m0.i_2
                // Kinds 27 and 28 follow the same steps: clear one field, call h2.k_2.l, k and j
                // in that order, then return true.
                node.A = null
                h2.k_2.l(node)
                h2.k_2.k(node)
                h2.k_2.j(node)
                true
            }
            28 -> {
                val node = payload as m0.m
                node.z = null
                h2.k_2.l(node)
                h2.k_2.k(node)
                h2.k_2.j(node)
                true
            }
            else -> {
                // Each expression is mapped through g() in order, so the result has the same size
                // as c.
                val expressions = (payload as mm.c_2).c
                expressions.map { expression -> expression.g() }.toList()
            }
        }
    }
}
