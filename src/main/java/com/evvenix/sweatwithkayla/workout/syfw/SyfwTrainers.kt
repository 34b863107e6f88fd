/*
 * Answers two questions about a fixed catalog of trainers and their programs, which is embedded as
 * JSON and parsed on first use. The parsed, read-only list is shared by both static lookups, and
 * each lookup scans it in order. One lookup decides whether a program belongs to a listed trainer
 * by matching codes. The other finds a program's catalog entry by its id.
 */
package com.evvenix.sweatwithkayla.workout.syfw

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.evvenix.sweatwithkayla.entities.Program
import java.util.Collections
import kotlin.jvm.JvmStatic

/**
 * Represents `SWK` trainers which have
 * exclusive workout programs.
 * Each program has a popular workout.
 */
object SyfwTrainers {

    /**
     * Program ids are unique across all trainers here, so the first id match is the only one.
     */
    private val JSON_DATA = """[
    {
        "trainer_code_name": "kayla",
        "programs": [
            {
                "program_id": 1,
                "program_code_name": "kayla",
                "program_name": "BBG",
                "popular_workout_id": 4730,
                "popular_workout_name": "Full body"
            },
            {
                "program_id": 2,
                "program_code_name": "kayla_stronger",
                "program_name": "BBG Stronger",
                "popular_workout_id": 1270,
                "popular_workout_name": "Legs"
            },
            {
                "program_id": 10,
                "program_code_name": "kaylas_post_pregnancy",
                "program_name": "BBG Post-Pregnancy",
                "popular_workout_id": 4332,
                "popular_workout_name": "Full-body"
            }
        ]
    },
    {
        "trainer_code_name": "kelsey",
        "programs": [
            {
                "program_id": 5,
                "program_code_name": "pwr",
                "program_name": "PWR",
                "popular_workout_id": 1547,
                "popular_workout_name": "Legs"
            },
            {
                "program_id": 6,
                "program_code_name": "pwr_at_home",
                "program_name": "PWR at Home",
                "popular_workout_id": 2749,
                "popular_workout_name": "Chest and triceps"
            },
            {
                "program_id": 4,
                "program_code_name": "mum_workouts",
                "program_name": "PWR Post-Pregnancy",
                "popular_workout_id": 1284,
                "popular_workout_name": "Upper body"
            }
        ]
    }
]"""

    /**
     * Parsing runs once, on first access, and Kotlin's default lazy is synchronized. A parse
     * failure is thrown to whichever caller touches the list first.
     */
    val syfwTrainers: List<SyfwTrainer> by lazy {
        // The TypeToken keeps the generic element type so that Gson builds SyfwTrainer objects
        // rather than maps.
        val type = object : TypeToken<ArrayList<SyfwTrainer>>() {}.type
        // Callers cannot add to or remove from the shared list.
        Collections.unmodifiableList(Gson().fromJson<List<SyfwTrainer>>(JSON_DATA, type))
    }

    // Java API
    @JvmStatic
    fun isKaylaAndKelseyProgram(program: Program): Boolean {
        // A program with no trainer never matches.
        val programTrainer = program.trainer ?: return false
        for (trainer in syfwTrainers) {
            // Matching is by code only, so a program whose trainer codeName is "kelsey" returns
            // true even if its id is absent from the catalog.
            if (trainer.trainerCode == programTrainer.codeName) return true
        }
        return false
    }

    // Java api
    @JvmStatic
    fun findSyfwTrainerProgram(program: Program): SyfwTrainerProgram? {
        for (trainer in syfwTrainers) {
            for (trainerProgram in trainer.programs) {
                // For example, program id 6 returns the "PWR at Home" entry, whose popular workout
                // is 2749.
                if (trainerProgram.programId == program.id) return trainerProgram
            }
        }
        return null
    }
}
