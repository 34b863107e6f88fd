/*
 * Screen that starts a free trial through the users API when its button is pressed, without any
 * store purchase, and moves to onboarding when the call succeeds. The policy view's terms and
 * privacy links open web popups, with the backend locale put into each URL string. The button
 * shows loading while the request runs and is reset only on error, because on success the user
 * leaves for onboarding.
 */
package com.evvenix.sweatwithkayla.login.paywall.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.evvenix.sweatwithkayla.R
import com.evvenix.sweatwithkayla.WebViewActivity
import com.evvenix.sweatwithkayla.databinding.FragmentPaymentOpenTheGatesBinding
import com.evvenix.sweatwithkayla.entities.ApiError
import com.evvenix.sweatwithkayla.entities.FreeTrialReturn
import com.evvenix.sweatwithkayla.fragment.BaseFragment
import com.evvenix.sweatwithkayla.network.Apis
import com.evvenix.sweatwithkayla.utils.NetworkCallback
import com.evvenix.sweatwithkayla.utils.NetworkUtils
import com.evvenix.sweatwithkayla.onboarding.PreOnboardingActivity
import com.evvenix.sweatwithkayla.ui.widget.PolicyView
import com.evvenix.sweatwithkayla.utils.ApiLogicHandler
import com.evvenix.sweatwithkayla.utils.LocaleUtils

class OpenTheGatesPaymentFragment : BaseFragment() {

    /**
     * Set in onCreateView. Reading it before then throws because it is lateinit.
     */
    lateinit var binding: FragmentPaymentOpenTheGatesBinding
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentPaymentOpenTheGatesBinding.inflate(inflater, container, false)

        binding.startTrialButton.setOnClickListener {
            startFreeTrial()
        }
        binding.policy.setPolicyCallback(object: PolicyView.PolicyCallback {
            override fun showTermsOfService() {
                // The URL resource is formatted with the backend locale, so each language gets its
                // own terms page.
                WebViewActivity.popupWebPage(
                    lifecycleActivity,
                    getString(
                        R.string.terms_of_service_url,
                        LocaleUtils.getLocaleForBackend(context)
                    ),
                    this@OpenTheGatesPaymentFragment.getString(R.string.terms_of_use)
                )
            }

            override fun showPrivacyPolicy() {
                WebViewActivity.popupWebPage(
                    lifecycleActivity,
                    getString(
                        R.string.privacy_policy_url,
                        LocaleUtils.getLocaleForBackend(context)
                    ),
                    this@OpenTheGatesPaymentFragment.getString(R.string.privacy_policy)
                )
            }
        })

        return binding.root
    }

    private fun startFreeTrial() {
        binding.startTrialButton.showLoading(true)
        // The call is queued asynchronously with 7 as its argument, and NetworkCallback sends the
        // outcome to either onResult or handleError.
        NetworkUtils.getRetrofit().create(Apis.Users::class.java).startFreeTrial(7).enqueue(object: NetworkCallback<FreeTrialReturn>(sweatActivity){
            override fun onResult(result: FreeTrialReturn) {
                // Loading is not turned off here, since the flow continues in the onboarding
                // activity.
                PreOnboardingActivity.launchToOnboard(lifecycleActivity as Context)
            }

            override fun handleError(error: ApiError?) {
                // The button is enabled again so the user can retry, and the error is then passed
                // to the shared API error handler with the activity.
                binding.startTrialButton.showLoading(false)
                ApiLogicHandler.processError(error, sweatActivity)
            }
        })
    }
}
