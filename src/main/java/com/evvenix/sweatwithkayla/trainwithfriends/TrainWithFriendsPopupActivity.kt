/*
 * A full-screen popup, opened through popUp with a source tag, shows one invite button. Tapping it
 * hands the stored source to an InviteHelper, ties the button's loading state to that helper's
 * progress and starts the invite. The screen slides up on open and down on close.
 */
package com.evvenix.sweatwithkayla.trainwithfriends

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.evvenix.sweatwithkayla.R
import com.evvenix.sweatwithkayla.SweatActivity
import com.evvenix.sweatwithkayla.databinding.ActivityTrainWithFriendsPopupBinding
import com.evvenix.sweatwithkayla.referrals.InviteHelper
import com.evvenix.sweatwithkayla.ui.components.navigation.NavigationBar
import com.evvenix.sweatwithkayla.utils.WindowHelper

class TrainWithFriendsPopupActivity : SweatActivity() {
    companion object {
        const val TAG = "TrainWithFriendPopup"
        const val EXTRA_SOURCE = "source"

        const val SOURCE_POST_WORKOUT = "post_workout"
        const val SOURCE_SUMMARY = "sweat_summary"
        const val SOURCE_PROFILE = "profile"
        const val SOURCE_DASHBOARD = "workout_dashboard"
        const val SOURCE_PLANNER = "planner"

        @JvmStatic
        fun popUp(context: Context?, source: String) {
            // A null context makes the call do nothing, so no activity is started.
            if (context == null) return
            context.startActivity(
                Intent(context, TrainWithFriendsPopupActivity::class.java)
                    .putExtra(EXTRA_SOURCE, source)
            )
        }
    }

    lateinit var binding: ActivityTrainWithFriendsPopupBinding
    lateinit var source: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing intent or extra gives an empty string, so source is always set before
        // shareInvite reads it.
        source = intent?.getStringExtra(EXTRA_SOURCE).orEmpty()

        binding = setContentViewWithNavigationBarDatabinding(
            R.layout.activity_train_with_friends_popup,
            NavigationBar.Builder()
                .backButton({ onBackPressed() }, true)
                .build(this)
        )

        binding.gradientButtonLayout.buttonText = getString(R.string.invite_friends_dashboard)
        binding.gradientButtonLayout.button.setOnClickListener { shareInvite() }

        WindowHelper.setDarkStatusBar(this)
    }

    override fun setShowTransition() {
        // The previous screen stays still while this one slides up. setCloseTransition reverses
        // the motion.
        overridePendingTransition(R.anim.push_up_in, R.anim.stay)
    }

    override fun setCloseTransition() {
        overridePendingTransition(R.anim.stay, R.anim.push_down_out)
    }

    override fun isDeeplinkHandler(): Boolean = true

    /**
     * Each tap builds a new helper and a new observer, both tied to this activity's lifecycle.
     */
    fun shareInvite() {
        val inviteHelper = InviteHelper(this, source).also {
            // The button shows its loading state while the helper reports true and returns to
            // normal when it reports false.
            it.getInvitingFriends().observe(this) { isLoading ->
                binding.gradientButtonLayout.button.showLoading(isLoading)
            }
        }
        inviteHelper.inviteFriends()
    }
}
