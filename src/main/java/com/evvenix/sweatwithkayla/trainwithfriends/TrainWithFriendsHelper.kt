package com.evvenix.sweatwithkayla.trainwithfriends

import com.evvenix.sweatwithkayla.globals.GlobalApp
import com.evvenix.sweatwithkayla.globals.GlobalUser
import com.evvenix.sweatwithkayla.network.SweatCallback
import com.evvenix.sweatwithkayla.referrals.AttributeReferral
import com.evvenix.sweatwithkayla.referrals.model.ReferralsRepository

/**
 * Credits the friend whose invite link brought the user in: a membership the user buys is
 * attributed to that friend on the server. The product is kept until the attribution succeeds, so
 * it can be tried again once the user (or the referral) is known.
 */
object TrainWithFriendsHelper {

    @JvmStatic
    fun attribute(productId: String) {
        GlobalApp.setReferralProduct(productId)
        val attribution = GlobalApp.getReferralAttribution()
        if (GlobalApp.isReferralAttributed() || !attribution.isAvailable() || !GlobalUser.isLoggedIn()) {
            return
        }
        val referrerId = attribution.referrerId.toLongOrNull() ?: return
        ReferralsRepository.attribute(AttributeReferral(referrerId, attribution.shortLink, productId), attribution.source)
            .makeCall(object : SweatCallback<Void?> {
                override fun onCallSuccess(result: Void?) {
                    GlobalApp.setReferralAttributed(true)
                    GlobalApp.setReferralProduct("")
                }
            })
    }

    /**
     * The logged-in user changed (e.g. a guest got an account): a purchase still waiting to be
     * attributed is tried again.
     */
    @JvmStatic
    fun onUserUpdated() {
        val product = GlobalApp.getReferralProduct()
        if (!GlobalApp.isReferralAttributed() && !product.isNullOrEmpty()) {
            attribute(product)
        }
    }
}
