/*
 * Exposes in-app billing to the UI as LiveData results. Each public operation returns a
 * MutableLiveData that starts as loading. A coroutine in viewModelScope then connects the
 * repository to the given activity, runs the query or purchase, and replaces the value with a
 * success, empty or error result. Every BillingException from the repository becomes an error
 * result carrying its code and message. All product and purchase queries are scoped to one fixed
 * list of product codes. subscribe also sends add-to-cart analytics synchronously before its
 * purchase coroutine starts.
 */
package com.evvenix.sweatwithkayla.payment.billing

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.appsflyer.AppsFlyerLib
import com.evvenix.sweatwithkayla.SweatActivity
import com.evvenix.sweatwithkayla.abtest.optimizely.OptimizelyHelper
import com.evvenix.sweatwithkayla.entities.activeworkout.AppEvent
import com.evvenix.sweatwithkayla.entities.User
import com.evvenix.sweatwithkayla.globals.GlobalApp
import com.evvenix.sweatwithkayla.globals.GlobalUser
import com.evvenix.sweatwithkayla.login.paywall.PaywallEventLogging
import com.evvenix.sweatwithkayla.payment.billing.model.BillingException
import com.evvenix.sweatwithkayla.payment.billing.model.BillingProduct
import com.evvenix.sweatwithkayla.payment.billing.model.BillingPurchase
import com.evvenix.sweatwithkayla.payment.billing.repository.BillingRepository
import com.evvenix.sweatwithkayla.utils.AppsFlyerHelper
import com.evvenix.sweatwithkayla.utils.FacebookTracking
import com.evvenix.sweatwithkayla.utils.SweatResult
import kotlinx.coroutines.launch
import java.util.Locale

class BillingViewModel(
    private val billingRepository: BillingRepository,
    val packageName: String
) : ViewModel() {

    /**
     * Product codes passed to every product-detail and purchase query below, so lookups by
     * productCode can only match products the repository returns for these codes.
     */
    private val productList = listOf(
        "fitapp_sales_and_promotions",
        "fitapp_33_percent_off_sale",
        "fitapp_25_percent_off_sale",
        "com.examplecoach.iap.standard.v1",
        "com.examplecoach.iap.seven_day_trial.v1",
        "com.examplecoach.iap.oneyear.50discount",
        "com.fitapp.iap.month.one_dollar_three_month",
        "com.fitapp.iap.oneyear.one_dollar_three_month"
    )

    /**
     * Outcomes of restoreActivePurchase; each is delivered inside a success result, so "nothing to
     * restore" is not an error.
     */
    enum class PurchaseRestoreResult {
        PURCHASE_RESTORED, NO_PURCHASE_TO_RESTORE, RECEIPT_UNAVAILABLE, PENDING_PURCHASE_FOUND
    }

    /**
     * Connects, queries details for the whole list and emits the first product whose code equals
     * productCode, or empty when none matches, for example a code absent from productList.
     */
    fun loadProduct(activity: FragmentActivity, productCode: String): MutableLiveData<SweatResult<*>> {
        return MutableLiveData<SweatResult<*>>(SweatResult.loading<Any>()).apply {
            viewModelScope.launch {
                try {
                    // The connection must be established before any query; if it fails, the thrown
                    // BillingException skips the query and lands in the catch below.
                    billingRepository.connect(activity)
                    billingRepository.queryProductDetails(productList).firstOrNull {
                        it.productCode == productCode
                    }?.let { product ->
                        value = SweatResult.success(product)
                    } ?: run {
                        value = SweatResult.empty<Any>()
                    }
                } catch (e: BillingException) {
                    value = SweatResult.error<Any>(e.code, e.errorMessage)
                }
            }
        }
    }

    fun loadProducts(activity: FragmentActivity): MutableLiveData<SweatResult<*>> {
        return MutableLiveData<SweatResult<*>>(SweatResult.loading<Any>()).apply {
            viewModelScope.launch {
                try {
                    billingRepository.connect(activity)
                    // An empty product list is reported as empty rather than as a success holding
                    // an empty list.
                    billingRepository.queryProductDetails(productList)?.takeIf {
                        it.isNotEmpty()
                    }?.let { productList ->
                        value = SweatResult.success(productList)
                    } ?: run {
                        value = SweatResult.empty<Any>()
                    }
                } catch (e: BillingException) {
                    value = SweatResult.error<Any>(e.code, e.errorMessage)
                }
            }
        }
    }

    /**
     * Emits success with whatever history the repository returns, including an empty one; only a
     * BillingException produces an error.
     */
    fun loadPurchaseHistory(activity: SweatActivity): MutableLiveData<SweatResult<*>> {
        return MutableLiveData<SweatResult<*>>(SweatResult.loading<Any>()).apply {
            viewModelScope.launch {
                try {
                    billingRepository.connect(activity)
                    billingRepository.queryPurchaseHistory().let {
                        value = SweatResult.success(it)
                    }
                } catch (e: BillingException) {
                    value = SweatResult.error<Any>(e.code, e.errorMessage)
                }
            }
        }
    }

    /**
     * Ends the repository connection; later calls reconnect through connect at their start.
     */
    fun disconnect() {
        billingRepository.endConnection()
    }

    /**
     * restoreAcknowledgedPurchase decides whether an unacknowledged purchase is finalised here,
     * and productCode, when given, restricts the restore to that product.
     */
    fun restoreActivePurchase(
        activity: Activity,
        restoreAcknowledgedPurchase: Boolean = true,
        productCode: String? = null
    ): MutableLiveData<SweatResult<*>> {
        return MutableLiveData<SweatResult<*>>(SweatResult.loading<Any>()).apply {
            viewModelScope.launch {
                try {
                    billingRepository.connect(activity)
                    val purchase = billingRepository.queryPurchases(
                        packageName,
                        productList
                    ).firstOrNull {
                        // With a null productCode, the first purchase returned for any listed
                        // product is taken.
                        productCode == null || it.productCode == productCode
                    } ?: run {
                        value = SweatResult.success(PurchaseRestoreResult.NO_PURCHASE_TO_RESTORE)
                        // Leaves the coroutine right after emitting the result, so the branch
                        // logic below never sees a missing purchase.
                        return@launch
                    }
                    when {
                        // This check comes before isActive, so an unacknowledged purchase is
                        // handled here whatever its state or activity.
                        !purchase.isAcknowledged -> {
                            if (restoreAcknowledgedPurchase) {
                                billingRepository.acknowledgePurchase(purchase)
                                // Acknowledge runs before consume; a failure in either throws and
                                // emits an error instead of PURCHASE_RESTORED.
                                billingRepository.consumePurchase(purchase)
                                value = SweatResult.success(PurchaseRestoreResult.PURCHASE_RESTORED)
                            } else {
                                value =
                                    SweatResult.success(PurchaseRestoreResult.NO_PURCHASE_TO_RESTORE)
                            }
                        }
                        // Acknowledged but inactive: a pending purchase is reported separately so
                        // the caller can wait, and any other state counts as nothing to restore.
                        !purchase.isActive -> {
                            if (purchase.state == BillingPurchase.State.PENDING) {
                                value =
                                    SweatResult.success(PurchaseRestoreResult.PENDING_PURCHASE_FOUND)
                            } else {
                                value =
                                    SweatResult.success(PurchaseRestoreResult.NO_PURCHASE_TO_RESTORE)
                            }
                        }
                        else -> {
                            // Acknowledged and active purchases are only consumed, with no second
                            // acknowledgement.
                            billingRepository.consumePurchase(purchase)
                            value = SweatResult.success(PurchaseRestoreResult.PURCHASE_RESTORED)
                        }
                    }
                } catch (e: BillingException) {
                    value = SweatResult.error<Any>(e.code, e.errorMessage)
                }
            }
        }
    }

    /**
     * overrideOnly demands an existing purchase to replace, and prorationMode is handed to the
     * billing flow and also checked in the error path.
     */
    fun subscribe(
        activity: Activity,
        billingProduct: BillingProduct,
        overrideOnly: Boolean,
        prorationMode: Int
    ): MutableLiveData<SweatResult<*>> {

        return MutableLiveData<SweatResult<*>>(SweatResult.loading<Any>()).apply {
            val addToCartEvent = AppEvent.Builder("SWKAppEventNameAddedToCart").apply {
                addField(
                    "SWKAppEventParameterSignupType",
                    GlobalUser.getLoginType()?.name?.lowercase(Locale.ROOT).orEmpty()
                )
                addField("SWKAppEventParameterProductId", billingProduct.productId)
                addField("SWKAppEventParameterProductValue", billingProduct.price)
                addField("SWKAppEventParameterProductCurrency", billingProduct.currency)
                addField(
                    "SWKAppEventParameterUserPaymentType",
                    GlobalUser.getUser().paymentType
                )
            }
            // These tracking calls run before the coroutine, so add-to-cart is logged even when
            // connecting or the purchase flow later fails.
            OptimizelyHelper.trackEvent(addToCartEvent)
            FacebookTracking.logAddToCart(
                billingProduct.price.toDouble(),
                billingProduct.currency,
                billingProduct.productId
            )
            val price = billingProduct.price
            val currency = billingProduct.currency
            val productId = billingProduct.productId
            val eventValues = HashMap<String, Any?>()
            eventValues["af_revenue"] = price
            eventValues["af_content_id"] = productId
            eventValues["af_currency"] = currency
            val user: User? = GlobalUser.getUser()
            // Uses 0 as the customer id when no user is returned.
            eventValues["af_customer_user_id"] = user?.id ?: 0L
            // Common values are added last, so any key they share with the entries above replaces
            // them.
            eventValues.putAll(AppsFlyerHelper.getCommonEventValues())
            AppsFlyerLib.getInstance().logEvent(GlobalApp.getApplicationContext(), "af_add_to_cart", eventValues)
            viewModelScope.launch {
                try {
                    billingRepository.connect(activity)
                    val currentPurchase =
                        billingRepository.queryPurchases(packageName, productList).firstOrNull()
                    if (overrideOnly && currentPurchase == null) {
                        // Thrown inside the try, so it is caught below, logged as a purchase
                        // failure with code 3 and emitted as error 3 with an empty message.
                        throw BillingException(3, "")
                    }
                    val purchaseList = billingRepository.launchBillingFlow(
                        activity,
                        currentPurchase,
                        billingProduct.productId,
                        billingProduct.offerToken,
                        prorationMode
                    )
                    // Only a returned purchase for the product being bought counts; purchases of
                    // other products in the list are ignored.
                    purchaseList.firstOrNull {
                        it.productId == billingProduct.productId
                    }?.let { purchase ->
                        if (purchase.state == BillingPurchase.State.PENDING) {
                            // A pending purchase is neither acknowledged nor consumed here; it is
                            // returned so the caller can wait for completion.
                            value = SweatResult.success(
                                TransactionResult(
                                    purchase,
                                    TransactionResult.Status.PENDING_TRANSACTION_COMPLETE
                                )
                            )
                        } else {
                            // Already acknowledged purchases skip acknowledgement, but every
                            // completed purchase is consumed before success is logged.
                            if (!purchase.isAcknowledged) {
                                billingRepository.acknowledgePurchase(purchase)
                            }
                            billingRepository.consumePurchase(purchase)
                            PaywallEventLogging.logPurchaseSuccess(billingProduct)
                            PaywallEventLogging.logPurchaseComplete(billingProduct)
                            value = SweatResult.success(
                                TransactionResult(
                                    purchase,
                                    TransactionResult.Status.TRANSACTION_SUCCESS
                                )
                            )
                        }
                    } ?: run {
                        // The flow returned no purchase for this product: a failure with code 0 is
                        // logged and error 4 is emitted.
                        PaywallEventLogging.logPurchaseFailure(billingProduct, 0)
                        value = SweatResult.error<Any>(4, "")
                    }
                } catch (e: BillingException) {
                    // A deferred plan change is reported as a successful change
                    if (e.code == 10 && prorationMode == 6) {
                        // No purchase object exists in this case, so the result carries null and
                        // no failure is logged.
                        value =
                            SweatResult.success(
                                TransactionResult(
                                    null,
                                    TransactionResult.Status.CHANGE_WITH_DEFERRED_SUCCESS
                                )
                            )
                    } else {
                        // Every other billing error is logged with its code and passed on
                        // unchanged, for example a code 10 with any prorationMode other than 6.
                        PaywallEventLogging.logPurchaseFailure(billingProduct, e.code)
                        value = SweatResult.error<Any>(e.code, e.errorMessage)
                    }
                }
            }
        }
    }

    /**
     * Result of subscribe; in this class purchase is null only for CHANGE_WITH_DEFERRED_SUCCESS.
     */
    data class TransactionResult(
        val purchase: BillingPurchase?,
        val transactionStatus: Status
    ) {
        enum class Status {
            TRANSACTION_SUCCESS,
            PENDING_TRANSACTION_COMPLETE,
            CHANGE_WITH_DEFERRED_SUCCESS
        }
    }

}
