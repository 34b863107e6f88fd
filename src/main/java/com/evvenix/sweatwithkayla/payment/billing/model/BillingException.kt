package com.evvenix.sweatwithkayla.payment.billing.model

/**
 * A failed billing step. code is the BillingService error code (7 already owned, 8 not supported,
 * 10 nothing purchased, or the step's own fallback), errorMessage the store's debug message.
 */
class BillingException(val code: Int, val errorMessage: String) : Exception("Billing error $code: $errorMessage")
