/*
 * Builds named analytics events for the paywall, subscription, billing and WTS flows and hands
 * each to EventLogger, with some methods also reporting to the Facebook, AppsFlyer and Emarsys
 * helpers or to Crashlytics. Each method reads the GooglePlan or BillingProduct it is given, the
 * current user from GlobalUser and, for purchases, the sign-up type from GlobalSubscription. It
 * adds these as fields to an AppEvent.Builder and logs the built event. The GooglePlan methods and
 * the BillingProduct methods below them emit the same event names, and the BillingProduct ones add
 * a product code. Neither failure method stops at its own event: each then emits a PaywallError
 * event. The object keeps no mutable state, only two fallback strings.
 */
package com.evvenix.sweatwithkayla.login.paywall

import com.android.billingclient.api.Purchase
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.evvenix.sweatwithkayla.analytics.AnalyticsEventHelper
import com.evvenix.sweatwithkayla.analytics.EmarsysHelper
import com.evvenix.sweatwithkayla.entities.activeworkout.AppEvent
import com.evvenix.sweatwithkayla.analytics.events.EventLogger
import com.evvenix.sweatwithkayla.entities.User
import com.evvenix.sweatwithkayla.globals.GlobalApp
import com.evvenix.sweatwithkayla.globals.GlobalSubscription
import com.evvenix.sweatwithkayla.globals.GlobalUser
import com.evvenix.sweatwithkayla.payment.billing.model.BillingProduct
import com.evvenix.sweatwithkayla.subscription.GooglePlan
import com.evvenix.sweatwithkayla.subscription.InAppPaywallPopup
import com.evvenix.sweatwithkayla.subscription.SubscriptionCenter
import com.evvenix.sweatwithkayla.utils.AppsFlyerHelper
import com.evvenix.sweatwithkayla.utils.FacebookTracking
import com.evvenix.sweatwithkayla.utils.SubscriptionUtils
import java.util.Currency
import kotlin.jvm.JvmStatic
import timber.log.Timber

object PaywallEventLogging {
    /**
     * Fallback field values: this one stands in for a null plan id or currency, and NO_USER_STRING
     * stands in for the step when GlobalUser has no user. Only some methods use them; others pass
     * nulls through or skip the field.
     */
    private const val NO_PRODUCT_STRING = "cannot get product information"
    private const val NO_USER_STRING = "cannot get user information"

    /**
     * Sends the user's sign-up type, the advertising id held by GlobalApp and the caller's
     * androidId, which is filed under the vendor-id field.
     */
    fun logSWKAppEventNameAddedDetails(androidId: String) {
        EventLogger.log(
            AppEvent.Builder("SWKAppEventNameAddedDetails")
                .addField(
                    "SWKAppEventParameterSignupType", GlobalUser.getUser().signUpType
                )
                .addField(
                    "SWKAppEventParameterAdId",
                    GlobalApp.getAdvertisingId()
                )
                .addField(
                    "SWKAppEventParameterVendorId", androidId
                )
                .build()
        )
    }

    /**
     * Each skuMap entry is copied verbatim as an extra field after the screen name, so callers
     * choose both keys and values, and null values are passed on as they are. An empty map yields
     * an event with only the screen name.
     */
    fun logSWKAppEventNamePaywall(screenName: String, skuMap: Map<String, String?>) {
        val appEventBuilder = AppEvent.Builder("SWKAppEventNamePaywall")
            .addField(
                "SWKAppParameterScreenName",
                screenName
            )
        for ((key, value) in skuMap) {
            appEventBuilder.addField(key, value)
        }
        EventLogger.log(appEventBuilder.build())
    }

    /**
     * This is the shared error event; both purchase-failure methods call it with the type
     * "google-billing" after logging their own failure event.
     */
    fun logSWKAppEventNamePaywallError(
        errorCode: String,
        errorType: String,
        errorMessage: String
    ) {
        EventLogger.log(
            AppEvent.Builder("SWKAppEventNamePaywallError")
                .addField(
                    "SWKAppParameterErrorCode", errorCode
                )
                .addField(
                    "SWKAppParameterErrorType", errorType
                )
                .addField(
                    "SWKAppParameterErrorMessage", errorMessage
                )
                .build()
        )
    }

    /**
     * @param selectedPlan the plan selected for subscription
     */
    fun logStartedTrial(selectedPlan: GooglePlan) {
        // The same price, currency and plan id go to three marketing SDKs before the in-app event.
        // This mirrors logPurchaseComplete, which does the same with a BillingProduct.
        FacebookTracking.completeRegistration(
            selectedPlan.getBilledPriceAmount(),
            selectedPlan.getCurrency(), selectedPlan.getId()
        )
        AppsFlyerHelper.trackCompleteRegistration(
            GlobalApp.getApplicationContext(),
            selectedPlan.getBilledPriceAmount(),
            selectedPlan.getCurrency(),
            selectedPlan.getId()
        )
        EmarsysHelper.completeRegistration(
            selectedPlan.getBilledPriceAmount(),
            selectedPlan.getCurrency(), selectedPlan.getId()
        )
        EventLogger.log(
            AppEvent.Builder("SWKAppEventNameStartedTrial")
                .addField(
                    "SWKAppEventParameterProductId",
                    selectedPlan.getId()
                )
                .addField(
                    "SWKAppEventParameterProductValue",
                    selectedPlan.getBilledPriceAmount()
                )
                .addField(
                    "SWKAppEventParameterProductCurrency",
                    selectedPlan.getCurrency()
                )
                .build()
        )
    }

    /**
     * Records only the inviter id passed in; nothing is read from the current user.
     */
    fun logSWKAppEventNameInviteConverted(inviter: String) {
        EventLogger.log(
            AppEvent.Builder("SWKAppEventNameInviteConverted")
                .addField(
                    "SWKAppEventParameterInviterId", inviter
                )
                .build()
        )
    }

    /**
     * @param screenName the screen where the event comes from
     * @param selectedPlan the plan selected for subscription
     */
    fun logSWKAppEventNamePurchase(screenName: String, selectedPlan: GooglePlan) {
        // The currency is routed through java.util.Currency, whose getInstance throws for a code
        // that is not ISO 4217. An unrecognised plan currency therefore ends the method before
        // anything is logged, while a valid code such as "AUD" comes back unchanged.
        val appEventBuilder = AppEvent.Builder("SWKAppEventNamePurchase")
            .addField(
                "SWKAppEventParameterCurrency",
                Currency.getInstance(selectedPlan.getCurrency()).currencyCode
            )
            .addField(
                "SWKAppEventParameterId",
                selectedPlan.getId()
            )
            .addField(
                "SWKAppEventParameterPayment",
                "Subscribe"
            )
            .addField(
                "SWKAppEventParameterType",
                GlobalSubscription.getSignupType()
            )
            .addField(
                "SWKAppEventParameterValue",
                selectedPlan.getBilledPriceAmount()
            )
            .addField("SWKAppScreenName", screenName)
        // The expired type and step are added only when a user exists. With no user, the event
        // simply lacks these fields rather than carrying NO_USER_STRING.
        val user: User? = GlobalUser.getUser()
        if (user != null) {
            appEventBuilder.addField(
                "SWKAppEventParameterExpiredType",
                user.expiredType
            )
            appEventBuilder.addField(
                "SWKAppEventParameterUserStepType",
                user.currentStep
            )
        }
        EventLogger.log(appEventBuilder.build())
    }

    /**
     * @see logSWKAppEventNamePaywallError
     *
     * @param selectedPlan the plan selected for subscription
     * @param responseCode billing response code of the failed subscription
     */
    fun logSWKAppEventNamePurchaseFailed(
        selectedPlan: GooglePlan,
        responseCode: Int
    ) {
        // The screen-type field holds the simple name of this object's class, not the caller's. A
        // null id or currency becomes NO_PRODUCT_STRING, and a missing user becomes NO_USER_STRING
        // in the status field.
        var appEventBuilder = AppEvent.Builder("SWKAppEventNamePurchaseFailed")
            .addField("SWKAppScreenParameterType", javaClass.simpleName)
            .addField(
                "SWKAppEventParameterProductId",
                selectedPlan.getId() ?: NO_PRODUCT_STRING
            )
            .addField(
                "SWKAppEventParameterProductValue",
                selectedPlan.getBilledPriceAmount()
            )
            .addField(
                "SWKAppEventParameterProductCurrency",
                selectedPlan.getCurrency() ?: NO_PRODUCT_STRING
            )
            .addField(
                "SWKAppEventParameterStatus",
                GlobalUser.getUser()?.currentStep ?: NO_USER_STRING
            )
            .addField(
                "SWKAppEventParameterPayment",
                "Subscribe"
            )
            .addField(
                "SWKAppEventParameterMessage",
                SubscriptionUtils.getErrorMessage(responseCode)
            )

        // The failure event is logged first, then the generic paywall error below, so one failed
        // purchase produces two events.
        EventLogger.log(appEventBuilder.build())

        // The readable code and the message are both derived from the same response code, so the
        // paywall error repeats the message the failure event already carried.
        val errorCodeString: String = SubscriptionUtils.getErrorCodeReadable(responseCode)
        val errorMessage: String = SubscriptionUtils.getErrorMessage(responseCode)
        logSWKAppEventNamePaywallError(
            errorCodeString, "google-billing",
            errorMessage
        )
    }

    /**
     * @param purchase Google purchase
     * @param plan the plan selected for subscription
     */
    fun logSWKAppEventNameSubscribe(purchase: Purchase, plan: GooglePlan?) {
        // This call sits before the null check, so it runs even when plan is null; only the
        // Subscribed event below depends on plan.
        AnalyticsEventHelper.logPurchase(plan, javaClass.simpleName)
        val user: User? = GlobalUser.getUser()
        if (plan != null) {
            // The product id comes from purchase.sku rather than plan.getId(). The user fields
            // fall back to null when there is no user. The automated field is the popup flag
            // rendered as a string, for example "true".
            val builder: AppEvent.Builder = AppEvent.Builder("SWKAppEventNameSubscribed")
                .addField("SWKAppEventParameterUserStepType", user?.currentStep)
                .addField("SWKAppEventParameterProductId", purchase.sku)
                .addField(
                    "SWKAppEventParameterProductValue",
                    plan.getBilledPriceAmount()
                )
                .addField(
                    "SWKAppEventParameterProductCurrency",
                    plan.getCurrency()
                )
                .addField(
                    "SWKAppScreenParameterType",
                    PaywallEventLogging.javaClass.simpleName
                )
                .addField(
                    "SWKAppEventParameterAutomated",
                    InAppPaywallPopup.sAutoPopuped.toString()
                )
                .addField(
                    "SWKAppEventParameterExpiredType",
                    user?.expiredType
                )
            EventLogger.log(builder.build())
        }
    }

    /**
     * @param selectedPlan the plan selected for subscription
     */
    fun logSWKAppEventNameSignup(selectedPlan: GooglePlan) {
        // A null plan id or currency becomes NO_PRODUCT_STRING, while the price is passed through
        // as it is.
        val appEventBuilder = AppEvent.Builder("SWKAppEventNameSignup")
            .addField(
                "SWKAppEventParameterProductId",
                selectedPlan.getId() ?: NO_PRODUCT_STRING
            )
            .addField(
                "SWKAppEventParameterProductValue",
                selectedPlan.getBilledPriceAmount()
            )
            .addField(
                "SWKAppEventParameterProductCurrency",
                selectedPlan.getCurrency() ?: NO_PRODUCT_STRING
            )
        // The payment and sign-up types are added only when a user exists; otherwise the event
        // carries the product fields alone.
        val user: User? = GlobalUser.getUser()
        if (user != null) {
            appEventBuilder.addField(
                "SWKAppEventParameterUserPaymentType", user.paymentType
            )
            appEventBuilder.addField(
                "SWKAppEventParameterSignupType", user.signUpType
            )
        }
        EventLogger.log(appEventBuilder.build())
    }

    /**
     * @param selectedPlan the plan selected for subscription
     */
    fun logSWKAppEventNameAddedToCart(selectedPlan: GooglePlan) {
        // GlobalUser.getUser() is read twice here without a null guard, once for the sign-up type
        // and once for the payment type.
        EventLogger.log(
            AppEvent.Builder("SWKAppEventNameAddedToCart")
                .addField(
                    "SWKAppEventParameterSignupType",
                    GlobalUser.getUser().signUpType
                )
                .addField(
                    "SWKAppEventParameterProductId",
                    selectedPlan.getId() ?: NO_PRODUCT_STRING
                )
                .addField(
                    "SWKAppEventParameterProductValue",
                    selectedPlan.getBilledPriceAmount()
                )
                .addField(
                    "SWKAppEventParameterProductCurrency",
                    selectedPlan.getCurrency() ?: NO_PRODUCT_STRING
                )
                .addField(
                    "SWKAppEventParameterUserPaymentType",
                    GlobalUser.getUser().paymentType
                )
                .build()
        )
        // Facebook receives the same fallback strings as the event above whenever the plan's
        // currency or id is null.
        FacebookTracking.addToCart(
            selectedPlan.getBilledPriceAmount(),
            selectedPlan.getCurrency() ?: NO_PRODUCT_STRING, selectedPlan.getId() ?: NO_PRODUCT_STRING
        )
    }

    /**
     * @param testValue A/B test value
     * @param videoUrl video URL
     */
    fun logSWKAppEventNameWTSABTest(testValue: String, videoUrl: String) {
        // Unlike the other methods here, this one passes two extra boolean arguments to
        // EventLogger.log alongside the built event.
        EventLogger.log(
            AppEvent.Builder("SWKAppEventNameWTSABTest")
                .addField(
                    "SWKAppEventParameterABTestValue", testValue
                )
                .addField(
                    "SWKAppEventParameterVideoURL", videoUrl
                )
                .build(),
            true,
            false
        )
    }

    /**
     * @param errorCode error code
     * @param errorType error type
     * @param errorDetails error details
     * @param playerPosition player position
     */
    fun logSWKAppEventNameWTSError(
        errorCode: String,
        errorType: String,
        errorDetails: String,
        playerPosition: String
    ) {
        // All four values are forwarded as strings exactly as the caller supplies them, including
        // the player position.
        EventLogger.log(
            AppEvent.Builder("SWKAppEventNameWTSError")
                .addField(
                    "SWKAppEventParameterErrorCode", errorCode
                )
                .addField(
                    "SWKAppEventParameterErrorType", errorType
                )
                .addField(
                    "SWKAppEventParameterErrorDetails", errorDetails
                )
                .addField(
                    "SWKAppEventParameterPlayerPosition", playerPosition
                )
                .build()
        )
    }

    /**
     * The annotation lets Java callers invoke the method directly on PaywallEventLogging. The raw
     * parameters string is written to the debug log and then sent through logForBackend as one
     * field.
     */
    @JvmStatic
    fun logSWKAppEventPurchaseResult(parameters: String) {
        Timber.tag("--log--").d("logSWKAppEventPurchaseResult - $parameters")
        EventLogger.logForBackend(
            AppEvent.Builder("SWKAppEventNamePurchaseResult")
                .addField("parameters", parameters)
                .build()
        )
    }

    /**
     * This follows the same pattern as the purchase-result logger, with only the event name
     * differing.
     */
    @JvmStatic
    fun logSWKAppEventPurchaseUpdate(parameters: String) {
        Timber.tag("--log--").d("logSWKAppEventPurchaseUpdate - $parameters")
        EventLogger.logForBackend(
            AppEvent.Builder("SWKAppEventNamePurchaseUpdate")
                .addField("parameters", parameters)
                .build()
        )
    }

    /**
     * This follows the same pattern, for the event recorded once purchases have been loaded.
     */
    @JvmStatic
    fun logSWKAppEventPurchasesLoaded(parameters: String) {
        Timber.tag("--log--").d("logSWKAppEventPurchasesLoaded - $parameters")
        EventLogger.logForBackend(
            AppEvent.Builder("SWKAppEventNamePurchasesLoaded")
                .addField("parameters", parameters)
                .build()
        )
    }

    /**
     * This follows the same pattern, for the purchase-acknowledge step.
     */
    @JvmStatic
    fun logSWKAppEventPurchaseAcknowledge(parameters: String) {
        Timber.tag("--log--").d("logSWKAppEventPurchaseAcknowledge - $parameters")
        EventLogger.logForBackend(
            AppEvent.Builder("SWKAppEventNamePurchaseAcknowledge")
                .addField("parameters", parameters)
                .build()
        )
    }

    /**
     * Reports a non-fatal to Crashlytics when a wanted plan is absent, then clears
     * SubscriptionCenter.
     */
    @JvmStatic
    fun logNullPlans(
        monthlyPlanSku: String?, yearlyPlanSku: String?,
        plans: List<GooglePlan>
    ) {
        val crashlytics = FirebaseCrashlytics.getInstance()
        // The breadcrumbs are written before recordException so that they appear with that
        // non-fatal report.
        crashlytics.log("MonthlyPlanSku: $monthlyPlanSku")
        crashlytics.log("YearlyPlanSky: $yearlyPlanSku")
        crashlytics.log("Google Plans retrieved")
        if (plans.isEmpty()) {
            crashlytics.log("Plans are empty")
        } else {
            // Each plan is written as index and id, for example "0:" followed by the first plan's
            // id, so a report shows exactly which plans came back.
            for (i in plans.indices) {
                crashlytics.log("$i:${plans[i].getId()}")
            }
        }
        crashlytics.recordException(NullPlanException())
        // SubscriptionCenter is cleared only after the report is recorded, so the logged plans
        // reflect the state before clearing.
        SubscriptionCenter.clear()
    }

    /**
     * A store purchase of the product went through (the new billing flow's counterpart of
     * logSWKAppEventNamePurchase).
     */
    @JvmStatic
    fun logPurchaseSuccess(billingProduct: BillingProduct) {
        // This emits the same event name as logSWKAppEventNamePurchase, so both billing flows feed
        // one event. Here the currency is taken as it is, without Currency normalisation, and the
        // product code is added.
        val appEventBuilder = AppEvent.Builder("SWKAppEventNamePurchase")
            .addField("SWKAppEventParameterCurrency", billingProduct.currency)
            .addField("SWKAppEventParameterId", billingProduct.productId)
            .addField("SWKAppEventParameterProductCode", billingProduct.productCode)
            .addField("SWKAppEventParameterPayment", "Subscribe")
            .addField("SWKAppEventParameterType", GlobalSubscription.getSignupType())
            .addField("SWKAppEventParameterValue", billingProduct.price)
        // As in the GooglePlan version, the user fields are added only when a user exists.
        val user: User? = GlobalUser.getUser()
        if (user != null) {
            appEventBuilder.addField("SWKAppEventParameterExpiredType", user.expiredType)
            appEventBuilder.addField("SWKAppEventParameterUserStepType", user.currentStep)
        }
        EventLogger.log(appEventBuilder.build())
    }

    /**
     * The purchase is complete: the receipt was accepted and the membership granted. Reported to
     * the attribution and marketing tools like a completed registration.
     */
    @JvmStatic
    fun logPurchaseComplete(billingProduct: BillingProduct) {
        // The product's price, currency and id go to the three marketing SDKs in the same order as
        // in logStartedTrial.
        FacebookTracking.completeRegistration(
            billingProduct.price,
            billingProduct.currency, billingProduct.productId
        )
        AppsFlyerHelper.trackCompleteRegistration(
            GlobalApp.getApplicationContext(),
            billingProduct.price,
            billingProduct.currency,
            billingProduct.productId
        )
        EmarsysHelper.completeRegistration(
            billingProduct.price,
            billingProduct.currency, billingProduct.productId
        )
        // This reuses the Subscribed event name and adds the product code and trial length. Unlike
        // logSWKAppEventNameSubscribe, it carries no user or popup fields.
        EventLogger.log(
            AppEvent.Builder("SWKAppEventNameSubscribed")
                .addField("SWKAppEventParameterProductId", billingProduct.productId)
                .addField("SWKAppEventParameterProductCode", billingProduct.productCode)
                .addField("SWKAppEventParameterProductValue", billingProduct.price)
                .addField("SWKAppEventParameterProductCurrency", billingProduct.currency)
                .addField("SWKAppEventParameterTrialLength", billingProduct.trialLength)
                .build()
        )
    }

    /**
     * @param errorCode the BillingService error code of the failed step (0 when the store
     * returned without a purchase of the product)
     */
    @JvmStatic
    fun logPurchaseFailure(billingProduct: BillingProduct, errorCode: Int) {
        // The error code is added as an Int, and the status falls back to NO_USER_STRING when no
        // user exists.
        EventLogger.log(
            AppEvent.Builder("SWKAppEventNamePurchaseFailed")
                .addField("SWKAppEventParameterProductId", billingProduct.productId)
                .addField("SWKAppEventParameterProductCode", billingProduct.productCode)
                .addField("SWKAppEventParameterProductValue", billingProduct.price)
                .addField("SWKAppEventParameterProductCurrency", billingProduct.currency)
                .addField("SWKAppEventParameterStatus", GlobalUser.getUser()?.currentStep ?: NO_USER_STRING)
                .addField("SWKAppEventParameterPayment", "Subscribe")
                .addField("SWKAppEventParameterErrorCode", errorCode)
                .build()
        )
        // The code is passed as text, so 0 becomes "0". The message is empty because no message
        // lookup is made on this path.
        logSWKAppEventNamePaywallError(errorCode.toString(), "google-billing", "")
    }

    /**
     * The store's answer lacked a product the paywall shows: the wanted codes and those returned
     * go to Crashlytics as breadcrumbs of a non-fatal report (the billing flow's counterpart of
     * logNullPlans).
     */
    @JvmStatic
    fun logMissingProducts(monthlyProductCode: String?, yearlyProductCode: String?, products: List<BillingProduct>) {
        // The codes that were wanted and the codes that were returned are written as breadcrumbs
        // before the non-fatal is recorded. Unlike logNullPlans, this method does not clear
        // SubscriptionCenter afterwards.
        val crashlytics = FirebaseCrashlytics.getInstance()
        crashlytics.log("MonthlyProductCode: $monthlyProductCode")
        crashlytics.log("YearlyProductCode: $yearlyProductCode")
        crashlytics.log("Billing products retrieved")
        if (products.isEmpty()) {
            crashlytics.log("Products are empty")
        } else {
            // Each product is written as index and product code, for example "1:" followed by the
            // second product's code.
            for (i in products.indices) {
                crashlytics.log("$i:${products[i].productCode}")
            }
        }
        crashlytics.recordException(MissingProductException())
    }

    /**
     * In this object both exception types are only instantiated and passed to recordException,
     * giving each report its own type and message; neither is thrown.
     */
    class MissingProductException : Exception("Monthly or Yearly product is missing")

    class NullPlanException : Exception("Monthly or Yearly Plan is null")
}
