/*
 * Handles taps on profile settings rows by an integer action fixed at construction: it opens a
 * picker through ProfileSettingsHelper, starts another screen, or hands off to ProfileActivity.
 * Picker branches are gated by activity.canEditProfile() and log a screen view before showing
 * anything. Screens that return data are started with startActivityForResult and request codes
 * defined on ProfileActivity, so its result handling can tell them apart.
 */
package com.evvenix.sweatwithkayla.settings

import android.content.Intent
import android.view.View
import com.evvenix.sweatwithkayla.GuestLoginActivity
import com.evvenix.sweatwithkayla.NameSaveActivity
import com.evvenix.sweatwithkayla.analytics.events.EventLogger
import com.evvenix.sweatwithkayla.globals.GlobalUser
import com.evvenix.sweatwithkayla.login.SignupDobHelper
import com.evvenix.sweatwithkayla.onboarding.prenatal.PrenatalSurveyActivity
import com.evvenix.sweatwithkayla.subscription.SubscriptionHelper
import com.evvenix.sweatwithkayla.utils.ProfileSettingsHelper

class ProfileClickListener(
    private val activity: ProfileActivity,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Any code outside 0 to 12 reaches the final branch, which opens the weight picker with
        // mode 1, so an unknown code still shows a picker rather than doing nothing.
        when (action) {
            0 -> activity.onBackButtonClicked()
            // When canEditProfile() is false the tap does nothing, not even the screen-view log.
            // The second argument to showWeightPicker selects the variant: 2 here beside
            // GoalWeightPicker, 0 beside StartingWeightPicker and 1 beside WeightPicker.
            1 -> if (activity.canEditProfile()) {
                EventLogger.logScreenView("GoalWeightPicker", false)
                ProfileSettingsHelper.showWeightPicker(activity, 2)
            }
            2 -> if (activity.canEditProfile()) {
                EventLogger.logScreenView("DietPicker", false)
                // The screen view is logged before the subscription check, so a user who only sees
                // the subscribe prompt is still counted under DietPicker.
                if (!SubscriptionHelper.isSubscribed()) {
                    SubscriptionHelper.showSubscribePrompt(activity)
                } else {
                    ProfileSettingsHelper.showDietPicker(activity)
                }
            }
            3 -> if (activity.canEditProfile()) {
                EventLogger.logScreenView("UnitPicker", false)
                ProfileSettingsHelper.showUnitPicker(activity)
            }
            // Guest login, language, date of birth, prenatal survey, account deletion, code 9 and
            // name skip the canEditProfile() check, so they respond even when editing is blocked.
            4 -> activity.startActivityForResult(Intent(activity, GuestLoginActivity::class.java), ProfileActivity.REQUEST_GUEST_LOGIN)
            5 -> {
                EventLogger.logScreenView("LanguagePicker", false)
                ProfileSettingsHelper.showLanguagePicker(activity)
            }
            // GlobalUser.getUser() is read at tap time, so the picker opens on the date of birth
            // stored at that moment.
            6 -> SignupDobHelper.showDobPicker(activity, activity.supportFragmentManager, GlobalUser.getUser().dob)
            7 -> {
                // The "from" extra set to "profile" tells the survey screen where it was opened
                // from.
                val intent = Intent(activity, PrenatalSurveyActivity::class.java).putExtra("from", "profile")
                activity.startActivityForResult(intent, ProfileActivity.REQUEST_PRENATAL_SURVEY)
            }
            // Account deletion starts without a request code, so ProfileActivity receives no
            // result for it.
            8 -> activity.startActivity(Intent(activity, DeleteAccountActivity::class.java))
            9 -> ProfileActivity.handleProfileOption(activity)
            10 -> activity.startActivityForResult(Intent(activity, NameSaveActivity::class.java), ProfileActivity.REQUEST_NAME)
            11 -> if (activity.canEditProfile()) {
                EventLogger.logScreenView("HeightPicker", false)
                ProfileSettingsHelper.showHeightPicker(activity)
            }
            12 -> if (activity.canEditProfile()) {
                EventLogger.logScreenView("StartingWeightPicker", false)
                ProfileSettingsHelper.showWeightPicker(activity, 0)
            }
            else -> if (activity.canEditProfile()) {
                EventLogger.logScreenView("WeightPicker", false)
                ProfileSettingsHelper.showWeightPicker(activity, 1)
            }
        }
    }
}
