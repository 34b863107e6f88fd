package com.evvenix.sweatwithkayla.payment.billing.billingservice

import com.evvenix.sweatwithkayla.payment.billing.model.BillingPurchase
import app.format.a_2

/**
 * error codes passed to these callbacks come from GoogleBillingClient: a mapped response code or a
 * fixed fallback for the operation
 */
interface BillingService {

    interface StateCallback {
        fun onReady(billingClient: a_2)
        fun onNotConnected()
    }

    interface ConnectionCallback {
        fun onConnected()
        fun onConnectionError(errorCode: Int, debugMessage: String)
    }

    interface PurchaseHistoryCallback {
        fun onLoadPurchaseHistoryFinished(errorCode: Int, debugMessage: String)
    }

    interface LoadProductsCallback {
        fun onLoadProductsFinished(errorCode: Int, debugMessage: String)
    }

    interface LoadPurchasesCallback {
        fun onLoadPurchasesFinished(errorCode: Int, debugMessage: String)
    }

    interface AcknowledgeCallback {
        fun onAcknowledgeFinished(errorCode: Int, debugMessage: String)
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
