/*
 * Holds two shared JSON instances, each built by passing one of JsonSetup's configuration lambdas
 * to vf.b_2.a, plus two extension helpers that write entries into a k0_2 receiver. The companion's
 * init block calls b5_2 once with each primitive companion.
 */
package app.json

import androidx.room.k0_2
import com.google.android.gms.internal.measurement.b5_2
import kotlin.collections.r0_2
import vv.a1_2
import vv.c0_2
import vv.d0_2
import vv.d1_2
import vv.g1_2
import vv.i0_2
import vv.j0_2
import vv.j1_2
import vv.l_2
import vv.m
import vv.m1_2
import vv.n1_2
import vv.p_2
import vv.q_2
import vv.w_2
import vv.x_2
import vv.y0_2
import vv.z0_2
import xr.a0_2
import xr.g0_2

abstract class JsonDefaults {
    companion object {
        @JvmField
        val basicJson = vf.b_2.a(JsonSetup.basicConfig)

        @JvmField
        val lenientJson = vf.b_2.a(JsonSetup.lenientConfig)

        @JvmStatic
        fun k0_2.putOptionalString(key: String, value: CharSequence?) {
            if (value.isNullOrEmpty()) {
                rf.f_2.a0(this, key, "undefined")
            } else {
                val plainContent: String = value.toString()
                rf.f_2.a0(this, key, plainContent)
            }
        }

        @JvmStatic
        fun k0_2.putJsonObject(obj: kotlinx.serialization.json.c_2) {
            // Each entry of obj.a goes to d on the receiver in map iteration order; an element
            // that is not a kotlinx.serialization.json.b_2 makes the cast throw
            // ClassCastException, leaving earlier entries already written.
            obj.a.entries.forEach { (key, element) ->
                d(key, element as kotlinx.serialization.json.b_2)
            }
        }

        /**
         * Runs once, after basicJson and lenientJson are assigned, since Kotlin runs companion
         * initialisers in declaration order.
         */
        init {
            b5_2.S(String.Companion)
            b5_2.O(Double.Companion)
            b5_2.P(Float.Companion)
            b5_2.R(Long.Companion)
            b5_2.Q(Int.Companion)
            b5_2.N(Boolean.Companion)
            // The map built here is not kept.
            r0_2.g(
                String::class to a1_2.a,
                Char::class to m.a,
                CharArray::class to l_2.c,
                Double::class to q_2.a,
                DoubleArray::class to p_2.c,
                Float::class to x_2.a,
                FloatArray::class to w_2.c,
                Long::class to j0_2.a,
                LongArray::class to i0_2.c,
                Int::class to d0_2.a,
                IntArray::class to c0_2.c,
                Short::class to z0_2.a,
                ShortArray::class to y0_2.c,
                Byte::class to vv.i_2.a,
                ByteArray::class to vv.h_2.c,
                Boolean::class to vv.f_2.a,
                BooleanArray::class to vv.e_2.c,
                Unit::class to n1_2.b,
                xr.d0_2::class to g1_2.a,
                g0_2::class to j1_2.a,
                a0_2::class to d1_2.a,
                xr.k0_2::class to m1_2.a
            )
        }
    }
}
