/*
 * Pairs a float amount with a currency code string, both set through plain setters; the amount
 * reads as 0 until setAmount is called.
 */
package com.evvenix.sweatwithkayla.entities;

public class BookPrice {
    private float amount;
    private String currencyCode;

    public void setAmount(float amount) {
        this.amount = amount;
    }

    public float getAmount() {
        return amount;
    }

    /**
     * Same as getAmount.
     */
    public float getPrice() {
        return amount;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }
}
