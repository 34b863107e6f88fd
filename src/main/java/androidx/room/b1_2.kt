/*
 * Bundles many one-argument functions into one Function1 class, choosing the branch by the int a
 * given at construction. Branches read rows from a Statement, or from queries they prepare on a
 * Connection; they also build values from composition locals of a LocalScope, set a semantics
 * property, return model keys or an image path, or run a single DELETE on a table. Branches that
 * prepare their own statement close it in finally, so it is released even when stepping or reading
 * throws. A few branches only check the argument's type and return Unit.
 */
package androidx.room

import android.content.Context
import android.util.Log

import com.evvenix.sweatwithkayla.dashboard.filterworkouts.models.SWTWorkoutFilterSubTag
import com.evvenix.sweatwithkayla.dashboard.filterworkouts.models.SWTWorkoutFilterTag
import com.evvenix.sweatwithkayla.dashboard.search.model.SWTSearchTrending
import com.evvenix.sweatwithkayla.dashboard.series.models.SWTSeriesItem
import com.evvenix.sweatwithkayla.dashboard.series.models.SWTSeriesItemAttribute
import com.evvenix.sweatwithkayla.entities.SweatImage
import com.evvenix.sweatwithkayla.globals.GlobalDashboard
import com.evvenix.sweatwithkayla.planner.entities.db.BlockingRecommendation
import com.evvenix.sweatwithkayla.utils.livedatanetwork.PlannerResult

import cursors.StatementColumns
import effects.EdgeEffect
import effects.EffectConfig
import effects.EffectLocals
import effects.IntValue
import platform.AndroidLocals
import platform.UiLocals
import pointer.PointerChange
import runtime.LocalScope
import runtime.Locals
import scroll.DefaultSpecHolder
import scroll.LeanbackSpecHolder
import semantics.Properties
import semantics.PropertyReceiver
import semantics.PropertyValue
import sessions.SessionConfigs
import sets.GrowingSet
import sqlite.Connection
import sqlite.Statement
import storage.CorruptedDataException
import unit.Density

import kotlin.jvm.functions.Function1

class b1_2(@JvmField val a: Int) : Function1<Any?, Any?> {
    /**
     * Casts p1 to the type the chosen branch expects and fails on a mismatch; DELETE branches
     * return null and the side-effect branches return Unit.
     */
    override fun invoke(p1: Any?): Any? {
        when (this.a) {
            0 -> {
                val cursor = p1 as Statement
                // Returns step's Boolean as it is; the statement belongs to the caller and is not
                // closed here.
                return cursor.step()
            }
            1 -> {
                val cursor = p1 as Statement
                val result = GrowingSet<Int>()
                // Reads column 0 of each row until step returns false and keeps it as an Int.
                // toInt keeps only the low 32 bits, so 4294967297 becomes 1. The collected values
                // are passed to u0_2.a before being returned.
                while (cursor.step()) {
                    result.add(cursor.getLong(0).toInt())
                }
                return kotlin.collections.u0_2.a(result)
            }
            2 -> {
                val scope = p1 as LocalScope
                val context = Locals.currentValue(scope, AndroidLocals.context) as Context?
                val density = Locals.currentValue(scope, UiLocals.density) as Density?
                val shape = Locals.currentValue(scope, EffectLocals.configuration) as EffectConfig?
                if (shape != null) {
                    // Context and density are passed on as read, even if null; only a missing
                    // configuration makes this branch return null.
                    return EdgeEffect(context, density, shape.color, shape.padding)
                }
                return null
            }
            3 -> {
                val receiver = p1 as PropertyReceiver
                // Sets one fixed property value on the receiver.
                receiver.set(Properties.property, PropertyValue.instance)
                return Unit
            }
            4 -> {
                val value = p1 as Int
                return IntValue(value)
            }
            5 -> {
                val scope = p1 as LocalScope
                val context = Locals.currentValue(scope, AndroidLocals.context) as Context
                // Devices reporting the leanback system feature get the leanback spec; all others
                // get the default spec.
                if (context.packageManager.hasSystemFeature("android.software.leanback")) {
                    return LeanbackSpecHolder.spec
                } else {
                    return DefaultSpecHolder.spec
                }
            }
            6 -> {
                // Branches 6, 10 to 17 and 22 only check p1's type and return Unit; 22 also
                // accepts null.
                p1 as Long
                return Unit
            }
            7 -> {
                // A null change also yields true, because null?.type is null and so not 2; only a
                // change whose type is 2 gives false.
                val change = p1 as PointerChange?
                return change?.type != 2
            }
            8 -> {
                val tr = p1 as CorruptedDataException
                // Logs the corruption and returns the default configs instead of rethrowing, so
                // the read goes on with defaults.
                Log.w("FirebaseSessions", "CorruptionException in session configs DataStore", tr)
                return SessionConfigs.defaultValue
            }
            9 -> {
                val connection = p1 as Connection
                val c = connection.prepare("SELECT * FROM workout_tags")
                val _result = ArrayList<SWTWorkoutFilterTag>()
                try {
                    // Column indices are looked up once by name before the loop, not once per row.
                    val _cursorIndexOfId = StatementColumns.columnIndex(c, "id")
                    val _cursorIndexOfName = StatementColumns.columnIndex(c, "name")
                    val _cursorIndexOfCodeName = StatementColumns.columnIndex(c, "codeName")
                    while (c.step()) {
                        val _item = SWTWorkoutFilterTag()
                        // id is read with getLong and no null check, while name and codeName
                        // become null for SQL NULL.
                        _item.setId(c.getLong(_cursorIndexOfId))
                        _item.setName(if (c.isNull(_cursorIndexOfName)) null else c.getText(_cursorIndexOfName))
                        _item.setCodeName(if (c.isNull(_cursorIndexOfCodeName)) null else c.getText(_cursorIndexOfCodeName))
                        _result.add(_item)
                    }
                } finally {
                    // Closing in finally releases the statement even if stepping or a setter
                    // throws; the list is returned only after the full pass.
                    c.close()
                }
                return _result
            }
            10 -> {
                p1 as String
                return Unit
            }
            11 -> {
                p1 as String
                return Unit
            }
            12 -> {
                p1 as SWTWorkoutFilterSubTag
                return Unit
            }
            13 -> {
                p1 as String
                return Unit
            }
            14 -> {
                p1 as String
                return Unit
            }
            15 -> {
                p1 as String
                return Unit
            }
            16 -> {
                p1 as String
                return Unit
            }
            17 -> {
                p1 as SWTWorkoutFilterSubTag
                return Unit
            }
            18 -> {
                val resultTrending = p1 as SWTSearchTrending?
                if (resultTrending != null) {
                    // A null trending item is ignored.
                    GlobalDashboard.selectTrending(resultTrending)
                }
                return Unit
            }
            19 -> {
                val item = p1 as SWTSeriesItem
                return item.key()
            }
            20 -> {
                val item = p1 as SWTSeriesItemAttribute
                return item.key()
            }
            21 -> {
                val sweatImage = p1 as SweatImage
                return sweatImage.getBestImagePath()
            }
            22 -> {
                p1 as PlannerResult?
                return Unit
            }
            23 -> {
                val connection = p1 as Connection
                val c = connection.prepare("SELECT * FROM blocking_recommendations")
                val _result = ArrayList<BlockingRecommendation>()
                try {
                    val _cursorIndexOfRecommendationKey = StatementColumns.columnIndex(c, "recommendation_key")
                    val _cursorIndexOfBlockedOrHidden = StatementColumns.columnIndex(c, "blocked_or_hidden")
                    val _cursorIndexOfPlannerEventId = StatementColumns.columnIndex(c, "planner_event_id")
                    while (c.step()) {
                        val _item = BlockingRecommendation()
                        _item.setRecommendationKey(if (c.isNull(_cursorIndexOfRecommendationKey)) null else c.getText(_cursorIndexOfRecommendationKey))
                        // blocked_or_hidden is narrowed to Int and planner_event_id is kept as
                        // Long; neither is null-checked, unlike recommendation_key.
                        _item.setBlockedOrHidden(c.getLong(_cursorIndexOfBlockedOrHidden).toInt())
                        _item.setPlannerEventId(c.getLong(_cursorIndexOfPlannerEventId))
                        _result.add(_item)
                    }
                } finally {
                    c.close()
                }
                return _result
            }
            24 -> {
                val connection = p1 as Connection
                val c = connection.prepare("DELETE FROM api_call_get_event_for_workout")
                try {
                    // Branches 24 to 28 and the final case step once to run the DELETE, which has
                    // no WHERE clause, so every row of the table is removed; then they close the
                    // statement and return null.
                    c.step()
                } finally {
                    c.close()
                }
                return null
            }
            25 -> {
                val connection = p1 as Connection
                val c = connection.prepare("DELETE FROM api_call_get_events")
                try {
                    c.step()
                } finally {
                    c.close()
                }
                return null
            }
            26 -> {
                val connection = p1 as Connection
                val c = connection.prepare("DELETE FROM api_call_get_event")
                try {
                    c.step()
                } finally {
                    c.close()
                }
                return null
            }
            27 -> {
                val connection = p1 as Connection
                val c = connection.prepare("DELETE FROM planner_event")
                try {
                    c.step()
                } finally {
                    c.close()
                }
                return null
            }
            28 -> {
                val connection = p1 as Connection
                val c = connection.prepare("DELETE FROM recommended_rehab")
                try {
                    c.step()
                } finally {
                    c.close()
                }
                return null
            }
            else -> {
                // Reached for a equal to 29 or any other value not matched above, negatives
                // included.
                val connection = p1 as Connection
                val c = connection.prepare("DELETE FROM recommended_rehab_workout")
                try {
                    c.step()
                } finally {
                    c.close()
                }
                return null
            }
        }
    }
}
