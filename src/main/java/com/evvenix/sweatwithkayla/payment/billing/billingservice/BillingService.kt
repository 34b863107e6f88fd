package com.evvenix.sweatwithkayla.payment.billing.billingservice

import com.android.billingclient.api.BillingClient
import com.evvenix.sweatwithkayla.payment.billing.model.BillingProduct
import com.evvenix.sweatwithkayla.payment.billing.model.BillingPurchase

/**
 * error codes passed to these callbacks come from GoogleBillingClient: a mapped response code or a
 * fixed fallback for the operation
 */
interface BillingService {

    interface StateCallback {
        fun onReady(billingClient: BillingClient)
        fun onNotConnected()
    }

    interface ConnectionCallback {
        fun onConnected()
        fun onConnectionError(errorCode: Int, debugMessage: String)
    }

    interface PurchaseHistoryCallback {
        fun onLoadPurchaseHistoryFinished(errorCode: Int, debugMessage: String)
        /**
         * called with the product ids of all the account's subscription purchases when the query
         * reports code 0
         */
        fun onLoadPurchaseHistoryFinished(productIds: List<String>)
    }

    interface LoadProductsCallback {
        fun onLoadProductsFinished(errorCode: Int, debugMessage: String)
        /**
         * called with one product per offer or base plan when the query reports code 0
         */
        fun onLoadProductsFinished(products: List<BillingProduct>)
    }

    interface LoadPurchasesCallback {
        fun onLoadPurchasesFinished(errorCode: Int, debugMessage: String)
        /**
         * called with this app's purchases of the asked-for products when the query reports code 0
         */
        fun onLoadPurchasesFinished(purchases: List<BillingPurchase>)
    }

    interface AcknowledgeCallback {
        fun onAcknowledgeFinished(errorCode: Int, debugMessage: String)
        /**
         * called with the acknowledged purchase when the acknowledgement reports code 0
         */
        fun onAcknowledgeFinished(purchase: BillingPurchase)
    }

    interface MakePurchaseCallback {
        fun onMakePurchasesFinished(errorCode: Int, debugMessage: String)
        /**
         * called with the built list only when the update reports code 0 and a non-empty purchase
         * list; every other outcome uses the error overload
         */
        fun onMakePurchasesFinished(purchases: List<BillingPurchase>)
    }

    companion object {
        const val SERVICE_CONNECTED = 1
    }

}
