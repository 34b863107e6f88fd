package com.evvenix.sweatwithkayla.health

import android.app.Activity
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.evvenix.sweatwithkayla.R
import com.evvenix.sweatwithkayla.SweatActivity
import com.evvenix.sweatwithkayla.WebViewActivity
import com.evvenix.sweatwithkayla.globals.GlobalApp
import com.evvenix.sweatwithkayla.ui.components.DialogModal
import com.evvenix.sweatwithkayla.utils.LocaleUtils

/**
 * Asks the user's consent before health data is read. Agreeing stores the consent and finishes
 * with RESULT_OK; declining is confirmed first and finishes with RESULT_CANCELED.
 */
class GdprConsentActivity : SweatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_gdpr_consent)
        findViewById<android.view.View>(R.id.gdpr_info)?.setOnClickListener(GdprConsentClickListener(this, 0))
        findViewById<android.view.View>(R.id.gdpr_close)?.setOnClickListener(GdprConsentClickListener(this, 1))
        findViewById<android.view.View>(R.id.gdpr_accept)?.setOnClickListener(GdprConsentClickListener(this, 2))
        findViewById<android.view.View>(R.id.gdpr_decline)?.setOnClickListener(GdprConsentClickListener(this, 3))
        findViewById<android.view.View>(R.id.gdpr_learn_more)?.setOnClickListener(GdprConsentClickListener(this, 4))
        // The confirmation of a decline may be re-created with the screen, so its listener is set
        // whenever it attaches.
        supportFragmentManager.addFragmentOnAttachListener { _: FragmentManager, fragment ->
            if (fragment.tag == CONFIRM_DIALOG_TAG) {
                (fragment as? DialogModal)?.setDialogListener(object : DialogModal.DialogListener {
                    override fun onPositiveButtonClicked() {
                        setResult(Activity.RESULT_CANCELED)
                        finish()
                    }
                })
            }
        }
    }

    /**
     * Explains which data the consent covers.
     */
    fun showToolTip() {
        DialogModal.show(
            supportFragmentManager,
            getString(R.string.gdpr_consent_which_data),
            getString(R.string.gdpr_consent_which_data_details),
            getString(R.string.ok),
            null,
            TOOLTIP_TAG
        )
    }

    fun acceptConsent() {
        GlobalApp.getSharedPreferences().edit().putBoolean(PREFS_HEALTH_CONSENT, true).apply()
        setResult(Activity.RESULT_OK)
        finish()
    }

    companion object {
        const val PREFS_HEALTH_CONSENT = "gdpr_health_consent"
        private const val CONFIRM_DIALOG_TAG = "confirm_dialog"
        private const val TOOLTIP_TAG = "gdpr_tooltip"

        /**
         * Opens the privacy policy in the user's language.
         */
        @JvmStatic
        fun learnMore(activity: GdprConsentActivity) {
            WebViewActivity.showWebPage(
                activity,
                activity.getString(R.string.privacy_policy_url, LocaleUtils.getUserLanguageTag())
            )
        }
    }
}
