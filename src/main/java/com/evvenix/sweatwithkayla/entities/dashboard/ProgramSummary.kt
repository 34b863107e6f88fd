/*
 * Represents one program as Gson reads it from JSON, and exposes it through ProgramInformation for
 * descriptive screens. Most ProgramInformation getters return a field directly. The description
 * and label come from ProgramHelper, and the body comes from HtmlUtils and Html. It also
 * implements Parcelable: writeToParcel writes the fields in a fixed order, and the private Parcel
 * constructor reads them back in that same order. Each nullable nested object is preceded by an
 * int flag saying whether it is present. equals and hashCode are written out over all sixteen
 * properties.
 */
package com.evvenix.sweatwithkayla.entities.dashboard

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.text.Html
import android.text.Spanned
import com.evvenix.sweatwithkayla.R
import com.evvenix.sweatwithkayla.entities.ProgramAttribute
import com.evvenix.sweatwithkayla.entities.ProgramInformation
import com.evvenix.sweatwithkayla.program.ProgramHelper
import com.evvenix.sweatwithkayla.utils.HtmlUtils
import com.google.gson.annotations.SerializedName

data class ProgramSummary(
    var id: Long,
    var name: String?,
    @SerializedName("code_name") var codeName: String?,
    @SerializedName("html_body") var htmlBody: String?,
    @SerializedName("acronym") var acronym: String?,
    @SerializedName("html_body_short") var htmlBodyShort: String?,
    @SerializedName("trainer_name") var trainerName: String? = null,
    var image: String?,
    @SerializedName("card_image") var cardImage: String?,
    @SerializedName("is_new") var isNew: Boolean = false,
    @SerializedName("program_group") var programGroup: ProgramGroup? = null,
    @SerializedName("discipline") var discipline: String? = null,
    @SerializedName("workouts_per_week") var workoutsPerWeek: Int = 0,
    @SerializedName("avg_workout_duration") var averageWorkoutDuration: Int = 0,
    @SerializedName("difficulty_level") var difficultyLevel: String,
    var attributes: ArrayList<ProgramAttribute>?) : ProgramInformation, Parcelable {

    /**
     * The reads must stay in exactly the order writeToParcel writes, since a Parcel has no field
     * names; adding, removing or reordering a field on one side only would misalign every value
     * after it.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readInt().takeIf { it != 0 }?.let { ProgramGroup.CREATOR.createFromParcel(parcel) },
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        // A non-zero flag is followed by the list size and its items
        parcel.readInt().takeIf { it != 0 }?.let {
            // For example, a flag of 1, a size of 2 and then two ProgramAttribute records rebuild
            // a two-item list; a flag of 0 gives null and reads nothing more.
            val size = parcel.readInt()
            val list = ArrayList<ProgramAttribute>(size)
            for (i in 0 until size)
                list.add(ProgramAttribute.CREATOR.createFromParcel(parcel))
            list
        }
    )

    /**
     * Builds the description through ProgramHelper, passing this summary as the program.
     */
    override fun getInfoDescription(context: Context) = ProgramHelper.describeProgram(context, this)

    /**
     * Gives an empty string rather than null when there is no card image.
     */
    override fun getInfoImage(): String = cardImage ?: ""

    override fun getInfoLabel(context: Context): String = ProgramHelper.labelProgram(this, 2)

    /**
     * Any run of two or more whitespace characters becomes a blank line before parsing, so "a   b"
     * becomes "a\n\nb"; the result is null when cleanHtml returns null.
     */
    override fun getInfoBody(): Spanned? =
        HtmlUtils.cleanHtml(htmlBody)?.let { Html.fromHtml(it.replace("\\s{2,}".toRegex(), "\n\n")) }

    override fun getInfoTitle(): String = name ?: ""

    /**
     * Gives an empty string when no context is supplied.
     */
    override fun getNewProgramOrMacrocycleTagText(context: Context?) =
        context?.getString(R.string.shimmer_new) ?: ""

    override fun isNewProgramOrMacrocycle(): Boolean = isNew

    /**
     * When attributes is null this returns a new empty list on every call, so adding to it does
     * not change the summary.
     */
    override fun getProgramAttributes(): ArrayList<ProgramAttribute> = attributes ?: ArrayList()

    override fun getProgramCardImage(): String? = cardImage

    override fun getProgramDifficulty(): String = difficultyLevel

    override fun getProgramId(): Long = id

    override fun getProgramName(): String? = name

    override fun getProgramProgramGroup(): ProgramGroup? = programGroup

    override fun getProgramTrainerName(): String? = trainerName

    override fun isProgramNew(): Boolean = isNew

    override fun getProgramAcronym(): String? = acronym

    override fun getProgramCodeName(): String? = codeName

    override fun getProgramDiscipline(): String? = discipline

    override fun getProgramHtmlBodyShort(): String? = htmlBodyShort

    override fun getProgramAverageWorkoutDuration(): Int = averageWorkoutDuration

    override fun getProgramWorkoutsPerWeek(): Int = workoutsPerWeek

    /**
     * Compares every property, including the nested programGroup and the attributes list, by
     * value.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        } else if (other !is ProgramSummary) {
            return false
        }
        if (id != other.id) return false
        if (name != other.name) return false
        if (codeName != other.codeName) return false
        if (htmlBody != other.htmlBody) return false
        if (acronym != other.acronym) return false
        if (htmlBodyShort != other.htmlBodyShort) return false
        if (trainerName != other.trainerName) return false
        if (image != other.image) return false
        if (cardImage != other.cardImage) return false
        if (isNew != other.isNew) return false
        if (programGroup != other.programGroup) return false
        if (discipline != other.discipline) return false
        if (workoutsPerWeek != other.workoutsPerWeek) return false
        if (averageWorkoutDuration != other.averageWorkoutDuration) return false
        if (difficultyLevel != other.difficultyLevel) return false
        if (attributes != other.attributes) return false
        return true
    }

    /**
     * Combines the same sixteen properties with a multiplier of 31, with null counting as 0, so
     * objects that equals treats as equal also get the same hash.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = result * 31 + (name?.hashCode() ?: 0)
        result = result * 31 + (codeName?.hashCode() ?: 0)
        result = result * 31 + (htmlBody?.hashCode() ?: 0)
        result = result * 31 + (acronym?.hashCode() ?: 0)
        result = result * 31 + (htmlBodyShort?.hashCode() ?: 0)
        result = result * 31 + (trainerName?.hashCode() ?: 0)
        result = result * 31 + (image?.hashCode() ?: 0)
        result = result * 31 + (cardImage?.hashCode() ?: 0)
        result = result * 31 + isNew.hashCode()
        result = result * 31 + (programGroup?.hashCode() ?: 0)
        result = result * 31 + (discipline?.hashCode() ?: 0)
        result = result * 31 + workoutsPerWeek
        result = result * 31 + averageWorkoutDuration
        result = result * 31 + difficultyLevel.hashCode()
        result = result * 31 + (attributes?.hashCode() ?: 0)
        return result
    }

    override fun toString() =
        "ProgramSummary(id=$id, name=$name, codeName=$codeName, htmlBody=$htmlBody, acronym=$acronym, " +
            "htmlBodyShort=$htmlBodyShort, trainerName=$trainerName, image=$image, cardImage=$cardImage, " +
            "isNew=$isNew, programGroup=$programGroup, discipline=$discipline, " +
            "workoutsPerWeek=$workoutsPerWeek, averageWorkoutDuration=$averageWorkoutDuration, " +
            "difficultyLevel=$difficultyLevel, attributes=$attributes)"

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeLong(id)
            writeString(name)
            writeString(codeName)
            writeString(htmlBody)
            writeString(acronym)
            writeString(htmlBodyShort)
            writeString(trainerName)
            writeString(image)
            writeString(cardImage)
            writeInt(if (isNew) 1 else 0)
            // Inside run, writeToParcel resolves to programGroup's own method, while writeInt
            // still reaches the parcel. run returns Unit, which is not null, so the elvis branch
            // writes 0 only when programGroup is null.
            programGroup?.run {
                writeInt(1)
                writeToParcel(parcel, flags)
            } ?: parcel.writeInt(0)
            writeString(discipline)
            writeInt(workoutsPerWeek)
            writeInt(averageWorkoutDuration)
            writeString(difficultyLevel)
            // Writes the presence flag, then the count, then each attribute, matching the loop in
            // the Parcel constructor.
            attributes?.run {
                parcel.writeInt(1)
                parcel.writeInt(size)
                forEach { it.writeToParcel(parcel, flags) }
            } ?: parcel.writeInt(0)
        }
    }

    /**
     * Android finds this object through the static CREATOR field to rebuild instances; newArray
     * returns an array filled with nulls.
     */
    companion object CREATOR : Parcelable.Creator<ProgramSummary> {
        override fun createFromParcel(parcel: Parcel): ProgramSummary {
            return ProgramSummary(parcel)
        }

        override fun newArray(size: Int): Array<ProgramSummary?> {
            return arrayOfNulls(size)
        }
    }
}
