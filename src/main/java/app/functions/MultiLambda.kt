/*
 * Puts unrelated two-argument callbacks behind one class: the constructor's kind picks a branch,
 * and target is cast to whatever that branch needs. The branches map billing products, update
 * prepend and append hints, check saved lists, accumulate and forward changed sets, check
 * coroutine context entries during flow emission, and pass a composer along with a fixed integer.
 * Arguments arrive untyped and each branch casts them itself, so pairing a kind with the wrong
 * target or arguments throws ClassCastException.
 */
package app.functions

import app.functions.o1_2
import app.functions.p1_2
import com.evvenix.sweatwithkayla.payment.billing.billingservice.BillingService
import com.evvenix.sweatwithkayla.payment.billing.billingservice.google.GoogleBillingClient
import com.evvenix.sweatwithkayla.payment.billing.billingservice.google.findIntroPricingPhase
import com.evvenix.sweatwithkayla.payment.billing.model.BillingProduct
import flow.b3_2
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlin.Unit

// Groups several two-argument lambdas; kind selects which body runs.
class MultiLambda(
    val target: Any?,
    val kind: Int,
) : Function2<Any?, Any?, Any?> {

    /**
     * Accepts a middle Int and discards it, so the three-argument form builds the same instance as
     * the primary constructor.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(target: Any?, ignored: Int, kind: Int) : this(target, kind)

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (kind) {
            // Passes the node and both Floats to gv.a0_2.v and always returns true, whatever that
            // call does.
            0 -> {
                val node = target as p1_2
                val x = p1 as Float
                val y = p2 as Float
                gv.a0_2.v(node.g0(), null, null, o1_2(node, x, y, null), 3)
                true
            }
            // Response code 0 is treated as success. Any other code is mapped through
            // GoogleBillingClient.mapResponseCode with 2 and reported together with result.c, and
            // no products are built.
            1 -> {
                val callback = target as BillingService.LoadProductsCallback
                val result = p1 as pc.e_2
                val productDetailsList = p2 as List<*>
                val responseCode = result.a
                if (responseCode == 0) {
                    val products = ArrayList<BillingProduct>()
                    // One BillingProduct is produced per offer of each product, so a product with
                    // two offers yields two entries and one with a null offer list yields none. An
                    // empty input still reaches onProductsLoaded, with an empty list.
                    for (productDetails in productDetailsList as Iterable<pc.j_2>) {
                        val offerDetailsList = productDetails.h
                        if (offerDetailsList != null) {
                            for (offerDetails in offerDetailsList as Iterable<pc.i_2>) {
                                val productId = productDetails.c
                                val basePlanId = offerDetails.b ?: offerDetails.a
                                val pricingPhaseList = offerDetails.d.a
                                // The last pricing phase supplies the price, fullPricing,
                                // billingPeriod and offerToken. An offer with no phases gets 0 and
                                // empty strings.
                                val lastPricingPhase = pricingPhaseList.lastOrNull() as pc.g_2?
                                val amountMicros = lastPricingPhase?.b ?: 0L
                                // A missing intro phase leaves both intro strings empty.
                                val introPricing = offerDetails.findIntroPricingPhase()?.a ?: ""
                                val introPeriod = offerDetails.findIntroPricingPhase()?.d ?: ""
                                // The free phase is the first one priced at zero.
                                val freePhase = pricingPhaseList.firstOrNull { (it as pc.g_2).b == 0L } as pc.g_2?
                                val freePeriod = freePhase?.d ?: ""
                                val fullPricing = (pricingPhaseList.lastOrNull() as pc.g_2?)?.d ?: ""
                                val billingPeriod = (pricingPhaseList.lastOrNull() as pc.g_2?)?.c ?: ""
                                val offerToken = (pricingPhaseList.lastOrNull() as pc.g_2?)?.a ?: ""

                                // The price is amountMicros divided by one million as a Float, so
                                // 9_990_000 becomes 9.99f.
                                products.add(
                                    BillingProduct(
                                        productId,
                                        basePlanId,
                                        amountMicros / 1E06f,
                                        introPricing,
                                        introPeriod,
                                        freePeriod,
                                        fullPricing,
                                        billingPeriod,
                                        offerToken
                                    )
                                )
                            }
                        }
                    }
                    callback.onProductsLoaded(products)
                } else {
                    val errorCode = GoogleBillingClient.mapResponseCode(responseCode, 2)
                    callback.onProductsLoadFailed(errorCode, result.c)
                }
                Unit
            }
            // Each hint holder is updated on its own. When da.w_2.d accepts delegateControl
            // against the holder's current a for that direction, the holder stores it and passes
            // it to b.l. Prepend is checked before append, and both may change in one call.
            2 -> {
                val delegateControl = target as b3_2
                val prependHint = p1 as da.y_2
                val appendHint = p2 as da.y_2
                if (da.w_2.d(delegateControl, prependHint.a, da.i0_2.PREPEND)) {
                    prependHint.a = delegateControl
                    prependHint.b.l(delegateControl)
                }
                if (da.w_2.d(delegateControl, appendHint.a, da.i0_2.APPEND)) {
                    appendHint.a = delegateControl
                    appendHint.b.l(delegateControl)
                }
                Unit
            }
            // Runs the saver, then checks each non-null item with scope.a. The first rejected item
            // throws with its index, so for [a, null, b] with b rejected the message names index
            // 2. An empty result becomes null; any other result is returned as a new ArrayList.
            3 -> {
                val saver = target as `as`.b_2
                val scope = p1 as e1.m
                val list = saver.invoke(scope, p2) as List<*>
                val size = list.size
                for (i in 0 until size) {
                    val item = list[i]
                    if (item != null && !scope.a(item)) {
                        throw IllegalArgumentException("item at index $i can't be saved: $item")
                    }
                }
                if (!list.isEmpty()) ArrayList(list) else null
            }
            // Hands target and composer to f0.j_2.a with t0.i_2.w(1); p2 is ignored.
            4 -> {
                val modifier = target as h1.m
                val composer = p1 as t0.q_2
                f0.j_2.a(modifier, composer, t0.i_2.w(1))
                Unit
            }
            // Accumulates each applied set into the atomic reference b without locking. A null
            // value becomes the set itself, a stored Set becomes a two-element list, and a stored
            // list grows by one, so notifications {x}, {y}, {z} leave [{x}, {y}, {z}].
            5 -> {
                val observer = target as f1.v_2
                val applied = p1 as Set<*>
                val pendingChanges = observer.b
                while (true) {
                    val old = pendingChanges.get()
                    val updated: Collection<*> = when (old) {
                        null -> applied
                        is Set<*> -> listOf(old, applied)
                        is List<*> -> (old as Collection<Any?>) + listOf<Any?>(applied)
                        else -> {
                            t0.r_2.b("Unexpected notification")
                            throw xr.i_2(0)
                        }
                    }
                    // The compare-and-set is retried while b still holds old. Once another thread
                    // replaces it, the outer loop rebuilds updated from the new value, so that
                    // thread's entry is kept.
                    do {
                        if (pendingChanges.compareAndSet(old, updated)) {
                            // After a successful swap, observer.a() decides whether observer.a is
                            // called with dd.a_2(observer, 12).
                            if (observer.a()) {
                                observer.a.invoke(dd.a_2(observer, 12))
                            }
                            return Unit
                        }
                    } while (pendingChanges.get() === old)
                }
                Unit
            }
            // Works like kind 4 but calls i0.j_2.c with t0.i_2.w(7).
            6 -> {
                val state = target as b1.f_2
                val composer = p1 as t0.q_2
                i0.j_2.c(state, composer, t0.i_2.w(7))
                Unit
            }
            // Acts as one step of a fold over a CoroutineContext. count is the running total, and
            // element is the next entry, compared with the entry under the same key in
            // collector.k.
            7 -> {
                val collector = target as kv.r_2
                var count = p1 as Int
                val element = p2 as CoroutineContext.Element
                val key = element.key
                val collectElement = collector.k.get(key)
                // The walk ends at collectJob, at the first ancestor that is not an mv.r_2, or at
                // a null parent. It throws below unless it ended at collectJob.
                if (key === gv.c1_2.a) {
                    val collectJob = collectElement as gv.d1_2?
                    var emissionParentJob = element as gv.d1_2?
                    // Walks up through scope coroutines until the collecting job or a foreign parent is reached.
                    while (emissionParentJob != null) {
                        if (emissionParentJob === collectJob || emissionParentJob !is mv.r_2) {
                            break
                        }
                        val parentHandle = gv.k1_2.b.get(emissionParentJob) as gv.k_2?
                        emissionParentJob = parentHandle?.parent
                    }
                    if (emissionParentJob !== collectJob) {
                        throw IllegalStateException(
                            "Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of " +
                                emissionParentJob + ", expected child of " + collectJob +
                                ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'"
                        )
                    }
                    // A passing check adds one only when collector.k holds an entry for this key.
                    // When both collectJob and the chain end are null, nothing is counted.
                    if (collectJob != null) {
                        count++
                    }
                } else if (element !== collectElement) {
                    // Any other mismatched entry drops the total to Int.MIN_VALUE, so a few later
                    // increments still leave it negative.
                    count = Int.MIN_VALUE
                } else {
                    count++
                }
                count
            }
            // The three type checks are independent, so a value matching several types gets each
            // treatment; p1 is ignored.
            8 -> {
                val manager = target as b1.m
                if (p2 is t0.j_2) {
                    var pending = manager.h
                    // manager.h is created with w.f0_2() on first need and reused afterwards, so
                    // it stays null until a t0.j_2 arrives.
                    if (pending == null) {
                        pending = w.f0_2()
                        manager.h = pending
                    }
                    pending.j(p2)
                    manager.f.b(p2)
                }
                if (p2 is t0.p1_2) {
                    manager.e(p2)
                }
                if (p2 is t0.g1_2) {
                    p2.d()
                }
                Unit
            }
            // Under the lock recomposer.c, and only while state u compares at or above Idle,
            // qualifying items are added to h and recomposer.y() supplies an optional
            // continuation. Below Idle nothing is recorded.
            9 -> {
                val recomposer = target as t0.l1_2
                val changed = p1 as Set<*>
                val continuation = synchronized(recomposer.c) {
                    if ((recomposer.u.value as t0.i1_2).compareTo(t0.i1_2.Idle) >= 0) {
                        val snapshotInvalidations = recomposer.h
                        if (changed is v0.h_2) {
                            val scatterSet = changed.a
                            val elements = scatterSet.b
                            val metadata = scatterSet.a
                            // With metadata of size 3, lastIndex is 1: group 0 scans eight slots
                            // and group 1 scans seven, because slotCount drops to 7 only at
                            // lastIndex, after which the loop ends.
                            val lastIndex = metadata.size - 2
                            if (lastIndex >= 0) {
                                var group = 0
                                // Visits every full slot, eight metadata bytes per group.
                                while (true) {
                                    var slot = metadata[group]
                                    // A group is skipped when every one of its eight bytes has the
                                    // high bit set and the lowest bit clear. Inside a group, a
                                    // byte below 128 marks a slot whose element is visited, and
                                    // shr 8 moves on to the next byte.
                                    if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -9187201950435737472L) {
                                        val slotCount = 8 - ((group - lastIndex).inv() ushr 31)
                                        for (index in 0 until slotCount) {
                                            if ((slot and 0xffL) < 128L) {
                                                val item = elements[(group shl 3) + index]
                                                // An f1.z_2 item is kept only when d(1) is true;
                                                // every other item is kept.
                                                if (item !is f1.z_2 || item.d(1)) {
                                                    snapshotInvalidations.a(item)
                                                }
                                            }
                                            slot = slot shr 8
                                        }
                                        if (slotCount != 8) {
                                            break
                                        }
                                    }
                                    if (group == lastIndex) {
                                        break
                                    }
                                    group++
                                }
                            }
                        } else {
                            for (item in changed) {
                                if (item is f1.z_2 && !item.d(1)) {
                                    continue
                                }
                                snapshotInvalidations.a(item)
                            }
                        }
                        recomposer.y()
                    } else {
                        null
                    }
                }
                // The continuation is resumed after the synchronized block, so resumed code
                // doesn't run while recomposer.c is held.
                if (continuation != null) {
                    continuation.resume(Unit)
                }
                Unit
            }
            // Sends the whole changed set to channel.f at most once, as soon as one item
            // qualifies, and then returns. Here an f1.z_2 qualifies through d(4) rather than d(1),
            // and a set with no qualifying item sends nothing.
            10 -> {
                val channel: iv.v_2 = target as iv.e_2
                val changed = p1 as Set<*>
                if (changed is v0.h_2) {
                    val scatterSet = changed.a
                    val elements = scatterSet.b
                    val metadata = scatterSet.a
                    val lastIndex = metadata.size - 2
                    if (lastIndex >= 0) {
                        var group = 0
                        // Visits every full slot, eight metadata bytes per group.
                        while (true) {
                            var slot = metadata[group]
                            if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -9187201950435737472L) {
                                val slotCount = 8 - ((group - lastIndex).inv() ushr 31)
                                for (index in 0 until slotCount) {
                                    if ((slot and 0xffL) < 128L) {
                                        val item = elements[(group shl 3) + index]
                                        if (item !is f1.z_2 || item.d(4)) {
                                            channel.f(changed)
                                            return Unit
                                        }
                                    }
                                    slot = slot shr 8
                                }
                                if (slotCount != 8) {
                                    break
                                }
                            }
                            if (group == lastIndex) {
                                break
                            }
                            group++
                        }
                    }
                } else if (changed.any { it !is f1.z_2 || it.d(4) }) {
                    channel.f(changed)
                }
                Unit
            }
            // Adapts a one-argument function: p1 goes to it and p2 is dropped.
            11 -> {
                val block = target as Function1<Any?, Unit>
                block(p1)
                Unit
            }
            else -> {
                val content = target as z.c0_2
                val composer = p1 as t0.q_2
                content.a(t0.i_2.w(1), composer)
                Unit
            }
        }
    }
}
