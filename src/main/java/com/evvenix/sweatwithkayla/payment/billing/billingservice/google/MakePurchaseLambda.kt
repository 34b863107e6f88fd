/*
 * Returns a callback that takes the result of a product details query and launches the Play
 * purchase flow from activity. It picks the offer or base plan whose id is offerOrBasePlanId, then
 * builds BillingFlowParams around it. A non-null purchase turns the flow into a replacement of
 * that subscription using replacementMode. The account id comes from the purchase or, failing
 * that, from GlobalUser. Failures before or during launch go to callback.onMakePurchasesFinished;
 * a successful launch reports nothing here. Bad inputs throw IllegalArgumentException from inside
 * the callback.
 */
package com.evvenix.sweatwithkayla.payment.billing.billingservice.google

import android.app.Activity
import android.text.TextUtils

import com.evvenix.sweatwithkayla.globals.GlobalUser
import com.evvenix.sweatwithkayla.payment.billing.billingservice.BillingService
import com.evvenix.sweatwithkayla.payment.billing.model.BillingPurchase

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails

// Builds the billing flow for the matching offer or base plan and launches the purchase.
internal fun makePurchaseLambda(
    callback: BillingService.MakePurchaseCallback,
    billingClient: BillingClient,
    activity: Activity,
    purchase: BillingPurchase?,
    offerOrBasePlanId: String,
    replacementMode: Int
): (BillingResult, List<ProductDetails>) -> Unit =
    { billingResult, productDetailsList ->
        if (billingResult.responseCode == 0) {
            // Only the first returned product is used; any others in the list are ignored.
            val productDetails = productDetailsList.firstOrNull()
            if (productDetails != null) {
                // Prefer the offer with this id, then the base plan with this id and no offer.
                val offerDetails = productDetails.subscriptionOfferDetails
                // The offer id is matched first. For example, "introprice" matches an offer, while
                // "p1m" matches no offer and then finds the base plan entry whose basePlanId is
                // "p1m" and whose offerId is null.
                val offerToken = offerDetails?.firstOrNull { it.offerId == offerOrBasePlanId }?.offerToken
                    ?: offerDetails?.firstOrNull { it.basePlanId == offerOrBasePlanId && it.offerId == null }?.offerToken
                if (offerToken != null) {
                    // With no purchase, no subscription update is set, and replacementMode is not
                    // used.
                    val params = BillingFlowParams.newBuilder()

                    var accountIdSet = false
                    if (purchase != null) {
                        val oldToken = purchase.purchaseToken
                        val hasOldToken = !TextUtils.isEmpty(oldToken)
                        val hasExternal = !TextUtils.isEmpty(null)
                        if (hasOldToken && hasExternal) {
                            throw IllegalArgumentException(
                                "Please provide Old SKU purchase information(token/id) or original external transaction id, not both."
                            )
                        }
                        // A purchase passed in must carry a non-empty purchaseToken, or this
                        // throws.
                        if (!hasOldToken && !hasExternal) {
                            throw IllegalArgumentException(
                                "Old SKU purchase information(token/id) or original external transaction id must be provided."
                            )
                        }
                        // The old token plus replacementMode tell Play which subscription this
                        // purchase replaces and how.
                        val oldSkuParams = BillingFlowParams.SubscriptionUpdateParams.newBuilder()
                            .setOldPurchaseToken(oldToken)
                            .setSubscriptionReplacementMode(replacementMode)
                            .build()
                        params.setSubscriptionUpdateParams(oldSkuParams)

                        // A null accountId here leaves accountIdSet false, so the signed-in user's
                        // id is used below.
                        val accountId = purchase.accountId
                        if (accountId != null) {
                            params.setObfuscatedAccountId(accountId)
                            accountIdSet = true
                        }
                    }
                    // Without an account id from the purchase, fall back to the signed-in user.
                    if (!accountIdSet) {
                        val user = GlobalUser.getUser()
                        if (user != null) {
                            // If there is no user either, no account id is set.
                            params.setObfuscatedAccountId(user.id.toString())
                        }
                    }

                    // The chosen offer or base plan id goes with the purchase as its profile id.
                    params.setObfuscatedProfileId(offerOrBasePlanId)

                    val productParamsBuilder = BillingFlowParams.ProductDetailsParams.newBuilder()
                    productParamsBuilder.setProductDetails(productDetails)
                    // The token is non-null by now but may still be an empty string, which the
                    // builder must not receive.
                    if (TextUtils.isEmpty(offerToken)) {
                        throw IllegalArgumentException("offerToken can not be empty")
                    }
                    productParamsBuilder.setOfferToken(offerToken)
                    val listOfDetailsParams = ArrayList(listOf(productParamsBuilder.build()))
                    params.setProductDetailsParamsList(listOfDetailsParams)
                    if (listOfDetailsParams.isEmpty()) {
                        throw IllegalArgumentException("Details of the products must be provided.")
                    }

                    // build runs the billing library's checks on the flow params.
                    val flowParams = params.build()

                    // Only a non-zero launch code is handled here; code 0 ends the lambda without
                    // a callback.
                    val launchResult = billingClient.launchBillingFlow(activity, flowParams)
                    if (launchResult.responseCode != 0) {
                        // The launch code is passed through GoogleBillingClient.mapErrorCode, with
                        // 4 supplied as its second argument.
                        val mapped = GoogleBillingClient.mapErrorCode(
                            launchResult.responseCode,
                            4
                        )
                        val errMsg = launchResult.debugMessage
                        callback.onMakePurchasesFinished(mapped, errMsg)
                    }
                } else {
                    // This branch is reached when neither an offer nor an offer-less base plan
                    // matched the id. It reports code 4 with an empty message.
                    callback.onMakePurchasesFinished(
                        4,
                        ""
                    )
                }
            } else {
                callback.onMakePurchasesFinished(
                    4,
                    "Product details not found"
                )
            }
        } else {
            val errMsg = billingResult.debugMessage
            // This handles a failed product details query and passes on the library's debug
            // message with code 4.
            callback.onMakePurchasesFinished(4, errMsg)
        }
    }
