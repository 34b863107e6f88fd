/*
 * Adapts a four-argument callback to one of three behaviours, chosen by kind and applied to the
 * stored target. Kind 0 runs a composable item body after computing its change flags. Kind 1 binds
 * stored, typed arguments into a statement and then creates a SQLiteCursor. Any other kind
 * resolves a Typeface for a font family, weight, style and synthesis.
 */
package app.lazy

import android.database.sqlite.SQLiteCursor
import android.database.sqlite.SQLiteCursorDriver
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteQuery
import android.graphics.Typeface
import u2.c0_2
import u2.d0_2

class LambdaAdapter(
    val target: Any,
    val kind: Int
) : ks.m {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        val boolRes = when (kind) {
            0 -> {
                val content = target as ks.l_2
                val scope = p1 as ItemScope?
                p2 as Int
                val composer = p3 as t0.q_2
                var flags = p4 as Int
                // When neither bit of 6 is set, bit 4 is recorded if composer.f reports the scope
                // as changed, and bit 2 otherwise. For example, flags 0 with a changed scope
                // becomes 4.
                if ((flags and 6) == 0) {
                    flags = flags or (if (composer.f(scope)) 4 else 2)
                }
                if (composer.O(flags and 1, (flags and 0x83) != 130)) {
                    // The content runs only when composer.O returns true, and it receives just the
                    // flag bits within 0xe. Otherwise composer.R is called.
                    content.invoke(scope, composer, flags and 0xe)
                } else {
                    composer.R()
                }
                Unit
            }
            1 -> {
                val binder = target as tw.v_2
                val database = p1 as SQLiteDatabase?
                val driver = p2 as SQLiteCursorDriver?
                val table = p3 as String?
                val query = p4 as SQLiteQuery?
                val statement: wa.d_2 = xa.g_2(query!!)
                val arguments = binder.a as ya.e_2
                // Bind every argument according to its stored type tag
                for (i in 1 until arguments.d.size) {
                    when (arguments.d[i]) {
                        1 -> statement.a(i, arguments.e[i])
                        2 -> statement.i0(arguments.f[i], i)
                        3 -> statement.r(i, arguments.g[i]!!)
                        4 -> statement.c(i, arguments.h[i]!!)
                        5 -> statement.e(i)
                    }
                }
                SQLiteCursor(driver, table, query)
            }
            else -> {
                val resolver = target as y2.c_2
                val family = p1 as u2.i_2?
                val weight = p2 as u2.r_2?
                val style = p3 as u2.n
                val synthesis = p4 as u2.o_2
                val result: d0_2 = (resolver.e as u2.j_2).b(family, weight, style.a, synthesis.a)
                val typeface: Typeface
                // When the result is not a c0_2, it is wrapped together with the previous
                // resolver.j, stored back into j, and the Typeface is read from the holder's d.
                if (result !is c0_2) {
                    val previous = resolver.j
                    val holder = op.h_2(result, previous)
                    resolver.j = holder
                    typeface = holder.d as Typeface
                } else {
                    typeface = result.a as Typeface
                }
                typeface
            }
        }
        return boolRes
    }

}
