/*
 * Holds top-level mutable state shared across payment code, including the current PaymentStep.
 */
@file:JvmName("PaymentViewModelKt")

package com.evvenix.sweatwithkayla.payment.viewmodel

import androidx.lifecycle.MutableLiveData

var paymentStep = MutableLiveData<PaymentViewModel.PaymentStep>()
var debugPending = false
