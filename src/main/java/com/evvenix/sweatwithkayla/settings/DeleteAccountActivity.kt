/*
 * Shows the delete-account screen and asks for confirmation in a DialogModal tagged TAG_CONFIRM; a
 * positive answer sends the delete-user request. The dialog listeners are set by a
 * FragmentOnAttachListener rather than where the dialog is shown, so dialogs the fragment manager
 * restores after recreation get them too. deleteAccount hides the error line and covers the screen
 * with the loading overlay. It then passes a success or error SweatResult to onResult, which is
 * built from this activity and the subscription read beforehand.
 */
package com.evvenix.sweatwithkayla.settings

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentOnAttachListener
import com.evvenix.sweatwithkayla.R
import com.evvenix.sweatwithkayla.SweatActivity
import com.evvenix.sweatwithkayla.entities.ApiError
import com.evvenix.sweatwithkayla.entities.subscription.Subscription
import com.evvenix.sweatwithkayla.globals.GlobalUser
import com.evvenix.sweatwithkayla.network.Apis
import com.evvenix.sweatwithkayla.network.SweatCall
import com.evvenix.sweatwithkayla.network.SweatCallback
import com.evvenix.sweatwithkayla.planner.db.TaggedLambda
import com.evvenix.sweatwithkayla.ui.FullScreenLoadingOverlay
import com.evvenix.sweatwithkayla.ui.components.DialogModal
import com.evvenix.sweatwithkayla.ui.components.navigation.NavigationBar
import com.evvenix.sweatwithkayla.utils.SweatResult

/**
 * Deletes the user's account on the server, after the user confirms. Once deleted, the user is
 * told (with where to cancel a subscription bought outside the app) and logged out.
 */
class DeleteAccountActivity : SweatActivity() {

    private lateinit var errorView: View

    /**
     * The "account deleted" box logs the user out when it closes, also after recreation.
     */
    private val attachListener = FragmentOnAttachListener { _, fragment ->
        if (fragment is DialogModal && fragment.tag == TAG_DELETED) {
            fragment.setOnDismissListener(DialogInterface.OnDismissListener { GlobalUser.logout() })
        } else if (fragment is DialogModal && fragment.tag == TAG_CONFIRM) {
            fragment.setDialogListener(object : DialogModal.DialogListener {
                override fun onPositiveButtonClicked() {
                    deleteAccount()
                }
            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Registered before super.onCreate, because that call restores and attaches saved
        // fragments; a listener added afterwards would miss restored dialogs.
        supportFragmentManager.addFragmentOnAttachListener(attachListener)
        super.onCreate(savedInstanceState)
        setContentViewWithNavigationBar(
            R.layout.delete_account_activity,
            NavigationBar.Builder()
                .title(R.string.delete_account_title)
                .titleAlwaysVisible()
                .backButton({ onBackPressed() })
                .build(this)
        )
        errorView = findViewById(R.id.delete_account_error)
        findViewById<View>(R.id.delete_account_button).setOnClickListener {
            DialogModal.show(
                supportFragmentManager,
                getString(R.string.delete_account_heading),
                getString(R.string.delete_account_confirm),
                getString(R.string.delete_account_button),
                getString(R.string.cancel),
                TAG_CONFIRM
            )
        }
    }

    private fun deleteAccount() {
        showError(false)
        FullScreenLoadingOverlay.show(supportFragmentManager)
        // Read before the account goes, for the wording of the message after.
        val subscription = Subscription.get()
        val onResult = TaggedLambda(7, this, subscription)
        SweatCall(this, retrofit.create(Apis.Users::class.java).deleteUser(), null).makeCall(object : SweatCallback<Void?> {
            override fun onCallSuccess(result: Void?) {
                onResult.invoke(SweatResult.success(Unit))
            }

            override fun onCallError(error: ApiError?) {
                // A missing ApiError becomes code 0 with a null message.
                onResult.invoke(SweatResult.error<Unit>(error?.code ?: 0, error?.message))
            }
        })
    }

    /**
     * Public, so it can be called from outside this class; deleteAccount hides the line before
     * each attempt.
     */
    fun showError(show: Boolean) {
        errorView.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * These tags link the dialogs to their listeners in attachListener, so they must match the
     * tags the dialogs are shown with.
     */
    companion object {
        private const val TAG_CONFIRM = "delete_account_confirm"
        private const val TAG_DELETED = "delete_account_successful"
    }
}
