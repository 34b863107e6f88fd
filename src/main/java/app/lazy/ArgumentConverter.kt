/*
 * Converts or configures a single argument, with the integer kind chosen at construction selecting
 * one branch of the when in invoke. Each branch casts p1 to the type it expects, so a value of
 * another type throws ClassCastException. Some branches build a new value, such as a padded
 * string, a "key : value" line, a sort clause, a saver-restored object or a number pair. Others
 * set fields on the receiver and return Unit. Branches 11, 12 and 13 check the parameter count
 * before delegating to nm.b_2 or f1.n.
 */
package app.lazy

import com.google.android.gms.internal.cast.s6
import com.evvenix.sweatwithkayla.analytics.SegmentHelper
import f2.m0_2
import h2.z1_2
import i0.o0_2
import kw.h0_2
import r2.f0_2
import r2.g0_2
import z.e0_2
import java.io.File
import java.util.Arrays

/**
 * Implements Function1 directly, so one class serves every conversion and the kind value fixes
 * which branch every call takes.
 */
class ArgumentConverter(
    val kind: Int
) : kotlin.jvm.functions.Function1<Any?, Any?> {

    /**
     * Both arguments are ignored and the instance always gets kind 0.
     */
    constructor(kind: Int, owner: LazyListMarker) : this(0)

    /**
     * The when result is returned unchanged. Branches 0, 4 and 18 only cast p1 to a nullable type,
     * so null passes and Unit is returned.
     */
    override fun invoke(p1: Any?): Any? {
        val orNull: Any? = when (kind) {
            0 -> {
                val scope = p1 as o0_2?
                Unit
            }
            1 -> com.braze.triggers.managers.a_2.a(p1 as File?)
            2 -> {
                val receiver: dq.j_2 = p1 as dq.j_2
                val helper = SegmentHelper
                // Writes three fixed settings on the receiver: d = true, e = 3, f = 10.
                receiver.d = true
                receiver.e = 3
                receiver.f = 10
                Unit
            }
            3 -> {
                val string: String = p1 as String
                // A blank string shorter than four, such as "  ", becomes exactly four spaces,
                // while a longer blank string is returned as is. A non-blank "ab" becomes "
                // ab".
                if (string.isBlank()) {
                    if (string.length < 4) "    " else string
                } else {
                    "    ".plus(string)
                }
            }
            4 -> {
                val value = p1 as m0_2?
                Unit
            }
            5 -> {
                val zone: lw.k_2 = p1 as lw.k_2
                val json: h0_2 = lw.i_2.d
                rm.d_2.i(zone.a)
            }
            6 -> {
                val entry = p1 as Map.Entry<*, *>
                val key = entry.key as String?
                var value = entry.value
                // Produces "key : value". An array value goes through Arrays.toString first, so
                // [1, 2] prints as "[1, 2]" and not as its identity string.
                val builder = i.d_2.i(key, " : ")
                if (value is Array<*>) {
                    value = Arrays.toString(value)
                }
                builder.append(value).toString()
            }
            7 -> {
                val orderBy: mm.l_2 = p1 as mm.l_2
                // Only ASCENDING yields "asc", and every other direction yields "desc". The suffix
                // is appended with no separator to the string returned by orderBy.a.a().
                orderBy.a.a().plus(if (orderBy.b === mm.k_2.ASCENDING) "asc" else "desc")
            }
            8 -> {
                val params: List<Any?> = p1 as List<Any?>
                // Kinds 8, 10, 9 and 13 all pass the list to nm.b_2, differing only in the mode
                // argument: 0, 1, 2 and 3.
                nm.b_2(params, 0)
            }
            9 -> {
                val params: List<Any?> = p1 as List<Any?>
                nm.b_2(params, 2)
            }
            10 -> {
                val params: List<Any?> = p1 as List<Any?>
                nm.b_2(params, 1)
            }
            11 -> {
                val params: List<Any?> = p1 as List<Any?>
                // Any size other than one, including an empty list, formats the message with the
                // actual count and then throws NullPointerException.
                if (params.size != 1) {
                    ik.b_2.k("IsNull function should have exactly 1 params, but %d were given.", params.size)
                    throw NullPointerException()
                }
                // The single parameter must itself be a function of one argument, otherwise the
                // cast throws.
                val expression = params[0] as (Any?) -> Any?
                f1.n(expression, 2)
            }
            12 -> {
                val params: List<Any?> = p1 as List<Any?>
                if (params.size != 1) {
                    ik.b_2.k("IsNotNull function should have exactly 1 params, but %d were given.", params.size)
                    throw NullPointerException()
                }
                val expression = params[0] as (Any?) -> Any?
                f1.n(expression, 1)
            }
            13 -> {
                val params: List<Any?> = p1 as List<Any?>
                // The count must be even: three parameters throw, while zero or two pass through
                // to nm.b_2.
                if (params.size % 2 != 0) {
                    ik.b_2.k("Function should have even number of params, but %d were given.", params.size)
                    throw NullPointerException()
                }
                nm.b_2(params, 3)
            }
            14 -> {
                // Passes p1, possibly null, to o2.v_2.a with mode 0.
                o2.v_2.a(p1 as o2.x_2?, 0)
                Unit
            }
            15 -> {
                val receiver: o2.x_2 = p1 as o2.x_2
                val properties = o2.v_2.a
                // Stores a one-element list holding an empty string under key t_2.a, then calls
                // o2.v_2.a on the receiver with mode 5.
                receiver.c(o2.t_2.a, listOf(""))
                o2.v_2.a(receiver, 5)
                Unit
            }
            16 -> {
                val config: e0_2 = p1 as e0_2
                // Sets config.a to 6000, then pairs each angle with two times 1200 apart: 90 at
                // 300 and 1500, 180 at 1800 and 3000, 270 at 3300 and 4500, 360 at 4800 and 6000.
                config.a = 6000
                val quarter: Float = 90.0f
                // Only the first 90-degree call has its result's b field set, to s0.h_2.a.
                config.a(quarter, 300).b = s0.h_2.a
                config.a(quarter, 1500)
                val half: Float = 180.0f
                config.a(half, 1800)
                config.a(half, 3000)
                val threeQuarters: Float = 270.0f
                config.a(threeQuarters, 3300)
                config.a(threeQuarters, 4500)
                val full: Float = 360.0f
                config.a(full, 4800)
                config.a(full, 6000)
                Unit
            }
            17 -> {
                val receiver: o2.x_2 = p1 as o2.x_2
                val properties = o2.v_2.a
                val key = o2.t_2.l
                val property = o2.v_2.a[5]
                // Stores true under key t_2.l on the receiver. The values read into properties and
                // property are not used.
                receiver.c(key, true)
                Unit
            }
            18 -> {
                val receiver = p1 as o2.x_2?
                Unit
            }
            19, 20 -> {
                val node = p1 as z1_2?
                if (node == null) {
                    throw NullPointerException("null cannot be cast to non-null type androidx.compose.material3.internal.ParentSemanticsNode")
                }
                throw ClassCastException()
            }
            21 -> {
                val entry: r2.m = p1 as r2.m
                // Starts the builder with "[", entry.b and ", ", then passes it with entry.c and
                // ')' to s6.p.
                s6.p(StringBuilder("[").append(entry.b).append(", "), entry.c, ')')
            }
            22 -> {
                val entry = p1 as List<Any?>
                val restore = r2.y_2.h.b as (Any?) -> Any?
                val first = entry[0]
                // Each of the four slots is null when its stored element is false or null, and is
                // otherwise restored by r2.y_2.h.b. For example, [null, x, false, y] keeps only
                // top and bottom.
                val left = if (first == false || first == null) null else restore(first) as r2.a0_2?
                val second = entry[1]
                val top = if (second == false || second == null) null else restore(second) as r2.a0_2?
                val third = entry[2]
                val right = if (third == false || third == null) null else restore(third) as r2.a0_2?
                val fourth = entry[3]
                val bottom = if (fourth != false && fourth != null) restore(fourth) as r2.a0_2? else null
                f0_2(left, top, right, bottom)
            }
            23 -> {
                val tuple = p1 as List<Any?>
                val second = tuple[1]
                val saver: dp.b_2 = r2.y_2.a
                // Annotations come from the second element and are null when it is false or null.
                val annotations = if (second == false || second == null) null
                    else (saver.b as (Any?) -> Any?)(second) as List<Any?>?
                val first = tuple[0]
                val text = if (first != null) first as String else null
                // The first element must be a non-null String, otherwise the !! throws
                // NullPointerException.
                r2.d_2(annotations, text!!)
            }
            24 -> {
                val value = p1 as Int
                b3.l_2(value)
            }
            25 -> {
                val entry = p1 as List<Any?>
                b3.p_2(
                    (entry[0] as Number).toFloat(),
                    (entry[1] as Number).toFloat()
                )
            }
            26 -> {
                val entry = p1 as List<Any?>
                val companion = b3.q_2.c
                val first = entry[0]
                val units = d3.n.b
                val restore = r2.y_2.v.b
                // Both list elements are restored through r2.y_2.v.b, and a null element makes the
                // following !! throw.
                val start: d3.n? = if (first != null) restore.invoke(first) as d3.n? else null
                val startValue = start!!.a
                val second = entry[1]
                val end: d3.n? = if (second != null) restore.invoke(second) as d3.n? else null
                val endValue = end!!.a
                b3.q_2(startValue, endValue)
            }
            27 -> {
                val weights = u2.r_2.b
                val weight = p1 as Int
                u2.r_2(weight)
            }
            28 -> {
                val parameter: Float = p1 as Float
                b3.a_2(parameter)
            }
            else -> {
                val tuple = p1 as List<Any?>
                val first = tuple[0]
                // The list must hold two non-null Ints at positions 0 and 1, and both are passed
                // to r2.z_2.b.
                val number: Number? = if (first != null) first as Int else null
                val newtonsoftJsonDateTimeOffset: Int = number!!.toInt()
                val second = tuple[1]
                val integer: Int? = if (second != null) second as Int else null
                val amount: Int = integer!!
                g0_2(r2.z_2.b(newtonsoftJsonDateTimeOffset, amount))
            }
        }
        return orNull
    }
}
