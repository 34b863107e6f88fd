/*
 * Hosts TrainWithFriendsFragment under a navigation bar and passes it the source string that
 * launch puts into the intent.
 */
package com.evvenix.sweatwithkayla.referrals.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.evvenix.sweatwithkayla.R
import com.evvenix.sweatwithkayla.SweatActivity
import com.evvenix.sweatwithkayla.trainwithfriends.TrainWithFriendsFragment
import com.evvenix.sweatwithkayla.ui.components.navigation.NavigationBar

/**
 * Invites friends, for a user who has referred nobody yet or wants to refer more: the invite
 * screen with the text for where it was opened from.
 */
class ReferFriendsActivity : SweatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentViewWithNavigationBar(
            R.layout.refer_friends_activity,
            NavigationBar.Builder()
                .title(R.string.invite_friends_dashboard)
                .backButton({ onBackPressed() })
                .build(this)
        )
        // Runs only on a fresh start; after recreation the fragment manager restores the fragment
        // with its arguments, and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            val fragment = TrainWithFriendsFragment().apply {
                arguments = Bundle().apply {
                    putString(TrainWithFriendsFragment.ARG_SOURCE, intent.getStringExtra(EXTRA_SOURCE))
                }
            }
            supportFragmentManager.beginTransaction()
                .add(R.id.refer_friends_container, fragment)
                .commit()
        }
    }

    companion object {
        private const val EXTRA_SOURCE = "source"

        /**
         * JvmStatic lets Java callers write ReferFriendsActivity.launch; an intent started without
         * the extra gives the fragment a null source.
         */
        @JvmStatic
        fun launch(activity: Activity, source: String) {
            activity.startActivity(Intent(activity, ReferFriendsActivity::class.java).putExtra(EXTRA_SOURCE, source))
        }
    }
}
