/*
 * Holds the program library's state across configuration changes. It fetches the program list with
 * Retrofit, publishes the outcome as a SweatResult through programs, and keeps the last non-empty
 * list in allPrograms. The style filter, difficulty levels and sort option are plain state that
 * visiblePrograms applies to allPrograms anew on each call, so the caller rebuilds its list after
 * changing any of them.
 */
package com.evvenix.sweatwithkayla.program

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.evvenix.sweatwithkayla.R
import com.evvenix.sweatwithkayla.entities.Program
import com.evvenix.sweatwithkayla.entities.ProgramAttribute
import com.evvenix.sweatwithkayla.network.Apis
import com.evvenix.sweatwithkayla.utils.SweatResult
import com.evvenix.sweatwithkayla.utils.NetworkUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The program library: every program, narrowed by a style attribute and by difficulty levels, in
 * the chosen order.
 */
class ViewAllProgramsViewModel : ViewModel() {

    private val programsResult = MutableLiveData<SweatResult<List<Program>>>()
    /**
     * Replaced only by a successful non-empty response; empty or failed responses leave the
     * previous list.
     */
    private var allPrograms: List<Program> = emptyList()
    private val difficultyFilters = ArrayList<DifficultyLevel>()

    /**
     * The style attribute the list is narrowed to; null shows every style.
     */
    val filter = MutableLiveData<ProgramAttribute?>()

    var sortOption = ViewAllProgramsActivity.SortOption.DEFAULT

    val programs: LiveData<SweatResult<List<Program>>>
        get() = programsResult

    fun loadPrograms() {
        // enqueue runs the request off the main thread, and on Android Retrofit delivers the
        // callbacks on the main thread, which setting LiveData.value requires.
        NetworkUtils.getRetrofit().create(Apis.Trainers::class.java).getTrainerProgramsList()
            .enqueue(object : Callback<List<Program>> {
                override fun onResponse(call: Call<List<Program>>, response: Response<List<Program>>) {
                    val body = response.body()
                    // A 200 with [] or with no body gives empty, and a 404 gives failed with its
                    // code and message.
                    programsResult.value = when {
                        response.isSuccessful && body != null && body.isNotEmpty() -> {
                            allPrograms = body
                            SweatResult.success(body, response.code())
                        }
                        response.isSuccessful -> SweatResult.empty(response.code())
                        else -> SweatResult.failed(response.code(), response.message())
                    }
                }

                override fun onFailure(call: Call<List<Program>>, t: Throwable) {
                    // There is no status code here, and a null message becomes an empty string.
                    programsResult.value = SweatResult.failed(message = t.message ?: "")
                }
            })
    }

    /**
     * The programs that pass the style and difficulty filters, sorted.
     */
    fun visiblePrograms(): List<Program> {
        val style = filter.value
        // With style id 3 and levels [BEGINNER], a program stays only if it has attribute 3 and a
        // programDifficulty of "beginner" in any case. An empty level list passes every
        // difficulty.
        val filtered = allPrograms.filter { program ->
            (style == null || program.programAttributes.any { it.id == style.id })
                && (difficultyFilters.isEmpty() || difficultyFilters.any { it.code.equals(program.programDifficulty, ignoreCase = true) })
        }
        return when (sortOption) {
            // A null name sorts as the empty string, ahead of named programs; DEFAULT keeps the
            // order the server sent.
            ViewAllProgramsActivity.SortOption.A_TO_Z -> filtered.sortedBy { it.programName ?: "" }
            ViewAllProgramsActivity.SortOption.TRAINER -> filtered.sortedBy { it.trainerName ?: "" }
            ViewAllProgramsActivity.SortOption.DEFAULT -> filtered
        }
    }

    /**
     * Every style attribute any program has, once each.
     */
    fun attributes(): List<ProgramAttribute> = allPrograms.flatMap { it.programAttributes }.distinctBy { it.id }

    /**
     * The difficulty levels currently filtered on.
     */
    fun getFilterCheck(): ArrayList<DifficultyLevel> = ArrayList(difficultyFilters)

    /**
     * Returns whether the selection changed.
     */
    fun updateDifficultyFilters(levels: List<DifficultyLevel>): Boolean {
        // The lists are compared as sets, so order and duplicates do not count: passing [BEGINNER,
        // ADVANCED] when [ADVANCED, BEGINNER] is held returns false and changes nothing.
        if (levels.toSet() == difficultyFilters.toSet()) {
            return false
        }
        difficultyFilters.clear()
        difficultyFilters.addAll(levels)
        return true
    }

    fun isFiltered(): Boolean = filter.value != null || difficultyFilters.isNotEmpty()

    fun getSortLabel(context: Context, sortOption: ViewAllProgramsActivity.SortOption): String = when (sortOption) {
        ViewAllProgramsActivity.SortOption.DEFAULT -> context.getString(R.string.sort_default)
        ViewAllProgramsActivity.SortOption.A_TO_Z -> context.getString(R.string.sort_a_to_z)
        ViewAllProgramsActivity.SortOption.TRAINER -> context.getString(R.string.sort_trainer)
    }
}
