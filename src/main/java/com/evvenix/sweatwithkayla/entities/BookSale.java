/*
 * Groups the sale details of one book: a country, a saleability string, an e-book flag, a list
 * price and a retail price as two separate BookPrice objects, and a buy link. Each field has a
 * plain setter and getter with no checks. Strings and prices that are never set stay null, and the
 * flag stays false.
 */
package com.evvenix.sweatwithkayla.entities;

public class BookSale {
    private String country;
    private String saleability;
    private boolean isEBook;
    private BookPrice listPrice;
    private BookPrice retailPrice;
    private String buyLink;

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCountry() {
        return this.country;
    }

    public void setSaleability(String saleability) {
        this.saleability = saleability;
    }

    public String getSaleability() {
        return saleability;
    }

    /**
     * Stores the given value, passed as eBookNote, in the isEBook field that getIsEBook reads.
     */
    public void setIsEBook(boolean eBookNote) {
        this.isEBook = eBookNote;
    }

    public boolean getIsEBook() {
        return isEBook;
    }

    public void setRetailPrice(BookPrice retailPrice) {
        this.retailPrice = retailPrice;
    }

    public BookPrice getRetailPrice() {
        return retailPrice;
    }

    public void setListPrice(BookPrice listPrice) {
        this.listPrice = listPrice;
    }

    public BookPrice getListPrice() {
        return listPrice;
    }

    public void setBuyLink(String buyLink) {
        this.buyLink = buyLink;
    }

    public String getBuyLink() {
        return buyLink;
    }
}
