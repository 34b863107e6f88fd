package com.evvenix.sweatwithkayla.dashboard.filterworkouts.models

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

/**
 * One option of a workout filter group, for example "Legs" in the target areas. parentCodeName
 * is the code name of the group (the SWTWorkoutFilterTag) it belongs to.
 */
@Entity(tableName = "sub_tags",
    foreignKeys = [ForeignKey(entity = SWTWorkoutFilterTag::class, parentColumns = ["codeName"], childColumns = ["parentCodeName"])])
data class SWTWorkoutFilterSubTag(
    @PrimaryKey(autoGenerate = false) var id: Long,
    var name: String,
    @SerializedName("code_name") var codeName: String,
    @SerializedName("parent_code_name") var parentCodeName: String? = null
)
