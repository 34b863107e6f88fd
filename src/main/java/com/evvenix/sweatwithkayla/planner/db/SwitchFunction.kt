/*
 * Runs one fixed callback per instance, chosen by the integer kind given at construction, and
 * returns what that branch produces. Kinds 0 to 4 and 7 run a single SQL statement on the
 * SQLiteConnection passed in and close it in a finally block. Other kinds wrap planner events in a
 * successful PlannerResult, or read fields from programs, attributes, trainers, camera sizes,
 * views, settings, update events or an OkHttp response. Each branch casts the input to the type it
 * expects without checking, so a mismatched input throws ClassCastException. Instances hold no
 * state besides kind.
 */
package com.evvenix.sweatwithkayla.planner.db

import android.view.View
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import com.evvenix.sweatwithkayla.entities.Program
import com.evvenix.sweatwithkayla.entities.ProgramAttribute
import com.evvenix.sweatwithkayla.entities.Trainer
import com.evvenix.sweatwithkayla.globals.GlobalApp
import com.evvenix.sweatwithkayla.planner.entities.db.ApiCallGetRecommendedWeek
import com.evvenix.sweatwithkayla.planner.entities.db.PlannerExternalEvent
import com.evvenix.sweatwithkayla.planner.entities.db.RecommendedRehabWorkout
import com.evvenix.sweatwithkayla.program.ProgramHelper
import com.evvenix.sweatwithkayla.trainer.TrainerHelper
import com.evvenix.sweatwithkayla.ui.CameraSize
import com.evvenix.sweatwithkayla.utils.livedatanetwork.PlannerResult
import dv.q_2
import dv.u_2
import fm.l_2
import fm.r_2
import fm.s_2
import okhttp3.Response

// One function object per lambda, selected by kind.
class SwitchFunction(val kind: Int) : Function1<Any?, Any?>
{
    /**
     * Any kind without its own branch, including negative values and values above 28, falls to the
     * else branch, which treats the input as an OkHttp Response.
     */
    override fun invoke(input: Any?): Any?
    {
        return when(kind)
        {
        0 -> {
            val _conn = input as SQLiteConnection
            val res = _conn.prepare("SELECT * FROM recommended_rehab_workout")
            try
            {
                // Column indexes are looked up once, before any row is read, and
                // getColumnIndexOrThrow throws if the result set lacks a named column, so a
                // renamed column fails here even on an empty table.
                val idIndex = getColumnIndexOrThrow(res, "id")
                val workoutIdIndex = getColumnIndexOrThrow(res, "workout_id")
                val nameIndex = getColumnIndexOrThrow(res, "name")
                val sectionCountIndex = getColumnIndexOrThrow(res, "section_count")
                val exerciseCountIndex = getColumnIndexOrThrow(res, "exercise_count")
                val estimatedDurationIndex =
                    getColumnIndexOrThrow(res, "estimate_duration")
                val workoutImageIndex = getColumnIndexOrThrow(res, "workout_image")
                val programNameIndex = getColumnIndexOrThrow(res, "program_name")
                val optionalIndex = getColumnIndexOrThrow(res, "optional")
                val _collection = mutableListOf<RecommendedRehabWorkout>()
                // step() moves to the next row and returns false after the last one, so an empty
                // table yields an empty list, never null.
                while(res.step())
                {
                    val _item: RecommendedRehabWorkout
                    _item = RecommendedRehabWorkout()
                    val _tmpId: Long
                    _tmpId = res.getLong(idIndex)
                    _item.id = _tmpId
                    val _tmpWorkoutId: Long
                    _tmpWorkoutId = res.getLong(workoutIdIndex)
                    _item.workoutId = _tmpWorkoutId
                    // Each nullable text column is checked with isNull first, so a NULL value is
                    // stored as null rather than read as text.
                    val _tmpName: String?
                    if(res.isNull(nameIndex))
                    {
                        _tmpName = null
                    }
                    else
                    {
                        _tmpName = res.getText(nameIndex)
                    }
                    _item.name = _tmpName
                    val _tmpSectionCount: Int
                    // The value is read as a 64-bit Long and toInt keeps only its low 32 bits, so
                    // a stored value above Int.MAX_VALUE wraps to a different number.
                    _tmpSectionCount = res.getLong(sectionCountIndex).toInt()
                    _item.sectionCount = _tmpSectionCount
                    val _tmpExerciseCount: Int
                    _tmpExerciseCount = res.getLong(exerciseCountIndex).toInt()
                    _item.exerciseCount = _tmpExerciseCount
                    val _tmpEstimatedDuration: String?
                    if(res.isNull(estimatedDurationIndex))
                    {
                        _tmpEstimatedDuration = null
                    }
                    else
                    {
                        _tmpEstimatedDuration = res.getText(estimatedDurationIndex)
                    }
                    _item.estimatedDuration = _tmpEstimatedDuration
                    val _tmpWorkoutImage: String?
                    if(res.isNull(workoutImageIndex))
                    {
                        _tmpWorkoutImage = null
                    }
                    else
                    {
                        _tmpWorkoutImage = res.getText(workoutImageIndex)
                    }
                    _item.workoutImage = _tmpWorkoutImage
                    val _tmpProgramName: String?
                    if(res.isNull(programNameIndex))
                    {
                        _tmpProgramName = null
                    }
                    else
                    {
                        _tmpProgramName = res.getText(programNameIndex)
                    }
                    _item.programName = _tmpProgramName
                    val _tmpOptional: Boolean
                    val _tmp: Int
                    // The flag is stored as an integer: 0 maps to false, and any other value, such
                    // as 1 or 2, maps to true.
                    _tmp = res.getLong(optionalIndex).toInt()
                    _tmpOptional = _tmp != 0
                    _item.optional = _tmpOptional
                    _collection.add(_item)
                }
                _collection
            }
            finally
            {
                // Closing in finally releases the statement even when a column lookup or a row
                // read throws.
                res.close()
            }
        }
        1 -> {
            val _conn = input as SQLiteConnection
            // The DELETE has no WHERE clause, so one step() clears every row; the branch returns
            // null because no value is read.
            val res = _conn.prepare("DELETE FROM api_call_get_recommendedweek")
            try
            {
                res.step()
            }
            finally
            {
                res.close()
            }
            null
        }
        2 -> {
            val _conn = input as SQLiteConnection
            val res = _conn.prepare("DELETE FROM recommended_workout")
            try
            {
                res.step()
            }
            finally
            {
                res.close()
            }
            null
        }
        3 -> {
            val _conn = input as SQLiteConnection
            val res = _conn.prepare("SELECT * FROM api_call_get_recommendedweek")
            try
            {
                val idIndex = getColumnIndexOrThrow(res, "id")
                val outdatedIndex = getColumnIndexOrThrow(res, "outdated")
                // Only the first row is read: an empty table gives null, and any rows after the
                // first are ignored.
                val _result: ApiCallGetRecommendedWeek?
                if(res.step())
                {
                    _result = ApiCallGetRecommendedWeek()
                    val _tmpId: Long
                    _tmpId = res.getLong(idIndex)
                    _result.id = _tmpId
                    val _tmpOutdated: Boolean
                    val _tmp: Int
                    _tmp = res.getLong(outdatedIndex).toInt()
                    _tmpOutdated = _tmp != 0
                    _result.outdated = _tmpOutdated
                }
                else
                {
                    _result = null
                }
                _result
            }
            finally
            {
                res.close()
            }
        }
        4 -> {
            val _conn = input as SQLiteConnection
            val res = _conn.prepare("DELETE FROM step")
            try
            {
                res.step()
            }
            finally
            {
                res.close()
            }
            null
        }
        // Because of type erasure the cast checks only that the input is a List, so elements of
        // another type fail later, where they are read as PlannerExternalEvent.
        5 -> PlannerResult.success(input as List<PlannerExternalEvent>)
        6 -> PlannerResult.success(input as PlannerExternalEvent)
        7 -> {
            val _conn = input as SQLiteConnection
            val res = _conn.prepare("DELETE FROM planner_external_event")
            try
            {
                res.step()
            }
            finally
            {
                res.close()
            }
            null
        }
        8 -> {
            val p = input as Program
            // Returns whatever ProgramHelper.limit produces for this program with a limit of 10.
            ProgramHelper.limit(p, 10)
        }
        9 -> {
            val p = input as Program
            p.programAttributes
        }
        10 -> {
            val p = input as ProgramAttribute
            p.title
        }
        11 -> {
            val p = input as ProgramAttribute
            p.value
        }
        12 -> {
            val p = input as ProgramAttribute
            // A null description becomes an empty string, so callers of this kind always get a
            // non-null String.
            p.description ?: ""
        }

        13 -> {
            val p = input as Program
            p.programAttributes
        }
        14 -> {
            val p = input as Trainer
            // If programs or the result of B() is null, the safe calls skip the mapping and limit
            // receives null. Otherwise a new kind-13 instance, which returns a Program's
            // programAttributes, is passed to u_2.p with that result.
            TrainerHelper.limit(p.programs?.B()?.let { q_2.e(u_2.p(it, SwitchFunction(13))) }, 10)
        }

        15 -> {
            val p = input as Trainer
            p.programs
        }



        16 -> {
            val p = input as Program
            p.programAttributes
        }
        17 -> {
            val p = input as ProgramAttribute
            p.title
        }

        18 -> {
            val p = input as CameraSize
            p.scale

        }

        19 -> {
            val p = input as CameraSize
            // Subtracting from 0f negates the offset, so 12.5 becomes -12.5. An offset of 0 gives
            // +0f rather than the -0f that unary minus would give.
            0f - p.offset
        }

        20 -> {
            val p = input as CameraSize
            p.scale
        }
        21 -> {
            val p = input as CameraSize
            // Same negation as kind 19; kinds 20 and 21 repeat kinds 18 and 19.
            0f - p.offset
        }

        22 -> {
            val v = input as View
            // Visibility is an Int copied when invoke runs, so later visibility changes on the
            // view do not alter the pair.
            Pair(v, v.visibility)
        }

        23 -> {
            val v = input as View
            Pair(v, v.visibility)
        }

        24 -> {
            val v = input as View
            Pair(v, v.visibility)
        }

        25 -> {
            val v = input as View
            Pair(v, v.visibility)
        }

        26 -> {
            val settings = input as l_2
            // The kind-27 callback runs on the new builder before the cache settings are created
            // and stored. After that, an s_2 built with 0 is placed in field a of a new r_2, which
            // is then assigned to the input's field d.
            val cacheBuilder = fm.q_2()
            val gcSettings = s_2(0)
            SwitchFunction(27).invoke(cacheBuilder)
            val cacheSettings = r_2()
            cacheSettings.a = gcSettings
            settings.d = cacheSettings
            Unit
        }

        27 -> {
            // The cast makes any input that is not an fm.q_2 throw ClassCastException; the branch
            // returns Unit.
            input as fm.q_2
            Unit
        }

        28 -> {
            val event = input as ik.a_2
            // Only an event whose b equals 2 passes its a value to
            // GlobalApp.setAvailableUpdateVersion. Every other event is ignored, and Unit is
            // returned in both cases.
            if(event.b == 2)
            {
                GlobalApp.setAvailableUpdateVersion(event.a)
            }
            Unit
        }

        else -> {
            val response = input as Response
            // In OkHttp, priorResponse is non-null only when this response followed a redirect or
            // an authentication retry; for a first response it is null.
            response.priorResponse
        }
        }
    }
}
