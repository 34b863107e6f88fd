package com.evvenix.sweatwithkayla.payment.billing.billingservice.google

import app.fcm.params.g1_2

import android.app.Activity
import android.text.TextUtils

import com.google.android.gms.internal.play_billing.s_2
import com.google.android.gms.internal.play_billing.w_2
import com.google.firebase.messaging.z_2
import com.evvenix.sweatwithkayla.globals.GlobalUser
import com.evvenix.sweatwithkayla.payment.billing.billingservice.BillingService
import com.evvenix.sweatwithkayla.payment.billing.model.BillingPurchase

import holder.b_2

import i7.t_2

import app.format.a_2
import app.format.d_2
import app.format.e_2
import app.format.j_2

// Builds the billing flow for the matching offer or base plan and launches the purchase.
internal fun makePurchaseLambda(
    callback: BillingService.MakePurchaseCallback,
    billingClient: a_2,
    activity: Activity,
    purchase: BillingPurchase?,
    offerOrBasePlanId: String,
    replacementMode: Int
): (e_2, List<j_2>) -> Unit =
    { billingResult, productDetailsList ->
        if (billingResult.a == 0) {
            // Only the first product details entry is used; any others are ignored.
            val productDetails = productDetailsList.firstOrNull()
            if (productDetails != null) {
                // Prefer the offer with this id, then the base plan with this id and no offer.
                val offerDetails = productDetails.h
                // The first match wins. For example, "freetrial" matches an offer, while "p1m"
                // matches no offer and falls through to the base plan entry that has no offer.
                val offerToken = offerDetails?.firstOrNull { it.b == offerOrBasePlanId }?.c
                    ?: offerDetails?.firstOrNull { it.a == offerOrBasePlanId && it.b == null }?.c
                if (offerToken != null) {
                    val params = z_2(10, false)
                    val defaultUpdateParams = androidx.appcompat.widget.a_2()
                    defaultUpdateParams.a = 0
                    // With no purchase, these defaults stay in place. Because b is true, the check
                    // below passes without an old token, and replacementMode is not used.
                    defaultUpdateParams.b = true
                    params.e = defaultUpdateParams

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
                        // A non-null purchase must carry a non-empty purchaseToken, or this
                        // throws.
                        if (!hasOldToken && !hasExternal) {
                            throw IllegalArgumentException(
                                "Old SKU purchase information(token/id) or original external transaction id must be provided."
                            )
                        }
                        val oldSkuParams = g1_2()
                        oldSkuParams.b = oldToken
                        oldSkuParams.c = replacementMode
                        val updateParamsBuilder = androidx.appcompat.widget.a_2()
                        updateParamsBuilder.c = oldSkuParams.b
                        // replacementMode goes into a here and is later copied into
                        // oldSkuPurchaseInfo.c.
                        updateParamsBuilder.a = oldSkuParams.c
                        params.e = updateParamsBuilder

                        val accountId = purchase.accountId
                        if (accountId != null) {
                            // The purchase's account id takes precedence over the signed-in user's
                            // id.
                            params.b = accountId
                            accountIdSet = true
                        }
                    }
                    // Without an account id from the purchase, fall back to the signed-in user.
                    if (!accountIdSet) {
                        val user = GlobalUser.getUser()
                        if (user != null) {
                            // If there is no user either, params.b is left unset.
                            params.b = user.id.toString()
                        }
                    }

                    params.c = offerOrBasePlanId

                    val productParamsBuilder = b_2()
                    productParamsBuilder.a_3 = productDetails
                    if (productDetails.a() != null) {
                        val oneTimeOfferToken = productDetails.a()!!.a
                        if (oneTimeOfferToken != null) {
                            productParamsBuilder.b = oneTimeOfferToken
                        }
                    }
                    if (TextUtils.isEmpty(offerToken)) {
                        throw IllegalArgumentException("offerToken can not be empty")
                    }
                    // The matched offerToken always ends up as b, whatever was set just above.
                    productParamsBuilder.b = offerToken
                    val listOfDetailsParams = ArrayList(listOf(d_2(productParamsBuilder)))
                    params.d = listOfDetailsParams
                    if (listOfDetailsParams.isEmpty()) {
                        throw IllegalArgumentException("Details of the products must be provided.")
                    }
                    val productDetailsParamsList = params.d as ArrayList<*>?
                    if (productDetailsParamsList != null) {
                        for (productDetailsParams in productDetailsParamsList) {
                            if (productDetailsParams == null) {
                                throw IllegalArgumentException("ProductDetailsParams cannot be null.")
                            }
                        }
                    }

                    // Same checks the billing library's builders run before building the flow params.
                    val flowParams = t_2(2)
                    // The list holds exactly one element here, so index 0 is always present.
                    val firstProductDetailsParams = (params.d as ArrayList<*>)[0] as d_2
                    // True only when the first product's packageName field is non-empty.
                    flowParams.b = !firstProductDetailsParams.a.b.optString("packageName").isEmpty()
                    flowParams.c = params.b as String?
                    flowParams.d = params.c as String?
                    val updateParams = params.e as androidx.appcompat.widget.a_2
                    val hasOldSkuId = !(TextUtils.isEmpty(updateParams.c as String?) && TextUtils.isEmpty(null))
                    val hasExternalOfferId = !TextUtils.isEmpty(null)
                    if (hasOldSkuId && hasExternalOfferId) {
                        throw IllegalArgumentException(
                            "Please provide Old SKU purchase information(token/id) or original external transaction id, not both."
                        )
                    }
                    // After a purchase, updateParams.c holds the already-checked non-empty token,
                    // so this passes in both paths.
                    if (!updateParams.b && !hasOldSkuId && !hasExternalOfferId) {
                        throw IllegalArgumentException(
                            "Old SKU purchase information(token/id) or original external transaction id must be provided."
                        )
                    }
                    val oldSkuPurchaseInfo = g1_2()
                    oldSkuPurchaseInfo.b = updateParams.c as String?
                    oldSkuPurchaseInfo.c = updateParams.a
                    flowParams.e = oldSkuPurchaseInfo
                    flowParams.g = ArrayList()
                    val finalDetailsParams = params.d as ArrayList<*>?
                    flowParams.f = if (finalDetailsParams != null) {
                        s_2.x(finalDetailsParams)
                    } else {
                        w_2.e
                    }

                    val launchResult = billingClient.c(activity, flowParams)
                    // A successful launch calls nothing on callback here; only failures are
                    // reported.
                    if (launchResult.a != 0) {
                        val mapped = GoogleBillingClient.mapErrorCode(
                            launchResult.a,
                            4
                        )
                        val errMsg = launchResult.c
                        callback.onError(mapped, errMsg)
                    }
                } else {
                    // No offer or base plan matched offerOrBasePlanId, so this reports error 4
                    // with an empty message.
                    callback.onError(
                        4,
                        ""
                    )
                }
            } else {
                callback.onError(
                    4,
                    "Product details not found"
                )
            }
        } else {
            // Any other result code from the query is reported as error 4 with the result's own
            // message.
            val errMsg = billingResult.c
            callback.onError(4, errMsg)
        }
    }
