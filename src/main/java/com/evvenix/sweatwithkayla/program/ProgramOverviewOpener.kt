/*
 * Sends a chosen program to the next onboarding screen with the survey context it carries, and is
 * itself Parcelable so a host screen can keep it. openProgramOverview first checks the user's
 * current program: if it is post-pregnancy and differs from the chosen one, a warning dialog
 * holding the chosen program is shown and navigation stops. Confirming that dialog goes back
 * through setUpListenerOnAttachFragment, which calls openProgramOverview again with warnings off.
 * Post-pregnancy programs go to the survey activity with all carried data; other programs go to
 * the confirmation screen without surveys or week data. writeToParcel and CREATOR must write and
 * read fields in the same order, using int presence flags for nullable objects.
 */
package com.evvenix.sweatwithkayla.program

import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.fragment.app.Fragment
import com.evvenix.sweatwithkayla.R
import com.evvenix.sweatwithkayla.SweatActivity
import com.evvenix.sweatwithkayla.analytics.events.EventLogger
import com.evvenix.sweatwithkayla.entities.Program
import com.evvenix.sweatwithkayla.entities.Survey
import com.evvenix.sweatwithkayla.entities.WeekRecommencementData
import com.evvenix.sweatwithkayla.globals.GlobalUser
import com.evvenix.sweatwithkayla.onboarding.OnboardingProgramConfirmationActivity
import com.evvenix.sweatwithkayla.onboarding.PostPregnancySurveyActivity
import com.evvenix.sweatwithkayla.ui.components.DialogModal
import com.evvenix.sweatwithkayla.utils.ParcelableUtils
import java.io.Serializable
import org.parceler.Parcels

class ProgramOverviewOpener : Parcelable {
    /**
     * Mutable after construction and forwarded only on the post-pregnancy route.
     */
    var surveys: ArrayList<Survey>? = null
    private val surveyResults: Serializable?
    private val from: String?
    private val fromOnboarding: Boolean
    private val weekRecommencementData: WeekRecommencementData?

    constructor(
        surveys: ArrayList<Survey>?,
        surveyResults: Serializable? = null,
        from: String?,
        fromOnboarding: Boolean = false,
        weekRecommencementData: WeekRecommencementData? = null
    ) {
        this.surveys = surveys
        this.surveyResults = surveyResults
        this.from = from
        this.fromOnboarding = fromOnboarding
        this.weekRecommencementData = weekRecommencementData
    }

    fun openProgramOverview(activity: SweatActivity, program: Program, showWarnings: Boolean = true) {
        GlobalUser.getUser()?.program?.let {
            // Warns only when the current program is post-pregnancy and the new one has a
            // different id; with no user or no current program the check is skipped entirely.
            if (showWarnings && it.isPostPregnancy && program.id != it.id) {
                val args = Bundle()
                // The program goes into the dialog arguments so it can be read back when the
                // positive button is handled.
                args.putParcelable(ARG_PROGRAM, Parcels.wrap(program))
                DialogModal.popUpCustom(
                    activity.supportFragmentManager,
                    activity.getString(R.string.post_pregnancy_program_warning_title),
                    activity.getString(R.string.post_pregnancy_program_warning_details),
                    null,
                    activity.getString(R.string.post_pregnancy_program_warning_continue),
                    activity.getString(R.string.close),
                    POST_PREGNANCY_PROGRAM_WARNING_TAG,
                    args
                )
                EventLogger.log("SWKAppEventNamePostPregnancyWarning")
                // Stops here; navigation happens only if the user confirms the dialog.
                return
            }
        }
        if (program.isPostPregnancy) {
            activity.startActivity(Intent(activity, PostPregnancySurveyActivity::class.java)
                .putParcelableArrayListExtra("surveys", ParcelableUtils.wrap(surveys))
                .putExtra("program", Parcels.wrap(program))
                .putExtra("survey_results", surveyResults)
                .putExtra("weekRecommencementData", weekRecommencementData as Parcelable?)
                .putExtra("from_onboarding", fromOnboarding)
                .putExtra("from", from)
            )
        } else {
            // surveys and weekRecommencementData are not passed on this route.
            activity.startActivity(Intent(activity, OnboardingProgramConfirmationActivity::class.java)
                .putExtra("program", Parcels.wrap(program))
                .putExtra("survey_results", surveyResults)
                .putExtra("from_onboarding", fromOnboarding)
                .putExtra("from", from)
            )
        }
    }

    /**
     * Hosts call this as fragments attach; matching the tag links a warning dialog, including one
     * the FragmentManager restores, back to this opener.
     */
    fun setUpListenerOnAttachFragment(fragment: Fragment) {
        val tag = fragment.tag
        if (POST_PREGNANCY_PROGRAM_WARNING_TAG == tag) {
            (fragment as DialogModal).setDialogListener(object : DialogModal.DialogListener {
                override fun onPositiveButtonClicked() {
                    fragment.getArguments()?.apply {
                        Parcels.unwrap<Program>(getParcelable(ARG_PROGRAM))?.let {
                            // showWarnings is false so the same warning is not shown again after
                            // the user has confirmed it.
                            openProgramOverview(fragment.activity as SweatActivity, it, false)
                        }
                    }
                }
                override fun onNegativeButtonClicked() {
                    // do nothing
                }
                override fun onNeutralButtonClicked() {
                    // do nothing
                }
            })
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writes 0 for null, or 1 followed by the count and each survey, so the reader knows how
        // many surveys follow.
        if (surveys == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(surveys!!.size)
            for (survey in surveys!!)
                survey.writeToParcel(dest, flags)
        }
        // The order from here on must match createFromParcel exactly, or every later field is read
        // from the wrong position.
        dest.writeSerializable(surveyResults)
        dest.writeString(from)
        dest.writeInt(if (fromOnboarding) 1 else 0)
        if (weekRecommencementData == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            weekRecommencementData.writeToParcel(dest, flags)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ProgramOverviewOpener> = object : Parcelable.Creator<ProgramOverviewOpener> {
            override fun createFromParcel(source: Parcel): ProgramOverviewOpener {
                var surveys: ArrayList<Survey>? = null
                val hasSurveys = source.readInt() != 0
                if (hasSurveys) {
                    val surveyLen = source.readInt()
                    // For example, a flag of 1 followed by a count of 2 makes this loop read two
                    // surveys before it moves on to surveyResults.
                    surveys = ArrayList(surveyLen)
                    for (i in 0 until surveyLen)
                        surveys.add(Survey.CREATOR.createFromParcel(source))
                }
                val surveyResults = source.readSerializable()
                val from = source.readString()
                val fromOnboarding = source.readInt() != 0
                // A value of 1 means a WeekRecommencementData follows; 0 means it was null and
                // nothing more is read.
                val hasWeekRecommencementData = source.readInt() != 0
                val weekRecommencementData = if (hasWeekRecommencementData) {
                    WeekRecommencementData.CREATOR.createFromParcel(source)
                } else {
                    null
                }
                return ProgramOverviewOpener(surveys, surveyResults, from, fromOnboarding, weekRecommencementData)
            }

            override fun newArray(size: Int): Array<ProgramOverviewOpener?> {
                return arrayOfNulls(size)
            }
        }
        const val POST_PREGNANCY_PROGRAM_WARNING_TAG = "post_pregnancy_program_warning_tag"
        const val ARG_PROGRAM = "arg_program"
    }
}
