/*
 * Single lambda class whose behaviour is picked by variant: 0 and 1 change an f_2 builder in
 * place, and any other value maps a String to a new empty list. Each companion instance fixes one
 * variant.
 */
package app.json

import kotlin.Unit
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda
import wv.f_2

class JsonSetup(arity: Int, @JvmField val variant: Int) : Lambda<Any?>(arity), Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        // Variant 0 sets only a, while variant 1 sets b and c; a p1 of the wrong type throws
        // ClassCastException.
        when (variant) {
            0 -> {
                val builder = p1 as f_2
                builder.a = true
                return Unit
            }

            1 -> {
                val builder = p1 as f_2
                builder.b = true
                builder.c = true
                return Unit
            }

            else -> {
                val key = p1 as String
                // A fresh list is returned on every call, so callers never share one.
                return ArrayList<Any>()
            }
        }
    }

    companion object {
        @JvmField
        val basicConfig = JsonSetup(1, 0)

        @JvmField
        val lenientConfig = JsonSetup(1, 1)

        @JvmField
        val stringListFactory = JsonSetup(1, 2)
    }
}
