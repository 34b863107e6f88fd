package com.evvenix.sweatwithkayla.payment.billing.model

/**
 * One purchasable offer or base plan of a subscription product, as the store lists it. Periods are
 * ISO 8601 ("P1M", "P1Y", "P7D"); price is the full (last phase) price in the currency's units.
 *
 * @property offerToken the offer id, or the base plan id for a plan without an offer; the billing
 * flow picks the store's offer by it
 */
data class BillingProduct(
    val productId: String,
    val offerToken: String,
    val price: Float,
    val introPrice: String,
    val introPeriod: String,
    val freeTrialPeriod: String,
    val billingPeriod: String,
    val currency: String,
    val formattedPrice: String
) {
    /**
     * "productId:offerOrBasePlanId", the form GoogleSubscriptionProduct.productCode uses.
     */
    val productCode: String
        get() = "$productId:$offerToken"

    /**
     * The billing period in months: 1 for a monthly plan, 12 for a yearly one (0 for periods of
     * weeks or days).
     */
    val periodInMonths: Int
        get() = monthsOf(billingPeriod)

    /**
     * Same as periodInMonths.
     */
    val subscriptionPeriod: Int
        get() = periodInMonths

    /**
     * The free trial in days, 0 without one.
     */
    val trialLength: Int
        get() = daysOf(freeTrialPeriod)

    companion object {
        private val PERIOD = Regex("P(?:(\\d+)Y)?(?:(\\d+)M)?(?:(\\d+)W)?(?:(\\d+)D)?")

        private fun parts(period: String): IntArray? {
            val match = PERIOD.matchEntire(period) ?: return null
            return IntArray(4) { match.groupValues[it + 1].toIntOrNull() ?: 0 }
        }

        fun monthsOf(period: String): Int {
            val p = parts(period) ?: return 0
            return p[0] * 12 + p[1]
        }

        fun daysOf(period: String): Int {
            val p = parts(period) ?: return 0
            return p[0] * 365 + p[1] * 30 + p[2] * 7 + p[3]
        }
    }
}
