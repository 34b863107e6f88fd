/*
 * Turns a numeric selector and two untyped operands into one no-argument function, so a single
 * class can stand in for many small callbacks. invoke picks a branch by selector, casts target and
 * argument to the types that branch expects, and then does one of three things: forwards them to a
 * helper, posts work to an executor, or does the work inline, sometimes under a lock. Branches
 * that only have side effects return Unit; the others return the helper's result, a descriptor or
 * a name map.
 */
package app.dispatch3

import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import com.braze.events.internal.t_2
import com.braze.images.DefaultBrazeImageLoader
import com.braze.managers.d1_2
import com.braze.managers.g0_2
import com.braze.managers.h1_2
import com.braze.managers.j_2
import com.braze.managers.n
import com.braze.managers.r_2
import com.braze.managers.y0_2
import com.braze.models.h_2
import com.braze.models.inappmessage.IInAppMessageZippedAssetHtml
import com.braze.models.k_2
import com.braze.models.response.m
import com.braze.push.BrazePushReceiver
import com.braze.requests.e_2
import com.braze.ui.actions.brazeactions.steps.StepData
import com.braze.ui.inappmessage.utils.BackgroundInAppMessagePreparer
import com.braze.ui.support.ViewUtils
import com.evvenix.sweatwithkayla.planner.db.TaggedLambda
import kotlin.jvm.internal.j0_2
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import okhttp3.internal.http2.Http2Connection
import okhttp3.internal.http2.Http2Stream
import org.json.JSONArray
import org.json.JSONObject
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.UUID
import holder.MultiRoleHolder
import payload.Payload
import tasks.TaskRunnable
import app.tasks2.DispatchRunnable

/**
 * The selector is fixed at construction and never checked up front. Operands of the wrong type
 * fail with ClassCastException only when invoke runs, and any selector outside 0 to 27, negative
 * ones included, falls to the else branch.
 */
class ActionDispatcher(val selector: Int, val target: Any?, val argument: Any?) : () -> Any? {
    override fun invoke(): Any? {
        return when (selector) {
            0 -> {
                // Selectors 0 and 1 only wrap the operands in a TaskRunnable, with mode 3 or 1,
                // and hand it to the scheduler's executor. Unit is returned at once, so the caller
                // never waits for the task.
                val scheduler = target as Scheduler
                val ref = argument as j0_2
                scheduler.executor.execute(TaskRunnable(3, scheduler, ref))
                Unit
            }
            1 -> {
                val scheduler = target as Scheduler
                val payload = argument as Payload
                scheduler.executor.execute(TaskRunnable(1, scheduler, payload))
                Unit
            }
            // Selectors 2 through 13 pass both operands, cast as needed, straight to a helper and
            // return whatever it returns.
            2 -> DefaultBrazeImageLoader.d(target as Map.Entry<*, *>, argument as Uri)
            3 -> DefaultBrazeImageLoader.b(target as String, argument as DefaultBrazeImageLoader)
            4 -> StepData.e(target as IntRange, argument as StepData)
            5 -> g0_2.a(target as g0_2, argument as Int?)
            6 -> h1_2.a(target as t_2, argument as d1_2)
            7 -> j_2.a(target as j_2, argument as List<*>)
            8 -> n.a(target as n, argument as String)
            9 -> r_2.a(target as r_2, argument as k_2)
            10 -> y0_2.a(target as List<*>, argument as ArrayList<*>)
            11 -> Http2Connection.ReaderRunnable.c(target as Http2Connection, argument as Http2Stream)
            12 -> Http2Connection.ReaderRunnable.a(target as Http2Connection, argument as j0_2)
            13 -> h_2.a(target, argument as JSONArray)
            14 -> {
                val callback = target as TaggedLambda
                val connectivityManager = argument as ConnectivityManager
                // Removal, the empty check and the reset of the shared fields all happen under one
                // lock on qb.g_2.b. Without it, a concurrent add could slip in between the
                // emptiness test and the unregister.
                synchronized(qb.g_2.b) {
                    val callbacks = qb.g_2.c
                    callbacks.remove(callback)
                    // The shared network callback is only unregistered once no listener is left.
                    if (callbacks.isEmpty()) {
                        mb.t_2.d().a(qb.h_2.a, "NetworkRequestConstraintController unregister shared callback")
                        connectivityManager.unregisterNetworkCallback(qb.g_2.a)
                        qb.g_2.f = false
                        qb.g_2.d = null
                        qb.g_2.e = false
                    }
                }
                Unit
            }
            15 -> {
                val controller = target as rb.b_2
                val listener = argument as rb.a_2
                val tracker = controller.a
                synchronized(tracker.c) {
                    // The tracker is told only when this call actually removed the listener and
                    // left the set empty. Removing a listener that is already gone returns false,
                    // so a repeated call does not call tracker.d() again.
                    if (tracker.d.remove(listener) && tracker.d.isEmpty()) {
                        tracker.d()
                    }
                }
                Unit
            }
            16 -> {
                val roleHolder = target as MultiRoleHolder
                val callback = argument as t0.h1_2
                // The callback runs only when the holder's first value reads exactly 0; any other
                // value makes this branch a no-op.
                if ((roleHolder.first as b1.a_2).get() == 0) {
                    callback.invoke()
                }
                Unit
            }
            17 -> {
                val set = target as w.f0_2
                val tracker = argument as t0.w_2
                val elements = set.b
                val metadata = set.a
                // The final long in the metadata array is never read as a group; with five longs,
                // groups 0 through 3 are walked.
                val lastGroup = metadata.size - 2
                // Walks the metadata groups eight slots at a time and visits every occupied slot.
                if (lastGroup >= 0) {
                    var group = 0
                    while (true) {
                        var slots = metadata[group]
                        // When this expression equals the full mask, every byte has its high bit
                        // set, so no slot would pass the below-128 test and the group is skipped
                        // whole.
                        if (((slots.inv() shl 7) and slots and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                            // Inverting the difference and shifting by 31 gives 0 while group is
                            // below lastGroup, so 8 slots are read. It gives 1 on the last group,
                            // so 7 slots are read, and the walk then ends.
                            val slotCount = 8 - ((group - lastGroup).inv() ushr 31)
                            for (slot in 0 until slotCount) {
                                if ((0xffL and slots) < 128L) {
                                    // Element index is group times eight plus slot; slot 3 of
                                    // group 2 reads elements[19].
                                    tracker.A(elements[(group shl 3) + slot])
                                }
                                slots = slots shr 8
                            }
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
                Unit
            }
            18 -> com.braze.models.outgoing.event.a_2.b(target as String, argument as com.braze.enums.g_2)
            19 -> com.braze.models.outgoing.event.a_2.b(target as String, argument as Array<String>)
            20 -> {
                val workManager = target as nb.s_2
                val id = argument as UUID
                val database = workManager.d
                // The runnable is handed to the database first, and only after that is the helper
                // called with the manager's c, d and f fields.
                database.F(DispatchRunnable(5, workManager, id))
                nb.g_2.b(workManager.c, workManager.d, workManager.f)
                Unit
            }
            21 -> BackgroundInAppMessagePreparer.a(target as IInAppMessageZippedAssetHtml, argument as String)
            22 -> {
                val serializer = target as vv.u_2
                val serialName = argument as String
                var descriptor: PluginGeneratedSerialDescriptor? = serializer.c as vv.t_2?
                // Without a stored descriptor one is built from the enum constants.
                if (descriptor == null) {
                    val values = serializer.b as Array<Enum<*>>
                    descriptor = vv.t_2(serialName, values.size)
                    for (value in values) {
                        descriptor.l(value.name, false)
                    }
                }
                descriptor
            }
            23 -> BrazePushReceiver.Companion.y(target as String, argument as Intent)
            24 -> ViewUtils.f(target as View, argument as ViewGroup)
            25 -> {
                val descriptor = target as SerialDescriptor
                val json = argument as wv.c_2
                val names: MutableMap<String, Int> = LinkedHashMap()
                val configuration = json.a
                // xv.k_2.o runs on the descriptor before any names are collected.
                xv.k_2.o(descriptor, json)
                val count = descriptor.g()
                for (index in 0 until count) {
                    // Only the first wv.s_2 annotation on each element is consulted; further ones
                    // are ignored.
                    val jsonNames = descriptor.i(index).filterIsInstance<wv.s_2>().firstOrNull()
                    if (jsonNames != null) {
                        val aliases = jsonNames.names
                        if (aliases != null) {
                            for (name in aliases) {
                                val kind = if (descriptor.e() == tv.i_2.d) "enum value" else "property"
                                // A name may map to only one element. If element 0 lists "a" and
                                // "b" and element 2 lists "b", the throw comes while element 2 is
                                // being processed, and the message names both elements.
                                if (names.containsKey(name)) {
                                    throw rv.f_2(
                                        "The suggested name '" + name + "' for " + kind + " " + descriptor.h(index) +
                                            " is already one of the names for " + kind + " " +
                                            descriptor.h(names.getValue(name)) + " in " + descriptor
                                    )
                                }
                                names[name] = index
                            }
                        }
                    }
                }
                // When no element declared aliases, the shared empty map is returned instead of
                // the empty LinkedHashMap.
                if (names.isEmpty()) emptyMap<String, Int>() else names
            }
            // Selectors 26, 27 and the fallback all call e_2.a and differ only in the argument
            // type: m, JSONObject or JSONArray.
            26 -> e_2.a(target as e_2, argument as m)
            27 -> e_2.a(target as e_2, argument as JSONObject)
            else -> e_2.a(target as e_2, argument as JSONArray)
        }
    }
}
