package com.evvenix.sweatwithkayla.dashboard.filterworkouts.models

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.Index
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

/**
 * A workout filter group, for example the target areas, with its options.
 */
@Entity(tableName = "workout_tags", indices = [Index(value = ["codeName"], unique = true)])
data class SWTWorkoutFilterTag(
    @PrimaryKey(autoGenerate = false) var id: Long,
    var name: String,
    @SerializedName("code_name") var codeName: String
) {
    @Ignore
    @SerializedName("sub_tags")
    private var subTagList: List<SWTWorkoutFilterSubTag>? = null

    /**
     * The group's options, each pointing back at the group.
     */
    val subTags: List<SWTWorkoutFilterSubTag>
        get() = (subTagList ?: emptyList()).onEach { if (it.parentCodeName == null) it.parentCodeName = codeName }

    fun setSubTags(subTags: List<SWTWorkoutFilterSubTag>?) {
        subTagList = subTags
    }
}
