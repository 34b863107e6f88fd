/*
 * Routes a tap on a getting-started checklist row to its handler, chosen by the integer action
 * fixed when the listener is built. One class serves many rows by switching on that code, so each
 * row's view needs its own instance.
 */
package com.evvenix.sweatwithkayla.settings

import android.content.Intent
import android.net.Uri
import android.view.View
import com.evvenix.sweatwithkayla.R
import com.evvenix.sweatwithkayla.globals.GlobalApp
import com.evvenix.sweatwithkayla.support.ZendeskChat
import com.evvenix.sweatwithkayla.utils.LocaleUtils

/**
 * The action code never changes for the life of the listener, and the view passed to onClick is
 * ignored, so only the code decides what happens.
 */
class GettingStartedClickListener(
    private val activity: GettingStartedChecklistActivity,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Codes 0 to 5 map to fixed handlers; any other value, negatives included, falls through
        // to starting a chat tagged "getting_started_checklist".
        when (action) {
            0 -> activity.onBackButtonClicked()
            1 -> {
                GlobalApp.onTutorialsOpened()
                val intent = Intent(activity, TutorialCollectionActivity::class.java)
                activity.launchActivity(intent, false)
                GettingStartedChecklistActivity.trackChecklistItemClick("tutorials")
            }
            2 -> GettingStartedChecklistActivity.onProgramItemClicked(activity)
            3 -> GettingStartedChecklistActivity.onGoalsItemClicked(activity)
            4 -> GettingStartedChecklistActivity.onCommunityItemClicked(activity)
            5 -> {
                // The user's language tag fills the string resource's format placeholder, so the
                // support page address varies by locale.
                val url = activity.getString(R.string.getting_started_support_url, LocaleUtils.getUserLanguageTag())
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                activity.launchActivity(intent, false)
            }
            else -> ZendeskChat.startChat(activity, "getting_started_checklist")
        }
    }
}
