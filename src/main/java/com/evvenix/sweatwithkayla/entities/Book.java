/*
 * Holds one book record: a string id, a Volume, a BookSale and a self link string. Each field has
 * a plain setter and getter with no checks, so any field never set stays null.
 */
package com.evvenix.sweatwithkayla.entities;

public class Book {
    private String id;
    private Volume volumeInfo;
    private BookSale saleInfo;
    private String selfLink;

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return this.id;
    }

    public void setVolumeInfo(Volume volumeInfo) {
        this.volumeInfo = volumeInfo;
    }

    public Volume getVolumeInfo() {
        return volumeInfo;
    }

    public void setSaleInfo(BookSale saleInfo) {
        this.saleInfo = saleInfo;
    }

    public BookSale getSaleInfo() {
        return saleInfo;
    }

    public void setSelfLink(String selfLink) {
        this.selfLink = selfLink;
    }

    public String getSelfLink() {
        return selfLink;
    }
}
