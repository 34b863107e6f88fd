package com.evvenix.sweatwithkayla.payment.billing.billingservice.google

import f1.o_2

import app.format.e_2
import app.format.j_2

import rq.k_2

internal class ProductDetailsListener(
    private val listener: (e_2, List<j_2>) -> Unit
) {

    fun onProductDetailsResponse(billingResult: e_2, queryResult: k_2) {
        // Only the list from the query result reaches the listener; everything else on queryResult
        // is dropped.
        listener.invoke(billingResult, queryResult.a)
    }

    fun removeListener() {
        // The read and the reassignment run under one lock, so they act as a single step.
        synchronized(o_2.c) {
            o_2.h = o_2.h - listener
        }
    }
}
